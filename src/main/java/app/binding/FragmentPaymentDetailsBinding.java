/*
 * Data binding for a payment details fragment layout. Its RelativeLayout root sits in slot 0 and
 * is handed to the base class along with a progress bar, a list and two text views. The layout has
 * no variables, so executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentPaymentDetailsBinding extends FragmentPaymentDetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364503, 1);
        sViewsWithIds.put(2131363698, 2);
        sViewsWithIds.put(2131363224, 3);
        sViewsWithIds.put(2131364471, 4);
    }

    public FragmentPaymentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPaymentDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No root field is kept in this class; the tag is cleared below through rootLayout, which
        // this class inherits.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ProgressBar) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base gets a local field count of 0), so no
        // change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
