package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTradeInApplyOfferBinding extends ViewDataBinding {
    public final EditText etProductUniqueId;
    public final ImageView ivScanBarcodeImageView;
    public final LinearLayout collectionTypeLayout;
    public final LinearLayout productUniqueIdLayout;
    public final TextView tvCollectionTypeLabel;
    public final TextView tvMpnInput;
    public final TextView tvOfferDescription;
    public final TextView tvOfferName;
    public final TextView tvPaymentModeLabel;
    public final TextView tvProductUniqueIdLabel;
    public final View gvApplyOfferSubmit;

    protected ActivityTradeInApplyOfferBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etProductUniqueId, ImageView ivScanBarcodeImageView, LinearLayout collectionTypeLayout, LinearLayout productUniqueIdLayout, TextView tvCollectionTypeLabel, TextView tvMpnInput, TextView tvOfferDescription, TextView tvOfferName, TextView tvPaymentModeLabel, TextView tvProductUniqueIdLabel, View gvApplyOfferSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etProductUniqueId = etProductUniqueId;
        this.ivScanBarcodeImageView = ivScanBarcodeImageView;
        this.collectionTypeLayout = collectionTypeLayout;
        this.productUniqueIdLayout = productUniqueIdLayout;
        this.tvCollectionTypeLabel = tvCollectionTypeLabel;
        this.tvMpnInput = tvMpnInput;
        this.tvOfferDescription = tvOfferDescription;
        this.tvOfferName = tvOfferName;
        this.tvPaymentModeLabel = tvPaymentModeLabel;
        this.tvProductUniqueIdLabel = tvProductUniqueIdLabel;
        this.gvApplyOfferSubmit = gvApplyOfferSubmit;
    }
}
