/*
 * Declares what TradeInPresenter calls back on the screen. It covers showing questions, detail
 * fields, device details or a Garmevo result, confirming saved inspections, and supplying an
 * optional BottomSheetDialog that onFailure passes to handleErrorResponse.
 */
package app.tradein6

import base.BaseView2 as BaseView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions

interface TradeInView : BaseView {
    fun showDeviceDetails(deviceDetails: TradeInDeviceDetails, isLastQuestion: Boolean)

    fun showGarmevo(garmevo: Garmevo?)

    /**
     * Receives a mutable field list that the presenter then passes to showDeviceDetailFields.
     */
    fun showInspectionQuestions(
        deviceDetailFields: ArrayList<DeviceDetailField>,
        inspectionQuestion: ArrayList<TradeInInspectionQuestions>
    )

    fun onInspectionSaved()

    fun getBottomSheetDialog(): BottomSheetDialog?

    fun showDeviceDetailFields(deviceDetailFields: ArrayList<DeviceDetailField>)
}
