/*
 * Binds a list-item layout with a RelativeLayout root and four identified children: three
 * TextViews and an ImageView. These are cast from slots 1 to 4 into ItemPromoCodeBindingBase's
 * parameters. With no variables or observable fields, the only state is the synchronized dirty
 * flag, set on construction and cleared in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPromoCodeBinding extends ItemPromoCodeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    /**
     * Set to -1 up front so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemPromoCodeBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView comes from slot 4, and the TextViews are passed as slots 1, 3 and 2 to
        // follow the base class's parameter order. The three TextView slots share a type, so
        // swapping them compiles but binds the wrong text view.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slot 4 is cast to ImageView, so the view with key 2131362713 must be an ImageView or
        // construction throws ClassCastException.
        sViewsWithIds.put(2131364532, 1);
        sViewsWithIds.put(2131364562, 2);
        sViewsWithIds.put(2131364533, 3);
        sViewsWithIds.put(2131362713, 4);
    }
}
