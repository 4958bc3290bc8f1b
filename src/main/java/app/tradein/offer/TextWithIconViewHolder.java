package app.tradein.offer;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ImageCardLayout;

/**
 * A picker row that shows its item as text.
 */
public class TextWithIconViewHolder<T> extends AbstractBetterViewHolder<T, ImageCardLayout> {

    public TextWithIconViewHolder(ImageCardLayout binding) {
        super(binding);
    }

    @Override
    public void bind(T item, int position) {
        binding.labelText.setText(item.toString());
    }
}
