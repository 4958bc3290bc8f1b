package app.items;

import com.alrelio.threesixty.insurance.viewContract.ViewContractActivity;

import com.alrelio.threesixty.data.models.PlanDetail;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.PlanItemBinding;
import app.di3.BaseActivity2;
import app.util.AppUtils;
import app.util.FallbackValue;

/**
 * Binds a sold plan row: plan name, plan code, customer, mobile number, amount and status; a tap
 * opens the plan's contract.
 */
public class PlanItemViewModel extends AbstractBetterViewHolder<PlanDetail, PlanItemBinding> {

    private final BaseActivity2 activity;

    public PlanItemViewModel(PlanItemBinding binding, BaseActivity2 activity) {
        super(binding);
        this.activity = activity;
    }

    @Override
    public void bind(PlanDetail plan, int position) {
        binding.textView.setText(FallbackValue.of(plan.getPlanName(), "").resolve());
        binding.textView2.setText(FallbackValue.of(plan.getSoldPlanCode(), "").resolve());
        String customer = FallbackValue.of(plan.getFirstName(), "").resolve() + " " + FallbackValue.of(plan.getLastName(), "").resolve();
        binding.textView3.setText(customer.trim());
        binding.textView4.setText(FallbackValue.of(plan.getMobileNo(), "").resolve());
        binding.textView5.setText(plan.getPlanAmount() != null ? AppUtils.formatAmount(plan.getPlanAmount(), plan.getCurrencyCode()) : "");
        binding.textView6.setText(plan.getStatusTextObject() != null ? FallbackValue.of(plan.getStatusTextObject().getDisplayText(), "").resolve() : "");
        // The sold plan's contract opens from its row.
        binding.getRoot().setOnClickListener(v -> activity.startActivity(ViewContractActivity.newIntent(activity, FallbackValue.of(plan.getSoldPlanID(), 0L).resolve())));
    }
}
