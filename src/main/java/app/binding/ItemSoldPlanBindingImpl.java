/*
 * Concrete binding for a sold-plan row. The static map assigns eleven view ids to slots 1 to 11 of
 * a twelve-entry array, mapBindings fills that array from the inflated root, and the private
 * constructor casts the slots into the parent binding's fields. The layout has no variables,
 * observed fields or includes. Its single dirty bit, 0x1, therefore only records that a bind is
 * pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

public class ItemSoldPlanBindingImpl extends ItemSoldPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is kept for the root and the ids take 1 through 11, which is why mapBindings is
        // asked for 12 entries.
        viewIdMap.put(R.id.left_space, 1);
        viewIdMap.put(R.id.tv4, 2);
        viewIdMap.put(R.id.save_view, 3);
        viewIdMap.put(R.id.tv6, 4);
        viewIdMap.put(R.id.tv7, 5);
        viewIdMap.put(R.id.tv10, 6);
        viewIdMap.put(R.id.tv11, 7);
        viewIdMap.put(R.id.tv12, 8);
        viewIdMap.put(R.id.tv13, 9);
        viewIdMap.put(R.id.tv14, 10);
        viewIdMap.put(R.id.right_space, 11);
    }
    @NonNull
    private final RelativeLayout root;

    public ItemSoldPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private ItemSoldPlanBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts are positional, so the
        // slot order here must match the parent constructor's parameter order.
        super(bindingComponent, root0, 0,
                (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Root taken from slot 0; its tag is cleared after mapping, and setRootTag ties root0 to
        // this binding.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, 0x1, means a full bind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, since there are no expressions to
            // evaluate.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
