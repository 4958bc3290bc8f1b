package app.plan

import com.alrelio.threesixty.data.models.SoldPlanDocuments

/**
 * Shows the sold-plan documents and switches its progress indicator.
 */
interface DocumentsView : PlanView {
    fun showDocuments(documentList: List<SoldPlanDocuments>)
    fun showProgress3(show: Boolean)
}
