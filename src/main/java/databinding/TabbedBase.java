package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class TabbedBase extends ViewDataBinding {
    public final Button actionButton;
    public final Button addGstButton;
    public final Button balanceActionButton;
    public final Button cancelPlanButton;
    public final Button paymentLinkButton;
    public final Button removeBillingButton;
    public final EditText editConsumerButton;
    public final EditText editGstButton;
    public final LinearLayout insufficientBalanceLayout;
    public final LinearLayout tabLayout;
    public final View billingDetailsToggle;
    public final View planDetailsToggle;
    public final View viewPager;

    protected TabbedBase(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, Button addGstButton, Button balanceActionButton, Button cancelPlanButton, Button paymentLinkButton, Button removeBillingButton, EditText editConsumerButton, EditText editGstButton, LinearLayout insufficientBalanceLayout, LinearLayout tabLayout, View billingDetailsToggle, View planDetailsToggle, View viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.addGstButton = addGstButton;
        this.balanceActionButton = balanceActionButton;
        this.cancelPlanButton = cancelPlanButton;
        this.paymentLinkButton = paymentLinkButton;
        this.removeBillingButton = removeBillingButton;
        this.editConsumerButton = editConsumerButton;
        this.editGstButton = editGstButton;
        this.insufficientBalanceLayout = insufficientBalanceLayout;
        this.tabLayout = tabLayout;
        this.billingDetailsToggle = billingDetailsToggle;
        this.planDetailsToggle = planDetailsToggle;
        this.viewPager = viewPager;
    }
}
