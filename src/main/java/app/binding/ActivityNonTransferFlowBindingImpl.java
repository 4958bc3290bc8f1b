package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import androidx.constraintlayout.widget.Group;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binds layout activity_non_transfer_flow: each view is found by its id.
 */
public class ActivityNonTransferFlowBindingImpl extends ActivityNonTransferFlowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[] {"activity_payment"},
                new int[] {13},
                new int[] {R.layout.activity_payment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_picker_input, 1);
        sViewsWithIds.put(R.id.deviceDetailsContainer, 2);
        sViewsWithIds.put(R.id.deviceDetailsLayout, 3);
        sViewsWithIds.put(R.id.model_picker_input, 4);
        sViewsWithIds.put(R.id.remarksInput, 5);
        sViewsWithIds.put(R.id.repairOutcomeList, 6);
        sViewsWithIds.put(R.id.skuContainer, 7);
        sViewsWithIds.put(R.id.sub_category_picker, 8);
        sViewsWithIds.put(R.id.recyclerPanelButton2, 9);
        sViewsWithIds.put(R.id.symptomGroup, 10);
        sViewsWithIds.put(R.id.symptom_picker_input, 11);
        sViewsWithIds.put(R.id.transferSwitch, 12);
    }

    private long mDirtyFlags = -1;

    public ActivityNonTransferFlowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityNonTransferFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7], (EditText) bindings[8], (Button) bindings[9], (Group) bindings[10], (EditText) bindings[11], (SwitchCompat) bindings[12], (ActionRowBinding) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return header.hasPendingBindings();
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
        executeBindingsOn(header);
    }
}
