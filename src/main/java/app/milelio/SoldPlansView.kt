/*
 * Display callbacks for the sold-plans screen; the presenter casts data as nullable, so either may
 * get null.
 */
package app.milelio

import base.BaseView2
import com.alrelio.threesixty.data.models.SoldPlanListWrapper
import com.alrelio.threesixty.data.models.TransactionSummary

interface SoldPlansView: BaseView2 {

    fun showSoldPlans(response: SoldPlanListWrapper?)

    fun showTransactionSummary(summary: TransactionSummary?)



}
