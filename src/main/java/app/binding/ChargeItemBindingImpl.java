package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.alrelio.threesixty.R;

/**
 * Binds layout charge_item, a product's charges on MMXInvoiceActivity: each view is found by its
 * id.
 */
public class ChargeItemBindingImpl extends ChargeItemBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.layoutCharge, 1);
        VIEW_IDS.put(R.id.tvCgstAmount, 2);
        VIEW_IDS.put(R.id.tvCgstLabel, 3);
        VIEW_IDS.put(R.id.tvDiscountAmount, 4);
        VIEW_IDS.put(R.id.tvDiscountLabel, 5);
        VIEW_IDS.put(R.id.tvHsnCode, 6);
        VIEW_IDS.put(R.id.tvIgstAmount, 7);
        VIEW_IDS.put(R.id.tvIgstLabel, 8);
        VIEW_IDS.put(R.id.tvProductName, 9);
        VIEW_IDS.put(R.id.tvQuantityPrice, 10);
        VIEW_IDS.put(R.id.tvSgstAmount, 11);
        VIEW_IDS.put(R.id.tvSgstLabel, 12);
        VIEW_IDS.put(R.id.tvSubTotal, 13);
        VIEW_IDS.put(R.id.tvTaxableAmount, 14);
        VIEW_IDS.put(R.id.tvTotalPrice, 15);
        VIEW_IDS.put(R.id.divider, 16);
    }

    public ChargeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, VIEW_IDS));
    }

    private ChargeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (View) bindings[16]);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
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
