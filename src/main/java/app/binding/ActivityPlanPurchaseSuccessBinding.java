package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPlanPurchaseSuccessBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final ImageView offlineInfoGroup;
    public final LottieAnimationView successGroup;
    public final LinearLayout offlineActionsGroup;
    public final RelativeLayout relativeLayout;
    public final TextView activationLinkText;
    public final TextView continueButton;
    public final TextView messageText;
    public final TextView offlineTransactionsText;
    public final TextView paymentLinkText;
    public final TextView titleText;
    public final TextView validityText;
    public final TextView textView;

    protected ActivityPlanPurchaseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, ImageView offlineInfoGroup, LottieAnimationView successGroup, LinearLayout offlineActionsGroup, RelativeLayout relativeLayout, TextView activationLinkText, TextView continueButton, TextView messageText, TextView offlineTransactionsText, TextView paymentLinkText, TextView titleText, TextView validityText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.offlineInfoGroup = offlineInfoGroup;
        this.successGroup = successGroup;
        this.offlineActionsGroup = offlineActionsGroup;
        this.relativeLayout = relativeLayout;
        this.activationLinkText = activationLinkText;
        this.continueButton = continueButton;
        this.messageText = messageText;
        this.offlineTransactionsText = offlineTransactionsText;
        this.paymentLinkText = paymentLinkText;
        this.titleText = titleText;
        this.validityText = validityText;
        this.textView = textView;
    }
}
