package contract

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Adds a device: for a consumer it is verified and created as a product; in the MMX flow its
 * warranty is checked first and then it is saved on the customer.
 */
class AddDeviceDetailsPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as AddDeviceDetailsView

    /** The product's model names, offered while the model number is typed. */
    fun loadProductDetails(productId: Int) {
        val body = hashMapOf<String, Any>("ProductID" to productId)
        subscriptions.add(ApiRequest.request("getModelNames", repository.getModelNames(body), schedulerProvider, this))
    }

    fun submitQuanoLio(
        consumerId: Long,
        quanoLio: QuanoLio,
        imei1: String,
        imei2: String,
        modelNumber: String,
        serialNumber: String,
        isNewDevice: Boolean,
        purchaseDate: Calendar?,
        isGsxDown: Boolean
    ) {
        view.showProgress()
        val body = hashMapOf<String, Any>(
            "ConsumerID" to consumerId,
            "imeiOrSerial" to serialNumber.ifEmpty { imei1 },
            "ProductUniqueID" to imei1.ifEmpty { serialNumber },
            "AlternateUniqueKey" to imei2,
            "DownloadedDeviceUniqueKey" to serialNumber,
            "ModelNo" to modelNumber,
            "IsUnderWarranty" to isNewDevice,
            "isGsxDown" to isGsxDown
        )
        quanoLio.quanoLioID?.takeIf { it > 0 }?.let { body["QuanoLioID"] = it }
        quanoLio.brandID?.let { body["BrandID"] = it }
        quanoLio.productID?.let { body["ProductID"] = it }
        quanoLio.productSubCategoryID?.let { body["ProductSubCategoryID"] = it }
        purchaseDate?.let { body["DateOfPurchase"] = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(it.time) }
        subscriptions.add(ApiRequest.request("verifyAndCreateProduct", repository.verifyAndCreateProduct(body), schedulerProvider, this))
    }

    fun submitMmxDevice(imei1: String, imei2: String, customerId: String?) {
        view.showProgress()
        val body = hashMapOf<String, Any>("IMEI1" to imei1, "IMEI2" to imei2)
        customerId?.let { body["CustomerID"] = it }
        subscriptions.add(ApiRequest.request("warrantyValidation", repository.warrantyValidation(body), schedulerProvider, this))
    }

    fun submitCustomerProduct(customer: Customer, imei1: String, imei2: String, isWarranty: Boolean) {
        view.showProgress()
        val body = hashMapOf<String, Any>("IMEI1" to imei1, "IMEI2" to imei2, "IsWarranty" to isWarranty)
        customer.customerId?.let { body["CustomerID"] = it }
        customer.custFirstName?.let { body["custFirstName"] = it }
        customer.custLastName?.let { body["custLastName"] = it }
        customer.mobile?.let { body["Mobile"] = it }
        customer.emailId?.let { body["EmailID"] = it }
        customer.address?.let { body["Address"] = it }
        customer.pincode?.let { body["pinCode"] = it }
        customer.areaId?.let { body["areaId"] = it }
        customer.area?.let { body["area"] = it }
        customer.productList?.let { body["ProductList"] = it }
        subscriptions.add(ApiRequest.request("registerCustomer", repository.registerCustomer(body), schedulerProvider, this))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "getModelNames" -> {
                val models = (response?.data as? List<Map<String, Any?>>).orEmpty()
                    .mapNotNull { it["ModelName"]?.toString() ?: it["ModelNo"]?.toString() }
                view.onModelSuggestions(ArrayList(models.distinct()))
            }
            "verifyAndCreateProduct" -> (response?.data as? QuanoLio)?.let { view.onQuanoLioReady(it) }
            "warrantyValidation" -> (response?.data as? Warrantydetails)?.let { view.onWarrantyDetails(it) }
            "registerCustomer" -> (response?.data as? Customer)?.let { view.onCustomerUpdated(it) }
        }
    }

    /** Model suggestions are optional: the screen stays as it is without them. */
    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (tag == "getModelNames") hideProgress() else super.onFailure(tag, response, params)
    }
}
