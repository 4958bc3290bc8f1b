/*
 * Concrete binding with no variables for a list-row layout of twelve mapped views plus its
 * RelativeLayout root. Unlike the other implementations here, the root from slot 0 goes to the
 * base constructor along with the mapped views, and this class declares no root field of its own.
 * It clears the tag through rootLayout, a field it inherits. Rebind state is a single lock-guarded
 * long that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemPayjustTransactionHistoryBindingImpl extends ItemPayjustTransactionHistoryBinding
{

    @Nullable
    private static final IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;
    static
    {
        includedLayouts = null;
        // View id -> index in the mapped bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363556, 1);
        viewIdMap.put(2131363573, 2);
        viewIdMap.put(2131364545, 3);
        viewIdMap.put(2131364591, 4);
        viewIdMap.put(2131362971, 5);
        viewIdMap.put(2131364525, 6);
        viewIdMap.put(2131364513, 7);
        viewIdMap.put(2131364345, 8);
        viewIdMap.put(2131364369, 9);
        viewIdMap.put(2131364367, 10);
        viewIdMap.put(2131364430, 11);
        viewIdMap.put(2131364442, 12);
    }

    public ItemPayjustTransactionHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Thirteen slots: the root at 0 and the twelve table entries at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private ItemPayjustTransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 0 is passed as the fourth view argument, cast to RelativeLayout; the rest follow
        // the base constructor's order, for example slots 8, 10 and 9 for the first three texts.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // rootLayout is not declared in this class, so this line uses the field inherited from the
        // base class.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }


    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            mDirtyFlags = 0;
        }
    }

    // Non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
