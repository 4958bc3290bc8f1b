package app.tradein.adapters;

import app.base.BaseViewHolder;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails;

import app.binding.SubCategoryItemData;

/**
 * Binds a subcategory details row using its toString as the label and its own image URL.
 */
public class ProductSubCategoryDetailsBinder extends BaseViewHolder<ProductSubCategoryDetails, SubCategoryItemData> {
    private final RequestManager imageLoader;

    public ProductSubCategoryDetailsBinder(SubCategoryItemData binding, RequestManager imageLoader) {
        super(binding);
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(ProductSubCategoryDetails item, int position) {
        binding.tvName.setText(item.toString());
        // The URL is passed as is, with no empty check, unlike the brand row; the grey placeholder
        // covers the load.
        imageLoader.x(item.getImageUrl())
                .j0(R.drawable.grey_rect_bg).U0(binding.ivImage);

    }
}
