/*
 * Loads partner service locations and passes the result to the caller's listener. execute shows a
 * loader, sets getPartner to true in the caller's map and sends the request; each callback hides
 * the loader. A success is forwarded to the listener unchanged. Null data, failure and error reach
 * the user as toasts, and the listener is never told about them.
 */
package app.device.checks

import android.widget.Toast
import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class PartnerLocationsUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {



    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // Returns before the loader is shown if either value is null.
        if (activity == null || hashMap == null) return

        showLoader(activity)

        // The flag is written into the caller's own map, so it stays there after the call.
        hashMap["getPartner"]= true

        ApiRequest.request(
            "getPartnerServiceLocations",
            activity.baseActivityComponent?.remoteDataSource?.getPartnerServiceLocations(hashMap),
            activity.baseActivityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                    hideLoader(activity)
                    listener?.onSuccess(callTag ,response,map)
                }

                override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                   // Null data is handled as a failure, so the loader is hidden, the server
                   // message is shown and the listener is not called.
                   onFailure(callTag,response,map)
                }

                override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                    super.onFailure(callTag, response, map)
                    hideLoader(activity)
                    activity.alrelioToast(response?.msg,Toast.LENGTH_SHORT,true)
                }

                // Errors carry no server message, so a generic string is shown instead.
                override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
                    super.onError(callTag, e, map)
                    hideLoader(activity)
                    activity.alrelioToast(activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT,true)
                }
            })
    }
}
