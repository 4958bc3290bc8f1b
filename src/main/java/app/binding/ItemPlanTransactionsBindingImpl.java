/*
 * Binds a plan transactions list item to the fields of ItemPlanTransactionsBinding: two images,
 * several relative and linear layouts, six text views and a view, all under a RelativeLayout root.
 * Building it is a two-step chain. First, the public constructor has mapBindings walk the view
 * tree into a 15-slot array, placing views by the ids in idToIndex. Then the private constructor
 * casts the slots and passes them to the base class. No data variables exist, so executeBindings
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPlanTransactionsBindingImpl extends ItemPlanTransactionsBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        // Fourteen ids take slots 1 to 14, which with the root in slot 0 makes the 15 passed to
        // mapBindings. A new id needs both a slot here and a larger count.
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131362994, 1);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131363490, 2);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364355, 3);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364356, 4);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131363057, 5);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364591, 6);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131362715, 7);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131363537, 8);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364557, 9);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131362706, 10);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364709, 11);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364566, 12);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131364513, 13);
        ItemPlanTransactionsBindingImpl.idToIndex.put(2131363072, 14);
    }
    
    public ItemPlanTransactionsBindingImpl(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, ItemPlanTransactionsBindingImpl.includedLayouts, ItemPlanTransactionsBindingImpl.idToIndex));
    }
    
    private ItemPlanTransactionsBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 10
        // comes first as an ImageView and slot 11 comes last as a View.
        super(dataBindingComponent, view, 0, (ImageView)array[10], (ImageView)array[7], (RelativeLayout)array[1], (LinearLayout)array[5], (LinearLayout)array[14], (RelativeLayout)array[2], (RelativeLayout)array[8], (TextView)array[3], (TextView)array[4], (TextView)array[13], (TextView)array[9], (TextView)array[12], (TextView)array[6], (View)array[11]);
        (this.rootLayout = (RelativeLayout)array[0]).setTag(null);
        this.setRootTag(view);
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
        // Returns true for any id and ignores the value, so callers get no signal that a variable
        // went unused.
        return true;
    }
}
