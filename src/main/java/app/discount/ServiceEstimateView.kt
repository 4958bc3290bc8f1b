/*
 * Screen callbacks that ServiceEstimatePresenter makes on top of BaseView's progress and toast
 * calls. onLoadsFinished comes after both loading requests have answered and progress is hidden.
 */
package app.discount

import base.BaseView2 as BaseView
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface ServiceEstimateView : BaseView {
    fun showConsumerAmount(consumerAmount: String)

    fun showEstimateUpdated()

    fun showCharges(charges: List<Charge>)

    fun showDiscountCharges(charges: List<Charge>)

    fun showOverallApprovalNeeded(overAllApprovalNeeded: Boolean)

    fun showAdvanceDiscountResult(consumerServiceRequest: ConsumerServiceRequest)

    fun onLoadsFinished()
}
