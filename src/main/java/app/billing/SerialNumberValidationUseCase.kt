/*
 * Validates a serial number by sending the caller's request map, with the current country code
 * added, to the remote data source's validateSerialNumber call under the tag
 * "serialNumberValidation". prepareRequest runs before the request is built, and each of the four
 * callbacks calls hideProgress before doing anything else. Success results go to the listener.
 * Failures and errors end in a toast, and the listener is not called.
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
import app.util.UserSession
import android.widget.Toast

class SerialNumberValidationUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(requestData: HashMap<String, Any?>?, activity: BaseActivity?, listener: ResponseListener?) {
        // No keys are required. Only a null activity or a null map stops the call, and it does so
        // without notifying the listener.
        if (activity == null || requestData == null) return
        prepareRequest(activity)

        // This writes into the caller's own map, so the caller sees "countryCode" afterwards, and
        // any value it already held is replaced.
        requestData["countryCode"] = UserSession.getCurrentCountryCode(false, activity)
        val observable = activity.baseActivityComponent?.remoteDataSource?.validateSerialNumber(requestData)
        ApiRequest.request("serialNumberValidation", observable, activity.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                hideProgress(activity)
                listener?.onSuccess(callTag, alrelioResponse, requestData)
            }

            override fun onSuccessWithNullData(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                hideProgress(activity)
                listener?.onSuccessWithNullData(callTag, alrelioResponse, requestData)
            }

            // Unlike the other billing calls, failures are not passed to handleFailure. Every
            // failure shows the server's message, which is null when the response itself is null.
            override fun onFailure(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                super.onFailure(callTag, alrelioResponse, requestData)
                hideProgress(activity)
                activity.alrelioToast(alrelioResponse?.getMsg(), Toast.LENGTH_SHORT, true)
            }

            override fun onError(callTag: String, error: Throwable?, requestData: HashMap<String, Any?>?) {
                // The superclass handler runs before progress is hidden and the generic message is
                // shown.
                super.onError(callTag, error, requestData)
                hideProgress(activity)
                activity.alrelioToast(activity.getString(R.string.something_went_wrong1), Toast.LENGTH_SHORT, true)
            }

        })

    }
}
