/*
 * Binds the views of a RelativeLayout-rooted screen into the fields of
 * ActivityCustomerDetailBinding, with no data variables. The constructor asks mapBindings for a
 * 33-slot array, using sViewsWithIds to place views found by id. It then hands each slot to the
 * superclass, either cast to its widget type or wrapped in an included binding. Afterwards it
 * clears view tags, attaches the binding to the root and calls invalidateAll, which marks the
 * binding dirty and schedules executeBindings. That pass only resets mDirtyFlags, so
 * hasPendingBindings is true only between an invalidation and the next pass.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCustomerDetailBindingImpl extends ActivityCustomerDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131362303, 2);
        sViewsWithIds.put(2131363945, 3);
        sViewsWithIds.put(2131362939, 4);
        sViewsWithIds.put(2131364325, 5);
        sViewsWithIds.put(2131362943, 6);
        sViewsWithIds.put(2131364336, 7);
        sViewsWithIds.put(2131363471, 8);
        sViewsWithIds.put(2131362941, 9);
        sViewsWithIds.put(2131364482, 10);
        sViewsWithIds.put(2131364479, 11);
        sViewsWithIds.put(2131363946, 12);
        sViewsWithIds.put(2131364550, 13);
        sViewsWithIds.put(2131362963, 14);
        sViewsWithIds.put(2131363960, 15);
        sViewsWithIds.put(2131362962, 16);
        sViewsWithIds.put(2131362793, 17);
        sViewsWithIds.put(2131364084, 18);
        sViewsWithIds.put(2131363953, 19);
        sViewsWithIds.put(2131362218, 20);
        sViewsWithIds.put(2131362792, 21);
        sViewsWithIds.put(2131364088, 22);
        sViewsWithIds.put(2131362220, 23);
        sViewsWithIds.put(2131364012, 24);
        sViewsWithIds.put(2131362209, 25);
        sViewsWithIds.put(2131362788, 26);
        sViewsWithIds.put(2131362205, 27);
        sViewsWithIds.put(2131363320, 28);
        sViewsWithIds.put(2131361950, 29);
        sViewsWithIds.put(2131362756, 30);
        sViewsWithIds.put(2131362012, 31);
        sViewsWithIds.put(2131362039, 32);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Starts as -1L, with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 0x1 and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityCustomerDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 33 is the slot count, indices 0 to 32, which covers the highest value in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Slots 2
        // and 5 hold included layouts, wrapped with LayoutItemRowBinding.bind and
        // TradeInAmountCardBinding.bind only when the slot is non-null; otherwise null is passed.
        // The 0 is the number of observed local fields, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[32]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[23]
            , bindings[2] != null ? LayoutItemRowBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[28]
            , bindings[5] != null ? TradeInAmountCardBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag mapBindings used to locate this view, so it does not stay on the view
        // after mapping.
        this.summary.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that root.
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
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
        // Accepts any variable id and stores nothing, since the binding declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty bits are reset; with no variables, there are no view values to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
