/*
 * Fills a RecyclerListBinding from an inflated tree. Three child ids take slots 1 to 3 of a 4-slot
 * array, and slot 0 holds the root RelativeLayout. The private constructor passes slot 3 as the
 * back button, slot 2 as the item list and slot 1 as the empty text. As in the other bindings, no
 * variables are bound, so the lifecycle only sets and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ActivityUploadDeviceImagesBindingImpl - Generated DataBindingImpl Class
 */
public class ActivityUploadDeviceImagesBindingImpl extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        // Each slot from 1 to 3 is used once, and 3 + 1 gives the array size of 4 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364420, 1);
        sViewsWithIds.put(2131363648, 2);
        sViewsWithIds.put(2131361953, 3);
    }
    private final RelativeLayout rootLayout;

    public ActivityUploadDeviceImagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityUploadDeviceImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows RecyclerListBinding's constructor: button, RecyclerView, then TextView.
        // This reverses the slot order.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests a rebind only after all views are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
