/*
 * Runs a checkout call with the caller's params and returns its result to whichever activity
 * started this one. handle shows progress and sends the call, and the callback hides progress and
 * always finishes the activity. Only success sets RESULT_OK, with the response map and a gateway
 * marker as intent extras. Null data, failure and error show a toast and finish without a result,
 * so the caller receives the default cancelled result.
 */
package app.device.checks

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import java.util.HashMap

class NoonpayCheckoutHandler(
    requestContext: RequestContext?
) : BaseUseCase(requestContext) {

    override fun handle(
        params: HashMap<String, Any>?,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {

        // Both are required: params is the request body, and the activity owns the component and
        // receives the result.
        if (activity == null || params == null) return

        showProgress(activity)

        val apiCall =
            activity.baseActivityComponent?.remoteDataSource
                ?.noonpayCheckout(params)

        ApiRequest.request(
            "noonpayCheckout",
            apiCall,
            activity.baseActivityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {

                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: java.util.HashMap<String, Any>?
                ) {
                    hideProgress(activity)

                    // This is a nullable cast, so null data becomes a null "data" extra instead of
                    // failing, but non-map data fails the cast.
                    val responseData =
                        response?.getData() as java.util.HashMap<String, Any>?

                    val intent = Intent().apply {
                        putExtra("data", responseData)
                        // A fixed marker lets the receiving activity tell which gateway produced
                        // the data.
                        putExtra("Gateway", "noonpay")
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

                override fun onSuccessWithNullData(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: java.util.HashMap<String, Any>?
                ) {
                    // Null data is treated as a failure, which also finishes the activity without
                    // RESULT_OK.
                    onFailure(tag, response, map)
                }

                override fun onFailure(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: java.util.HashMap<String, Any>?
                ) {
                    super.onFailure(tag, response, map)
                    hideProgress(activity)
                    activity.alrelioToast(
                        response?.getMsg(),
                        Toast.LENGTH_SHORT,
                        true
                    )
                    // No setResult is called on this path, so the starting activity sees
                    // RESULT_CANCELED.
                    activity.finish()
                }

                override fun onError(
                    tag: String,
                    error: Throwable?,
                    map: java.util.HashMap<String, Any>?
                ) {
                    super.onError(tag, error, map)
                    hideProgress(activity)
                    activity.alrelioToast(
                        activity.getString(R.string.error_unexpected),
                        Toast.LENGTH_SHORT,
                        true
                    )
                    activity.finish()
                }
            }
        )
    }
}
