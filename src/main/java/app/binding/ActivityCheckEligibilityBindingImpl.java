package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;
import android.widget.LinearLayout;
import android.widget.EditText;

/**
 * Binds layout activity_check_eligibility: each view is found by its id.
 */
public class ActivityCheckEligibilityBindingImpl extends ActivityCheckEligibilityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.customerDetailsContainer, 2);
        sViewsWithIds.put(R.id.customerDetailsSection, 3);
        sViewsWithIds.put(R.id.entityTypeInput, 4);
        sViewsWithIds.put(R.id.gstInfoView, 5);
        sViewsWithIds.put(R.id.pendingPlanView, 6);
        sViewsWithIds.put(R.id.planDetailsContainer, 7);
        sViewsWithIds.put(R.id.planDetailsSection, 8);
        sViewsWithIds.put(R.id.productDetailsContainer, 9);
        sViewsWithIds.put(R.id.productDetailsSection, 10);
        sViewsWithIds.put(R.id.taxDetailsContainer, 11);
        sViewsWithIds.put(R.id.taxDetailsSection, 12);
    }

    private long mDirtyFlags = -1;

    public ActivityCheckEligibilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityCheckEligibilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]);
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
