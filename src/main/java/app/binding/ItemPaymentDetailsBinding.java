/*
 * Data binding for a payment details item built on InfoGridBinding. Mapping fills thirteen slots;
 * the RelativeLayout root in slot 0 stays private, and the other twelve views, mostly layouts plus
 * four TextViews, are cast and passed to the base. Slot 12 is the only id given by an R.id
 * constant. Binding does no view work; it only tracks and clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPaymentDetailsBinding extends InfoGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root; these twelve ids fill slots 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    /**
     * The root from slot 0, kept only so its tag can be cleared; the base never receives it.
     */
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(2131363592, 1);
        sViewsWithIds.put(2131364591, 2);
        sViewsWithIds.put(2131363022, 3);
        sViewsWithIds.put(2131363524, 4);
        sViewsWithIds.put(2131364432, 5);
        sViewsWithIds.put(2131363038, 6);
        sViewsWithIds.put(2131364547, 7);
        sViewsWithIds.put(2131363039, 8);
        sViewsWithIds.put(2131363574, 9);
        sViewsWithIds.put(2131364546, 10);
        sViewsWithIds.put(2131363037, 11);
        // Slot 12: the refund details panel of payment_details_info_grid.
        sViewsWithIds.put(com.alrelio.threesixty.R.id.expandablePanel, 12);
    }

    public ItemPaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 13 is the root plus the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemPaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows InfoGridBinding's parameters: slots 3, 11, 6 and 8 as
        // LinearLayouts, 4, 9 and 1 as RelativeLayouts, 5, 10, 7 and 2 as TextViews, and slot 12
        // last as a LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[11], (LinearLayout) bindings[6], (LinearLayout) bindings[8], (RelativeLayout) bindings[4], (RelativeLayout) bindings[9], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[12]);
        // Marks everything dirty until invalidateAll at the end of this constructor sets the flag
        // to 1; both values make hasPendingBindings true.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
