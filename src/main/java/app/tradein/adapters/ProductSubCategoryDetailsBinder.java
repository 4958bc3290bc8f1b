/*
 * Binds ProductSubCategoryDetails into the subcategory item layout: the text comes from toString
 * and the image from getImageUrl through Glide, with a grey placeholder while it loads.
 */
package app.tradein.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails;

import app.binding.SubCategoryItemData;

public class ProductSubCategoryDetailsBinder extends AbstractBetterViewHolder<ProductSubCategoryDetails, SubCategoryItemData> {
    private final RequestManager imageLoader;

    public ProductSubCategoryDetailsBinder(SubCategoryItemData binding, RequestManager imageLoader) {
        super(binding);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(ProductSubCategoryDetails item, int position) {
        binding.tvName.setText(item.toString());
        // Unlike BrandItemBinder, there is no empty check here; the URL is passed to Glide as it
        // is.
        imageLoader.load(item.getImageUrl())
                .placeholder(R.drawable.grey_rect_bg).into(binding.ivImage);

    }
}
