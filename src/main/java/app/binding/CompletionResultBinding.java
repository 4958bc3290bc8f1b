/*
 * Binds a completion result layout to the fields of CompletionResultBaseBinding: a button, two
 * images, two relative layouts, a view and two text views. mapBindings fills an eight-slot array
 * from the view tree, placing id-matched views by idToIndex and the root in slot 0. The private
 * constructor passes the slots to the base class. The binding has no variables, so executeBindings
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CompletionResultBinding extends CompletionResultBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        // Seven ids fill slots 1 through 7, which together with the root give the size 8 passed to
        // mapBindings.
        CompletionResultBinding.idToIndex.put(2131363828, 1);
        CompletionResultBinding.idToIndex.put(2131364256, 2);
        CompletionResultBinding.idToIndex.put(2131362643, 3);
        CompletionResultBinding.idToIndex.put(2131363859, 4);
        CompletionResultBinding.idToIndex.put(2131364181, 5);
        CompletionResultBinding.idToIndex.put(2131362656, 6);
        CompletionResultBinding.idToIndex.put(2131361931, 7);
    }
    
    public CompletionResultBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, CompletionResultBinding.includedLayouts, CompletionResultBinding.idToIndex));
    }
    
    private CompletionResultBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (Button)array[7], (ImageView)array[3], (ImageView)array[6], (RelativeLayout)array[0], (RelativeLayout)array[1], (View)array[4], (TextView)array[5], (TextView)array[2]);
        // rootLayout is the field the base class filled from slot 0. Its tag is cleared before
        // setRootTag ties this binding to the view.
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
