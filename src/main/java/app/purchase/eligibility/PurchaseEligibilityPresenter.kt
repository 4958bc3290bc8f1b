/*
 * Runs the purchase-eligibility check: checkEligibility shows progress, builds a request map from
 * the plan details and extra data, and hands the repository call to ApiRequest with this presenter
 * as the callback. Every callback hides progress first; success passes the PurchaseEligibility to
 * the view, and error, failure and null data all end in handleFailure.
 */
package app.purchase.eligibility

import android.content.Context
import android.text.TextUtils
import base.BaseView2 as BaseView
import com.alrelio.threesixty.data.models.PurchaseEligibility
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import app.util.ApiRequest
import app.util.DateUtils
import app.util.FallbackValue

class PurchaseEligibilityPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : EligibilityBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private var view: PurchaseEligibilityView? = null

    init {
        // Unchecked cast: a baseView that does not implement PurchaseEligibilityView throws
        // ClassCastException here, so construction fails.
        view = baseView as PurchaseEligibilityView
    }

    private fun notifyEligibility(purchaseEligibility: PurchaseEligibility) {
        view?.showPurchaseEligibility(purchaseEligibility)
    }

    fun checkEligibility(details: MileLioDetails?, extraData: HashMap<String, Any?>?) {
        view?.showProgress()
        val requestMap = HashMap<String, Any?>()

        val product: ValidatedProduct? = details?.validatedProduct

        // With no validated product, BrandID and ProductID come from the chosen brand and product,
        // or -1 each when those or details are null, so both keys are always sent.
        if (null == product) {
            requestMap["BrandID"] = details?.brand?.brandId ?: -1
            requestMap["ProductID"] = details?.product?.productId ?: -1
        } else {
            // A validated product adds only the values it has: empty or null text is left out, and
            // so are IDs or a cost that are null or not above zero; for example, a null cost
            // becomes -1.0 and is skipped, as is 0.0.
            if (!TextUtils.isEmpty(product.productUniqueID))
                requestMap["imeiOrSerial"] = product.productUniqueID

            if (!TextUtils.isEmpty(product.alternateUniqueKey))
                requestMap["AlternateUniqueKey"] = product.alternateUniqueKey

            if (!TextUtils.isEmpty(product.getValidDateOfPurchase(context)))
                requestMap["DateOfPurchase"] = product.getValidDateOfPurchase(context)

            if ((product.brandID ?: -1) > 0)
                requestMap["BrandID"] = product.brandID

            if ((product.productID ?: -1) > 0)
                requestMap["ProductID"] = product.productID

            if ((product.productPurchaseCost ?: -1.0) > 0)
                requestMap["ProductPurchaseCost"] = product.productPurchaseCost
        }

        // PlanID is always sent, as -1 when no plan is selected.
        requestMap["PlanID"] = details?.selectedPlan?.planId ?: -1

        // Flow type 10 is the exception flow
        val flow: Int = details?.flow ?: 0
        // True only for flow 10 with warranty check details present; null details give flow 0 and
        // false.
        requestMap["warrantyCheckRequired"] = ((flow == 10) && (details?.warrantyCheckDetails != null))

        val format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        if (null != extraData) {
            if (extraData.containsKey("DeviceDateOfPurchase")) {
                val date = FallbackValue.of(extraData["DeviceDateOfPurchase"], "").resolve().toString()
                requestMap["DateOfPurchase"] = DateUtils.formatDate(date, format, context)
            }
            if (extraData.containsKey("RepairDate")) {
                val date = FallbackValue.of(extraData["RepairDate"], "").resolve().toString()
                requestMap["RepairDate"] = DateUtils.formatDate(date, format, context)
            }
            if (extraData.containsKey("WarrantyEndDate")) {
                val date = FallbackValue.of(extraData["WarrantyEndDate"], "").resolve().toString()
                requestMap["WarrantyEndDate"] = DateUtils.formatDate(date, format, context)
            }
            if (extraData.containsKey("BirthDate")) {
                val date = FallbackValue.of(extraData["BirthDate"], "").resolve().toString()
                requestMap["BirthDate"] = DateUtils.formatDate(date, format, context)
            }
            if (extraData.containsKey("PlanPurchaseDate")) {
                val date = FallbackValue.of(extraData["PlanPurchaseDate"], "").resolve().toString()
                requestMap["PlanPurchaseDate"] = DateUtils.formatDate(date, format, context)
            }
            // Copied after the product fields, so a key present in extraData, such as BrandID or
            // PlanID, replaces the value set above.
            requestMap.putAll(extraData)
        }

        // Set after the extraData copy, so it overrides any ExceptionFlowType passed in extraData.
        if (flow == 10) {
            requestMap["ExceptionFlowType"] = 1
        }

        val postalCode = details?.eligibleConsumerAddress?.pinCode
        // Set last, so the postal code wins over any Zipcode or PinCode in extraData, and it is
        // sent under both keys.
        if (null != postalCode) {
            requestMap["Zipcode"] = postalCode
            requestMap["PinCode"] = postalCode
        }

        // The call tag here must match the branch in onSuccess, or a successful response is
        // dropped after progress is hidden.
        ApiRequest.request(
            "checkPurchaseEligibility",
            repository.checkPurchaseEligibility(requestMap),
            this.baseView,
            this
        )
    }

    override fun onError(
        callTag: String,
        throwable: Throwable?,
        extra: HashMap<String, Any?>?
    ) {
        super.onError(callTag, throwable, extra)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        extra: HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        handleFailure(response)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        extra: HashMap<String, Any?>?
    ) {
        view?.hideProgress()

        when (callTag) {
            "checkPurchaseEligibility" -> {
                // The cast throws if the response or its data is null or not a
                // PurchaseEligibility; any other tag is ignored.
                val eligibility: PurchaseEligibility = response?.data as PurchaseEligibility
                notifyEligibility(eligibility)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        extra: HashMap<String, Any?>?
    ) {
        // Null data is handled exactly as a failure, and the same response is passed on to
        // handleFailure.
        this.onFailure(callTag, response, extra)
    }
}
