package app.plans;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemSkuPlansDetailsBinding;
import app.util.AppUtils;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.dmi.model.PlanDetails;
import com.alrelio.threesixty.dmi.model.ProductSkuPlansDetails;

/**
 * Row of a plan offered with a product: name, validity, price and image, with a checkbox whose
 * state the adapter sets through setChecked.
 */
public class PlanViewHolder extends AbstractBetterViewHolder<ProductSkuPlansDetails, ItemSkuPlansDetailsBinding> {

    private final RequestManager glide;

    public PlanViewHolder(ItemSkuPlansDetailsBinding binding, RequestManager glide) {
        super(binding);
        this.glide = glide;
    }

    @Override
    public void bind(ProductSkuPlansDetails plan, int position) {
        PlanDetails details = plan.getPlanDetails();
        String name = details == null ? null
                : !TextUtils.isEmpty(details.getPlanDisplayName()) ? details.getPlanDisplayName() : details.getPlanName();
        binding.textView.setText(name == null ? plan.getPlanCode() : name);
        String validity = details == null ? null : details.getPlanValidity();
        binding.textView2.setText(validity);
        binding.textView2.setVisibility(TextUtils.isEmpty(validity) ? View.GONE : View.VISIBLE);
        binding.textView3.setText(AppUtils.formatCurrency(plan.getPlanPrice() == null ? 0.0 : plan.getPlanPrice(),
                plan.getCurrencyCode() == null ? "" : plan.getCurrencyCode(), false));
        if (TextUtils.isEmpty(plan.getPlanProductSKUImage())) {
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
            glide.load(plan.getPlanProductSKUImage()).into(binding.imageView);
        }
    }

    public void setChecked(boolean checked) {
        binding.checkBox.setChecked(checked);
    }
}
