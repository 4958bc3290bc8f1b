/*
 * Submits a trade-in offer update and forwards to the listener only a success that carries data.
 * execute stores the activity, shows progress and runs the call through ApiRequest. Errors hide
 * progress and show a toast. Failures hide progress only when handleFailure returns false, and no
 * failure or error reaches the listener.
 */
package app.tradein4

import android.widget.Toast
import app.api.ResponseListener
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.di3.BaseActivity2 as BaseActivity
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest

class OfferUpdatePresenter(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    lateinit var activity: BaseActivity

    /**
     * A null activity or params ends the call before progress is shown; unlike the Garmevo
     * presenter, no key is required in params.
     */
    override fun execute(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?) {
        if (activity == null || params == null) {
            return
        }
        this.activity = activity
        showProgress(activity)
        val call = activity.baseActivityComponent?.remoteDataSource?.updateTradeInOffer(params)
        ApiRequest.request("updateOffer", call, activity.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                super.onFailure(callTag, response, params)
                if (!handleFailure(response, activity)) {
                    hideProgress(activity)
                }
            }

            override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
                super.onError(callTag, e, params)
                hideProgress(activity)
                activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
            }

            // A response without data is routed through onFailure, so it goes to handleFailure
            // instead of the listener.
            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                onFailure(callTag, response, params)
            }

            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                hideProgress(activity)
                listener?.onSuccess(callTag, response, params)
            }
        })
    }
}
