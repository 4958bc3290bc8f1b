/*
 * Binds a camera overlay layout by walking its inflated view tree once and collecting 22 slots:
 * slots 0 and 1 are found by binding tag, and slots 2 to 21 are found by the view ids in
 * sViewsWithIds. The typed views are then passed on as fields of the base binding. The layout
 * declares no variables, expressions or included layouts, so a dirty-flag word is the only state.
 * invalidateAll sets that word and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ViewIds;

public final class CameraOverlayBinding extends CameraOverlayBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 3, 4, 9 and 13 to
     * 16 are located but never handed to a field, so they can only be reached through the view
     * tree.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.overlayView, 2);
        sViewsWithIds.put(ViewIds.outerLayout, 3);
        sViewsWithIds.put(ViewIds.innerLayout, 4);
        sViewsWithIds.put(ViewIds.labelText, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.titleIcon, 7);
        sViewsWithIds.put(ViewIds.labelIcon, 8);
        sViewsWithIds.put(ViewIds.previewContainer, 9);
        sViewsWithIds.put(ViewIds.previewView, 10);
        sViewsWithIds.put(ViewIds.previewOverlay, 11);
        sViewsWithIds.put(ViewIds.frameMotionLayout, 12);
        sViewsWithIds.put(ViewIds.cornerTopLeft, 13);
        sViewsWithIds.put(ViewIds.cornerTopRight, 14);
        sViewsWithIds.put(ViewIds.cornerBottomLeft, 15);
        sViewsWithIds.put(ViewIds.cornerBottomRight, 16);
        sViewsWithIds.put(ViewIds.statusText, 17);
        sViewsWithIds.put(ViewIds.bottomLayout, 18);
        sViewsWithIds.put(ViewIds.progressLayout, 19);
        sViewsWithIds.put(ViewIds.progressBar, 20);
        sViewsWithIds.put(ViewIds.footerText, 21);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces it with 0x1,
     * the single invalidate-all bit.
     */
    public long mDirtyFlags = -1L;
    public CameraOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 22 is one past the highest mapped slot, 21, so every index in sViewsWithIds
        // fits in the array.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private CameraOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((RelativeLayout) bindings[0]),
                        ((ImageView) bindings[8]),
                        ((ImageView) bindings[11]),
                        ((ImageView) bindings[7]),
                        ((MotionLayout) bindings[12]),
                        ((PreviewView) bindings[10]),
                        ((ProgressBar) bindings[20]),
                        ((RelativeLayout) bindings[18]),
                        ((RelativeLayout) bindings[1]),
                        ((RelativeLayout) bindings[19]),
                        ((View) bindings[2]),
                        ((TextView) bindings[6]),
                        ((TextView) bindings[17]),
                        ((TextView) bindings[5]),
                        ((TextView) bindings[21]));
        // Clears the binding tags on the two tagged layouts, then tags the root with this binding
        // so the library can find it again from the root view.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so its first rebind runs even though nothing has changed
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under this binding's lock, so a set here cannot interleave
        // with the reset in executeBindings.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no local field id can match and every change is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
