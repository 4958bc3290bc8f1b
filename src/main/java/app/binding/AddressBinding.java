/*
 * Connects an inflated address layout to its views through AndroidX data binding. The public
 * constructor has ViewDataBinding.mapBindings walk the root and fill a 10-slot array. The private
 * constructor casts those slots to widget types and passes them to AddressBaseBinding. No
 * variables or observable fields are tracked, so a rebind only clears dirtyFlags. Construction
 * ends with invalidateAll, which marks the binding dirty and asks the library to schedule
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AddressBinding extends AddressBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view resource IDs to slot indexes in the array that mapBindings fills. Slot 0 is not
     * listed because it is kept for the root view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Read and written only under this object's monitor. A nonzero value means a rebind is still
     * pending, and executeBindings resets it to 0.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362894, 1);
        sparseIntArray.put(2131364203, 2);
        sparseIntArray.put(2131363431, 3);
        sparseIntArray.put(2131364128, 4);
        sparseIntArray.put(2131364126, 5);
        sparseIntArray.put(2131364246, 6);
        sparseIntArray.put(2131364109, 7);
        sparseIntArray.put(2131363679, 8);
        sparseIntArray.put(2131363887, 9);
    }

    public AddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is root slot 0 plus the nine IDs in viewIdMap, so every mapped slot fits in
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    private AddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are matched to the base constructor by position, so bindings[1] becomes its first
        // view argument. Reordering either list swaps views or makes a cast throw
        // ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout)bindings[1], (RelativeLayout)bindings[3], (RecyclerView)bindings[8],
            (TextView)bindings[9], (TextView)bindings[7], (TextView)bindings[5], (TextView)bindings[4],
            (TextView)bindings[2], (TextView)bindings[6]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
