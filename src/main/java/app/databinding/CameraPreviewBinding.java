/*
 * Binds a camera preview screen whose layout includes a toolbar layout. The view tree is mapped
 * once into 19 slots: slot 1 is the container that holds the include, and slot 2 receives the
 * toolbar's own binding. The toolbar binding is registered as contained, and invalidation,
 * pending-work checks, the lifecycle owner and rebinds are all forwarded to it. Two dirty bits are
 * kept: 0x2 for a full invalidation and 0x1 for a change the toolbar reports through
 * onFieldChange. executeBindings clears both bits and then runs the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public final class CameraPreviewBinding extends CameraPreviewBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside slot 1. Its tag name, target slot 2 and layout id are parallel
        // one-element arrays, so they must stay the same length and order.
        sIncludes.setIncludes(1,
                        new String[] {"two_device_toolbar"},
                        new int[] {2},
                        new int[] {LayoutIds.two_device_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 18 come from these ids, and slot 0 is the root found by tag. Slots 4, 5, 8,
        // 10, 11, 13 and 16 to 18 are located but not kept in fields.
        sViewsWithIds.put(ViewIds.loadingProgress, 3);
        sViewsWithIds.put(ViewIds.contentLayout, 4);
        sViewsWithIds.put(ViewIds.cameraContainer, 5);
        sViewsWithIds.put(ViewIds.previewView, 6);
        sViewsWithIds.put(ViewIds.cameraOverlay, 7);
        sViewsWithIds.put(ViewIds.statusLayout, 8);
        sViewsWithIds.put(ViewIds.primaryText, 9);
        sViewsWithIds.put(ViewIds.secondaryText, 10);
        sViewsWithIds.put(ViewIds.infoLayout, 11);
        sViewsWithIds.put(ViewIds.statusText, 12);
        sViewsWithIds.put(ViewIds.bottomPanel, 13);
        sViewsWithIds.put(ViewIds.leftIcon, 14);
        sViewsWithIds.put(ViewIds.centerIcon, 15);
        sViewsWithIds.put(ViewIds.rightIcon, 16);
        sViewsWithIds.put(ViewIds.progressBar, 17);
        sViewsWithIds.put(ViewIds.frameContainer, 18);
    }
    public long mDirtyFlags = -1L;
    public CameraPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private CameraPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((ImageView) bindings[7]),
                        ((ImageView) bindings[14]),
                        ((ImageView) bindings[15]),
                        ((LinearLayout) bindings[1]),
                        ((ProgressBar) bindings[3]),
                        ((PreviewView) bindings[6]),
                        ((ToolbarBinding) bindings[2]),
                        ((TextView) bindings[12]),
                        ((TextView) bindings[9]));
        // Clears the binding tags on the container and the root layout before the root is tagged
        // with this binding.
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registering the toolbar ties it to local field 0, so its changes arrive at
        // onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar as well, so a full invalidation of this screen also rebinds the
        // included layout.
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
        // Work pending only in the toolbar still counts, because this binding's executeBindings is
        // what drives the toolbar.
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
        // Passes the owner on so the included toolbar observes with the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar slot reserved by the base binding and filled by
            // setContainedBinding.
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbarBinding, int fieldId) {
        // Field id 0 stands for all properties. It sets bit 0x1, and returning true makes the
        // library schedule a rebind. Any other field id is ignored.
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
        // Runs the toolbar's own pending bindings after this binding's flags have been reset.
        executeBindingsOn(toolbar);
    }
}
