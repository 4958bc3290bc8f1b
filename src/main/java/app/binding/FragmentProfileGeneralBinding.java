/*
 * Binds a profile screen layout of twelve text views under a RelativeLayout root to the fields of
 * FragmentProfileGeneralBindingBase. mapBindings scans the view tree once into a 13-slot array,
 * with the root in slot 0 and each id in idToIndex sending its view to a fixed slot. The private
 * constructor then casts the slots and passes them on. No variables or observables are bound, so
 * setVariable and onFieldChange do nothing and the dirty flag only tracks whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileGeneralBinding extends FragmentProfileGeneralBindingBase  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    /**
     * Every bit is set at construction. invalidateAll sets it to 1 and executeBindings to 0, so
     * hasPendingBindings stays true until a pass has run.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        FragmentProfileGeneralBinding.idToIndex.put(2131364225, 1);
        FragmentProfileGeneralBinding.idToIndex.put(2131364221, 2);
        FragmentProfileGeneralBinding.idToIndex.put(2131364222, 3);
        FragmentProfileGeneralBinding.idToIndex.put(2131364223, 4);
        FragmentProfileGeneralBinding.idToIndex.put(2131364220, 5);
        FragmentProfileGeneralBinding.idToIndex.put(2131364224, 6);
        FragmentProfileGeneralBinding.idToIndex.put(2131364219, 7);
        FragmentProfileGeneralBinding.idToIndex.put(2131364215, 8);
        FragmentProfileGeneralBinding.idToIndex.put(2131364216, 9);
        FragmentProfileGeneralBinding.idToIndex.put(2131364217, 10);
        FragmentProfileGeneralBinding.idToIndex.put(2131364218, 11);
        FragmentProfileGeneralBinding.idToIndex.put(2131364214, 12);
    }
    
    public FragmentProfileGeneralBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, FragmentProfileGeneralBinding.includedLayouts, FragmentProfileGeneralBinding.idToIndex));
    }
    
    private FragmentProfileGeneralBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot order does not follow argument order: slot 12 is the first TextView argument and
        // slot 1 the last. Adding a view therefore means changing both idToIndex and this argument
        // list.
        super(dataBindingComponent, view, 0, (TextView)array[12], (TextView)array[8], (TextView)array[9], (TextView)array[10], (TextView)array[11], (TextView)array[7], (TextView)array[5], (TextView)array[2], (TextView)array[3], (TextView)array[4], (TextView)array[6], (TextView)array[1]);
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
        return true;
    }
}
