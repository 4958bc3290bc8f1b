package skulist;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemProductVariantBinding;
import app.dmi2.DmiSheetHelper;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.dmi.model.Sku;
import com.alrelio.threesixty.dmi.model.SkuImages;

/**
 * Row of a product SKU: name, the chosen variant with the SKU's display attributes, the MRP and
 * the first image.
 */
public class SkuViewHolder extends AbstractBetterViewHolder<Sku, ItemProductVariantBinding> {

    private final String variant;
    private final RequestManager glide;

    public SkuViewHolder(ItemProductVariantBinding binding, String variant, RequestManager glide) {
        super(binding);
        this.variant = variant == null ? "" : variant;
        this.glide = glide;
    }

    @Override
    public void bind(Sku sku, int position) {
        binding.titleView.setText(sku.getProductSkuName() != null ? sku.getProductSkuName() : sku.getProductName());
        String summary = DmiSheetHelper.buildVariantSummary(sku, variant);
        binding.subtitleView.setText(summary);
        binding.subtitleView.setVisibility(summary.isEmpty() ? View.GONE : View.VISIBLE);
        binding.valueView.setText(DmiSheetHelper.formatMrp(sku));
        SkuImages image = sku.getSkuImages() == null || sku.getSkuImages().isEmpty() ? null : sku.getSkuImages().get(0);
        if (image == null || image.getImageUrl() == null) {
            glide.clear(binding.imageView);
            binding.imageView.setImageDrawable(null);
        } else {
            glide.load(image.getImageUrl()).into(binding.imageView);
        }
    }
}
