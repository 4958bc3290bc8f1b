/*
 * Binds a card layout that has no data variables. mapBindings fills a seventeen-slot array, with
 * the CardView root in slot 0 and sixteen tagged views after it. All of them, root included, go to
 * CardListBindingBase, which holds the root as card. The dirty flag starts fully set and each
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemWalletTransactionBinding extends CardListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 16 follow the root, so the count passed to mapBindings is 17. A new ID needs
        // that count raised and its slot added to the constructor call.
        sViewsWithIds.put(R.id.wallet_item_parent, 1);
        sViewsWithIds.put(R.id.credit_divider, 2);
        sViewsWithIds.put(R.id.txn_details_layout, 3);
        sViewsWithIds.put(R.id.txn_date_panel, 4);
        sViewsWithIds.put(R.id.expand_card, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.partner_details_layout, 7);
        sViewsWithIds.put(R.id.cash_details_layout, 8);
        sViewsWithIds.put(R.id.credit_details_layout, 9);
        sViewsWithIds.put(R.id.partner_details_panel, 10);
        sViewsWithIds.put(R.id.partner_paid_details_panel, 11);
        sViewsWithIds.put(R.id.cash_details_panel, 12);
        sViewsWithIds.put(R.id.cash_paid_details_panel, 13);
        sViewsWithIds.put(R.id.credit_recvd_details_panel, 14);
        sViewsWithIds.put(R.id.credit_used_details_panel, 15);
        sViewsWithIds.put(R.id.bottom_divider, 16);
    }

    /**
     * -1 marks all bindings pending; invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemWalletTransactionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemWalletTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the first view argument, and the rest follow the base class's parameter
        // order: slot 6 is second, slot 16 third and slot 1 seventh.
        super(bindingComponent, root,
                0, (CardView) bindings[0], (View) bindings[6], (View) bindings[16], (LinearLayout) bindings[7],
                (RelativeLayout) bindings[2], (LinearLayout) bindings[4], (RelativeLayout) bindings[1],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[9], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[3],
                (TextView) bindings[8], (TextView) bindings[5]);

        // The tag is cleared through the base field card, since this class keeps no separate root
        // field.
        this.card.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

}
