package app.binding;

import android.view.View;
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

    protected AbstractProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView secondaryView, ImageView imageView, LinearLayout badgeView, LinearLayout extraView, LinearLayout primaryView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView actionText, TextView alternateKeyText, TextView customerNameText, TextView dateText, TextView mobileText, TextView productNameText, TextView productUniqueIdText, TextView referenceText, TextView statusText, TextView timeText, TextView tvAlternateUniqueKey, TextView tvMobileNo, TextView tvName, TextView tvProductName) {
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
    }
}
