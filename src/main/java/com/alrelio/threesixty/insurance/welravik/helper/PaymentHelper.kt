/*
 * Runs the plan-sale payment flow for a PaymentView. It fetches plan prices and payment options,
 * shows bottom sheets where the user picks cash, advance cash, online, external or EMI payment,
 * builds the request maps for gateway payment, and reports purchases back to the server. Every
 * network call goes through ApiRequest.request with a callback that pairs showProgress with
 * hideProgress and turns failures into a toast. Successful purchase responses all pass through
 * handlePaymentResponse, which reduces the data to one plan map for the view. Optional view
 * abilities (ResponseView, PlanPurchaseView, PaymentOptionView) are checked with `is` before use,
 * so a view without them skips those callbacks.
 */
package com.alrelio.threesixty.insurance.welravik.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.api.Constants
import app.billing.ConsentLogRequest
import app.binding.BottomSheetItemDetailBinding
import app.di3.BaseActivity2
import com.google.gson.internal.LinkedTreeMap as JsonMap
import io.reactivex.rxjava3.core.Observable
import app.payment3.PaymentPresenter
import app.sales.findOnlinePaymentOption
import app.util.ApiRequest
import app.util.ApiRequest.ApiCallbackAdapter
import app.util.AppUtils
import app.util.AppUtils.formatPrice
import app.util.FallbackValue
import app.util.buildConsentPayload
import app.util.findAgreeTerms360Config
import app.util.findMservGbTermsConfig
import app.util.hasMservGbTerms
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Attributes
import com.alrelio.threesixty.data.models.Gateway
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.PaymentOptionsWrapper
import com.alrelio.threesixty.data.models.PlanPurchasePrice
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import payment.view.PaymentOptionView
import payment.view.PaymentView
import payment.view.PlanPurchaseView
import payment.view.ResponseView

/**
 * The only state is the view reference, so one instance can serve many calls. Request maps are
 * built fresh per call, except in purchasePlan, submitGatewayPayment and retailsPlanSale, which
 * also write into the map the caller passed in.
 */
class PaymentHelper(val paymentHelperInterface: PaymentView) {

    /**
     * Hands one gateway choice to the view and returns at once on a null or empty list. Razorpay,
     * noonpay and iyzipay are tried in that order. For example, a list with both noonpay and
     * iyzipay options leads to a noonpay confirmation. If none of the four names is found, nothing
     * happens.
     */
    private fun startGatewayPayment(paymentOptions: ArrayList<PaymentOptions>?) {
        if (paymentOptions.isNullOrEmpty()) return
        // All four lookups run before the `when`, although only the first match in the `when`
        // order is used.
        val razorpayPayment = findOnlinePaymentOption(paymentOptions, "razorpay")
        val paytmPayment = findOnlinePaymentOption(paymentOptions, "Paytm")
        val noonPayment = findOnlinePaymentOption(paymentOptions, "noonpay")
        val iyzipayPayment = findOnlinePaymentOption(paymentOptions, "iyzipay")
        // Paytm takes precedence and is handled with the full option list
        when {
            paytmPayment != null -> paymentHelperInterface.showPaymentOptions(paymentOptions)
            razorpayPayment != null -> paymentHelperInterface.showPaymentConfirmation(razorpayPayment, "razorpay")
            noonPayment != null -> paymentHelperInterface.showPaymentConfirmation(noonPayment, "noonpay")
            iyzipayPayment != null -> paymentHelperInterface.showPaymentConfirmation(iyzipayPayment, "iyzipay")
        }
    }

    /**
     * Builds the body for getPayableAmount from the resolved payment map and the chosen gateway.
     * Missing IDs default to -1, missing text fields to "", and missing discount config and state
     * code to 0. It returns null when the activity or its component chain is null. The call is
     * returned rather than run here; submitGatewayPayment passes it to the presenter.
     */
    private fun buildGatewayRequest(
        activity: BaseActivity2?,
        gateway: Gateway?,
        paymentParams: HashMap<String, Any?>?
    ): Observable<AlrelioResponse<PaymentDetail>>? {
        val params = HashMap<String, Any?>()
        // Through submitGatewayPayment, buildPaymentParams always sets PlanArray, so the
        // empty-list fallback applies only to other callers.
        params["PlanArray"] = paymentParams?.get("PlanArray") ?: java.util.ArrayList<HashMap<String, Any>>()
        // The gateway and its name must be non-null here, because casting null to String throws.
        params["Gateway"] = gateway?.name as String
        // Sets planId on the Gateway object that was passed in, before the object is placed in the
        // map as GatewayDetails. A PlanID that is present but not an Int makes the cast throw.
        gateway.planId = paymentParams?.get("PlanID") as Int?
        params["GatewayDetails"] = gateway
        // Noonpay later replaces this value with the app's own paymentCallback address.
        params["Redirect_url"] = gateway.url as String
        params["action"] = "update"
        params["PartnerID"] = paymentParams?.get("PartnerID") ?: -1
        params["PartnerServiceLocationID"] = paymentParams?.get("PartnerServiceLocationID") ?: -1
        // Values are stringified, so a numeric mobile number is sent as its decimal text.
        params["MobileNo"] = paymentParams?.get("MobileNo")?.toString() ?: ""
        params["FirstName"] = paymentParams?.get("FirstName")?.toString() ?: ""
        params["EmailID"] = paymentParams?.get("EmailID")?.toString() ?: ""
        params["ProductSubCategoryID"] = paymentParams?.get("ProductSubCategoryID") ?: -1
        params["BrandID"] = paymentParams?.get("BrandID") ?: -1
        params["ProductID"] = paymentParams?.get("ProductID") ?: -1
        params["DeviceDateOfPurchase"] = paymentParams?.get("DeviceDateOfPurchase") ?: ""
        // With a null activity, the key is still present but holds null.
        params["CountryCode"] = activity?.let { UserSession.getCurrentCountryCode(false, it) }
        params["PlanDiscountConfigurationID"] = paymentParams?.get("PlanDiscountConfigurationID") ?: 0
        params["StateCode"] = paymentParams?.get("StateCode") ?: 0
        params["PaymentMode"] = paymentParams?.get("PaymentMode") ?: ""
        // Comes from gateway.name, not from the PaymentGateway key that submitGatewayPayment
        // writes, because only the keys listed here are copied over.
        params["PaymentGateway"] = gateway.name as String
        params["IdentityNumber"] = paymentParams?.get("IdentityNumber")?.toString() ?: ""
        // The optional keys below are copied only when present. A key that is present with a null
        // value is sent as the text "null" by toString.
        if (paymentParams?.containsKey("ProductPurchaseCost") == true) {
            params["ProductPurchaseCost"] = paymentParams["ProductPurchaseCost"].toString()
        }
        if (paymentParams?.containsKey("PartnerLocationStateCode") == true) {
            params["PartnerLocationStateCode"] = paymentParams["PartnerLocationStateCode"].toString()
        }
        if (paymentParams?.containsKey("PlanPriceBillingConfigID") == true) {
            params["PlanPriceBillingConfigID"] = paymentParams["PlanPriceBillingConfigID"].toString()
        }
        // Unlike the stringified keys above, SoldPlanID keeps its original type, and a present
        // null becomes 0.
        if (paymentParams?.containsKey("SoldPlanID") == true) {
            params["SoldPlanID"] = paymentParams["SoldPlanID"] ?: 0
        }
        if (paymentParams?.containsKey("ProductSKUID") == true) {
            params["ProductSKUID"] = paymentParams["ProductSKUID"] ?: -1
        }
        if (paymentParams?.containsKey("ProductSKUModelID") == true) {
            params["ProductSKUModelID"] = paymentParams["ProductSKUModelID"] ?: -1
        }
        if (paymentParams?.containsKey("ExternalPlanCode") == true) {
            params["ExternalPlanCode"] = paymentParams["ExternalPlanCode"] ?: ""
        }
        // For noonpay, the redirect goes to the paymentCallback path under Constants.BASE_URL, and
        // WebAppPay is flagged.
        if (gateway?.name == "noonpay") {
            params["Redirect_url"] = Constants.BASE_URL + "paymentCallback"
            params["WebAppPay"] = true
        }
        // For iyzipay, CallbackUrl is added, while Redirect_url keeps the gateway's own url.
        if (gateway?.name == "iyzipay") {
            params["CallbackUrl"] = Constants.BASE_URL + "paymentCallback"
        }
        return activity?.baseActivityComponent?.remoteDataSource?.getPayableAmount(params)
    }

    /**
     * Copies every caller entry, so the caller's map is left unchanged, then adds
     * ExternalReferenceNumber, a one-plan PlanArray and the source params. An OrderID that is
     * absent or "" becomes a single space, and "A1" stays "A1". An OrderID that is present but not
     * a String makes the cast throw.
     */
    private fun buildPaymentParams(
        paymentParams: HashMap<String, Any?>?,
        activity: BaseActivity2?
    ): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        if (paymentParams != null) {
            params.putAll(paymentParams)
        }
        val orderId = paymentParams?.get("OrderID") as String? ?: ""
        params["ExternalReferenceNumber"] = orderId.ifEmpty { " " }
        val plan = HashMap<String, Any?>()
        // PlanID must be an Int or absent, because the cast throws on other types. PlanArray
        // replaces any PlanArray the caller passed.
        plan["PlanID"] = paymentParams?.get("PlanID") as Int?
        plan["PlanPriceID"] = paymentParams?.get("PlanPriceID") as Int?
        plan["PlanName"] = paymentParams?.get("PlanName") as String?
        params["PlanArray"] = listOf(plan)
        // addSourceParams writes into the copy, not into the caller's map.
        if (activity != null) {
            AppUtils.addSourceParams(params, activity)
        }
        return params
    }

    /**
     * Only ResponseView views receive the event; other views get nothing.
     */
    private fun notifyPaymentEvent(eventName: String, response: AlrelioResponse<*>?) {
        if (paymentHelperInterface is ResponseView) {
            paymentHelperInterface.handleResponse(eventName, response)
        }
    }

    /**
     * Reduces the response to one plan map, then calls showPaymentSummary (ResponseView only)
     * before showPlanDetails. With list data, the first element is used, so [planA, planB] gives
     * planA. With map data that holds OfflinePlanObject, MobileNo and EmailID are lifted to the
     * top level. They overwrite existing values, and become null when the offline object lacks
     * them.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handlePaymentResponse(eventName: String, response: AlrelioResponse<*>?) {
        // The purchase response holds either a list of plans or a single plan map
        val planMap: HashMap<String, Any?>?
        if (response?.data == null || response?.data is ArrayList<*>) {
            planMap = (response?.data as ArrayList<HashMap<String, Any?>?>)[0]
        } else {
            planMap = response?.data as HashMap<String, Any?>?
            if (planMap != null && planMap.containsKey("OfflinePlanObject")) {
                // Nested JSON objects parsed by Gson arrive as LinkedTreeMap, hence the JsonMap
                // cast.
                val offlinePlanObj = planMap["OfflinePlanObject"] as JsonMap<String, Any?>?
                offlinePlanObj?.let {
                    // Writes into the response's own map, which is the same object handed to the
                    // view below.
                    planMap["MobileNo"] = it["MobileNo"]
                    planMap["EmailID"] = it["EmailID"]
                }
            }
        }
        if (paymentHelperInterface is ResponseView) {
            paymentHelperInterface.showPaymentSummary(eventName, planMap)
        }
        paymentHelperInterface.showPlanDetails(planMap)
    }

    /**
     * Fills the activity's shared bottomSheetDialog with a new layout each time. The hasCash flag
     * reveals fourthPanel, whose action runs the gateway lookup. The hasOnline flag reveals
     * fifthPanel with the first external-mode option. The hasEmi flag reveals actionLayout with
     * the first EMI option. Each click dismisses the sheet first.
     */
    private fun showPaymentSheet(
        activity: BaseActivity2?,
        paymentOptions: ArrayList<PaymentOptions>?,
        hasCash: Boolean,
        hasEmi: Boolean,
        hasOnline: Boolean,
        customerPayNow: Int?
    ) {
        val binding = BottomSheetItemDetailBinding.inflate(LayoutInflater.from(activity))
        activity?.bottomSheetDialog?.let { AppUtils.setDialogContent(it, binding.root) }
        // contentLayout holds the cash and online panels. It is hidden when both flags are false,
        // leaving only the EMI action.
        binding.contentLayout.visibility = if (hasCash || hasOnline) View.VISIBLE else View.GONE

        if (hasCash) {
            binding.fourthPanel.visibility = View.VISIBLE
            // The price for this panel comes from the first option flagged isOnlinePayment.
            val cashOption = paymentOptions?.firstOrNull { it.isOnlinePayment }
            val currency = cashOption?.getFinalPlanPrice(customerPayNow)
            if (currency != null) {
                // Each panel writes the same valueText view. When several panels show, the text
                // comes from the last block that finds an amount, and a null amount leaves the
                // text unchanged.
                binding.valueText.text = currency.formatPrice(cashOption?.currencyCode)
            }
            binding.hintText.text = activity?.getString(R.string.pay_online)
            binding.hintText.setOnClickListener {
                activity?.bottomSheetDialog?.dismiss()
                // Runs the lookup over the full list again, so Paytm still takes precedence here.
                startGatewayPayment(paymentOptions)
            }
        }

        if (hasOnline) {
            binding.fifthPanel.visibility = View.VISIBLE
            // The option can be null. It is then passed to showPaymentOption as null.
            val onlineOption = paymentOptions?.firstOrNull { it.isExternalMode }
            val amount = onlineOption?.getFinalPlanPrice(customerPayNow)
            if (amount != null) {
                binding.valueText.text = amount.formatPrice(onlineOption?.currencyCode)
            }
            binding.statusText.text = activity?.getString(R.string.continue_key)
            binding.statusText.setOnClickListener {
                activity?.bottomSheetDialog?.dismiss()
                if (paymentHelperInterface is PaymentOptionView) {
                    paymentHelperInterface.showPaymentOption(onlineOption)
                }
            }
        }

        // Set on its own, apart from contentLayout, so any mix of flags shows the matching
        // sections.
        binding.actionLayout.visibility = if (hasEmi) View.VISIBLE else View.GONE

        if (hasEmi) {
            val emiOption = paymentOptions?.firstOrNull { it.isEMIPayment }
            // The label is null when there is no EMI amount. When the best offer has a concession,
            // the offer text replaces the price. Otherwise the price and the no-cost EMI text are
            // joined and trimmed, so with no activity the label is just the formatted price with
            // no trailing space.
            val emiAmount = emiOption?.getFinalEmiAmount(customerPayNow)
            binding.labelText.text = emiAmount?.let {
                if (emiOption?.maxDiscountOffer?.hasConcession == true) {
                    emiOption?.maxDiscountOffer?.getFormattedOfferDisplayText(false)
                } else {
                    val priceStr = it.formatPrice(emiOption?.currencyCode)
                    val noCostEmi = activity?.getString(R.string.no_cost_emi_apply) ?: ""
                    "$priceStr $noCostEmi".trim()
                }
            }
            binding.detailText.text = activity?.getString(R.string.continue_key)
            binding.detailText.setOnClickListener {
                activity?.bottomSheetDialog?.dismiss()
                if (paymentHelperInterface is PaymentOptionView) {
                    paymentHelperInterface.showPaymentOption(emiOption)
                }
            }
        }

        // Shown after all sections are set, whichever flags are true.
        activity?.bottomSheetDialog?.show()
    }

    /**
     * Asks the server for the selected plan's price and hands the result to a PlanPurchaseView.
     * Core keys are always copied and become null when absent. Optional keys are copied only when
     * present. The caller's map is never modified.
     */
    fun fetchPlanPurchaseDetails(
        activity: BaseActivity2?,
        saleDetails: MileLioDetails?,
        purchaseParam: HashMap<String, Any?>
    ) {
        paymentHelperInterface.showProgress()
        val params: HashMap<String, Any?> = hashMapOf()
        params["CountryID"] = UserSession.getCountryId()
        params["PartnerID"] = purchaseParam["PartnerID"]
        params["BrandID"] = purchaseParam["BrandID"]
        params["ProductID"] = purchaseParam["ProductID"]
        params["ModelNo"] = purchaseParam["ModelNo"]
        params["ProductPurchaseCost"] = purchaseParam["ProductPurchaseCost"]
        params["ProductSubCategoryID"] = purchaseParam["ProductSubCategoryID"]
        params["EmailID"] = purchaseParam["EmailID"]
        params["MobileNo"] = purchaseParam["MobileNo"]
        // containsKey means a key that is present with a null value is still sent as null, while
        // an absent key is left out.
        if (purchaseParam.containsKey("StateCode")) {
            params["StateCode"] = purchaseParam["StateCode"]
        }
        if (purchaseParam.containsKey("ExternalPlanCode")) {
            params["ExternalPlanCode"] = purchaseParam["ExternalPlanCode"]
        }
        if (purchaseParam.containsKey("ProductSKUID")) {
            params["ProductSKUID"] = purchaseParam["ProductSKUID"]
        }
        if (purchaseParam.containsKey("ProductSKUModelID")) {
            params["ProductSKUModelID"] = purchaseParam["ProductSKUModelID"]
        }
        if (purchaseParam.containsKey("PartnerLocationStateCode")) {
            params["PartnerLocationStateCode"] = purchaseParam["PartnerLocationStateCode"]
        }
        // Both are null when no plan is selected.
        params["CurrencyID"] = saleDetails?.selectedPlan?.currencyId
        params["app"] = activity?.getString(R.string.app_name)
        params["TaxationType"] = saleDetails?.selectedPlan?.planConfig?.taxationType
        val planParams: HashMap<String, Any?> = hashMapOf()
        planParams["PlanID"] = purchaseParam["PlanID"]
        planParams["PlanPriceID"] = purchaseParam["PlanPriceID"]
        val planList: ArrayList<HashMap<String, Any?>> = arrayListOf()
        planList.add(planParams)
        params["PlanArray"] = planList
        // A billing config id of 12 sends PlanPriceBillingConfigID 12 and isSubscriptionPayment
        // true. An id of 0 or null sends neither key.
        val billingConfigId = saleDetails?.selectedBillingConfig?.planPriceBillingConfigID ?: 0
        if (billingConfigId > 0) {
            params["PlanPriceBillingConfigID"] = billingConfigId
            params["isSubscriptionPayment"] = true
        }
        val discountConfigId = saleDetails?.applyDiscount?.planDiscountConfigurationID ?: 0
        // A positive discount id adds four keys. PartnerServiceLocationID is sent only in this
        // case.
        if (discountConfigId > 0) {
            params["PartnerServiceLocationID"] = purchaseParam["PartnerServiceLocationID"]
            params["PlanDiscountConfigurationID"] = discountConfigId
            params["skipMarginCalculation"] = true
            params["hasConcession"] = saleDetails?.applyDiscount?.hasConcession
        }
        if (saleDetails?.soldPlan != null) {
            params["SoldPlanID"] = saleDetails.soldPlan?.soldPlanID
        }

        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.getPlanPurchaseDetails(params)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        // The tag string is passed back to each callback as callTag.
        ApiRequest.request("getPlanPurchaseDetails", remoteCall, provider, object : ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                if (paymentHelperInterface is PlanPurchaseView) {
                    // Views that are not PlanPurchaseView get only hideProgress on success.
                    paymentHelperInterface.showPlanPrice(response?.data as PlanPurchasePrice?)
                }
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                // The adapter's default error handling runs before the progress is hidden and the
                // generic toast is shown.
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
            }

            // A success with null data is reported like a failure, using the server message.
            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                // The toast text is the server message, which may be null.
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        })
    }

    /**
     * Adds the source params straight into the caller's map, then posts it as the purchase.
     * Success flows into handlePaymentResponse. Failure sends the failed event to ResponseView
     * views before the toast.
     */
    fun purchasePlan(activity: BaseActivity2?, purchaseDetailsParams: HashMap<String, Any?>) {
        paymentHelperInterface.showProgress()
        activity?.let {
            AppUtils.addSourceParams(purchaseDetailsParams, it)
        }
        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.purchasePlan(purchaseDetailsParams)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        val purchaseCallback = object : ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                handlePaymentResponse("plan_sales_plan_purchased", response)
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
            }

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                // Sent before the toast, so the view learns of the failure even if the activity is
                // null.
                notifyPaymentEvent("plan_sales_plan_purchased_failed", response)
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        }
        ApiRequest.request("purchasePlan", remoteCall, provider, purchaseCallback)
    }

    /**
     * With cash and online, or cash and EMI, the first branch shows the sheet. EMI with online (no
     * cash) reaches the second branch, which shows the same sheet. Cash alone starts the gateway
     * lookup at once. Online alone or EMI alone passes one option straight to the view. With all
     * three flags false, nothing happens.
     */
    fun showPaymentOptions(
        hasCash: Boolean,
        hasEmi: Boolean,
        hasOnline: Boolean,
        baseActivity: BaseActivity2,
        paymentOptions: ArrayList<PaymentOptions>?,
        customerPayNow: Int?
    ) {
        if (hasCash && (hasOnline || hasEmi)) {
            showPaymentSheet(baseActivity, paymentOptions, hasCash, hasEmi, hasOnline, customerPayNow)
        } else if (hasEmi && (hasOnline || hasCash)) {
            showPaymentSheet(baseActivity, paymentOptions, hasCash, hasEmi, hasOnline, customerPayNow = customerPayNow)
        } else {
            when {
                hasCash -> startGatewayPayment(paymentOptions)
                hasOnline || hasEmi -> {
                    // List order decides. For [external, emi], the external option is chosen even
                    // when only hasEmi is true.
                    val selectedOption = paymentOptions?.firstOrNull { it.isEMIPayment || it.isExternalMode }
                    if (paymentHelperInterface is PaymentOptionView) {
                        paymentHelperInterface.showPaymentOption(selectedOption)
                    }
                }
            }
        }
    }

    /**
     * Logs the user's consent to the terms, then runs the runnable through RunnableCallback on
     * success. When neither legal config is found, no request is sent and the runnable never runs,
     * so the caller's next step waits on a config being present.
     */
    fun showTermsAndConditions(
        saleDetails: MileLioDetails?,
        purchaseParams: HashMap<String, Any?>?,
        screenId: String?,
        baseActivity: BaseActivity2,
        runnable: Runnable
    ) {
        val attributes = java.util.ArrayList<Attributes>()
        // The terms link is added only when it is non-empty.
        if (saleDetails?.selectedPlan != null && (saleDetails.selectedPlan?.termsAndConditionsLink?.length ?: 0) > 0) {
            attributes.add(Attributes("TermsAndConditionsLink", saleDetails.selectedPlan?.termsAndConditionsLink))
        }

        // SerialNo and EmailID are always added, as strings, even when they resolve to "".
        val imeiOrSerial = FallbackValue.of(purchaseParams?.get("SerialNo"), "").resolve().toString()
        attributes.add(Attributes("imeiOrSerial", imeiOrSerial))

        val emailId = FallbackValue.of(purchaseParams?.get("EmailID"), "").resolve().toString()
        attributes.add(Attributes("EmailID", emailId))

        // Which config lookup runs depends on hasMservGbTerms; either lookup may return null.
        val legalConfig = if (hasMservGbTerms()) {
            findMservGbTermsConfig()
        } else {
            findAgreeTerms360Config()
        }

        if (legalConfig != null) {
            val mobileNo = purchaseParams?.get("MobileNo")?.toString() ?: ""
            val params = buildConsentPayload(mobileNo, emailId, screenId, attributes, legalConfig)
            val request = ConsentLogRequest(null)
            // The payload is copied into a new HashMap before the request runs.
            request.execute(HashMap(params), baseActivity, RunnableCallback(runnable))
        }
    }

    /**
     * Stores the chosen gateway name, payment mode and billing config in the caller's map (when it
     * is non-null). It then builds a resolved copy and gives the presenter both the
     * getPayableAmount call and that copy.
     */
    fun submitGatewayPayment(
        activity: BaseActivity2?,
        presenter: PaymentPresenter?,
        paymentOption: PaymentOptions?,
        paymentParams: HashMap<String, Any?>?
    ) {
        if (paymentOption != null) {
            paymentParams?.set("PaymentGateway", paymentOption.gatewayName)
            paymentParams?.set("PaymentMode", paymentOption.paymentModeCode ?: "")
            // A billing config id of 0 or null is not written, so any earlier
            // PlanPriceBillingConfigID in the map stays.
            val billingConfigId = paymentOption.planPriceBillingConfigID?.toInt() ?: 0
            if (billingConfigId > 0) {
                paymentParams?.set("PlanPriceBillingConfigID", billingConfigId)
            }
        }
        val resolvedParams = buildPaymentParams(paymentParams, activity)
        // The same resolved map feeds the request body and goes to the presenter.
        presenter?.loadPaymentDetail(buildGatewayRequest(activity, paymentOption?.gateway, resolvedParams), resolvedParams)
    }

    /**
     * Completes an iyzipay checkout with the token from the presenter's payment detail, using ""
     * when there is none and a redirect flag of false. On success it reads PaymentProcessID and
     * payment_id and creates the plan. On any failure it finishes the activity.
     */
    fun checkoutIyzipay(activity: BaseActivity2?, presenter: PaymentPresenter?) {
        paymentHelperInterface.showProgress()
        val params: HashMap<String, Any?> = hashMapOf()
        val paymentDetails = presenter?.paymentDetail
        val iyzipay = paymentDetails?.iyzipay
        val token = iyzipay?.token ?: ""
        params["token"] = token
        params["redirect"] = false

        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.iyzipayCheckout(params)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        ApiRequest.request("iyzipayCheckout", remoteCall, provider, object : ApiCallbackAdapter() {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                // Null data ends the success path after hideProgress: no plan is created and no
                // toast is shown.
                val responseData = response?.data as HashMap<String, Any?>?
                responseData?.let { data ->
                    val planParams: HashMap<String, Any?> = hashMapOf()
                    planParams["PaymentProcessID"] = FallbackValue.of(data["PaymentProcessID"], "").resolve()
                    // "dataValues" takes precedence over "_previousDataValues". When neither key
                    // exists, or the value is null, no PaymentID is sent.
                    var dataValues: JsonMap<String, Any?>? = JsonMap()
                    if (data.containsKey("dataValues")) {
                        dataValues = data["dataValues"] as JsonMap<String, Any?>?
                    } else if (data.containsKey("_previousDataValues")) {
                        dataValues = data["_previousDataValues"] as JsonMap<String, Any?>?
                    }
                    if (dataValues != null && dataValues.containsKey("payment_id")) {
                        planParams["PaymentID"] = FallbackValue.of(dataValues["payment_id"], "").resolve()
                    }
                    // createPlan shows its own progress again.
                    createPlan(activity, planParams)
                }
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
                // Unlike the other calls in this class, a failure here closes the screen.
                activity?.finish()
            }

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
                activity?.finish()
            }
        })
    }

    /**
     * Posts the params unchanged. Success takes the same route as purchasePlan, but failure sends
     * no failed event to ResponseView.
     */
    fun createPlan(activity: BaseActivity2?, params: HashMap<String, Any?>) {
        paymentHelperInterface.showProgress()
        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.createPlan(params)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        ApiRequest.request("createPlan", remoteCall, provider, object : ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                handlePaymentResponse("plan_sales_plan_purchased", response)
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
            }

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        })
    }

    /**
     * Reports a completed gateway payment to the server. When presenter is null, no request
     * is made.
     */
    fun onPaymentSuccess(
        activity: BaseActivity2?,
        razorpayPaymentID: String,
        paymentParams: HashMap<String, Any?>?,
        presenter: PaymentPresenter?
    ) {
        // Progress is shown only inside this block, so a null presenter leaves the UI untouched.
        presenter?.let {
            paymentHelperInterface.showProgress()
            // ExternalReferenceNumber comes from the caller's OrderID inside buildPaymentParams.
            // OrderID itself is then replaced by the presenter's paymentDetail orderId, so the two
            // can differ.
            val params = buildPaymentParams(paymentParams, activity)
            params["PaymentProcessID"] = it.paymentDetail?.id
            params["OrderID"] = it.paymentDetail?.orderId
            params["PaymentMode"] = it.params?.get("PaymentMode") ?: ""
            params["PaymentGateway"] = it.params?.get("PaymentGateway") ?: ""
            // The gateway payment id is sent under "paymentID", with a lowercase first letter.
            params["paymentID"] = razorpayPaymentID
            if (it.params?.containsKey("PlanPriceBillingConfigID") == true) {
                // Stringified here, whereas submitGatewayPayment stores the id as an Int.
                params["PlanPriceBillingConfigID"] = it.params?.get("PlanPriceBillingConfigID").toString()
            }
            val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.postPaymentAction(params)
            val provider = activity?.baseActivityComponent?.schedulerProvider
            ApiRequest.request("postPaymentAction", remoteCall, provider, object : ApiCallbackAdapter() {
                override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                    paymentHelperInterface.hideProgress()
                    handlePaymentResponse("plan_sales_plan_purchased", response)
                }

                override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                    super.onError(callTag, error, params)
                    paymentHelperInterface.hideProgress()
                    activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
                }

                override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                    paymentHelperInterface.hideProgress()
                    onFailure(callTag, response, params)
                }

                override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                    super.onFailure(callTag, response, params)
                    paymentHelperInterface.hideProgress()
                    notifyPaymentEvent("plan_sales_plan_purchased_failed", response)
                    activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
                }
            })
        }
    }

    /**
     * A customerPayNow of 500 on [cash, emi] keeps [emi]. A value of zero, a negative value or
     * null keeps every non-EMI option. A null list gives an empty list.
     */
    fun filterPaymentOptions(paymentOptions: ArrayList<PaymentOptions>?, customerPayNow: Int?): List<PaymentOptions> {
        val options = if ((customerPayNow ?: 0) > 0) {
            paymentOptions?.filter { it.isEMIPayment } ?: emptyList()
        } else {
            paymentOptions?.filterNot { it.isEMIPayment } ?: emptyList()
        }
        return options
    }

    /**
     * Loads the partner's payment options and offers, then passes the wrapper's four fields to
     * showDiscountOffers.
     */
    fun getPlanPartnerPayment(activity: BaseActivity2?, params: HashMap<String, Any?>) {
        paymentHelperInterface.showProgress()
        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.getPlanPartnerPayment(params)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        ApiRequest.request("getPlanPartnerPayment", remoteCall, provider, object : ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                // If the data is not a PaymentOptionsWrapper the cast throws. If it is null, four
                // nulls are passed.
                val wrapper = response?.data as PaymentOptionsWrapper?
                paymentHelperInterface.showDiscountOffers(
                    wrapper?.paymentOptions,
                    wrapper?.maxDiscountOffer,
                    wrapper?.paymentOnActivation,
                    wrapper?.transactionType
                )
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
            }

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        })
    }

    /**
     * Writes the same gateway, mode and billing fields as submitGatewayPayment, plus the source
     * params, directly into the caller's map. It then posts the retail plan sale. Success and
     * failure are handled the same way as in purchasePlan.
     */
    fun retailsPlanSale(
        activity: BaseActivity2?,
        paymentOption: PaymentOptions?,
        purchaseDetailsParams: HashMap<String, Any?>
    ) {
        paymentHelperInterface.showProgress()
        paymentOption?.let {
            purchaseDetailsParams["PaymentGateway"] = it.gatewayName
            purchaseDetailsParams["PaymentMode"] = it.paymentModeCode ?: ""
            val billingConfigId = it.planPriceBillingConfigID?.toInt() ?: 0
            // A billing config id of 0 or null leaves any earlier value in the map.
            if (billingConfigId > 0) {
                purchaseDetailsParams["PlanPriceBillingConfigID"] = billingConfigId
            }
        }
        activity?.let {
            AppUtils.addSourceParams(purchaseDetailsParams, it)
        }
        val remoteCall = activity?.baseActivityComponent?.remoteDataSource?.retailPlanSale(purchaseDetailsParams)
        val provider = activity?.baseActivityComponent?.schedulerProvider
        ApiRequest.request("retailsPlanSale", remoteCall, provider, object : ApiCallbackAdapter() {
            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                handlePaymentResponse("plan_sales_plan_purchased", response)
            }

            override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any?>?) {
                super.onError(callTag, error, params)
                paymentHelperInterface.hideProgress()
                activity?.alrelioToast(activity.getString(R.string.error_request_failed), Toast.LENGTH_SHORT, true)
            }

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                paymentHelperInterface.hideProgress()
                onFailure(callTag, response, params)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, params)
                paymentHelperInterface.hideProgress()
                notifyPaymentEvent("plan_sales_plan_purchased_failed", response)
                activity?.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }
        })
    }

    /**
     * A nested, non-inner class, so it holds no PaymentHelper reference. It runs the runnable on
     * success, including a success with null data. Errors and failures get only the adapter's
     * default handling, and the runnable does not run.
     */
    class RunnableCallback(private val runnable: Runnable) : ApiCallbackAdapter() {
        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
            runnable.run()
        }

        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
            runnable.run()
        }
    }

    /**
     * Shows up to four panels in the shared sheet, each set by an AppUtils check: online
     * (fourthPanel), advance cash (thirdPanel), cash (firstPanel) and external (fifthPanel). Each
     * panel's action passes control to a different view callback.
     */
    fun showPaymentMethods(
        activity: BaseActivity2?,
        paymentOptions: ArrayList<PaymentOptions>?,
        customerPayNow: Int?
    ) {
        if ((paymentOptions?.size ?: 0) > 0) {
            val hasCash = AppUtils.hasCashPayment(paymentOptions)
            val hasAdvanceCash = AppUtils.hasAdvanceCashMode(paymentOptions)
            val hasOnline = AppUtils.hasOnlinePayment(paymentOptions)
            val hasExternal = AppUtils.hasExternalMode(paymentOptions)
            val binding = BottomSheetItemDetailBinding.inflate(LayoutInflater.from(activity))
            activity?.bottomSheetDialog?.let { AppUtils.setDialogContent(it, binding.root) }

            if (hasOnline) {
                binding.fourthPanel.visibility = View.VISIBLE
                val onlineOption = paymentOptions?.firstOrNull { it.isOnlinePayment }
                val amount = onlineOption?.getFinalPlanPrice(customerPayNow)
                if (amount != null) {
                    binding.valueText.text = amount.formatPrice(onlineOption?.currencyCode)
                }
                binding.hintText.text = activity?.getString(R.string.online_payment)
                binding.hintText.setOnClickListener {
                    // Here the gateway lookup runs before the sheet is dismissed.
                    startGatewayPayment(paymentOptions)
                    activity?.bottomSheetDialog?.dismiss()
                }
            }

            if (hasAdvanceCash) {
                binding.thirdPanel.visibility = View.VISIBLE
                val advanceOption = paymentOptions?.firstOrNull { it.isAdvanceCashMode }
                val amount = advanceOption?.getFinalPlanPrice(customerPayNow)
                if (amount != null) {
                    binding.valueText.text = amount.formatPrice(advanceOption?.currencyCode)
                }
                binding.noteText.text = activity?.getString(R.string.valid_till)
                // A null balance flag counts as insufficient. With enough balance, secondPanel is
                // hidden and tapping the note calls showRetry. Otherwise the panel turns green,
                // secondPanel shows, and tapping the icon calls showEmptyState.
                if (advanceOption?.isSufficientAccountBalance ?: false) {
                    binding.secondPanel.visibility = View.GONE
                    binding.noteText.setOnClickListener {
                        activity?.bottomSheetDialog?.dismiss()
                        paymentHelperInterface.showRetry()
                    }
                } else {
                    if (activity != null) {
                        // Colors need a Context, so they are applied only when the activity is
                        // non-null.
                        binding.thirdPanel.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_bg))
                        binding.noteText.setTextColor(ContextCompat.getColor(activity, R.color.green))
                    }
                    binding.secondPanel.visibility = View.VISIBLE
                    binding.iconImage.setOnClickListener {
                        activity?.bottomSheetDialog?.dismiss()
                        paymentHelperInterface.showEmptyState()
                    }
                }
            }

            if (hasCash) {
                binding.firstPanel.visibility = View.VISIBLE
                val cashOption = paymentOptions?.firstOrNull { it.isCashPayment }
                val amount = cashOption?.getFinalPlanPrice(customerPayNow)
                if (amount != null) {
                    binding.valueText.text = amount.formatPrice(cashOption?.currencyCode)
                }
                binding.subtitleText.text = activity?.getString(R.string.understand_cash_payment)
                binding.subtitleText.setOnClickListener {
                    activity?.bottomSheetDialog?.dismiss()
                    // Tapping the cash text leads to showNoOffers rather than to a gateway.
                    paymentHelperInterface.showNoOffers()
                }
            }

            if (hasExternal) {
                binding.fifthPanel.visibility = View.VISIBLE
                val externalOption = paymentOptions?.firstOrNull { it.isExternalMode }
                val amount = externalOption?.getFinalPlanPrice(customerPayNow)
                if (amount != null) {
                    binding.valueText.text = amount.formatPrice(externalOption?.currencyCode)
                }
                binding.statusText.text = activity?.getString(R.string.continue_key)
                binding.statusText.setOnClickListener {
                    // Views that are not PaymentOptionView get only the dismissal.
                    if (paymentHelperInterface is PaymentOptionView) {
                        paymentHelperInterface.showPaymentOption(externalOption)
                    }
                    activity?.bottomSheetDialog?.dismiss()
                }
            }
        }

        // The dialog is shown even when the option list is null or empty; its content is then
        // whatever was set before.
        activity?.bottomSheetDialog?.show()
    }
}
