/*
 * Runs two network lookups for protection plans on a device, one by IMEI or serial and one for
 * eligible plans from product details, and routes their outcomes to a PriveLixView. Each fetch
 * builds a request map from the service location stored in Hawk, the validated product and the
 * plan sale details. It shows progress and hands a tag and a bundle carrying the sold plan to
 * ApiRequest.execute. All four callbacks hide progress and dispatch by tag to handlePriveLix or
 * handleEligiblePlans, which filter plans through PlanSaleHelper and pick between plans, the
 * no-plans state and an exit confirmation.
 */
package app.priveLix

import base.BasePresenter
import android.content.Context
import android.text.TextUtils
import config.BuildFlags
import scheduler.SchedulerProvider
import base.BaseView2
import app.sales.PlanSaleHelper
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.DevicePlan
import com.alrelio.threesixty.data.models.PlanGroup
import com.alrelio.threesixty.data.models.SoldPlan
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * The repository, scheduler provider, context and subscriptions used below are reached through
 * BasePresenter, which receives all four constructor arguments.
 */
class PriveLixPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Set once in init and never cleared here, yet every call goes through ?. so a null view turns
     * each update into a no-op.
     */
    private var view: PriveLixView? = null

    init {
        // The as cast throws at construction if baseView does not implement PriveLixView.
        view = baseView as PriveLixView
    }

    /**
     * Sends the result of getPriveLixFromImei to the view. soldPlan and dateOfPurchase come
     * from the bundle built in fetchPriveLixByImei. The dateOfPurchase value is there only when
     * the device plan flow flag was on and a valid date existed.
     */
    private fun handlePriveLix(
        response: AlrelioResponse<DevicePlan>?,
        soldPlan: SoldPlan?,
        dateOfPurchase: String?
    ) {
        // A null response, null data or null productObj all end in the no-plans state.
        val data = response?.data

        if (data?.productObj == null) {
            showNoPlans()
        } else {
            // An unverified model is handed to the view for validation and every plan and date
            // check below is skipped.
            if (data.statusMessage != null && data.statusMessage == "UNVERIFIED_MODEL") {
                view?.onProductValidated(data.productObj)
            } else {

                // There is no return after showNoPlans, so the steps below still run and may show
                // plans or an exit prompt afterwards.
                if (data.planObj == null || data.planObj.isEmpty()) {
                    showNoPlans()
                }

                // A date carried in the bundle replaces whatever date the server put on the
                // product.
                if (dateOfPurchase != null) {
                    data.productObj?.dateOfPurchase = dateOfPurchase
                }

                // Example: a product with no purchase date and brandID 4 shows an empty plan list,
                // asks to confirm exit and stops. The same product with a brand not in the list
                // goes on to the status check.
                if (TextUtils.isEmpty(data.productObj?.dateOfPurchase)) {
                    view?.showEligiblePlans(emptyList(), data.productObj)
                    if (isSupportedBrand(data.productObj?.brandID)) {
                        view?.showConfirmExit(true)
                        return
                    }
                }

                // Any status other than IS_ELIGIBLE shows an empty plan list with the product.
                if (data.statusMessage != null && data.statusMessage == "IS_ELIGIBLE") {
                    val plans = PlanSaleHelper.selectPlansForSoldPlan(data.planObj, soldPlan)
                    view?.showEligiblePlans(plans, data.productObj)

                    // Only a non-null empty list counts here; a null plan list never triggers the
                    // no-plans state.
                    if (BuildFlags.isDevicePlanFlowEnabled && plans != null && plans.isEmpty())
                        showNoPlans()

                    val planToSell = PlanSaleHelper.selectPlansByPlanId(data.planObj, soldPlan)
                    // The registration check runs when planToSell is null or has entries; only a
                    // non-null empty result skips it.
                    if (planToSell == null || planToSell.isNotEmpty()) {
                        if (isSupportedBrand(data.productObj?.brandID)) {
                            // Supported brands need a registered consumer product
                            if ((data.productObj?.quanoLioId ?: 0L) == 0L) {
                                view?.showConfirmExit(true)
                            }
                        }
                    }


                } else {
                    view?.showEligiblePlans(emptyList(), data.productObj)
                }
            }
        }
    }

    /**
     * Narrows the server's groups to the sold plan, then keeps only groups that have a price
     * array. An empty or null result shows the no-plans panel.
     */
    private fun handleEligiblePlans(response: List<PlanGroup>?, soldPlan: SoldPlan?) {
        val list = PlanSaleHelper.selectPlansForSoldPlan(response, soldPlan)
        val filteredList = PlanSaleHelper.filterPlansWithPriceArray(list)
        // Null is passed as the product, so the view gets only the plan list, and setPlansEmpty
        // follows the display call.
        view?.showEligiblePlans(filteredList, null)
        if (filteredList == null || filteredList.isEmpty()) {
            view?.setPlansEmpty(true)
        }
    }

    /**
     * A null brand is never supported; otherwise the ID must be one of eight fixed values, and the
     * list is rebuilt on each call.
     */
    private fun isSupportedBrand(brandId: Int?): Boolean {
        return if (brandId == null) {
            false
        } else {
            val enableProductInfoCheckBrands = listOf(4, 2, 114, 28, 86, 102, 85, 36)
            enableProductInfoCheckBrands.contains(brandId)
        }
    }

    private fun showNoPlans() {
        view?.setPlansEmpty(true)
    }

    fun fetchEligiblePlans(
        validatedProduct: ValidatedProduct?,
        doExceptionCheck: Boolean,
        planSaleDetails: MileLioDetails
    ) {
        // Progress is shown before the request, and each callback hides it again whatever the
        // outcome.
        view?.showProgress()
        val requestBodyMap = HashMap<String, Any?>()

        // When nothing is stored under this Hawk key, all three partner fields are left out of the
        // request.
        val updatedServiceLocation = Hawk.get<ServiceLocation>("SelectedServiceLocation")
        if (updatedServiceLocation != null) {
            if (updatedServiceLocation.partnerServiceLocationID != null) {
                updatedServiceLocation.partnerServiceLocationID?.let {
                    requestBodyMap["PartnerServiceLocationID"] = it
                }
            }

            if (updatedServiceLocation.partnerID != null) {
                updatedServiceLocation.partnerID?.let {
                    requestBodyMap["PartnerID"] = it
                }
            }

            if (updatedServiceLocation.stateCode != null) {
                updatedServiceLocation.stateCode?.let {
                    requestBodyMap["PartnerLocationStateCode"] = it
                }
            }

        }

        // A null validatedProduct leaves out every product field. Numeric IDs default to -1 and
        // must be above 0, so null, zero and negative values are all omitted, for example brandID
        // 0 is dropped and 7 is sent.
        validatedProduct?.let { validatedPro ->
            val dateOfPurchase = validatedPro.getValidDateOfPurchase(context)
            if (!dateOfPurchase.isNullOrEmpty())
                requestBodyMap["DateOfPurchase"] = dateOfPurchase

            if ((validatedPro.quanoLioId ?: -1) > 0)
                requestBodyMap["QuanoLioID"] = validatedPro.quanoLioId
            if ((validatedPro.consumerId ?: -1) > 0)
                requestBodyMap["ConsumerID"] = validatedPro.consumerId
            if ((validatedPro.productSubCategoryID ?: -1) > 0)
                requestBodyMap["ProductSubCategoryID"] = validatedPro.productSubCategoryID
            if ((validatedPro.productID ?: -1) > 0)
                requestBodyMap["ProductID"] = validatedPro.productID
            if ((validatedPro.brandID ?: -1) > 0)
                requestBodyMap["BrandID"] = validatedPro.brandID
            if ((validatedPro.finishedGoodId ?: -1) > 0)
                requestBodyMap["SKU"] = validatedPro.finishedGoodId
            if (!validatedPro.ram.isNullOrEmpty()) {
                requestBodyMap["RAM"] = validatedPro.ram
            }
            if (!validatedPro.productUniqueID.isNullOrEmpty()) {
                requestBodyMap["ProductUniqueID"] = validatedPro.productUniqueID
            }

            if (!validatedPro.alternateUniqueKey.isNullOrEmpty()) {
                requestBodyMap["AlternateUniqueKey"] = validatedPro.alternateUniqueKey
            }

            if (!validatedPro.downloadedDeviceUniqueKey.isNullOrEmpty()) {
                requestBodyMap["DownloadedDeviceUniqueKey"] =
                    validatedPro.downloadedDeviceUniqueKey
            }

            if (!validatedPro.serialNumber.isNullOrEmpty()) {
                requestBodyMap["SerialNo"] = validatedPro.serialNumber.orEmpty()
            }

            // The cost is compared against -1.0, so a null, zero or negative cost is left out.
            if ((validatedPro.productPurchaseCost ?: -1.0) > 0) {
                requestBodyMap["ProductPurchaseCost"] = validatedPro.productPurchaseCost
            }

            // This ProductSKUID is overwritten further down when planSaleDetails has a SKU model,
            // since that step runs later.
            if ((validatedPro.productSkuId ?: -1) > 0) {
                requestBodyMap["ProductSKUID"] = validatedPro.productSkuId
            }

            // Storage capacity goes as a Type and Value pair alongside an ExtraFilter that is
            // always an empty map.
            if (validatedPro.storageCapacity != null && !validatedPro.storageCapacity.isNullOrEmpty()) {
                val extraFilter = HashMap<String, Any>()
                requestBodyMap["Type"] = "StorageCapacity"
                requestBodyMap["Value"] = validatedPro.storageCapacity!!
                requestBodyMap["ExtraFilter"] = extraFilter
            }
        }

        // When doExceptionCheck is false the ExceptionFlowType key is absent rather than set to
        // another value.
        if (doExceptionCheck) {
            requestBodyMap["ExceptionFlowType"] = 1
        }

        val consumerAddress = planSaleDetails.eligibleConsumerAddress
        if (consumerAddress != null) {
            // The same pin code is sent under both Zipcode and PinCode; a null pin code sends
            // neither.
            consumerAddress.pinCode?.let { pinCode ->
                requestBodyMap["Zipcode"] = pinCode
                requestBodyMap["PinCode"] = pinCode
            }
        }

        val model = planSaleDetails.productSkuModel
        // The three model fields are put in without null checks, so null values can reach the
        // request map.
        if (model != null) {
            requestBodyMap["ProductSKUModelID"] = model.productSkuModelID
            requestBodyMap["ProductSKUID"] = model.productSkuID
            requestBodyMap["ModelNo"] = model.productSkuModelName
        }

        // The bundle travels with the request and comes back in the callback, where onSuccess
        // reads soldPlan to narrow the plans.
        val parcelableBundle = HashMap<String, Any?>()
        parcelableBundle["soldPlan"] = planSaleDetails.soldPlan
        // The tag string must match the strings checked in the callbacks, or the result is ignored
        // apart from hiding progress.
        subscriptions.add(
            ApiRequest.execute(
                "FetchEligiblePlans",
                alrelioRepository.fetchEligiblePlans(requestBodyMap),
                schedulerProvider,
                this,
                parcelableBundle
            )
        )
    }

    fun fetchPriveLixByImei(
        imei: String?,
        planSaleDetails: MileLioDetails
    ) {
        view?.showProgress()
        val requestBodyMap = HashMap<String, Any?>()
        // A missing IMEI is sent as an empty string, and a missing brand or subcategory is sent as
        // -1 rather than left out. getProductObject = 1 asks for the product object that
        // handlePriveLix depends on.
        requestBodyMap["imeiOrSerial"] = imei ?: ""
        requestBodyMap["BrandID"] = planSaleDetails.brand?.brandId ?: -1
        requestBodyMap["ProductSubCategoryID"] =
            planSaleDetails.subCategory?.productSubCategoryId ?: -1
        requestBodyMap["getProductObject"] = 1

        val updatedServiceLocation = Hawk.get<ServiceLocation>("SelectedServiceLocation")
        if (updatedServiceLocation != null) {
            if (updatedServiceLocation.partnerServiceLocationID != null) {
                updatedServiceLocation.partnerServiceLocationID?.let {
                    requestBodyMap["PartnerServiceLocationID"] = it
                }
            }

            if (updatedServiceLocation.partnerID != null) {
                updatedServiceLocation.partnerID?.let {
                    requestBodyMap["PartnerID"] = it
                }
            }

            if (updatedServiceLocation.stateCode != null) {
                updatedServiceLocation.stateCode?.let {
                    requestBodyMap["PartnerLocationStateCode"] = it
                }
            }
        }

        // CountryCode is always put in the map, whatever value the session returns.
        val countryCode = UserSession.getCurrentCountryCode(false, context)
        requestBodyMap["CountryCode"] = countryCode

        val soldPlan = planSaleDetails.soldPlan
        if (soldPlan != null) {
            // AllowWarrantyCheck is sent only when both the sold plan and its flag are non-null.
            if (soldPlan.allowWarrantyCheck != null) {
                requestBodyMap["AllowWarrantyCheck"] = soldPlan.allowWarrantyCheck!!
            }
        }

        val consumerAddress = planSaleDetails.eligibleConsumerAddress
        if (consumerAddress != null) {
            consumerAddress.pinCode?.let { pinCode ->
                requestBodyMap["Zipcode"] = pinCode
                requestBodyMap["PinCode"] = pinCode
            }
        }

        val parcelableBundle = HashMap<String, Any?>()
        parcelableBundle["soldPlan"] = planSaleDetails.soldPlan

        // The date is added to the bundle as well as the request, so handlePriveLix can write
        // it onto the returned product.
        if (BuildFlags.isDevicePlanFlowEnabled) {
            // Here the product comes from planSaleDetails rather than from a parameter as in
            // fetchEligiblePlans.
            val dateOfPurchase = planSaleDetails.validatedProduct?.getValidDateOfPurchase(context)
            if (!dateOfPurchase.isNullOrEmpty()) {
                requestBodyMap["DateOfPurchase"] = dateOfPurchase
                parcelableBundle["DateOfPurchase"] = dateOfPurchase
            }
        }

        subscriptions.add(
            ApiRequest.execute(
                "getPriveLixFromImei",
                alrelioRepository.getPriveLixFromImei(requestBodyMap),
                schedulerProvider,
                this,
                parcelableBundle
            )
        )
    }

    override fun onError(
        tag: String,
        error: Throwable?,
        parcelableBundle: HashMap<String, Any?>?
    ) {
        // The base handler runs first; for the two fetch tags the view then gets an error with no
        // server message.
        super.onError(tag, error, parcelableBundle)
        view?.hideProgress()
        if (tag == "getPriveLixFromImei" || tag == "FetchEligiblePlans") {
            view?.showFetchError("")
        }
    }

    override fun onSuccessWithNullData(
        tag: String,
        response: AlrelioResponse<*>?,
        parcelableBundle: java.util.HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        // A null-data success is still handed to handlePriveLix, which shows the no-plans panel
        // when the response has no product object. Every other tag is treated as a failure.
        if (tag == "getPriveLixFromImei") {
            // The cast is unchecked, so a response of another data type is not caught here.
            handlePriveLix(
                response as AlrelioResponse<DevicePlan>?,
                parcelableBundle?.get("soldPlan") as SoldPlan?,
                parcelableBundle?.get("DateOfPurchase") as String?
            )
        } else {
            // For FetchEligiblePlans a null-data success therefore shows the fetch error with the
            // response message, not an empty plan list.
            onFailure(tag, response, parcelableBundle)
        }
    }

    override fun onFailure(
        tag: String,
        response: AlrelioResponse<*>?,
        parcelableBundle: java.util.HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        if (tag == "getPriveLixFromImei" || tag == "FetchEligiblePlans") {
            // The server message may be null, and the view receives it as is.
            view?.showFetchError(response?.message)
        }
    }

    override fun onSuccess(
        tag: String,
        response: AlrelioResponse<*>?,
        parcelableBundle: java.util.HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        // An unknown tag only hides progress.
        when (tag) {
            "getPriveLixFromImei" -> {
                handlePriveLix(
                    response as AlrelioResponse<DevicePlan>?,
                    parcelableBundle?.get("soldPlan") as SoldPlan?,
                    parcelableBundle?.get("DateOfPurchase") as String?
                )
            }
            "FetchEligiblePlans" -> {
                // Only the list itself is cast; element types are not checked, so a wrong payload
                // fails later inside PlanSaleHelper or the view.
                handleEligiblePlans(
                    response?.data as List<PlanGroup>?,
                    parcelableBundle?.get("soldPlan") as SoldPlan?
                )
            }
        }
    }
}
