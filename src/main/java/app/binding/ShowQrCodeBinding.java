/*
 * Data binding for a QR code screen layout with a LinearLayout root, an ImageView, an inner
 * LinearLayout, a CircularProgressIndicator and a TextView. The root stays private while the other
 * four are cast and passed to the base class. Binding has nothing to set and only resets the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ShowQrCodeBinding extends ActivityShowQrCodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(2131364162, 1);
        sViewsWithIds.put(2131362689, 2);
        sViewsWithIds.put(2131362837, 3);
        sViewsWithIds.put(2131363081, 4);
    }

    public ShowQrCodeBinding(DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private ShowQrCodeBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The base order is slots 2, 3, 4 and then 1; slot 4 must be a Material
        // CircularProgressIndicator or the cast throws.
        super(component, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[3], (CircularProgressIndicator) bindings[4], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so the lock is not held while
        // scheduling.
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
        // With no variables, any id returns true and nothing changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
