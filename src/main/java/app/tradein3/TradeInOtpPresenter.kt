/*
 * Issues the trade-in OTP, customer-save and verification-code requests through ApiRequest. Each
 * method shows progress first and gives its call a string tag. The success, failure and error
 * callbacks close the progress through handleResult and then route each tag to a TradeInView
 * method. Both verification tags deliver the "Token" field of the response data, or null when a
 * response has no data. Analytics are sent only by saveConsumerAndProduct, using the user ID from
 * the preferences.
 */
package app.tradein3

import scheduler.SchedulerProvider
import analytics.AnalyticsManager
import app.util.UserSession
import app.util.ApiRequest
import android.content.Context
import app.tradein.repository.AlrelioRepository
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import tradein.helpers.TradeInHelper
import app.prefs.AlrelioPreferences as ServifyPreferences
class TradeInOtpPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: scheduler.SchedulerProvider,
    baseView: base.BaseView2,
    context: Context,
    alrelioPref: ServifyPreferences,
    analyticsManager: AnalyticsManager
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * The cast throws at construction if the view does not implement TradeInView.
     */
    private val view: TradeInView = baseView as TradeInView

    /**
     * It is only read to get the user ID for the analytics event.
     */
    private var alrelioPref: ServifyPreferences? = alrelioPref


    fun requestOtpForDevice(tradeInDeviceDetails: TradeInDeviceDetails, requestType: Int?, whatsappOtp: Boolean) {
        view.showProgress()
        val map = HashMap<String,Any?>()
        map["TradeInRequestID"] = tradeInDeviceDetails.tradeInRequest?.tradeInRequestId
        map["ABBRequestID"] = tradeInDeviceDetails.abbRequest?.abbRequestID
        map["consumer"] = tradeInDeviceDetails.consumer
        map["TradeInUpgradeOfferID"] = tradeInDeviceDetails.offer?.tradeInUpgradeOfferID
        map["TradeInUpgradeOfferRangeID"] = tradeInDeviceDetails.offer?.tradeInUpgradeOfferRangeID
        // Only a request type of 15 adds IsABB; null and every other value leave the key out.
        if (requestType != null && requestType == 15) {
            map["IsABB"] = true
        }
        map["WhatsappOtp"] = whatsappOtp
        ApiRequest.request("getOtp", alrelioRepository.requestOTPTI(map), requestListener, this)
    }

    /**
     * This uses the same repository call as requestOtpForDevice but a different tag; both tags end
     * in onOtpSent.
     */
    fun requestOtp(mobileNo: String) {
        view.showProgress()
        val map = HashMap<String,Any?>()
        map["MobileNo"] = mobileNo
        map["voiceOtp"] = true
        ApiRequest.request("RequestOTP", alrelioRepository.requestOTPTI(map), requestListener, this)
    }

    fun saveConsumerAndProduct(tradeInDeviceDetails: TradeInDeviceDetails, token : String?) {

        view.showProgress()

        val map = HashMap<String,Any?>()
        map["tradeInRequest"] = tradeInDeviceDetails.tradeInRequest
        map["consumer"] = tradeInDeviceDetails.consumer
        map["brand"] = tradeInDeviceDetails.brand
        map["product"] = tradeInDeviceDetails.product
        map["sku"] = tradeInDeviceDetails.sku
        // The Token key is sent only when a token is given.
        token?.let {
            map["Token"] = token
        }

        ApiRequest.request("saveConsumerAndQuanoLio", alrelioRepository.saveConsumerAndQuanoLio(map), requestListener, this)
        // The event is tracked as soon as the request is issued, before its result is known.
        TradeInHelper.trackTradeInEvent(
            analyticsManager,
            "trade_in_customer_info_registered",
            tradeInDeviceDetails,
            alrelioPref?.getUserId(),
            "customer_info_registered",
            true)
    }

    fun sendVerificationCode(tradeInReferenceID: String, employeeID: Long) {
        view.showProgress()

        val map = HashMap<String,Any?>()
        map["TradeInReferenceID"] = tradeInReferenceID
        map["UserID"] = employeeID

        subscriptions.add(ApiRequest.request("sendVerificationCode", alrelioRepository.sendVerificationCode(map), requestListener, this))
    }

    fun verifyOtp(mobileNo: String?, consumerId: Long?, otp: String, tradeInRequestId: Int?) {
        view.showProgress()
        val map = HashMap<String,Any?>()
        map["Otp"] = otp
        tradeInRequestId?.let {
            map["TradeInRequestID"] = tradeInRequestId
        }
        // A consumer ID takes precedence. Without one, the mobile number goes with the session's
        // phone code stripped of "+", so "+44" is sent as "44".
        if (consumerId != null) {
            map["ConsumerID"] = consumerId
        } else {
            map["MobileNo"] = mobileNo
            map["PhoneCode"] = UserSession.getPhoneCode().replace("+", "")
        }
        ApiRequest.request("verifyOTP", alrelioRepository.verifyTradeInOtp(map), requestListener, this)
    }

    fun verifyVerificationCode(tradeInReferenceID: String, employeeID: Long, otp: String) {

        view.showProgress()
        val reqMap = HashMap<String,Any?>()

        reqMap["OTP"] = otp
        reqMap["TradeInReferenceID"] = tradeInReferenceID
        reqMap["UserID"] = employeeID

        subscriptions.add(ApiRequest.request("verifyVerificationCode", alrelioRepository.verifyVerificationCode(reqMap), requestListener, this))


    }

    /**
     * With no response, handleResult only hides the progress, because the base onError has already
     * reported the error.
     */
    override fun onError(callTag: String, e: Throwable?, intParams: HashMap<String, Any?>?) {
        super.onError(callTag, e, intParams)
        handleResult(true, null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any?>?) {
        // If handleErrorResponse reports the response as handled, progress is left to it, and
        // handleResult is skipped.
        if (handleErrorResponse(response, view.getBottomSheet())) return
        handleResult(true, response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any?>?) {
        // Progress is hidden before the view is called back, so the view can show new UI at once.
        handleResult(false, response)
        when (callTag) {
            "saveConsumerAndQuanoLio" -> view.onCustomerInfoSaved()
            "verifyOTP","verifyVerificationCode" ->{
                // The data is cast to a map, and a missing "Token" key gives the view a null
                // token.
                val data = response?.data as HashMap<*,*>
                val token = data["Token"]; view.onTokenReceived(token?.toString())
            }
            "sendVerificationCode" -> view.onVerificationCodeSent()
            "getOtp","RequestOTP" -> view.onOtpSent()
        }

    }

    /**
     * Verification calls without data still reach onTokenReceived, with null; the other tags act
     * as in onSuccess.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, intParams: HashMap<String, Any?>?) {
        handleResult(false, response)
        when (callTag) {
            "saveConsumerAndQuanoLio" -> view.onCustomerInfoSaved()
            "verifyOTP","verifyVerificationCode" -> view.onTokenReceived(null)
            "sendVerificationCode" -> view.onVerificationCodeSent()
            "getOtp","RequestOTP" -> view.onOtpSent()
        }
    }

}
