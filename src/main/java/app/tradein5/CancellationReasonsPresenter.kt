/*
 * Fetches cancellation reasons for a trade-in type from the remote data source and shows progress
 * during the call, passing success on to the listener. Failures and errors end the progress and
 * show a toast, except when handleFailure reports that it has dealt with the failure.
 */
package app.tradein5

import android.widget.Toast
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.api.ResponseListener
import app.di3.BaseActivity2 as BaseActivity
import app.util.ApiRequest
import app.util.ApiRequest.ApiCallbackAdapter
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap

class CancellationReasonsPresenter(requestContext: RequestContext?, private val requestType: Int)
                                    : BaseUseCase(requestContext) {

  override fun execute(requestDataMap: HashMap<String, Any?>?, activity: BaseActivity?, listener: ResponseListener?) {
    // The method returns before showing progress when there is no activity or the session user ID
    // is 0, so the listener is never called in that case.
    if (activity == null || UserSession.getUserId() == 0L) return

    val request = HashMap<String, Any?>()
    // The UserID that is sent comes from the activity's preferences, not from the UserSession
    // value checked above.
    request.put("UserID", activity.preferences.getUserId())
    // Type 8 maps to TRADE_IN and 14 to HOME_PICKUP; every other type is sent as GARMEVO.
    val requestType = when (requestType) {
      8 -> "TRADE_IN"
      14 -> "HOME_PICKUP"
      else -> "GARMEVO"
    }
    // For example, a requestType of 15 sends Type "GARMEVO".
    request["Type"] = requestType

    progress(activity)
    // If the activity has no component, call is null and is still passed to ApiRequest.
    val call = activity.baseActivityComponent?.remoteDataSource?.getCancellationReason(request)
    ApiRequest.request("getCancellationReasons", call, activity.baseActivityComponent?.schedulerProvider,
        object : ApiCallbackAdapter() {
          override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
            complete(activity)
            listener?.onSuccess(callTag, response, map)
          }

          override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
            super.onFailure(callTag, response, map)
            // When handleFailure returns true, progress is left running and no toast is shown
            // here.
            if (!handleFailure(response, activity)) {
              complete(activity)
              activity.alrelioToast(response?.msg, Toast.LENGTH_LONG, true)
            }
          }

          override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any?>?) {
            super.onError(callTag, e, map)
            complete(activity)
            activity.alrelioToast(activity.getString(R.string.net_and_server_error), Toast.LENGTH_LONG, true)
          }

          // A response with empty data follows the failure path, including the handleFailure
          // check.
          override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
            onFailure(callTag, response, map)
          }
        })
  }
}
