/*
 * Binds an order-details screen whose root is a RelativeLayout. A static table maps 63 view ids to
 * slots in an array, the library's mapBindings fills that array from the inflated tree, and the
 * private constructor passes each slot, cast to its widget type, to the base class. There are no
 * variables or observables, so the dirty flag only records that a bind pass is pending.
 * invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, always under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {

    /**
     * No included layouts are registered, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots 1 to 63 in the bindings array, with slot 0 kept
        // for the root. If an id were put twice, SparseIntArray keeps only the later slot and the
        // earlier slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364485, 1);
        sViewsWithIds.put(2131364678, 2);
        sViewsWithIds.put(2131363566, 3);
        sViewsWithIds.put(2131364531, 4);
        sViewsWithIds.put(2131363560, 5);
        sViewsWithIds.put(2131363561, 6);
        sViewsWithIds.put(2131362723, 7);
        sViewsWithIds.put(2131364525, 8);
        sViewsWithIds.put(2131364524, 9);
        sViewsWithIds.put(2131364526, 10);
        sViewsWithIds.put(2131364530, 11);
        sViewsWithIds.put(2131363554, 12);
        sViewsWithIds.put(2131362722, 13);
        sViewsWithIds.put(2131364513, 14);
        sViewsWithIds.put(2131364511, 15);
        sViewsWithIds.put(2131364515, 16);
        sViewsWithIds.put(2131364699, 17);
        sViewsWithIds.put(2131363559, 18);
        sViewsWithIds.put(2131364523, 19);
        sViewsWithIds.put(2131363060, 20);
        sViewsWithIds.put(2131364597, 21);
        sViewsWithIds.put(2131364596, 22);
        sViewsWithIds.put(2131362976, 23);
        sViewsWithIds.put(2131364389, 24);
        sViewsWithIds.put(2131364387, 25);
        sViewsWithIds.put(2131364694, 26);
        sViewsWithIds.put(2131362989, 27);
        sViewsWithIds.put(2131364411, 28);
        sViewsWithIds.put(2131364410, 29);
        sViewsWithIds.put(2131364698, 30);
        sViewsWithIds.put(2131363549, 31);
        sViewsWithIds.put(2131364497, 32);
        sViewsWithIds.put(2131364635, 33);
        sViewsWithIds.put(2131364634, 34);
        sViewsWithIds.put(2131364701, 35);
        sViewsWithIds.put(2131364447, 36);
        sViewsWithIds.put(2131364446, 37);
        sViewsWithIds.put(2131364697, 38);
        sViewsWithIds.put(2131363481, 39);
        sViewsWithIds.put(2131364347, 40);
        sViewsWithIds.put(2131364334, 41);
        sViewsWithIds.put(2131364332, 42);
        sViewsWithIds.put(2131364690, 43);
        sViewsWithIds.put(2131364388, 44);
        sViewsWithIds.put(2131364386, 45);
        sViewsWithIds.put(2131364693, 46);
        sViewsWithIds.put(2131364585, 47);
        sViewsWithIds.put(2131364584, 48);
        sViewsWithIds.put(2131364700, 49);
        sViewsWithIds.put(2131364466, 50);
        sViewsWithIds.put(2131364465, 51);
        sViewsWithIds.put(2131364691, 52);
        sViewsWithIds.put(2131363498, 53);
        sViewsWithIds.put(2131364365, 54);
        sViewsWithIds.put(2131364464, 55);
        sViewsWithIds.put(2131364463, 56);
        sViewsWithIds.put(2131364696, 57);
        sViewsWithIds.put(2131364450, 58);
        sViewsWithIds.put(2131364449, 59);
        sViewsWithIds.put(2131364695, 60);
        sViewsWithIds.put(2131364396, 61);
        sViewsWithIds.put(2131364394, 62);
        sViewsWithIds.put(2131364692, 63);
    }

    /**
     * Root view from slot 0; the base class gets no reference to it, so it is held here only to
     * clear its tag.
     */
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set (-1), so a pending bind is reported even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 64 is the highest slot, 63, plus one; a view added at slot 64 would
        // need this raised with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The third argument 0 is the count of observed local fields, which matches onFieldChange
        // never reporting a change. Arguments must follow the base constructor's parameter order,
        // and each cast must match the real widget class in the layout or construction throws
        // ClassCastException; a slot whose id was not found stays null and passes through its cast
        // as null.
        super(bindingComponent, root, 0, (ImageView) bindings[13], (ImageView) bindings[7], (LinearLayout) bindings[23]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[20], (RelativeLayout) bindings[39], (RelativeLayout) bindings[53]
                , (RelativeLayout) bindings[31]
                , (RelativeLayout) bindings[12], (RelativeLayout) bindings[18], (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[3], (TextView) bindings[42], (TextView) bindings[41]
                , (TextView) bindings[40]
                , (TextView) bindings[54], (TextView) bindings[45], (TextView) bindings[25]
                , (TextView) bindings[44]
                , (TextView) bindings[24], (TextView) bindings[62], (TextView) bindings[61]
                , (TextView) bindings[29]
                , (TextView) bindings[28], (TextView) bindings[37], (TextView) bindings[36]
                , (TextView) bindings[59]
                , (TextView) bindings[58], (TextView) bindings[56], (TextView) bindings[55]
                , (TextView) bindings[51]
                , (TextView) bindings[50], (TextView) bindings[1], (TextView) bindings[32]
                , (TextView) bindings[15]
                , (TextView) bindings[14], (TextView) bindings[16], (TextView) bindings[19]
                , (TextView) bindings[9]
                , (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[48], (TextView) bindings[47], (TextView) bindings[22]
                , (TextView) bindings[21]
                , (TextView) bindings[34], (TextView) bindings[33], (View) bindings[2]
                , (View) bindings[43]
                , (View) bindings[52], (View) bindings[63], (View) bindings[46]
                , (View) bindings[26]
                , (View) bindings[60], (View) bindings[57], (View) bindings[38]
                , (View) bindings[30]
                , (View) bindings[17], (View) bindings[49], (View) bindings[35])
                ;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the inflated layout left on the root view.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, since there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling does not hold this instance's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a bind pass was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, as no variables exist here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing ever triggers a rebind through this
        // path.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag: every view reference is set once in the constructor, so there
            // is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
}
