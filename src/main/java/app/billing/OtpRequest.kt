/*
 * Asks the server to send an OTP through sendConsumerOtp, adding the session's phone code to the
 * caller's map first. The flow is input checks, then progress, then ApiRequest.request with a
 * callback that hides progress and either shows a toast or forwards to the listener. Success and
 * null-data success reach the listener, while errors and failures that shouldHandleFailure does
 * not accept only show a toast.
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

class OtpRequest constructor(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // The map must hold a MobileNo key; without it, or without an activity or map, the call
        // returns silently with no progress and no listener callback.
        if (activity == null || request == null || !request.containsKey("MobileNo")) {
            return
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        // Writes into the caller's own map and replaces any PhoneCode it held; a session code of
        // "+44" is sent as the String "44".
        request["PhoneCode"] = UserSession.currentPhoneCode.replace("+", "")
        ApiRequest.request(
            "RequestOTP",
            activityComponent?.remoteDataSource?.sendConsumerOtp(request),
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
