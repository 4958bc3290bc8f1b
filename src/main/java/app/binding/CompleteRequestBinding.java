/*
 * Binds the views of the complete-request layout for data binding. A static map from view id to
 * slot lets mapBindings fill a ten-slot array from the inflated tree. The private constructor then
 * passes the typed slots to the parent constructor in that constructor's parameter order. No
 * variables or observable fields are bound, so a rebind only clears a dirty flag. The constructor
 * must end with invalidateAll so that a first pass gets scheduled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CompleteRequestBinding extends ActivityCompleteRequestBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Starts nonzero, so hasPendingBindings reports pending work even before the constructor's
     * invalidateAll sets it to 1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Slot 0 holds the root layout, so view slots start at 1. The largest slot here, 9, fits
        // in the 10 slots requested below.
        viewIdToIndex.put(R.id.imageView, 1);
        viewIdToIndex.put(R.id.textView2, 2);
        viewIdToIndex.put(R.id.textView3, 3);
        viewIdToIndex.put(R.id.textView4, 4);
        viewIdToIndex.put(R.id.textView, 5);
        viewIdToIndex.put(R.id.title, 6);
        viewIdToIndex.put(R.id.yesButton, 7);
        viewIdToIndex.put(R.id.noButton, 8);
        viewIdToIndex.put(R.id.okButton, 9);
    }

    public CompleteRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
    }

    private CompleteRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example,
        // okButton from slot 9 goes first and imageView from slot 1 goes fourth. A view whose type
        // differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0, (Button) bindings[9], (Button) bindings[8], (Button) bindings[7], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried during mapping. setRootTag then stores this binding on
        // the root view.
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
        // Every variable id is reported as handled, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
