/*
 * Validates a device ID by sending the "ProductUniqueID" entry to remoteDataSource.validateImei
 * under the tag "validateBTK", with progress shown while the call runs. Errors and unhandled
 * failures hide progress and show an unknown-error toast. Both kinds of success hide progress,
 * pass the response to the responseListener, and then run the stored callback. executeWithCallback
 * stores that callback before execute starts the request, because the field is only read when a
 * success arrives.
 */
package app.tradein4

import android.widget.Toast
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class BtkValidationRequest(requestContext: RequestContext?): BaseUseCase(requestContext) {

    /** Run when the IMEI passes the validation. */
    private var successCallback: Runnable? = null

    /** Validates as execute does, then runs onSuccess when the IMEI passes. */
    fun executeWithCallback(data: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?, onSuccess: Runnable?) {
        // The field is never cleared, so a later plain execute call still runs this callback on
        // success.
        successCallback = onSuccess
        execute(data, activity, responseListener)
    }

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        // Returns silently, with no progress and no listener call, when the activity, the data or
        // the key is missing.
        if (activity == null || data == null || !data.containsKey("ProductUniqueID")) return

        showProgress(activity)

        // Only this one key is copied, so any other entries in data are not sent.
        val hashMap = HashMap<String, Any?>()
        hashMap["ProductUniqueID"] = data["ProductUniqueID"]

        ApiRequest.request("validateBTK",
            activity.getBaseActivityComponent().remoteDataSource.validateImei(hashMap),
            activity.getBaseActivityComponent().schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onError(tag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
                    super.onError(tag, throwable, requestData)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.unknown_error), Toast.LENGTH_LONG, true)
                }

                override fun onFailure(tag: String, response: AlrelioResponse<*>?, requestData: java.util.HashMap<String, Any>?) {
                    super.onFailure(tag, response, requestData)
                    // If the inherited handler claims the response, this callback shows nothing
                    // more and leaves progress to that handler.
                    if (handleErrorResponse(response, activity)) {
                        return
                    }
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.unknown_error), Toast.LENGTH_LONG, true)
                }

                override fun onSuccess(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    responseListener?.onSuccess(tag, response, requestData)
                    // Runs after the listener, so the listener sees the response first.
                    successCallback?.run()
                }

                // A success with no data still counts as passing here, while the offer requests
                // treat it as a failure.
                override fun onSuccessWithNullData(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    responseListener?.onSuccessWithNullData(tag, response, requestData)
                    successCallback?.run()
                }
            })
    }
}
