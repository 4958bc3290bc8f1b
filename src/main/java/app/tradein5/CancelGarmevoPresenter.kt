package app.tradein5

import android.widget.Toast
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.api.ResponseListener
import app.di3.BaseActivity2 as BaseActivity
import app.util.ApiRequest
import app.util.ApiRequest.ApiCallbackAdapter
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import io.reactivex.rxjava3.core.Observable
import java.util.ArrayList
import java.util.HashMap

/**
 * Cancels or resets a trade-in, or rejects a garmevo, depending on requestType; reasons maps keys
 * to string collections that are flattened into one list.
 */
class CancelGarmevoPresenter(requestContext: RequestContext?, private val reasons: HashMap<String, Any?>?, private val requestType: Int)
                                : BaseUseCase(requestContext) {

  override fun execute(requestDataMap: HashMap<String, Any?>?, activity: BaseActivity?, listener: ResponseListener?) {
    // Without input data or an activity nothing is sent and no progress is shown.
    if (requestDataMap == null || activity == null) return

    val request = HashMap<String, Any?>()
    var call: Observable<AlrelioResponse<HashMap<String, Any>>>? = null
    var requestTag = ""

    // The call object is built before the map is filled; the fields added afterwards still go out
    // only if the data source reads the map at subscription time. Types other than 8, 13, 14 and
    // 15 leave call null and the tag empty.
    when (requestType) {
      8, 15, 14 -> {
        request.put("UserID", activity.preferences?.getUserId())
        call = activity.baseActivityComponent?.remoteDataSource?.resetTradeIn(request)
        request.put("TradeInReferenceID", requestDataMap["TradeInReferenceID"])
        requestTag = "cancelGarmevo"
      }

      13 -> {
        call = activity.baseActivityComponent?.remoteDataSource?.rejectGarmevo(request)
        request.put("TradeInRequestID", requestDataMap["TradeInRequestID"])
        request.put("IsLiquidatorReject", requestDataMap["IsLiquidatorReject"])
        requestTag = "rejectGarmevoRequest"
      }
    }

    // Type 14 shares the cancel branch and additionally marks the request as a home pickup.
    if (requestType == 14) {
      request["Type"] = "HOME_PICKUP"
    }

    request.put("Remarks", requestDataMap["Remarks"])
    val reasons = ArrayList<Any>()
    // Each value must be a Collection, otherwise the cast throws; for example {a=[x], b=[y,z]}
    // gives [x, y, z].
    this.reasons?.keys?.forEach { reasons.addAll(this.reasons?.get(it) as Collection<String>) }
    // Reason is omitted when no reasons are given.
    if (reasons.isNotEmpty()) {
      request.put("Reason", reasons)
    }

    progress(activity)
    // Tracking reads "Remarks" as the request stores it, so the tracked remarks value matches.
    trackCancelRequest(request, activity)

    ApiRequest.request(requestTag, call, activity.baseActivityComponent?.schedulerProvider, object: ApiCallbackAdapter() {
      override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        complete(activity)
        listener?.onSuccess(callTag, response, map)
      }

      override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        super.onFailure(callTag, response, map)
        complete(activity)
        activity.alrelioToast(response?.msg, Toast.LENGTH_LONG, true)
        listener?.onFailure(callTag, response, map)
      }

      // Errors show a toast but are not passed to the listener.
      override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any?>?) {
        super.onError(callTag, e, map)
        complete(activity)
        activity.alrelioToast(activity.getString(R.string.net_and_server_error), Toast.LENGTH_LONG, true)
      }

      // A success with no data is treated as a failure, so the listener sees onFailure.
      override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        onFailure(callTag, response, map)
      }
    })
  }

  private fun trackCancelRequest(requestMap: MutableMap<String, Any?>, activity: BaseActivity) {
    val map = HashMap<String, Any?>()
    map["tradeIn_reference_id"] = requestMap["TradeInReferenceID"]
    map["remarks"] = requestMap["Remarks"]
    map["reason"] = requestMap["Reason"]
    if (requestMap.containsKey("ResetGarmevo")) map["reset_garmevo"] = requestMap["ResetGarmevo"]
    if (requestMap.containsKey("Type")) map["type"] = requestMap["Type"]
    activity.analytics.trackEvent("trade_in_cancel_request", map)
  }
}
