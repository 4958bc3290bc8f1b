/*
 * mapBindings fills an 8-slot array from the root in slot 0 and the seven ids in the table. The
 * private constructor casts slots 1 to 7 into the parent's fields and keeps slot 0 locally.
 * invalidateAll then sets one dirty bit, which executeBindings clears without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivitySellPlanBindingImpl extends ActivitySellPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here must match the indexes cast in the constructor; for example,
        // search_options in slot 3 is read back as an EditText and label_value_filter in slot 7 as
        // a ProgressBar.
        sViewsWithIds.put(R.id.searchResultsContainer, 1);
        sViewsWithIds.put(R.id.input_layout, 2);
        sViewsWithIds.put(R.id.search_options, 3);
        sViewsWithIds.put(R.id.div_filter, 4);
        sViewsWithIds.put(R.id.filter_items, 5);
        sViewsWithIds.put(R.id.message_no_data, 6);
        sViewsWithIds.put(R.id.label_value_filter, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySellPlanBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }
    private ActivitySellPlanBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the list runs 3, 2, 7,
        // 4, 1, 5, 6.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
        );
        // The root has no id entry and sits in slot 0; its tag is cleared once mapping is done.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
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

    /**
     * Reports any variable id as set while keeping nothing, so no dirty bit changes.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {  
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
