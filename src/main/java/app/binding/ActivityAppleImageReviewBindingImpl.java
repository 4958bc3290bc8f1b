/*
 * Maps a RelativeLayout root, six id-mapped views and one included toolbar layout into the
 * parent's fields, then keeps the toolbar binding in step with this one. invalidateAll,
 * hasPendingBindings and executeBindings each act on mDirtyFlags first and then on the toolbar,
 * and a change reported for local field 0 sets bit 0x1 of the same flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAppleImageReviewBindingImpl extends ActivityAppleImageReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight slots: the root at 0, the included toolbar at 1 and six id-mapped views at 2 to 7,
        // the same count that is given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0, 
            new String[] {"apple_diagnostics_toolbar"},
            new int[] {1},
            new int[] {2131558558});
        // Keys are view ids found under the root and values are their slots; put replaces an
        // existing key, so each id can claim only one slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363223, 2);
        viewsWithIds.put(2131363648, 3);
        viewsWithIds.put(2131364068, 4);
        viewsWithIds.put(2131362756, 5);
        viewsWithIds.put(2131361985, 6);
        viewsWithIds.put(2131361973, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAppleImageReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ActivityAppleImageReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field id 0, the only id onFieldChange handles;
        // the other six views are passed in the parent's field order, not slot order.
        super(bindingComponent, root, 1
            , (AppleDiagnosticsToolbarBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Attaches the included toolbar binding to this one so it is rebound as part of this
        // binding's passes.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; plain assignment also drops a pending 0x1 and
                // replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // OR keeps a 0x2 that is already pending, and returning true reports the
                        // change as one that needs a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change that arrives during the pass
            // marks the binding dirty again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flags: 0x1 included toolbar changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
