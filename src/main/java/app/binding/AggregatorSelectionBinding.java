/*
 * Binds a layout of one confirm button, one linear container and one recycler list, using a
 * three-entry id-to-slot map. The constructor maps the views, casts them into
 * ActivityAggregatorSelectionBinding and attaches the binding to the root. It then marks
 * everything dirty. dirtyFlags alone tracks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for a selection list layout with a confirm button
 */
public class AggregatorSelectionBinding extends ActivityAggregatorSelectionBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to a bindings slot from 1 to 3, with slot 0 kept for the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final RelativeLayout rootLayout;
    /**
     * Non-zero from the start, so a pending rebind is reported until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363694, 1);
        viewIdMap.put(2131362756, 2);
        viewIdMap.put(2131361953, 3);
    }

    /**
     * Four slots: the root plus three mapped ids.
     */
    public AggregatorSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private AggregatorSelectionBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // Slots are passed out of order. Slot 3 becomes confirmButton, slot 2 contentLayout and
        // slot 1 itemList, matching the base constructor's parameter order.
        super(bindingComponent, root, 0, 
                (Button) bindings[3],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[1]
                );
        // The cast requires the layout root to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Runs last, after every field is set, so the scheduled rebind never sees unassigned
        // views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from variables, so a rebind only resets the flag to zero.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while dirtyFlags is non-zero, that is before the first executeBindings or
        // after an invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then schedules executeBindings through the base class.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }
}
