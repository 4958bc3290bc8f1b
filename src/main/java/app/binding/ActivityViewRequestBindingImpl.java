/*
 * Turns an inflated screen into typed view references. mapBindings walks the view tree once, the
 * id table decides which slot each found view lands in, and the private constructor casts every
 * slot to its widget type and passes them all, plus a nested header binding built from slot 1, to
 * the base class. After construction the dirty flag follows a fixed cycle: -1 at field
 * initialisation, 1 after invalidateAll, 0 after executeBindings, with hasPendingBindings reading
 * it under the same lock. No variable or observable changes the views after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;
import android.widget.Button;
import com.alrelio.threesixty.R;

/**
 * Binding for a layout with 140 id-tagged views and no variables; the base class keeps all view
 * references and this class only maps slots and tracks dirty state.
 */
public class ActivityViewRequestBindingImpl extends ActivityViewRequestBinding {

    /**
     * Null because no included layouts are registered with mapBindings; the view in slot 1 is
     * turned into a nested binding by hand in the constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once when the class loads and shared by every instance created afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1..140 of the bindings array; slot 0 is the root LinearLayout. Adding a
        // view here needs the array size and the constructor arguments changed with it.
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is read in the constructor through HeaderBinding.bind rather than a cast, so the
        // view with this id is treated as the root of a nested binding.
        sViewsWithIds.put(2131363601, 1);
        // Slots 2 and 3 are cast to VerticalSwipeRefresh and ScrollView, so these two ids must
        // belong to views of those classes in the layout.
        sViewsWithIds.put(2131363780, 2);
        sViewsWithIds.put(2131363806, 3);
        // Slot 4 is cast to RelativeLayout but slot 5 to LinearLayout; casts are fixed per slot,
        // so moving an id to another view type needs the matching constructor argument changed
        // too.
        sViewsWithIds.put(2131363338, 4);
        sViewsWithIds.put(2131363339, 5);
        sViewsWithIds.put(2131363957, 6);
        sViewsWithIds.put(2131363883, 7);
        sViewsWithIds.put(2131362646, 8);
        sViewsWithIds.put(2131363395, 9);
        sViewsWithIds.put(2131364092, 10);
        sViewsWithIds.put(2131363396, 11);
        sViewsWithIds.put(2131364091, 12);
        sViewsWithIds.put(2131362758, 13);
        sViewsWithIds.put(2131364681, 14);
        // Slots 15 to 49, all 35 of them, are cast to RequestActionView.
        sViewsWithIds.put(2131363415, 15);
        sViewsWithIds.put(2131363398, 16);
        sViewsWithIds.put(2131363379, 17);
        sViewsWithIds.put(2131363375, 18);
        sViewsWithIds.put(2131363426, 19);
        sViewsWithIds.put(2131363359, 20);
        sViewsWithIds.put(2131363347, 21);
        sViewsWithIds.put(2131363325, 22);
        sViewsWithIds.put(2131363412, 23);
        sViewsWithIds.put(2131363328, 24);
        sViewsWithIds.put(2131363456, 25);
        sViewsWithIds.put(2131363317, 26);
        sViewsWithIds.put(2131363434, 27);
        sViewsWithIds.put(2131363433, 28);
        sViewsWithIds.put(2131363400, 29);
        sViewsWithIds.put(2131363361, 30);
        sViewsWithIds.put(2131363378, 31);
        sViewsWithIds.put(2131363377, 32);
        sViewsWithIds.put(2131363329, 33);
        sViewsWithIds.put(2131363416, 34);
        sViewsWithIds.put(2131363362, 35);
        sViewsWithIds.put(2131363381, 36);
        sViewsWithIds.put(2131363420, 37);
        sViewsWithIds.put(2131363332, 38);
        sViewsWithIds.put(2131363403, 39);
        sViewsWithIds.put(2131363364, 40);
        sViewsWithIds.put(2131363345, 41);
        sViewsWithIds.put(2131363376, 42);
        sViewsWithIds.put(2131363315, 43);
        sViewsWithIds.put(2131363389, 44);
        sViewsWithIds.put(2131363322, 45);
        sViewsWithIds.put(2131363323, 46);
        sViewsWithIds.put(2131363324, 47);
        sViewsWithIds.put(2131363313, 48);
        sViewsWithIds.put(2131363414, 49);
        // Slot 50 is a RelativeLayout and ends the run of RequestActionView slots.
        sViewsWithIds.put(2131363344, 50);
        sViewsWithIds.put(2131361858, 51);
        // Slots 51 to 78 mix ImageView, LinearLayout, RelativeLayout and TextView casts with no
        // fixed pattern, so the constructor's argument list is where each slot's type is decided.
        sViewsWithIds.put(2131362792, 52);
        sViewsWithIds.put(2131363963, 53);
        sViewsWithIds.put(2131362793, 54);
        sViewsWithIds.put(2131363964, 55);
        sViewsWithIds.put(2131362929, 56);
        sViewsWithIds.put(2131363460, 57);
        sViewsWithIds.put(2131364659, 58);
        sViewsWithIds.put(2131364310, 59);
        sViewsWithIds.put(2131363461, 60);
        sViewsWithIds.put(2131364660, 61);
        sViewsWithIds.put(2131364311, 62);
        sViewsWithIds.put(2131362826, 63);
        sViewsWithIds.put(2131363372, 64);
        sViewsWithIds.put(2131364427, 65);
        sViewsWithIds.put(2131364047, 66);
        sViewsWithIds.put(2131363373, 67);
        sViewsWithIds.put(2131364428, 68);
        sViewsWithIds.put(2131364048, 69);
        sViewsWithIds.put(2131362855, 70);
        sViewsWithIds.put(2131364106, 71);
        sViewsWithIds.put(2131362843, 72);
        sViewsWithIds.put(2131364080, 73);
        sViewsWithIds.put(2131363427, 74);
        sViewsWithIds.put(2131364195, 75);
        sViewsWithIds.put(2131362784, 76);
        sViewsWithIds.put(2131363956, 77);
        sViewsWithIds.put(2131362837, 78);
        // Slot 79 is cast to the Material CircularProgressIndicator.
        sViewsWithIds.put(2131363081, 79);
        // Keys are R.id constants from here on; only their int value reaches the SparseIntArray,
        // so they map exactly like the numeric keys above. From slot 80 to 140 the constructor
        // arguments run in plain slot order.
        sViewsWithIds.put(R.id.add_from_google_maps, 80);
        // Slots 81 to 112, 32 in all, are cast to Button, so each of these ids must be on a Button
        // or a subclass of it.
        sViewsWithIds.put(R.id.btn_advance_collection, 81);
        sViewsWithIds.put(R.id.btn_call, 82);
        sViewsWithIds.put(R.id.btn_change_consumer, 83);
        sViewsWithIds.put(R.id.btn_cwod_cancel, 84);
        sViewsWithIds.put(R.id.btn_device_details, 85);
        sViewsWithIds.put(R.id.btn_device_dispatch, 86);
        sViewsWithIds.put(R.id.btn_device_inspect, 87);
        sViewsWithIds.put(R.id.btn_device_receive_initiate, 88);
        sViewsWithIds.put(R.id.btn_device_return, 89);
        sViewsWithIds.put(R.id.btn_diagnose_device, 90);
        sViewsWithIds.put(R.id.btn_diagnostic_result, 91);
        sViewsWithIds.put(R.id.btn_generate_invoice, 92);
        sViewsWithIds.put(R.id.btn_generate_invoice_aux, 93);
        sViewsWithIds.put(R.id.btn_generate_jobsheet, 94);
        sViewsWithIds.put(R.id.btn_generate_jobsheet_aux, 95);
        sViewsWithIds.put(R.id.btn_log_calls, 96);
        sViewsWithIds.put(R.id.btn_non_transfer_flow, 97);
        sViewsWithIds.put(R.id.btn_parts_request, 98);
        sViewsWithIds.put(R.id.btn_print, 99);
        sViewsWithIds.put(R.id.btn_print_Aux, 100);
        sViewsWithIds.put(R.id.btn_provisional_estimate, 101);
        sViewsWithIds.put(R.id.btn_repair_cancel, 102);
        sViewsWithIds.put(R.id.btn_repair_completed, 103);
        sViewsWithIds.put(R.id.btn_repair_initiate, 104);
        sViewsWithIds.put(R.id.btn_service_approval_cancel, 105);
        sViewsWithIds.put(R.id.btn_service_approval_completed, 106);
        sViewsWithIds.put(R.id.btn_service_approval_initiate, 107);
        sViewsWithIds.put(R.id.btn_service_estimate_view, 108);
        sViewsWithIds.put(R.id.btn_start_diagnostic_console, 109);
        sViewsWithIds.put(R.id.btn_start_diagnostic_consolepage, 110);
        sViewsWithIds.put(R.id.btn_tap_customer, 111);
        sViewsWithIds.put(R.id.btn_upload_documents, 112);
        // Slots 113 to 123 are cast to LinearLayout.
        sViewsWithIds.put(R.id.consumerMobileLayout, 113);
        sViewsWithIds.put(R.id.consumerNameLayout, 114);
        sViewsWithIds.put(R.id.createdDateLayout, 115);
        sViewsWithIds.put(R.id.deviceInfoLayout, 116);
        sViewsWithIds.put(R.id.oldIdentifierLayout, 117);
        sViewsWithIds.put(R.id.preferredDateLayout, 118);
        sViewsWithIds.put(R.id.productIdentifiersLayout, 119);
        sViewsWithIds.put(R.id.productLayout, 120);
        sViewsWithIds.put(R.id.requestIdLayout, 121);
        sViewsWithIds.put(R.id.requestInfoLayout, 122);
        sViewsWithIds.put(R.id.scheduledLayout, 123);
        // Slot 124 is taken as a plain View, so any widget type is accepted for it.
        sViewsWithIds.put(R.id.tap_customer_fm, 124);
        // Slots 125 to 137 are cast to TextView.
        sViewsWithIds.put(R.id.tvAlternateUniqueKey, 125);
        sViewsWithIds.put(R.id.tvConsumerMobile, 126);
        sViewsWithIds.put(R.id.tvConsumerName, 127);
        sViewsWithIds.put(R.id.tvCreatedDate, 128);
        sViewsWithIds.put(R.id.tvLastUpdated, 129);
        sViewsWithIds.put(R.id.tvNotice, 130);
        sViewsWithIds.put(R.id.tvOldIdentifier, 131);
        sViewsWithIds.put(R.id.tvPreferredDate, 132);
        sViewsWithIds.put(R.id.tvProductUniqueId, 133);
        sViewsWithIds.put(R.id.tvScheduledDate, 134);
        sViewsWithIds.put(R.id.tvStatus, 135);
        sViewsWithIds.put(R.id.tvWarrantyStatus, 136);
        sViewsWithIds.put(R.id.tvWarrantyTill, 137);
        // Slot 138 is a plain View and slots 139 and 140 are LinearLayouts.
        sViewsWithIds.put(R.id.w_rid, 138);
        sViewsWithIds.put(R.id.warrantyStatusLayout, 139);
        sViewsWithIds.put(R.id.warrantyTillLayout, 140);
    }

    /**
     * Root from slot 0; the base class receives no reference to it, so it is held only to clear
     * its tag.
     */
    private final LinearLayout mboundView0;
    /**
     * Starts as -1 with every bit set, so the binding counts as pending from the moment the field
     * is initialised.
     */
    private long mDirtyFlags = -1L;

    public ActivityViewRequestBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 141 is the array length: the highest slot, 140, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 141, sIncludes, sViewsWithIds));
    }

    /**
     * bindings has one entry per slot, null wherever mapBindings found no view for that slot's id.
     */
    private ActivityViewRequestBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Argument order must match the base constructor's parameters exactly. Slot 1 is checked
        // for null before HeaderBinding.bind, so a layout without that view yields a null header
        // instead of a call to bind with null; every other slot is cast directly, and a null slot
        // passes through its cast as null. For example, the view mapped to slot 79 arrives as
        // bindings[79] and must really be a CircularProgressIndicator, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[51], (ImageView) bindings[8]
                , (LinearLayout) bindings[13], (LinearLayout) bindings[76]
                , (LinearLayout) bindings[52], (LinearLayout) bindings[54], (LinearLayout) bindings[63]
                , (LinearLayout) bindings[78]
                , (LinearLayout) bindings[72], (LinearLayout) bindings[70], (LinearLayout) bindings[56]
                , (CircularProgressIndicator) bindings[79], (RequestActionView) bindings[48]
                , (RequestActionView) bindings[43], (RequestActionView) bindings[26]
                , (RequestActionView) bindings[45], (RequestActionView) bindings[46]
                , (RequestActionView) bindings[47], (RequestActionView) bindings[22]
                , (RequestActionView) bindings[24], (RequestActionView) bindings[33]
                , (RequestActionView) bindings[38], (RelativeLayout) bindings[4], (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[50], (RequestActionView) bindings[41]
                , (RequestActionView) bindings[21], (RequestActionView) bindings[20]
                , (RequestActionView) bindings[30], (RequestActionView) bindings[35]
                , (RequestActionView) bindings[40], (RelativeLayout) bindings[64]
                , (RelativeLayout) bindings[67], (RequestActionView) bindings[18]
                , (RequestActionView) bindings[42], (RequestActionView) bindings[32]
                , (RequestActionView) bindings[31], (RequestActionView) bindings[17]
                , (RequestActionView) bindings[36], (RequestActionView) bindings[44]
                , (RelativeLayout) bindings[9], (LinearLayout) bindings[11], (RequestActionView) bindings[16]
                , (RequestActionView) bindings[29], (RequestActionView) bindings[39]
                , (RequestActionView) bindings[23], (RequestActionView) bindings[49]
                , (RequestActionView) bindings[15], (RequestActionView) bindings[34]
                , (RequestActionView) bindings[37], (RequestActionView) bindings[19]
                , (LinearLayout) bindings[74], (RequestActionView) bindings[28]
                , (RequestActionView) bindings[27], bindings[1] != null ? HeaderBinding.bind((View) bindings[1]) : null
                , (RequestActionView) bindings[25], (RelativeLayout) bindings[57]
                , (RelativeLayout) bindings[60], (VerticalSwipeRefresh) bindings[2]
                , (ScrollView) bindings[3], (TextView) bindings[7], (TextView) bindings[77]
                , (TextView) bindings[6], (TextView) bindings[53], (TextView) bindings[55]
                , (TextView) bindings[66], (TextView) bindings[69], (TextView) bindings[65]
                , (TextView) bindings[68], (TextView) bindings[73], (TextView) bindings[12], (TextView) bindings[10]
                , (TextView) bindings[71], (TextView) bindings[75], (TextView) bindings[59]
                , (TextView) bindings[58], (TextView) bindings[62], (TextView) bindings[61]
                , (View) bindings[14]
                , (View) bindings[80]
                , (Button) bindings[81]
                , (Button) bindings[82]
                , (Button) bindings[83]
                , (Button) bindings[84]
                , (Button) bindings[85]
                , (Button) bindings[86]
                , (Button) bindings[87]
                , (Button) bindings[88]
                , (Button) bindings[89]
                , (Button) bindings[90]
                , (Button) bindings[91]
                , (Button) bindings[92]
                , (Button) bindings[93]
                , (Button) bindings[94]
                , (Button) bindings[95]
                , (Button) bindings[96]
                , (Button) bindings[97]
                , (Button) bindings[98]
                , (Button) bindings[99]
                , (Button) bindings[100]
                , (Button) bindings[101]
                , (Button) bindings[102]
                , (Button) bindings[103]
                , (Button) bindings[104]
                , (Button) bindings[105]
                , (Button) bindings[106]
                , (Button) bindings[107]
                , (Button) bindings[108]
                , (Button) bindings[109]
                , (Button) bindings[110]
                , (Button) bindings[111]
                , (Button) bindings[112]
                , (LinearLayout) bindings[113]
                , (LinearLayout) bindings[114]
                , (LinearLayout) bindings[115]
                , (LinearLayout) bindings[116]
                , (LinearLayout) bindings[117]
                , (LinearLayout) bindings[118]
                , (LinearLayout) bindings[119]
                , (LinearLayout) bindings[120]
                , (LinearLayout) bindings[121]
                , (LinearLayout) bindings[122]
                , (LinearLayout) bindings[123]
                , (View) bindings[124]
                , (TextView) bindings[125]
                , (TextView) bindings[126]
                , (TextView) bindings[127]
                , (TextView) bindings[128]
                , (TextView) bindings[129]
                , (TextView) bindings[130]
                , (TextView) bindings[131]
                , (TextView) bindings[132]
                , (TextView) bindings[133]
                , (TextView) bindings[134]
                , (TextView) bindings[135]
                , (TextView) bindings[136]
                , (TextView) bindings[137]
                , (View) bindings[138]
                , (LinearLayout) bindings[139]
                , (LinearLayout) bindings[140])
                ;
        // Runs after super has stored every other view, so the base class fields are already set.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag left on the root by inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the initial -1 with 1 and queues the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever set, as there are no variables with bits of their own.
            mDirtyFlags = 0x1L;
        }
        // Requested outside the synchronized block so the monitor is not held while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll ran more recently than executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as handled, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered with the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, which turns hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
