/*
 * Binds a layout whose root is a CardView. mapBindings fills six slots: the root at 0 and five
 * views by id at 1 to 5. The private constructor hands those five to ItemCompareRequestBindingBase
 * as iconImage, container, titleText, subtitleText and valueText. There are no variables or
 * observed fields, so executeBindings only clears the dirty flag set by invalidateAll.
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

public class ItemCompareRequestBinding extends ItemCompareRequestBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final CardView mboundView0;

    private long mDirtyFlags;

    public ItemCompareRequestBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus five mapped ids; a larger slot in the map needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored for any variable id; true is returned regardless.
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemCompareRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iconImage, 1 container, 4 titleText, 5 subtitleText and 2 valueText, so
        // the static map's slot numbers must stay aligned with these positions.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (CardView) bindings[0];
        // Clears the mapping tag on the CardView root before setRootTag attaches this binding to
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // A view id missing from the inflated layout leaves its slot null, and that null reaches
        // the base field unchecked.
        sViewsWithIds.put(2131363288, 1);
        sViewsWithIds.put(2131364665, 2);
        sViewsWithIds.put(2131362729, 3);
        sViewsWithIds.put(2131364172, 4);
        sViewsWithIds.put(2131364297, 5);
    }
}
