/*
 * Binds a five-view item layout with a RelativeLayout root. The id table assigns slots 1 to 5,
 * mapBindings fills a six-slot array, and the private constructor casts the slots and hands them
 * to SerItemDateFieldBinding. One dirty flag under the binding's lock records whether a rebind is
 * pending, and a rebind only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SerItemDateFieldBindingImpl extends SerItemDateFieldBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    private final RelativeLayout rootLayout;

    /**
     * -1L sets every bit; the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    // maps view ids in the layout to their slots in the bindings array
    static {
        viewIdToIndex.put(2131363340, 1);
        viewIdToIndex.put(2131364256, 2);
        viewIdToIndex.put(2131363973, 3);
        viewIdToIndex.put(2131364299, 4);
        viewIdToIndex.put(2131362637, 5);
    }

    public SerItemDateFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers slot 0 plus the five mapped ids.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }

    private SerItemDateFieldBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Order follows SerItemDateFieldBinding's parameters: icon (slot 5), container (slot 1), then
        // title, subtitle and footer texts.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[4]
                );
        // Slot 0 must be the RelativeLayout root, or this cast throws.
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
            // True from construction until executeBindings has run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed fields exist whose change would mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
