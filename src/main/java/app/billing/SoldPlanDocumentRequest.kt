/*
 * Requests the document URLs of a sold plan through getSoldPlanDocumentUrls and reports the
 * outcome on the activity and to the listener. execute shows progress and passes the call to
 * ApiRequest.request, and each callback branch hides progress. Errors and failures show a toast
 * without reaching the listener. A success with null data both shows the response msg in a toast
 * and is forwarded to the listener.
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

class SoldPlanDocumentRequest constructor(
    requestContext: RequestContext?,
) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // A null activity or map returns silently, with no progress shown.
        if (activity == null || request == null) {
            return
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        ApiRequest.request(
            "getSoldPlanDocument",
            activityComponent?.remoteDataSource?.getSoldPlanDocumentUrls(request),
            activityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {


                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    // Failures skip the shouldHandleFailure check used in several other requests
                    // in this package, so this branch always shows msg in a toast.
                    hideProgress(activity)
                    activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                }

                override fun onSuccess(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccess(callTag, t, extras)
                }

                override fun onSuccessWithNullData(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    // The user sees the server's msg here as well, before the listener's null-data
                    // handler runs.
                    activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                    listener?.onSuccessWithNullData(callTag, t, extras)
                }
            }
        )
    }

}
