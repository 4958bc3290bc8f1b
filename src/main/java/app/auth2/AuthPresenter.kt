/*
 * Drives phone-number sign-in: requesting an OTP, verifying it, then updating the consumer's name
 * and email. Each public method shows progress, builds a request map and hands the repository call
 * to ApiRequest.request under a string tag. The success, null-data and failure callbacks switch on
 * that same tag to pick a view update, so the tags in the request methods and the callbacks must
 * stay identical. Every callback hides progress. The view is the constructor's BaseView cast to
 * AuthView, so construction fails unless an AuthView is passed.
 */
package app.auth2

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.dmi.model.ConsumerAuth
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import java.util.HashMap

class AuthPresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : AuthBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private var view : AuthView = baseView as AuthView

    fun requestOtp(mobileNumber: String, isVoiceCall: Boolean, applicationId: String) {

        view.showProgress()

        val map = HashMap<String,Any>()
        map["mobileNo"] = mobileNumber
        map["applicationId"] = applicationId
        map["phoneCode"] = UserSession.getPhoneCode()
        // voiceOtp is only added when true, so a text OTP request carries no voiceOtp key at all.
        if (isVoiceCall)
            map["voiceOtp"] = true

        ApiRequest.request(
            "RequestOTP",
            alrelioRepository.requestOTP("Example_Client", map),
            callback,
            this
        )
    }

    fun updateProfile(name: String, email: String, consumerId: Long, applicationId: String) {

        view.showProgress()

        val map = HashMap<String,Any>()
        map["consumerId"] = consumerId
        map["applicationId"] = applicationId
        // Name and email travel nested under updateObj, beside the top-level consumerId and
        // applicationId.
        map["updateObj"] = HashMap<String,Any>().apply {
            put("name", name)
            put("emailId", email)
        }

        ApiRequest.request(
            "updateConsumerProfile",
            alrelioRepository.updateConsumer("Example_Client", map),
            callback,
            this
        )
    }

    fun verifyOtp(mobileNumber: String, otp: String, applicationId: String) {

        view.showProgress()

        val map = HashMap<String,Any>()
        map["mobileNo"] = mobileNumber
        map["applicationId"] = applicationId
        map["phoneCode"] = UserSession.getPhoneCode()
        map["OTP"] = otp

        ApiRequest.request(
            "verifyOTP",
            alrelioRepository.verifyOtpAndCreateConsumer("Example_Client", map),
            callback,
            this
        )
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        view.hideProgress()

        // Only verifyOTP reads the response data, expecting a ConsumerAuth; the other tags just
        // update the view.
        when(callTag) {

            "verifyOTP" ->
                onAuthResult(response?.data as ConsumerAuth?)

            "RequestOTP" ->
                notifyOtpSent()

            "updateConsumerProfile" ->
                view.showProfileUpdated()
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        view.hideProgress()

        when(callTag) {

            "verifyOTP" -> {
                // Null data from verifyOTP keeps the OTP-sent state on and reports a generic error
                // instead of authenticating.
                notifyOtpSent()
                view.showToastMessage(AppResources.getString(R.string.generic_error_message), false)
            }
            "RequestOTP" ->
                notifyOtpSent()

            "updateConsumerProfile" ->
                view.showProfileUpdated()
        }
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        view.hideProgress()
        when(callTag) {

            "verifyOTP" -> {
                // A rejected verification likewise re-sets the OTP-sent state and shows the
                // server's message.
                notifyOtpSent()
                view.showToastMessage(response?.msg, true)
            }
            "RequestOTP" ->
                view.showToastMessage(response?.msg, true)

            "updateConsumerProfile" ->
                view.showToastMessage(response?.msg, true)
        }
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        // Errors for any tag end with the generic message, after the base handling runs.
        super.onError(callTag, e, map)
        view.hideProgress()
        view.showToastMessage(AppResources.getString(R.string.generic_error_message), true)
    }

    private fun onAuthResult(auth: ConsumerAuth?) {
        // A null result becomes consumer id 0 and isNew false, so a null ConsumerAuth calls
        // showAuthenticated(0, false).
        val consumerId = auth?.consumerID ?: 0L
        val isNew = auth?.isNew ?: false
        view.showAuthenticated(consumerId, isNew)
    }

    private fun notifyOtpSent() {
        view.setOtpSent(true)
    }
}
