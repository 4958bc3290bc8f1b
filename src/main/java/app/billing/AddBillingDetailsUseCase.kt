/*
 * Sends a consumer's billing address to the remote data source's addOrUpdateBillingDetails call
 * and reports the outcome to the caller's ResponseListener. execute reads a ConsumerAddress from
 * the request map and flattens it into a new parameter map, adding plan-sale keys when
 * planSaleType is 1. It then hands the observable to ApiRequest.request under the tag
 * "AddBillingDetails". On success, only the first element of the response's data list is passed
 * on, under "GSTBillingAddress", in a fresh map.
 */
package app.billing

import app.api.ResponseListener
import app.di3.BaseActivity2 as BaseActivity
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.ArrayList
import java.util.HashMap
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import android.widget.Toast

/**
 * planSaleType has an effect only when it equals 1; null or any other value sends neither
 * BillingDetailID nor isPlanSale.
 */
class AddBillingDetailsUseCase(requestContext: RequestContext?, private val planSaleType: Int?) : BaseUseCase(requestContext) {

    private var activity: BaseActivity? = null

    override fun execute(requestData: HashMap<String, Any?>?, activity: BaseActivity?, listener: ResponseListener?) {
        // On a null activity, a null map or a missing "ConsumerAddress" key, execute returns
        // without calling the listener, so the caller gets no callback at all.
        if (activity == null || requestData == null || !requestData.containsKey("ConsumerAddress")) return
        this.activity = activity

        // The key may map to null, and then every parameter below takes its default: ConsumerID 0L
        // and empty strings elsewhere. A non-null value of another type throws ClassCastException
        // here.
        val billingAddress = requestData["ConsumerAddress"] as ConsumerAddress?
        val params = HashMap<String, Any?>()
        params["ConsumerID"] = billingAddress?.consumerID ?: 0L
        params["EntityType"] = billingAddress?.entitytype ?: ""
        params["BillingName"] = billingAddress?.billingname ?: ""
        params["Address"] = billingAddress?.address ?: ""
        params["Landmark"] = billingAddress?.landmark ?: ""
        params["City"] = billingAddress?.city ?: ""
        params["State"] = billingAddress?.state ?: ""
        params["Country"] = billingAddress?.countryCode ?: ""
        params["Lat"] = billingAddress?.lat ?: ""
        params["Lng"] = billingAddress?.lng ?: ""
        // Zipcode is sent as its string form, or as an empty string when missing.
        params["Zipcode"] = billingAddress?.zipcode?.toString() ?: ""

        // A value of 1 marks a plan sale request
        planSaleType?.takeIf { it == 1 }?.let {
            // The id is added only when it is greater than zero, so an id of 0 or null leaves
            // BillingDetailID out even in a plan sale.
            billingAddress?.billingDetailId?.takeIf { id -> id > 0 }?.let { id ->
                params["BillingDetailID"] = id
            }
            params["isPlanSale"] = true
        }

        billingAddress?.taxDetails?.takeIf { it.isNotEmpty() }?.forEach { taxDetail ->
            val taxDetailParams = HashMap<String, Any>().apply {
                // A missing name or value is sent as an empty string rather than omitted.
                put("TaxDetailName", taxDetail.taxdetailName ?: "")
                put("TaxDetailValue", taxDetail.taxDetailValue ?: "")
            }
            params["TaxDetails"] = taxDetailParams
        }

        // If the component or data source is null, the observable is null and is still handed to
        // ApiRequest.request.
        val observable = activity.baseActivityComponent?.remoteDataSource?.addOrUpdateBillingDetails(params)
        ApiRequest.request("AddBillingDetails", observable, activity.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                hideProgress(activity)
                // A null response hides progress but tells neither the listener nor the user
                // anything.
                if (alrelioResponse != null) {
                    // The data must be a list; any other non-null type throws ClassCastException
                    // inside this callback.
                    val addresses = alrelioResponse.data as ArrayList<*>?
                    if (addresses != null && addresses.isNotEmpty()) {
                        val data = HashMap<String, Any?>()
                        // Only the first element is forwarded, and the listener gets this new map,
                        // not the request data.
                        data["GSTBillingAddress"] = addresses[0]
                        listener?.onSuccess(callTag, alrelioResponse, data)
                    } else {
                        activity.alrelioToast(activity.getString(R.string.something_went_wrong1), Toast.LENGTH_SHORT, true)
                    }
                }
            }

            override fun onSuccessWithNullData(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                hideProgress(activity)
                listener?.onSuccessWithNullData(callTag, alrelioResponse, requestData)
            }

            override fun onFailure(callTag: String, alrelioResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                super.onFailure(callTag, alrelioResponse, requestData)
                // A true result from handleFailure means this callback neither hides progress nor
                // shows a toast. Otherwise it does both, using the server's message.
                if (!handleFailure(alrelioResponse, activity)) {
                    hideProgress(activity)
                    activity.alrelioToast(alrelioResponse?.getMsg(), Toast.LENGTH_SHORT, true)
                }
            }

            override fun onError(callTag: String, error: Throwable?, requestData: HashMap<String, Any?>?) {
                super.onError(callTag, error, requestData)
                hideProgress(activity)
                activity.alrelioToast(activity.getString(R.string.something_went_wrong1), Toast.LENGTH_SHORT, true)
            }

        })

    }
}
