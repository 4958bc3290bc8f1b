/*
 * Builds the RecyclerScreenBinding for an images screen: mapBindings fills ten slots from the
 * layout, and the constructor hands the typed views and the included toolbar binding to the base.
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each act on this
 * binding and then on the toolbar, so the two stay in step. A change reported by the toolbar sets
 * bit 0 of mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutIds;
import app.ViewIds;

public final class ServFragmentImagesBindingImpl extends RecyclerScreenBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Sized to the ten slots; the include sits in slot 0, the root, and its binding is stored
        // in slot 1.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"two_device_toolbar"}, new int[]{1}, new int[]{LayoutIds.two_device_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.top_divider, 2);
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.list_container,4);
        sViewsWithIds.put(ViewIds.subtitle_text, 5);
        sViewsWithIds.put(ViewIds.title_text, 6);
        sViewsWithIds.put(ViewIds.button_container, 7);
        sViewsWithIds.put(ViewIds.secondary_button, 8);
        sViewsWithIds.put(ViewIds.primary_button, 9);
    }

    public ServFragmentImagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ServFragmentImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // The slot numbers here must match the table above; a mismatch shows up as a cast failure
        // below.
        // The title view in slot 6 goes straight to the base class; the base keeps no field for
        // the subtitle or the containers.
        super(bindingComponent,root,(Button) obj[9],(Button) obj[8], (RecyclerView) obj[3], (ToolbarBinding) obj[1], (TextView) obj[6]);
        ((RelativeLayout) obj[0]).setTag(null);
        // Links the toolbar binding to this one as its container.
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
        // A pending toolbar counts as pending here even when this binding's own flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) means a full rebind and bit 0 is left for toolbar changes; after a
            // toolbar change the flags read 3 (2 | 0x1) until executeBindings clears them.
            mDirtyFlags = 2;
        }
        // Invalidates the toolbar as well, so both rebind together.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner so that it observes with the same lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeToolbarInc((ToolbarBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeToolbarInc(ToolbarBinding T, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other change leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
