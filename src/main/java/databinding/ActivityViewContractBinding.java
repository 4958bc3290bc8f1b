package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityViewContractBinding extends ViewDataBinding {
    public final Button actionButton;
    public final Button addGstButton;
    public final Button balanceActionButton;
    public final Button cancelPlanButton;
    public final Button paymentLinkButton;
    public final Button removeBillingButton;
    public final EditText editConsumerButton;
    public final EditText editGstButton;
    public final LinearLayout billingActionsLayout;
    public final LinearLayout billingDetailsContainer;
    public final LinearLayout insufficientBalanceLayout;
    public final LinearLayout planDetailsContainer;
    public final LinearLayout taxSection;
    public final TabLayout tabLayout;
    public final TextView billingDetailsToggle;
    public final TextView planDetailsToggle;
    public final ViewPager viewPager;

    protected ActivityViewContractBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, Button addGstButton, Button balanceActionButton, Button cancelPlanButton, Button paymentLinkButton, Button removeBillingButton, EditText editConsumerButton, EditText editGstButton, LinearLayout billingActionsLayout, LinearLayout billingDetailsContainer, LinearLayout insufficientBalanceLayout, LinearLayout planDetailsContainer, LinearLayout taxSection, TabLayout tabLayout, TextView billingDetailsToggle, TextView planDetailsToggle, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.addGstButton = addGstButton;
        this.balanceActionButton = balanceActionButton;
        this.cancelPlanButton = cancelPlanButton;
        this.paymentLinkButton = paymentLinkButton;
        this.removeBillingButton = removeBillingButton;
        this.editConsumerButton = editConsumerButton;
        this.editGstButton = editGstButton;
        this.billingActionsLayout = billingActionsLayout;
        this.billingDetailsContainer = billingDetailsContainer;
        this.insufficientBalanceLayout = insufficientBalanceLayout;
        this.planDetailsContainer = planDetailsContainer;
        this.taxSection = taxSection;
        this.tabLayout = tabLayout;
        this.billingDetailsToggle = billingDetailsToggle;
        this.planDetailsToggle = planDetailsToggle;
        this.viewPager = viewPager;
    }
}
