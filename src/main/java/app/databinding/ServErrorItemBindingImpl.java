/*
 * Binds an error item whose LinearLayout root holds one mapped TextView, label_text, in slot 1,
 * and passes it to TextBindingBase as textView. The root is untagged after mapping, and a single
 * dirty bit is set by invalidateAll and cleared by executeBindings without any view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.R;

public final class ServErrorItemBindingImpl extends TextBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.label_text, 1);
    }

    public ServErrorItemBindingImpl(DataBindingComponent component, View view) {
        // Two slots for the root and label_text; there are no includes.
        this(component, view, mapBindings(component, view, 2, (IncludedLayouts) null, viewIdMap));
    }

    private ServErrorItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[1]);
        // Every bit is set until the invalidateAll call below narrows the flags to bit 0.
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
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
            // No child bindings exist, so only this flag decides whether work is pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the parent observes zero local fields.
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
            // Only clears the flag; no expressions are bound.
            this.dirtyFlags = 0;
        }
    }
}
