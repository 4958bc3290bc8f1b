package app.items;

import android.content.Context;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.BulkPlanPartnerPayment;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemSubscriptionBindingBase;
import app.util.AppUtils;
import app.util.FallbackValue;

/**
 * Binds one bulk payment option: its payment text, the number of plans it pays for and the total
 * amount; the radio button follows the adapter's selection.
 */
public class BulkPaymentItemViewModel extends AbstractBetterViewHolder<BulkPlanPartnerPayment, ItemSubscriptionBindingBase> {

    private final int totalPlans;

    public BulkPaymentItemViewModel(ItemSubscriptionBindingBase binding, Integer totalPlans) {
        super(binding);
        this.totalPlans = FallbackValue.of(totalPlans, 0).resolve();
    }

    @Override
    public void bind(BulkPlanPartnerPayment payment, int position) {
        Context context = binding.getRoot().getContext();
        String paymentText = payment.getDisplayPaymentText(context);
        binding.titleText.setText(paymentText.isEmpty() ? FallbackValue.of(payment.getTitle(), "").resolve() : paymentText);
        binding.subtitleText.setText(context.getResources().getQuantityString(R.plurals.bulk_payment_plan_count, totalPlans, totalPlans));
        binding.amountText.setText(AppUtils.formatCurrency(payment.getTotalAmount(), payment.getCurrencySymbol(), false));
    }

    public void setSelected(boolean selected) {
        binding.radioButton.setChecked(selected);
    }
}
