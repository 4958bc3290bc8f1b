package plan;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.data.models.CancellationOption;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemSubscriptionBinding;

/**
 * A row of the cancellation sheet: the option's display name, and its description below when it has one.
 */
public class CancelOptionViewHolder extends AbstractBetterViewHolder<CancellationOption, ItemSubscriptionBinding> {

    public CancelOptionViewHolder(ItemSubscriptionBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CancellationOption option, int position) {
        binding.titleText.setText(option.getCancellationOptionDisplay());
        String description = option.getCancellationOptionDescription();
        binding.subtitleText.setText(description);
        binding.subtitleText.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        binding.amountText.setVisibility(View.GONE);
    }

    /** Shows the row as the sheet's current choice. */
    public void setSelectionEnabled(boolean selected) {
        binding.radioButton.setChecked(selected);
    }
}
