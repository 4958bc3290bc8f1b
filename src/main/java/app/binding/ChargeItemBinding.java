package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ChargeItemBinding extends ViewDataBinding {
    public final LinearLayout layoutCharge;
    public final TextView tvCgstAmount;
    public final TextView tvCgstLabel;
    public final TextView tvDiscountAmount;
    public final TextView tvDiscountLabel;
    public final TextView tvHsnCode;
    public final TextView tvIgstAmount;
    public final TextView tvIgstLabel;
    public final TextView tvProductName;
    public final TextView tvQuantityPrice;
    public final TextView tvSgstAmount;
    public final TextView tvSgstLabel;
    public final TextView tvSubTotal;
    public final TextView tvTaxableAmount;
    public final TextView tvTotalPrice;
    public final View divider;

    protected ChargeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCharge, TextView tvCgstAmount, TextView tvCgstLabel, TextView tvDiscountAmount, TextView tvDiscountLabel, TextView tvHsnCode, TextView tvIgstAmount, TextView tvIgstLabel, TextView tvProductName, TextView tvQuantityPrice, TextView tvSgstAmount, TextView tvSgstLabel, TextView tvSubTotal, TextView tvTaxableAmount, TextView tvTotalPrice, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCharge = layoutCharge;
        this.tvCgstAmount = tvCgstAmount;
        this.tvCgstLabel = tvCgstLabel;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDiscountLabel = tvDiscountLabel;
        this.tvHsnCode = tvHsnCode;
        this.tvIgstAmount = tvIgstAmount;
        this.tvIgstLabel = tvIgstLabel;
        this.tvProductName = tvProductName;
        this.tvQuantityPrice = tvQuantityPrice;
        this.tvSgstAmount = tvSgstAmount;
        this.tvSgstLabel = tvSgstLabel;
        this.tvSubTotal = tvSubTotal;
        this.tvTaxableAmount = tvTaxableAmount;
        this.tvTotalPrice = tvTotalPrice;
        this.divider = divider;
    }
}
