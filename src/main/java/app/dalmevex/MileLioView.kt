/*
 * View contract driven by the presenter: four grouped detail lists, tax rows, the activation
 * result map used for the payment summary and plan details, and failed responses with their event
 * tag.
 */
package app.dalmevex

import base.BaseView2
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.webservice.model.AlrelioResponse

interface MileLioView : BaseView2 {
    fun showDeviceDetails(
        deviceData: ArrayList<DeviceDetailField>,
        productData: ArrayList<DeviceDetailField>,
        planData: ArrayList<DeviceDetailField>,
        userData: ArrayList<DeviceDetailField>)
    fun showTaxFields(taxData: ArrayList<DeviceDetailField>)
    fun showPaymentSummary(callTag: String, data: HashMap<String, Any>?)
    fun showPlanDetails(data: HashMap<String, Any>?)
    fun handleResponse(callTag: String, response: AlrelioResponse<*>?)
}
