/*
 * Sends a trade-in offer validity check through ApiRequest under the tag "checkOfferValidity" and
 * gets the result back through the onSuccess, onFailure and onError callbacks. Those callbacks
 * hide progress and report to the TradeInView. A failure goes to handleErrorResponse first, along
 * with a retry action, and a success with null data takes the failure path.
 */
package app.tradein.offer

import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInOfferPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Throws ClassCastException at construction unless the given view implements TradeInView.
     */
    private var view: TradeInView? = baseView as TradeInView

    fun checkOfferValidity(selectedItemType: Int, mpn: String, newProductUniqueId: String, mDeviceDetails: TradeInDeviceDetails?) {
        view?.showProgress()

        val params = HashMap<String, Any>()
        params["TradeInUpgradeOfferID"] = selectedItemType
        params["ProductUniqueID"] = newProductUniqueId
        params["MPN"] = mpn
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        // The request ID is sent only when the device details carry a trade-in request, and -1 is
        // sent if that request's ID is null.
        if (mDeviceDetails != null && mDeviceDetails.tradeInRequest != null) {
            params.put("TradeInRequestID", mDeviceDetails
                .tradeInRequest?.tradeInRequestId ?: -1
            )
        }

        // The callbacks below switch on this tag.
        ApiRequest.request("checkOfferValidity", alrelioRepository.checkOfferValidity(params), schedulerProvider, this)
    }

    // Action run when the user retries after a failed call
    private fun retryAction(callTag: String): Runnable {
        return Runnable {
            handleRetry(callTag)
        }
    }

    /**
     * A retry does not resend the check: for this tag it reports the offer as invalid, and any
     * other tag does nothing.
     */
    private fun handleRetry(callTag: String) {
        when (callTag) {
            "checkOfferValidity" -> {
                view?.onOfferInvalid()
            }
        }
    }

    override fun onError(callTag: String, error: Throwable?, retryData: HashMap<String, Any>?) {
        super.onError(callTag, error, retryData)
        view?.hideProgress()
        clearPendingCall(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, retryData: HashMap<String, Any>?) {
        // If the handler takes the response, progress stays shown and the pending call is not
        // cleared.
        val handled = handleErrorResponse(response, view?.getErrorSheet(), retryAction(callTag))
        if (handled)
            return
        view?.hideProgress()
        clearPendingCall(null)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, retryData: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "checkOfferValidity" -> {
                view?.onOfferValid()
            }
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, retryData: HashMap<String, Any>?) {
        onFailure(callTag, response, retryData)
    }
}
