/*
 * Runs the OTP sign-up screen: requestOtp asks for a code for a mobile number, and createConsumer
 * sends the number with the code, each showing progress and adding its request to Subscriptions.
 * Replies come back through onSuccess, onFailure and onError, which match on the tag given to
 * ApiRequest, hide progress and call the matching OtpView method or show a toast. Success with
 * null data counts as plain success.
 */
package auth

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class OtpPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2, context: Context
) : BaseOtpPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Cast once at construction, so a view that is not an OtpView throws here.
     */
    private val view = baseView as OtpView

    fun requestOtp(mobileNo: String, voiceOtp: Boolean) {
        view.showProgress()
        val map = HashMap<String, Any?>()
        map["MobileNo"] = mobileNo
        // voiceOtp goes into the body only when true, while the copy in extraParams is always set
        // and is what onSuccess reads to pick the voice or SMS message.
        if (voiceOtp) map["voiceOtp"] = true;
        val extraParams = HashMap<String, Any?>()
        extraParams["voiceOtp"] = voiceOtp
        Subscriptions.add(
            ApiRequest.execute(
                "RequestOTP",
                repository.sendConsumerOtp(map),
                callback, this, extraParams
            )
        )
    }

    fun createConsumer(mobileNo: String, otpCode: String) {
        // An empty code does nothing at all, and a code of one to three characters only gets a
        // toast, e.g. "123" is rejected while "1234" is sent.
        if (otpCode.isNotEmpty()) {
            if (otpCode.length < 4) {
                view.showToastMessage(AppResources.getString(R.string.msg_otp_length), true)
            } else {
                view.showProgress()
                val map = HashMap<String, Any?>()
                map["MobileNo"] = mobileNo
                map["Otp"] = otpCode
                Subscriptions.add(
                    ApiRequest.requestWithCallbackHook(
                        "createConsumer",
                        repository.createConsumer(map), callback, this, Subscriptions
                    )
                )
            }
        }
    }


    override fun onError(
        callTag: String, error: Throwable?,
        extraParams: HashMap<String, Any?>?
    ) {
        super.onError(callTag, error, extraParams)
        view.hideProgress()
        // Only OTP requests go to handleFailure here; a failed createConsumer just has its
        // progress hidden.
        if (callTag == "RequestOTP") {
            handleFailure(null)
        }
    }

    override fun onFailure(
        callTag: String, errorResponse: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        view.hideProgress()
        when (callTag) {
            "createConsumer" -> view.onConsumerCreationFailed()
            "RequestOTP" -> view.showToastMessage(AppResources.getString(R.string.msg_otp_request_failed), true)
        }

    }

    override fun onSuccess(
        callTag: String, response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        view.hideProgress()
        when (callTag) {
            "createConsumer" -> view.onConsumerCreated()
            "RequestOTP" -> {
                view.onOtpRequested()
                val msg = if (extraParams != null && extraParams["voiceOtp"] as Boolean)
                    AppResources.getString(R.string.msg_voice_otp_sent)
                else
                    AppResources.getString(R.string.msg_otp_sent)
                view.showToastMessage(msg, false)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String, response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        onSuccess(callTag, response, extraParams)
    }
}
