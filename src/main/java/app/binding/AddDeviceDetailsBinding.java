/*
 * Wraps an already inflated form in typed view references. The public constructor has mapBindings
 * walk the root's hierarchy and place each view whose id appears in sViewsWithIds into its slot of
 * a 54-entry array. The private constructor casts those slots into the parent's parameters and
 * keeps the RelativeLayout root. After that, the only state is a dirty flag guarded by the
 * instance lock: invalidateAll sets it and schedules a pass, and executeBindings clears it. The
 * static block fills sViewsWithIds during class initialization, so the map is complete before any
 * constructor reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.Group;
import com.alrelio.threesixty.R;

/**
 * Binds a RelativeLayout-rooted form with 53 views that have ids. No variables are declared, so
 * executeBindings only clears the dirty flag.
 */
public class AddDeviceDetailsBinding extends ActivityAddDeviceDetailsBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and treats every slot as a
     * plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view's resource id to its slot index in the bindings array. SparseIntArray.put
     * replaces an existing key, so a repeated id would leave its earlier slot unfilled.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the moment the field
     * is initialised. invalidateAll then narrows it to the single bit 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array. It is kept so the constructor can clear its tag.
     */
    private final RelativeLayout mboundView0;

    public AddDeviceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 54 slots: slot 0 holds the root and slots 1 to 53 come from sViewsWithIds. Adding a view
        // needs a new entry, a larger count and a new argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }

    private AddDeviceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivityAddDeviceDetailsBinding's parameter order, so slot numbers jump around (23,
        // 32, 33, 22, and so on). Each cast must match the type the parent expects at that
        // position, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[23], (TextView) bindings[32], (Button) bindings[33], (TextView) bindings[22], (TextView) bindings[31], (View) bindings[5], (AutoCompleteTextView) bindings[18], (EditText) bindings[14], (EditText) bindings[16], (EditText) bindings[10], (ImageButton) bindings[11], (ImageButton) bindings[15], (ImageView) bindings[2], (ImageView) bindings[27], (LinearLayout) bindings[7], (LinearLayout) bindings[30], (LinearLayout) bindings[21], (RelativeLayout) bindings[8], (RelativeLayout) bindings[12], (RelativeLayout) bindings[28], (RelativeLayout) bindings[24], (RelativeLayout) bindings[19], (ScrollView) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[4], (TextView) bindings[29], (TextView) bindings[26], (TextView) bindings[25], (TextView) bindings[20], (AutoCompleteTextView) bindings[34], (Button) bindings[33], (Button) bindings[36], (Button) bindings[37], (Button) bindings[38], (Button) bindings[39], (EditText) bindings[40], (EditText) bindings[41], (EditText) bindings[42], (Group) bindings[43], (TextView) bindings[44], (ImageView) bindings[45], (ImageView) bindings[46], (ImageView) bindings[47], (TextView) bindings[48], (TextView) bindings[49], (LinearLayout) bindings[50], (TextView) bindings[51], (TextView) bindings[52], (LinearLayout) bindings[53]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root view so
        // it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one pass through executeBindings
        // follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is also written in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released. It schedules a later pass that ends in executeBindings
        // rather than binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, returning true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Keys for slots 1 to 33 are literal resource ids, and slots 34 to 53 use R.id constants;
        // both are plain ints here. A key that matches no view in the inflated hierarchy leaves
        // its slot null, so the parent receives null at that position.
        sViewsWithIds.put(2131363853, 1);
        sViewsWithIds.put(2131362631, 2);
        sViewsWithIds.put(2131363977, 3);
        sViewsWithIds.put(2131364227, 4);
        sViewsWithIds.put(2131362159, 5);
        sViewsWithIds.put(2131363802, 6);
        sViewsWithIds.put(2131362811, 7);
        sViewsWithIds.put(2131363368, 8);
        sViewsWithIds.put(2131364047, 9);
        sViewsWithIds.put(2131362233, 10);
        sViewsWithIds.put(2131362599, 11);
        sViewsWithIds.put(2131363369, 12);
        sViewsWithIds.put(2131364048, 13);
        sViewsWithIds.put(2131362230, 14);
        sViewsWithIds.put(2131362600, 15);
        sViewsWithIds.put(2131362232, 16);
        sViewsWithIds.put(2131364086, 17);
        sViewsWithIds.put(2131362219, 18);
        sViewsWithIds.put(2131363462, 19);
        sViewsWithIds.put(2131364314, 20);
        sViewsWithIds.put(2131362932, 21);
        sViewsWithIds.put(2131362010, 22);
        sViewsWithIds.put(2131361977, 23);
        sViewsWithIds.put(2131363460, 24);
        sViewsWithIds.put(2131364313, 25);
        sViewsWithIds.put(2131364312, 26);
        sViewsWithIds.put(2131362637, 27);
        sViewsWithIds.put(2131363458, 28);
        sViewsWithIds.put(2131364307, 29);
        sViewsWithIds.put(2131362931, 30);
        sViewsWithIds.put(2131362011, 31);
        sViewsWithIds.put(2131361978, 32);
        sViewsWithIds.put(2131362006, 33);
        sViewsWithIds.put(R.id.actvModelNumber, 34);
        sViewsWithIds.put(R.id.btnAction, 35);
        sViewsWithIds.put(R.id.btnDeviceNo, 36);
        sViewsWithIds.put(R.id.btnDeviceYes, 37);
        sViewsWithIds.put(R.id.btnSelectionNo, 38);
        sViewsWithIds.put(R.id.btnSelectionYes, 39);
        sViewsWithIds.put(R.id.etImei1, 40);
        sViewsWithIds.put(R.id.etImei2, 41);
        sViewsWithIds.put(R.id.etSerialNumber, 42);
        sViewsWithIds.put(R.id.imeiGroup, 43);
        sViewsWithIds.put(R.id.imeiHint, 44);
        sViewsWithIds.put(R.id.ivBack, 45);
        sViewsWithIds.put(R.id.ivScanImei1, 46);
        sViewsWithIds.put(R.id.ivScanImei2, 47);
        sViewsWithIds.put(R.id.modelNumberLabel, 48);
        sViewsWithIds.put(R.id.purchaseDateLabel, 49);
        sViewsWithIds.put(R.id.purchaseDateLayout, 50);
        sViewsWithIds.put(R.id.tvAddProduct, 51);
        sViewsWithIds.put(R.id.tvPurchaseDate, 52);
        sViewsWithIds.put(R.id.warrantySection, 53);
    }
}
