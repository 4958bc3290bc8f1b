/*
 * Concrete binding with no variables for a screen of thirty mapped views under a RelativeLayout
 * root. The static table gives each view id a slot from 1 to 30, and mapBindings fills a
 * thirty-one-slot array from the inflated tree, with the root at slot 0. The private constructor
 * casts each slot into the base class in the base constructor's parameter order rather than slot
 * order. Dirty state is one long guarded by this object's lock: invalidateAll sets it and requests
 * a rebind, executeBindings resets it, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

public class FragmentPayJustHomeBindingImpl extends FragmentPayJustHomeBinding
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
        // The private constructor refers to these slot numbers by index, so changing a slot here
        // means changing the matching cast there.
        viewIdMap.put(2131363601, 1);
        viewIdMap.put(2131362607, 2);
        viewIdMap.put(2131364724, 3);
        viewIdMap.put(2131363723, 4);
        viewIdMap.put(2131363409, 5);
        viewIdMap.put(2131364133, 6);
        viewIdMap.put(2131363569, 7);
        viewIdMap.put(2131362273, 8);
        viewIdMap.put(2131362601, 9);
        viewIdMap.put(2131363600, 10);
        viewIdMap.put(2131364609, 11);
        viewIdMap.put(2131363054, 12);
        viewIdMap.put(2131363564, 13);
        viewIdMap.put(2131364529, 14);
        viewIdMap.put(2131364561, 15);
        viewIdMap.put(2131363296, 16);
        viewIdMap.put(2131363555, 17);
        viewIdMap.put(2131364509, 18);
        viewIdMap.put(2131364508, 19);
        viewIdMap.put(2131363788, 20);
        viewIdMap.put(2131363591, 21);
        viewIdMap.put(2131364462, 22);
        viewIdMap.put(2131364461, 23);
        viewIdMap.put(2131363787, 24);
        viewIdMap.put(2131364486, 25);
        viewIdMap.put(2131363584, 26);
        viewIdMap.put(2131363611, 27);
        viewIdMap.put(2131363522, 28);
        viewIdMap.put(2131362610, 29);
        viewIdMap.put(2131362295, 30);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentPayJustHomeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 31 is the array size: slot 0 for the root plus slots 1 to 30 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, includedLayouts, viewIdMap));
    }
    private FragmentPayJustHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Casts follow the base constructor's parameters, so slots appear out of order; for
        // example, the first view argument is slot 8 cast to EditText and the last is slot 3 cast
        // to VerticalSwipeRefresh.
        super(bindingComponent, root, 0
                , (EditText) bindings[8]
                , (ImageView) bindings[30]
                , (ImageButton) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[29]
                , (LinearLayout) bindings[12]
                , (CircularProgressIndicator) bindings[16]
                , (RequestActionView) bindings[28]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[7]
                , (RequestActionView) bindings[26]
                , (RelativeLayout) bindings[21]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[1]
                , (RequestActionView) bindings[27]
                , (ScrollView) bindings[4]
                , (CircularProgressIndicator) bindings[24]
                , (CircularProgressIndicator) bindings[20]
                , (TextView) bindings[23]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[11]
                , (VerticalSwipeRefresh) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so hasPendingBindings reports true until the first executeBindings pass.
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
        // No variables exist here, so any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observed fields are bound, so no field change ever marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings()
    {
        synchronized(this)
        {
            // Nothing is written to views here; a pass only clears the flags, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    // Non-zero while a rebind is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
