/*
 * Callbacks the payment presenter uses to show order and affordability details, a created
 * transaction's id, and payment completion.
 */
package brimemex

import base.BaseView2
import com.alrelio.threesixty.dmi.model.AffordabilityDetails
import com.alrelio.threesixty.dmi.model.OrderDetails

interface PaymentView : BaseView2 {
  fun showOrderDetails(orderDetails: OrderDetails)
  fun onPaymentCompleted()
  fun showAffordability(affordabilityDetails: AffordabilityDetails)
  fun onTransactionCreated(applicationId: String)
}
