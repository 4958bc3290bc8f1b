/*
 * Builds a screen binding with an included toolbar. mapBindings fills ten slots: the root at 0, a
 * RelativeLayout at 1 that contains the include, the toolbar binding at 2 and seven plain views at
 * 3 to 9. The base keeps the RelativeLayout as toolbarLayout and the include as toolbarBinding.
 * Invalidation, execution, pending checks and the lifecycle owner are all passed on to that
 * toolbar binding, and a toolbar change sets bit 0 of mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import sdk.LayoutRes;
import alrelio.base.sdk.databinding.ServPartialToolbarBinding;
import app.ViewIds;

public final class ToolbarScreenBinding extends ToolbarBindingBase {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // The first argument, 1, is the slot of the view that holds the include; the int array
        // gives the slot its binding fills, here 2.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"serv_partial_toolbar"}, new int[]{2}, new int[]{LayoutRes.serv_partial_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_layout, 3);
        sViewsWithIds.put(ViewIds.header_image, 4);
        sViewsWithIds.put(ViewIds.header_title, 5);
        sViewsWithIds.put(ViewIds.header_divider, 6);
        sViewsWithIds.put(ViewIds.content_frame, 7);
        sViewsWithIds.put(ViewIds.footer_divider, 8);
        sViewsWithIds.put(ViewIds.footer_spacer, 9);
    }

    public ToolbarScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolbarScreenBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Each cast below depends on the slot numbers from the static tables; changing one side
        // without the other fails with a ClassCastException.
        // The included toolbar must be handed to the base class here because the base stores it as
        // toolbarBinding, which the following calls rely on.
        super(bindingComponent, root, (RelativeLayout) obj[1], (ServPartialToolbarBinding) obj[2]);
        ((RelativeLayout) obj[0]).setTag(null);
        // Clears the tag on the toolbar container, as was done for the root.
        toolbarLayout.setTag(null);
        // Marks this binding as the toolbar's container.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar makes this binding report pending even when its own flags are 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit; after a toolbar change it becomes 3, that is 2 | 0x1.
            mDirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included toolbar uses the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included toolbar, the only observed field.
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInc((ServPartialToolbarBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarInc(ServPartialToolbarBinding T, int fieldId) {
        // Any fieldId other than 0 leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
