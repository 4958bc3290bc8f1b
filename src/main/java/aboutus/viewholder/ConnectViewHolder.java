package aboutus.viewholder;

import com.alrelio.threesixty.data.models.AboutUsInfoItem;
import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemAboutAlrelioIconBinding;
import callbacks.ActionCallback;

/**
 * One icon of the connect and follow rows: shows the item's image and hands a tap to the callback.
 */
public class ConnectViewHolder extends AbstractBetterViewHolder<AboutUsInfoItem, ItemAboutAlrelioIconBinding> {

    private final ActionCallback callback;
    private final RequestManager requestManager;

    public ConnectViewHolder(ItemAboutAlrelioIconBinding binding, ActionCallback callback, RequestManager requestManager) {
        super(binding);
        this.callback = callback;
        this.requestManager = requestManager;
    }

    @Override
    public void bind(AboutUsInfoItem item, int position) {
        if (requestManager != null) requestManager.load(item.getImage()).into(binding.iconView);
        binding.iconView.setContentDescription(item.getTitle());
        binding.getRoot().setOnClickListener(view -> callback.onAction(view, item));
    }
}
