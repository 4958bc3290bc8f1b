/*
 * Drives the trade-in comparison screen by starting two tagged repository calls through
 * ApiRequest, with this presenter passed in to take their results in its callbacks. Each request
 * shows progress first. The callbacks choose their action by comparing the call tag to the literal
 * given to ApiRequest.execute, so the two strings must match exactly.
 */
package compare

import app.tradein8.AlrelioBasePresenter
import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.tradein.models.CompareRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class CompareRequestsPresenter(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context
) : AlrelioBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Unchecked cast: construction throws ClassCastException unless baseView implements
     * CompareRequestsView.
     */
    private val view: CompareRequestsView? = baseView as CompareRequestsView

    fun loadComparison(tradeInReferenceID: String, requestId: Long) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["UserID"] = UserSession.getUserId()
        params["Flow"] = "TRADE_IN"

        // The tag "getComparison" must match the string checked in onSuccess and
        // onSuccessWithNullData.
        ApiRequest.execute("getComparison", alrelioRepository.getComparison(params), schedulerProvider, this, params)
    }

    /** Sends the store that traded the device in the code that verifies the requote; the reply opens the OTP screen. */
    fun sendVerificationCode(tradeInReferenceID: String, userId: Long) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["UserID"] = userId
        ApiRequest.execute("sendVerificationCode", alrelioRepository.sendVerificationCode(params), schedulerProvider, this, params)
    }

    /**
     * The superclass handles the throwable first; then finishRequest with a null response hides
     * progress and shows the general failure message.
     */
    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, e, params)
        this.finishRequest(true, null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // When the expired-session handling takes the response, this returns at once and leaves
        // the progress to it; otherwise progress is hidden and the failure is shown.
        if (handleBottomSheetError(response, view?.getLoadingDialog())) {
            return
        }
        view?.hideProgress()
        this.handleFailure(response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        this.finishRequest(false, response)
        if (callTag == "getComparison") {
            // The unchecked cast throws if the response is null or its data is not a
            // CompareRequest.
            view?.showRequestComparison(response?.data as CompareRequest)
        }
    }

    /**
     * For a success without data, the comparison call shows the server message if there is one,
     * while the verification-code call treats the empty reply as success.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        this.finishRequest(false, response)
        if (callTag == "getComparison") {
            response?.msg?.let {
                view?.showErrorMessage(it)
            }
        } else if (callTag == "sendVerificationCode") {
            view?.openOtpScreen()
        }
    }
}
