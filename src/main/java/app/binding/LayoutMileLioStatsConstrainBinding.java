/*
 * Binds the airtime, data and composite statistics layout. The static map assigns 42 view ids to
 * slots 1 to 42. mapBindings fills a 43-slot array from the inflated tree, with the root in slot
 * 0. The private constructor casts every slot to its widget type and passes them to the parent
 * constructor in its parameter order. That order is unrelated to slot order. Because no variables
 * or observable fields exist, the dirty flag set by invalidateAll is the only state, and
 * executeBindings just clears it.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class LayoutMileLioStatsConstrainBinding extends MileLioStatsBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Starts nonzero, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each id maps to one slot. Adding a view means adding an entry here with the next free
        // slot, raising the count passed to mapBindings, and adding a cast below.
        viewIdToIndex.put(R.id.airtimeContainer, 1);
        viewIdToIndex.put(R.id.dailyAirtime, 2);
        viewIdToIndex.put(R.id.monthlyAirtimeProg, 3);
        viewIdToIndex.put(R.id.monthlyAirtimeText, 4);
        viewIdToIndex.put(R.id.daily, 5);
        viewIdToIndex.put(R.id.airtimeAmtDay, 6);
        viewIdToIndex.put(R.id.summaryContainer, 7);
        viewIdToIndex.put(R.id.compositeDropDown, 8);
        viewIdToIndex.put(R.id.monthlyCompositeProg, 9);
        viewIdToIndex.put(R.id.dailyCompositeText, 10);
        viewIdToIndex.put(R.id.monthlyCompositeText, 11);
        viewIdToIndex.put(R.id.monthly, 12);
        viewIdToIndex.put(R.id.monthlyText, 13);
        viewIdToIndex.put(R.id.airtimeDropDown, 14);
        viewIdToIndex.put(R.id.dataDropDown, 15);
        viewIdToIndex.put(R.id.dailyAirtimeProg, 16);
        viewIdToIndex.put(R.id.dailyAirtimeText, 17);
        viewIdToIndex.put(R.id.monthlyAirtime, 18);
        viewIdToIndex.put(R.id.dailyAirtimeAmt, 19);
        viewIdToIndex.put(R.id.daysLeftToDate, 20);
        viewIdToIndex.put(R.id.monthlyAirtimeAmt, 21);
        viewIdToIndex.put(R.id.dailyAirtimeForecast, 22);
        viewIdToIndex.put(R.id.monthlyAirtimeForecast, 23);
        viewIdToIndex.put(R.id.monthlyAirtimeLimit, 24);
        viewIdToIndex.put(R.id.dailyAirtimeLimit, 25);
        viewIdToIndex.put(R.id.monthlyAirtimeAmtLeft, 26);
        viewIdToIndex.put(R.id.day, 27);
        viewIdToIndex.put(R.id.dailyAirtimeAmtLeft, 28);
        viewIdToIndex.put(R.id.dailyTitle, 29);
        viewIdToIndex.put(R.id.dataContainer, 30);
        viewIdToIndex.put(R.id.compositeContainer, 31);
        viewIdToIndex.put(R.id.dataPb, 32);
        viewIdToIndex.put(R.id.voicePb, 33);
        viewIdToIndex.put(R.id.smsPb, 34);
        viewIdToIndex.put(R.id.dailyCompositeAmtLeft, 35);
        viewIdToIndex.put(R.id.monthlyDataForecast, 36);
        viewIdToIndex.put(R.id.monthlyDataLimit, 37);
        viewIdToIndex.put(R.id.dataContainerCollapsed, 38);
        viewIdToIndex.put(R.id.dailyCompositePb, 39);
        viewIdToIndex.put(R.id.dailyCompositeAmt, 40);
        viewIdToIndex.put(R.id.monthlyDataAmt, 41);
        viewIdToIndex.put(R.id.monthlyDataAmtLeft, 42);
    }

    public LayoutMileLioStatsConstrainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the root slot plus slots 1 to 42. The count must exceed the largest slot in the
        // map, or that slot's index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includedLayouts, viewIdToIndex));
    }

    private LayoutMileLioStatsConstrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, voicePb from slot 33 is cast to ImageView and passed first, and
        // airtimeContainer from slot 1 is cast to LinearLayout ninth. Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[33], (ImageView) bindings[19], (ImageView) bindings[26], (ImageView) bindings[12], (ImageView) bindings[5], (ImageView) bindings[40], (LinearLayout) bindings[36], (LinearLayout) bindings[22], (LinearLayout) bindings[1], (LinearLayout) bindings[29], (LinearLayout) bindings[15], (LinearLayout) bindings[8], (CircularProgressIndicator) bindings[7], (CircularProgressIndicator) bindings[35], (CircularProgressIndicator) bindings[21], (RelativeLayout) bindings[30], (RelativeLayout) bindings[31], (RelativeLayout) bindings[37], (RelativeLayout) bindings[16], (RelativeLayout) bindings[17], (RelativeLayout) bindings[23], (RelativeLayout) bindings[24], (RelativeLayout) bindings[9], (RelativeLayout) bindings[10], (RelativeLayout) bindings[3], (RelativeLayout) bindings[2], (RelativeLayout) bindings[38], (CircularProgressIndicator) bindings[14], (CircularProgressIndicator) bindings[28], (CircularProgressIndicator) bindings[42], (TextView) bindings[32], (TextView) bindings[34], (TextView) bindings[39], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[25], (TextView) bindings[27], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[41]);
        // Slot 0 is the root view itself, expected to be a RelativeLayout.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Must come last, after the root tag is set, so the scheduled rebind runs against a fully
        // built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset happens under the same lock as invalidateAll, so a flag set during the
            // pass is not lost mid-update.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True is returned for any variable id, and no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is tracked, so false is the only outcome.
        return false;
    }
}
