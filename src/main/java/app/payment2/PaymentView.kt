package app.payment2

import base.BaseView2
import com.alrelio.threesixty.dmi.model.ProductSkuPlansDetails

/**
 * Screen fed by BrimeMexPresenter with plan lists and the created transaction's application id.
 */
interface PaymentView : BaseView2 {
    fun showPlans(plans: List<ProductSkuPlansDetails?>?)
    fun showApplicationId(applicationId: String?)
}
