/*
 * Drives a request screen that lists a consumer's devices under repair, finds requests open for a
 * token at one location, generates an appointment token, requests an OTP and starts a consumer
 * search. Each ApiRequest call is tagged and its subscription is kept in subscriptions, and the
 * four callback overrides branch on the tag to hide progress and route replies to RequestView.
 * Values that a reply handler needs but that are not in the request body, such as the appointment
 * type and the device list, are passed as extra parameters and read back from reqBodyElements. A
 * reply with null data is always treated as a failure.
 */
package app.presenter.request

import base.BaseView2

import android.annotation.SuppressLint
import android.content.Context

import app.device.checks.HandlerFactory
import app.di3.BaseActivity2
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.FallbackValue
import scheduler.SchedulerProvider

import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.AssignedRequests
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.GenerateToken
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class RequestPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : RequestBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Construction fails with ClassCastException unless baseView also implements RequestView.
     */
    private var view: RequestView? = baseView as RequestView



    /**
     * An error message takes priority over a token: the message is shown only when showMessage
     * resolves true and msg is non-empty. Otherwise the token is shown if the call succeeded, the
     * token is non-empty and an appointment type was passed. For example, isSuccess false with
     * showMessage false shows nothing at all. Null data instead shows a toast with msg, or with
     * the generic error string when msg is empty.
     */
    private fun handleTokenResponse(response: AlrelioResponse<GenerateToken>, appointmentType: AppointmentType?) {
        if (response?.data != null) {
            var tokenId = 0L
            var token: String? = ""
            if (response.isSuccess) {
                token = response?.data?.token?.token
                // tokenId stays 0 and token stays empty unless the call succeeded.
                tokenId = FallbackValue.of(response?.data?.token?.tokenID, 0L).resolve() as Long
            }
            var errorMsg: String? = ""
            if (FallbackValue.of(response?.data?.showMessage, false).resolve() == true) {
                errorMsg = response?.msg
            }

            if (!errorMsg.isNullOrEmpty()) view?.showError(errorMsg)
            else if (!token.isNullOrEmpty() && appointmentType!=null) view?.showAppointmentToken(appointmentType, token, tokenId)
        } else view?.showToastMessage(
            if (!response?.msg.isNullOrEmpty()) response?.msg else context.getString(R.string.error_while_getting_locations),
            true
        )
    }

    /**
     * Handles the response of the assigned requests API call
     *
     * @param assignedRequests Response from API
     */
    private fun handleAssignedRequests(assignedRequests: AssignedRequests?) {
        // A null or empty list shows the no-active-requests state, exactly one request is shown on
        // its own, and two or more are shown as a list.
        if (assignedRequests != null && !assignedRequests.consumerServiceRequests.isNullOrEmpty()) {
            if (assignedRequests.consumerServiceRequests?.size == 1) {
                view?.showSingleRequest(assignedRequests.consumerServiceRequests!![0])
            } else {
                view?.showRequestList(assignedRequests.consumerServiceRequests)
            }
        } else view?.showNoActiveRequests()
    }

    /**
     * Fetches token for the selected request
     * for its appointment type
     * API call @generateTokenForAppointmentType
     *
     * @param selectedRequest        Selected request
     * @param partnerServiceLocationId Service Location
     */
    fun generateAppointmentToken(
        selectedRequest: ConsumerServiceRequest?,
        partnerServiceLocationId: Int?, consumerId: Long?
    ) {
        view?.showProgress()
        // All three keys are always present, holding null when their argument is null.
        val reqBodyElements = HashMap<String, Any?>()
        reqBodyElements["ConsumerID"] = consumerId
        reqBodyElements["PartnerServiceLocationID"] = partnerServiceLocationId
        reqBodyElements["ConsumerServiceRequestID"] = selectedRequest?.consumerServiceRequestID

        val appointmentType = selectedRequest?.appointmentType

        // Without an appointment type, no token request is sent and the progress just shown is
        // hidden again.
        if (appointmentType != null) {
            reqBodyElements["AppointmentTypeID"] = appointmentType.appointmentTypeID
            val additionalParam: HashMap<String, Any?> = HashMap()
            // Kept out of the request body; onSuccess reads it back from reqBodyElements and
            // passes it to handleTokenResponse.
            additionalParam["AppointmentType"] = appointmentType
            subscriptions.add(
                ApiRequest.execute(
                    "generateTokenForAppointmentType",
                    repository.generateToken(reqBodyElements),
                    baseView,
                    this,
                    additionalParam
                )
            )
        } else view?.hideProgress()
    }

    /**
     * Fetches the active devices under repair.
     * API Call: getDevicesUnderRepair
     *
     * @param customerReferenceID Customer reference id
     */
    fun fetchActiveRequests(customerReferenceID: String) {
        view?.showProgress()
        val additionalParams = HashMap<String, Any?>()
        additionalParams["CustomerReferenceID"] = customerReferenceID
        // The flag goes in the same map as the reference id; a failure, an error or null data
        // under getDevicesUnderRepair shows the no-devices state.
        additionalParams["getActiveRequests"] = true
        subscriptions.add(
            ApiRequest.request(
                "getDevicesUnderRepair",
                repository.getCsrDetailsByConsumerReference(additionalParams),
                baseView,
                this
            )
        )
    }

    /**
     * Fetches the available requests
     * API Call: GetAvailableReqForToken
     *
     * @param consumerId Consumer id
     * @param partnerServiceLocationId Service location id
     */
    fun fetchAvailableRequestsForToken(consumerId: Long, partnerServiceLocationId: Int){
        // A consumer or location id that is not positive is ignored without any message: no
        // progress, no request and no view update. The single location id is sent as a one-element
        // int array.
        if (consumerId > 0 && partnerServiceLocationId > 0) {
            view?.showProgress()
            val additionalParams = HashMap<String, Any?>()
            additionalParams["ConsumerID"] = consumerId
            additionalParams["PartnerServiceLocationIDs"] = intArrayOf(partnerServiceLocationId)
            subscriptions.add(ApiRequest.request("GetAvailableReqForToken", repository.getAvailableRequestsForToken(additionalParams), baseView, this))
        }
    }

    /**
     * Call RequestOTP API to request an OTP on the consumer's mobile number
     *
     * @param mobileNo     Phone number / Mobile number
     * @param deviceList   Device List
     */
    @SuppressLint("CheckResult")
    fun requestOtp(mobileNo: String, deviceList: List<QuanoLio?>?) {
        view?.showProgress()

        val requestObject = HashMap<String, Any?>()
        requestObject["MobileNo"] = mobileNo

        val additionalParams = HashMap<String, Any?>()
        // The device list is kept out of the OTP body and comes back to onSuccess, which shows it
        // as products once RequestOTP succeeds.
        additionalParams["ConsumerServiceRequest"] = deviceList

        subscriptions.add(
            ApiRequest.execute(
                "RequestOTP",
                repository.sendConsumerOtp(requestObject),
                baseView,
                this,
                additionalParams
            )
        )
    }

    fun searchConsumer(searchQuery: String, baseActivity: BaseActivity2?) {
        val inputMap = HashMap<String, Any>()
        inputMap["MobileNo"] = searchQuery
        // No progress is shown here; if HandlerFactory returns null nothing happens, otherwise the
        // handler receives the number, the activity and this presenter.
        val handler = HandlerFactory.createHandler(null, "SearchConsumer")
        handler?.handle(inputMap, baseActivity, this)
    }

    /**
     * Errors on the token, consumer lookup and OTP calls go to handleFailure without a response,
     * whereas in onFailure a failed consumer lookup reports not found.
     */
    override fun onError(callTag: String, e: Throwable?, reqBodyElements: HashMap<String, Any>?) {
        super.onError(callTag, e, reqBodyElements)
        view?.hideProgress()
        when (callTag) {
            "getDevicesUnderRepair" -> view?.showNoDevicesUnderRepair()
            "GetAvailableReqForToken" -> view?.showNoActiveRequests()
            "generateTokenForAppointmentType", "getConsumerByMobileNo", "RequestOTP" -> handleFailure(null)
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getDevicesUnderRepair" -> view?.showNoDevicesUnderRepair()
            "GetAvailableReqForToken" -> view?.showNoActiveRequests()
            "generateTokenForAppointmentType", "RequestOTP" -> handleFailure(response)
            "getConsumerByMobileNo" -> view?.onConsumerNotFound()
        }
    }

    /**
     * Each branch casts data to the type its tag returns; the token reply is paired with the
     * appointment type stored by generateAppointmentToken.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getDevicesUnderRepair" -> {
                view?.showDevicesUnderRepair(response?.data as List<QuanoLio>?)
            }
            "GetAvailableReqForToken" -> handleAssignedRequests(response?.data as AssignedRequests?)
            "generateTokenForAppointmentType" -> handleTokenResponse(response as AlrelioResponse<GenerateToken>, reqBodyElements?.get("AppointmentType") as AppointmentType?)
            "getConsumerByMobileNo" -> view?.showConsumer(response?.data as Consumer)
            "RequestOTP" -> view?.showProducts(reqBodyElements?.get("ConsumerServiceRequest") as List<QuanoLio>?)
        }
    }

    /**
     * Every tag treats missing data as a failure; for example, no devices under repair shows the
     * no-devices state, and a lookup with no consumer calls onConsumerNotFound.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, reqBodyElements: HashMap<String, Any>?) {
        onFailure(callTag, response, reqBodyElements)
    }
}
