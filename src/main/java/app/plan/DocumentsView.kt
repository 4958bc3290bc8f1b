package app.plan

import com.alrelio.threesixty.data.models.SoldPlanDocuments

/**
 * Shows the sold-plan documents, or its empty state when there are none.
 */
interface DocumentsView : PlanView {
    fun showDocuments(documentList: List<SoldPlanDocuments?>?)
    fun showEmptyState(isEmpty: Boolean)
}
