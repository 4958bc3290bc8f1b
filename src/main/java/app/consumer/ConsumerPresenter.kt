/*
 * Drives the consumer sign-in and profile screen: it sends OTP request and verify calls, creates
 * or updates a consumer, registers a customer and loads areas for a pincode. Each request method
 * builds a HashMap body and hands a repository call plus a tag string to ApiRequest, usually
 * showing progress first. The results come back through onSuccess, onFailure, onError or
 * onSuccessWithNullData. Those four methods switch on the same tag strings, so a tag must match
 * exactly in both places or its outcome is ignored. The view is cast once in init and reached
 * through the nullable field everywhere else.
 */
package app.consumer

import android.content.Context
import android.util.Patterns
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.data.models.Area
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2
import scheduler.SchedulerProvider

/**
 * The presenter for consumer functionality
 */
public class ConsumerPresenter constructor(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : ConsumerBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Set only in init, where baseView is cast to ConsumerView; every call goes through ?. on it.
     */
    private var view: ConsumerView?
    fun submitConsumer(consumer: Consumer?, mobileNo: String?, name: String?, email: String?, address: String?, department: String?, dob: String?, designation: String?) {
        view?.showProgress()
        // Only the consumer, mobile number, name and email reach the request built by
        // saveConsumer.
        saveConsumer(consumer, mobileNo, name, email)
    }

    fun registerCustomer(customer: Customer?, mobileNo: String?, name: String?, lastName: String?, email: String?, address: String?, pinCode: String?, department: String?, designation: String?){
        // A customer with no id, or an id of "0", has nothing to update on the server. The form
        // values are wrapped in a new Customer and reported straight away, with no progress shown
        // and no request sent.
        if(customer?.customerId == null  || "0".equals(customer.customerId, true)) {
            view?.showCustomerRegistered(Customer(null, name, "", lastName, mobileNo, email, pinCode, address, designation, department, null, null, null))
            return;
        }
        // From here customer is known to be non-null, so its area and city fields are copied into
        // the request alongside the edited form values.
        view?.showProgress()
        val requestData = HashMap<String,Any?>()
        requestData.put("EmailID", email)
        requestData.put("Address", address)
        requestData.put("pinCode", pinCode)
        requestData.put("custFirstName", name)
        requestData.put("custLastName", lastName)
        requestData.put("Mobile", mobileNo)
        requestData.put("custMiddleName", customer.custMiddleName)
        requestData.put("areaId", customer.areaId)
        requestData.put("area", customer.area)
        requestData.put("cityName", customer.cityName)
        requestData.put("district", customer.district)
        requestData.put("ProductList", customer.productList)
        subscriptions.add(ApiRequest.request("registerUpdateCustomer", alrelioRepository.registerCustomer(requestData), listener, this))
    }

    fun requestOtp(email: String?, mobileNo: String?, createAccount: Boolean) {
        view?.showProgress()
        val requestData = HashMap<String,Any?>()
        requestData.put("mobileNo", mobileNo)
        requestData.put("partnerServiceLocationIDs", UserSession.getServiceLocations())
        requestData.put("emailID", email)
        requestData.put("phoneCode", UserSession.getPhoneCode())
        requestData.put("countryID", UserSession.getCountryId())
        requestData.put("countryCode", UserSession.getCurrentCountryCode(false, context))
        val args = HashMap<String,Any>()
        // isFirstTime is the inverse of createAccount. handleOtpRequestResponse reads it back from
        // the requestData it receives and treats a missing value as false.
        args.put("isFirstTime", !createAccount)
        // The OTP request and verification calls are added to subscriptions, as are the customer
        // registration and area calls.
        subscriptions.add(ApiRequest.execute("RequestConsumerOtp", alrelioRepository.requestConsumerOtp(requestData), listener, this, args))
    }

    fun fetchAreas(pincode: String?) {
        view?.showProgress()
        val requestData = HashMap<String,Any?>()
        requestData.put("pincode", pincode)
        subscriptions.add(ApiRequest.request("GetAreas", alrelioRepository.getAreaList(requestData), listener, this))
    }

    fun verifyOtp(email: String?, mobileNumber: String?, otp: String) {
        view?.showProgress();
        val requestData = HashMap<String,Any?>()
        requestData.put("otp", otp)
        requestData.put("mobileNo", mobileNumber)
        requestData.put("partnerServiceLocationIDs", UserSession.getServiceLocations())
        requestData.put("emailID", email)
        requestData.put("phoneCode", UserSession.getPhoneCode())
        requestData.put("countryID", UserSession.getCountryId())
        requestData.put("countryCode", UserSession.getCurrentCountryCode(false, context))

        subscriptions.add(ApiRequest.request("verifyConsumerOtp", alrelioRepository.verifyConsumerOtp(requestData), listener, this));
    }

    fun isValidEmail(email: String?): Boolean {
        return email != null && (email.length == 0 || Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }

    override fun onError(callTag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
        // The base handling runs first, then progress is hidden before any tag-specific reaction.
        super.onError(callTag, throwable, requestData)
        view?.hideProgress()
        when (callTag) {
            "RequestConsumerOtp", "verifyConsumerOtp" -> handleFailure(true, null)
            "createConsumer", "updateConsumerProfile", "registerUpdateCustomer" -> view?.onProfileSaveFailed()
            "GetAreas" -> view?.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    /**
     * A server-reported failure for an OTP call is passed to handleFailure with the response, so
     * its content can be used, unlike in onError, where null is passed.
     */
    override fun onFailure(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "RequestConsumerOtp" -> handleFailure(true, apiResponse)
            "verifyConsumerOtp" -> {
                handleFailure(true, apiResponse);
                // The OTP dialog is shown again so the user can enter the code again after a failed
                // verification.
                view?.showOtpDialog(true);
            }
            "updateConsumerProfile", "createConsumer", "registerUpdateCustomer" -> view?.onProfileSaveFailed()
            "GetAreas" -> view?.showToastMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    /**
     * Progress is hidden for every tag before the response data is cast to the model that the tag
     * implies.
     */
    override fun onSuccess(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "RequestConsumerOtp" -> handleOtpRequestResponse(apiResponse, requestData)
            "verifyConsumerOtp" -> handleOtpVerifyResponse(apiResponse)
            "createConsumer", "updateConsumerProfile" -> view?.showConsumerProfile(apiResponse?.data as Consumer?)
            "registerUpdateCustomer" -> {
                val cus = apiResponse?.data as Customer?
                view?.showCustomerRegistered(cus)
            }
            "GetAreas" -> {
                // The cast assumes GetAreas always returns a list in data.
                val areas = apiResponse?.data as List<Area?>
                view?.showAreas(areas);
            }
        }
    }

    /**
     * handleFailure(false, ...) runs for every tag first. The OTP tags then still go through their
     * normal handlers, where missing data reads as false. For example, verifyConsumerOtp with null
     * data ends in the mismatch toast and a fresh OTP dialog. Every other tag is routed to
     * onFailure.
     */
    override fun onSuccessWithNullData(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        handleFailure(false, apiResponse);
        if(callTag.equals("RequestConsumerOtp")) {
            handleOtpRequestResponse(apiResponse, requestData)
        }else if(callTag.equals("verifyConsumerOtp"))
            handleOtpVerifyResponse(apiResponse)
        else {
            onFailure(callTag, apiResponse, requestData);
        }
    }

    private fun handleOtpRequestResponse(apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        // The value stays false unless data is a map whose "otpSent" entry is a Boolean, so a
        // missing key or a wrong type both count as "not sent".
        var otpSent: Boolean? = null
        (apiResponse?.data as? HashMap<*,Object>)?.also { data ->
            otpSent = data.get("otpSent") as? Boolean
        }
        view?.showOtpSent(otpSent ?: false, requestData?.get("isFirstTime") as? Boolean ?: false)
    }

    private fun handleOtpVerifyResponse(apiResponse: AlrelioResponse<*>?) {
        // Both null data and a non-Boolean "otpVerified" entry leave this null, which is treated
        // as not verified.
        var otpVerified: Boolean? = null
        (apiResponse?.data as? Map<*, *>)?.also { data ->
            otpVerified = data.get("otpVerified") as? Boolean
        }

        if(otpVerified ?: false){
            // Success always passes false to onOtpVerified.
            view?.onOtpVerified(false);
        }else {
            // A mismatch shows a toast and the OTP dialog again rather than going through
            // onOtpVerified(true).
            view?.hideProgress();
            view?.showToastMessage(context.getString(R.string.otp_do_not_match), true)
            view?.showOtpDialog(true)
        }
    }

    init {
        // The cast throws if the supplied view does not implement ConsumerView, so the presenter
        // can only be built for such screens.
        this.view = baseView as ConsumerView
    }

    /**
     * create/update a consumer
     *
     * @param consumer     Consumer if any
     * @param mobileNo    mobile number of consumer
     * @param consumerName name of consumer
     * @param email email of consumer
     */
    private fun saveConsumer(consumer: Consumer?, mobileNo: String?, consumerName: String?, email: String?) {
        // The three fields filled from the same string resource tag the consumer's origin.
        // CountryCode takes the session phone code, not a country code.
        val requestData = HashMap<String,Any?>()
        requestData.put("CountryCode", UserSession.getPhoneCode())
        requestData.put("EmailID", email)
        requestData.put("Name", consumerName)
        requestData.put("FirstRegisteredFrom", context.getString(R.string.Alrelio_Alrelio))
        requestData.put("RegisteredFrom", context.getString(R.string.Alrelio_Alrelio))
        requestData.put("app", context.getString(R.string.Alrelio_Alrelio))
        // A null or 0L consumerID means the consumer does not exist yet. MobileNo is sent only in
        // this create path, so updates leave the mobile number untouched.
        if (consumer?.consumerID == null || consumer.consumerID == 0L) {
            requestData.put("MobileNo", mobileNo)
            requestData.put("isNew", true)
            subscriptions.add(ApiRequest.request("createConsumer", alrelioRepository.createConsumer(requestData), listener, this))
        } else {
            requestData.put("ConsumerID", consumer.consumerID)
            // isNew means the existing consumer has no name yet. For example, consumerID 42 with
            // name "" sends isNew true under the updateConsumerProfile tag.
            requestData.put("isNew", consumer.name == null || consumer.name!!.length == 0)
            subscriptions.add(ApiRequest.request("updateConsumerProfile", alrelioRepository.updateNameEmail(requestData), listener, this))
        }
    }
}
