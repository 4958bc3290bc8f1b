/*
 * Binds one CountryData to a list row by showing its name and phone code as the label and its flag
 * image in the icon view. Loading goes through the Glide RequestManager that the activity hands in
 * when it creates the holder. Rows are recycled, so each bind call either starts a new load into
 * the same image view or clears the previous image, and a reused row never keeps a flag from
 * another country.
 */
package com.alrelio.threesixty.user.country;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.GlideException;
import com.alrelio.threesixty.data.models.CountryData;

import app.binding.ItemCountryDataBinding;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import com.bumptech.glide.load.DataSource;

public class CountryViewHolder extends AbstractBetterViewHolder<CountryData, ItemCountryDataBinding> {

    /**
     * Supplied by SelectCountryActivity.createCountryItem and used for every load and clear on
     * this row's icon.
     */
    private final RequestManager requestManager;

    CountryViewHolder(@NonNull ItemCountryDataBinding itemBinding,
                      @NonNull RequestManager requestManager) {
        super(itemBinding);
        this.requestManager = requestManager;
    }

    @Override
    public void bind(@NonNull CountryData countryData, int position) {
        // String.format prints a null argument as "null", so a country named "India" with code
        // "+91" reads "India (+91)", and a missing code reads "India (null)".
        String details = String.format("%s (%s)", countryData.getCountryName(), countryData.getPhoneCode());
        binding.labelText.setText(details);
        // With no flag URL no load starts, and any earlier load into the image view is cleared.
        if (!TextUtils.isEmpty(countryData.getFlagImageURL())) {
            // Glide shows the placeholder drawable while the load runs and swaps in the error
            // drawable if it fails.
            requestManager
                    .load(countryData.getFlagImageURL())
                    .placeholder(2131231452)
                    .error(2131231314)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on and put the error drawable into the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource,
                                                       @NonNull Object model,
                                                       @NonNull Target<Drawable> target,
                                                       @NonNull DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Padding is cleared only once a real image arrives, so a failed load
                            // keeps the view's padding around the error drawable; returning false
                            // still lets Glide set the image.
                            binding.iconImage.setPadding(0, 0, 0, 0);
                            return false;
                        }
                    })
                    .into(binding.iconImage);
        } else {
            requestManager.clear(binding.iconImage);
            binding.iconImage.setImageDrawable(null);
        }
    }
}
