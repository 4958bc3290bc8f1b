/*
 * Fetches the required payment parameters through getRequiredPaymentParams for the session's
 * country and routes the result to the activity and the listener. execute tags the caller's map
 * with CountryID, shows progress and hands the call to ApiRequest.request. Every callback branch
 * hides progress. Errors and failures end in a toast, while both kinds of success are forwarded to
 * the listener.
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

class PaymentParamsRequest constructor(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // Returns before any progress or network work when the activity or the map is null.
        if (activity == null || request == null) {
            return
        }

        showProgress(activity)
        // Overwrites any CountryID the caller put in the map, so the session value is the one
        // sent.
        request["CountryID"] = UserSession.currentCountryId
        val activityComponent = activity.baseActivityComponent
        ApiRequest.request(
            "getRequiredPaymentParams",
            activityComponent?.remoteDataSource?.getRequiredPaymentParams(request),
            activityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {

                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    // This branch does not consult shouldHandleFailure: each failure hides
                    // progress and shows the response's msg in a toast.
                    hideProgress(activity)
                    activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                }

                override fun onSuccess(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    listener?.onSuccess(callTag, t, extras)
                }

                override fun onSuccessWithNullData(
                    callTag: String,
                    t: AlrelioResponse<*>?,
                    extras: HashMap<String, Any>?,
                ) {
                    hideProgress(activity)
                    listener?.onSuccessWithNullData(callTag, t, extras)
                }
            }
        )
    }

}
