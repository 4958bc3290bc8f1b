/*
 * Binds a list item holding a Product as a text-only row with the image hidden, and sends clicks
 * to onProductClick with the product and position. bind stores the product in a field that the
 * click handler reads.
 */
package app.tradein.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import gallery.ListItem;

import android.view.View;

import com.alrelio.threesixty.data.models.Product;

import app.binding.BrandItemData;

import listeners.ItemClickListener;

public class ProductItemBinder extends AbstractBetterViewHolder<ListItem, BrandItemData> {
    private final ItemClickListener clickHandler;
    /**
     * Set on each bind and read at click time, so a click reports the product from the latest
     * bind.
     */
    private Product product;

    public ProductItemBinder(BrandItemData binding, ItemClickListener clickHandler) {
        super(binding);
        this.clickHandler = clickHandler;
    }

    private void onItemClick(int position, View view) {
        clickHandler.onProductClick(view, product, position);
    }

    @Override
    public void bind(ListItem item, int position) {
        // The item's data must be a Product; any other type throws ClassCastException.
        product = (Product) item.getData();
        binding.ivImage.setVisibility(View.GONE);
        View.OnClickListener clickListener = v -> onItemClick(position, v);
        binding.tvName.setText(product.getProductName());
        // The position in the listener is captured when bind runs.
        binding.itemContainer.setOnClickListener(clickListener);
    }
}
