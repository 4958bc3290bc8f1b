/*
 * Callbacks through which PaymentInteractor hands the payment screen its details, errors and the
 * result of adding payment info.
 */
package app.payment3

import base.BaseView2
import com.alrelio.threesixty.data.models.PaymentDetail

interface PaymentView : BaseView2 {
    fun onPaymentDetails(paymentDetail: PaymentDetail, map: HashMap<String, Any?>?)
    fun onError(message: String)
    fun onPaymentInfoAdded()
    fun onSessionExpired(message: String)
}
