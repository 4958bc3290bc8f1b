/*
 * Drives a screen that looks up a consumer, lists their devices, checks warranty and issues
 * service tokens. Each request method shows progress, builds a body for one AlrelioRepository call
 * and passes it to ApiRequest under a string tag, sometimes with a params map that holds objects
 * needed later. onSuccess, onFailure and onError switch on those same tag strings and route
 * results to QuanoLioView. The search and in-repair split work locally on lists that are already
 * loaded, with no network call.
 */
package app.quanolio.presenter

import android.content.Context
import base.BaseView2
import config.BuildFlags
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.CustomerProduct
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import java.util.Locale

class QuanoLioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseAlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private var view: QuanoLioView?

    init {
        // Throws ClassCastException at construction if baseView does not implement
        // QuanoLioView.
        view = baseView as QuanoLioView
    }

    /**
     * A null customer still sends the request, with an empty params map. The reply comes back
     * under "getConsumerFromMobileNumber", which shows details only when the data is a non-null
     * Customer.
     */
    fun fetchConsumerByMobileNumber(customer: Customer?) {
        view?.showProgress()
        val params = hashMapOf<String, Any?>()
        customer?.let {
            params["mobileNumber"] = it.mobile
        }
        ApiRequest.request("getConsumerFromMobileNumber", alrelioRepository.mobileNumberValidation(params), schedulerProvider, this)
    }

    /**
     * Makes no request and only splits the customer's own productList using hasJob. A null
     * customer or a null productList yields two empty lists, so both sections are cleared.
     */
    fun loadCustomerProducts(customer: Customer?, sortByOrder: Boolean) {
        view?.showProgress()
        val sortedProductList = ArrayList<CustomerProduct>()
        val inRepairList = ArrayList<CustomerProduct>()

        // Products with an open job go to the in-repair section, the rest to the serviceable one.
        customer?.productList?.forEach { product ->
            if (product.hasJob())
                inRepairList.add(product)
            else
                sortedProductList.add(product)
        }

        view?.hideProgress()
        // Local lists are passed in the CustomerProduct slot, and the QuanoLio slot is
        // null. Both sections are refreshed even when empty.
        view?.showServicibleProducts(null, sortedProductList)
        view?.showInRepairProducts(null, inRepairList)
    }

    /**
     * The same map is used as the repository body and as the callback params, and the returned
     * disposable is kept in subscriptions.
     */
    fun fetchUserDevices(mobileNumber: Long?, showToast: Boolean) {
        // When mobileNumber is null, no request is sent and no progress is shown.
        if (mobileNumber != null) {
            view?.showProgress()
            val params = hashMapOf<String, Any?>(
                "ConsumerID" to mobileNumber,
                "sortByOrder" to showToast
            )
            subscriptions.add(
                ApiRequest.execute("getUserDevices", alrelioRepository.getConsumerProductsByBrand(params), schedulerProvider, this, params)
            )
        }
    }

    /**
     * With a null product, both maps stay empty. The request is still sent, but onSuccess then
     * skips showWarrantyDetails because no CustProduct is found.
     */
    fun validateWarranty(product: CustomerProduct?) {
        // The product is kept in params so onSuccess can hand it to showWarrantyDetails.
        view?.showProgressMessage(AppResources.getString(2131953205))
        val body = hashMapOf<String, Any?>()
        product?.let {
            body["IMEI1"] = it.IMEI1
            body["IMEI2"] = it.IMEI2
        }
        val params = hashMapOf<String, Any?>()
        product?.let {
            params["CustProduct"] = it
        }
        ApiRequest.execute("WarrantyValidation", alrelioRepository.warrantyValidation(body), schedulerProvider, this, params)
    }

    /**
     * The progress message is shown before the null check, and when quanoLio is null no request is
     * sent.
     */
    fun generateAppointmentToken(quanoLio: QuanoLio?) {
        view?.showProgressMessage(AppResources.getString(R.string.generate_service_token))
        if (quanoLio != null) {
            val body = hashMapOf<String, Any?>(
                "ConsumerServiceRequestID" to quanoLio.consumerServiceRequestID
            )
            val params = hashMapOf<String, Any?>(
                "QuanoLio" to quanoLio
            )
            subscriptions.add(
                ApiRequest.executeAndDismiss("generateTokenForAppointmentType", alrelioRepository.generateTokenForRequest(body), schedulerProvider, this, params, subscriptions)
            )
        }
    }

    /**
     * Each key is added only when its source is non-null, so absent inputs leave keys out rather
     * than sending nulls. For example, a QuanoLio with a ConsumerServiceRequest, plus token "A1"
     * and tokenId 7, gives six keys. The same QuanoLio with no request gives four.
     */
    fun assignNewToken(quanoLio: QuanoLio?, token: String?, tokenId: Long?) {
        view?.showProgressMessage(AppResources.getString(R.string.generate_service_token))

        val body = hashMapOf<String, Any?>()

        quanoLio?.let {
            body["ConsumerServiceRequestID"] = it.consumerServiceRequestID
            body["ConsumerID"] = it.consumerID

            it.consumerServiceRequest?.let { req ->
                body["PartnerServiceLocationID"] = req.partnerServiceLocationID
                body["Status"] = req.status
            }
        }

        token?.let {
            body["Token"] = it
        }

        tokenId?.let {
            body["TokenID"] = it
        }

        val params = hashMapOf<String, Any?>()
        // The product is passed back to the view once the token is assigned.
        quanoLio?.let {
            params["QuanoLio"] = it
        }

        subscriptions.add(
            ApiRequest.executeAndDismiss("assignNewToken", alrelioRepository.assignNewTokenToCounter(body), schedulerProvider, this, params, subscriptions)
        )
    }

    /**
     * Each listed tag runs the same three steps: hide progress, show the failure state, then
     * handleFailure with the response. Any other tag is ignored.
     */
    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        // A failure on generateTokenForAppointmentType is handled the same way as one on
        // assignNewToken.
        when (callTag) {
            "getUserDevices" -> {
                view?.hideProgress()
                view?.showLoadFailure()
                handleFailure(response)
            }
            "getConsumerFromMobileNumber" -> {
                view?.hideProgress()
                view?.showLoadFailure()
                handleFailure(response)
            }
            "WarrantyValidation" -> {
                view?.hideProgress()
                view?.showLoadFailure()
                handleFailure(response)
            }
            "assignNewToken", "generateTokenForAppointmentType" -> {
                view?.hideProgress()
                view?.showLoadFailure()
                handleFailure(response)
            }
            else -> Unit
        }
    }

    /**
     * Runs for every tag after the base handling. It passes null to handleFailure because a thrown
     * error carries no response.
     */
    override fun onError(
        callTag: String,
        throwable: Throwable?,
        params: HashMap<String, Any?>?
    ) {
        super.onError(callTag, throwable, params)
        view?.hideProgress()
        view?.showLoadFailure()
        handleFailure(null)
    }

    /**
     * Progress is hidden first for every tag, before the branch for that tag runs.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        view?.hideProgress()
        view?.showLoadFailure()
        when (callTag) {
            "assignNewToken" -> {
                // These keys must match the ones set when the request was sent: "QuanoLio"
                // for token calls and "CustProduct" for warranty.
                val product = params?.get("QuanoLio") as QuanoLio?
                view?.showTokenAssigned(product)
            }
            "getUserDevices" -> {
                // The cast is unchecked because of generics, so the data type is only checked when
                // handleUserDevicesResponse reads it.
                handleUserDevicesResponse(response as AlrelioResponse<UserDevicesResponse>)
            }
            "WarrantyValidation" -> {
                val product = params?.get("CustProduct") as CustomerProduct?
                val details = response?.data as Warrantydetails?
                if (product != null && details != null) {
                    // The tapped product takes the service type returned by the warranty check.
                    product.serviceTypeId = details.serviceType
                    view?.showWarrantyDetails(product, details)
                }
            }
            "generateTokenForAppointmentType" -> {
                // A cast to a nullable type gives null only for a null value. Non-null data of
                // another type throws ClassCastException.
                val request = response?.data as ConsumerServiceRequest?
                val product = params?.get("QuanoLio") as QuanoLio?
                view?.showAppointmentToken(request, product)
            }
            "getConsumerFromMobileNumber" -> {
                val customer = response?.data as Customer?
                baseView.hideProgress()
                customer?.let { view?.showCustomerDetails(it) }
            }
        }
    }

    /**
     * Null data goes through the same branches. WarrantyValidation then shows nothing,
     * getConsumerFromMobileNumber shows nothing, and generateTokenForAppointmentType passes a null
     * request to the view.
     */
    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        onSuccess(callTag, response, params)
    }

    /**
     * When data is null nothing is shown; progress has already been hidden by onSuccess.
     */
    fun handleUserDevicesResponse(response: AlrelioResponse<UserDevicesResponse>) {
        val userDevicesResponse = response.data
        userDevicesResponse?.let {
            view?.showUserDevices(userDevicesResponse)
            view?.showServicibleProducts(it.servicibleConsumerProducts, null)
            // In a commercial build that is not a debug build, the in-repair section is never
            // refreshed.
            if (!BuildFlags.isCommercialBuild || BuildFlags.isDebug) {
                view?.showInRepairProducts(it.inRepairConsumerProducts, null)
            }
            // True only when both lists are null or empty. This holds even when the in-repair list
            // was not shown, so a build that hides in-repair items still reports products if only
            // in-repair ones exist.
            view?.showNoProducts(it.servicibleConsumerProducts.isNullOrEmpty() && it.inRepairConsumerProducts.isNullOrEmpty())
            view?.hideProgress()
        }
    }

    /**
     * Filters the given response in memory and needs a prior getUserDevices result. A null
     * response leaves both sections unchanged.
     */
    fun filterDevicesBySearch(key: String?, response: UserDevicesResponse?) {
        // An empty key shows the full lists.
        response ?: return
        val serviceable = response.servicibleConsumerProducts.orEmpty()
        val inRepair = response.inRepairConsumerProducts.orEmpty()

        if (key.isNullOrEmpty()) {
            view?.showServicibleProducts(serviceable, null)
            view?.showInRepairProducts(inRepair, null)
            return
        }

        val filteredServiceable = filterProducts(key, serviceable)
        val filteredInRepair = filterProducts(key, inRepair)
        view?.showServicibleProducts(filteredServiceable, null)
        view?.showInRepairProducts(filteredInRepair, null)
    }

    /**
     * Keeps a product when the lowercased key is a substring of any of five lowercased fields.
     * Null fields become "", which never holds a non-empty key. For example, key "Gal" with
     * quanoLioName "My Galaxy" matches, since "my galaxy" contains "gal". The lowercasing uses the
     * device's default locale.
     */
    private fun filterProducts(text: String, products: List<QuanoLio>): List<QuanoLio> {
        val lowerText = text.lowercase(Locale.getDefault())
        val lowerPhrase = { value: String? ->
            value?.lowercase(Locale.getDefault()) ?: ""
        }

        return products.filter { product ->
            containsAnyKeyword(
                lowerText,
                lowerPhrase(product.tagName),
                lowerPhrase(product.quanoLioName),
                lowerPhrase(product.brand?.brandName),
                lowerPhrase(product.productSubcategory?.productSubCategory),
                lowerPhrase(product.product?.productName)
            )
        }
    }

    /**
     * Returns true on the first phrase that contains text, and false when no phrases are passed.
     */
    private fun containsAnyKeyword(text: String, vararg phrases: String): Boolean {
        return phrases.asSequence().any { lowerPhrase -> lowerPhrase.contains(text.lowercase(Locale.getDefault())) }
    }
}
