/*
 * View contract for the upfront payment flow. Because it extends SoldPlansView, one screen passes
 * both NormeVioPresenter casts and receives plans, payment options, payable amounts and payment
 * results.
 */
package app.normeVio

import com.alrelio.threesixty.data.models.BulkPlanPartnerPayment
import com.alrelio.threesixty.data.models.PayLaterPlan
import com.alrelio.threesixty.data.models.PaymentDetail

interface UpfrontPaymentView : SoldPlansView {
    fun showPayLaterPlan(payLaterPlan: PayLaterPlan?)
    fun showBulkPartnerPayments(bulkPaymentPartnerList: List<BulkPlanPartnerPayment>?)
    fun showPayableAmount(it: PaymentDetail?)
    fun showPaymentFailure()
    fun showPaymentSuccess()
}
