/*
 * Acts as the presenter behind the sold-plan screens. It sends tagged requests through ApiRequest
 * and keeps each subscription in compositeDisposable. Results come back to onSuccess,
 * onSuccessWithNullData, onFailure or onError, which branch on the same tag string and hand the
 * data to the view, cast to the interface that screen implements. It also turns a
 * SoldPlanCustomersData into label/value DeviceDetailField lists for display, into request bodies
 * for plan payment and activation, and into analytics event maps. Every request method shows
 * progress before sending and every callback hides it, so a new tag must be handled in both the
 * sender and the callbacks.
 */
package app.plan

import android.content.Context
import android.util.Patterns
import base.BasePresenter
import base.BaseView2
import app.di3.BaseActivity2
import app.sales.createIndexArray
import app.sales.createLabelValueField
import app.sales.getAllowedMobileLengths
import app.tradein.repository.AlrelioRepository
import analytics.AnalyticsManager
import app.util.ApiRequest
import app.util.AppUtils
import config.AppConstants
import app.util.DateUtils
import scheduler.SchedulerProvider
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.CalculateRefund
import com.alrelio.threesixty.data.models.CancellationEligibility
import com.alrelio.threesixty.data.models.CancellationOption
import com.alrelio.threesixty.data.models.DeviceDetail
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.PaymentDetailsList
import com.alrelio.threesixty.data.models.PlanDetail
import com.alrelio.threesixty.data.models.SoldPlanCustomersData
import com.alrelio.threesixty.data.models.SoldPlanDocuments
import com.alrelio.threesixty.data.models.SoldPlanUpdateConfig
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.Calendar

class SoldPlanPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsManager
) : BasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * Set once in init and read by every progress call and result branch; the callbacks cast it to
     * narrower view interfaces as each tag needs.
     */
    private var view: PlanView? = null

    init {
        // The cast runs during construction and throws ClassCastException if the given view does
        // not implement PlanView, so any screen using this presenter must implement it.
        this.view = baseView as PlanView?
    }

    /**
     * Takes only the first device detail; a null or empty list gives null, and any further entries
     * are ignored by every caller in this class.
     */
    private fun getFirstDeviceDetail(data: SoldPlanCustomersData): DeviceDetail? {
        val list = data.deviceDetails
        return if (list.isNullOrEmpty()) null else list[0]
    }

    /**
     * Public counterpart of getFirstDeviceDetail for plan details; both the payment and the
     * activation bodies take all their plan values from this first entry only.
     */
    fun getFirstPlanDetail(data: SoldPlanCustomersData): PlanDetail? {
        val list = data.planDetails
        return if (list.isNullOrEmpty()) null else list[0]
    }

    /**
     * The tag getSoldPlanCustomersData must match the onSuccess branch, which casts the result to
     * SoldPlanCustomersData and passes it to a CancellationView.
     */
    fun fetchCustomersData(id: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        // The disposable is added to compositeDisposable so the base presenter can dispose of it
        // together with the others.
        compositeDisposable.add(ApiRequest.request("getSoldPlanCustomersData", alrelioRepository.getSoldPlanCustomersData(params), callback, this))
    }

    /**
     * On success the result is cast to a list of SoldPlanDocuments for a DocumentsView; on failure
     * the same view is switched to its empty state.
     */
    fun fetchDocuments(id: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        compositeDisposable.add(
            ApiRequest.request(
                "getSoldPlanDocumentsWithImages",
                alrelioRepository.getSoldPlanDocumentsWithImages(params),
                callback,
                this
            )
        )
    }

    /**
     * Returns an empty list when planDetail is null; otherwise it always adds name and mobile
     * rows, using "-" for missing values, and adds email, state and country rows only when full is
     * true.
     */
    fun buildConsumerFields(context: Context, planDetail: PlanDetail?, full: Boolean): ArrayList<DeviceDetailField> {
        val fields = ArrayList<DeviceDetailField>()
        if (planDetail != null) {
            var name = planDetail.firstName
            if (!planDetail.lastName.isNullOrEmpty()) {
                // The last name is appended with a space only when it is present; with no last
                // name the first name is used alone.
                name = planDetail.firstName + " " + planDetail.lastName
            }
            if (!name.isNullOrEmpty()) {
                fields.add(createLabelValueField(context.getString(R.string.consumer_name), name))
            } else {
                fields.add(createLabelValueField(context.getString(R.string.consumer_name), "-"))
            }
            // The mobile value is the session phone code, a hyphen and the stored number; for
            // example, code "44" and number "7000" give "44-7000".
            if (!planDetail.mobileNo.isNullOrEmpty()) {
                fields.add(
                    createLabelValueField(
                        context.getString(R.string.mobile),
                        UserSession.getPhoneCode() + "-" + planDetail.mobileNo
                    )
                )
            } else {
                fields.add(createLabelValueField(context.getString(R.string.mobile), "-"))
            }
            // In this branch only the email and state come from the plan detail; the country is
            // always the session's country name, whatever the plan holds.
            if (full) {
                val email = planDetail.emailID
                fields.add(createLabelValueField(context.getString(R.string.email), email ?: "-"))
                val state = planDetail.state
                fields.add(createLabelValueField(context.getString(R.string.state), state ?: "-"))
                val country = UserSession.getCountryName()
                fields.add(createLabelValueField(context.getString(R.string.country), country))
            }
        }
        return fields
    }

    /**
     * Sends only the sold plan ID. The success text travels in the extra map, and onSuccess reads
     * it back under the Message key to show on a CancellationView.
     */
    fun removeBillingDetails(id: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        val extra = HashMap<String, Any?>()
        extra["Message"] = context.getString(R.string.billing_details_remove_success)
        compositeDisposable.add(ApiRequest.execute("removeBillingDetails", alrelioRepository.removeBillingDetails(params), callback, this, extra))
    }

    /**
     * Builds the payment body from the first plan detail and first device product. Plan keys are
     * added only when a plan detail exists, and product keys only when the first device has a
     * product, so a SoldPlanCustomersData with neither gives a body holding just
     * CheckForPaymentOnActivation.
     */
    fun buildPlanPaymentParams(data: SoldPlanCustomersData): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()
        val planDetail = getFirstPlanDetail(data)
        if (planDetail != null) {
            body["SoldPlanID"] = planDetail.soldPlanID
            // The plan's current status is sent unchanged here, whereas buildPlanActivationParams
            // always sends 1.
            body["Status"] = planDetail.status
            body["DeviceDateOfPurchase"] = planDetail.dateOfPurchase
            body["CountryCode"] = UserSession.getCurrentCountryCode(false, context)
            body["StateCode"] = planDetail.stateCode
            body["ExternalPlanCode"] = planDetail.externalPlanCode
            body["UserID"] = UserSession.getUserId()
            body["EmailID"] = planDetail.emailID
            body["MobileNo"] = planDetail.mobileNo
            body["FirstName"] = planDetail.firstName
            body["CurrencyID"] = planDetail.currencyID
            body["CurrencyCode"] = planDetail.currencyCode
            body["PlanID"] = planDetail.planID
            body["PlanPriceID"] = planDetail.planPriceID
            // AmountPaid and TotalAmount both carry the plan amount, so the two values in the body
            // are always equal.
            body["AmountPaid"] = planDetail.planAmount
            body["TotalAmount"] = planDetail.planAmount
            body["PlanValidity"] = planDetail.planValidity
            body["PlanName"] = planDetail.planName
            // The selected service location is read from Hawk storage under
            // SelectedServiceLocation on each call; when none is stored, both partner keys are
            // left out of the body.
            val sl = Hawk.get<ServiceLocation?>("SelectedServiceLocation")
            if (sl != null) {
                // A stored location with a null service location ID sends 0, and one with a null
                // partner ID sends -1.
                body["PartnerServiceLocationID"] = sl.partnerServiceLocationID ?: 0
                body["PartnerID"] = sl.partnerID ?: -1
            }
        }
        // This key sits outside the plan check, so it is sent even when there is no plan detail.
        body["CheckForPaymentOnActivation"] = true
        val devDetail = getFirstDeviceDetail(data)
        val product = devDetail?.product
        if (product != null) {
            body["ProductID"] = product.productID
            body["BrandID"] = product.brandID
            body["ProductSubCategoryID"] = product.productSubCategoryID
            body["ProductName"] = product.productName
        }
        return body
    }

    /**
     * Builds the same plan and product keys as buildPlanPaymentParams, with three differences:
     * Status is fixed at 1, an applied discount offer adds its own keys, and SerialNo is added
     * with the product keys. CheckForPaymentOnActivation is not sent.
     */
    fun buildPlanActivationParams(data: SoldPlanCustomersData): HashMap<String, Any?> {
        val body = HashMap<String, Any?>()
        val planDetail = getFirstPlanDetail(data)
        if (planDetail != null) {
            body["SoldPlanID"] = planDetail.soldPlanID
            body["Status"] = 1
            body["DeviceDateOfPurchase"] = planDetail.dateOfPurchase
            body["CountryCode"] = UserSession.getCurrentCountryCode(false, context)
            body["StateCode"] = planDetail.stateCode
            body["ExternalPlanCode"] = planDetail.externalPlanCode
            body["UserID"] = UserSession.getUserId()
            body["EmailID"] = planDetail.emailID
            body["MobileNo"] = planDetail.mobileNo
            body["FirstName"] = planDetail.firstName
            body["CurrencyID"] = planDetail.currencyID
            body["CurrencyCode"] = planDetail.currencyCode
            body["PlanID"] = planDetail.planID
            body["PlanPriceID"] = planDetail.planPriceID
            body["AmountPaid"] = planDetail.planAmount
            body["TotalAmount"] = planDetail.planAmount
            body["PlanValidity"] = planDetail.planValidity
            body["PlanName"] = planDetail.planName
            val sl = Hawk.get<ServiceLocation?>("SelectedServiceLocation")
            if (sl != null) {
                body["PartnerServiceLocationID"] = sl.partnerServiceLocationID ?: 0
                body["PartnerID"] = sl.partnerID ?: -1
            }
            // The discount keys are added only inside the plan-detail branch, so an offer without
            // a plan detail sends nothing.
            val offer = data.appliedDiscountOffer
            if (offer != null) {
                body["PlanDiscountConfigurationID"] = offer.planDiscountConfigurationID
                // skipMarginCalculation is sent as true whenever an applied offer is present.
                body["skipMarginCalculation"] = true
                // hasConcession is left out, not sent as null, when the offer does not carry it.
                if (offer.hasConcession != null) {
                    body["hasConcession"] = offer.hasConcession
                }
            }
        }
        val devDetail = getFirstDeviceDetail(data)
        val product = devDetail?.product
        if (product != null) {
            body["ProductID"] = product.productID
            body["BrandID"] = product.brandID
            body["ProductSubCategoryID"] = product.productSubCategoryID
            body["ProductName"] = product.productName
            // devDetail is non-null here because product was read from it, so SerialNo is the
            // first device's productUniqueID, which may itself be null.
            body["SerialNo"] = devDetail?.productUniqueID
        }
        return body
    }

    /**
     * Reads the first plan and device details, or null: a null data, or null or empty lists,
     * gives a map whose values are all null.
     */
    private fun buildPurchaseEventParams(data: SoldPlanCustomersData?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val planDetail = data?.planDetails?.firstOrNull()
        params["plan_name"] = planDetail?.planName
        params["plan_validity"] = planDetail?.planValidity
        params["brand"] = data?.deviceDetails?.firstOrNull()?.brand?.brandName
        params["plan_purchase_date"] = planDetail?.dateOfPurchase
        params["consumer_mobile_number"] = planDetail?.consumerID
        params["consumer_name"] = planDetail?.consumerID
        params["consumer_email"] = planDetail?.consumerID
        params["imei_serial"] = planDetail?.quanoLioID
        return params
    }

    /**
     * Adds the sold plan ID and offline plan ID from the server response to the purchase map; a
     * null response body leaves both values null, and the event is logged anyway.
     */
    fun trackPlanPurchased(responseBody: HashMap<String, Any?>?, data: SoldPlanCustomersData?) {
        val params = buildPurchaseEventParams(data)
        params["sold_plan_id"] = responseBody?.get("SoldPlanID")
        params["offline_plan_id"] = responseBody?.get("OfflinePlanID")
        analyticsManager.logEvent("plan_sales_plan_purchased", params)
    }

    /**
     * Uses the same purchase map as the success event, plus the caller's reason text, so the two
     * events carry the same plan fields.
     */
    fun trackPurchaseFailed(data: SoldPlanCustomersData?, reason: String) {
        val params = buildPurchaseEventParams(data)
        params["reason"] = reason
        analyticsManager.logEvent("plan_sales_plan_purchased_failed", params)
    }

    /**
     * Activation success and failure send the same map from buildActivationEventParams; only the
     * event name differs.
     */
    fun trackPlanActivated(data: SoldPlanCustomersData?) {
        analyticsManager.logEvent("plan_sales_plan_activated", buildActivationEventParams(data))
    }

    fun trackActivationFailed(data: SoldPlanCustomersData?) {
        analyticsManager.logEvent("plan_sales_plan_activated_failed", buildActivationEventParams(data))
    }

    /**
     * Like buildPurchaseEventParams, this reads the first plan detail, or null.
     */
    private fun buildActivationEventParams(data: SoldPlanCustomersData?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val planDetail = data?.planDetails?.firstOrNull()
        params["plan_name"] = planDetail?.planName
        params["plan_purchase_date"] = planDetail?.dateOfPurchase
        params["activation_gateway"] = planDetail?.planActivationCode
        params["sold_plan_id"] = planDetail?.soldPlanID
        params["user_name"] = planDetail?.consumerID
        params["mobile_no"] = planDetail?.consumerID
        params["imei_serial"] = planDetail?.consumerID
        return params
    }

    /**
     * Builds three field lists (contract, coverage and product) and hands them to the view in one
     * call. A null list or a null entry adds nothing to its section. The view is cast to
     * DetailFieldsView with !!, so a null view or a view of another type throws at the end.
     */
    fun buildContractDetailFields(data: SoldPlanCustomersData) {
        // Contract rows are built for every non-null plan detail in order, so several plan details
        // give repeated groups of rows in one list.
        val contractFields = ArrayList<DeviceDetailField>()
        val planDetails = data.planDetails
        if (planDetails != null) {
            for (planDetail in planDetails) {
                planDetail?.let {
                    // Most contract values fall back to "-" when null, so each group has a fixed
                    // set of rows before the optional cancellation rows.
                    val planCode = planDetail.soldPlanCode ?: "-"
                    contractFields.add(createLabelValueField(context.getString(R.string.contract_id), planCode))
                    val expReferenceId = planDetail.externalReferenceID ?: "-"
                    contractFields.add(
                        createLabelValueField(
                            context.getString(R.string.external_ref_id), expReferenceId
                        )
                    )
                    val orderId = planDetail.orderID
                    if (orderId.isNullOrEmpty()) {
                        contractFields.add(createLabelValueField(context.getString(R.string.order_id), "-"))
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.order_id),
                                orderId
                            )
                        )
                    }
                    val plan = planDetail.planCode ?: "-"
                    contractFields.add(createLabelValueField(context.getString(R.string.plan_code), plan))
                    val paymentFrequency = planDetail.paymentFrequencyDisplay ?: "-"
                    contractFields.add(
                        createLabelValueField(
                            context.getString(R.string.payment_frequency),
                            paymentFrequency
                        )
                    )
                    // Only an explicit true shows the validity value; false and null both show the
                    // broken_plan text.
                    if (planDetail.isFixedTerm == true) {
                        val planValidity = planDetail.planValidity ?: "-"
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.plan_validity),
                                planValidity
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.plan_validity),
                                context.getString(R.string.broken_plan)
                            )
                        )
                    }
                    val source = planDetail.source ?: "-"
                    contractFields.add(
                        createLabelValueField(
                            context.getString(R.string.plan_source),
                            source
                        )
                    )
                    // The location is read from Hawk once per plan detail, and its toString is
                    // shown, so every plan detail in the list shows the same selected location.
                    val serviceLocation =
                        Hawk.get<ServiceLocation?>("SelectedServiceLocation")
                    if (serviceLocation == null) {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(
                                    R.string.service_location
                                ), "-"
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.service_location),
                                serviceLocation.toString()
                            )
                        )
                    }
                    // A null cooling period is treated as 0, and 0 is shown as "-"; any other
                    // number is shown as plain digits.
                    val coolingPeriod = planDetail.coolingPeriod ?: 0
                    if (coolingPeriod == 0) {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.cooling_period),
                                "-"
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.cooling_period),
                                coolingPeriod.toString()
                            )
                        )
                    }
                    val pop = planDetail.dateOfPurchase ?: "-"
                    // An empty value or any value containing a hyphen, the "-" placeholder among
                    // them, is shown unchanged. Only a value without a hyphen is passed to
                    // DateUtils.formatDate with the yyyy-MM-dd input pattern and dd-MM-yyyy
                    // output. The same rule is repeated for the activation, created, initiation
                    // and cancellation dates below.
                    if (pop.isEmpty() || pop.contains("-", false)) {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.purchase_date),
                                pop
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.purchase_date),
                                DateUtils.formatDate(pop, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }
                    val doa = planDetail.dateOfActivation ?: "-"
                    if (doa.isEmpty() || doa.contains("-", false)) {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.activation_date),
                                doa
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.activation_date),
                                DateUtils.formatDate(doa, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }
                    val createdDate = planDetail.createdDate ?: "-"
                    if (createdDate.isEmpty() || createdDate.contains("-", false)) {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.created_date),
                                createdDate
                            )
                        )
                    } else {
                        contractFields.add(
                            createLabelValueField(
                                context.getString(R.string.created_date),
                                DateUtils.formatDate(createdDate, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }
                    // Cancellation details only for the listed statuses (or 1) that carry a cancel reason
                    val status = planDetail.status
                    if (status != null) {
                        // Status is matched as an Int. Any status outside the
                        // listed set and 1 adds no cancellation rows.
                        when (status) {
                            in AppConstants.CANCELLATION_DETAIL_STATUSES, 1 -> {
                                // With no cancel reason this returns from the let block for the
                                // current plan detail, so none of the cancellation rows are added;
                                // the loop still goes on to the next plan detail.
                                if (planDetail.cancelReason == null) return@let
                                val initiationDate = planDetail.cancellationInitiationDate ?: "-"
                                if (initiationDate.isEmpty() || initiationDate.contains("-", false)) {
                                    contractFields.add(
                                        createLabelValueField(
                                            context.getString(R.string.cancellation_initiation_date),
                                            initiationDate
                                        )
                                    )
                                } else {
                                    contractFields.add(
                                        createLabelValueField(
                                            context.getString(R.string.cancellation_initiation_date),
                                            DateUtils.formatDate(initiationDate, "yyyy-MM-dd", "dd-MM-yyyy", context)
                                        )
                                    )
                                }
                                // Only the plan cancellation date row depends on
                                // PlanFieldBuilder.isCancellationDateValid; the initiation date
                                // and reason rows are added whenever the status and cancel reason
                                // checks pass.
                                if (PlanFieldBuilder.isCancellationDateValid(planDetail, context)) {
                                    val cancellationDate = planDetail.planCancellationDate ?: "-"
                                    if (cancellationDate.isEmpty() || cancellationDate.contains("-", false)) {
                                        contractFields.add(
                                            createLabelValueField(
                                                context.getString(R.string.plan_cancellation_date),
                                                cancellationDate
                                            )
                                        )
                                    } else {
                                        contractFields.add(
                                            createLabelValueField(
                                                context.getString(R.string.plan_cancellation_date),
                                                DateUtils.formatDate(cancellationDate, "yyyy-MM-dd", "dd-MM-yyyy", context)
                                            )
                                        )
                                    }
                                }
                                // The reason row shows the description text, not the cancel reason
                                // checked above, and falls back to "-".
                                val reason = planDetail.cancellationReasonDescription ?: "-"
                                contractFields.add(
                                    createLabelValueField(
                                        context.getString(R.string.cancellation_reason),
                                        reason
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // One group of coverage rows is added for each non-null coverage, with a divider between
        // groups.
        val coverageFields = ArrayList<DeviceDetailField>()
        val soldPlanCoverages = data.soldPlanCoverages
        if (soldPlanCoverages != null) {
            for (coverage in soldPlanCoverages) {
                coverage?.let {
                    val displayText = coverage.displayText
                    // A non-empty display text becomes a heading row with an empty value; a null
                    // or empty text adds no heading, but the date and count rows that follow are
                    // still added.
                    if (displayText != null && displayText.isNotEmpty()) {
                        coverageFields.add(
                            createLabelValueField(
                                coverage.displayText,
                                ""
                            )
                        )
                    }
                    val startDate = coverage.validityStartDate
                    // Coverage dates use a different rule from the contract dates: only null or
                    // empty gives "-", and any other value, hyphens included, goes through
                    // DateUtils.formatDate from yyyy-MM-dd to dd-MM-yyyy.
                    if (startDate.isNullOrEmpty()) {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.coverage_start_date),
                                "-"
                            )
                        )
                    } else {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.coverage_start_date),
                                DateUtils.formatDate(startDate, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }
                    val claimAvailDate = coverage.claimAvailDate
                    if (claimAvailDate.isNullOrEmpty()) {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.claim_available_date),
                                "-"
                            )
                        )
                    } else {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.claim_available_date),
                                DateUtils.formatDate(
                                    claimAvailDate,
                                    "yyyy-MM-dd",
                                    "dd-MM-yyyy",
                                    context
                                )
                            )
                        )
                    }
                    val endDate = coverage.coverageEndDate
                    if (endDate.isNullOrEmpty()) {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.coverage_end_date),
                                "-"
                            )
                        )
                    } else {
                        coverageFields.add(
                            createLabelValueField(
                                context.getString(R.string.coverage_end_date),
                                DateUtils.formatDate(endDate, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }
                    // Counts are read as Int. Both 0 and null show "-", so "no repairs
                    // allowed" and "unknown" look the same; for example, 3.0 is shown as "3".
                    val maxClaimLimit = coverage.noOfRepairsAllowed?.let { if (it == 0) "-" else it.toString() }
                    coverageFields.add(
                        createLabelValueField(
                            context.getString(R.string.max_claim_limit), maxClaimLimit ?: "-"
                        )
                    )
                    val repairUsed =
                        coverage.noOfRepairsUsed?.let { if (it == 0) "-" else it.toString() }
                    coverageFields.add(
                        createLabelValueField(
                            context.getString(R.string.repair_used),
                            repairUsed ?: "-"
                        )
                    )
                    // Adds a thin divider after every coverage except the last; the comparison is
                    // by equality with the list's last element, checked once per entry.
                    if (coverage != soldPlanCoverages.last()) {
                        val divider = DeviceDetailField()
                        divider.field = "DividerThin"
                        divider.type = "DividerThin"
                        coverageFields.add(divider)
                    }
                }
            }
        }
        // Product rows are built for every non-null device detail, in list order, with no divider
        // between devices.
        val productFields = ArrayList<DeviceDetailField>()
        val deviceDetails = data.deviceDetails
        if (deviceDetails != null) {
            for (deviceDetail in deviceDetails) {
                deviceDetail?.let {
                    val identifier = deviceDetail.productUniqueID ?: "-"
                    productFields.add(
                        createLabelValueField(
                            context.getString(R.string.product_id),
                            identifier
                        )
                    )
                    val category = deviceDetail.productSubcategory?.productSubCategory ?: "-"
                    productFields.add(
                        createLabelValueField(
                            context.getString(R.string.product_category),
                            category
                        )
                    )

                    // Purchase dates here follow the same hyphen rule as the contract dates: empty
                    // or hyphenated values are shown as they are.
                    val purchaseValue = deviceDetail.dateOfPurchase ?: "-"
                    if (purchaseValue.isEmpty() || purchaseValue.contains("-", false)) {
                        productFields.add(
                            createLabelValueField(
                                context.getString(R.string.date_of_purchase),
                                purchaseValue
                            )
                        )
                    } else {
                        productFields.add(
                            createLabelValueField(
                                context.getString(R.string.date_of_purchase),
                                DateUtils.formatDate(purchaseValue, "yyyy-MM-dd", "dd-MM-yyyy", context)
                            )
                        )
                    }

                    // A null cost is treated as 0.0, and only amounts above zero are formatted
                    // with AppUtils.formatCurrency; zero or a negative cost shows "-".
                    val purchaseCost = deviceDetail.productPurchaseCost ?: 0.0
                    if (purchaseCost > 0.0) {
                        productFields.add(
                            createLabelValueField(
                                String.format("%s (%s)", context.getString(R.string.purchase_price), AppUtils.getDefaultCurrencySymbol().trim()),
                                AppUtils.formatCurrency(purchaseCost, "IN", true)
                            )
                        )
                    } else {
                        productFields.add(
                            createLabelValueField(
                                String.format("%s (%s)", context.getString(R.string.purchase_price), AppUtils.getDefaultCurrencySymbol().trim()),
                                "-"
                            )
                        )
                    }
                    val brand = deviceDetail.brand?.brandName ?: "-"
                    productFields.add(
                        createLabelValueField(
                            context.getString(R.string.brand),
                            brand
                        )
                    )
                    val modelNo = deviceDetail.modelNo ?: "-"
                    productFields.add(
                        createLabelValueField(
                            context.getString(R.string.model_no),
                            modelNo
                        )
                    )
                }
            }
        }

        (view as DetailFieldsView?)!!.showDetailFields(contractFields, coverageFields, productFields)
    }

    /**
     * Adds the plan code to the caller's map in place, then sends it; a null map gets no
     * SoldPlanCode and is passed on as null. The success text goes through the extra map and comes
     * back under Message in onSuccess.
     */
    fun updateContract(planCode: String?, updateParams: HashMap<String, Any?>?, successMsg: String) {
        view?.showProgress()
        updateParams?.put("SoldPlanCode", planCode)
        val extra = HashMap<String, Any?>()
        extra["Message"] = successMsg
        compositeDisposable.add(ApiRequest.execute("updateContract", alrelioRepository.updateContract(updateParams), callback, this, extra))
    }

    /**
     * Builds editable input fields for only the consumer keys listed in config.consumer, in a
     * fixed order of name, email and mobile whatever order the list uses. A null consumer list
     * gives an empty result, and each field is mandatory and shows its error below itself.
     */
    fun buildEditableFields(baseActivity: BaseActivity2, config: SoldPlanUpdateConfig, planDetail: PlanDetail?): ArrayList<DeviceDetailField> {
        val fields = ArrayList<DeviceDetailField>()
        when (val fieldList = config.consumer) {
            null -> {}
            else -> {
                // Only the first name is placed in the name field, even though the display rows
                // elsewhere join first and last names.
                if (fieldList.contains("Name")) {
                    val nameField = DeviceDetailField()
                    nameField.field = "Name"
                    nameField.displayText = baseActivity.getString(R.string.consumer_name)
                    nameField.type = "Text"
                    nameField.inputFilter = AppUtils.createModule()
                    nameField.validLength = createIndexArray(30)
                    nameField.value = planDetail?.firstName
                    nameField.isMandatory = true
                    nameField.isEditable = true
                    nameField.showErrorMsgBelowField = true
                    nameField.validationErrorMsg = baseActivity.getString(R.string.consumer_name_invalid_msg)
                    fields.add(nameField)
                }
            }
        }
        when (val fieldList = config.consumer) {
            null -> {}
            else -> {
                if (fieldList.contains("EmailID")) {
                    val emailField = DeviceDetailField()
                    emailField.field = "EmailID"
                    emailField.displayText = baseActivity.getString(R.string.email_id)
                    emailField.type = "Text"
                    // The email field is checked against the Android Patterns.EMAIL_ADDRESS
                    // expression, with a length limit from createIndexArray(50).
                    emailField.regex = Patterns.EMAIL_ADDRESS.pattern()
                    emailField.validLength = createIndexArray(50)
                    emailField.value = planDetail?.emailID
                    emailField.isMandatory = true
                    emailField.isEditable = true
                    emailField.showErrorMsgBelowField = true
                    emailField.validationErrorMsg = baseActivity.getString(R.string.email_id_validation_error_msg)
                    fields.add(emailField)
                }
            }
        }
        when (val fieldList = config.consumer) {
            null -> {}
            else -> {
                if (fieldList.contains("MobileNo")) {
                    val mobileField = DeviceDetailField()
                    mobileField.field = "MobileNo"
                    mobileField.displayText = baseActivity.getString(R.string.mobile)
                    mobileField.type = "Number"
                    // The phone code is shown as a prefix with a divider, so the field value holds
                    // only the stored mobile number without the code.
                    mobileField.prefixText = UserSession.getPhoneCode()
                    mobileField.isPrefixTextWithDivider = true
                    mobileField.validLength = getAllowedMobileLengths()
                    mobileField.value = planDetail?.mobileNo
                    mobileField.isMandatory = true
                    mobileField.isEditable = true
                    mobileField.showErrorMsgBelowField = true
                    mobileField.validationErrorMsg = baseActivity.getString(R.string.mobile_validation_error_msg)
                    fields.add(mobileField)
                }
            }
        }
        return fields
    }

    /**
     * Returns an empty list when the plan detail or its billing details are null. Otherwise it
     * always adds the GST and billing name rows, and adds the five address rows only when the flag
     * is true and an address is present.
     */
    fun buildBillingFields(context: Context, planDetail: PlanDetail?, billingAddressDetails: Boolean): java.util.ArrayList<DeviceDetailField> {
        val billingFields = ArrayList<DeviceDetailField>()
        if (planDetail != null && planDetail.billingDetails != null) {
            val billingDetails = planDetail.billingDetails
            // The !! cannot throw here, since billingDetails was checked for null in the condition
            // above.
            billingFields.add(createLabelValueField(context.getString(R.string.gst_no), billingDetails!!.customer_GSTIN ?: "-"))
            billingFields.add(createLabelValueField(context.getString(R.string.billing_name), billingDetails.firstName ?: "-"))
            if (billingAddressDetails) {
                val billingAddress = billingDetails.billingAddress
                if (billingAddress != null) {
                    billingFields.add(createLabelValueField(context.getString(R.string.billing_address_1), billingAddress.addressLine1 ?: "-"))
                    billingFields.add(createLabelValueField(context.getString(R.string.billing_address_2), billingAddress.addressLine2 ?: "-"))
                    billingFields.add(createLabelValueField(context.getString(R.string.city), billingAddress.city ?: "-"))
                    billingFields.add(createLabelValueField(context.getString(R.string.billing_state), billingAddress.state ?: "-"))
                    billingFields.add(createLabelValueField(context.getString(R.string.cpin_code), billingAddress.zipcode ?: "-"))
                }
            }
        }
        return billingFields
    }

    /**
     * Page number and page size go in a nested pagination map inside the body, not as top-level
     * keys.
     */
    fun fetchPaymentDetails(soldPlanId: Long, currentPage: Int, itemsPerPage: Int) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = soldPlanId
        val pagination = HashMap<String, Any?>()
        pagination["currentPage"] = currentPage
        pagination["itemsPerPage"] = itemsPerPage
        params["pagination"] = pagination
        // The getPaymentDetails branch of onSuccess hands the list to a PaymentDetailsView
        // together with the page size and page number from the response.
        compositeDisposable.add(ApiRequest.request("getPaymentDetails", alrelioRepository.getPaymentDetails(params), callback, this))
    }

    /**
     * ReasonCode is sent even when null. Success passes the option list to a CancellationView, and
     * failure shows the server message under the cancel contract title.
     */
    fun fetchCancellationOptions(id: Long, reasonCode: String?) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        params["ReasonCode"] = reasonCode
        compositeDisposable.add(ApiRequest.request("getCancellationOptions", alrelioRepository.getCancellationOptions(params), callback, this))
    }

    /**
     * Days left until claimValidity, counting from now. The millisecond difference is divided down
     * to whole days, which truncates toward zero, and then 1 is added. For example, 9.5 days
     * ahead gives 9 + 1 = 10, and a date 0.5 days in the past gives 0 + 1 = 1.
     */
    fun getRemainingClaimDays(soldPlanDetail: PlanDetail?, context: Context): Int {
        // The claim validity is parsed with the yyyy-MM-dd pattern and compared with the current
        // time, including the time of day.
        val claimValidityDate = DateUtils.parseDate(soldPlanDetail?.claimValidity, "yyyy-MM-dd", context)
        val todayCal = Calendar.getInstance()
        val today = todayCal.time
        return ((claimValidityDate.time - today.time) / 1000 / 60 / 60 / 24 + 1).toInt()
    }

    /**
     * The SoldPlanUpdateConfig returned here is what buildEditableFields reads its consumer field
     * keys from.
     */
    fun fetchUpdateConfig(id: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        compositeDisposable.add(ApiRequest.request("fetchSoldPlanUpdateConfig", alrelioRepository.fetchSoldPlanUpdateConfig(params), callback, this))
    }

    /**
     * On failure the eligibility branch passes null to showEligibility, so the view receives a
     * result on both success and failure.
     */
    fun checkCancelEligibility(id: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        compositeDisposable.add(ApiRequest.request("check_cancel_eligibility", alrelioRepository.checkCancellationEligibility(params), callback, this))
    }

    /**
     * Uses the same body as requestRefundCalculation, so a refund preview and the actual
     * cancellation are requested with identical parameters.
     */
    fun cancelOrder(id: Long, reasonCode: String?, cancellationOption: String?) {
        view?.showProgress()
        val params = buildCancelParams(id, reasonCode, cancellationOption)
        compositeDisposable.add(ApiRequest.request("cancel_order", alrelioRepository.cancelPlanOrder(params), callback, this))
    }

    /**
     * The result is cast to CalculateRefund and passed to a CancellationView's showRefund.
     */
    fun requestRefundCalculation(id: Long, reasonCode: String?, cancellationOption: String?) {
        view?.showProgress()
        val params = buildCancelParams(id, reasonCode, cancellationOption)
        compositeDisposable.add(ApiRequest.request("calculateRefund", alrelioRepository.calculateRefund(params), callback, this))
    }

    /**
     * Shared by cancelOrder and requestRefundCalculation; ReasonCode is always present in the
     * body, even when null.
     */
    private fun buildCancelParams(id: Long, reasonCode: String?, cancellationOption: String?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["SoldPlanID"] = id
        params["ReasonCode"] = reasonCode
        // A null or empty option leaves the CancellationOption key out of the body altogether.
        if (!cancellationOption.isNullOrEmpty()) {
            params["CancellationOption"] = cancellationOption
        }
        return params
    }

    /**
     * Hides progress, then branches on the tag that the request method passed to ApiRequest. Each
     * branch casts the view to the interface that screen must implement, and a view of another
     * type throws ClassCastException. Unknown tags are ignored.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "getSoldPlanCustomersData" -> {
                // This data cast has a nullable target, so a null response passes null to the view
                // instead of throwing; most branches below follow the same pattern.
                val customersData = response?.data as SoldPlanCustomersData?
                (view as CancellationView).showCustomersData(customersData)
            }

            "getSoldPlanDocumentsWithImages" -> {
                val documents = response?.data as List<SoldPlanDocuments?>?
                (view as DocumentsView).showDocuments(documents)
            }

            "removeBillingDetails", "updateContract" -> {
                // The non-null String cast throws if requestParams has no Message entry;
                // removeBillingDetails and updateContract each put one into the extra map they
                // send.
                val successMsg = requestParams?.get("Message") as String
                (view as CancellationView).showMessage(successMsg)
            }

            "fetchSoldPlanUpdateConfig" -> {
                val updateData = response?.data as SoldPlanUpdateConfig?
                (view as CancellationView).showUpdateConfig(updateData)
            }

            "cancel_order" -> {
                // The server message is shown only when present; a successful cancel with no msg
                // only hides progress.
                response?.msg?.let { (view as CancellationView).showMessage(it) }
            }

            "calculateRefund" -> {
                val refundData = response?.data as CalculateRefund?
                (view as CancellationView).showRefund(refundData)
            }

            "getPaymentDetails" -> {
                // Unlike the other branches this cast is to a non-null type, so a null response or
                // null data throws. Missing pagination falls back to 30 items per page and page 1.
                val paymentDetailsData = response?.data as PaymentDetailsList
                (view as PaymentDetailsView).showPaymentDetails(paymentDetailsData.paymentDetails,
                    paymentDetailsData.pagination?.itemsPerPage ?: 30,
                    paymentDetailsData.pagination?.pageNo ?: 1)
            }

            "getCancellationOptions" -> {
                val cancellationOptionsList = response?.data as List<CancellationOption?>?
                (view as CancellationView).showCancellationOptions(cancellationOptionsList)
            }

            "check_cancel_eligibility" -> {
                val planCancellationEligibility = response?.data as CancellationEligibility?
                (view as CancellationView).showEligibility(planCancellationEligibility)
            }

            else -> {}
        }
    }

    /**
     * A success response that carries no data is handled exactly like a failure for the same tag.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        onFailure(callTag, response, requestParams)
    }

    /**
     * Cancel and cancellation-option failures show the server message under the cancel contract
     * title, and billing removal or contract update failures show it with an empty title; for
     * these tags nothing is shown when msg is null. A document failure switches that screen to its
     * empty state, an eligibility failure passes null, and every other tag goes to handleFailure.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "cancel_order", "getCancellationOptions" -> response?.msg?.let { (view as CancellationView).showTitledMessage(context.getString(R.string.cancel_contract), it) }

            "removeBillingDetails", "updateContract" -> response?.msg?.let { (view as CancellationView).showTitledMessage("", it) }

            "getSoldPlanDocumentsWithImages" -> (view as DocumentsView).showEmptyState(true)
            "check_cancel_eligibility" -> (view as CancellationView).showEligibility(null)
            else -> handleFailure(response)
        }
    }

    /**
     * Runs the base onError first, then hides progress and calls handleFailure with no response,
     * whatever the tag, so tag-specific failure handling in onFailure does not apply to thrown
     * errors.
     */
    override fun onError(callTag: String, e: Throwable?, extras: HashMap<String, Any?>?) {
        super.onError(callTag, e, extras)
        view?.hideProgress()
        handleFailure(null)
    }
}
