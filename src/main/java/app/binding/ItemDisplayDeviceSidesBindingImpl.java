/*
 * Binds one small layout: a CardView and two ImageViews under a RelativeLayout root, with no
 * variables or observables. mapBindings fills four slots, and the private constructor casts slots
 * 1 to 3 into the base class in order. A lock-guarded dirtyFlags word is set by invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDisplayDeviceSidesBindingImpl extends ItemDisplayDeviceSidesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three view IDs map to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362132, 1);
        sViewsWithIds.put(2131362650, 2);
        sViewsWithIds.put(2131362655, 3);
    }

    private final RelativeLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings is true until the first pass.
     */
    private long dirtyFlags = -1L;

    public ItemDisplayDeviceSidesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDisplayDeviceSidesBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 must be a CardView and slots 2 and 3 ImageViews, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                );

        this.rootLayout = (RelativeLayout) bindings[0];

        // Removes the root's mapping tag before setRootTag links this binding to the view.
        this.rootLayout.setTag(null);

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
