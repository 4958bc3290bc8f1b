/*
 * Binds a device camera screen that includes a toolbar layout. The view tree is mapped once into
 * 19 slots: the include sits inside the container at slot 1, and its binding lands in slot 2. The
 * root, container, frame container, status layout and three text views are passed to the base
 * binding. The toolbar binding is contained, so invalidation, pending checks, the lifecycle owner
 * and executeBindings reach it through this binding. Dirty bit 0x2 marks a full invalidation and
 * 0x1 marks a toolbar change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.LayoutIds;
import app.ViewIds;

public final class DeviceCameraBinding extends DeviceCameraBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 1 holds the include, and its binding goes to slot 2. The three arrays are parallel,
        // one entry per included layout.
        sIncludes.setIncludes(1,
                        new String[] {"two_device_toolbar"},
                        new int[] {2},
                        new int[] {LayoutIds.two_device_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 18 come from these ids. Slots 4, 5, 11, 12, 14 and 17 are located but never
        // stored in a field.
        sViewsWithIds.put(ViewIds.loadingProgress, 3);
        sViewsWithIds.put(ViewIds.contentLayout, 4);
        sViewsWithIds.put(ViewIds.cameraContainer, 5);
        sViewsWithIds.put(ViewIds.previewView, 6);
        sViewsWithIds.put(ViewIds.cameraOverlay, 7);
        sViewsWithIds.put(ViewIds.statusLayout, 8);
        sViewsWithIds.put(ViewIds.primaryText, 9);
        sViewsWithIds.put(ViewIds.hintText, 10);
        sViewsWithIds.put(ViewIds.secondaryText, 11);
        sViewsWithIds.put(ViewIds.infoLayout, 12);
        sViewsWithIds.put(ViewIds.statusText, 13);
        sViewsWithIds.put(ViewIds.bottomPanel, 14);
        sViewsWithIds.put(ViewIds.leftIcon, 15);
        sViewsWithIds.put(ViewIds.rightIcon, 16);
        sViewsWithIds.put(ViewIds.progressBar, 17);
        sViewsWithIds.put(ViewIds.frameContainer, 18);
    }
    public long mDirtyFlags = -1L;
    public DeviceCameraBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 19 covers slots 0 to 18: the root and container found by tag, the toolbar
        // binding, and the id-mapped views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private DeviceCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((FrameLayout) bindings[18]),
                        ((ImageView) bindings[7]),
                        ((ImageView) bindings[15]),
                        ((ImageView) bindings[16]),
                        ((LinearLayout) bindings[1]),
                        ((ProgressBar) bindings[3]),
                        ((PreviewView) bindings[6]),
                        ((RelativeLayout) bindings[8]),
                        ((ToolbarBinding) bindings[2]),
                        ((TextView) bindings[13]),
                        ((TextView) bindings[10]),
                        ((TextView) bindings[9]));
        // Clears the binding tags on the container and the root before the root is tagged with
        // this binding.
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Makes the toolbar local field 0 of this binding, which is the link onFieldChange and
        // executeBindingsOn rely on.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is 0x2 because 0x1 is reserved for toolbar changes.
                mDirtyFlags = 0x2L;
        }
        // Also marks the toolbar dirty, so a full invalidation rebinds both layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included toolbar binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field: the contained toolbar.
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        // A field id of 0 means every property changed. That records bit 0x1 and returns true so
        // the library requests a rebind. Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Resets this binding's flags first, then lets the toolbar execute its own pending
        // bindings.
        executeBindingsOn(toolbar);
    }
}
