/*
 * The screen contract for inspection, on top of BaseView2, covering the issues list, the document
 * submission result, a raised request and plain messages.
 */
package inspectionrequest

import base.BaseView2
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import gallery.ListItem

interface InspectionView : BaseView2 {
    fun showRequestRaised(request: ConsumerServiceRequest?)
    fun showMessage(msg: String?)
    fun showIssues(data: ArrayList<ListItem>?)
    fun onDocumentsSubmitted(success: Boolean, msg: String?)
}
