/*
 * Concrete binding with no variables for a row layout of five mapped views, four texts and one
 * LinearLayout, under a LinearLayout root. mapBindings fills a six-slot array using the static id
 * table, and the private constructor casts the slots into the base fields. A lock-guarded long
 * tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemDeviceDetailsBindingImpl extends ItemDeviceDetailsBinding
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
        viewIdMap.put(2131363978, 1);
        viewIdMap.put(2131363983, 2);
        viewIdMap.put(2131363980, 3);
        viewIdMap.put(2131363979, 4);
        viewIdMap.put(2131362786, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ItemDeviceDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Six slots: the root at 0 and the five table entries at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private ItemDeviceDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The LinearLayout from slot 5 is passed first, before the texts from slots 1, 4, 3 and 2,
        // matching the base constructor's order.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared first, and then setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id without storing it, since the layout declares no variables.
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
