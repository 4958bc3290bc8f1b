package app.product;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ContentItemBinding;
import app.util.TextUtils2;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.data.models.Content;

/**
 * Shows one help item: the description as styled text, and an image when one is given.
 */
public class ContentViewHolder extends AbstractBetterViewHolder<Content, ContentItemBinding> {

    private final RequestManager requestManager;


    ContentViewHolder(ContentItemBinding binding, RequestManager requestManager) {
        super(binding);
        this.requestManager = requestManager;
    }

    @Override
    public void bind(Content content, int position) {
        binding.labelText.setText(TextUtils2.toSpanned(content.getDescription()));

        // A null or empty image clears the view, so that an image from an earlier item on a
        // recycled view does not show.
        if (content.getImage() != null && !content.getImage().isEmpty()) {
            requestManager.load(content.getImage()).into(binding.iconView);
        } else {
            requestManager.clear(binding.iconView);
            binding.iconView.setImageDrawable(null);
        }

    }
}
