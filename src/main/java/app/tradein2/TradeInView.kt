/*
 * Defines what a trade-in screen must provide: showing amounts, offers, consumer details and
 * errors, exposing and dismissing a bottom sheet, and reacting to an applied offer.
 */
package app.tradein2

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.tradein.models.Offer
import com.alrelio.threesixty.tradein.models.GarmevoAmount
import com.alrelio.threesixty.tradein.models.TradeInAmount
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer
import com.alrelio.threesixty.tradein.models.TradeInConsumer

interface TradeInView : BaseView2 {
    fun showGarmevoAmount(amount: GarmevoAmount)
    /**
     * Nullable, so callers must cope with there being no bottom sheet.
     */
    fun getBottomSheet(): BottomSheetDialog?
    fun hideTradeInProgress()
    fun showTradeInError()
    fun showNoOffers()
    fun showOfferDetails(offer: Offer)
    fun showTradeInAmount(amount: TradeInAmount, isAlreadyCalled: Boolean)
    fun onApplyOfferSuccess(applyOffer: TradeInApplyOffer)
    /**
     * The consumer may be null, and implementations must accept that.
     */
    fun showConsumerDetails(consumer: TradeInConsumer?)
    fun dismissBottomSheet()
}
