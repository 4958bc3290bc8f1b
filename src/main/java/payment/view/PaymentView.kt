/*
 * Callbacks a payment screen implements to show plan details, offers, payment methods and
 * confirmations, plus progress, retry, empty and no-offer states.
 */
package payment.view

import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.PlanDiscountOffers

interface PaymentView {

    fun showPlanDetails(planData: HashMap<String, Any?>?)

    /**
     * Every argument here is nullable, so implementations must cope with missing methods, offers,
     * flag or count.
     */
    fun showDiscountOffers(paymentMethods: ArrayList<PaymentOptions>?, discountOffers: PlanDiscountOffers?,
                           isOffersApplied: Boolean?, likes: Int?)

    fun showPaymentOptions(paymentMethods: ArrayList<PaymentOptions>)
    fun hideProgress()
    fun showEmptyState()
    fun showRetry()
    fun showPaymentConfirmation(paymentOption: PaymentOptions, message: String)
    fun showProgress()
    fun showNoOffers()
}
