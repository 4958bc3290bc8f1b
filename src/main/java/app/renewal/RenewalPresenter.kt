/*
 * Fetches a paged list of consumer renewals and the plans a product can be renewed with, and shows
 * either result on a RenewalView. toValidatedProduct turns a renewal record into the product that
 * fetchEligiblePlans takes. findPlanById then picks one plan from the shown list. Both requests
 * show progress first. Every callback hides it, and results are dispatched by tag. A success with
 * null data is treated as a failure.
 */
package app.renewal

import android.content.Context
import app.sales.PlanSaleHelper
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.UserSession
import base.BaseView2
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.PlanGroup
import com.alrelio.threesixty.data.models.RenewPlan
import com.alrelio.threesixty.data.models.RenewalFilteredResult
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

class RenewalPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseRenewalPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Cast from baseView in init, so the view must implement RenewalView.
     */
    private var view: RenewalView? = null

    init {
        view = baseView as RenewalView
    }

    /**
     * Each field is sent only when it is positive or non-empty. The -1 fallbacks mean null and
     * non-positive ids are both left out. A null product still sends a request with empty params.
     */
    fun fetchEligiblePlans(product: ValidatedProduct?) {
        view?.showProgress()

        val params = HashMap<String, Any?>()

        if (product != null) {
            // The purchase date comes from getValidDateOfPurchase with the context, not from
            // dateOfPurchase directly.
            val validDateOfPurchase = product.getValidDateOfPurchase(context)

            if (!validDateOfPurchase.isNullOrEmpty()) {
                params["DateOfPurchase"] = validDateOfPurchase
            }
            if (product.quanoLioId ?: -1 > 0) {
                params["QuanoLioID"] = product.quanoLioId
            }
            if (product.consumerId ?: -1 > 0) {
                params["ConsumerID"] = product.consumerId
            }
            if ((product.productID ?: -1) > 0) {
                params["ProductID"] = product.productID
            }
            if (product.brandID ?: -1 > 0) {
                params["BrandID"] = product.brandID
            }
            if ((product.finishedGoodId ?: -1) > 0) {
                // The finished-good id is sent under the key SKU.
                params["SKU"] = product.finishedGoodId
            }
            if (!product.ram.isNullOrEmpty()) {
                params["RAM"] = product.ram
            }
            if (!product.productUniqueID.isNullOrEmpty()) {
                params["ProductUniqueID"] = product.productUniqueID
            }
            if (!product.alternateUniqueKey.isNullOrEmpty()) {
                params["AlternateUniqueKey"] = product.alternateUniqueKey
            }
            if (!product.downloadedDeviceUniqueKey.isNullOrEmpty()) {
                params["DownloadedDeviceUniqueKey"] = product.downloadedDeviceUniqueKey
            }
            if (!product.serialNumber.isNullOrEmpty()) {
                params["SerialNo"] = product.serialNumber ?: ""
            }
            // Storage capacity goes in as top-level Type and Value keys, next to an ExtraFilter
            // entry holding an empty map.
            if (!product.storageCapacity.isNullOrEmpty()) {
                val extraFilter = HashMap<String, Any?>()
                params["Type"] = "StorageCapacity"
                params["Value"] = product.storageCapacity as String
                params["ExtraFilter"] = extraFilter
            }
        }


        // Unlike the appointment presenter, this request passes schedulerProvider instead of the
        // view.
        compositeDisposable.add(
            ApiRequest.request("FetchEligiblePlans", repository.fetchEligiblePlans(params), schedulerProvider, this)
        )
    }

    /**
     * Linear scan that returns the first plan whose planId matches. It returns null for a null
     * list or no match.
     */
    fun findPlanById(plans: List<Plan>?, id: Int): Plan? {
        var foundPlan: Plan? = null
        if (plans != null) {
            for (plan in plans) {
                if (plan.planId == id) {
                    foundPlan = plan
                    break
                }
            }
        }
        return foundPlan
    }


    /**
     * Country and service locations come from UserSession, and AppUtils adds source fields.
     * ProductUniqueID is left out only when null, so an empty string is still sent.
     */
    fun fetchRenewals(productUniqueId: String?, itemsPerPage: Int, currentPage: Int) {
        view?.showProgress()

        val params = HashMap<String, Any?>()
        params["CountryID"] = UserSession.getCountryId()
        params["PartnerServiceLocationIDs"] = (UserSession.getServiceLocations())
        params["CurrentPage"] = currentPage
        params["ItemsPerPage"] = itemsPerPage

        AppUtils.addSourceParams(params, context)

        if (productUniqueId != null)
            params["ProductUniqueID"] = productUniqueId

        // Like fetchEligiblePlans, this request is added to compositeDisposable.
        compositeDisposable.add(
            ApiRequest.request(
                "findConsumerRenewals",
                repository.findConsumerRenewals(params),
                schedulerProvider,
                this
            )
        )
    }

    /**
     * Null ids become -1, so fetchEligiblePlans leaves them out. For example, a null brandID
     * becomes -1 and BrandID is not sent. Text fields are copied as they are, nulls included.
     */
    fun toValidatedProduct(renewPlan: RenewPlan): ValidatedProduct {
        val product = ValidatedProduct()

        product.productUniqueID = (renewPlan.productUniqueID)
        product.alternateUniqueKey = (renewPlan.alternateUniqueKey)
        product.dateOfPurchase = (renewPlan.deviceDateOfPurchase)

        product.quanoLioId = (renewPlan.quanoLioID ?: -1)
        product.consumerId = (renewPlan.consumerID ?: -1)
        product.productID = (renewPlan.productID ?: -1)
        product.brandID = (renewPlan.brandID ?: -1)
        product.productSubCategoryID = (renewPlan.productSubCategoryID ?: -1)

        product.modelNo = (renewPlan.modelNo)
        product.productName = (renewPlan.productName)
        product.ram = (renewPlan.ram)
        product.storageCapacity = (renewPlan.storageCapacity)

        product.dateOfActivation = (renewPlan.dateOfActivation)

        return product
    }

    /**
     * All tags are handled the same: progress is hidden and a generic failure is shown.
     */
    override fun onError(
        callTag: String,
        throwable: Throwable?,
        extraParams: HashMap<String, Any?>?
    ) {
        super.onError(callTag, throwable, extraParams)
        view?.hideProgress()
        handleFailure(null)
    }

    /**
     * The actual response goes to handleFailure, whereas onError passes null.
     */
    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        handleFailure(response)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        // Progress is hidden for every tag, including ones that match no branch below.
        view?.hideProgress()

        when (callTag) {
            "findConsumerRenewals" -> {
                // The data is cast straight to RenewalFilteredResult. When the server sends no
                // pagination, the page size falls back to 30.
                val data = response?.data as RenewalFilteredResult
                // 30 items per page when the server sends no pagination
                view?.showRenewPlans(data.filteredResult,
                    data.pagination?.itemsPerPage ?: 30)
            }

            "FetchEligiblePlans" -> {
                // The plan groups go through selectPlansForSoldPlan with no sold plan, and the
                // flat result is shown.
                view?.showEligiblePlans(PlanSaleHelper.selectPlansForSoldPlan(response?.data as List<PlanGroup>?, null))
            }
        }
    }

    /**
     * Unlike the appointment presenter, a success without data becomes a failure carrying the
     * response.
     */
    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        onFailure(callTag, response, extraParams)
    }
}
