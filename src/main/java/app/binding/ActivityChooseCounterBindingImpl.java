/*
 * Concrete binding with no variables. A static table maps three view ids to slots 1 to 3,
 * mapBindings fills a four-slot array from the inflated root, and the private constructor casts
 * each slot into a base field, with slot 0 as the root RelativeLayout. Dirty state lives in one
 * long guarded by this object's lock: invalidateAll marks it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ActivityChooseCounterBindingImpl extends ActivityChooseCounterBinding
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
        viewIdMap.put(2131363688, 1);
        viewIdMap.put(2131363004, 2);
        viewIdMap.put(2131363081, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityChooseCounterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The array size of 4 is the root at index 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ActivityChooseCounterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot order differs from table order: slot 2 is the container, slot 3 is the indicator
        // and slot 1 is the list.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (CircularProgressIndicator) bindings[3]
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings pass clears it.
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
