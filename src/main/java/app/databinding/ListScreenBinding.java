/*
 * Binds a list screen whose root layout itself holds an included toolbar. The view tree is mapped
 * once into 12 slots, with the root at slot 0 and the toolbar's binding at slot 1. The toolbar is
 * contained, so invalidation, pending checks, the lifecycle owner and executeBindings are
 * forwarded to it. Bit 0x2 marks a full invalidation and bit 0x1 marks a change reported by the
 * toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutIds;
import app.ViewIds;

public final class ListScreenBinding extends ListScreenBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include is declared directly inside the root at slot 0, and its binding fills slot
        // 1.
        sIncludes.setIncludes(0,
                        new String[] {"two_device_toolbar"},
                        new int[] {1},
                        new int[] {LayoutIds.two_device_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 come from these ids. Slots 2, 5, 6, 9 and 10 are located but not kept in
        // fields.
        sViewsWithIds.put(ViewIds.headerBackground, 2);
        sViewsWithIds.put(ViewIds.listPrimaryImage, 3);
        sViewsWithIds.put(ViewIds.listSecondaryImage, 4);
        sViewsWithIds.put(ViewIds.listTitle, 5);
        sViewsWithIds.put(ViewIds.listSwitch, 6);
        sViewsWithIds.put(ViewIds.recyclerView, 7);
        sViewsWithIds.put(ViewIds.listContainer, 8);
        sViewsWithIds.put(ViewIds.progressBar, 9);
        sViewsWithIds.put(ViewIds.listFooterText, 10);
        sViewsWithIds.put(ViewIds.listActionButton, 11);
    }
    public long mDirtyFlags = -1L;
    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 12 is one past the highest slot, 11.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding from the resulting array.
    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                        ((Button) bindings[11]),
                        ((ImageView) bindings[3]),
                        ((ImageView) bindings[4]),
                        ((LinearLayout) bindings[8]),
                        ((RecyclerView) bindings[7]),
                        ((ToolbarBinding) bindings[1]));
        ((RelativeLayout) bindings[0]).setTag(null);
        // Ties the toolbar to local field 0 before the root is tagged and the first rebind is
        // requested.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full invalidation, kept apart from the toolbar bit 0x1.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation into the included toolbar.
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
        // Reports the toolbar's pending work too, since this binding runs it.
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
        // Gives the included toolbar the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // A field id of 0 covers all properties of the toolbar. It sets 0x1 and returns true so a
        // rebind is scheduled.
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
        // Runs the toolbar's pending bindings once this binding's flags are clear.
        executeBindingsOn(toolbar);
    }
}
