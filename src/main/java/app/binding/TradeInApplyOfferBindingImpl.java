package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.R;

/**
 * Binds layout activity_trade_in_apply_offer: each view is found by its id.
 */
public class TradeInApplyOfferBindingImpl extends ActivityTradeInApplyOfferBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_product_unique_id, 1);
        sViewsWithIds.put(R.id.iv_scan_barcode_image_view, 2);
        sViewsWithIds.put(R.id.collection_type_layout, 3);
        sViewsWithIds.put(R.id.product_unique_id_layout, 4);
        sViewsWithIds.put(R.id.tv_collection_type_label, 5);
        sViewsWithIds.put(R.id.tv_mpn_input, 6);
        sViewsWithIds.put(R.id.tv_offer_description, 7);
        sViewsWithIds.put(R.id.tv_offer_name, 8);
        sViewsWithIds.put(R.id.tv_payment_mode_label, 9);
        sViewsWithIds.put(R.id.tv_product_unique_id_label, 10);
        sViewsWithIds.put(R.id.gv_apply_offer_submit, 11);
    }

    public TradeInApplyOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private TradeInApplyOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (View) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
