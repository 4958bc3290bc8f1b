/*
 * Builds the job-list binding from an inflated tree: eight child ids fill slots 1 to 8 of a 9-slot
 * array, and slot 0 holds the root RelativeLayout. The private constructor casts the slots,
 * covering two buttons, a text view, a LinearLayout, a progress indicator, a RelativeLayout, a
 * RecyclerView and another text view, and passes them to MmxJobListBinding in its parameter order.
 * No variables or observed fields exist, so the rest of the class only manages one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * ActivityMmxjoblistBindingImpl - Generated DataBindingImpl Class
 */
public class ActivityMmxjoblistBindingImpl extends MmxJobListBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot. Each slot from 1 to 8 appears once, and 8 + 1 gives the array size of 9
     * used below.
     */
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363387, 1);
        sViewsWithIds.put(2131363081, 2);
        sViewsWithIds.put(2131362120, 3);
        sViewsWithIds.put(2131363663, 4);
        sViewsWithIds.put(2131364468, 5);
        sViewsWithIds.put(2131362950, 6);
        sViewsWithIds.put(2131361974, 7);
        sViewsWithIds.put(2131361976, 8);
    }
    private final RelativeLayout rootLayout;

    public ActivityMmxjoblistBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Finds every mapped view under the root in one pass before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMmxjoblistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 8 are the two buttons and slot 2 is the progress indicator. Each cast must
        // match the real view type at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            , (CircularProgressIndicator) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's own tag is cleared so setRootTag can attach this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit signals that a rebind is pending.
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
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
