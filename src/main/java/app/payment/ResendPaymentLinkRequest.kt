/*
 * Asks the server to resend a payment link, passing the caller's param map unchanged, and reports
 * each outcome only through toasts. The responseListener argument is never called. Success shows
 * the server message only when there is one. Errors dismiss progress and show a generic retry
 * message. Failures go to handleFailure first, and only a false result from it leads to dismissing
 * progress and toasting the message.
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

class ResendPaymentLinkRequest(useCaseRequest: RequestContext?) : BaseUseCase(useCaseRequest) {

    override fun execute(param: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        // Returns silently when either argument is null, so no request is made.
        if (activity == null || param == null) {
            return
        }
        ApiRequest.request(
                "resendPaymentLink",
                activity.baseActivityComponent?.let { component -> component.remoteDataSource?.resendPaymentLink(param) },
                activity.baseActivityComponent.schedulerProvider,
                object : ApiRequest.ApiCallbackAdapter() {
                    override fun onSuccess(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        // A null response or message shows nothing.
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
                        // handleFailure comes from the base use case; a true result means it dealt
                        // with the response, so nothing else is shown.
                        if (!handleFailure(sr, activity)) {
                            dismissProgress(activity)
                            activity.alrelioToast(sr?.msg, Toast.LENGTH_SHORT, true)
                        }
                    }
                })
    }
}
