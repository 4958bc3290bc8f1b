/*
 * Validates a GST number with the backend, shows the returned business and address details in a
 * bottom sheet, and, when the sheet's Runnable runs, creates a consumer and saves a billing
 * address carrying that GSTIN. Control moves through chained callbacks: execute, then
 * gstValidation, then showGstDetails, then createConsumer, then fetchConsumerAddresses, then
 * AddBillingDetailsUseCase, whose success is forwarded to the caller's listener. execute must run
 * first, because it sets the activity, callback, gstNumber and entityType that every later step
 * reads. gstDetails is filled by validation and consumer by consumer creation, and building a
 * fresh address needs both.
 */
package app.billing

import android.annotation.SuppressLint
import android.widget.Toast
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DialogUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.GstDetails
import com.alrelio.threesixty.data.models.TaxDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class GstBillingAddressRequest(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    private var callback: ResponseListener? = null
    private var activity: BaseActivity2? = null
    /**
     * lateinit, so reading this before execute has stored it throws; the same holds for
     * entityType.
     */
    private lateinit var gstNumber: String
    private lateinit var entityType: String
    /**
     * Kept from the validation response so that buildConsumerAddress can use it after the sheet's
     * Runnable runs.
     */
    private var gstDetails: GstDetails? = null
    /**
     * Set only when createConsumer returns non-null data.
     */
    private var consumer: Consumer? = null

    override fun execute(map: HashMap<String, Any>?, activity: BaseActivity2?, callback: ResponseListener?) {
        // A null activity or map, or a missing key, returns silently: no request is sent and the
        // callback is never called.
        if (activity == null || map == null) return
        if (!map.containsKey("GSTNumber") || !map.containsKey("EntityType")) return
        this.activity = activity
        this.callback = callback
        // The keys are known to exist here, but their values must be non-null Strings, or the cast
        // throws.
        gstNumber = map["GSTNumber"] as String
        entityType = map["EntityType"] as String

        val gstMap = HashMap<String, Any>()
        gstMap["gstNumber"] = gstNumber
        gstMap["CountryCode"] = UserSession.getCurrentCountryCode(false, activity)
        showProgress(activity)
        val request = activity.baseActivityComponent?.remoteDataSource?.gstValidation(gstMap)
        ApiRequest.request("gstValidation", request, activity.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            // A success with no GstDetails is handled exactly like a failure.
            public override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                onFailure(callTag, response, call)
            }

            public override fun onFailure(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                super.onFailure(callTag, response, call)
                // When handleResponseError returns true, it is taken to have dealt with the
                // response, and no hideProgress or toast runs here.
                if (!handleResponseError(response, activity)) {
                    hideProgress(activity)
                    val msg = response?.msg
                    activity.alrelioToast(msg, Toast.LENGTH_SHORT, true)
                }
            }

            public override fun onError(callTag: String, throwable: Throwable?, call: HashMap<String, Any>?) {
                super.onError(callTag, throwable, call)
                hideProgress(activity)
                activity.alrelioToast(activity.getString(R.string.text_please_check_your_internet), Toast.LENGTH_SHORT, true)
            }

            public override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                hideProgress(activity)
                // The cast accepts null, so showGstDetails can still be reached with no details;
                // the sheet then opens with an empty field list.
                gstDetails = response?.data as GstDetails?
                showGstDetails(gstDetails, map, activity)
            }
        })
    }

    /**
     * The input map is the one first passed to execute, so its optional FirstName, MobileNo and
     * EmailID entries feed the new consumer.
     */
    private fun createConsumer(map: HashMap<String, Any>?) {
        showProgress(activity)
        val consumerMap = HashMap<String, Any>()
        activity?.let { consumerMap["CountryCode"] = UserSession.getCurrentCountryCode(false, it) }
        // Input keys are renamed for the request: FirstName becomes Name and EmailID becomes
        // Email. Absent or empty (null) keys are left out.
        if (map?.get("FirstName") != null) consumerMap["Name"] = map["FirstName"] as String
        if (map?.get("MobileNo") != null) consumerMap["MobileNo"] = map["MobileNo"] as String
        if (map?.get("EmailID") != null) consumerMap["Email"] = map["EmailID"] as String
        AppUtils.addSalesChannelParams(consumerMap)
        val request = activity?.baseActivityComponent?.remoteDataSource?.createConsumer(consumerMap)
        ApiRequest.request("createConsumer", request, activity?.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            public override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                onFailure(callTag, response, call)
            }

            public override fun onFailure(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                super.onFailure(callTag, response, call)
                if (!handleResponseError(response, activity)) {
                    hideProgress(activity)
                    activity?.alrelioToast(activity?.getString(R.string.text_something_went_wrong), Toast.LENGTH_SHORT, true)
                }
            }

            public override fun onError(callTag: String, throwable: Throwable?, call: HashMap<String, Any>?) {
                super.onError(callTag, throwable, call)
                hideProgress(activity)
                activity?.alrelioToast(activity?.getString(R.string.text_something_went_wrong), Toast.LENGTH_SHORT, true)
            }

            public override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                // Only data with a consumerID above 0 moves on to the address step. For example,
                // an ID of 0 or a null ID falls through to hideProgress and a toast of the server
                // message. On the ID path the progress stays shown.
                if (response?.data != null) {
                    consumer = response.data as Consumer
                    val consumerId: Long? = consumer?.consumerID
                    if (consumerId != null && consumerId > 0) {
                        fetchConsumerAddresses(consumerId)
                        return
                    }
                }
                hideProgress(activity)
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        })
    }

    private fun fetchConsumerAddresses(consumerId: Long?) {
        val addrMap = HashMap<String, Any>()
        // The only caller in this file passes a positive ID, so the -1 fallback is not reached
        // from here.
        addrMap["ConsumerID"] = consumerId ?: -1L
        activity?.let { addrMap["CountryCode"] = UserSession.getCurrentCountryCode(false, it) }
        AppUtils.addSalesChannelParams(addrMap)
        FetchBillingDetailsUseCase(null).handle(addrMap, activity, object : ApiRequest.ApiCallbackAdapter() {
            // Null data is sent to onSuccess. addresses is then null, and the chain still goes on
            // with a built address.
            public override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                onSuccess(callTag, response, call)
            }

            public override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
                @Suppress("UNCHECKED_CAST")
                val addresses = response?.data as List<ConsumerAddress>?
                var consumerAddress: ConsumerAddress? = null
                if (addresses != null && addresses.isNotEmpty()) {
                    // The first saved address for which both isGSTNameEqual("GSTIN") and
                    // isGSTNumberEqual(gstNumber) hold is reused. Its entity type is overwritten
                    // with the one given to execute.
                    consumerAddress = addresses.firstOrNull { it.isGSTNameEqual("GSTIN") && it.isGSTNumberEqual(gstNumber) }
                    consumerAddress?.entitytype = entityType
                }
                // Without a saved address for this GSTIN, one is built from the GST details
                val r = HashMap<String, Any>()
                r["ConsumerAddress"] = consumerAddress ?: buildConsumerAddress()
                AddBillingDetailsUseCase(null, null).handle(r, activity, AddressCallback())
            }
        })
    }

    /**
     * Ends the chain. Null data only shows the server message, and success is passed straight to
     * the listener from execute. Failure and error keep the adapter's default handling.
     */
    private inner class AddressCallback : ApiRequest.ApiCallbackAdapter() {
        public override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
            activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
        }

        public override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any>?) {
            callback?.onSuccess(callTag, response, call)
        }
    }

    /**
     * Without both gstDetails and consumer, a blank ConsumerAddress is returned, with none of the
     * fields below set.
     */
    private fun buildConsumerAddress(): ConsumerAddress {
        val ca = ConsumerAddress()
        if (gstDetails != null && consumer != null) {
            ca.consumerID = consumer?.consumerID ?: 0L
            ca.entitytype = entityType
            ca.billingname = gstDetails?.legalName ?: ""
            ca.address = gstDetails?.billingAddress ?: ""
            ca.landmark = gstDetails?.landmark ?: ""
            ca.city = gstDetails?.city ?: ""
            ca.state = gstDetails?.state ?: ""
            // The pincode text is parsed as a number, so "560001" becomes 560001 and a null
            // pincode becomes 0. A non-numeric pincode makes toInt throw.
            ca.zipcode = gstDetails?.pincode?.toInt() ?: 0
            val td = TaxDetails()
            // A single tax detail links the address to the validated GSTIN, which matches what the
            // lookup above checks on saved addresses.
            td.taxdetailName = "GSTIN"
            td.taxDetailValue = gstNumber
            ca.taxDetails = listOf(td)
        }
        return ca
    }

    /**
     * Builds one label/value row of the bottom sheet, with a bold title and the value beside it
     * rather than below.
     */
    private fun createDetailField(title: String, value: String): DeviceDetailField =
            DeviceDetailField().apply {
                type = "LabelValue"
                displayText = title
                this.value = value
                isShowValueVertical = false
                isMarginEnd = true
                isBold = true
                shouldTitleBeBold = true
            }

    @SuppressLint("SetTextI18n")
    private fun showGstDetails(gstDetails: GstDetails?, map: HashMap<String, Any>?, activity: BaseActivity2) {
        val deviceAddressList = ArrayList<DeviceDetailField>()
        if (gstDetails != null) {
            deviceAddressList.add(createDetailField(activity.getString(R.string.text_business_name), gstDetails.businessName ?: ""))
            deviceAddressList.add(createDetailField(activity.getString(R.string.title_address), gstDetails.billingAddress ?: ""))
            deviceAddressList.add(createDetailField(activity.getString(R.string.text_landmark), gstDetails.landmark ?: ""))
            deviceAddressList.add(createDetailField(activity.getString(R.string.text_city), gstDetails.city ?: ""))
            deviceAddressList.add(createDetailField(activity.getString(R.string.text_state), gstDetails.state ?: ""))
            deviceAddressList.add(createDetailField(activity.getString(R.string.text_pincode), gstDetails.pincode ?: ""))
        }
        // The sheet gets one action, a Runnable that calls createConsumer with the original map.
        // The two slots after it are null.
        DialogUtils.showDeviceSheet(activity.bottomSheet,
                activity, 0, 0,
                activity.getString(R.string.text_gst_details_found),
                "", "",
                activity.getString(R.string.btn_save_and_continue),
                activity.getString(R.string.btn_skip_for_now),
                false,
                Runnable { createConsumer(map) }, null, null, deviceAddressList)
    }
}
