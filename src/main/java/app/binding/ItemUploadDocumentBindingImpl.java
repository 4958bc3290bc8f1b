/*
 * Follows the same flow as the other implementations: the static table assigns slots to view ids,
 * mapBindings fills the array from the inflated tree, the private constructor casts the slots into
 * the base class, and a lock-guarded long tracks pending rebinds. The first ten table keys are
 * numeric literals and the last five are R.id constants; both kinds serve only as keys in the same
 * table. executeBindings writes nothing to the views and only clears the dirty state that
 * invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.R;

/**
 * Data binding with no variables for a layout of fifteen mapped views under a LinearLayout root.
 */
public class ItemUploadDocumentBindingImpl extends ItemUploadDocumentBinding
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
        // Indices 1 to 15 must match the bindings[] positions cast in the private constructor;
        // index 0 is the root.
        viewIdMap.put(2131363444, 1);
        viewIdMap.put(2131363355, 2);
        viewIdMap.put(2131363306, 3);
        viewIdMap.put(2131362651, 4);
        viewIdMap.put(2131364006, 5);
        viewIdMap.put(2131362650, 6);
        viewIdMap.put(2131363081, 7);
        viewIdMap.put(2131362674, 8);
        viewIdMap.put(2131364200, 9);
        viewIdMap.put(2131362215, 10);
        // These five keys come from R.id rather than literal numbers; slots 11 to 15 are cast to
        // ImageView, TextView, ImageView and two LinearLayouts.
        viewIdMap.put(R.id.clearIcon, 11);
        viewIdMap.put(R.id.counterText, 12);
        viewIdMap.put(R.id.menuIcon, 13);
        viewIdMap.put(R.id.middleLayout, 14);
        viewIdMap.put(R.id.topLayout, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ItemUploadDocumentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 16 is the array size: the root at index 0 plus fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }
    private ItemUploadDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The casts run in the base constructor's order: slots 10, 6, 4 and 8 first, then slot 7
        // as the progress indicator, slots 3, 2 and 1 as RelativeLayouts, slots 5 and 9 as texts,
        // and slots 11 to 15 in table order.
        super(bindingComponent, root, 0
                , (EditText) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (CircularProgressIndicator) bindings[7]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared before setRootTag places this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until executeBindings runs once.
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
        // Returns true for every id and keeps nothing.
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
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }

    // Non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
