/*
 * Loads trade-in diagnosis data and trade-in details through the repository and sends the results
 * back to a TradeInView. Each request method shows progress, builds a parameter map and starts an
 * ApiRequest tagged with the method's own name. The callbacks then check that tag to choose which
 * view method to call. Every callback hides progress. On errors, and on failures that
 * handleFailure handles, the view's load error is shown with true for diagnosis and false for
 * details.
 */
package app.tradein.presenter

import android.content.Context
import base.BaseView2
import app.util.ApiRequest
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.tradein.models.DiagnosisResultTI
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInPresenter constructor(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast throws at construction if the view passed in does not implement TradeInView.
     */
    private var mTradeInView: TradeInView? = baseView as TradeInView

    fun getDiagnosisDetails(details: TradeInDeviceDetails?) {
        mTradeInView?.showProgress()
        val params = HashMap<String, Any>()
        // Prefer the UUID on the details, fall back to the one on the trade-in request
        val diagnosisUUID = details?.daignosisUUID?.takeIf { it.isNotEmpty() }
            ?: details?.tradeInRequest?.daignosisUUID?.takeIf { it.isNotEmpty() }
        // If neither source has a non-empty UUID, DiagnosisUUID is left out of the request
        // entirely.
        if (diagnosisUUID != null) {
            params["DiagnosisUUID"] = diagnosisUUID
        }
        // ProductUniqueID is sent only when the trade-in request has one.
        details?.tradeInRequest?.productUniqueId?.let { params["ProductUniqueID"] = it }
        ApiRequest.request("getDiagnosisDetails", alrelioRepository.getDiagnosisDetails(params), schedulerProvider, this)
    }

    fun getTradeInDetails(tradeInRequestId: Int, requestType: Int?) {
        mTradeInView?.showProgress()
        val params = HashMap<String, Any>()
        params["TradeInRequestID"] = tradeInRequestId
        // Flow starts as TRADE_IN. A null requestType, or any value other than 14 or 15, sends
        // only the ID and this flow.
        params["Flow"] = "TRADE_IN"
        // 14 is a home pickup request, 15 switches the flow to ABB
        if (requestType == 14) {
            params["Type"] = "HOME_PICKUP"
        } else if (requestType == 15) {
            params["Flow"] = "ABB"
        }
        ApiRequest.request("getTradeInDetails", alrelioRepository.getTradeInDetails(params), schedulerProvider, this)
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        mTradeInView?.hideProgress()
        if (callTag == "getDiagnosisDetails") {
            mTradeInView?.showLoadError(true)
        } else if (callTag == "getTradeInDetails") {
            mTradeInView?.showLoadError(false)
        }
        // Errors carry no response, so handleError receives null.
        handleError(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // When checkFailure returns true, handleError is skipped.
        if (handleFailure(response, mTradeInView?.getBottomSheet())) {
            if (callTag == "getDiagnosisDetails") {
                mTradeInView?.showLoadError(true)
            } else if (callTag == "getTradeInDetails") {
                mTradeInView?.showLoadError(false)
            }
            mTradeInView?.hideProgress()
            return
        }
        // Failures that handleFailure does not handle go to handleError without showing the load
        // error.
        mTradeInView?.hideProgress()
        handleError(response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        mTradeInView?.hideProgress()
        if (callTag == "getDiagnosisDetails") {
            // The cast throws if the response data is some type other than DiagnosisResultTI.
            mTradeInView?.showDiagnosis(response?.data as DiagnosisResultTI?)
        } else if (callTag == "getTradeInDetails") {
            mTradeInView?.showTradeInDetails(response?.data as TradeInDeviceDetails?)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // A success with no data is treated as a failure, so it goes through handleFailure and the
        // same error display.
        onFailure(callTag, response, map)
    }
}
