/*
 * Binds a RelativeLayout-rooted screen into ActivityMmxconsignmentBinding: a circular progress
 * indicator, a RelativeLayout, a RecyclerView and a TextView, with no data variables. mapBindings
 * fills a five-slot array from sViewsWithIds, and the constructor casts each slot to its widget
 * type in superclass parameter order. invalidateAll then schedules a pass in which executeBindings
 * only resets the dirty flag, so hasPendingBindings returns false after it.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMmxconsignmentBindingImpl extends ActivityMmxconsignmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry maps a view id to its slot, 1 to 4. Slot 0 is left for the root layout.
        sViewsWithIds.put(2131363387, 1);
        sViewsWithIds.put(2131363081, 2);
        sViewsWithIds.put(2131363645, 3);
        sViewsWithIds.put(2131364468, 4);
    }
        @NonNull
        private final RelativeLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     * executeBindings resets the value to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityMmxconsignmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMmxconsignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root RelativeLayout. Its mapping tag is cleared right after it is stored.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
