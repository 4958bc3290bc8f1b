/*
 * Defines the callbacks TradeInDetailPresenter uses to show details, garmevo data, payout results
 * and errors, plus the bottom sheet it passes into failure handling.
 */
package app.tradein

import base.BaseView2 as BaseView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails

interface TradeInDetailView : BaseView {
    fun showTradeInDetails(details: TradeInDeviceDetails?, detailFields: ArrayList<DeviceDetailField?>?)
    fun showDetailsError(msg: String?)

    fun onPayoutGenerated(payoutReferenceID: String?)

    /**
     * Read by the presenter in onFailure, whatever the request tag.
     */
    val bottomSheet: BottomSheetDialog

    fun showGarmevoError(msg: String?)

    /**
     * Receives the PayoutReferenceID string from the sendPayoutLink response, or null when it is
     * absent.
     */
    fun onPayoutLinkSent(msg: String?)

    /**
     * Called only when garmevoRequest is non-null; otherwise showGarmevoError is used.
     */
    fun showGarmevoDetails(
        requestFields: ArrayList<DeviceDetailField?>?,
        deviceFields: ArrayList<DeviceDetailField?>?,
        deviceDetails: GarmevoDeviceDetails?
    )
}
