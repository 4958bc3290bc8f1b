package belbevio;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ImageCardLayout;
import app.util.FallbackValue;

import com.alrelio.threesixty.data.models.Charge;

/**
 * A row of the charge picker: shows the charge by its name.
 */
public class ServiceChargeViewHolder extends AbstractBetterViewHolder<Charge, ImageCardLayout> {

    public ServiceChargeViewHolder(ImageCardLayout binding) {
        super(binding);
    }

    @Override
    public void bind(Charge item, int position) {
        binding.labelText.setText(FallbackValue.of(item.getName(), "").resolve());
    }
}
