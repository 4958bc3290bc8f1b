/*
 * Runs the pre-validate remote check on the caller's map through preValidateConsumer and reports
 * back through a toast or the listener. execute shows progress and passes the call to
 * ApiRequest.request with a callback object. In this class progress is hidden on every branch,
 * including failures that shouldHandleFailure accepts. Only the two success outcomes reach the
 * listener.
 */
package app.billing

import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import android.widget.Toast

class PreValidateRequest constructor(
    requestContext: RequestContext?,
) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // A null activity or map ends the call without progress or callbacks.
        if (activity == null || request == null) {
            return
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        ApiRequest.request(
            "pre-validate",
            activityComponent?.remoteDataSource?.preValidateConsumer(request),
            activity.baseActivityComponent.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {


                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    // Progress is hidden before the shouldHandleFailure check, so it is cleared
                    // even when that check returns true and the toast is skipped.
                    hideProgress(activity)
                    if (!shouldHandleFailure(t, activity)) {
                        activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                    }
                }

                override fun onSuccess(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccess(callTag, t, extras)
                }

                // A success with null data is forwarded as its own call, so the listener must tell
                // the two success calls apart.
                override fun onSuccessWithNullData(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccessWithNullData(callTag, t, extras)
                }
            }
        )
    }

}
