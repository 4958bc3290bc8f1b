/*
 * Screen callbacks driven by PaymentPresenter: mode data, payment success, mode lookup failure,
 * and input fields built from mode params.
 */
package payment

import base.BaseView2
import com.alrelio.threesixty.data.models.DeviceDetailField
import payment.collect.CollectPayment

interface PaymentView : BaseView2 {

    fun showCollectPayment(collectPayment: CollectPayment)

    fun onPaymentSuccess()

    fun onPaymentModesFailed()

    fun showDeviceDetailFields(deviceDetailFields: ArrayList<DeviceDetailField>)
}
