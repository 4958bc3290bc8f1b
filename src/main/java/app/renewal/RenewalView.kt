/*
 * The screen contract for renewals: one page of renewal records with its page size, and the
 * eligible plans.
 */
package app.renewal

import base.BaseView2
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.RenewPlan

interface RenewalView : BaseView2 {
    fun showRenewPlans(data: List<RenewPlan?>?, itemsPerPage: Int)
    fun showEligiblePlans(data: List<Plan>?)

}
