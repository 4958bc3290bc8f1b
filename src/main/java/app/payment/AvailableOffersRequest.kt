/*
 * Fetches the discount offers available for the user's country. A CountryID is added to the
 * caller's param map, a progress indicator is shown, and the request goes through ApiRequest with
 * a callback object that dismisses the progress on every outcome. Success and
 * success-with-null-data are passed on to the responseListener, the second after toasting the
 * server message. Error and failure only show a toast and never reach the listener.
 */
package app.payment

import android.widget.Toast
import app.api.ResponseListener
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.PlanDiscounts
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import app.util.UserSession

class AvailableOffersRequest(useCaseRequest: RequestContext?) : BaseUseCase(useCaseRequest) {

    override fun execute(param: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        // With no activity or map there is nothing to show progress on or send, so the call
        // returns without any callback.
        if (activity == null || param == null) {
            return
        }
        showProgress(activity)
        // Writes into the caller's own map, replacing any CountryID already there.
        param["CountryID"] = UserSession.countryId()
        ApiRequest.request(
                "getAllAvailableOffers",
                activity.baseActivityComponent?.let { baseActivityComponent ->
                    baseActivityComponent.remoteDataSource?.fetchDiscountOffers(param)
                },
                activity.baseActivityComponent?.schedulerProvider,
                object : ApiRequest.ApiCallbackAdapter() {
                    override fun onSuccess(
                            callTag: String,
                            sr: AlrelioResponse<*>?,
                            param: HashMap<String, Any>?
                    ) {
                        dismissProgress(activity)
                        responseListener?.onSuccess(callTag, sr, param)
                    }

                    override fun onSuccessWithNullData(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        dismissProgress(activity)
                        activity.alrelioToast(sr?.msg, Toast.LENGTH_SHORT, true)
                        responseListener?.onSuccessWithNullData(callTag, sr, param)
                    }

                    override fun onError(callTag: String, throwable: Throwable?, param: HashMap<String, Any>?) {
                        // The adapter's own handling runs before progress is dismissed and the
                        // generic retry message is shown.
                        super.onError(callTag, throwable, param)
                        dismissProgress(activity)
                        activity.alrelioToast(activity.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT, true)
                    }

                    override fun onFailure(callTag: String, sr: AlrelioResponse<*>?, param: HashMap<String, Any>?) {
                        super.onFailure(callTag, sr, param)
                        dismissProgress(activity)
                        activity.alrelioToast(sr?.msg, Toast.LENGTH_SHORT, true)
                    }
                })
    }
}
