/*
 * Data binding for a device inspection item layout. Its LinearLayout root is kept privately, while
 * eight mapped views (one LinearLayout, one RelativeLayout and six TextViews) go to the base
 * class. Construction maps and casts the views and schedules a bind pass that only clears the
 * dirty flag, since the layout has no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDeviceInspectionBinding extends ItemDeviceInspectionBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(2131363982, 1);
        sViewsWithIds.put(2131363383, 2);
        sViewsWithIds.put(2131364056, 3);
        sViewsWithIds.put(2131364057, 4);
        sViewsWithIds.put(2131362756, 5);
        sViewsWithIds.put(2131364319, 6);
        sViewsWithIds.put(2131364093, 7);
        sViewsWithIds.put(2131364100, 8);
    }

    public ItemDeviceInspectionBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemDeviceInspectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed first as the LinearLayout, then slot 2 as the RelativeLayout; the six
        // TextViews follow in the order 1, 3, 4, 7, 8, 6.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind has the library run executeBindings later instead of binding inside this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
