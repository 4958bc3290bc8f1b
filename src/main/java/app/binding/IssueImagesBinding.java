/*
 * Binds an issue images screen to the fields of databinding.ActivityIssueImagesBinding: a
 * RecyclerView, a button and a view under a RelativeLayout root. mapBindings fills a four-slot
 * array by id through idToIndex, and the private constructor passes the slots up. invalidateAll
 * then queues a first rebind pass, which only resets the dirty flag because no variables are
 * bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class IssueImagesBinding extends databinding.ActivityIssueImagesBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        IssueImagesBinding.idToIndex.put(2131364687, 1);
        IssueImagesBinding.idToIndex.put(2131363661, 2);
        IssueImagesBinding.idToIndex.put(2131361996, 3);
    }
    
    public IssueImagesBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, IssueImagesBinding.includedLayouts, IssueImagesBinding.idToIndex));
    }
    
    private IssueImagesBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 0, the root, goes first and is cast to RelativeLayout. Slots 3, 2 and 1 follow as
        // Button, RecyclerView and View. A layout with other view classes at those ids throws
        // ClassCastException.
        super(dataBindingComponent, view, 0, (RelativeLayout)array[0], (Button)array[3], (RecyclerView)array[2], (View)array[1]);
        this.rootLayout.setTag(null);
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
