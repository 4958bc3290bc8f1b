package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;
import android.widget.Button;
import android.widget.EditText;
import androidx.constraintlayout.widget.Group;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

/**
 * Binds layout activity_eligible_plans: each view is found by its id.
 */
public class ActivityEligiblePlansBindingImpl extends PermissionHelper {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_check_eligibility, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
        sViewsWithIds.put(R.id.btn_numpad, 3);
        sViewsWithIds.put(R.id.etSerialNumber, 4);
        sViewsWithIds.put(R.id.groupDetails, 5);
        sViewsWithIds.put(R.id.layoutAddress, 6);
        sViewsWithIds.put(R.id.layoutInput, 7);
        sViewsWithIds.put(R.id.layoutPlans, 8);
        sViewsWithIds.put(R.id.layoutProduct, 9);
        sViewsWithIds.put(R.id.layoutPurchaseCost, 10);
        sViewsWithIds.put(R.id.layoutPurchaseDate, 11);
        sViewsWithIds.put(R.id.layoutSerialNumber, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.rvPlans, 14);
        sViewsWithIds.put(R.id.tvAddress, 15);
        sViewsWithIds.put(R.id.tvAddressLabel, 16);
        sViewsWithIds.put(R.id.tvInputLabel, 17);
        sViewsWithIds.put(R.id.tvNoPlans, 18);
        sViewsWithIds.put(R.id.tvProduct, 19);
        sViewsWithIds.put(R.id.tvPurchaseCost, 20);
        sViewsWithIds.put(R.id.tvPurchaseDate, 21);
        sViewsWithIds.put(R.id.tvSerialNumber, 22);
        sViewsWithIds.put(R.id.view_toggle, 23);
        sViewsWithIds.put(R.id.viewPlansHeader, 24);
    }

    private long mDirtyFlags = -1;

    public ActivityEligiblePlansBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityEligiblePlansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (EditText) bindings[4], (Group) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (ProgressBar) bindings[13], (RecyclerView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[23], (View) bindings[24]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
