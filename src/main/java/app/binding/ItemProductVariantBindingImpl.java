/*
 * Binds one layout's views to the base class fields, with no variables or observables. Unlike the
 * other bindings, the RelativeLayout root in slot 0 is passed to the base constructor with the
 * other views instead of being kept in a field here. mapBindings fills six slots, and a
 * lock-guarded dirtyFlags word is set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProductVariantBindingImpl extends ItemProductVariantBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View IDs map to slots 1 to 5; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362665, 1);
        sViewsWithIds.put(2131363030, 2);
        sViewsWithIds.put(2131364525, 3);
        sViewsWithIds.put(2131364526, 4);
        sViewsWithIds.put(2131364645, 5);
    }

    /**
     * All bits set, so a rebind counts as pending before invalidateAll writes 1.
     */
    private long dirtyFlags = -1L;

    public ItemProductVariantBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 = the root plus five IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemProductVariantBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 goes in third position as the RelativeLayout, so the root cast happens inside
        // this call; a root of another type throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                );

        // The root layout is held by the base class.
        this.relativeLayout.setTag(null);

        // Stores this binding on the root view so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
