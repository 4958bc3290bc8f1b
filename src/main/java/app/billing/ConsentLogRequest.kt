/*
 * Sends the caller's map to the logConsumerConsents remote call and turns the outcome into
 * feedback on the given activity. execute checks its inputs, shows progress, then hands the call
 * and a callback object to ApiRequest.request. Each callback branch hides progress, except a
 * failure that shouldHandleFailure accepts. Both kinds of success go to the listener, while errors
 * and other failures end in a toast and never reach it.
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

class ConsentLogRequest constructor(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // A null activity or map returns at once, before progress is shown, so the listener hears
        // nothing.
        if (activity == null || request == null) {
            return
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        ApiRequest.request(
            "logConsumerConsents",
            activityComponent?.remoteDataSource?.logConsumerConsents(request),
            activity.baseActivityComponent.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {


                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    // This branch hides progress and shows the server's msg only when
                    // shouldHandleFailure returns false; when it returns true, neither happens
                    // here.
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
