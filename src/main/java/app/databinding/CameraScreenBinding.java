/*
 * Binds a camera screen layout by mapping its view tree once into 20 slots. The selected views,
 * including a floating action button and a VerticalTextView, are handed to BackPanelFragment as
 * typed fields. No variables, expressions or included layouts are declared. A single dirty-flag
 * word is therefore the binding's only state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import alrelio.base.sdk.common.customViews.VerticalTextView;

import app.ViewIds;

public final class CameraScreenBinding extends BackPanelFragment {

    /**
     * Slot 0 is the root layout found by tag, and slots 1 to 19 come from these ids. Slots 1, 2,
     * 5, 7, 8 and 10 are located but not passed to any field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.outerLayout, 1);
        sViewsWithIds.put(ViewIds.innerLayout, 2);
        sViewsWithIds.put(ViewIds.labelText, 3);
        sViewsWithIds.put(ViewIds.labelIcon, 4);
        sViewsWithIds.put(ViewIds.previewContainer, 5);
        sViewsWithIds.put(ViewIds.previewView, 6);
        sViewsWithIds.put(ViewIds.statusLayout, 7);
        sViewsWithIds.put(ViewIds.statusText, 8);
        sViewsWithIds.put(ViewIds.motionLayout, 9);
        sViewsWithIds.put(ViewIds.motionImage, 10);
        sViewsWithIds.put(ViewIds.frameMotionLayout, 11);
        sViewsWithIds.put(ViewIds.cornerTopLeft, 12);
        sViewsWithIds.put(ViewIds.cornerTopRight, 13);
        sViewsWithIds.put(ViewIds.cornerBottomLeft, 14);
        sViewsWithIds.put(ViewIds.cornerBottomRight, 15);
        sViewsWithIds.put(ViewIds.floatingActionButton, 16);
        sViewsWithIds.put(ViewIds.progressLayout, 17);
        sViewsWithIds.put(ViewIds.progressBar, 18);
        sViewsWithIds.put(ViewIds.footerText, 19);
    }
    /**
     * Starts as all ones until the constructor's invalidateAll call narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public CameraScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 20 is one past the highest slot in sViewsWithIds, 19.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private CameraScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((ImageView) bindings[15]),
                        ((ImageView) bindings[12]),
                        ((ImageView) bindings[14]),
                        ((ImageView) bindings[13]),
                        ((RelativeLayout) bindings[0]),
                        ((FloatingActionButton) bindings[16]),
                        ((ImageView) bindings[4]),
                        ((MotionLayout) bindings[9]),
                        ((MotionLayout) bindings[11]),
                        ((PreviewView) bindings[6]),
                        ((ProgressBar) bindings[18]),
                        ((RelativeLayout) bindings[17]),
                        ((VerticalTextView) bindings[3]),
                        ((TextView) bindings[19]));
        // Only the root carries a binding tag to clear here. The root is then re-tagged with this
        // binding so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first scheduled frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this binding's lock, like every other access to the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the 0x1 set at construction, means a rebind is still
            // due.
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
        // Nothing is observed, so the switch has no cases and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
