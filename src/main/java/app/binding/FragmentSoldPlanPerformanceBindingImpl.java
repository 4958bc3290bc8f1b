/*
 * Binds a RelativeLayout-rooted fragment layout that embeds one included layout, a
 * MileLioStatsBinding, and keeps that child in step with the parent. mapBindings builds 27 slots,
 * using sIncludes for the include and sViewsWithIds for views found by id. The constructor
 * registers the child both as a contained binding and as observed local field 0. Invalidation,
 * pending checks, the lifecycle owner and each binding pass are all forwarded to the child. A
 * change the child reports sets bit 0x1 of mDirtyFlags, so the parent is rebound as well.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSoldPlanPerformanceBindingImpl extends FragmentSoldPlanPerformanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The include sits inside slot 1. The named layout is bound into slot 2, with the int
        // array giving its layout resource id. That is why slot 2 is later cast to
        // MileLioStatsBinding rather than to a view.
        sIncludes.setIncludes(1, new String[]{"layout_plan_sales_stats_constrain"}, new int[]{2}, new int[]{2131558816});
    }

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 3 to 26. Slots 0 to 2 are the root, the include's parent and the
        // include itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363601, 3);
        sViewsWithIds.put(2131362607, 4);
        sViewsWithIds.put(2131364724, 5);
        sViewsWithIds.put(2131363723, 6);
        sViewsWithIds.put(2131363366, 7);
        sViewsWithIds.put(2131363409, 8);
        sViewsWithIds.put(2131364133, 9);
        sViewsWithIds.put(2131363569, 10);
        sViewsWithIds.put(2131362273, 11);
        sViewsWithIds.put(2131362601, 12);
        sViewsWithIds.put(2131363600, 13);
        sViewsWithIds.put(2131364609, 14);
        sViewsWithIds.put(2131363626, 15);
        sViewsWithIds.put(2131363624, 16);
        sViewsWithIds.put(2131363623, 17);
        sViewsWithIds.put(2131364534, 18);
        sViewsWithIds.put(2131363583, 19);
        sViewsWithIds.put(2131363509, 20);
        sViewsWithIds.put(2131363576, 21);
        sViewsWithIds.put(2131363515, 22);
        sViewsWithIds.put(2131364419, 23);
        sViewsWithIds.put(2131363489, 24);
        sViewsWithIds.put(2131362610, 25);
        sViewsWithIds.put(2131362295, 26);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1L with every bit set. invalidateAll sets 0x2, and a change reported by the
     * included binding ORs in 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSoldPlanPerformanceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private FragmentSoldPlanPerformanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 declares one observed local field, the included binding, which arrives in
        // onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[11]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[1]
                , (MileLioStatsBinding) bindings[2]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[24]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[20]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[21]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[19]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[17]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[16]
                , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[15]
                , (android.widget.ScrollView) bindings[6]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh) bindings[5]
        );
        this.statsLayout.setTag(null);
        // Links the included binding to this one as its container, so the child's changes are
        // routed back here.
        setContainedBinding(this.mileLioStats);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child counts as pending even when this binding's own flags are clear.
        if (mileLioStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass. The child is invalidated as well, so both
            // rebind together.
            mDirtyFlags = 0x2L;
        }
        mileLioStats.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId 0 is the included binding, the only observed field. Any other id
                // returns false.
                return onChildChanged((MileLioStatsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChildChanged(MileLioStatsBinding childView, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included binding changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding works with the same lifecycle owner as this one.
        mileLioStats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, since no variables are declared.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass. This binding itself writes no view
        // values.
        executeBindingsOn(mileLioStats);
    }
}
