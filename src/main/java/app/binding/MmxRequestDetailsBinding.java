/*
 * Binds a detail screen rooted at a LinearLayout with 58 identified descendants. The public
 * constructor has mapBindings fill 59 slots keyed by the resource ids in sViewsWithIds. The
 * private constructor casts those slots into ActivityMmxRequestDetailsBinding's long parameter
 * list, which mixes platform widgets with CircularProgressIndicator, RequestActionView and
 * VerticalSwipeRefresh instances. After construction the only state is a dirty flag under the
 * instance lock; invalidateAll sets it and executeBindings clears it, because the layout has no
 * variables or observable fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.alrelio.threesixty.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

public class MmxRequestDetailsBinding extends ActivityMmxRequestDetailsBinding {

    /**
     * No included layouts, so every slot is a direct view of this hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource id to slot index and is filled by the static block before any instance exists.
     * SparseIntArray.put replaces a repeated key, which would leave the earlier slot empty.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the LinearLayout root.
     */
    private final LinearLayout mboundView0;

    public MmxRequestDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 59 is the root slot plus slots 1 to 58 from the static block. Adding a view needs a new
        // map entry, a larger count and a new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    /**
     * The first ImageView parameter takes slot 58, the view registered under R.id.track_button.
     * The six RequestActionView parameters come from slots 18 to 23, the CircularProgressIndicator
     * from slot 57, the VerticalSwipeRefresh from slot 5 and the ScrollView from slot 6, so those
     * views must be exactly these classes in the layout.
     */
    private MmxRequestDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows ActivityMmxRequestDetailsBinding's parameter order, not slot order; for example, slots 1,
        // 11 and 4 fill the first three ImageView parameters. Many neighbouring parameters share a
        // type, so a misplaced slot compiles and binds the wrong view, and a wrong cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[58], (ImageView) bindings[11], (ImageView) bindings[4], (LinearLayout) bindings[16], (LinearLayout) bindings[50], (LinearLayout) bindings[52], (LinearLayout) bindings[28], (LinearLayout) bindings[24], (LinearLayout) bindings[26], (LinearLayout) bindings[39], (LinearLayout) bindings[54], (LinearLayout) bindings[56], (LinearLayout) bindings[48], (LinearLayout) bindings[46], (LinearLayout) bindings[30], (LinearLayout) bindings[37], (CircularProgressIndicator) bindings[57], (RequestActionView) bindings[23], (RelativeLayout) bindings[7], (LinearLayout) bindings[8], (RequestActionView) bindings[18], (RequestActionView) bindings[19], (RelativeLayout) bindings[40], (RelativeLayout) bindings[43], (RequestActionView) bindings[22], (RelativeLayout) bindings[12], (LinearLayout) bindings[14], (RequestActionView) bindings[21], (RequestActionView) bindings[20], (RelativeLayout) bindings[31], (RelativeLayout) bindings[34], (VerticalSwipeRefresh) bindings[5], (ScrollView) bindings[6], (TextView) bindings[10], (TextView) bindings[51], (TextView) bindings[53], (TextView) bindings[9], (TextView) bindings[29], (TextView) bindings[25], (TextView) bindings[27], (TextView) bindings[3], (TextView) bindings[42], (TextView) bindings[45], (TextView) bindings[41], (TextView) bindings[44], (TextView) bindings[55], (TextView) bindings[49], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[47], (TextView) bindings[2], (TextView) bindings[33], (TextView) bindings[32], (TextView) bindings[36], (TextView) bindings[35], (TextView) bindings[38], (View) bindings[17]);
        // The cast fails unless the layout's root is a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock and schedules a pass rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, reports work pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets all bits; there are no expressions to push into the views.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Slots 1 to 57 are keyed by literal resource ids, and slot 58 by R.id.track_button. A key
        // that no view in the hierarchy carries leaves its slot null, and that null reaches the
        // parent constructor.
        sViewsWithIds.put(2131362631, 1);
        sViewsWithIds.put(2131364169, 2);
        sViewsWithIds.put(2131363983, 3);
        sViewsWithIds.put(2131362683, 4);
        sViewsWithIds.put(2131363780, 5);
        sViewsWithIds.put(2131363806, 6);
        sViewsWithIds.put(2131363338, 7);
        sViewsWithIds.put(2131363339, 8);
        sViewsWithIds.put(2131363957, 9);
        sViewsWithIds.put(2131363883, 10);
        sViewsWithIds.put(2131362646, 11);
        sViewsWithIds.put(2131363395, 12);
        sViewsWithIds.put(2131364092, 13);
        sViewsWithIds.put(2131363396, 14);
        sViewsWithIds.put(2131364091, 15);
        sViewsWithIds.put(2131362758, 16);
        sViewsWithIds.put(2131364681, 17);
        sViewsWithIds.put(2131363342, 18);
        sViewsWithIds.put(2131363362, 19);
        sViewsWithIds.put(2131363440, 20);
        sViewsWithIds.put(2131363401, 21);
        sViewsWithIds.put(2131363386, 22);
        sViewsWithIds.put(2131363304, 23);
        sViewsWithIds.put(2131362792, 24);
        sViewsWithIds.put(2131363963, 25);
        sViewsWithIds.put(2131362793, 26);
        sViewsWithIds.put(2131363964, 27);
        sViewsWithIds.put(2131362791, 28);
        sViewsWithIds.put(2131363962, 29);
        sViewsWithIds.put(2131362929, 30);
        sViewsWithIds.put(2131363460, 31);
        sViewsWithIds.put(2131364659, 32);
        sViewsWithIds.put(2131364310, 33);
        sViewsWithIds.put(2131363461, 34);
        sViewsWithIds.put(2131364660, 35);
        sViewsWithIds.put(2131364311, 36);
        sViewsWithIds.put(2131362934, 37);
        sViewsWithIds.put(2131364315, 38);
        sViewsWithIds.put(2131362826, 39);
        sViewsWithIds.put(2131363372, 40);
        sViewsWithIds.put(2131364427, 41);
        sViewsWithIds.put(2131364047, 42);
        sViewsWithIds.put(2131363373, 43);
        sViewsWithIds.put(2131364428, 44);
        sViewsWithIds.put(2131364048, 45);
        sViewsWithIds.put(2131362870, 46);
        sViewsWithIds.put(2131364147, 47);
        sViewsWithIds.put(2131362848, 48);
        sViewsWithIds.put(2131364085, 49);
        sViewsWithIds.put(2131362772, 50);
        sViewsWithIds.put(2131363918, 51);
        sViewsWithIds.put(2131362784, 52);
        sViewsWithIds.put(2131363956, 53);
        sViewsWithIds.put(2131362836, 54);
        sViewsWithIds.put(2131364074, 55);
        sViewsWithIds.put(2131362837, 56);
        sViewsWithIds.put(2131363081, 57);
        sViewsWithIds.put(R.id.track_button, 58);
    }
}
