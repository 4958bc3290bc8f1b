package submission

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Completes the diagnosis of a request (or records that it cannot be diagnosed) with the notes,
 * the description and the inputs GSX requires.
 */
class SubmitGsxDiagnosisPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as SubmitGsxDiagnosisView

    /** A text field of the form for one requirement, keyed by its type. */
    fun toDeviceDetailField(requirement: CompleteDiagnosisRequirements) = DeviceDetailField().apply {
        field = requirement.type
        displayText = requirement.label
        placeHolderText = requirement.label
        value = requirement.input ?: ""
        type = DeviceDetailField.TEXT
        isEditable = true
        isMandatory = requirement.isMandatory
    }

    fun submitDiagnosis(
        consumerServiceRequestId: Int,
        notes: String,
        description: String,
        requirements: ArrayList<HashMap<String, String>>,
        canDiagnose: Boolean
    ) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "ConsumerServiceRequestID" to consumerServiceRequestId,
            "Status" to if (canDiagnose) "Diagnosis completed" else "Cannot be diagnosed",
            "Remarks" to notes,
            "Description" to description,
            "CompleteDiagnosisRequirements" to requirements
        )
        subscriptions.add(ApiRequest.request("servicerequestFulfilment", repository.servicerequestFulfilment(body), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        view.onSubmitSuccess()
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onSuccess(tag, response, params)
    }
}
