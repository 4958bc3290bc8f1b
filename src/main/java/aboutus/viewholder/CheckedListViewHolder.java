package aboutus.viewholder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemAboutAlrelioBindingBase;
import callbacks.ActionCallback;

/**
 * A text row showing the item's text; with clickable set, a tap on the row goes to the callback.
 */
public class CheckedListViewHolder<T> extends AbstractBetterViewHolder<T, ItemAboutAlrelioBindingBase> {

    private final ActionCallback callback;
    private final boolean clickable;

    /** A row that only shows its item. */
    public CheckedListViewHolder(ItemAboutAlrelioBindingBase binding) {
        this(binding, null, false);
    }

    public CheckedListViewHolder(ItemAboutAlrelioBindingBase binding, ActionCallback callback, boolean clickable) {
        super(binding);
        this.callback = callback;
        this.clickable = clickable;
    }

    @Override
    public void bind(T item, int position) {
        binding.titleText.setText(String.valueOf(item));
        if (clickable && callback != null) {
            binding.getRoot().setOnClickListener(view -> callback.onAction(view, item));
        } else {
            binding.getRoot().setOnClickListener(null);
        }
    }
}
