package diagnosis

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.QRCode
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Asks for the QR code that starts a diagnosis of the request's device: the full diagnosis, or
 * only the chosen tests.
 */
class InitiateDiagnosisPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as InitiateDiagnosisView

    fun submitDiagnosis(
        initiationType: Int,
        consumerId: Long,
        quanoLioId: Long,
        consumerServiceRequestId: Int,
        selections: ArrayList<String>,
        isFullDiagnosis: Boolean,
        isPrimaryMode: Boolean
    ) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "InitiationType" to initiationType,
            "ConsumerID" to consumerId,
            "QuanoLioID" to quanoLioId,
            "ConsumerServiceRequestID" to consumerServiceRequestId,
            "Entity" to "ConsumerServiceRequest",
            "EntityID" to consumerServiceRequestId,
            "DiagnosisList" to selections,
            "IsFullDiagnosis" to isFullDiagnosis,
            "IsPrimaryMode" to isPrimaryMode
        )
        subscriptions.add(ApiRequest.request("generateQrCode", repository.generateQrCode(body), schedulerProvider, this))
    }

    override fun detachView() = detach()

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        (response?.data as? QRCode)?.let { view.onQrCodeReceived(it) }
    }
}
