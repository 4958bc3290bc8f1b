/*
 * Connects the customer details layout to its views through AndroidX data binding. mapBindings
 * scans the root into a 10-element array, and the private constructor casts each slot and hands it
 * to ActivityCustomerDetailsBinding. The binding holds no variables, so executeBindings only
 * clears the dirty state. The constructor's closing invalidateAll call schedules the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CustomerDetailsBinding extends ActivityCustomerDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Gives each of the nine view IDs a slot from 1 to 9. mapBindings stores the view it finds
     * with that ID at that index.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131364368, 1);
        sparseIntArray.put(2131364452, 2);
        sparseIntArray.put(2131363007, 3);
        sparseIntArray.put(2131362865, 4);
        sparseIntArray.put(2131364135, 5);
        sparseIntArray.put(2131362218, 6);
        sparseIntArray.put(2131364487, 7);
        sparseIntArray.put(2131363319, 8);
        sparseIntArray.put(2131361953, 9);
    }

    public CustomerDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: index 0 for the root and indexes 1 to 9 from viewIdMap.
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

    private CustomerDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The button is at bindings[9] but is passed first, because the arguments follow the base
        // class's parameter order rather than the slot order.
        super(bindingComponent, root, 0, (Button)bindings[9], (EditText)bindings[6], (LinearLayout)bindings[3],
            (LinearLayout)bindings[4], (RelativeLayout)bindings[8], (TextView)bindings[1], (TextView)bindings[2],
            (TextView)bindings[7], (TextView)bindings[5]);
        // Starts with every bit set, so hasPendingBindings reports true before the first
        // executeBindings. The invalidateAll call just below narrows it to 1 and requests the
        // rebind.
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout)bindings[0];
        // Clears the tag that mapBindings read to find the root. setRootTag then stores this
        // binding on the root view so it can be looked up from the view later.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
