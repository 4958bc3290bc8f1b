/*
 * Shows a product subcategory's name and an image whose URL AppUtils.subcategoryImageUrl builds
 * from the subcategory id, with a grey placeholder while Glide loads.
 */
package app.tradein.adapters;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.util.AppUtils;
import app.util.FallbackValue;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.ProductSubCategory;

import app.binding.BrandItemData;

public class ProductSubCategoryBinder extends AbstractBetterViewHolder<ProductSubCategory, BrandItemData> {
    private final RequestManager imageLoader;

    public ProductSubCategoryBinder(BrandItemData binding, RequestManager imageLoader) {
        super(binding);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(ProductSubCategory item, int position) {
        binding.tvName.setText(item.getProductSubCategory());
        // The id is resolved with 0 as the fallback value before the URL is built, so a URL
        // request is made even when the id is absent.
        imageLoader.load(AppUtils.subcategoryImageUrl(FallbackValue.of(item.getProductSubCategoryID(),0).resolve()))
                .placeholder(R.drawable.grey_rect_bg).into(binding.ivImage);

    }
}
