/*
 * Builds a ServFragmentVideoBinding from a layout with eight slots: the root at 0 and seven ids at
 * 1 to 7. The constructor passes the two buttons, the shaped image from slot 3 and the
 * RelativeLayout from slot 2 to the base; the title, icon and button container are mapped but kept
 * in no field. The bind cycle holds no variables and only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import app.ViewIds;

public final class ServFragmentVideoBindingImpl extends ServFragmentVideoBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor's invalidateAll sets it to 1; executeBindings then
     * clears it to 0.
     */
    public long mDirtyFlags = -1L;




    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.dialog_title, 1);
        sViewsWithIds.put(ViewIds.dialog_image_layout, 2);
        sViewsWithIds.put(ViewIds.dialog_image, 3);
        sViewsWithIds.put(ViewIds.dialog_icon, 4);
        sViewsWithIds.put(ViewIds.button_container, 5);
        sViewsWithIds.put(ViewIds.dialog_secondary_button,6);
        sViewsWithIds.put(ViewIds.dialog_primary_button, 7);
    }

    public ServFragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ServFragmentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Null includes means every slot holds a plain view.
        // The primary button in slot 7 becomes firstButton and the secondary in slot 6 becomes
        // secondButton; swapping them would swap the public fields.
        super(bindingComponent, root, ((Button) obj[7]), ((Button) obj[6]),
                ((ShapeableImageView) obj[3]), ((RelativeLayout) obj[2]));

        ((RelativeLayout) obj[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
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
