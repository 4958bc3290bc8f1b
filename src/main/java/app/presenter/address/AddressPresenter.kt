/*
 * Drives an address screen that loads a consumer's saved locations, saves the chosen billing
 * address against a service request, and updates a regular or claim service request, showing a
 * progress indicator before each step. Each request carries a string tag, and the four callback
 * overrides branch on that tag to hide progress and pass results or messages to AddressView.
 */
package app.presenter.address

import base.BaseView2

import android.annotation.SuppressLint
import android.content.Context

import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import scheduler.SchedulerProvider

import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class AddressPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : AddressBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Construction fails with ClassCastException unless baseView also implements AddressView.
     */
    private var view: AddressView? = baseView as AddressView

    /**
     * Used for a saved address whether or not the reply carries data.
     */
    private fun notifyAddressSaved() {
        view?.onAddressSaved()
    }

    /**
     * ConsumerID is left out when consumerId is null, while ProductID is always sent as "0"; the
     * reply comes back under the getUserLocations tag.
     */
    fun fetchUserLocations(consumerId: Long?) {
        view?.showProgress()
        val params = HashMap<String, String>()
        consumerId?.let { params["ConsumerID"] = it.toString() }
        params["ProductID"] = "0"
        ApiRequest.request("getUserLocations", repository.getUserLocationsForProduct(params), baseView, this)
    }

    /**
     * Null data becomes an empty list, so showAddresses never receives null.
     */
    fun handleLocationsResponse(response: AlrelioResponse<ArrayList<ConsumerAddress>>) {
        val addresses = response.data ?: ArrayList()
        view?.showAddresses(addresses)
    }

    /**
     * A null request id or a null address only drops its key from the body; the request is still
     * sent.
     */
    fun saveSelectedAddress(selectedAddress: ConsumerAddress?, consumerServiceRequestID: Int?) {
        view?.showProgress()

        val params = HashMap<String, Any?>()
        consumerServiceRequestID?.let { params["ConsumerServiceRequestID"] = it }
        selectedAddress?.let { params["BillingDetailID"] = it.billingDetailId }

        ApiRequest.request("saveSelectedAddress", repository.addOrUpdateBillingDetails(params), baseView, this)
    }

    /**
     * Updates the service request.
     *
     * @param actionType       Type of action to be performed
     * @param requestId        Service request id.
     * @param remarks          Remarks of the service request
     * @param status           Status of the service request
     * @param consumerPartnerServiceReasonTokenID Token ID
     * @param token            Token
     */
    @SuppressLint("CheckResult")
    fun updateServiceRequest(
        actionType: Int?,
        requestId: Int?,
        remarks: String?,
        status: String,
        consumerPartnerServiceReasonTokenID: Long?,
        token: String?
    ) {
        view?.showProgress()

        val requestMap = HashMap<String, Any?>()
        requestId?.let { requestMap["ConsumerServiceRequestID"] = it }
        remarks?.let { requestMap["Remarks"] = it }
        requestMap["Status"] = status
        // A token id of 0 counts as absent: 0L or null leaves TokenID out, while 42L sends
        // TokenID=42.
        val effectiveTokenId = if (consumerPartnerServiceReasonTokenID == 0L) null
            else consumerPartnerServiceReasonTokenID
        effectiveTokenId?.let { requestMap["TokenID"] = it }
        // An empty token string is treated like null and not sent.
        token?.takeIf { it.isNotEmpty() }?.let { requestMap["Token"] = it }
        // 1 and 2 update a regular request, 11 and 12 update a claim request
        when (actionType) {
            1, 2 -> {
                subscriptions.add(
                    ApiRequest.requestWithCallbackHook(
                        "updateConsumerServiceRequest", repository.updateConsumerServiceRequest(requestMap), baseView, this, subscriptions
                    )
                )
            }
            // Any other action type, null included, sends nothing, and the else branch only hides
            // the progress shown above.
            11, 12 -> {
                subscriptions.add(
                    ApiRequest.requestWithCallbackHook(
                        "updateClaimConsumerServiceRequest", repository.updateClaimConsumerServiceRequest(requestMap), baseView, this, subscriptions
                    )
                )
            }
            else -> view?.hideProgress()
        }
    }

    /**
     * After the base handling, every tag shows the same error_while_getting_locations text,
     * whichever call failed.
     */
    override fun onError(callTag: String, e: Throwable?, reqBodyElements: HashMap<String, Any>?) {
        super.onError(callTag, e, reqBodyElements)
        view?.hideProgress()
        view?.showToastMessage(context.getString(R.string.error_while_getting_locations), true)
    }

    /**
     * Tags that are not listed, updateClaimConsumerServiceRequest included, only hide progress.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getUserLocations", "saveSelectedAddress", "updateConsumerServiceRequest" -> {
                view?.showToastMessage(response?.msg, true)
            }
        }
    }

    /**
     * The unchecked casts assume an address list for getUserLocations and a ConsumerServiceRequest
     * for both update tags; saveSelectedAddress ignores the payload.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getUserLocations" -> handleLocationsResponse(response as AlrelioResponse<ArrayList<ConsumerAddress>>)
            "saveSelectedAddress" -> notifyAddressSaved()
            "updateConsumerServiceRequest", "updateClaimConsumerServiceRequest" -> view?.onRequestUpdated(response?.data as ConsumerServiceRequest)
        }
    }

    /**
     * Missing data still counts as success for listing (shown as an empty list) and for saving;
     * the update tags are passed to onFailure, so progress is hidden twice.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        view?.hideProgress()
        if (callTag == "getUserLocations") {
            handleLocationsResponse(response as AlrelioResponse<ArrayList<ConsumerAddress>>)
        } else if (callTag == "saveSelectedAddress") {
            notifyAddressSaved()
        } else {
            onFailure(callTag, response, reqBodyElements)
        }
    }
}
