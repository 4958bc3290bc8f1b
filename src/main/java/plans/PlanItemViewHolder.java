package plans;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.threesixty.data.models.SoldPlan;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.PlanItemBinding;
import app.util.AppUtils;

/**
 * Row of the payment link transactions list: the customer, the order, the device, the amount in
 * the plan's currency, the transaction date and the payment frequency.
 */
public class PlanItemViewHolder extends AbstractBetterViewHolder<SoldPlan, PlanItemBinding> {

    /** The screen passes itself in; the row needs nothing from it beyond the binding's own views. */
    public PlanItemViewHolder(PlanItemBinding binding, Context context) {
        super(binding);
    }

    @Override
    public void bind(SoldPlan plan, int position) {
        String firstName = plan.getFirstName() == null ? "" : plan.getFirstName();
        String lastName = plan.getLastName() == null ? "" : plan.getLastName();
        binding.textView.setText(TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName);
        binding.textView2.setText(plan.getOrderID());
        binding.textView3.setText(plan.getProductUniqueID());
        binding.textView4.setText(AppUtils.formatPrice((Object) plan.getTransactionAmount(), plan.getCurrencyCode()));
        binding.textView5.setText(plan.getTransactionDate());
        binding.textView6.setText(plan.getPaymentFrequency());
    }
}
