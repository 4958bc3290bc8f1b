/*
 * Binds a layout whose only mapped view is its RelativeLayout root. mapBindings fills a one-slot
 * array with no includes and no id map, and the private constructor hands slot 0 to the base as
 * rootContainer. There are no variables or observed fields, so mDirtyFlags only records whether a
 * pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySerialNoBindingImpl extends ActivitySerialNoBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags;

    public ActivitySerialNoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers slot 0 only; both maps are null, so no other views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reports pending work until executeBindings clears it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivitySerialNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]);
        // -1 marks everything dirty until invalidateAll below replaces it with 1 and schedules the
        // first pass.
        this.mDirtyFlags = -1L;
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
}
