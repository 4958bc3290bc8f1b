/*
 * Binds a list item holding a Brand into the brand row: it sets the name, loads the image with
 * Glide, and forwards clicks to ItemClickListener.onProductClick with the brand and position. bind
 * stores the brand in a field that the click handler reads, so a click always reports the brand
 * from the most recent bind of this holder.
 */
package app.tradein.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.util.AppUtils;

import gallery.ListItem;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Brand;

import app.binding.BrandItemData;

import listeners.ItemClickListener;

public class BrandItemBinder extends AbstractBetterViewHolder<ListItem, BrandItemData> {
    private final ItemClickListener clickHandler;
    private final RequestManager imageLoader;
    /**
     * Set on each bind and read at click time; it stays null until the first bind.
     */
    private Brand brand;

    public BrandItemBinder(BrandItemData binding, ItemClickListener clickHandler, RequestManager imageLoader) {
        super(binding);
        this.clickHandler = clickHandler;
        this.imageLoader = imageLoader;
    }

    private void onItemClick(int position, View view) {
        clickHandler.onProductClick(view, brand, position);
    }

    @Override
    public void bind(ListItem item, int position) {
        // The item's data must be a Brand; any other type throws ClassCastException.
        brand = (Brand) item.getData();
        binding.tvName.setText(brand.getBrandName());
        binding.ivImage.setPadding(28, 28, 28, 28);
        // The position is captured when bind runs, so if items move without a rebind, the click
        // reports the old position.
        View.OnClickListener clickListener = v -> onItemClick(position, v);
        binding.itemContainer.setOnClickListener(clickListener);
        String url = brand.getBrandImageUrl();
        // An empty or null URL skips the image request and clears whatever the view showed before.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.load(url).placeholder(R.drawable.grey_rect_bg)
                    .listener(AppUtils.createImagePaddingListener(binding.ivImage, 5)).into(binding.ivImage);
        } else {
            imageLoader.clear(binding.ivImage);
            binding.ivImage.setImageDrawable(null);
        }

    }
}
