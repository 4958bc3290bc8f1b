/*
 * Binds an item layout whose root is a ConstraintLayout holding one image; the binding keeps no
 * view fields and no variables, so its bind cycle only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ViewIds;

public final class ImageOnlyItemBinding extends EmptyBinding {

    /**
     * Maps the image's view id to slot 1 of the array that mapBindings fills; slot 0 is always the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reads as pending; invalidateAll then sets it to 1
     * and executeBindings to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_image, 1);
    }

    public ImageOnlyItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-element array: the root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ImageOnlyItemBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        super(bindingComponent, root);

        ((ConstraintLayout) obj[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
