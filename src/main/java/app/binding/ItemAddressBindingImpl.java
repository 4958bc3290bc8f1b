/*
 * Binds a small item layout: six ids map to slots 1 to 6, the root itself is slot 0, and the
 * constructor passes all seven slots to the base class, the root among them as a RelativeLayout.
 * It keeps no root field of its own and clears the root's tag through the base class's rootLayout
 * field. The dirty flag is set by invalidateAll and cleared by executeBindings, never by a
 * variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemAddressBindingImpl extends ItemAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362653, 1);
        sViewsWithIds.put(2131362675, 2);
        sViewsWithIds.put(2131363309, 3);
        sViewsWithIds.put(2131364128, 4);
        sViewsWithIds.put(2131364126, 5);
        sViewsWithIds.put(2131364246, 6);
    }

    /**
     * Every bit set until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7 covers slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 is passed as a RelativeLayout, so the layout's root must be a RelativeLayout or
        // this cast throws.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[4]
                , (TextView) bindings[6]
                );
        // Clears the tag through the base class's rootLayout field rather than a local root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id; nothing is kept, as no variables exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the views are never written after construction.
            mDirtyFlags = 0;
        }
    }
}
