package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class AbstractProfileBinding extends ViewDataBinding {
    public final ImageView secondaryView;
    public final ImageView imageView;
    public final LinearLayout badgeView;
    public final LinearLayout extraView;
    public final LinearLayout primaryView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final TextView actionText;
    public final TextView alternateKeyText;
    public final TextView customerNameText;
    public final TextView dateText;
    public final TextView mobileText;
    public final TextView productNameText;
    public final TextView productUniqueIdText;
    public final TextView referenceText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView tvAlternateUniqueKey;
    public final TextView tvMobileNo;
    public final TextView tvName;
    public final TextView tvProductName;
    // Job list row views; null in layouts without them.
    public final ImageView selectCheckbox;
    public final TextView customerMobileText;
    public final TextView jobNumberText;
    public final Button elsButton;
    public final TextView imeiOneText;
    public final TextView imeiTwoText;
    public final TextView createdOnText;
    public final TextView estimateAmountText;
    public final TextView revisedAmountText;
    public final LinearLayout outcomeLayout;
    public final TextView outcomeOne;
    public final TextView outcomeTwo;
    public final TextView outcomeThree;
    public final Button actionButton;

    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView secondaryView, ImageView imageView, LinearLayout badgeView, LinearLayout extraView, LinearLayout primaryView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView actionText, TextView alternateKeyText, TextView customerNameText, TextView dateText, TextView mobileText, TextView productNameText, TextView productUniqueIdText, TextView referenceText, TextView statusText, TextView timeText, TextView tvAlternateUniqueKey, TextView tvMobileNo, TextView tvName, TextView tvProductName) {
        this(_bindingComponent, _root, _localFieldCount, secondaryView, imageView, badgeView, extraView, primaryView, relativeLayout, relativeLayout2, actionText, alternateKeyText, customerNameText, dateText, mobileText, productNameText, productUniqueIdText, referenceText, statusText, timeText, tvAlternateUniqueKey, tvMobileNo, tvName, tvProductName, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView secondaryView, ImageView imageView, LinearLayout badgeView, LinearLayout extraView, LinearLayout primaryView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView actionText, TextView alternateKeyText, TextView customerNameText, TextView dateText, TextView mobileText, TextView productNameText, TextView productUniqueIdText, TextView referenceText, TextView statusText, TextView timeText, TextView tvAlternateUniqueKey, TextView tvMobileNo, TextView tvName, TextView tvProductName, ImageView selectCheckbox, TextView customerMobileText, TextView jobNumberText, Button elsButton, TextView imeiOneText, TextView imeiTwoText, TextView createdOnText, TextView estimateAmountText, TextView revisedAmountText, LinearLayout outcomeLayout, TextView outcomeOne, TextView outcomeTwo, TextView outcomeThree, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryView = secondaryView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.extraView = extraView;
        this.primaryView = primaryView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.actionText = actionText;
        this.alternateKeyText = alternateKeyText;
        this.customerNameText = customerNameText;
        this.dateText = dateText;
        this.mobileText = mobileText;
        this.productNameText = productNameText;
        this.productUniqueIdText = productUniqueIdText;
        this.referenceText = referenceText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.tvAlternateUniqueKey = tvAlternateUniqueKey;
        this.tvMobileNo = tvMobileNo;
        this.tvName = tvName;
        this.tvProductName = tvProductName;
        this.selectCheckbox = selectCheckbox;
        this.customerMobileText = customerMobileText;
        this.jobNumberText = jobNumberText;
        this.elsButton = elsButton;
        this.imeiOneText = imeiOneText;
        this.imeiTwoText = imeiTwoText;
        this.createdOnText = createdOnText;
        this.estimateAmountText = estimateAmountText;
        this.revisedAmountText = revisedAmountText;
        this.outcomeLayout = outcomeLayout;
        this.outcomeOne = outcomeOne;
        this.outcomeTwo = outcomeTwo;
        this.outcomeThree = outcomeThree;
        this.actionButton = actionButton;
    }
}
