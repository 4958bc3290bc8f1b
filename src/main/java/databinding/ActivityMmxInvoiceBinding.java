package databinding;

import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityMmxInvoiceBinding extends ViewDataBinding {
    public final Button btnCreateInvoice;
    public final ViewGroup layoutActionStatus;
    public final ViewGroup layoutPaymentMode;
    public final ViewGroup layoutServiceCharge;
    public final ViewGroup layoutTotal;
    public final RecyclerView rvProducts;
    public final TextView tvActionStatus;
    public final TextView tvAddEditServiceCharge;
    public final TextView tvNoProducts;
    public final TextView tvNoServiceCharge;
    public final TextView tvSacCode;
    public final TextView tvSelectPaymentMode;
    public final TextView tvServiceCharge;
    public final TextView tvServiceChargeTotal;
    public final TextView tvTax;
    public final TextView tvTaxAmount;
    public final TextView tvTotalAmount;

    protected ActivityMmxInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCreateInvoice, ViewGroup layoutActionStatus, ViewGroup layoutPaymentMode, ViewGroup layoutServiceCharge, ViewGroup layoutTotal, RecyclerView rvProducts, TextView tvActionStatus, TextView tvAddEditServiceCharge, TextView tvNoProducts, TextView tvNoServiceCharge, TextView tvSacCode, TextView tvSelectPaymentMode, TextView tvServiceCharge, TextView tvServiceChargeTotal, TextView tvTax, TextView tvTaxAmount, TextView tvTotalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateInvoice = btnCreateInvoice;
        this.layoutActionStatus = layoutActionStatus;
        this.layoutPaymentMode = layoutPaymentMode;
        this.layoutServiceCharge = layoutServiceCharge;
        this.layoutTotal = layoutTotal;
        this.rvProducts = rvProducts;
        this.tvActionStatus = tvActionStatus;
        this.tvAddEditServiceCharge = tvAddEditServiceCharge;
        this.tvNoProducts = tvNoProducts;
        this.tvNoServiceCharge = tvNoServiceCharge;
        this.tvSacCode = tvSacCode;
        this.tvSelectPaymentMode = tvSelectPaymentMode;
        this.tvServiceCharge = tvServiceCharge;
        this.tvServiceChargeTotal = tvServiceChargeTotal;
        this.tvTax = tvTax;
        this.tvTaxAmount = tvTaxAmount;
        this.tvTotalAmount = tvTotalAmount;
    }
}
