/*
 * Maps a seven-slot layout into ItemSkuPlansDetailsBinding, passing the root RelativeLayout to the
 * parent as a field instead of keeping it privately, and schedules a pass that only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSkuPlansDetailsBindingImpl extends ItemSkuPlansDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Six ids fill slots 1 to 6; the root at slot 0 makes the 7 given to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363556, 1);
        viewsWithIds.put(2131362714, 2);
        viewsWithIds.put(2131364513, 3);
        viewsWithIds.put(2131364457, 4);
        viewsWithIds.put(2131364515, 5);
        viewsWithIds.put(2131362075, 6);
    }

    public ItemSkuPlansDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ItemSkuPlansDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order: slots 6, 2, 1 and then the root at 0. The
        // three TextViews take slots 4, 3 and 5, out of slot order, so each index must stay paired
        // with its argument position.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is reached through rowLayout, the field filled from slot 0, before setRootTag
        // stores this binding on it.
        this.rowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and assignment replaces the all-ones start value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
