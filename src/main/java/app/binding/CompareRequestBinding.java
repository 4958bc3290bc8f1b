/*
 * Binds a layout that has no data variables. The constructor has mapBindings collect the root and
 * twenty-nine tagged child views into a thirty-slot array. It casts each child slot to its widget
 * type and passes them to ActivityCompareRequestBinding in that class's parameter order, while the
 * root stays here as mboundView0. After tagging the root it calls invalidateAll, so a rebind is
 * requested at once. executeBindings has nothing to set and only resets the dirty flag, which is
 * read and written under the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.R;

public class CompareRequestBinding extends ActivityCompareRequestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keyed by view ID, with the slot number as the value. A listed ID with no matching view in
     * the inflated layout leaves its slot null, and casting that slot then passes null to the base
     * field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 29 follow the root in slot 0, so mapBindings is given a count of 30.
        sViewsWithIds.put(R.id.request_parent, 1);
        sViewsWithIds.put(R.id.agent_status_panel, 2);
        sViewsWithIds.put(R.id.wish_status_panel, 3);
        sViewsWithIds.put(R.id.please_wait_buffer, 4);
        sViewsWithIds.put(R.id.agent_status_details_layout, 5);
        sViewsWithIds.put(R.id.duration_details_layout, 6);
        sViewsWithIds.put(R.id.agent_offline_panel, 7);
        sViewsWithIds.put(R.id.wish_offline_panel, 8);
        sViewsWithIds.put(R.id.wish_timer_layout, 9);
        sViewsWithIds.put(R.id.timer_view, 10);
        sViewsWithIds.put(R.id.agent_details_layout, 11);
        sViewsWithIds.put(R.id.wish_details_layout, 12);
        sViewsWithIds.put(R.id.diagnose_date_panel, 13);
        sViewsWithIds.put(R.id.diagnose_time_panel, 14);
        sViewsWithIds.put(R.id.file_viewer, 15);
        sViewsWithIds.put(R.id.agent_status_panel_text, 16);
        sViewsWithIds.put(R.id.wish_status_panel_text, 17);
        sViewsWithIds.put(R.id.please_wait_buffer_text, 18);
        sViewsWithIds.put(R.id.container_panel, 19);
        sViewsWithIds.put(R.id.jobs_timer_view, 20);
        sViewsWithIds.put(R.id.agent_details_panel, 21);
        sViewsWithIds.put(R.id.btnSubmit, 22);
        sViewsWithIds.put(R.id.tvGetHelp, 23);
        sViewsWithIds.put(R.id.deviceDetailsDivider, 24);
        sViewsWithIds.put(R.id.deviceDetailsLayout, 25);
        sViewsWithIds.put(R.id.tvGarmevoAmount, 26);
        sViewsWithIds.put(R.id.tvGarmevoAmountTitle, 27);
        sViewsWithIds.put(R.id.tvOriginalAmount, 28);
        sViewsWithIds.put(R.id.tvOriginalAmountTitle, 29);
    }

    /**
     * The root view from slot 0, kept here because the base constructor receives only the child
     * views.
     */
    private final RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so a new binding counts as having pending bindings even before
     * invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    public CompareRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private CompareRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in numeric order: slot 20 goes first and slot 19 third, to match
        // the base parameters. Slots 22 to 29 come last, in ascending order.
        super(bindingComponent, root,
                0, (Button) bindings[20], (Button) bindings[21], (LinearLayout) bindings[19],
                (LinearLayout) bindings[2], (LinearLayout) bindings[11], (CircularProgressIndicator) bindings[5],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[14], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[8], (RelativeLayout) bindings[4],
                (RecyclerView) bindings[18], (CircularProgressIndicator) bindings[9], (TextView) bindings[15],
                (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[6],
                (TextView) bindings[13], (TextView) bindings[10]
                , (Button) bindings[22]
                , (Button) bindings[23]
                , (View) bindings[24]
                , (LinearLayout) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[29]);

        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding so it can be looked up
        // from the root view.
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Requests the first rebind from the constructor. executeBindings runs on a later pass and
        // resets the flag to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, because 0 was passed as the local field count, so no
     * change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any ID and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
