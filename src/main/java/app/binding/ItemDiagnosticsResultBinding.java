/*
 * Binds one diagnostics-result item, whose root is a LinearLayout. mapBindings fills a six-slot
 * array from the static id map. The private constructor casts the slots and passes them to the
 * parent constructor. invalidateAll then schedules a rebind, and that rebind only clears the dirty
 * flag because no variables exist.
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

public class ItemDiagnosticsResultBinding extends ItemDiagnosticsResultBindingBase {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Starts nonzero, so a rebind counts as pending from construction until executeBindings sets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slots 1 to 5; slot 0 is reserved for the root, and the array below has 6 slots.
        viewIdToIndex.put(R.id.resultTextLayout, 1);
        viewIdToIndex.put(R.id.statusRadio, 2);
        viewIdToIndex.put(R.id.resultTextTitle, 3);
        viewIdToIndex.put(R.id.resultTextValue, 4);
        viewIdToIndex.put(R.id.diagnosticsDateTime, 5);
    }

    public ItemDiagnosticsResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdToIndex));
    }

    private ItemDiagnosticsResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // statusRadio from slot 2 is cast to LinearLayout and passed first, and resultTextLayout
        // from slot 1 is cast to RelativeLayout second. A layout with different view types throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        // The root here is a LinearLayout, unlike the RelativeLayout roots of the other bindings.
        // Changing the layout's root type requires changing this cast and the field.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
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
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
