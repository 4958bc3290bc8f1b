/*
 * Binds a RelativeLayout-rooted screen of 41 slots into ActivityTradeInPaymentInfoBinding, with no
 * data variables. mapBindings walks the root and places each view listed in sViewsWithIds at its
 * slot, leaving slot 0 for the root. The constructor casts slots 1 to 40 into three buttons, eight
 * LinearLayouts, three RelativeLayouts, two RequestActionView instances, two RecyclerViews and 22
 * TextViews, in superclass parameter order. invalidateAll then schedules a pass that only resets
 * mDirtyFlags.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTradeInPaymentInfoBindingImpl extends ActivityTradeInPaymentInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131364174, 1);
        sViewsWithIds.put(2131363421, 2);
        sViewsWithIds.put(2131362878, 3);
        sViewsWithIds.put(2131364298, 4);
        sViewsWithIds.put(2131363423, 5);
        sViewsWithIds.put(2131362883, 6);
        sViewsWithIds.put(2131362799, 7);
        sViewsWithIds.put(2131364283, 8);
        sViewsWithIds.put(2131363965, 9);
        sViewsWithIds.put(2131363974, 10);
        sViewsWithIds.put(2131364189, 11);
        sViewsWithIds.put(2131363924, 12);
        sViewsWithIds.put(2131364149, 13);
        sViewsWithIds.put(2131364054, 14);
        sViewsWithIds.put(2131363903, 15);
        sViewsWithIds.put(2131363925, 16);
        sViewsWithIds.put(2131364182, 17);
        sViewsWithIds.put(2131362790, 18);
        sViewsWithIds.put(2131363960, 19);
        sViewsWithIds.put(2131363963, 20);
        sViewsWithIds.put(2131364084, 21);
        sViewsWithIds.put(2131364011, 22);
        sViewsWithIds.put(2131362788, 23);
        sViewsWithIds.put(2131363897, 24);
        sViewsWithIds.put(2131363899, 25);
        sViewsWithIds.put(2131364233, 26);
        sViewsWithIds.put(2131363683, 27);
        sViewsWithIds.put(2131363915, 28);
        sViewsWithIds.put(2131362768, 29);
        sViewsWithIds.put(2131363652, 30);
        sViewsWithIds.put(2131364292, 31);
        sViewsWithIds.put(2131363502, 32);
        sViewsWithIds.put(2131363504, 33);
        sViewsWithIds.put(2131363320, 34);
        sViewsWithIds.put(2131362915, 35);
        sViewsWithIds.put(2131361990, 36);
        sViewsWithIds.put(2131362882, 37);
        sViewsWithIds.put(2131362038, 38);
        sViewsWithIds.put(2131362043, 39);
        sViewsWithIds.put(2131364342, 40);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1L sets every bit, so the binding reads as dirty until the constructor's invalidateAll sets
     * 0x1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityTradeInPaymentInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 41 is the root slot 0 plus the 40 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityTradeInPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, so slots appear out of
        // sequence (38, 36, 39, ...). Each of slots 1 to 40 is used exactly once. A cast throws
        // ClassCastException if the view in a slot has a different type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[39]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[32]
            , (com.alrelio.threesixty.common.customviews.RequestActionView) bindings[33]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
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
            // 0x1 is the only flag, because there are no variables or observed fields. Any nonzero
            // value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it, since no variables are declared.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no view values are written.
            mDirtyFlags = 0;
        }
    }
}
