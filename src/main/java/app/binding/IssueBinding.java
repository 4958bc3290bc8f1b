/*
 * Binds the many views of the issue screen: counters, icons, buttons, containers, recyclers and
 * progress views. A static map from view id to slot lets mapBindings place each view found in the
 * inflated tree at a fixed array index. The private constructor casts every slot to its widget
 * type and passes them all to the parent constructor in its parameter order. The constructor then
 * keeps the root layout and schedules a first rebind. Since nothing is bound to variables,
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import android.widget.ProgressBar;
import com.alrelio.threesixty.R;

public class IssueBinding extends ActivityIssueBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    /**
     * Nonzero from construction, so hasPendingBindings returns true until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Each id must appear at most once and map to a slot below the array size. A view whose id
        // is not listed leaves its slot null.
        viewIdToIndex.put(R.id.carouselFragmentHelper, 1);
        viewIdToIndex.put(R.id.screen_content_container, 2);
        viewIdToIndex.put(R.id.appToolbar, 3);
        viewIdToIndex.put(R.id.issuesSummaryContainer, 4);
        viewIdToIndex.put(R.id.brokenLifeButton, 5);
        viewIdToIndex.put(R.id.brokenLifeIcon, 6);
        viewIdToIndex.put(R.id.brokenLifeCounter, 7);
        viewIdToIndex.put(R.id.thresholdButton, 8);
        viewIdToIndex.put(R.id.thresholdIcon, 9);
        viewIdToIndex.put(R.id.thresholdCounter, 10);
        viewIdToIndex.put(R.id.shockButton, 11);
        viewIdToIndex.put(R.id.shockIcon, 12);
        viewIdToIndex.put(R.id.shockCounter, 13);
        viewIdToIndex.put(R.id.undercurrentButton, 14);
        viewIdToIndex.put(R.id.undercurrentIcon, 15);
        // Slots 16 to 19 are keyed by numeric resource ids, not R.id names. A slot is filled only
        // if a view in the inflated layout carries that exact id.
        viewIdToIndex.put(2131363384, 16);
        viewIdToIndex.put(2131364034, 17);
        viewIdToIndex.put(2131363662, 18);
        viewIdToIndex.put(2131361940, 19);
        viewIdToIndex.put(R.id.attachmentsContainer, 20);
        viewIdToIndex.put(R.id.contentView, 21);
        viewIdToIndex.put(R.id.descriptionContainer, 22);
        viewIdToIndex.put(R.id.imagesButton, 23);
        viewIdToIndex.put(R.id.imagesContainer, 24);
        viewIdToIndex.put(R.id.issuesRecycler, 25);
        viewIdToIndex.put(R.id.nextButton, 26);
        viewIdToIndex.put(R.id.progressView, 27);
        viewIdToIndex.put(R.id.speakButton, 28);
        viewIdToIndex.put(R.id.writeIssueButton, 29);
    }

    public IssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots: the root plus indices 1 to 29. The count must exceed the largest index in the
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdToIndex));
    }

    private IssueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor's parameter order decides the argument order. For example, slot
        // 19 is cast to Button and passed first, and slot 9 is cast to ImageView and passed
        // second. Changing the map means updating these indices and casts together.
        super(bindingComponent, root, 0, (Button) bindings[19], (ImageView) bindings[9], (ImageView) bindings[13], (ImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[7], (ImageView) bindings[5], (LinearLayout) bindings[3], (CircularProgressIndicator) bindings[2], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (RelativeLayout) bindings[16], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (RecyclerView) bindings[18], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[17], (TextView) bindings[6], (LinearLayout) bindings[20], (View) bindings[21], (LinearLayout) bindings[22], (Button) bindings[23], (LinearLayout) bindings[24], (RecyclerView) bindings[25], (Button) bindings[26], (ProgressBar) bindings[27], (Button) bindings[28], (Button) bindings[29]);
        // Slot 0 is always the root view that mapBindings was given, here expected to be a
        // RelativeLayout.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock matches the other flag accesses, so a concurrent invalidateAll cannot
        // interleave with the reset.
        synchronized (this) {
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
        // Returns true for any variable id, although no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }
}
