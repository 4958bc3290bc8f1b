/*
 * Binds a large filter form by mapping 42 view ids to slots. It casts every slot, including the
 * root at slot 0, and passes all 43 views positionally to the ActivityMoreFilterBinding
 * constructor. After construction, the root's tag is cleared, the binding is attached to the root,
 * and everything is marked dirty. dirtyFlags is then the only state that changes, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alrelio.threesixty.R;

/**
 * Binding class for a filter form with several input rows, a list and two buttons
 */
public class MoreFilterBinding extends ActivityMoreFilterBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to a bindings slot from 1 to 42, with slot 0 kept for the root. Each key
     * must be unique, because a repeated put would replace the earlier slot and leave a view
     * unbound.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Non-zero at creation, so the binding reports pending work before its first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 26 use literal id values; slots 27 to 42 use generated R constants.
        viewIdMap.put(2131362968, 1);
        viewIdMap.put(2131362248, 2);
        viewIdMap.put(2131363007, 3);
        viewIdMap.put(2131362262, 4);
        viewIdMap.put(2131362967, 5);
        viewIdMap.put(2131362247, 6);
        viewIdMap.put(2131362998, 7);
        viewIdMap.put(2131362258, 8);
        viewIdMap.put(2131362997, 9);
        viewIdMap.put(2131362257, 10);
        viewIdMap.put(2131362847, 11);
        viewIdMap.put(2131364454, 12);
        viewIdMap.put(2131362954, 13);
        viewIdMap.put(2131362244, 14);
        viewIdMap.put(2131363016, 15);
        viewIdMap.put(2131362265, 16);
        viewIdMap.put(2131363029, 17);
        viewIdMap.put(2131362268, 18);
        viewIdMap.put(2131363040, 19);
        viewIdMap.put(2131364636, 20);
        viewIdMap.put(2131363592, 21);
        viewIdMap.put(2131363704, 22);
        viewIdMap.put(2131362706, 23);
        viewIdMap.put(2131362936, 24);
        viewIdMap.put(2131362042, 25);
        viewIdMap.put(2131362016, 26);
        // From here on, the slot numbers continue in the same order as the arguments passed to the
        // base constructor.
        viewIdMap.put(R.id.applyButton, 27);
        viewIdMap.put(R.id.clearButton, 28);
        viewIdMap.put(R.id.contactSection, 29);
        viewIdMap.put(R.id.contractIdInput, 30);
        viewIdMap.put(R.id.deviceSection, 31);
        viewIdMap.put(R.id.emailInput, 32);
        viewIdMap.put(R.id.firstNameInput, 33);
        viewIdMap.put(R.id.identitySection, 34);
        viewIdMap.put(R.id.imei1Input, 35);
        viewIdMap.put(R.id.imei2Input, 36);
        viewIdMap.put(R.id.mobileInput, 37);
        viewIdMap.put(R.id.orderIdInput, 38);
        viewIdMap.put(R.id.policyIdInput, 39);
        viewIdMap.put(R.id.statusButton, 40);
        viewIdMap.put(R.id.statusRecycler, 41);
        viewIdMap.put(R.id.titleText, 42);
    }

    public MoreFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 43 slots: the root in slot 0 plus 42 mapped ids. This size must grow with every entry
        // added to viewIdMap.
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 43, includedLayouts, viewIdMap));
    }

    private MoreFilterBinding(
            DataBindingComponent bindingComponent, 
            View root, 
            Object[] bindings) {
        // The first 27 arguments take slots 0 to 26, each exactly once, in the base constructor's
        // order. For example, slot 26 is the first Button, slot 14 the first EditText, and slot 0,
        // the root, the first RelativeLayout. Slots 27 to 42 then follow in slot order. Adding a
        // view means adding a map entry, raising the array size and inserting the cast at its
        // matching parameter position.
        super(bindingComponent, root, 0,
                (Button) bindings[26],
                (Button) bindings[25],
                (EditText) bindings[14],
                (EditText) bindings[6],
                (EditText) bindings[2],
                (EditText) bindings[10],
                (EditText) bindings[8],
                (EditText) bindings[4],
                (EditText) bindings[16],
                (EditText) bindings[18],
                (ImageView) bindings[23],
                (LinearLayout) bindings[24],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[19],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[21],
                (RecyclerView) bindings[22],
                (TextView) bindings[12],
                (TextView) bindings[20]
                , (Button) bindings[27]
                , (Button) bindings[28]
                , (LinearLayout) bindings[29]
                , (EditText) bindings[30]
                , (LinearLayout) bindings[31]
                , (EditText) bindings[32]
                , (EditText) bindings[33]
                , (LinearLayout) bindings[34]
                , (EditText) bindings[35]
                , (EditText) bindings[36]
                , (EditText) bindings[37]
                , (EditText) bindings[38]
                , (EditText) bindings[39]
                , (Button) bindings[40]
                , (RecyclerView) bindings[41]
                , (TextView) bindings[42]);

        // The root was passed in as the first RelativeLayout argument from slot 0. Its plain tag
        // is cleared here, before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Comes last so the rebind it schedules sees all 43 fields assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so running the bindings only resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever dirtyFlags is non-zero, whether it is the initial -1 or the 1 set by
        // invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then schedules executeBindings through the base class.
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fallbackField) {
        // No local fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, while the value is discarded.
        return true;
    }
}
