/*
 * Builds the intro item binding from a layout with a LinearLayout root and one text view;
 * mapBindings fills two slots, and the text in slot 1 goes to the base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ViewIds;

public final class ServItemIntroBindingImpl extends ServItemIntroBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_text, 1);
    }

    public ServItemIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ServItemIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The cast to TextView fails if slot 1 holds another view type, so the id table and this
        // cast must stay in step.
        super(bindingComponent, root, (TextView) obj[1]);
        ((LinearLayout) obj[0]).setTag(null);
        // Attaches this binding to the root view so it can be looked up from there.
        setRootTag(root);
        // Leaves the binding pending until its first executeBindings run.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
