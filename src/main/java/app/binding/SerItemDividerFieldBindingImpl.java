/*
 * Builds a StatusBarBinding from a small tree: one child id maps to slot 1 of a 2-slot array, and
 * slot 0 holds the root LinearLayout. The private constructor passes the slot 1 view, the root and
 * four nulls to the parent. Nothing is bound, so the rest of the class only manages one dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * SerItemDividerFieldBindingImpl - Generated DataBindingImpl Class
 * Implementation of view binding
 */
public class SerItemDividerFieldBindingImpl extends StatusBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        sViewsWithIds = new SparseIntArray();
        // A single child id, so the highest slot is 1 and the array size is 2.
        sViewsWithIds.put(2131364678, 1);
    }

    public SerItemDividerFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SerItemDividerFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as a plain View, so any view type at that id is accepted without a cast
        // failure. The four trailing arguments are passed as null.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (LinearLayout) bindings[0]
            , null, null, null, null
            );
        // container is an inherited field. Its tag is cleared before setRootTag attaches this
        // binding to the root.
        this.container.setTag(null);
        setRootTag(root);
        // Requests a rebind only after the parent constructor has stored the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
