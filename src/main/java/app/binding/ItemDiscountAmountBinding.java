/*
 * Binds a discount amount item layout to the fields of ItemDiscountAmountBindingBase: a button, an
 * EditText, three linear layouts, three text views and a view. The public constructor lets
 * mapBindings collect the views into a ten-slot array by way of idToIndex. The private constructor
 * then casts and forwards them and keeps the LinearLayout root itself. Nothing is bound to data,
 * so each rebind pass only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemDiscountAmountBinding extends ItemDiscountAmountBindingBase  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;
    /**
     * Kept here rather than in the base class. Only its tag is touched, and that tag is cleared in
     * the constructor.
     */
    private final LinearLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        ItemDiscountAmountBinding.idToIndex.put(2131362776, 1);
        ItemDiscountAmountBinding.idToIndex.put(2131363923, 2);
        ItemDiscountAmountBinding.idToIndex.put(2131363078, 3);
        ItemDiscountAmountBinding.idToIndex.put(2131364664, 4);
        ItemDiscountAmountBinding.idToIndex.put(2131364273, 5);
        ItemDiscountAmountBinding.idToIndex.put(2131362159, 6);
        ItemDiscountAmountBinding.idToIndex.put(2131362281, 7);
        ItemDiscountAmountBinding.idToIndex.put(2131362756, 8);
        ItemDiscountAmountBinding.idToIndex.put(2131362010, 9);
    }
    
    public ItemDiscountAmountBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, ItemDiscountAmountBinding.includedLayouts, ItemDiscountAmountBinding.idToIndex));
    }
    
    private ItemDiscountAmountBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 8 is passed as a LinearLayout and slot 6 as a plain View, so the views at those ids
        // must be at least of those classes.
        super(dataBindingComponent, view, 0, (Button)array[9], (View)array[6], (EditText)array[7], (LinearLayout)array[8], (LinearLayout)array[1], (LinearLayout)array[3], (TextView)array[2], (TextView)array[5], (TextView)array[4]);
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules a rebind through requestRebind.
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
