/*
 * Sends a Garmevo detail update for a trade-in request and relays the outcome. execute checks its
 * inputs, shows progress, builds the update call from the activity's remote data source and hands
 * it to ApiRequest with a callback. Both success paths hide progress before telling the listener.
 * Errors, and failures that handleFailure does not handle, hide progress and show a long toast.
 */
package app.tradein4

import android.widget.Toast
import app.api.ResponseListener
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.di3.BaseActivity2 as BaseActivity
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest

/**
 * garmevoType is stored but not read in the shown code.
 */
class GarmevoPresenter(requestContext: RequestContext?, private val garmevoType: Int) : BaseUseCase(requestContext) {

    /**
     * Set by execute before the request starts; being lateinit, reading it before then throws.
     */
    lateinit var activity: BaseActivity

    override fun execute(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?) {
        if (activity == null || params == null) {
            return
        }
        // Requests without a TradeInRequestID key are dropped silently: no progress, no call and
        // no listener callback.
        if (!params.containsKey("TradeInRequestID")) {
            return
        }
        this.activity = activity

        showProgress(activity)
        val call = activity.baseActivityComponent?.remoteDataSource?.updateGarmevoDetails(params)
        ApiRequest.request("updateGarmevoRequest", call, activity.baseActivityComponent?.schedulerProvider,
                object : ApiRequest.ApiCallbackAdapter() {

                    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
                        super.onError(callTag, e, params)
                        hideProgress(activity)
                        activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                    }

                    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        super.onFailure(callTag, response, params)
                        // When handleFailure returns true, progress is left as it is and no toast
                        // is shown here.
                        if (!handleFailure(response, activity)) {
                            hideProgress(activity)
                            activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                        }
                    }

                    // An empty-data success is passed on as such, so the listener must handle both
                    // success callbacks.
                    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        hideProgress(activity)
                        listener?.onSuccessWithNullData(callTag, response, params)
                    }

                    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        hideProgress(activity)
                        listener?.onSuccess(callTag, response, params)
                    }
                })
    }
}
