/*
 * Binds one layout's views to the base class fields, with no variables or observables. The public
 * constructor has mapBindings collect thirty-one slots from the view tree. The private constructor
 * casts them, including a Material CircularProgressIndicator and RequestActionView instances, into
 * the base constructor's parameter order, with slot 0 as the root. A lock-guarded dirtyFlags word
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.R;

public class ActivityTokenCustomerDetailsBindingImpl extends ActivityTokenCustomerDetailsBinding {
    /**
     * No included layouts, so mapBindings is given null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Keys are view IDs and values are bindings slots 1 to 30, with slot 0 for the root.
        sViewsWithIds.put(2131363806, 1);
        sViewsWithIds.put(2131363533, 2);
        sViewsWithIds.put(2131363499, 3);
        sViewsWithIds.put(2131364088, 4);
        sViewsWithIds.put(2131364452, 5);
        sViewsWithIds.put(2131364451, 6);
        sViewsWithIds.put(2131364612, 7);
        sViewsWithIds.put(2131364610, 8);
        sViewsWithIds.put(2131362937, 9);
        sViewsWithIds.put(2131364681, 10);
        sViewsWithIds.put(2131363397, 11);
        sViewsWithIds.put(2131363315, 12);
        sViewsWithIds.put(2131363331, 13);
        sViewsWithIds.put(2131363330, 14);
        sViewsWithIds.put(2131363578, 15);
        sViewsWithIds.put(2131364554, 16);
        sViewsWithIds.put(2131363955, 17);
        sViewsWithIds.put(2131363672, 18);
        sViewsWithIds.put(2131364472, 19);
        sViewsWithIds.put(2131363577, 20);
        sViewsWithIds.put(2131363291, 21);
        sViewsWithIds.put(R.id.actionView, 22);
        sViewsWithIds.put(R.id.appointmentActionView, 23);
        sViewsWithIds.put(R.id.consumerDetailsView, 24);
        sViewsWithIds.put(R.id.consumerNameText, 25);
        sViewsWithIds.put(R.id.defaultActionView, 26);
        sViewsWithIds.put(R.id.emptyView, 27);
        sViewsWithIds.put(R.id.loadMoreView, 28);
        sViewsWithIds.put(R.id.mobileNoText, 29);
        sViewsWithIds.put(R.id.tokenText, 30);
    }

    /**
     * The RelativeLayout at slot 0, the root of the mapped tree.
     */
    private final RelativeLayout rootLayout;

    /**
     * All bits set, so hasPendingBindings is true before the constructor's invalidateAll replaces
     * it with 1.
     */
    private long dirtyFlags = -1L;

    public ActivityTokenCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 31 slots: the root plus thirty IDs. Any new table entry needs this raised by one.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActivityTokenCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 11, 12, 13, 14, 17 and 20 are each passed twice, once with a specific type and
        // once as View, so two base fields refer to the same view. Slots 12, 13 and 14 must be
        // RequestActionView and slot 21 a CircularProgressIndicator, or the cast throws here. The
        // 0 means no observable fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (CircularProgressIndicator) bindings[21]
                , (RequestActionView) bindings[12]
                , (RequestActionView) bindings[14]
                , (RequestActionView) bindings[13]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RequestActionView) bindings[11]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[15]
                , (RecyclerView) bindings[18]
                , (ScrollView) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                , (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (View) bindings[10]
                , (View) bindings[17]
                , (View) bindings[14]
                , (View) bindings[12]
                , (TextView) bindings[25]
                , (View) bindings[11]
                , (View) bindings[20]
                , (View) bindings[13]
                , (TextView) bindings[29]
                , (TextView) bindings[30]);

        this.rootLayout = (RelativeLayout) bindings[0];

        // Removes the mapping tag from the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings has cleared the flag after the latest invalidateAll.
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
