/*
 * Builds an ImageTextBinding for a video instruction item: mapBindings fills three slots from a
 * layout with a LinearLayout root, an icon and a text view, and both views go to the base. The
 * lifecycle methods only set and clear mDirtyFlags, as the binding has no variables or observed
 * fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.ViewIds;

public final class ServItemTwoDeviceVideoInstructionBindingImpl extends ImageTextBinding {

    /**
     * Keyed by view id and valued by slot; the icon is slot 1 and the text is slot 2, which the
     * casts in the constructor rely on.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to all bits at construction and replaced by invalidateAll before any rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.item_icon, 1);
        sViewsWithIds.put(ViewIds.item_text, 2);
    }

    public ServItemTwoDeviceVideoInstructionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ServItemTwoDeviceVideoInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Three slots: the root at 0, the icon at 1, and the text at 2.
        // Slot 1 goes to iconImage and slot 2 to labelText, in the base parameter order.
        super(bindingComponent, root, ((AppCompatImageView) obj[1]), ((AppCompatTextView) obj[2]));
        ((LinearLayout) obj[0]).setTag(null);
        setRootTag(root);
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
