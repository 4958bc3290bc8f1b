package app.promocode;

import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.data.models.PlanDiscountOffers;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.binding.ItemPromoCodeBindingBase;
import app.offers.PlanOfferUtils;

/**
 * Row of the promo code list: the code, the offer's text, and the discounted amount in the screen's currency.
 */
public class PromoCodeViewHolder extends AbstractBetterViewHolder<PlanDiscountOffers, ItemPromoCodeBindingBase> {

    private final String currencyCode;

    public PromoCodeViewHolder(ItemPromoCodeBindingBase binding, String currencyCode) {
        super(binding);
        this.currencyCode = currencyCode;
    }

    @Override
    public void bind(PlanDiscountOffers offer, int position) {
        binding.infoText.setText(offer.getPromoCode());
        binding.statusText.setText(offer.getFormattedOfferDisplayText(true));
        binding.statusText.setVisibility(TextUtils.isEmpty(offer.getOfferDisplayText()) ? View.GONE : View.VISIBLE);
        binding.amountText.setText(PlanOfferUtils.INSTANCE.formatDiscountText(offer, currencyCode == null ? "" : currencyCode));
    }
}
