/*
 * Screen contract for cancelling a sold plan: it receives eligibility, update config, customer
 * data, cancellation options and refund results, each possibly null, plus message and error
 * display.
 */
package app.plan

import com.alrelio.threesixty.data.models.CalculateRefund
import com.alrelio.threesixty.data.models.CancellationEligibility
import com.alrelio.threesixty.data.models.CancellationOption
import com.alrelio.threesixty.data.models.SoldPlanCustomersData
import com.alrelio.threesixty.data.models.SoldPlanUpdateConfig

interface CancellationView : PlanView {
    fun showEligibility(eligibilityData: CancellationEligibility?)
    fun showUpdateConfig(updateConfig: SoldPlanUpdateConfig?)
    fun showCustomersData(customersData: SoldPlanCustomersData?)
    fun showCancellationOptions(cancellationOptions: List<CancellationOption?>?)
    fun showRefund(refundData: CalculateRefund?)
    /**
     * Unlike the three data calls above, the message calls take non-null strings.
     */
    fun showTitledMessage(title: String, message: String)
    fun showMessage(message: String)
    fun showError(message: String)
}
