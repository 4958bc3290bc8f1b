/*
 * Binds an item layout with a RelativeLayout root and one RadioButton. The id table puts the
 * button in slot 1 of a two-slot array, and the private constructor hands it to the superclass. A
 * single dirty flag marks a rebind as pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFilterSelctedContentBindingImpl extends ItemFilterSelctedContentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    // maps view ids in the layout to their slots in the bindings array
    static {
        viewIdToIndex.put(2131363277, 1);
    }

    public ItemFilterSelctedContentBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Size 2 is the root in slot 0 plus the one mapped view. A new mapped view needs both a
        // table entry and a larger size.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, includedLayouts, viewIdToIndex));
    }

    private ItemFilterSelctedContentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.RadioButton) bindings[1]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag before setRootTag links this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Always true, whatever the id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
