/*
 * Sends a payment link by passing the caller's param map unchanged to the remote data source's
 * sendNotification call. The outcome is reported only through toasts, never through the
 * responseListener argument. Both success paths toast the server message when one exists. Errors
 * dismiss progress and show a generic retry message; failures go to handleFailure first, and only
 * a false result leads to dismissing progress and toasting the server message.
 */
package app.payment

import android.widget.Toast
import app.api.ResponseListener
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest

class SendPaymentLinkRequest(useCaseRequest: RequestContext?) : BaseUseCase(useCaseRequest) {
    override fun execute(param: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        if (activity == null || param == null) {
            return
        }
        ApiRequest.request(
                "sendPaymentLink",
                activity.baseActivityComponent?.let { component -> component.remoteDataSource?.sendNotification(param) },
                activity.baseActivityComponent.schedulerProvider,
                object : ApiRequest.ApiCallbackAdapter() {
                    override fun onSuccess(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        sr?.msg?.let { message -> activity.alrelioToast(message, Toast.LENGTH_SHORT, false) }
                    }

                    override fun onSuccessWithNullData(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        sr?.msg?.let { message -> activity.alrelioToast(message, Toast.LENGTH_SHORT, false) }
                    }

                    override fun onError(callTag: String, throwable: Throwable?, param: HashMap<String, Any>?) {
                        super.onError(callTag, throwable, param)
                        dismissProgress(activity)
                        activity.alrelioToast(activity.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT, true)
                    }

                    override fun onFailure(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        super.onFailure(callTag, sr, param)
                        // A true result from the base class's handleFailure means the failure was
                        // handled there, so no toast is added.
                        if (!handleFailure(sr, activity)) {
                            dismissProgress(activity)
                            activity.alrelioToast(sr?.msg, Toast.LENGTH_SHORT, true)
                        }
                    }
                })
    }
}
