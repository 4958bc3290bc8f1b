/*
 * Builds the plan-purchase review binding from an inflated view tree and passes 70 child views,
 * plus the root, to ActivityReviewPlanPurchaseBinding. Slots 1 to 48 are keyed by literal view ids
 * and slots 49 to 70 by the app's R.id constants. The private constructor passes the first 48
 * views in an order unrelated to slot numbers, then slots 49 to 70 in ascending order. The binding
 * declares no variables and observes nothing, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag under a lock on this object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alrelio.threesixty.R;

/**
 * ActivityReviewPlanPurchaseBindingImpl - Generated DataBindingImpl Class
 */
public class ActivityReviewPlanPurchaseBindingImpl extends ActivityReviewPlanPurchaseBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static 
    {
        // The 70 child ids take slots 1 to 70, and no slot is reused. Slot 0 is the root, so the
        // array size below is 71.
        sViewsWithIds = new SparseIntArray();
        // Literal view ids fill slots 1 to 48. Every key must be distinct: a repeated key in a
        // SparseIntArray overwrites the earlier slot, leaving that slot null after mapping.
        sViewsWithIds.put(2131363961, 1);
        sViewsWithIds.put(2131362790, 2);
        sViewsWithIds.put(2131364146, 3);
        sViewsWithIds.put(2131362869, 4);
        sViewsWithIds.put(2131362823, 5);
        sViewsWithIds.put(2131364029, 6);
        sViewsWithIds.put(2131362822, 7);
        sViewsWithIds.put(2131363408, 8);
        sViewsWithIds.put(2131364130, 9);
        sViewsWithIds.put(2131362864, 10);
        sViewsWithIds.put(2131363432, 11);
        sViewsWithIds.put(2131364123, 12);
        sViewsWithIds.put(2131364124, 13);
        sViewsWithIds.put(2131364129, 14);
        sViewsWithIds.put(2131362866, 15);
        sViewsWithIds.put(2131364138, 16);
        sViewsWithIds.put(2131363475, 17);
        sViewsWithIds.put(2131364239, 18);
        sViewsWithIds.put(2131364240, 19);
        sViewsWithIds.put(2131363506, 20);
        sViewsWithIds.put(2131363999, 21);
        sViewsWithIds.put(2131364003, 22);
        sViewsWithIds.put(2131363596, 23);
        sViewsWithIds.put(2131363064, 24);
        sViewsWithIds.put(2131363595, 25);
        sViewsWithIds.put(2131364245, 26);
        sViewsWithIds.put(2131364246, 27);
        sViewsWithIds.put(2131363602, 28);
        sViewsWithIds.put(2131364272, 29);
        sViewsWithIds.put(2131364278, 30);
        sViewsWithIds.put(2131364413, 31);
        sViewsWithIds.put(2131362891, 32);
        sViewsWithIds.put(2131364201, 33);
        sViewsWithIds.put(2131363033, 34);
        sViewsWithIds.put(2131362944, 35);
        sViewsWithIds.put(2131364532, 36);
        sViewsWithIds.put(2131364533, 37);
        sViewsWithIds.put(2131364549, 38);
        sViewsWithIds.put(2131362947, 39);
        sViewsWithIds.put(2131363599, 40);
        sViewsWithIds.put(2131362070, 41);
        sViewsWithIds.put(2131364250, 42);
        sViewsWithIds.put(2131362035, 43);
        sViewsWithIds.put(2131363546, 44);
        sViewsWithIds.put(2131364016, 45);
        sViewsWithIds.put(2131362728, 46);
        sViewsWithIds.put(2131362015, 47);
        sViewsWithIds.put(2131363388, 48);
        // From here the keys come from R.id constants, taking slots 49 to 70 in the same order the
        // constructor passes them to the parent. The first is the button at slot 49 and the last
        // the text view at slot 70.
        sViewsWithIds.put(R.id.addPromoButton, 49);
        sViewsWithIds.put(R.id.baseAmountText, 50);
        sViewsWithIds.put(R.id.concessionText, 51);
        sViewsWithIds.put(R.id.deviceDetailsContainer, 52);
        sViewsWithIds.put(R.id.discountRow, 53);
        sViewsWithIds.put(R.id.discountText, 54);
        sViewsWithIds.put(R.id.billing_config_button, 55);
        sViewsWithIds.put(R.id.gstDetailsContainer, 56);
        sViewsWithIds.put(R.id.gstSection, 57);
        sViewsWithIds.put(R.id.location_text, 58);
        sViewsWithIds.put(R.id.priceSectionContainer, 59);
        sViewsWithIds.put(R.id.promoAppliedContainer, 60);
        sViewsWithIds.put(R.id.promoAppliedText, 61);
        sViewsWithIds.put(R.id.promoSavingsText, 62);
        sViewsWithIds.put(R.id.remove_promo_button, 63);
        sViewsWithIds.put(R.id.secondaryDetailsContainer, 64);
        sViewsWithIds.put(R.id.taxAmountRow, 65);
        sViewsWithIds.put(R.id.taxFieldsContainer, 66);
        sViewsWithIds.put(R.id.termsText, 67);
        sViewsWithIds.put(R.id.tertiaryDetailsContainer, 68);
        sViewsWithIds.put(R.id.totalAmountText, 69);
        sViewsWithIds.put(R.id.totalTaxText, 70);
    }
    /**
     * The root layout, taken from slot 0.
     */
    private final RelativeLayout rootLayout;

    public ActivityReviewPlanPurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size must stay one more than the highest slot: 70 + 1 = 71.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private ActivityReviewPlanPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For the first 48 views the argument order follows the parent constructor, not the slots.
        // For example, the first button is slot 47, the checkbox slot 41 and the first text view
        // slot 1. After that, slots 49 to 70 are passed in ascending order. Each cast must match
        // the real view at that id, or construction throws ClassCastException. A slot added to the
        // static map needs both a new argument here and a larger array size.
        super(bindingComponent, root, 0
            , (Button) bindings[47]
            , (Button) bindings[43]
            , (CheckBox) bindings[41]
            , (ImageView) bindings[46]
            , (RelativeLayout) bindings[35]
            , (LinearLayout) bindings[39]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[34]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[48]
            , (RelativeLayout) bindings[44]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[25]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[40]
            , (RelativeLayout) bindings[28]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[45]
            , (TextView) bindings[31]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[36]
            , (TextView) bindings[37]
            , (TextView) bindings[38]
            , (TextView) bindings[33]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[42]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
                , (Button) bindings[49]
                , (TextView) bindings[50]
                , (TextView) bindings[51]
                , (LinearLayout) bindings[52]
                , (LinearLayout) bindings[53]
                , (TextView) bindings[54]
                , (Button) bindings[55]
                , (LinearLayout) bindings[56]
                , (LinearLayout) bindings[57]
                , (TextView) bindings[58]
                , (LinearLayout) bindings[59]
                , (LinearLayout) bindings[60]
                , (TextView) bindings[61]
                , (TextView) bindings[62]
                , (Button) bindings[63]
                , (LinearLayout) bindings[64]
                , (LinearLayout) bindings[65]
                , (LinearLayout) bindings[66]
                , (TextView) bindings[67]
                , (LinearLayout) bindings[68]
                , (TextView) bindings[69]
                , (TextView) bindings[70]);
        // Slot 0 is the root, so this cast must match the layout's root type.
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared so setRootTag can replace it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is locked to match the writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, but none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
