/*
 * Turns a ConsumerAddress into a key-value request to add, update or delete a saved address, and
 * sends it through ApiRequest.requestWithCallbackHook with a call tag and this presenter as
 * callback. Every reply first goes through handleResponse, with the error flag set on failure or
 * error. On success the tag picks a handler that shows a toast, tells the AddressView and posts
 * "updatedPlaces" on RxBus2. The presenter also supplies the address form's field configurations,
 * taken from the current country or from a built-in set.
 */
package app.address

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.FallbackValue
import app.util.RxBus2
import app.util.UserSession
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AddressConfig
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.ArrayList
import java.util.HashMap

class AddressPresenter constructor(
        alrelioRepository: AlrelioRepository,
        baseView: BaseView2,
        schedulerProvider: SchedulerProvider, context: Context
) : AddressBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * The cast throws ClassCastException unless the view passed in implements AddressView.
     */
    private var addressView: AddressView? = baseView as AddressView?

    fun addAddress(consumerAddress: ConsumerAddress) {

        // show progress
        addressView?.showProgress()
        val request = HashMap<String, Any?>()
        request["ConsumerID"] = consumerAddress.consumerID
        request["Landmark"] = consumerAddress.landmark
        request["AddressType"] = consumerAddress.addressType
        request["Lat"] = consumerAddress.lat
        request["Lng"] = consumerAddress.lng
        request["Country"] = consumerAddress.countryCode
        request["Address"] = consumerAddress.address
        request["Zipcode"] = consumerAddress.zipcode
        request["PinCode"] = consumerAddress.pinCode
        request["City"] = consumerAddress.city
        request["State"] = consumerAddress.state
        request["StateID"] = consumerAddress.stateId
        // The subscription is kept in subscriptions, and the reply is matched in onSuccess by the
        // "addLocation" tag.
        subscriptions.add(
                ApiRequest.requestWithCallbackHook(
                        "addLocation",
                        alrelioRepository.addLocation(request),
                        baseView,
                        this,
                        subscriptions
                )
        )
    }

    /**
     * Returns the current country's address configs with null entries dropped. It falls back to
     * the built-in fields when there is no current country, when that country's list is null or
     * empty, or when countryId is 7. The return type is nullable, but the built-in branch always
     * returns a list.
     */
    fun getAddressConfigs(countryId: Int): ArrayList<AddressConfig>? {
        val addressConfigList = ArrayList<AddressConfig>()
        val current = UserSession.getCurrentCountry()
        // Built-in fields are used when the country defines none, or for countryId 7
        if (current == null || current.countryConfig?.addressConfig.isNullOrEmpty() || countryId == 7)
            addressConfigList.apply {
                add(AddressConfig("Address", context.getString(R.string.txt_address), "Text", true, true, 1, -1, true, null, null))
                add(AddressConfig("BillingName", context.getString(R.string.txtr_billing_name), "Text", true, true, 5, -1, true, null, null))
                // The code is compared ignoring case, so "in" and "IN" both add TaxDetailValue and
                // a "Number" PinCode, giving four fields; any other code gives three fields, with
                // a "Text" PinCode.
                if (UserSession.getCurrentCountryCode(false, context).equals("IN", ignoreCase = true)) {
                    add(AddressConfig("TaxDetailValue", context.getString(R.string.txtr_tax_detail_value), "Text", false, true, 6, -1, true, intArrayOf(15), null))
                    add(AddressConfig("PinCode", context.getString(R.string.txtr_pin_code), "Number", true, true, 4, -1, true, intArrayOf(6), null))
                } else {
                    add(AddressConfig("PinCode", context.getString(R.string.txtr_pin_code), "Text", true, true, 4, -1, true, intArrayOf(5, 6), null))
                }
            }
        else
            return current.countryConfig?.addressConfig?.filterNotNullTo(ArrayList())
        // Reached only from the built-in branch; the country branch has already returned.
        return addressConfigList
    }

    fun updateAddress(consumerAddress: ConsumerAddress) {

        // show progress
        addressView?.showProgress()
        // Unlike the add request, this one sends the country under "CountryCode" and also carries
        // IsActive and the ConsumerFavouriteLocationID of the saved address.
        val request = HashMap<String, Any?>()
        request["ConsumerID"] = consumerAddress.consumerID
        request["Landmark"] = consumerAddress.landmark
        request["AddressType"] = consumerAddress.addressType
        request["Lat"] = consumerAddress.lat
        request["Lng"] = consumerAddress.lng
        request["CountryCode"] = consumerAddress.countryCode
        request["Address"] = consumerAddress.address
        request["Zipcode"] = consumerAddress.zipcode
        request["City"] = consumerAddress.city
        request["State"] = consumerAddress.state
        request["IsActive"] = consumerAddress.isActive
        request["PinCode"] = consumerAddress.pinCode
        request["ConsumerFavouriteLocationID"] = consumerAddress.consumerFavouriteLocationID
        // StateID goes through FallbackValue with -1 as the alternative, while addAddress sends
        // stateId unchanged.
        request["StateID"] = FallbackValue.of(consumerAddress.stateId, -1).resolve()
        subscriptions.add(
                ApiRequest.requestWithCallbackHook(
                        "updateLocation",
                        alrelioRepository.updateLocation(request),
                        baseView,
                        this,
                        subscriptions
                )
        )
    }

    /**
     * Only handleResponse runs here, so no view callback such as onAddressAdded fires on failure.
     */
    override fun onFailure(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        handleResponse(true, body)
    }

    override fun onError(callTag: String, e: Throwable?, param: HashMap<String, Any?>?) {
        // Base error handling runs first; handleResponse then gets null because an error carries
        // no response body.
        super.onError(callTag, e, param)
        handleResponse(true, null)
    }

    override fun onSuccess(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        // handleResponse runs for every tag before the tag-specific handler; an unknown tag gets
        // only this step.
        handleResponse(false, body)
        when (callTag) {
            "addLocation" -> {
                handleAddSuccess()
            }
            "updateLocation" -> {
                handleUpdateSuccess()
            }
            "deleteAddress" -> {
                // show alert message to user
                handleDeleteSuccess()
            }
        }
    }

    /**
     * Add and update show the same "address updated" string.
     */
    fun handleAddSuccess() {
        // show alert message to user
        addressView?.showToastMessage(context.getString(R.string.txtr_address_updated), false)
        addressView?.onAddressAdded()
        // The empty payload carries nothing; subscribers to "updatedPlaces" learn only that saved
        // places changed.
        RxBus2.post("updatedPlaces", "")
    }

    private fun handleUpdateSuccess() {
        // show alert message to user
        addressView?.showToastMessage(context.getString(R.string.txtr_address_updated), false)
        addressView?.onAddressUpdated()
        RxBus2.post("updatedPlaces", "")
    }

    private fun handleDeleteSuccess() {
        // show alert message to user
        addressView?.showToastMessage(context.getString(R.string.txtr_address_delete_success), false)
        // After deleting, the view hides progress itself and gets onAddressUpdated too, in
        // addition to onAddressDeleted.
        addressView?.onAddressDeleted()
        addressView?.hideProgress()
        addressView?.onAddressUpdated()
        RxBus2.post("updatedPlaces", "")
    }

    fun deleteAddress(consumerAddress: ConsumerAddress) {
        // show progress
        addressView?.showProgress()
        val request = HashMap<String, Any?>()
        // Only the saved address's ID is sent; the other ConsumerAddress fields are not used for
        // deletion.
        request["ConsumerFavouriteLocationID"] = consumerAddress.consumerFavouriteLocationID
        subscriptions.add(
                ApiRequest.requestWithCallbackHook(
                        "deleteAddress",
                        alrelioRepository.deleteAddress(request),
                        baseView,
                        this,
                        subscriptions
                )
        )
    }

    override fun onSuccessWithNullData(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        // A success with no data is handled as a normal success, so the tag handlers still run.
        onSuccess(callTag, body, param)
    }
}
