package app.servicerequest

import base.BaseView2
import com.alrelio.threesixty.data.models.AdvancePaymentReceiptData
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.DiagnosisSuite
import com.alrelio.threesixty.data.models.InitiateDiagnosisResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceEngineer
import com.alrelio.threesixty.requestFulfilment.inspection.model.SlipUrl
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType

/**
 * The service request screen as ServiceRequestPresenter drives it: the request and its updates,
 * the diagnosis suites and requirements, engineers, receipts and the documents to print.
 */
interface ServiceRequestView : BaseView2 {
    fun onLoadingStarted()
    /** Shows again what onLoadingStarted hid. */
    fun onNoActionsFound()
    fun onResponseReceived() = onNoActionsFound()
    fun showRequestDetails(request: ConsumerServiceRequest?)
    fun onRequestUpdated(serviceRequest: ConsumerServiceRequest?)
    fun notifyConsumerRequestUpdated()
    fun showDate(date: String?)
    fun setCheckFmPopup(checkFmPopup: Boolean, showFMPopup: Boolean)
    fun setCceAdvanceEnabled(enabled: Boolean)
    fun showAdvanceReceipts(data: List<AdvancePaymentReceiptData?>?)
    fun showDiagnosisSuites(diagnosisSuiteList: List<DiagnosisSuite?>?)
    fun onDiagnosisInitiated(response: InitiateDiagnosisResponse?)
    fun openSubmitGsxDiagnosis(keysToSubmitDiagnosis: ArrayList<CompleteDiagnosisRequirements>?, isDiagnosisUpdated: Boolean)
    fun showEngineers(engineers: List<ServiceEngineer?>?)
    fun showJobSheet(url: String?, title: String?)
    fun onDocumentPrint(url: String?, title: String?, documentType: PrintableDocumentType?, hashMap: HashMap<String, Any>?)
    fun showAddresses(response: ArrayList<ConsumerAddress>?)
    /** Lists the documents of the given slips to pick one and print it. */
    fun showSlipDocuments(slipUrl: List<SlipUrl>)
    /** One line for each status the request went through. */
    fun showServiceLog(entries: List<String>)
    /** fetchBillingDetails answers with the consumer's billing addresses. */
    @Suppress("UNCHECKED_CAST")
    fun showBillingDetails(billingDetails: List<Any?>?) = showAddresses(billingDetails as ArrayList<ConsumerAddress>?)
}
