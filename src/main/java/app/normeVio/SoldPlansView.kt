/*
 * View contract for showing pages of sold plans or an empty state.
 */
package app.normeVio

import com.alrelio.threesixty.data.models.PlanDetail

interface SoldPlansView : NormeVioView {
    fun showSoldPlans(soldPlans: List<PlanDetail?>?, totalPages: Int, totalItems: Int)
    fun showEmptyState()
}
