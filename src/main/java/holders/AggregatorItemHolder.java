package holders;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemFinancePartnerBinding;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alrelio.threesixty.dmi.model.Aggregator;

/**
 * Row of an aggregator to choose: logo, name and description, with a checkbox whose state the
 * adapter sets through setChecked.
 */
public class AggregatorItemHolder extends AbstractBetterViewHolder<Aggregator, ItemFinancePartnerBinding> {

    private final Context context;

    public AggregatorItemHolder(ItemFinancePartnerBinding binding, Context context) {
        super(binding);
        this.context = context;
    }

    @Override
    public void bind(Aggregator aggregator, int position) {
        binding.titleText.setText(aggregator.getDisplayName() != null ? aggregator.getDisplayName() : aggregator.getSource());
        binding.descriptionText.setText(aggregator.getDescription());
        binding.descriptionText.setVisibility(TextUtils.isEmpty(aggregator.getDescription()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(aggregator.getLogoUrl())) {
            binding.logoImage.setVisibility(View.GONE);
        } else {
            binding.logoImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(aggregator.getLogoUrl()).into(binding.logoImage);
        }
    }

    public void setChecked(boolean checked) {
        binding.checkBox.setChecked(checked);
    }
}
