/*
 * Binds the print screen, whose root is a ConstraintLayout and which has no other mapped views.
 * With a null id map, mapBindings fills a one-slot array holding only the root. The constructor
 * keeps that root, tags the binding on it and schedules a rebind, which only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class PrintPdfActivityBinding extends PrintBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    /**
     * Null because no child views are bound. mapBindings then records only the root.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = null;

    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    public PrintPdfActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdToIndex));
    }

    private PrintPdfActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the component, root and a local field count of 0 are passed; there are no view
        // arguments.
        super(bindingComponent, root, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind. Until executeBindings runs,
        // hasPendingBindings returns true.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
