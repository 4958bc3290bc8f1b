/*
 * Binds a print preview screen to the fields of ActivityPrintWebViewBinding: a WebView, two
 * buttons, three image buttons and a RelativeLayout, under a RelativeLayout root. mapBindings
 * reads the view tree into an eight-slot array, matching ids through idToIndex. The private
 * constructor then casts each slot and forwards them. With no variables bound, the binding's only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrintWebViewBinding extends ActivityPrintWebViewBinding  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        PrintWebViewBinding.idToIndex.put(2131364730, 1);
        PrintWebViewBinding.idToIndex.put(2131362597, 2);
        PrintWebViewBinding.idToIndex.put(2131362594, 3);
        PrintWebViewBinding.idToIndex.put(2131362596, 4);
        PrintWebViewBinding.idToIndex.put(2131362949, 5);
        PrintWebViewBinding.idToIndex.put(2131362013, 6);
        PrintWebViewBinding.idToIndex.put(2131362036, 7);
    }
    
    public PrintWebViewBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, PrintWebViewBinding.includedLayouts, PrintWebViewBinding.idToIndex));
    }
    
    private PrintWebViewBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The WebView sits in slot 1 but is the last argument. The three image buttons are slots
        // 3, 4 and 2, in that order.
        super(dataBindingComponent, view, 0, (Button)array[6], (Button)array[7], (ImageButton)array[3], (ImageButton)array[4], (ImageButton)array[2], (RelativeLayout)array[5], (WebView)array[1]);
        (this.rootLayout = (RelativeLayout)array[0]).setTag(null);
        // Clearing the root's tag first and then calling setRootTag ties this binding to the
        // inflated view.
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
