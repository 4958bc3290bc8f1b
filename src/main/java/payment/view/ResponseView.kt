/*
 * Extends PaymentView with callbacks that carry a call tag or method name with the response data.
 */
package payment.view

import com.alrelio.threesixty.webservice.model.AlrelioResponse

interface ResponseView:PaymentView {

    fun showPaymentSummary(callTag: String, data: HashMap<String, Any?>?)
    fun handleResponse(method: String, response: AlrelioResponse<*>?)
}
