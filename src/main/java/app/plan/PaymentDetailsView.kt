/*
 * Screen contract that receives one page of payment details.
 */
package app.plan

import com.alrelio.threesixty.data.models.SoldPlanPaymentDetail

interface PaymentDetailsView : PlanView {
    fun showPaymentDetails(paymentDetails: List<SoldPlanPaymentDetail?>?, paymentCount: Int, pageIndex: Int)
}
