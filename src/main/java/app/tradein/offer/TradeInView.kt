/*
 * Callbacks for an offer check's outcome, plus the sheet used for errors.
 */
package app.tradein.offer

import base.BaseView2 as BaseView
import com.google.android.material.bottomsheet.BottomSheetDialog

interface TradeInView : BaseView {
    fun onOfferInvalid()
    fun getErrorSheet(): BottomSheetDialog?
    fun onOfferValid()
}
