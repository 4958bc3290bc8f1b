/*
 * Binds the diagnosis selection layout, whose root is a RelativeLayout and whose only mapped id is
 * fragment_container in slot 1. That container is cast to check its type but is not kept, so the
 * binding offers only the root. dirtyFlags uses bit 0 alone: invalidateAll sets it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.R;

public final class ServActivityDiagnosisSelectionBindingImpl extends ServActivityDiagnosisSelectionBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 1);
    }

    public ServActivityDiagnosisSelectionBindingImpl(DataBindingComponent component, View view) {
        // Two slots hold the root and fragment_container; no includes are passed.
        this(component, view, mapBindings(component, view, 2, (IncludedLayouts) null, viewIdMap));
    }

    private ServActivityDiagnosisSelectionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        FrameLayout fragmentContainer = (FrameLayout) bindings[1];
        // Every bit is set until invalidateAll narrows the flags to bit 1's partner, bit 0.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, only this binding's own flag decides whether work is
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the parent was built with zero observed local fields.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole execution, since nothing is bound.
            this.dirtyFlags = 0;
        }
    }
}
