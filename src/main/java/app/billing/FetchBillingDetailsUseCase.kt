/*
 * Requests a consumer's billing details by passing the caller's request map unchanged to the
 * remote data source's fetchBillingDetails call, tagged "fetchBillingDetails". Both success
 * callbacks only relay the response and request data to the listener and do not call hideProgress.
 * Failures are first offered to handleFailure, and errors always hide progress and show a generic
 * message.
 */
package app.billing

import app.api.ResponseListener
import app.di3.BaseActivity2 as BaseActivity
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import android.widget.Toast

class FetchBillingDetailsUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(requestData: HashMap<String, Any?>?, activity: BaseActivity?, listener: ResponseListener?) {
        // Only the presence of "ConsumerID" is checked, not its value. The whole map, including
        // any other entries, goes to the server. Without the key, execute returns and the listener
        // is never called.
        if (activity == null || requestData == null || !requestData.containsKey("ConsumerID")) return

        val observable = activity.baseActivityComponent?.remoteDataSource?.fetchBillingDetails(requestData)
        // The component is asserted non-null here. A null component throws NullPointerException
        // after the safe-call chain above has already produced a null observable.
        ApiRequest.request("fetchBillingDetails", observable, activity.baseActivityComponent!!.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                listener?.onSuccess(callTag, alrelioResponse, requestData)
            }

            override fun onSuccessWithNullData(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                listener?.onSuccessWithNullData(callTag, alrelioResponse, requestData)
            }

            override fun onFailure(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                super.onFailure(callTag, alrelioResponse, requestData)
                // When handleFailure returns true, the failure produces no toast and no
                // hideProgress from this callback.
                if (!handleFailure(alrelioResponse, activity)) {
                    hideProgress(activity)
                    activity.alrelioToast(alrelioResponse?.getMsg(), Toast.LENGTH_SHORT, true)
                }
            }

            override fun onError(callTag: String, error: Throwable?, requestData: HashMap<String, Any?>?) {
                super.onError(callTag, error, requestData)
                // A thrown error always ends in the generic message, whatever the cause.
                hideProgress(activity)
                activity.alrelioToast(activity.getString(R.string.something_went_wrong1), Toast.LENGTH_SHORT, true)
            }
        })

    }
}
