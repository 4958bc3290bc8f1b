package app.di4

import base.BaseView2

/**
 * The plan purchase success screen.
 */
interface PlanPurchaseSuccessView : BaseView2 {
    fun showMessage(message: String?)
}
