/*
 * Submits a mobile number and OTP to verifyConsentOtp, adding the session's phone code, and
 * reports the result on the activity and to the listener. After the input checks it shows progress
 * and passes the call to ApiRequest.request. The callback hides progress on every branch except a
 * failure that shouldHandleFailure accepts. Only the two success outcomes reach the listener.
 */
package app.billing

import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import android.widget.Toast

class OtpVerifyRequest constructor(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // Both MobileNumber and Otp keys are required; if either is missing, the call does nothing
        // and no callback runs.
        if (activity == null || request == null || !request.containsKey("MobileNumber") || !request.containsKey("Otp")) {
            return
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        // Unlike OtpRequest, the code is sent as an Int, so "+44" becomes 44. A value that still
        // has non-digit characters after the plus sign is removed makes toInt throw
        // NumberFormatException out of execute.
        request["PhoneCode"] = UserSession.currentPhoneCode.replace("+", "").toInt()

        ApiRequest.request(
            "verifyOTP",
            activityComponent?.remoteDataSource?.verifyConsentOtp(request),
            activity.baseActivityComponent.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {


                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    if (!shouldHandleFailure(t, activity)) {
                        hideProgress(activity)
                        activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                    }
                }

                override fun onSuccess(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccess(callTag, t, extras)
                }

                override fun onSuccessWithNullData(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccessWithNullData(callTag, t, extras)
                }
            }
        )
    }

}
