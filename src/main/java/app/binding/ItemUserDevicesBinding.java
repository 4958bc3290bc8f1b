/*
 * Data binding for a user device item whose CardView root and eleven other views (three ImageViews
 * and eight TextViews) all go to ProductItemBinding. Construction maps twelve slots, clears the
 * tag of the inherited rootView, registers this binding on the root and schedules a bind pass that
 * only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemUserDevicesBinding extends ProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362687, 1);
        sViewsWithIds.put(2131362700, 2);
        sViewsWithIds.put(2131363984, 3);
        sViewsWithIds.put(2131363977, 4);
        sViewsWithIds.put(2131364052, 5);
        sViewsWithIds.put(2131364053, 6);
        sViewsWithIds.put(2131364204, 7);
        sViewsWithIds.put(2131363969, 8);
        sViewsWithIds.put(2131363968, 9);
        sViewsWithIds.put(2131364310, 10);
        sViewsWithIds.put(2131362685, 11);
    }

    public ItemUserDevicesBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the CardView root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemUserDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, cast to CardView, is the first view argument, followed by slot 11 and then
        // slots 1 and 2 as ImageViews; a different root type throws ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[11], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10]);
        this.mDirtyFlags = -1;
        this.rootView.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to store, so any id is accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
