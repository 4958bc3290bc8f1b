/*
 * Binds a layout with a SurfaceView and image, text and container views. mapBindings fills nine
 * slots: the RelativeLayout root at 0 and eight views by id at 1 to 8. The private constructor
 * then casts them in the base class's parameter order. There are no includes, variables or
 * observed fields, so mDirtyFlags only records whether a pass is pending until executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BarcodeCaptureBinding extends ActivityBarcodeCaptureBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    private final RelativeLayout mboundView0;

    private long mDirtyFlags;

    public BarcodeCaptureBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus the eight id entries; mapping a view to a slot above 8 needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any variable id; true is returned regardless.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private BarcodeCaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the SurfaceView and is the first argument. The rest follow the base's
        // parameter order, not slot order; for example, slot 8 is the second argument.
        super(bindingComponent, root, 0, (SurfaceView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[5], (RelativeLayout) bindings[6], (ImageView) bindings[4], (RelativeLayout) bindings[2], (TextView) bindings[7], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with 1 and schedules the first pass.
        invalidateAll();
    }

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Some ids here also appear in the toolbar binding's map under other slots (for example,
        // slot 2 here is slot 1 there). Slot numbers are per binding, so each class keeps its own
        // numbering.
        VIEWS_WITH_IDS.put(2131362058, 1);
        VIEWS_WITH_IDS.put(2131363601, 2);
        VIEWS_WITH_IDS.put(2131364256, 3);
        VIEWS_WITH_IDS.put(2131362631, 4);
        VIEWS_WITH_IDS.put(2131362604, 5);
        VIEWS_WITH_IDS.put(2131362608, 6);
        VIEWS_WITH_IDS.put(2131364193, 7);
        VIEWS_WITH_IDS.put(2131362603, 8);
    }
}
