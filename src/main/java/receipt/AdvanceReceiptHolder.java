package receipt;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ImageCardLayout;
import app.util.FallbackValue;

import com.alrelio.threesixty.data.models.AdvancePaymentReceiptData;

/**
 * A row of the advance receipt picker: shows the receipt by its number.
 */
public class AdvanceReceiptHolder extends AbstractBetterViewHolder<AdvancePaymentReceiptData, ImageCardLayout> {

    public AdvanceReceiptHolder(ImageCardLayout binding) {
        super(binding);
    }

    @Override
    public void bind(AdvancePaymentReceiptData item, int position) {
        binding.labelText.setText(FallbackValue.of(item.getAdvanceReceiptNumber(), "").resolve());
    }
}
