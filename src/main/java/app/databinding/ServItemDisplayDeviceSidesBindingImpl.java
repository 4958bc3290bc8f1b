/*
 * Builds the two-image item binding. mapBindings fills four slots: the root at 0, then the card
 * view, right image and left image at 1 to 3. The constructor hands the two images to the base.
 * There are no variables, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.ViewIds;

public final class ServItemDisplayDeviceSidesBindingImpl extends ServItemDisplayDeviceSidesBinding {

    /**
     * The slot numbers here must agree with the casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending; the constructor's invalidateAll sets 1 and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_view, 1);
        sViewsWithIds.put(ViewIds.right_image, 2);
        sViewsWithIds.put(ViewIds.left_image, 3);
    }

    public ServItemDisplayDeviceSidesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ServItemDisplayDeviceSidesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Four slots: the root, the card, and the two images.
        // The left image in slot 3 comes before the right image in slot 2, which matches the base
        // parameter order, not the slot order.
        super(bindingComponent, root, ((ImageView) obj[3]), ((ImageView) obj[2]));

        ((RelativeLayout) obj[0]).setTag(null);
        setRootTag(root);

        // Marks the binding dirty and asks for a rebind.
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
