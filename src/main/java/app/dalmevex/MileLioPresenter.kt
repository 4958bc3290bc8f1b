/*
 * Presenter for a plan-sales screen that takes a device data map and a MileLioDetails object and
 * turns them into three kinds of output: analytics payloads, grouped display rows for the view,
 * and a plan activation request. The view passed in is cast once to MileLioView, and every UI call
 * goes through that nullable reference. Two private builders assemble the payment and activation
 * payloads that the track methods log. activateDevicePlan shows progress and sends a request
 * tagged "addDeviceAndActivatePlan". The overridden onSuccess, onFailure and onError then hide
 * progress and route by that tag to the view and to the base failure handling.
 */
package app.dalmevex

import android.content.Context
import analytics.AnalyticsManager
import base.BaseView2
import app.prefs.AlrelioPreferences
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DateUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.TaxArray
import com.alrelio.threesixty.data.models.getDisplayAddress
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.text.SimpleDateFormat

class MileLioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    alrelioPref : AlrelioPreferences,
    analyticsManager: AnalyticsManager
) : BaseMileLioPresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager){

    private val alrelioPrefs = alrelioPref
    /**
     * Nullable so every view call is written with ?.; init sets it from the constructor view.
     */
    private var mileLioView: MileLioView? = null

    init {
        // Throws ClassCastException at construction if the passed view does not implement
        // MileLioView.
        mileLioView = baseView as MileLioView
    }

    /**
     * Logs the review event with only the shared payment payload.
     */
    fun trackPurchaseReviewed(deviceDataMap: HashMap<String, Any>?,
                              salesDetails: MileLioDetails?) {
        val payload = buildPaymentParams(deviceDataMap,salesDetails)
        analyticsManager.logEvent("plan_sales_purchase_reviewed", payload)
    }

    fun trackPaymentInitiated(deviceDataMap: HashMap<String, Any>?,
                              salesDetails: MileLioDetails?,
                              paymentGateway: String) {
        val payload = buildPaymentParams(deviceDataMap, salesDetails)
        // The gateway is added on top of the shared payload, so it overwrites nothing that
        // buildPaymentParams sets.
        payload["payment_gateway"] = paymentGateway
        analyticsManager.logEvent("plan_sales_payment_initiated", payload)
    }

    fun trackPlanPurchased(deviceDataMap: HashMap<String, Any>?,
                           salesDetails: MileLioDetails?) {
        val payload = buildPaymentParams(deviceDataMap, salesDetails)
        // Read straight from the map; a missing key stores a null value in the payload rather than
        // leaving the key out.
        payload["sold_plan_id"] = deviceDataMap?.get("SoldPlanID")
        payload["offline_plan_id"] = deviceDataMap?.get("OfflinePlanID")
        analyticsManager.logEvent("plan_sales_plan_purchased", payload)
    }

    fun trackPlanPurchaseFailed(deviceDataMap: HashMap<String, Any>?,
                                salesDetails: MileLioDetails?,
                                reason: String) {
        val payload = buildPaymentParams(deviceDataMap, salesDetails)
        // The caller's failure reason travels with the same plan, brand and consumer fields as the
        // success event.
        payload["reason"] = reason
        analyticsManager.logEvent("plan_sales_plan_purchased_failed", payload)
    }

    fun trackPlanActivated(deviceDataMap: HashMap<String, Any>?,
                           salesDetails: MileLioDetails?) {
        // The activation events use the activation payload, which carries the code and sold plan
        // id instead of the brand and plan type.
        val payload = buildActivationParams(deviceDataMap, salesDetails)
        analyticsManager.logEvent("plan_sales_plan_activated", payload)
    }

    fun trackPlanActivationFailed(deviceDataMap: HashMap<String, Any>?,
                                  salesDetails: MileLioDetails?) {
        val payload = buildActivationParams(deviceDataMap, salesDetails)
        analyticsManager.logEvent("plan_sales_plan_activated_failed", payload)
    }

    /**
     * Builds a fresh nullable-valued map on each call. Plan, brand and date keys are always
     * present, possibly with null values. Consumer and IMEI keys are added only when their source
     * keys exist in the device map.
     */
    private fun buildPaymentParams(deviceDataMap: HashMap<String, Any>?,
                                   salesDetails: MileLioDetails?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val plan = salesDetails?.selectedPlan
        params["plan_name"] = plan?.displayName
        params["plan_type"] = plan?.planType
        params["plan_validity"] = plan?.planValidity
        params["brand"] = salesDetails?.brand?.brandName
        // The date from salesDetails wins only when it is non-empty. For example, planPurchaseDate
        // "" becomes null through ifEmpty and falls back to the map's DateOfPurchase, and a null
        // salesDetails falls back the same way.
        params["plan_purchase_date"] = salesDetails?.planPurchaseDate?.ifEmpty { null } ?: deviceDataMap?.get("DateOfPurchase")

        // All three consumer fields get the same ConsumerID string. A key present with a null
        // value yields "", while an absent key leaves the three fields out of the payload.
        if (deviceDataMap != null && deviceDataMap.containsKey("ConsumerID")) {
            val mobile = deviceDataMap["ConsumerID"]?.toString() ?: ""
            params["consumer_mobile_number"] = mobile
            params["consumer_name"] = mobile
            params["consumer_email"] = mobile
        }
        // Same presence rule as above: QuanoLioID mapped to null gives "", and an absent key omits
        // imei_serial.
        if (deviceDataMap != null && deviceDataMap.containsKey("QuanoLioID")) {
            params["imei_serial"] = deviceDataMap["QuanoLioID"]?.toString() ?: ""
        }

        return params
    }

    /**
     * Builds the activation payload on the same pattern as buildPaymentParams, using the same
     * purchase-date fallback and the same presence rules for ConsumerID and QuanoLioID.
     */
    private fun buildActivationParams(deviceDataMap: HashMap<String, Any>?,
                                      salesDetails: MileLioDetails?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        val plan = salesDetails?.selectedPlan
        params["plan_name"] = plan?.displayName
        params["plan_purchase_date"] = salesDetails?.planPurchaseDate?.ifEmpty { null } ?: deviceDataMap?.get("DateOfPurchase")
        // Holds the activation code string and becomes "" when the code is missing, so the lookup
        // below always receives a non-null string.
        params["activation_gateway"] = deviceDataMap?.get("ActivationCode")?.toString() ?: ""
        // Looks up the sold plan by the code just stored. When the code is "" or matches nothing,
        // the payload keeps a null sold_plan_id.
        params["sold_plan_id"] =
            salesDetails?.findSoldPlanByActivationCode(params["activation_gateway"].toString())?.soldPlanID
        if (deviceDataMap != null && deviceDataMap.containsKey("ConsumerID")) {
            val userId = deviceDataMap["ConsumerID"]?.toString() ?: ""
            params["user_name"] = userId
            params["mobile_no"] = userId
        }
        if (deviceDataMap != null && deviceDataMap.containsKey("QuanoLioID")) {
            params["imei_serial"] = deviceDataMap["QuanoLioID"]?.toString() ?: ""
        }

        return params
    }

    /**
     * Builds four ordered row lists (user, product, plan, billing) and hands them to the view in
     * one call. List order is the display order. Most rows are added only when their source value
     * is non-empty; the product name row below is added in either case.
     */
    fun loadDeviceDetails(context: Context,
                          deviceDataMap: HashMap<String, Any>?,
                          salesDetails: MileLioDetails?) {
        val userData: ArrayList<DeviceDetailField> = ArrayList<DeviceDetailField>()
        // making user data items
        var firstName = deviceDataMap?.get("FirstName")?.toString() ?: ""
        if (firstName.isNotEmpty()) {
            userData.add(createTextField(context.getString(R.string.first_name), firstName))
        }

        val userMobile = deviceDataMap?.get("MobileNo")?.toString() ?: ""
        if (userMobile.isNotEmpty()) {
            // The mobile number is prefixed with the session phone code; for example, code "91"
            // and number "9876543210" display as "91-9876543210".
            userData.add(createTextField(context.getString(R.string.mobile_number),
                "${UserSession.getPhoneCode()}-$userMobile"))
        }

        val email = deviceDataMap?.get("EmailID")?.toString() ?: ""
        if (email.isNotEmpty()) {
            userData.add(createTextField(context.getString(R.string.email_id), email))
        }

        // StateCode must be stored as an Int or be absent, because a value of another type throws
        // ClassCastException here. Absent and 0 both skip the state row.
        val stateCode = deviceDataMap?.get("StateCode") as Int? ?: 0
        if (stateCode != 0) {
            val stateList = salesDetails?.requiredPaymentParams?.stateList
            // getStateName returns "" when the code is not in the list or the list is null, so an
            // unknown code shows no row.
            val stateName = getStateName(stateCode, stateList)
            if (stateName.isNotEmpty()) {
                userData.add(createTextField(context.getString(R.string.state_title), stateName))
            }
        }

        val dob = deviceDataMap?.get("BirthDate")?.toString() ?: ""
        if (dob.isNotEmpty()) {
            // BirthDate is expected as a full timestamp with milliseconds and zone offset and is
            // shown as day-month-year.
            userData.add(createTextField(context.getString(R.string.dob),
                DateUtils.convertDateFormat(dob,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd-MM-yyyy",
                    context)))
        }

         // Only the eligible consumer address is shown here; when askSingleConsumerAddressField is
         // true the row shows just the pin code, otherwise the formatted full address.
         val address = salesDetails?.eligibleConsumerAddress
            if (address != null) {
                if (salesDetails?.askSingleConsumerAddressField == true) {
                    userData.add(createTextField(context.getString(R.string.pincode), address.pinCode))
                } else {
                    userData.add(createTextField(context.getString(R.string.address), getDisplayAddress(address)))
                }
            }

        val idType = deviceDataMap?.get("IdentityNumber")?.toString() ?: ""
        if (idType.isNotEmpty()) {
            userData.add(createTextField(context.getString(R.string.id_type), idType))
        }

        // making product data items
        val productData: ArrayList<DeviceDetailField> = ArrayList<DeviceDetailField>()
        // Prefers the SKU model under the product-name label. Otherwise it falls back to the map's
        // ProductName under the bill label, and that row is added even when ProductName is also
        // empty.
        var productName = salesDetails?.productSkuModel?.toString() ?: ""
        if (productName.isNotEmpty()) {
            productData.add(createTextField(context.getString(R.string.product_name), productName))
        } else {
            productName = deviceDataMap?.get("ProductName")?.toString() ?: ""
            productData.add(createTextField(context.getString(R.string.bill_product_name), productName))
        }

        // DeviceDateOfPurchase may come as a full timestamp or a plain date. The timestamp pattern
        // is tried first, and a value matching neither pattern adds no invoice-date row.
        val dateOfPurchase = deviceDataMap?.get("DeviceDateOfPurchase")?.toString() ?: ""
        if (dateOfPurchase.isNotEmpty()) {
            if (DateUtils.isDateInFormat(dateOfPurchase, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))) {
                productData.add(createTextField(context.getString(R.string.invoice_date),
                    DateUtils.formatIsoDateTime(dateOfPurchase, "dd-MM-yyyy", context)))
            } else if (DateUtils.isDateInFormat(dateOfPurchase, SimpleDateFormat("yyyy-MM-dd"))) {
                productData.add(createTextField(context.getString(R.string.invoice_date),
                    DateUtils.convertDateFormat(dateOfPurchase,
                        "yyyy-MM-dd",
                        "dd-MM-yyyy",
                        context)))
            }
        }

        // SerialNo takes priority over ProductUniqueID, so the fallback is read only when SerialNo
        // is empty.
        val productSerial = deviceDataMap?.get("SerialNo")?.toString() ?: ""
        if (productSerial.isNotEmpty()) {
            // The IMEI label is used only when isSubCategoryTwelve is true; otherwise the generic
            // IMEI/serial label is shown.
            val title = if (salesDetails?.isSubCategoryTwelve() == true)
                context.getString(R.string.imei1) else context.getString(R.string.imei_serial_number)
            productData.add(createTextField(title, productSerial))
        } else {
            val serial = deviceDataMap?.get("ProductUniqueID")?.toString() ?: ""
            if (serial.isNotEmpty()) {
                val title = if (salesDetails?.isSubCategoryTwelve() == true)
                    context.getString(R.string.imei1) else context.getString(R.string.imei_serial_number)
                productData.add(createTextField(title, serial))
            }
        }

        // A missing or zero price gives 0.0 and skips the row, so only positive costs are shown.
        // The currency code falls back to "" when absent.
        val productPrice = salesDetails?.validatedProduct?.productPurchaseCost ?: 0.0
        if (productPrice > 0.0) {
            productData.add(createTextField(context.getString(R.string.price),
                AppUtils.formatPrice(productPrice, deviceDataMap?.get("CurrencyCode")?.toString() ?: "")))
        }

        val productStorage = deviceDataMap?.get("StorageCapacity")?.toString() ?: ""
        if (productStorage.isNotEmpty()) {
            productData.add(createTextField(context.getString(R.string.storage), productStorage))
        }

        val productRam = deviceDataMap?.get("RAM")?.toString() ?: ""
        if (productRam.isNotEmpty()) {
            productData.add(createTextField(context.getString(R.string.ram), productRam))
        }

        val warrantyEndDate = deviceDataMap?.get("WarrantyEndDate")?.toString() ?: ""
        if (warrantyEndDate.isNotEmpty()) {
            // Uses the same timestamp-to-day-month-year conversion as the birth date.
            productData.add(createTextField(context.getString(R.string.warrenty_end_date),
                DateUtils.convertDateFormat(warrantyEndDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    "dd-MM-yyyy",
                    context)))
        }

        val externalDiagnosisId = deviceDataMap?.get("ExternalDiagnosisID")?.toString() ?: ""
        if (externalDiagnosisId.isNotEmpty()) {
            productData.add(createTextField(context.getString(R.string.diagnosis_id), externalDiagnosisId))
        }

        // making plan data items
        val planData: ArrayList<DeviceDetailField> = ArrayList<DeviceDetailField>()
        val planName = salesDetails?.selectedPlan?.displayName ?: ""
        if (planName.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.plan_name1), planName))
        }

        val planValidity = salesDetails?.selectedPlan?.planValidity ?: ""
        if (planValidity.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.plan_valid_for), planValidity))
        }

        val orderId = deviceDataMap?.get("OrderID")?.toString() ?: ""
        if (orderId.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.order_id_), orderId))
        }

        val promoterId = deviceDataMap?.get("PromoterID")?.toString() ?: ""
        if (promoterId.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.promoter_id), promoterId))
        }

        val planSerial = deviceDataMap?.get("ActivationCode")?.toString() ?: ""
        if (planSerial.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.activation_code), planSerial))
        }

        // DateOfPurchase is read here as a plain yyyy-MM-dd date. The same key is also the
        // fallback for plan_purchase_date in both analytics payloads.
        val activationDate = deviceDataMap?.get("DateOfPurchase")?.toString() ?: ""
        if (activationDate.isNotEmpty()) {
            planData.add(createTextField(context.getString(R.string.activation_date),
                DateUtils.convertDateFormat(activationDate,
                    "yyyy-MM-dd",
                    "dd-MM-yyyy",
                    context)))
        }

        // making billing address data items
        val billingData: ArrayList<DeviceDetailField> = ArrayList<DeviceDetailField>()
        // Billing rows exist only when a billing address is set, and each of its four rows is
        // skipped when its value is null or empty.
        val billingAddress = salesDetails?.billingConsumerAddress
                if (billingAddress != null) {
                    val entityType = billingAddress.entitytype ?: ""
                    if (entityType.isNotEmpty()) {
                        billingData.add(createTextField(context.getString(R.string.entity_type), entityType))
                    }

                    // The tax id comes from the first tax detail object only.
                    val taxId = billingAddress.taxDetailsFirstObject?.taxDetailValue ?: ""
                    if (taxId.isNotEmpty()) {
                        billingData.add(createTextField(context.getString(R.string.gstin_optional), taxId))
                    }

                    val billingName = billingAddress.billingname ?: ""
                    if (billingName.isNotEmpty()) {
                        billingData.add(createTextField(context.getString(R.string.bill_to_name), billingName))
                    }

                    val billingPin = billingAddress.pinCode ?: ""
                    if (billingPin.isNotEmpty()) {
                        billingData.add(createTextField(context.getString(R.string.pincode), billingPin))
                    }
                }

        // The view's parameters are named deviceData and userData, but here the first receives the
        // user rows and the last receives the billing rows.
        mileLioView?.showDeviceDetails(userData, productData, planData, billingData)
    }

    /**
     * Builds a display-only "Text" row marked multiline and mandatory; every detail row in
     * loadDeviceDetails is built this way.
     */
    private fun createTextField(title: String?, value: String?): DeviceDetailField {
        val field = DeviceDetailField()
        field.type = "Text"
        field.displayText = title
        field.value = value
        field.isNeedToDisplayMultiline = true
        field.isMandatory = true
        return field
    }

    /**
     * Builds a "LabelValue" row with the value on the same line and an end margin; the tax rows
     * use this style.
     */
    private fun createLabelValueField(title: String?, value: String?): DeviceDetailField {
        val field = DeviceDetailField()
        field.type = "LabelValue"
        field.displayText = title
        field.value = value
        field.isMandatory = true
        field.isShowValueVertical = false
        field.isMarginEnd = true
        return field
    }

    /**
     * The tag string must match the when branches in onSuccess and onFailure, or the result
     * reaches no activation handler. The progress shown here is hidden in each of those callbacks.
     */
    fun activateDevicePlan(params: HashMap<String, Any?>) {
        mileLioView?.showProgress()
        ApiRequest.request("addDeviceAndActivatePlan",
            alrelioRepository.addDeviceAndActivatePlan(params), schedulerProvider, this)
    }

    override fun onSuccess(callTag: String,
                           response: AlrelioResponse<*>?,
                           params: HashMap<String, Any>?) {
        // Progress is hidden before branching, so it is cleared even for tags this presenter does
        // not handle.
        mileLioView?.hideProgress()
        when(callTag) {
            "addDeviceAndActivatePlan" -> {
                // The analytics event name is passed as the view tag. Success for any other tag is
                // ignored after hiding progress.
                notifyActivationSuccess("plan_sales_plan_activated", response)
            }

        }
    }

    override fun onFailure(callTag: String,
                           response: AlrelioResponse<*>?,
                           params: HashMap<String, Any>?) {
        // Progress is hidden first. An activation failure notifies the view and then runs
        // handleFailure, while any other tag gets only handleFailure.
        mileLioView?.hideProgress()
        when(callTag) {
            "addDeviceAndActivatePlan" -> notifyActivationFailure("plan_sales_plan_activated_failed", response)
            else -> handleFailure(response)
        }
    }

    override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any>?) {
        // The base error handling runs before progress is hidden.
        super.onError(callTag, error, params)
        mileLioView?.hideProgress()
    }
    override fun onSuccessWithNullData(callTag: String,
                                       response: AlrelioResponse<*>?,
                                       params: HashMap<String, Any>?) {
        // A success with no data goes through the failure path, so an activation without data
        // reaches notifyActivationFailure.
        onFailure(callTag, response, params)
    }

    /**
     * response.data must be a HashMap or null, or the cast throws ClassCastException; its key and
     * value types are not checked at runtime. Both view calls receive the same map.
     */
    private fun notifyActivationSuccess(tag: String, response: AlrelioResponse<*>?) {
        mileLioView?.showPaymentSummary(tag,
            response?.data as HashMap<String, Any>?)
        mileLioView?.showPlanDetails(
            response?.data as HashMap<String, Any>?)
    }

    /**
     * The view sees the raw response under the event tag before the shared failure handling runs.
     */
    private fun notifyActivationFailure(tag: String, response: AlrelioResponse<*>?) {
        mileLioView?.handleResponse(tag, response)
        handleFailure(response)
    }

    /**
     * When exempt, produces a single "tax exempted" row and ignores data. Otherwise it adds one
     * row per non-null item, labelled by tax type with its amount formatted in currencyCode. An
     * empty list still sends an empty row list to the view.
     */
    fun loadTaxFields(context: Context,
                      data: List<TaxArray?>,
                      currencyCode: String?,
                      isTaxExempted: Boolean) {
        val taxData = ArrayList<DeviceDetailField>()
        if (isTaxExempted) {
            taxData.add(createLabelValueField(context.getString(R.string.tax_title),
                context.getString(R.string.tax_exempted_caps)))
        } else {
            for (taxItem in data) {
                if (taxItem != null) {
                    taxData.add(createLabelValueField(taxItem.taxType,
                        AppUtils.formatPrice(taxItem.amount,
                            currencyCode)))
                }
            }
        }

        mileLioView?.showTaxFields(taxData)
    }
}
