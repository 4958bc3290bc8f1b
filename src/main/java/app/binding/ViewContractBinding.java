package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alrelio.threesixty.R;
import com.google.android.material.tabs.TabLayout;

import databinding.ActivityViewContractBinding;

/**
 * Binds layout activity_view_contract: each view is found by its id.
 */
public class ViewContractBinding extends ActivityViewContractBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_positive, 1);
        sViewsWithIds.put(R.id.addGstButton, 2);
        sViewsWithIds.put(R.id.balanceActionButton, 3);
        sViewsWithIds.put(R.id.cancelPlanButton, 4);
        sViewsWithIds.put(R.id.paymentLinkButton, 5);
        sViewsWithIds.put(R.id.removeBillingButton, 6);
        sViewsWithIds.put(R.id.editConsumerButton, 7);
        sViewsWithIds.put(R.id.editGstButton, 8);
        sViewsWithIds.put(R.id.billingActionsLayout, 9);
        sViewsWithIds.put(R.id.billingDetailsContainer, 10);
        sViewsWithIds.put(R.id.insufficientBalanceLayout, 11);
        sViewsWithIds.put(R.id.planDetailsContainer, 12);
        sViewsWithIds.put(R.id.taxSection, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.billingDetailsToggle, 15);
        sViewsWithIds.put(R.id.planDetailsToggle, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
    }

    private long mDirtyFlags = -1;

    public ViewContractBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ViewContractBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (TabLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ViewPager) bindings[17]);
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
