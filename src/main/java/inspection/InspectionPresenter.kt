/*
 * Loads a trade-in request's cosmetic inspection or video diagnosis result and updates the view
 * from the outcome. Each fetch shows progress, builds a one-entry parameter map and hands the
 * repository call to ApiRequest under a string tag, with this presenter passed along. The
 * overridden callbacks below branch on that tag, and each one hides progress first.
 */
package inspection

import base.BaseView2
import app.util.ApiRequest
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import android.content.Context
import com.alrelio.threesixty.tradein.models.InspectionQuestionAnswerList
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class InspectionPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context
) : InspectionBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Casting to a nullable type still throws ClassCastException at construction if the view does
     * not implement InspectionView.
     */
    private val view = baseView as InspectionView?

    fun fetchCosmeticInspectionResult(tradeInRequest: Int) {
        if (view != null) {
            view.showProgress()
        }
        val requestParams = HashMap<String, Any>()
        requestParams["TradeInRequestID"] = tradeInRequest
        // This tag must match the literals checked in the callbacks, or results fall into the
        // wrong branch.
        ApiRequest.request(
            "getCosmeticInspectionResult",
            alrelioRepository.getCosmeticInspectionResult(requestParams), schedulerProvider, this
        )
    }

    fun fetchVideoDiagnosisResult(tradeInRequest: Int) {
        if (view != null) {
            view.showProgress()
        }
        val requestParams = HashMap<String, Any>()
        requestParams["TradeInRequestID"] = tradeInRequest
        ApiRequest.request(
            "getVideoDiagnosisResult",
            alrelioRepository.getVideoDiagnosisResult(requestParams), schedulerProvider, this
        )
    }

    override fun onError(callTag: String, error: Throwable?, request: HashMap<String, Any>?) {
        // Only this callback calls the base implementation.
        super.onError(callTag, error, request)
        if (view != null) {
            view.hideProgress()
        }
        // Video diagnosis errors show an empty message, while any other tag goes to the inherited
        // handleFailure with no response.
        if (callTag == "getVideoDiagnosisResult") {
            if (view != null) {
                view.showErrorMessage("")
            }
        } else {
            handleFailure(null)
        }
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        request: HashMap<String, Any>?
    ) {
        if (view != null) {
            view.hideProgress()
        }
        if (callTag == "getVideoDiagnosisResult") {
            if (view != null) {
                // Falls back to an empty string when the response or its message is null.
                view.showErrorMessage(response?.msg ?: "")
            }
        } else {
            handleFailure(response)
        }
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        request: HashMap<String, Any>?
    ) {
        if (view != null) {
            view.hideProgress()
        }
        if (callTag == "getCosmeticInspectionResult" || callTag == "getVideoDiagnosisResult") {
            if (view != null) {
                // Both tags need data to be a non-null InspectionQuestionAnswerList, since a null
                // response or null data makes this cast throw. Other tags are ignored.
                view.showInspectionResults(response?.data as InspectionQuestionAnswerList)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        request: HashMap<String, Any>?
    ) {
        if (view != null) {
            view.hideProgress()
        }
        // Null data counts as a failure, so onFailure hides progress a second time and then routes
        // by tag.
        onFailure(callTag, response, request)
    }
}
