/*
 * mapBindings fills a 4-slot array from the root in slot 0 and three ids in slots 1 to 3, and the
 * private constructor casts them into the parent's fields. The layout binds no data, so a bind
 * pass only clears the dirty bit invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGsxReservationsBindingImpl extends FragmentGsxReservationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots tie ids to casts in the constructor: channelListContainer in slot 1 is read as a
        // TextView, fragmentChannelList in slot 2 as a RecyclerView.
        sViewsWithIds.put(R.id.channelListContainer, 1);
        sViewsWithIds.put(R.id.fragmentChannelList, 2);
        sViewsWithIds.put(R.id.message_no_data, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentGsxReservationsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , sIncludes, sViewsWithIds));
    }
    private FragmentGsxReservationsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passed in parent order, slots 2, 3, 1; a mismatch between a view's real type and its
        // cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // The root tag is set before invalidateAll, which goes last so the rebind sees every field
        // set.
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
     * Any id is reported as set, and no dirty bit changes.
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
