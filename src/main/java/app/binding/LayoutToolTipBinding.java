/*
 * Binds a tooltip layout of one image and one text view, under a RelativeLayout root, to the
 * fields of LayoutToolTipBindingBase. mapBindings fills a three-slot array by the ids in
 * idToIndex: root in slot 0, text view in slot 1 and image in slot 2. The private constructor
 * forwards them in the base class's order, image first.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutToolTipBinding extends LayoutToolTipBindingBase  {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray idToIndex;
    /**
     * A value of -1 makes the binding pending from the start. invalidateAll sets 1 and
     * executeBindings sets 0, which is all hasPendingBindings checks.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    
    static {
        includedLayouts = null;
        idToIndex = new SparseIntArray();
        LayoutToolTipBinding.idToIndex.put(2131364613, 1);
        LayoutToolTipBinding.idToIndex.put(2131362732, 2);
    }
    
    public LayoutToolTipBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, LayoutToolTipBinding.includedLayouts, LayoutToolTipBinding.idToIndex));
    }
    
    private LayoutToolTipBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ImageView)array[2], (TextView)array[1]);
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
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
