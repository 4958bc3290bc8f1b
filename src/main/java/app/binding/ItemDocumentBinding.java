/*
 * Binds a list-item layout with a RelativeLayout root and three identified children: a CardView,
 * an ImageView and a TextView. These are cast from slots 1 to 3 and handed to
 * ItemDocumentBindingBase in slot order. No variables or observable fields exist, so the only
 * state is a synchronized dirty flag, set during construction and cleared in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDocumentBinding extends ItemDocumentBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    /**
     * Initialised to -1 so the item counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemDocumentBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 plus the three ids from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDocumentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; it only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever any bit of the flag is set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores whatever variable is offered and reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // An id that matches no child leaves its slot null, and the base binding then receives
        // null for it.
        sViewsWithIds.put(2131362129, 1);
        sViewsWithIds.put(2131362712, 2);
        sViewsWithIds.put(2131364392, 3);
    }
}
