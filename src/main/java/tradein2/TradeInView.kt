/*
 * Defines what the trade-in presenter calls back on: one method per successful result, a
 * diagnostics-restricted signal, and the BottomSheetDialog it hands to handleErrorResponse when a
 * request fails.
 */
package tradein2

import base.BaseView2
import com.alrelio.threesixty.tradein.models.Offer
import com.alrelio.threesixty.tradein.models.QRCodeTradeIn
import com.alrelio.threesixty.tradein.models.GarmevoAmount
import com.alrelio.threesixty.tradein.models.TradeInAmount

interface TradeInView : BaseView2 {

    val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog

    fun onGarmevoAmount(amount: GarmevoAmount)

    fun onOffersLoaded(offers: List<Offer?>?)

    fun onQrCodeGenerated(modelCodeTradeIn: QRCodeTradeIn)

    fun onTradeInAmount(amount: TradeInAmount)

    fun onDiagnosticsInitiated(response: HashMap<String, Any?>)

    fun onDiagnosticsRestricted()

}
