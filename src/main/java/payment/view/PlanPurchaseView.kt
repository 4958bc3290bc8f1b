/*
 * Extends PaymentOptionView with a callback that delivers a possibly null plan price.
 */
package payment.view

import com.alrelio.threesixty.data.models.PlanPurchasePrice

interface PlanPurchaseView : PaymentOptionView {

    fun showPlanPrice(pricingDetail: PlanPurchasePrice?)
}
