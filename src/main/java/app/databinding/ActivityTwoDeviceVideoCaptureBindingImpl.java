/*
 * Binds the camera capture screen. mapBindings fills a 16-slot array from the root, two includes
 * and twelve mapped ids, and the private constructor casts those slots into the fields of
 * ActivityTwoDeviceVideoCaptureBinding. The toolbar and the visual guide bindings are registered
 * as children, so invalidation, the pending check, the lifecycle owner and execution all cascade
 * to both in the same order: toolbar first, then visual guide. dirtyFlags uses bit 0 for a toolbar
 * change, bit 1 for a visual guide change and bit 2 (value 4) for a full invalidation. No
 * expressions are bound here, so executing only clears the flags and runs the children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.R;

public final class ActivityTwoDeviceVideoCaptureBindingImpl extends ActivityTwoDeviceVideoCaptureBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // The count 16 is the highest slot index, 15 for camera_frame, plus one.
        IncludedLayouts includedLayouts2 = new IncludedLayouts(16);
        includedLayouts = includedLayouts2;
        // The toolbar include sits under slot 0. The constructor casts slot 2 to TwoDeviceToolbarV2Binding.
        includedLayouts2.setIncludes(0, new String[]{"two_device_toolbar_v2"}, new int[]{2}, new int[]{R.layout.two_device_toolbar_v2});
        // This include sits under slot 1, the RelativeLayout later stored as visualGuideContainer,
        // and the constructor casts slot 3 to VisualGuideBinding, so these indices must agree with
        // those casts.
        includedLayouts2.setIncludes(1, new String[]{"serv_visual_guide"}, new int[]{3}, new int[]{R.layout.serv_visual_guide});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Mapped ids take slots 4 to 15, after the root, the guide container and the two included
        // bindings in slots 0 to 3.
        sparseIntArray.put(R.id.camera_controls_layout, 4);
        sparseIntArray.put(R.id.camera_preview, 5);
        sparseIntArray.put(R.id.capture_image, 6);
        sparseIntArray.put(R.id.preview_container, 7);
        sparseIntArray.put(R.id.preview_frame_layout, 8);
        sparseIntArray.put(R.id.instruction_text, 9);
        sparseIntArray.put(R.id.camera_root_layout, 10);
        sparseIntArray.put(R.id.center_guideline, 11);
        sparseIntArray.put(R.id.left_image, 12);
        sparseIntArray.put(R.id.right_image, 13);
        sparseIntArray.put(R.id.hint_text, 14);
        sparseIntArray.put(R.id.camera_frame, 15);
    }

    public ActivityTwoDeviceVideoCaptureBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 16, includedLayouts, viewIdMap));
    }

    private ActivityTwoDeviceVideoCaptureBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments go in the parent's parameter order, not in slot order; for example, slot 10
        // (camera_root_layout) comes first as a ConstraintLayout.
        super(component, view, (ConstraintLayout) bindings[10], (FrameLayout) bindings[15], (ImageView) bindings[6], (ImageView) bindings[12], (ImageView) bindings[13], (LinearLayout) bindings[4], (PreviewView) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[8], (TwoDeviceToolbarV2Binding) bindings[2], (TextView) bindings[9], (TextView) bindings[14], (VisualGuideBinding) bindings[3]);
        // These two slots are cast to check their view types but are not kept as fields.
        RelativeLayout previewContainer = (RelativeLayout) bindings[7];
        Guideline centerGuideline = (Guideline) bindings[11];
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Both the root in slot 0 and the guide container in slot 1 hold layout tags that are
        // cleared after mapping.
        this.visualGuideContainer.setTag(null);
        setContainedBinding(this.toolbar);
        // Child registration order matches the order used by the cascades below.
        setContainedBinding(this.visualGuide);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands apart from the two per-child change bits, so a full invalidation is
            // never mistaken for a single child's change.
            this.dirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.visualGuide.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Returns as soon as one source reports pending work; the visual guide is asked only when
        // the toolbar is clean.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return this.visualGuide.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the toolbar; this handler ignores the object and looks only at
                // fieldId.
                return onChangeToolbarCameraPreviewBinding2(fieldId);
            case 1:
                return onChangeAutoFlipVisualGuideBinding2((VisualGuideBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 0 only for field id 0, a change of the whole included binding; other ids return
     * false.
     */
    public final boolean onChangeToolbarCameraPreviewBinding2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeAutoFlipVisualGuideBinding2(VisualGuideBinding visualGuideBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 keeps a visual guide change separate from a toolbar change in bit 0.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so LiveData they observe follows this screen's
        // lifecycle.
        this.visualGuide.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbar);
        // Runs after the toolbar, so both children are bound in the same pass that cleared this
        // binding's flags.
        ViewDataBinding.executeBindingsOn(this.visualGuide);
    }
}
