/*
 * Connects an invoice layout to its views through AndroidX data binding. mapBindings fills a
 * 25-slot array from the root, and the private constructor casts every slot, including the root at
 * slot 0, and passes them to MmxInvoiceBaseBinding. The binding has no variables or observed
 * fields, so rebinding only resets dirtyFlags. The constructor ends with invalidateAll, which
 * schedules the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MmxInvoiceBinding extends MmxInvoiceBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Holds 24 view IDs for slots 1 to 24. The lookups are made by ID, so the order of these put
     * calls has no effect.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Guarded by this object's monitor. It is set to 1 by invalidateAll and cleared to 0 by
     * executeBindings.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131363311, 1);
        sparseIntArray.put(2131363906, 2);
        sparseIntArray.put(2131363905, 3);
        sparseIntArray.put(2131363404, 4);
        sparseIntArray.put(2131364122, 5);
        sparseIntArray.put(2131364498, 6);
        sparseIntArray.put(2131363800, 7);
        sparseIntArray.put(2131363436, 8);
        sparseIntArray.put(2131364261, 9);
        sparseIntArray.put(2131364185, 10);
        sparseIntArray.put(2131364207, 11);
        sparseIntArray.put(2131364206, 12);
        sparseIntArray.put(2131364210, 13);
        sparseIntArray.put(2131364212, 14);
        sparseIntArray.put(2131364211, 15);
        sparseIntArray.put(2131364209, 16);
        sparseIntArray.put(2131364208, 17);
        sparseIntArray.put(2131362761, 18);
        sparseIntArray.put(2131363894, 19);
        sparseIntArray.put(2131363671, 20);
        sparseIntArray.put(2131364098, 21);
        sparseIntArray.put(2131362757, 22);
        sparseIntArray.put(2131363884, 23);
        sparseIntArray.put(2131361962, 24);
    }

    public MmxInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is root slot 0 plus the 24 IDs in viewIdMap. A smaller count would leave no room for
        // the higher mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // The lock makes the reset visible to hasPendingBindings calls on other threads.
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

    private MmxInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0, the root, goes to the base class as a LinearLayout, so the inflated root must be
        // one or this cast throws. The other slots are matched by position. For example,
        // bindings[24] is cast to Button and becomes the second view argument.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (Button)bindings[24], (LinearLayout)bindings[22],
            (LinearLayout)bindings[18], (RelativeLayout)bindings[1], (RelativeLayout)bindings[4],
            (RelativeLayout)bindings[8], (RecyclerView)bindings[20], (NestedScrollView)bindings[7],
            (TextView)bindings[23], (TextView)bindings[19], (TextView)bindings[3], (TextView)bindings[2],
            (TextView)bindings[21], (TextView)bindings[6], (TextView)bindings[5], (TextView)bindings[10],
            (TextView)bindings[12], (TextView)bindings[11], (TextView)bindings[17], (TextView)bindings[16],
            (TextView)bindings[13], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[9]);
        // Starts fully dirty so hasPendingBindings is true before the first pass. invalidateAll
        // then sets it to 1 and requests the rebind.
        dirtyFlags = -1L;
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on the root view.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
