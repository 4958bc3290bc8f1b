/*
 * Adds to BaseView the one callback that receives a PurchaseEligibility result.
 */
package app.purchase.eligibility

import base.BaseView2 as BaseView
import com.alrelio.threesixty.data.models.PurchaseEligibility

interface PurchaseEligibilityView : BaseView {
    fun showPurchaseEligibility(purchaseEligibility: PurchaseEligibility)
}
