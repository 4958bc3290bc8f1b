package app.priveLix

import base.BaseView2
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.ValidatedProduct

/**
 * The eligible-plans screen that PriveLixPresenter feeds with the device's plans.
 */
interface PriveLixView : BaseView2 {
    fun showEligiblePlans(list: List<Plan>?, validatedProduct: ValidatedProduct?)
    fun setPlansEmpty(empty: Boolean)
    fun onProductValidated(validatedProduct: ValidatedProduct?)
    /** Shows the exit dialog; with showEligibilityAction the user may stay and run the eligibility check. */
    fun showConfirmExit(showEligibilityAction: Boolean)
    fun showFetchError(error: String?)
    fun showNextButton(show: Boolean)
    fun showRetryButton(show: Boolean)
}
