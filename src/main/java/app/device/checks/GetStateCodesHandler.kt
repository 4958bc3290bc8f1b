/*
 * Fetches the state list for the session's current country and caches it in Hawk under
 * "StateData". handle builds a one-key request and passes the remote call to ApiRequest.request.
 * An anonymous callback adapter then handles the outcome: success writes to the cache, while
 * null-data, failure and error results hide progress and show a short toast. The caller's listener
 * is not passed on, so results reach other code only through the cached value.
 */
package app.device.checks

import android.widget.Toast
import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.State
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import java.util.ArrayList
import java.util.HashMap

class GetStateCodesHandler(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun handle(
        params: HashMap<String, Any>?,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        // With no activity there is no component to reach the data source, so nothing is sent.
        if (activity == null) return

        val request = HashMap<String, Any>()
        request["CountryCode"] =
            UserSession.getCurrentCountryCode(false, activity)

        // Safe calls make apiCall null when the activity has no component or data source, and it
        // is still passed to ApiRequest.request.
        val apiCall =
            activity.baseActivityComponent?.remoteDataSource
                ?.getStateCodes(request)

        ApiRequest.request(
            "getStateCodes",
            apiCall,
            activity.baseActivityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {

                override fun onSuccess(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    // The response data is cast to a list of State and stored as is, replacing any
                    // earlier list under the same key.
                    val states = response?.getData() as ArrayList<State>
                    Hawk.put("StateData", states)
                }

                override fun onSuccessWithNullData(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    hideProgress(activity)
                    // Shows the server's message; when the response itself is null, a null message
                    // is passed.
                    activity.alrelioToast(response?.getMsg(), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    super.onFailure(tag, response, map)
                    hideProgress(activity)
                    activity.alrelioToast(response?.getMsg(), Toast.LENGTH_SHORT, true)
                }

                override fun onError(
                    tag: String,
                    error: Throwable?,
                    extras: HashMap<String, Any>?
                ) {
                    super.onError(tag, error, extras)
                    hideProgress(activity)
                    // Errors come without a server response, so the generic unexpected-error
                    // string is shown instead.
                    activity.alrelioToast(
                        activity.getString(R.string.error_unexpected),
                        Toast.LENGTH_SHORT,
                        true
                    )
                }
            }
        )
    }
}
