/*
 * Binds an item layout that has one image, one relative container and four text labels, mapped
 * from six view ids. The views are cast and passed to the ItemHandoverInvoiceBindingBase
 * constructor. The root is kept to clear its tag before the binding attaches to it. dirtyFlags is
 * the only state that changes after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding class for an item with an image and text labels
 */
public class ItemHandoverInvoiceBinding extends ItemHandoverInvoiceBindingBase {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to a slot from 1 to 6; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds slot 0 only so its tag can be cleared in the constructor.
     */
    private final RelativeLayout rootLayout;
    /**
     * Non-zero at creation, so pending bindings are reported before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363517, 1);
        viewIdMap.put(2131364433, 2);
        viewIdMap.put(2131362613, 3);
        viewIdMap.put(2131364544, 4);
        viewIdMap.put(2131364372, 5);
        viewIdMap.put(2131364640, 6);
    }

    /**
     * Seven slots: the root plus six mapped ids.
     */
    public ItemHandoverInvoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ItemHandoverInvoiceBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // Order follows the base constructor. Slot 3 is the ImageView, slot 1 the RelativeLayout,
        // and slots 5, 2, 4 and 6 the four TextViews in that order.
        super(bindingComponent, root, 0, 
                (ImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6]
                );
        // This cast requires the item's root to be a RelativeLayout.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        // Schedules the first rebind after the root is attached.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is evaluated; the flag is reset to zero.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever the flag is non-zero.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock before the rebind is scheduled.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No observable fields exist, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }
}
