/*
 * Binds a three-view item layout. mapBindings fills a four-slot array whose slot 0 is the
 * RelativeLayout root, and the constructor passes slots 3, 2 and 1 to the superclass as image,
 * text and layout in that order. A one-bit dirty flag, guarded by the binding's lock, marks a
 * pending rebind until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextItemBinding extends IconTextItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    // maps view ids in the layout to their slots in the bindings array
    static {
        // Slots 1 to 3 must stay below the array size 4 passed to mapBindings.
        viewIdToIndex.put(2131363466, 1);
        viewIdToIndex.put(2131361866, 2);
        viewIdToIndex.put(2131361858, 3);
    }

    public IconTextItemBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, includedLayouts, viewIdToIndex));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Reversed relative to slot numbers: the view mapped to slot 3 must be an ImageView and
        // the one at slot 1 a RelativeLayout, or the cast throws ClassCastException.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.RelativeLayout) bindings[1]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // Returns true for any id without storing anything.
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
