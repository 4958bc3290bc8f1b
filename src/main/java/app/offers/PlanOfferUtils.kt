/*
 * Picks plan discount offers out of a list of payment options and turns them into display text.
 * filterPaymentOptions first keeps only the cash or the EMI options, according to paymentType. The
 * promo-code lookup and the best-offer lookup then read only the first option that remains.
 * isOfferDisplayable decides whether a non-promo offer may be shown. formatDiscountText and
 * createOfferSpannable produce the plain and the styled text for an offer.
 */
package app.offers

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import app.util.formatAmount
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.PlanDiscountOffers

object PlanOfferUtils {

    fun getPromoCodeOffers(
        paymentOptionsList: ArrayList<PaymentOptions>?,
        paymentType: Int,
        discountOffer: PlanDiscountOffers?
    ): List<PlanDiscountOffers>? {
        // A null filter result (null input list) and an empty filter result both fall through to
        // the single discountOffer fallback.
        val filteredList = filterPaymentOptions(paymentOptionsList, paymentType)

        if (!filteredList.isNullOrEmpty()) {
            val paymentOption = filteredList[0]
            val offerList = paymentOption?.planDiscounts?.planDiscountOffers

            // Returns null when the first option has no offers at all. It can return an empty list
            // when that option has offers but none of them are in the PromoCode category.
            return if (!offerList.isNullOrEmpty()) {
                offerList.filterNotNull().filter { offer ->
                    offer.discountCategory == "PromoCode"
                }
            } else {
                null
            }
        } else {
            return if (discountOffer != null && discountOffer.discountCategory == "PromoCode") {
                arrayListOf(discountOffer)
            } else {
                null
            }
        }
    }

    fun getBestNonPromoOffer(
        paymentOptionsList: ArrayList<PaymentOptions>?,
        paymentType: Int
    ): PlanDiscountOffers? {
        val filteredList = filterPaymentOptions(paymentOptionsList, paymentType)

        if (!filteredList.isNullOrEmpty()) {
            // Only the first filtered option's maxDiscountOffer is examined. If that offer is a
            // promo code, the result is null, even when later options hold non-promo offers.
            val bestOption = filteredList[0]
            val maxOffer = bestOption?.maxDiscountOffer

            // Only return if it's not a promo code offer
            if (maxOffer != null && maxOffer.discountCategory != "PromoCode") {
                return maxOffer
            }
        }
        return null
    }

    /**
     * For PERCENTAGE, a discountValue that prints as 10 gives "10% (" plus the formatted total
     * plus ")". The %% in the format string produces a literal percent sign. FIXED and every other
     * type yield only the formatted discountedTotalAmount.
     */
    fun formatDiscountText(offer: PlanDiscountOffers, currencyCode: String): String {
        val discType = offer.discountType

        return when (discType) {
            "PERCENTAGE" -> {
                val discPercent = offer.discountValue.toString()
                val finalAmount = formatAmount(offer.discountedTotalAmount, currencyCode)
                String.format("%s%% (%s)", discPercent, finalAmount)
            }

            "FIXED" -> {
                val finalAmount = formatAmount(offer.discountedTotalAmount, currencyCode)
                String.format("%s", finalAmount)
            }

            else -> {
                val finalAmount = formatAmount(offer.discountedTotalAmount, currencyCode)
                String.format("%s", finalAmount)
            }
        }
    }

    /**
     * The checks run in order and the first one that fails returns false. A null
     * requiredFieldsPresent counts as not present.
     */
    fun isOfferDisplayable(offer: PlanDiscountOffers?): Boolean {
        if (offer == null) return false

        if (offer.requiredFieldsPresent != true) return false

        // At least one of the conditions is required: hasConcession is true OR discountedTotalPlanPrice > 0
        val hasRequiredPrice = offer.hasConcession==true || (offer.discountedTotalPlanPrice ?: 0.0) > 0.0
        if (!hasRequiredPrice) return false

        if (offer.offerDisplayText.isNullOrEmpty()) return false

        // A PromoCode offer is never displayable here, even when every earlier check passes.
        if (offer.discountCategory == "PromoCode") return false

        return true
    }

    fun createOfferSpannable(
        context: Context,
        discountOffer: PlanDiscountOffers?,
        finalDisplayAmount: String,
        amount: String
    ): SpannableString? {

        // A null offer returns null and no spannable text is built.
        if (discountOffer == null) return null

        var spannableStringText: SpannableString? = null

        val offerDisplayText = finalDisplayAmount

        spannableStringText = SpannableString(offerDisplayText)

        // amount must occur inside finalDisplayAmount. Only its first occurrence receives the red
        // colour and the strikethrough.
        val indexAmount = offerDisplayText.indexOf(amount)
        val indexAmountEnd = indexAmount + amount.length

        // strike through for amount
        spannableStringText.setSpan(
            ForegroundColorSpan(context.getColor(R.color.error_red)),
            indexAmount,
            indexAmountEnd,
            0
        )

        // The strikethrough covers the same range as the red colour span, so the original amount
        // shows as struck out in red.
        spannableStringText.setSpan(
            StrikethroughSpan(),
            indexAmount,
            indexAmountEnd,
            0
        )

        // The offer text is coloured green only when it is non-empty, and only at its first
        // occurrence in the display text.
        val discText = discountOffer.getFormattedOfferDisplayText()
        if (discText.isNotEmpty()) {
            val indexDisc = offerDisplayText.indexOf(discText)
            val indexDiscEnd = indexDisc + discText.length

            // Apply color only, not strike
            spannableStringText.setSpan(
                ForegroundColorSpan(context.getColor(R.color.finish_green)),
                indexDisc,
                indexDiscEnd,
                0
            )
        }

        return spannableStringText
    }

    /**
     * Filter payment options by payment type: 0 keeps non-EMI options, any other value keeps EMI options.
     */
    fun filterPaymentOptions(
        paymentOptionsList: ArrayList<PaymentOptions>?,
        paymentType: Int
    ): List<PaymentOptions?>? {
        // A null input gives null, while an empty input gives an empty list.
        val list = paymentOptionsList ?: return null
        val resultList = mutableListOf<PaymentOptions?>()
        // In cash mode, null entries and options with a null EMI flag are kept. For example,
        // [null, EMI=false, EMI=true] becomes [null, EMI=false].
        if (paymentType == 0) { // CASH MODE
            for (option in list) {
                if (option?.isEMIPayment != true) {
                    resultList.add(option)
                }
            }
        } else { // EMI Mode
            // In EMI mode, only non-null options whose flag is exactly true are kept.
            for (option in list) {
                if (option?.isEMIPayment == true) {
                    resultList.add(option)
                }
            }
        }
        return resultList
    }

}
