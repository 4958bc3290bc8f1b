/*
 * Binds one product record into the shared product row layout, loading its image through Glide and
 * building the title, subtitle, identifiers, dates and warranty status from the model. What is
 * shown depends on whether a tag name exists and on the brand name. Build flags can hide the
 * dates, and the product sub-category chooses between two IMEI lines and a serial number. Clicks
 * on the row go to the optional listener with the model and its position.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.common.constants.ConstantsKt;
import listeners.ItemClickListener;
import app.binding.ProductItemBinding;
import config.BuildFlags;
import app.util.DateUtils;
import app.util.FallbackValue;

import com.bumptech.glide.RequestManager;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.QuanoLio;

public class QuanoLioViewHolder extends AbstractBetterViewHolder<QuanoLio, ProductItemBinding> {

    private final RequestManager glide;
    private final ItemClickListener listener;
    private final Context context;


    public QuanoLioViewHolder(@NonNull ProductItemBinding binding, ItemClickListener listener, RequestManager glide) {
        super(binding);
        // Context is taken from the row's root view, so the holder needs no separate context
        // argument.
        this.context = binding.getRoot().getContext();
        this.listener = listener;
        this.glide = glide;
    }

    private void onItemClick(QuanoLio byAccount, int position, View view) {
        if (listener != null)
            listener.onProductClick(view, byAccount, position);
    }

    @Override
    public void bind(QuanoLio model, int position) {
        if (model != null) {

            // The placeholder drawable fills the image view while the image loads.
            glide.load(model.getQuanoLioImageUrl())
                    .placeholder(R.drawable.placeholder_ref_no)
                    .into(binding.ivProduct);

            // the brand name is not shown for this brand
            if (!TextUtils.isEmpty(model.getTagName())) {
                // With a tag name, the tag becomes the title and the product name moves to the
                // subtitle, joined as "name, brand" unless the brand is missing or excluded.
                binding.tvTitle.setText(model.getTagName());
                if (model.getBrand() != null && model.getBrand().getBrandName() != null && !model.getBrand().getBrandName().equalsIgnoreCase("10.or"))
                    binding.tvSubtitle.setText(String.format("%s, %s", model.getQuanoLioName(), model.getBrand().getBrandName()));
                else
                    binding.tvSubtitle.setText(model.getQuanoLioName());
                binding.tvSubtitle.setVisibility(View.VISIBLE);
            } else {
                // Without a tag name the product name is the title and the brand alone is the
                // subtitle; with no usable brand the subtitle is hidden.
                binding.tvTitle.setText(model.getQuanoLioName());
                if (model.getBrand() != null && model.getBrand().getBrandName() != null && !model.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                    binding.tvSubtitle.setText(model.getBrand().getBrandName());
                    binding.tvSubtitle.setVisibility(View.VISIBLE);
                } else
                    binding.tvSubtitle.setVisibility(View.GONE);
            }
            // Visibility is read from the text just set, so an empty tag with an empty product
            // name leaves the title hidden.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(binding.tvTitle.getText()) ? View.GONE : View.VISIBLE);

            // Compact and lite builds hide both date lines; their text is still set below but not
            // displayed.
            if (BuildFlags.isCompactMode || BuildFlags.isLiteMode) {
                binding.tvPurchaseDate.setVisibility(View.GONE);
                binding.tvActivationDate.setVisibility(View.GONE);
            }

            // products of this sub-category carry two unique ids
            if (FallbackValue.of(model.getProductSubCategoryID(), 0).resolve() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE) {
                binding.tvImeiOne.setVisibility(View.VISIBLE);
                binding.tvImeiTwo.setVisibility(View.VISIBLE);
                // Empty identifiers show as a dash; the second line uses the alternate unique key.
                binding.tvImeiOne.setText(String.format("%s: %s", context.getString(R.string.imei_one), TextUtils.isEmpty(model.getProductUniqueID()) ? "-" : model.getProductUniqueID()));
                binding.tvImeiTwo.setText(String.format("%s: %s", context.getString(R.string.imei_two), TextUtils.isEmpty(model.getAlternateUniqueKey()) ? "-" : model.getAlternateUniqueKey()));
            } else {
                // Other sub-categories show the unique ID as a serial number instead of the IMEI
                // lines.
                binding.tvSerialNumber.setVisibility(View.VISIBLE);
                binding.tvSerialNumber.setText(String.format("%s: %s", context.getString(R.string.label_serial_number_small), TextUtils.isEmpty(model.getProductUniqueID()) ? "-" : model.getProductUniqueID()));
            }

            // Dates arrive as timestamps with milliseconds and a zone offset and are reformatted
            // to day, short month and year; an empty value shows a dash.
            binding.tvPurchaseDate.setText(String.format("%s: %s", context.getString(R.string.purchase_date), TextUtils.isEmpty(model.getDateOfPurchase()) ? "-" :
                    DateUtils.formatDate(model.getDateOfPurchase(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy", context)));
            binding.tvActivationDate.setText(String.format("%s: %s", context.getString(R.string.certification_date), TextUtils.isEmpty(model.getDateOfActivation()) ? "-" :
                    DateUtils.formatDate(model.getDateOfActivation(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy", context)));
            // A null warranty flag hides the status line; Boolean.TRUE.equals counts only true as
            // under warranty, shown in green, and false as not under warranty, shown in red.
            binding.tvWarrantyStatus.setVisibility(model.isUnderWarranty() != null ? View.VISIBLE : View.GONE);
            if (model.isUnderWarranty() != null) {
                binding.tvWarrantyStatus.setText(context.getString(Boolean.TRUE.equals(model.isUnderWarranty()) ? R.string.label_status_under_warranty : R.string.label_status_not_under_warranty));
                binding.tvWarrantyStatus.setTextColor(ContextCompat.getColor(context, Boolean.TRUE.equals(model.isUnderWarranty()) ? R.color.text_green : R.color.red));
            }
            binding.layoutItem.setOnClickListener((View v) -> onItemClick(model, position, v));
        }
    }
}
