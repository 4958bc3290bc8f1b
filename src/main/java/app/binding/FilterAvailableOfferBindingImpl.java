/*
 * Maps a NestedScrollView root and ten id-mapped views into FilterAvailableOfferBinding, then
 * schedules one binding pass. With no variables and no observed fields, the dirty flag only
 * records that the pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FilterAvailableOfferBindingImpl extends FilterAvailableOfferBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Ten ids fill slots 1 to 10, and the root at slot 0 brings the total to the 11 passed to
        // mapBindings. put replaces an existing key, so repeating an id would leave only its later
        // slot.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131364256, 1);
        viewsWithIds.put(2131364238, 2);
        viewsWithIds.put(2131362182, 3);
        viewsWithIds.put(2131362853, 4);
        viewsWithIds.put(2131363692, 5);
        viewsWithIds.put(2131363703, 6);
        viewsWithIds.put(2131362181, 7);
        viewsWithIds.put(2131362756, 8);
        viewsWithIds.put(2131361946, 9);
        viewsWithIds.put(2131361944, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FilterAvailableOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }
    /**
     * Further slot pairs: headerLayout takes slot 8 and footerLayout slot 4, primaryList slot 5
     * and secondaryList slot 6, and titleText slot 2 while messageText takes slot 1.
     */
    private FilterAvailableOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FilterAvailableOfferBinding. For example, positiveButton is slot 10, and topDivider
        // (slot 7) comes before bottomDivider (slot 3). Same-typed views can be swapped silently,
        // so keep each index paired with its field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings read from the root; setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass sees a complete
        // binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass writes no view; clearing the flag is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
