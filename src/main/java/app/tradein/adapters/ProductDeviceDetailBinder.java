/*
 * Binds a ProductDeviceDetail into the shared brand item layout as a text-only row: the image and
 * accessory views are hidden and the name shows the item's toString().
 */
package app.tradein.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import android.view.View;

import com.alrelio.threesixty.tradein.models.ProductDeviceDetail;

import app.binding.BrandItemData;

public class ProductDeviceDetailBinder extends AbstractBetterViewHolder<ProductDeviceDetail, BrandItemData> {
    public ProductDeviceDetailBinder(BrandItemData binding) {
        super(binding);
    }

    @Override
    public void bind(ProductDeviceDetail item, int position) {
        binding.ivImage.setVisibility(View.GONE);
        binding.accessoryView.setVisibility(View.GONE);
        // The displayed text is whatever the model's toString returns.
        binding.tvName.setText(item.toString());

    }
}
