package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class CardSummaryBindingBase extends ViewDataBinding {
    public final TextView tvAwbNumber;
    public final TextView tvCollectionType;
    public final TextView tvMobileNo;
    public final TextView tvPrimaryDetail;
    public final TextView tvProductName;
    public final TextView tvProductUniqueId;
    public final TextView tvReferenceId;
    public final TextView tvRequestType;
    public final TextView tvSecondaryDetail;
    public final TextView tvStatus;
    public final TextView tvTradeInDate;
    public final TextView tvVendor;

    protected CardSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAwbNumber, TextView tvCollectionType, TextView tvMobileNo, TextView tvPrimaryDetail, TextView tvProductName, TextView tvProductUniqueId, TextView tvReferenceId, TextView tvRequestType, TextView tvSecondaryDetail, TextView tvStatus, TextView tvTradeInDate, TextView tvVendor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAwbNumber = tvAwbNumber;
        this.tvCollectionType = tvCollectionType;
        this.tvMobileNo = tvMobileNo;
        this.tvPrimaryDetail = tvPrimaryDetail;
        this.tvProductName = tvProductName;
        this.tvProductUniqueId = tvProductUniqueId;
        this.tvReferenceId = tvReferenceId;
        this.tvRequestType = tvRequestType;
        this.tvSecondaryDetail = tvSecondaryDetail;
        this.tvStatus = tvStatus;
        this.tvTradeInDate = tvTradeInDate;
        this.tvVendor = tvVendor;
    }
}
