/*
 * Screen callbacks the sales presenter uses to show plan pages and error state.
 */
package sales

import base.BaseView2
import com.alrelio.threesixty.data.models.SoldPlan

interface SalesView : BaseView2 {
    fun showSoldPlans(plans: List<SoldPlan?>?, maxPages: Int, totalItems: Int)
    fun setErrorState(isError: Boolean)
}
