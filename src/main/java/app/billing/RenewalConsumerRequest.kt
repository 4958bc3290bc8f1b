/*
 * Loads renewal customer details for a MileLioDetails object, stores them on that object and then
 * runs an optional completion. runWithCompletion saves the completion in the subscriptions field
 * and calls execute. execute adds renewal fields from mileLioDetails to the caller's map and calls
 * getRenewalConsumerDetails through ApiRequest.request. On success the result is stored on
 * mileLioDetails instead of going to the listener, and a success with null data takes the same
 * path as a failure.
 */
package app.billing

import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.RenewalCustomerDetails
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import android.widget.Toast

class RenewalConsumerRequest constructor(
    requestContext: RequestContext?,
    private val mileLioDetails: MileLioDetails?,
) : BaseUseCase(requestContext) {

    /** What the screen does once the renewal details are stored. */
    private var subscriptions: Runnable? = null

    fun runWithCompletion(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?, completion: Runnable?) {
        // The field is not cleared afterwards, so a later plain execute on this instance still
        // runs this completion on success.
        subscriptions = completion
        execute(request, activity, listener)
    }

    override fun execute(request: HashMap<String, Any>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // mileLioDetails is also required; without it nothing is sent.
        if (activity == null || mileLioDetails == null || request == null) return

        // A null or empty plan code is left out of the request rather than sent blank.
        if (!mileLioDetails.renewalPlanCode.isNullOrEmpty()) {
            request["RenewalPlanCode"] = mileLioDetails.renewalPlanCode!!
        }

        val renewalOfferId = mileLioDetails.renewalOfferId
        // Zero is treated like null: an offer ID of 0 is not sent, while 5 goes out as
        // PlanRenewalOfferID=5.
        if (renewalOfferId != null && renewalOfferId != 0) {
            request["PlanRenewalOfferID"] = renewalOfferId
        }

        showProgress(activity)
        val activityComponent = activity.baseActivityComponent
        ApiRequest.request(
            "getRenewalConsumerDetails",
            activityComponent?.remoteDataSource?.getRenewalConsumerDetails(request),
            activity.baseActivityComponent.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {


                override fun onError(callTag: String, throwable: Throwable?, extras: HashMap<String, Any>?) {
                    super.onError(callTag, throwable, extras)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.failed_message_generic), Toast.LENGTH_SHORT, true)
                }

                override fun onFailure(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    super.onFailure(callTag, t, extras)
                    if (!shouldHandleFailure(t, activity)) {
                        hideProgress(activity)
                        activity.alrelioToast(t?.msg, Toast.LENGTH_SHORT, true)
                    }
                }

                override fun onSuccess(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    hideProgress(activity)
                    // The payload must be a RenewalCustomerDetails or null, because the cast
                    // throws ClassCastException on any other type. The result is stored on
                    // mileLioDetails and the listener is not called.
                    mileLioDetails.renewalCustomerDetails = t?.data as RenewalCustomerDetails?
                    subscriptions?.run()
                }

                override fun onSuccessWithNullData(callTag: String, t: AlrelioResponse<*>?, extras: HashMap<String, Any>?) {
                    // Treats a success without data as a failure, so it gets the
                    // shouldHandleFailure check and the toast instead of the completion.
                    onFailure(callTag, t, extras)
                }
            }
        )


    }

}
