/*
 * Drives the service estimate screen. Each public method shows progress, builds a request map and
 * issues a call under a tag string, and onSuccess, onSuccessWithNullData, onFailure and onError
 * route replies by those same tags. The two loading calls, getConsumerServiceRequest and
 * GetDiscountableCharges, are tracked in pendingCallTags, so progress ends and onLoadsFinished
 * fires only after both have answered. AddAdvanceDiscount, ValidateDiscountLimits and
 * UpdateEstimate hide progress as soon as their own reply arrives.
 */
package app.discount

import android.content.Context
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.data.models.DiscountLimit
import com.alrelio.threesixty.data.models.DiscountableChargeList
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class ServiceEstimatePresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) :
    AbstractDiscountPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    // Tags of the loading calls still running; progress is hidden once none is left
    private val pendingCallTags = arrayListOf<String>()

    /**
     * The cast throws at construction unless baseView also implements ServiceEstimateView.
     */
    private var view: ServiceEstimateView? = baseView as ServiceEstimateView

    /**
     * Example: after both fetches start, the list holds two tags. The first reply leaves one and
     * does nothing here; the second empties the list and triggers both view calls.
     */
    private fun finishLoadingIfIdle() {
        if (pendingCallTags.isEmpty()) {
            view?.hideProgress()
            view?.onLoadsFinished()
        }
    }

    private fun showConsumerServiceRequest(consumerServiceRequest: ConsumerServiceRequest?) {
        consumerServiceRequest?.run {
            // Shows "-" while totalBilledAmount is null or empty; otherwise it shows
            // consumerAmount, or an empty string when that is null.
            view?.showConsumerAmount(if(totalBilledAmount.isNullOrEmpty()) "-" else consumerAmount ?: "")
        }

        // Charges are shown only for a non-null request with a non-empty list. A null request,
        // null charges or an empty list gives the error toast instead, and both paths run the idle
        // check.
        consumerServiceRequest?.charges?.takeIf { it.isNotEmpty() }?.let {
            view?.showCharges(it)
            finishLoadingIfIdle()
        } ?: run {
            view?.showToastMessage(context.getString(R.string.error_msg), true)
            finishLoadingIfIdle()
        }
    }

    private fun handleDiscountableCharges(discountableChargeList: DiscountableChargeList?) {
        // Without a charge list nothing is shown, but the idle check still runs.
        discountableChargeList?.charges?.let {
            view?.showDiscountCharges(it)
        }
        finishLoadingIfIdle()
    }

    /**
     * Each non-null charge has its type set to Discount in place, so the caller's Charge objects
     * change. Null entries are dropped, and a null request id leaves that key out. This call is
     * not tracked in pendingCallTags.
     */
    fun addAdvanceDiscount(charges: List<Charge?>?, overAllApprovalNeeded: Boolean, consumerServiceRequestId: Int?) {
        view?.showProgress()

        val removeDiscount = ArrayList<Charge>()
        charges?.forEach {
            it?.run {
                type = "Discount"
                removeDiscount.add(this)
            }
        }

        val map = HashMap<String, Any>()
        map["charges"] = removeDiscount
        consumerServiceRequestId?.let { map["ConsumerServiceRequestID"] = it }
        map["OverAllApprovalNeeded"] = if (overAllApprovalNeeded) 1 else 0

        subscriptions.add(ApiRequest.request("AddAdvanceDiscount", alrelioRepository.addAdvanceAndDiscount(map), baseView, this))
    }

    fun fetchConsumerServiceRequest(consumerServiceRequestId: Int?) {
        view?.showProgress()
        val map = HashMap<String, Any>()
        consumerServiceRequestId?.let { map["ConsumerServiceRequestID"] = it }
        // The tag is recorded before the request goes out, so the idle check keeps progress up
        // until this reply removes it. Calling again before the reply adds a second copy.
        pendingCallTags.add("getConsumerServiceRequest")
        subscriptions.add(ApiRequest.request("getConsumerServiceRequest", alrelioRepository.getConsumerServiceRequest(map), baseView, this))
    }

    fun fetchDiscountableCharges(consumerServiceRequestId: Int?) {
        view?.showProgress()
        val map = HashMap<String, Any>()
        consumerServiceRequestId?.let { map["ConsumerServiceRequestID"] = it }
        pendingCallTags.add("GetDiscountableCharges")
        subscriptions.add(ApiRequest.request("GetDiscountableCharges", alrelioRepository.getDiscountableCharges(map), baseView, this))
    }

    fun updateEstimate(consumerServiceRequestId: Int?, isApproved: Boolean) {
        view?.showProgress()
        val map = HashMap<String, Any>()
        consumerServiceRequestId?.let { map["ConsumerServiceRequestID"] = it }
        map["IsApproved"] = if (isApproved) 1 else 0
        subscriptions.add(ApiRequest.request("UpdateEstimate",  alrelioRepository.updateEstimation(map), baseView, this))
    }

    /**
     * Retypes charges as addAdvanceDiscount does but sends no request id.
     */
    fun validateDiscountLimits(charges: List<Charge?>?) {
        view?.showProgress()
        val removeDiscount = ArrayList<Charge>()
        charges?.forEach {
            it?.run {
                type = "Discount"
                removeDiscount.add(this)
            }
        }

        val map = HashMap<String, Any>()
        map["charges"] = removeDiscount

        subscriptions.add(ApiRequest.request("ValidateDiscountLimits", alrelioRepository.getDiscountLimit(map), baseView, this))
    }

    /**
     * For the two loading tags, progress is left to the idle check, so it stays up while the other
     * load is pending. Any other tag hides progress at once.
     */
    override fun onError(callTag: String, throwable: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, throwable, params)
        pendingCallTags.remove(callTag)
        view?.showToastMessage(context.getString(R.string.error_msg), true)
        if ("GetDiscountableCharges" == callTag
                || "getConsumerServiceRequest" == callTag) {
            finishLoadingIfIdle()
        } else {
            view?.hideProgress()
        }
    }

    override fun onFailure(callTag: String, alrelioResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        pendingCallTags.remove(callTag)
        // Uses the server's message, or the generic error text when that message is null or empty.
        val message = if (alrelioResponse?.msg.isNullOrEmpty()) context.getString(R.string.error_msg) else alrelioResponse?.msg
        view?.showToastMessage(message, true)
        if ("GetDiscountableCharges" == callTag
                || "getConsumerServiceRequest" == callTag) {
            finishLoadingIfIdle()
        } else {
            view?.hideProgress()
        }
    }

    override fun onSuccess(callTag: String, alrelioResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // The tag is removed before dispatch so the idle check in the handlers counts this call as
        // done. Tags not listed below get no view call.
        pendingCallTags.remove(callTag)
        when (callTag) {
            "GetDiscountableCharges" -> handleDiscountableCharges(alrelioResponse?.data as DiscountableChargeList)
            "getConsumerServiceRequest" -> showConsumerServiceRequest(alrelioResponse?.data as ConsumerServiceRequest)
            "AddAdvanceDiscount" -> {
                view?.hideProgress()
                view?.showAdvanceDiscountResult(alrelioResponse?.data as ConsumerServiceRequest)
            }
            "ValidateDiscountLimits" -> {
                view?.hideProgress()
                // Missing data, or data that is not a DiscountLimit, counts as 0, so only
                // overAllApprovalNeeded equal to 1 reports true.
                view?.showOverallApprovalNeeded(((alrelioResponse?.data as? DiscountLimit)?.overAllApprovalNeeded ?: 0) == 1)
            }
            "UpdateEstimate" -> {
                view?.hideProgress()
                view?.showEstimateUpdated()
            }
        }
    }

    /**
     * With no data, GetDiscountableCharges shows nothing, getConsumerServiceRequest shows the
     * error, and UpdateEstimate still counts as done. Other tags go to onFailure, which shows a
     * message and hides progress.
     */
    override fun onSuccessWithNullData(callTag: String, alrelioResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        pendingCallTags.remove(callTag)
        when (callTag) {
            "GetDiscountableCharges" -> handleDiscountableCharges(null)
            "getConsumerServiceRequest" -> {
                view?.showToastMessage(context.getString(R.string.error_msg), true)
                finishLoadingIfIdle()
            }
            "UpdateEstimate" -> {
                view?.hideProgress()
                view?.showEstimateUpdated()
            }
            else -> onFailure(callTag, alrelioResponse, params)
        }
    }
}
