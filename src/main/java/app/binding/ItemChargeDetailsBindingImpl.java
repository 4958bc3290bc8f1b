/*
 * mapBindings fills a 5-slot array, root in slot 0 and four ids in slots 1 to 4. The private
 * constructor casts slots 4, 1, 3, 2 into the parent's fields, then keeps slot 0 as the local
 * rootLayout. Only invalidateAll sets the dirty bit, and executeBindings clears it without writing
 * to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables that fills ItemChargeDetailsBinding with a header's views from slots 1 to 4.
 */
public class ItemChargeDetailsBindingImpl extends ItemChargeDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers are the indexes the constructor reads: labelHeader in slot 1 becomes a
        // RelativeLayout and buttonHeader in slot 4 a LinearLayout.
        sViewsWithIds.put(R.id.labelHeader, 1);
        sViewsWithIds.put(R.id.labelValue2, 2);
        sViewsWithIds.put(R.id.labelValue1, 3);
        sViewsWithIds.put(R.id.buttonHeader, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ItemChargeDetailsBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }
    private ItemChargeDetailsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Positional, so the two TextViews from slots 3 and 2 could be swapped without a compile
        // error while landing in each other's fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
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

    /**
     * Reports pending work only while the single bit is set, which is from invalidateAll until the
     * next executeBindings.
     */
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
