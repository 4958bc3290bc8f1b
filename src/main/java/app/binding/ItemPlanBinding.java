/*
 * Binds a plan item layout. mapBindings fills an eight-slot array from the static id map, with the
 * root in slot 0. The private constructor casts the seven view slots and passes them to the parent
 * constructor. invalidateAll schedules a rebind, which only clears the dirty flag since nothing is
 * bound to variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPlanBinding extends EligiblePlanItemBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slots 1 to 7 fit the eight-slot array requested below.
        viewIdToIndex.put(R.id.switchOn, 1);
        viewIdToIndex.put(R.id.eligibleFor, 2);
        viewIdToIndex.put(R.id.servicePlan, 3);
        viewIdToIndex.put(R.id.servicesPlanText, 4);
        viewIdToIndex.put(R.id.hundred, 5);
        viewIdToIndex.put(R.id.zero, 6);
        viewIdToIndex.put(R.id.detailsLink, 7);
    }

    public ItemPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private ItemPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // detailsLink from slot 7 is cast to ImageView and passed first, and switchOn from slot 1
        // is cast to TextView and passed third. The order follows the parent constructor's
        // parameters.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view once the mapping tag on the root layout has been
        // cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable as set, though none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
