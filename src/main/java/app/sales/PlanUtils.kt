/*
 * Top-level helpers for the plan-sale flow: they turn plan eligibility lists and extra rules into
 * RequiredFields, then into DeviceDetailField form rows; they also fill captured values back into
 * rows, collect captured files into ProductDocument lists, and build the request map for a sale.
 * Field names are plain string keys shared across these steps, and several spellings are folded
 * into one, such as ProductUniqueID into imeiOrSerial. Billing helpers format EMI or upfront
 * amounts, add a discount offer when exactly one applies, and show a bottom sheet when a plan has
 * more than one billing config. The address and date-type helpers read country settings or enum
 * entries from UserSession and resources, so their results depend on the current session and
 * locale.
 */
@file:JvmName("SalesFieldUtilsKt")

package app.sales

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.AdapterBuilder
import adapter.BindingAdapter
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_HIGHER
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_MOBILE_LENGTH
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_LOWER
import app.binding.DialogFooterBinding
import app.binding.ItemSubscriptionBinding
import app.priveLix.BillingConfigItem
import app.di3.BaseActivity2
import app.di6.AppResourceIds
import app.features.AppFeature
import com.google.gson.internal.LinkedTreeMap as JsonMap
import app.offers.PlanOfferUtils
import app.prefs.AlrelioPreferences
import app.util.AppSettings as AppConfig
import app.util.AppUtils
import app.util.DateUtils
import app.util.FallbackValue
import app.util.UserSession
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AddressConfig
import com.alrelio.threesixty.data.models.AdvancePayDateType
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.BillingConfig
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.DateType
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.DocServiceParam
import com.alrelio.threesixty.data.models.DocServiceUploadDocType
import com.alrelio.threesixty.data.models.DocType
import com.alrelio.threesixty.data.models.EligibilityCheckFields
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.PlanDiscountOffers
import com.alrelio.threesixty.data.models.PlanDiscounts
import com.alrelio.threesixty.data.models.ProductDocument
import com.alrelio.threesixty.data.models.ProductSkuModel
import com.alrelio.threesixty.data.models.RequiredFields
import com.alrelio.threesixty.data.models.SoldPlan
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.insurance.welravik.PlanProduct
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Builds the label for a required field. An imeiOrSerial or ProductUniqueID field whose title is
 * present but blank gets an IMEI or serial label. ProductPurchaseCost gets the currency symbol
 * appended in brackets. All other fields, and IMEI fields with a null or non-blank title, use
 * getFieldDisplayName, with null turned into an empty string.
 */
fun getRequiredFieldDisplayText(
    fields: RequiredFields,
    details: MileLioDetails?,
    context: Context,
): String {
    if (fields.fieldName.equals(
            "imeiOrSerial", ignoreCase = true
        ) || fields.fieldName.equals(
            "ProductUniqueID", ignoreCase = true
        )
    ) {
        val fieldTitle = fields.title
        // A null title does not reach this branch and falls through to getFieldDisplayName. With
        // no details the label defaults to IMEI, because the elvis gives true.
        if (fieldTitle != null && fieldTitle.isEmpty()) {
            return getImeiLabel(details?.isSubCategoryTwelve() ?: true, context)
        }
    } else if (fields.fieldName.equals("ProductPurchaseCost", ignoreCase = true)) {
        // For example, a display name of "Purchase Cost" and a default symbol of " $ " give
        // "Purchase Cost($)", because the symbol is trimmed before it is wrapped in brackets.
        return (fields.getFieldDisplayName(context) + "(" + AppUtils.getDefaultCurrencySymbol()
            .trim() + ")")
    }
    return fields.getFieldDisplayName(context).orEmpty()
}

/**
 * Builds fixed RequiredFields entries from the plan's eligibility list for the given flow. Flow 1
 * reads superGroupEligibilityCheckFields, flow 10 reads planConfig.exceptionFlowEligibilityFields,
 * and any other flow or a missing list returns an empty list. The output order comes from this
 * code, not from the source list, and each field name is added at most once per call.
 */
fun collectRequiredFields(plan: Plan?, flow: Int): ArrayList<RequiredFields> {
    val requiredFieldList = ArrayList<RequiredFields>()

    val superRequiredFields = plan?.superGroupEligibilityCheckFields
    val exceptionFlowRequiredFields = plan?.planConfig?.exceptionFlowEligibilityFields

    // The flow value picks which plan list is read. A matching flow whose list is null falls
    // through both branches and returns an empty list.
    if (flow == 1 && superRequiredFields != null) {

        // Either spelling gives one imeiOrSerial entry, so a list that holds both names still
        // yields a single field. In the same way, DateOfPurchase and DeviceDateOfPurchase both
        // give DeviceDateOfPurchase.
        if ((
                superRequiredFields.indexOf("imeiOrSerial") > -1
                    ) || (
                superRequiredFields.indexOf("ProductUniqueID") > -1
                    )
        ) {
            requiredFieldList.add(
                RequiredFields(
                    "imeiOrSerial", optional = false
                )
            )
        }

        if ((
                superRequiredFields.indexOf("DateOfPurchase") > -1
                    ) || (
                superRequiredFields.indexOf("DeviceDateOfPurchase") > -1
                    )
        ) {
            requiredFieldList.add(
                RequiredFields(
                    "DeviceDateOfPurchase", optional = false
                )
            )
        }

        if (superRequiredFields.indexOf("RepairDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "RepairDate", optional = false
                )
            )
        }

        if (superRequiredFields.indexOf("WarrantyEndDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "WarrantyEndDate", optional = false
                )
            )
        }
        if (superRequiredFields.indexOf("BirthDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "BirthDate", optional = false
                )
            )
        }
    } else if (flow == 10 && exceptionFlowRequiredFields != null) {

        // This branch mirrors flow 1 and also checks PlanPurchaseDate and Remarks, which the flow
        // 1 branch never adds.
        if ((
                exceptionFlowRequiredFields.indexOf("imeiOrSerial") > -1
                    ) || (
                exceptionFlowRequiredFields.indexOf("ProductUniqueID") > -1
                    )
        ) {
            requiredFieldList.add(
                RequiredFields(
                    "imeiOrSerial", optional = false
                )
            )
        }

        if ((
                exceptionFlowRequiredFields.indexOf("DateOfPurchase") > -1
                    ) || (
                exceptionFlowRequiredFields.indexOf("DeviceDateOfPurchase") > -1
                    )
        ) {
            requiredFieldList.add(
                RequiredFields(
                    "DeviceDateOfPurchase", optional = false
                )
            )
        }

        if (exceptionFlowRequiredFields.indexOf("RepairDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "RepairDate", optional = false
                )
            )
        }
        if (exceptionFlowRequiredFields.indexOf("PlanPurchaseDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "PlanPurchaseDate", optional = false
                )
            )
        }
        // Remarks is the only entry built here with optional = true. Every other collected field
        // is mandatory.
        if (exceptionFlowRequiredFields.indexOf("Remarks") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "Remarks", optional = true
                )
            )
        }

        if (exceptionFlowRequiredFields.indexOf("WarrantyEndDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "WarrantyEndDate", optional = false
                )
            )
        }
        if (exceptionFlowRequiredFields.indexOf("BirthDate") > -1) {
            requiredFieldList.add(
                RequiredFields(
                    "BirthDate", optional = false
                )
            )
        }
    }

    // The result is a fresh list each call, and callers may merge extra fields into it with
    // mergeRequiredFields.
    return requiredFieldList
}

/**
 * Gathers captured attachments into upload documents. Each known key in capturedDataMap adds its
 * non-blank image files, tagged with that key as document type, in this order: DeviceImages,
 * DeviceInvoice, DeliveryNote, SignedTerms, DeviceImage. A video from details is appended last. A
 * null map still lets the video through.
 */
fun collectProductDocuments(
    capturedDataMap: HashMap<String, Any>?, details: MileLioDetails?,
): List<ProductDocument> {
    val docList: MutableList<ProductDocument> = ArrayList()
    if (capturedDataMap != null
        && capturedDataMap.containsKey("DeviceImages")
    ) {
        // The value under each key is cast to ArrayList<AttachFile>. A value of any other type
        // makes the cast throw ClassCastException, and so does a null value stored under a present
        // key.
        val attachList = capturedDataMap["DeviceImages"]
        docList.addAll(
            toImageDocuments(
                attachList as ArrayList<AttachFile>, "DeviceImages"
            )
        )
    }
    if (capturedDataMap != null
        && capturedDataMap.containsKey("DeviceInvoice")
    ) {
        val attachList = capturedDataMap["DeviceInvoice"]
        docList.addAll(
            toImageDocuments(
                attachList as ArrayList<AttachFile>, "DeviceInvoice"
            )
        )
    }
    if (capturedDataMap != null
        && capturedDataMap.containsKey("DeliveryNote")
    ) {
        val attachList = capturedDataMap["DeliveryNote"]
        docList.addAll(
            toImageDocuments(
                attachList as ArrayList<AttachFile>, "DeliveryNote"
            )
        )
    }
    if (capturedDataMap != null
        && capturedDataMap.containsKey("SignedTerms")
    ) {
        val attachList = capturedDataMap["SignedTerms"]
        docList.addAll(
            toImageDocuments(
                attachList as ArrayList<AttachFile>, "SignedTerms"
            )
        )
    }
    if (capturedDataMap != null
        && capturedDataMap.containsKey("DeviceImage")
    ) {
        val attachList = capturedDataMap["DeviceImage"]
        docList.addAll(
            toImageDocuments(
                attachList as ArrayList<AttachFile>, "DeviceImage"
            )
        )
    }
    // At most one video document is added, typed as video and tagged DeviceVideo, whatever its own
    // type field holds.
    val videoVerification = details?.videoVerification
    if (videoVerification != null) {
        docList.add(
            ProductDocument(
                DocType.TYPE_VIDEO.type,
                videoVerification.type,
                videoVerification.filePath,
                videoVerification.fileName,
                "DeviceVideo",
            )
        )
    }
    return docList
}

/**
 * Maps raw field names to RequiredFields and ignores every name other than the four listed. Each
 * matching name adds its own entry, so a list that holds both ProductUniqueID and imeiOrSerial
 * yields two imeiOrSerial entries. A null list gives an empty result.
 */
fun buildRequiredFieldsFromNames(requiredFieldNameList: List<String?>?): ArrayList<RequiredFields> {
    val fieldList = ArrayList<RequiredFields>()
    if (requiredFieldNameList != null) {
        for (name in requiredFieldNameList) {
            when (name) {
                "ProductUniqueID", "imeiOrSerial" -> {
                    fieldList.add(
                        RequiredFields(
                            "imeiOrSerial", optional = false
                        )
                    )
                }

                "DateOfPurchase", "DeviceDateOfPurchase" -> {
                    // Here the purchase date aliases become ProductPurchaseDate, whereas
                    // collectRequiredFields maps the same names to DeviceDateOfPurchase. Both
                    // names are handled as date rows in buildDeviceDetailField.
                    fieldList.add(
                        RequiredFields(
                            "ProductPurchaseDate", optional = false
                        )
                    )
                }
            }
        }
    }
    return fieldList
}

/**
 * Looks up the country address config for each address-type name, in input order, and skips every
 * other name. An entry is null when the current country has no config with that key. Repeated
 * names give repeated entries.
 */
fun buildAddressConfigs(superGrpFields: List<String?>): ArrayList<AddressConfig?> {
    val result = ArrayList<AddressConfig?>()
    for (field in superGrpFields) {
        when (field) {
            "City",
            "State",
            "Address",
            "PinCode",
            "Zipcode",
                -> result.add(findAddressConfigByKey(field))
        }
    }
    return result
}

/**
 * Returns the first option whose gateway name matches, ignoring case, and that is flagged as
 * online. Null entries never match, because a null gatewayName compared with a non-null name is
 * false. Returns null when the list is null or nothing qualifies.
 */
fun findOnlinePaymentOption(
    paymentOptions: List<PaymentOptions?>?,
    gatewayName: String,
): PaymentOptions? {
    var onlinePaymentOption: PaymentOptions? = null
    if (paymentOptions != null) {
        for (paymentOption in paymentOptions) {
            if (paymentOption?.gatewayName.equals(gatewayName, ignoreCase = true)) {
                // isOnlinePayment must be non-null on a matching option, or the !! throws
                // NullPointerException. A matching but offline option is skipped and the search
                // goes on.
                if (paymentOption?.isOnlinePayment!!) {
                    onlinePaymentOption = paymentOption
                    break
                }
            }
        }
    }
    return onlinePaymentOption
}

/**
 * Adds fields needed beyond the plan's own list: a mandatory ActivationCode when isPendingSoldPlan
 * holds, and an optional GSTNumber when the session feature list carries the GST plan-sales code.
 * Both, one or neither can be returned.
 */
private fun getExtraRequiredFields(details: MileLioDetails?): ArrayList<RequiredFields> {
    val fieldList = ArrayList<RequiredFields>()

    if (isPendingSoldPlan(details)) {
        fieldList.add(
            RequiredFields(
                "ActivationCode", optional = false
            )
        )
    }
    if (UserSession.getFeatureList().contains(AppFeature.GST_PLAN_SALES.code)) {
        fieldList.add(RequiredFields("GSTNumber", optional = true))
    }
    return fieldList
}

/**
 * Builds the request map for a plan sale. Product data comes from validatedProduct when present,
 * or else from product and brand. Plan price and plan identity follow. Activation, renewal and
 * phone settings come next, and productSkuModel is applied last. Later puts overwrite earlier ones
 * under the same key, so this order decides which source wins for ModelNo, ProductID, BrandID,
 * ProductSubCategoryID and ProductSKUID.
 */
fun buildSalesParams(
    mileLioDetails: MileLioDetails, context: Context, alrelioPref: AlrelioPreferences,
): HashMap<String, Any?> {
    val params = HashMap<String, Any?>()

    val validatedProduct = mileLioDetails.validatedProduct
    // With no validated product, these five keys are always written, even when their values are
    // null, because the map accepts null values.
    if (validatedProduct == null) {
        params.put(
            "ProductSubCategoryID", mileLioDetails.product?.productSubCategoryId
        )
        params.put("ProductID", mileLioDetails.product?.productId)
        params.put(
            "ProductPurchaseCost", mileLioDetails.product?.productPurchaseCost
        )
        params.put("BrandID", mileLioDetails.brand?.brandId)
        params.put("ProductName", mileLioDetails.product?.productName)
    } else {
        // A null id is treated as -1, so only positive ids are sent. A zero or missing id leaves
        // the key out, unlike the unvalidated branch above.
        if ((validatedProduct.productSubCategoryID ?: -1) > 0) {
            params.put(
                "ProductSubCategoryID", validatedProduct.productSubCategoryID
            )
        }
        if ((validatedProduct.productID ?: -1) > 0) {
            params.put("ProductID", validatedProduct.productID)
        }
        if ((validatedProduct.brandID ?: -1) > 0) {
            params.put("BrandID", validatedProduct.brandID)
        }
        if (!validatedProduct.productName.isNullOrEmpty()) {
            params.put(
                "ProductName", validatedProduct.productName
            )
        }
        if (!validatedProduct.productUniqueID.isNullOrEmpty()) {
            params.put(
                "ProductUniqueID", validatedProduct.productUniqueID
            )
        }
        if (!validatedProduct.alternateUniqueKey.isNullOrEmpty()) {
            params.put(
                "AlternateUniqueKey", validatedProduct.alternateUniqueKey
            )
        }
        if (!validatedProduct.warrantyTill.isNullOrEmpty()) {
            params.put(
                "WarrantyTill", validatedProduct.warrantyTill
            )
        }
        if (!validatedProduct.warrantyType.isNullOrEmpty()) {
            params.put(
                "WarrantyType", validatedProduct.warrantyType
            )
        }
        if (!validatedProduct.storageCapacity.isNullOrEmpty()) {
            params.put(
                "StorageCapacity", validatedProduct.storageCapacity
            )
        }
        if (!validatedProduct.ram.isNullOrEmpty()) {
            params.put("RAM", validatedProduct.ram)
        }
        if (!validatedProduct.purchaseCountry.isNullOrEmpty()) {
            params.put(
                "ProductPurchaseCountry", validatedProduct.purchaseCountry
            )
        }
        if (!validatedProduct.serialNumber.isNullOrEmpty()) {
            params.put("SerialNo", validatedProduct.serialNumber)
        }
        if (!validatedProduct.downloadedDeviceUniqueKey.isNullOrEmpty()) {
            params.put(
                "DownloadedDeviceUniqueKey", validatedProduct.downloadedDeviceUniqueKey
            )
        }
        if (!validatedProduct.productName.isNullOrEmpty()) {
            params.put(
                "ProductName", validatedProduct.productName
            )
        }
        if (!validatedProduct.registrationDate.isNullOrEmpty()) {
            params.put(
                "RegistrationDate", validatedProduct.registrationDate
            )
        }
        if ((validatedProduct.verificationStateID ?: -1) > 0) {
            params.put(
                "VerificationStateID", validatedProduct.verificationStateID
            )
        }
        if ((validatedProduct.productPurchaseCost ?: -1.0) > 0) {
            params.put(
                "ProductPurchaseCost", validatedProduct.productPurchaseCost
            )
        }
        if ((validatedProduct.productSkuId ?: -1) > 0) {
            params.put(
                "ProductSKUID", validatedProduct.productSkuId
            )
        }

        // getValidDateOfPurchase is called again inside the put, so the value is computed twice
        // and must give the same result each time for the check to hold for the stored value.
        if (!validatedProduct.getValidDateOfPurchase(context).isNullOrEmpty()) {
            params.put(
                "DeviceDateOfPurchase",
                validatedProduct.getValidDateOfPurchase(context),
            )
        }
        if (!validatedProduct.repairDate.isNullOrEmpty()) {
            params.put(
                "RepairDate", DateUtils.formatDate(
                    validatedProduct.repairDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    context,
                )
            )
        }
        if (!validatedProduct.warrantyEndDate.isNullOrEmpty()) {
            params.put(
                "WarrantyEndDate", DateUtils.formatDate(
                    validatedProduct.warrantyEndDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    context,
                )
            )
        }

        if (!validatedProduct.dateOfActivation.isNullOrEmpty()) {
            params.put(
                "DateOfActivation",
                validatedProduct.dateOfActivation,
            )
        }

        // When a warranty purchase date exists, ModifiedData carries an entity param for
        // DateOfPurchase. If a valid device purchase date also exists, a second param with the
        // user as source is added, so the list holds one or two entries.
        if (!validatedProduct.warrantyDateOfPurchase.isNullOrEmpty()) {

            val modifiedParams = ArrayList<Any?>()
            val dateOfPurchaseParam = AppUtils.buildEntityParams(
                context,
                "QuanoLioID",
                "DateOfPurchase",
                validatedProduct.warrantyDateOfPurchase,
            )
            modifiedParams.add(dateOfPurchaseParam)

            if (!validatedProduct.getValidDateOfPurchase(context).isNullOrEmpty()) {
                val logDateOfPurchaseParam = AppUtils.buildSourceEntityParams(
                    context,
                    "QuanoLioID",
                    "DateOfPurchase",
                    validatedProduct.getValidDateOfPurchase(context),
                    "UserID",
                    "${alrelioPref.getUserId()}",
                )
                modifiedParams.add(logDateOfPurchaseParam)
            }
            params.put("ModifiedData", modifiedParams)
        }

        if (!validatedProduct.modelNo.isNullOrEmpty()) {
            params.put(
                "ModelNo", validatedProduct.modelNo
            )
        }
        if (!validatedProduct.birthDate.isNullOrEmpty()) {
            params.put(
                "BirthDate",
                DateUtils.formatDate(
                    validatedProduct.birthDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    context,
                ),
            )
        }

        // Both flags are written even when false or null. Every other validated-product key is
        // guarded.
        params.put("IsVerified", validatedProduct.isVerified)
        params.put("IsUnderWarranty", validatedProduct.isUnderWarranty)
    }

    // Sold plan details take priority for price, plan code and amount paid. The selected plan
    // fills them only when no sold plan details exist, and with neither present the three keys are
    // absent.
    val soldPlanDetails = mileLioDetails.planDetails
    if (soldPlanDetails != null) {
        params.put("PlanPriceID", soldPlanDetails.planPriceID)
        params.put("ExternalPlanCode", soldPlanDetails.externalPlanCode)
        params.put("AmountPaid", soldPlanDetails.totalPrice)
    } else {
        val selectedPlan = mileLioDetails.selectedPlan
        if (selectedPlan != null) {
            params.put("PlanPriceID", selectedPlan.planPriceID)
            params.put("ExternalPlanCode", selectedPlan.externalPlanCode)
            params.put("AmountPaid", selectedPlan.totalPrice)
        }
    }

    // Plan identity and currency always come from selectedPlan, even when price data came from
    // planDetails above.
    val selectedPlan = mileLioDetails.selectedPlan
    if (selectedPlan != null) {
        params.put("PlanID", selectedPlan.planId)
        params.put("PlanValidity", selectedPlan.planValidity)
        params.put("PlanName", selectedPlan.planName)
        params.put("CurrencyID", selectedPlan.currencyId)
        params.put("CurrencyCode", selectedPlan.currencyCode)
    }

    // A given plan purchase date is reformatted to the ISO pattern. Otherwise the current date in
    // that pattern is sent, so DateOfPurchase is always present.
    if (!mileLioDetails.planPurchaseDate.isNullOrEmpty()) {
        params.put(
            "DateOfPurchase", DateUtils.formatDate(
                mileLioDetails.planPurchaseDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context
            )
        )
    } else {
        params.put(
            "DateOfPurchase",
            DateUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
        )
    }
    if (!mileLioDetails.remarks.isNullOrEmpty()) {
        params.put("Remarks", mileLioDetails.remarks)
    }

    params.put("UserID", alrelioPref.getUserId())
    params.put("InitiatedByUserID", alrelioPref.getUserId())
    // skipPlanActivation starts true and is only ever switched to false below, never back to true.
    params.put("skipPlanActivation", true)

    // Without warranty check details, activation runs only when the plan config allows auto
    // activation on purchase. With warranty check details, activation always runs.
    if (mileLioDetails.warrantyCheckDetails == null) {
        // If allowAutoActivationOnPurchase is true then do auto activation
        val needsAutoActivation = mileLioDetails.selectedPlan?.planConfig?.allowAutoActivationOnPurchase == true
        if (needsAutoActivation) {
            params.put("skipPlanActivation", false)
        }
    } else {
        params.put("skipPlanActivation", false)
    }

    // The sold plan id is sent as PlanReferenceID only when it is positive. A null plan or id
    // counts as 0 and is skipped.
    if ((mileLioDetails.soldPlan?.soldPlanID ?: 0L) > 0) {
        params.put("PlanReferenceID", mileLioDetails.soldPlan?.soldPlanID)
    }
    // The plus sign is stripped, so a session phone code of "+44" is sent as "44".
    params.put(
        "PhoneCode", UserSession.getPhoneCode().replace("+", "")
    )

    if (!mileLioDetails.renewalPlanCode.isNullOrEmpty()) {
        params.put("RenewalPlanCode", mileLioDetails.renewalPlanCode)
    }

    // A null offer id counts as 0. Any non-zero value is sent, negative ones included.
    if ((mileLioDetails.renewalOfferId ?: 0) != 0) {
        params.put(
            "PlanRenewalOfferID",
            mileLioDetails.renewalOfferId,
        )
    }

    // When a SKU model is chosen, its ids and model name replace any values set from the validated
    // or unvalidated product above, because these puts come last.
    val productSkuModel = mileLioDetails.productSkuModel
    if (productSkuModel != null) {
        params.put("ModelNo", productSkuModel.productSkuModelName)
        params.put("ProductSKUModelID", productSkuModel.productSkuModelID)
        params.put("ProductSKUID", productSkuModel.productSkuID)
        params.put("ProductID", productSkuModel.productID)
        params.put("BrandID", productSkuModel.brandID)
        params.put("ProductSubCategoryID", productSkuModel.productSubCategoryID)
    }

    return params
}

/**
 * Returns the IMEI label when isIMEI is true and the serial number label otherwise.
 */
fun getImeiLabel(isIMEI: Boolean, context: Context): String {
    return if (isIMEI) {
        context.getString(R.string.lbl_imei)
    } else {
        context.getString(R.string.lbl_serial_no)
    }
}

/**
 * Appends the extra fields from getExtraRequiredFields that are not already present by name. Field
 * order is kept, with extras added at the end.
 */
fun mergeRequiredFields(
    details: MileLioDetails?,
    fields: ArrayList<RequiredFields>?,
): ArrayList<RequiredFields> {
    // A non-null fields list is changed in place and returned as the same instance, so the
    // caller's list grows too. Only a null input gets a new list.
    val mergedList = fields ?: ArrayList()
    for (extra in getExtraRequiredFields(details)) {
        // The name check is exact and case-sensitive, so an entry named "gstnumber" would not stop
        // GSTNumber from being added.
        if (!mergedList.any { it.fieldName == extra.fieldName }) {
            mergedList.add(extra)
        }
    }
    return mergedList
}

/**
 * Converts required fields into form rows through buildDeviceDetailField. ConsumerAddress and
 * ProductPurchaseCost, matched ignoring case, are left out. Order is kept, and a null or empty
 * list gives an empty result.
 */
fun toDeviceDetailFields(
    context: Context, fields: List<RequiredFields>?, details: MileLioDetails?,
    alrelioPref: AlrelioPreferences,
): ArrayList<DeviceDetailField?> {
    val deviceDetailFields = ArrayList<DeviceDetailField?>()
    if (fields != null) {
        if (fields.isNotEmpty()) {
            for (fieldInfo in fields) {
                if (!fieldInfo.fieldName.equals(
                        "ConsumerAddress", ignoreCase = true
                    )
                    && !fieldInfo.fieldName.equals(
                        "ProductPurchaseCost", ignoreCase = true
                    )
                ) {
                    deviceDetailFields.add(
                        buildDeviceDetailField(
                            fieldInfo, details, context, alrelioPref
                        )
                    )
                }
            }
        }
    }
    return deviceDetailFields
}


// Get Resource ID By Name
fun getResourceIdByName(resName: String): Int {
    var id: Int
    try {
        // Reads a public static int field by name from AppResourceIds through reflection;
        // getInt(null) works because the field is static.
        val field: Field = AppResourceIds::class.java.getField(resName)
        id = field.getInt(null)
    } catch (e: Exception) {
        // Any failure, such as no field with that name or a non-int field, yields 0. Callers treat
        // 0 as "no resource".
        id = 0
    }
    return id
}

/**
 * True only when the sold plan has type 10 and at least one reference plan has status 0. A null
 * details, sold plan or reference list gives false.
 */
fun isPendingSoldPlan(details: MileLioDetails?): Boolean {
    if (details != null) {
        if (details.soldPlan != null && isSoldPlanOfTypeTen(details.soldPlan)) {
            val referencePlanList: List<SoldPlan>? = details.referencePlans
            if (referencePlanList != null) {
                for (referencePlan in referencePlanList) {
                    // The first reference plan with status 0 ends the search. A null status never
                    // matches.
                    if (referencePlan.status != null && referencePlan.status == 0
                    ) return true
                }
            }
        }
    }
    return false
}

/**
 * True when any field is named ConsumerAddress, ignoring case. A null or empty list gives false.
 */
fun hasConsumerAddressField(fields: List<RequiredFields>?): Boolean {
    var found = false
    if (fields != null) {
        if (fields.isNotEmpty()) {
            for (fieldInfo in fields) {
                if (fieldInfo.fieldName.equals(
                        "ConsumerAddress", ignoreCase = true
                    )
                ) {
                    found = true
                    break // Break loop if found
                }
            }
        }
    }
    return found
}

/**
 * True only when the plan config lists DeviceVideo among its required diagnostics. A missing
 * config or list gives false.
 */
fun requiresDeviceVideo(plan: Plan): Boolean {
    return plan.planConfig?.requiredDiagnosticsTestForPurchase?.contains("DeviceVideo") == true
}

/**
 * A null plan or a null type counts as 0, so only an explicit type of 10 returns true.
 */
fun isSoldPlanOfTypeTen(plan: SoldPlan?): Boolean {
    return (plan?.type ?: 0) == 10
}

/**
 * Looks at the first field whose name matches ignoring case. A null list, no match or a null
 * isEditable all give false.
 */
fun isFieldEditable(fieldsToBeAppended: ArrayList<DeviceDetailField>?, fieldName: String): Boolean {
    fieldsToBeAppended?.let {
        val field = it.firstOrNull { f -> f.field.equals(fieldName, ignoreCase = true) }
        return field?.isEditable ?: false
    }
    return false
}

/**
 * Copies product fields onto the validated product. A null source writes empty defaults: "" for
 * the name, 0 for the ids, and null for product and cost. A null destination makes every
 * assignment a no-op.
 */
fun copyPlanProductToProduct(source: PlanProduct?, destination: ValidatedProduct?) {
    destination?.productName = source?.productName ?: ""
    destination?.brandID = source?.brandId ?: 0
    destination?.productSubCategoryID = source?.productSubCategoryId ?: 0
    destination?.product = source
    destination?.productID = source?.productId ?: 0
    destination?.productPurchaseCost = source?.productPurchaseCost
}

/// This function checks if the service centre changed
fun isServiceLocationChanged(
    availableServiceLocation: ServiceLocation?, requestedServiceLocation: ServiceLocation?,
): Boolean {
    // Compares only the partner service location ids. Two null locations count as unchanged, while
    // one null and one with an id count as changed.
    return availableServiceLocation?.partnerServiceLocationID !=
        requestedServiceLocation?.partnerServiceLocationID
}

/**
 * Copies SKU model fields onto the validated product. Nothing happens when the model is null, so
 * earlier values stay in place, unlike copyPlanProductToProduct.
 */
fun copySkuModelToProduct(model: ProductSkuModel?, destination: ValidatedProduct?) {
    if (model != null) {
        destination?.productName = model.productName ?: ""
        destination?.brandID = model.brandID ?: 0
        destination?.productSubCategoryID = model.productSubCategoryID ?: 0
        // A new PlanProduct is built from the model's own values, so destination.product does not
        // refer back to the SKU model.
        destination?.product = PlanProduct(
            model.brandID,
            model.productID,
            model.productName,
            model.productSubCategoryID,
            model.productPurchaseCost,
        )
        destination?.productID = model.productID ?: 0
        destination?.productPurchaseCost = model.productPurchaseCost
    }
}

/**
 * Builds at most one field from the single required payment parameter. Both ZipCode spellings
 * become ZipCode, and any other or null value gives an empty list.
 */
fun getRequiredPaymentFields(details: MileLioDetails?): ArrayList<RequiredFields> {
    val fieldList = ArrayList<RequiredFields>()
    when (details?.requiredPaymentParams?.requiredParameter) {
        "StateCode" -> fieldList.add(RequiredFields("StateCode", optional = false))
        "City" -> fieldList.add(RequiredFields("City", optional = false))
        "ZipCode", "Zipcode" -> fieldList.add(RequiredFields("ZipCode", optional = false))
    }
    return fieldList
}

/**
 * True when the super-group eligibility list contains PinCode and the purchase fields include
 * ConsumerAddress. A null list on either side gives false.
 */
fun requiresAddressForPinCode(fieldList: EligibilityCheckFields): Boolean {
    if (fieldList.superGroupEligibilityCheckFields?.contains("PinCode") ?: false) {
        // The name match here is exact, while hasConsumerAddressField ignores case.
        return fieldList.requiredFieldsForPurchase?.any { it.fieldName == "ConsumerAddress" } == true
    }
    return false
}

/**
 * Picks a billing config before the sale. Nothing happens when activity or the selected plan is
 * null.
 */
fun showBillingConfigSelection(
    mileLioDetails: MileLioDetails,
    activity: BaseActivity2?,
    runnable: Runnable,
) {
    val plan = mileLioDetails.selectedPlan
    if (activity != null && plan != null) {
        // With exactly one config, a BillingConfig built from the plan's total price and price id
        // is stored and the sale proceeds at once. runnable is not run on this path.
        if (plan.allBillingConfigList.size == 1) {
            mileLioDetails.selectedBillingConfig = BillingConfig(plan.totalPrice, plan.planPriceID)
            PlanSaleHelper.proceedWithPlanSale(mileLioDetails, plan, activity)
        } else {
            // Any other count, zero included, shows a bottom sheet listing the configs. An empty
            // list shows an empty sheet.
            val dialog = BottomSheetDialog(activity, 2132017459)
            val binding = DialogFooterBinding.inflate(LayoutInflater.from(activity))
            AppUtils.setBottomSheetContent(dialog, binding.root)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            // The confirm button stays disabled until a config is selected in
            // onBillingConfigSelected.
            binding.backButton.isEnabled = false
            val layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            // Single, non-deselectable selection with a highlight. Items are sorted by EMI amount
            // ascending, and compareBy places null amounts first.
            val adapter = AdapterBuilder<BillingConfig, ItemSubscriptionBinding>(
                activity,
                BillingConfig::class.java,
                R.layout.item_subscription,
            ) { itemBinding -> createBillingConfigViewHolder(plan, itemBinding) }
                .setMultiSelect(false)
                .setSelectable(true)
                .setSelectionHighlight(true)
                .setDeselectable(false)
                .setOnSelectionStateChanged { viewHolder, selected -> setItemSelected(viewHolder, selected) }
                .setItems(plan.allBillingConfigList.sortedWith(compareBy { it.eMIAmount }))
                .setOnItemSelectionListener { index, item, selected ->
                    onBillingConfigSelected(mileLioDetails, binding, index, item, selected)
                }
                .build() as BindingAdapter<BillingConfig, ItemSubscriptionBinding>
            binding.recyclerView.adapter = adapter
            if (mileLioDetails.selectedPlan != null) {
                // The title is set only when a plan name exists. Otherwise the layout's own title
                // text is kept.
                if (mileLioDetails.selectedPlan?.planName != null) {
                    binding.titleText.text = mileLioDetails.selectedPlan?.planName
                }
            }
            // Confirming runs runnable and then dismisses. The chosen config was already stored on
            // mileLioDetails when it was selected.
            binding.backButton.setOnClickListener { view -> onConfirmClick(runnable, dialog, view) }
            dialog.show()
        }
    }
}

/**
 * Each row receives the plan currency code, or "" when it is null, along with the plan discounts
 * for its price text.
 */
private fun createBillingConfigViewHolder(plan: Plan, binding: ItemSubscriptionBinding): BillingConfigItem {
    return BillingConfigItem(
        binding,
        FallbackValue.of<String>(plan.currencyCode, "").resolve(),
        plan.planDiscounts,
    )
}

/**
 * Returns the external-validation flag of the first field named exactly ProductUniqueID. A field
 * named imeiOrSerial is not matched. The result is null when the list is null or no such field
 * exists.
 */
fun getProductUniqueIdExternalValidation(fields: List<RequiredFields>?): Boolean? {
    return fields?.firstOrNull { it.fieldName == "ProductUniqueID" }?.isRequiresExternalValidation
}

// Checks the two check digits of an 11-digit identity number.
fun isValidIdentityNumber(number: String): Boolean {
    // Strings longer than 11 characters pass this check, but only the first 11 digits take part in
    // the checks, though all characters are parsed.
    if (number.length < 11) {
        return false
    }
    if (number.startsWith("0")) {
        return false
    }
    val chars = number.toCharArray()
    val digits = IntArray(chars.size)
    for (i in chars.indices) {
        // Every character must be a decimal digit, or Integer.parseInt throws
        // NumberFormatException.
        digits[i] = Integer.parseInt("" + chars[i])
    }
    // The last digit must be even, because a sum mod 10 that equals an odd digit could not pass
    // this check.
    if (digits[10] % 2 != 0) {
        return false
    }
    var total = 0
    var oddPositionSum = 0
    var evenPositionSum = 0
    // i counts from 0, so "odd" positions are indexes 0, 2, 4, 6, 8, the first, third, fifth,
    // seventh and ninth digits.
    for (i in 0 until 9) {
        val digit = digits[i]
        total += digit
        if (i % 2 == 0) {
            oddPositionSum += digit
        } else {
            evenPositionSum += digit
        }
    }
    val tenthDigit = digits[9]
    val sum = total + tenthDigit
    // Example with 12345678950: the odd sum is 1+3+5+7+9 = 25, the even sum is 2+4+6+8 = 20,
    // 25*7-20 = 155, and 155 % 10 = 5, which matches the tenth digit 5.
    if ((oddPositionSum * 7 - evenPositionSum) % 10 != tenthDigit) {
        return false
    }
    // Continuing the example, the first nine digits add to 45, plus the tenth digit 5 gives 50,
    // and 50 % 10 = 0, which matches the last digit, so the number is valid.
    return sum % 10 == digits[10]
}

/**
 * Builds the price text for a billing config and, when exactly one displayable discount exists for
 * its payment cycle, prefixes the discounted price and appends the offer text. A null config gives
 * "".
 */
fun buildDiscountedBillingText(
    context: Context,
    billingConfig: BillingConfig?,
    planDiscounts: PlanDiscounts?,
    currencySymbol: String?,
): String {
    var billingText = ""
    if (billingConfig != null) {
        val paymentCycle: String
        // A null or zero billing config id marks an upfront payment, shown as the plain amount.
        // Any other id uses the per-frequency format and the MONTHLY discount cycle.
        if ((billingConfig.planPriceBillingConfigID ?: 0) == 0) {
            // An upfront amount that is zero or null leaves the text empty, though a discount may
            // still be added around it below.
            if ((billingConfig.eMIAmount
                    ?: 0.0) > 0
            ) billingText =
                (AppUtils.formatAmountWithSymbol(
                    billingConfig.eMIAmount ?: 0.0, currencySymbol
                ))
            paymentCycle = "UPFRONT"
        } else {
            billingText = formatAmountPerFrequency(
                context,
                billingConfig.eMIAmount ?: 0.0,
                billingConfig.frequency ?: 0,
                billingConfig.frequencyUnitDisplay ?: "",
                currencySymbol,
            )
            paymentCycle = "MONTHLY"
        }

        if (planDiscounts != null) {
            val discountList = planDiscounts.getDiscountedPlanList(paymentCycle)
            // The discount applies only when the cycle has at least one entry and the plan has a
            // single discount for the payment type. Then only the first entry is used.
            if (discountList.isNotEmpty() && planDiscounts.hasSinglePlanDiscountAgainstPaymentType()) {
                return if (PlanOfferUtils.isOfferDisplayable(discountList[0])) {
                    buildDiscountedPriceText(discountList[0], billingText, currencySymbol)
                } else {
                    billingText
                }
            }
        }
    }
    return billingText
}

/**
 * Same price text as buildDiscountedBillingText, without discount handling. A null config gives
 * "", and an upfront amount of zero or less also gives "".
 */
fun buildBillingDisplayText(
    context: Context,
    billingConfig: BillingConfig?,
    currencySymbol: String?,
): String {
    var billingText = ""
    if (billingConfig != null) {
        if ((billingConfig.planPriceBillingConfigID ?: 0) == 0) {
            if ((billingConfig.eMIAmount
                    ?: 0.0) > 0
            ) billingText =
                (AppUtils.formatAmountWithSymbol(
                    billingConfig.eMIAmount ?: 0.0, currencySymbol
                ))
        } else {
            billingText = formatAmountPerFrequency(
                context,
                billingConfig.eMIAmount ?: 0.0,
                billingConfig.frequency ?: 0,
                billingConfig.frequencyUnitDisplay ?: "",
                currencySymbol,
            )
        }
    }
    return billingText
}

/**
 * Formats a caller-given amount with the config's payment style. A null config gives "".
 */
fun buildEmiDisplayText(
    context: Context,
    billingConfig: BillingConfig?,
    eMIAmount: Double?,
    currencySymbol: String?,
): String {
    var billingText = ""
    if (billingConfig != null) {
        if ((billingConfig.planPriceBillingConfigID ?: 0) == 0) {
            // Unlike the other two builders, the upfront amount is formatted even when it is zero
            // or null, which is treated as 0.0.
            billingText = (AppUtils.formatAmountWithSymbol(
                eMIAmount ?: 0.0,
                currencySymbol,
            ))
        } else {
            billingText = formatAmountPerFrequency(
                context,
                eMIAmount ?: 0.0,
                billingConfig.frequency ?: 0,
                billingConfig.frequencyUnitDisplay ?: "",
                currencySymbol,
            )
        }
    }
    return billingText
}

/**
 * Formats an amount per billing period, such as amount/unit or amount/3 unit.
 */
fun formatAmountPerFrequency(
    context: Context, eMiAmount: Double, frequency: Int, frequencyUnitDisplay: String,
    currencySymbol: String?,
): String {
    // The unit text is used as a resource name first. If AppResourceIds has a field of that name,
    // its localized string is shown; otherwise the raw text is shown. The lookup runs twice when
    // it succeeds.
    val formattedFrequencyUnit = if (getResourceIdByName(
            frequencyUnitDisplay
        ) > 0
    ) context.getString(
        getResourceIdByName(
            frequencyUnitDisplay
        )
    ) else frequencyUnitDisplay

    // A frequency above 1 puts the count before the unit, so 3 gives "<amount>/3 <unit>", while 1,
    // 0 or less give "<amount>/<unit>".
    return if (frequency > 1) {
        String.format(
            "%s/%s %s",
            AppUtils.formatAmountWithSymbol(eMiAmount, currencySymbol),
            frequency,
            formattedFrequencyUnit,
        )
    } else {
        String.format(
            "%s/%s",
            AppUtils.formatAmountWithSymbol(eMiAmount, currencySymbol),
            formattedFrequencyUnit,
        )
    }
}

/**
 * Writes captured data into a form row and sets its editable state. Rows with no field name are
 * left untouched.
 */
fun applyFieldValue(data: String, deviceDetailField: DeviceDetailField, isEditable: Boolean) {
    if (deviceDetailField.field.isNullOrEmpty().not()) {
        if (deviceDetailField.prefixText.isNullOrEmpty().not()) {
            val currencySymbol = AppUtils.getDefaultCurrencySymbol()
            // A currency prefix formats the value as an amount. Any other prefix, the phone code
            // included, is put in front of the data as text.
            deviceDetailField.value = if (deviceDetailField.prefixText == currencySymbol) {
                AppUtils.formatAmountWithSymbol(data, currencySymbol)
            } else {
                "${deviceDetailField.prefixText}$data"
            }
        } else {
            deviceDetailField.value = data
        }
        deviceDetailField.isEditable = isEditable

        // A read-only row gets an empty validLength array in place of any lengths it had.
        if (!deviceDetailField.isEditable) {
            //clear validLength
            val validLength = deviceDetailField.validLength
            if (validLength != null && validLength.isNotEmpty()) {
                deviceDetailField.validLength = intArrayOf()
            }
        }
    }
}

/**
 * Fills the first row whose field name matches exactly. Nothing happens when the list is null or
 * has no match.
 */
fun setFieldValueByName(
    fieldName: String,
    data: String,
    allDeviceDetailFields: ArrayList<DeviceDetailField>?,
    isEditable: Boolean,
) {
    var value = data
    val fields = allDeviceDetailFields?.filter { it.field == fieldName }

    if (fields.isNullOrEmpty()) {
        return
    }
    val field = fields[0]

    if (!field.prefixText.isNullOrEmpty()) {
        val currencySymbol = AppUtils.getDefaultCurrencySymbol()
        value = if (field.prefixText == currencySymbol) {
            AppUtils.formatAmountWithSymbol(value, currencySymbol)
        } else {
            // A prefix equal to the session phone code is not added to the value, unlike in
            // applyFieldValue, so mobile numbers keep their plain digits.
            if (field.prefixText != UserSession.getPhoneCode()) "${field.prefixText}" + value else value
        }
        field.value = value
    } else {
        field.value = value
    }
    field.isEditable = isEditable
    //clear validLength
    if (!field.isEditable) {
        val validLength = field.validLength
        if (validLength != null && validLength.isNotEmpty()) {
            field.validLength = intArrayOf()
        }
    }
}

/**
 * Builds a read-only style label and value row of type LabelValue, marked mandatory and laid out
 * horizontally.
 */
fun createLabelValueField(label: String?, value: String?): DeviceDetailField {
    val deviceDetailField = DeviceDetailField()
    deviceDetailField.type = "LabelValue"
    deviceDetailField.displayText = label
    deviceDetailField.value = value
    deviceDetailField.isMandatory = true
    deviceDetailField.isShowValueVertical = false
    deviceDetailField.isMarginEnd = true
    return deviceDetailField
}

/**
 * Returns a new map holding only the six known date keys whose values parse in the ISO pattern,
 * each reformatted to yyyy-MM-dd. Missing, null or unparsable dates are left out, and the input
 * map is not changed.
 */
@SuppressLint("SimpleDateFormat")
fun formatDateParams(
    param: HashMap<String, Any?>, context: Context,
): HashMap<String, Any?> {
    val dateParams = HashMap<String, Any?>()
    // 1. DeviceDateOfPurchase
    if ((param.containsKey("DeviceDateOfPurchase"))) {
        val date = FallbackValue.of(
            param["DeviceDateOfPurchase"], ""
        ).resolve().toString()
        // A fresh SimpleDateFormat is built for each check, so no formatter instance is shared
        // between the six keys.
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "DeviceDateOfPurchase",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }

    // 2. DateOfPurchase
    if (param.containsKey("DateOfPurchase")) {
        val date = FallbackValue.of(
            param["DateOfPurchase"], ""
        ).resolve().toString()
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "DateOfPurchase",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }

    // 3. WarrantyEndDate
    if (param.containsKey("WarrantyEndDate")) {
        val date = FallbackValue.of(
            param["WarrantyEndDate"], ""
        ).resolve().toString()
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "WarrantyEndDate",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }

    // 4. RepairDate
    if (param.containsKey("RepairDate")) {
        val date = FallbackValue.of(
            param["RepairDate"], ""
        ).resolve().toString()
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "RepairDate",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }

    // 5. PlanPurchaseDate
    if (param.containsKey("PlanPurchaseDate")) {
        val date = FallbackValue.of(
            param["PlanPurchaseDate"], ""
        ).resolve().toString()
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "PlanPurchaseDate",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }

    // 6. BirthDate
    if (param.containsKey("BirthDate")) {
        val date = FallbackValue.of(
            param["BirthDate"], ""
        ).resolve().toString()
        if (DateUtils.isValidDate(
                date, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
        ) {
            dateParams.put(
                "BirthDate",
                DateUtils.formatDate(date, "yyyy-MM-dd", context),
            )
        }
    }
    return dateParams
}

/**
 * The cast assumes every row view holder is a BillingConfigItem, which the adapter factory in
 * showBillingConfigSelection creates.
 */
private fun setItemSelected(viewHolder: AbstractBetterViewHolder<*, *>, selected: Boolean) {
    (viewHolder as BillingConfigItem).isSelected = selected
}

/**
 * Turns attachments into image documents, dropping entries with a null or empty file path and
 * keeping the order of the rest.
 */
private fun toImageDocuments(list: ArrayList<AttachFile>, docType: String): ArrayList<ProductDocument> {
    val docs = ArrayList<ProductDocument>()
    val imageList = ArrayList<AttachFile>()
    for (image in list) {
        if (image.filePath.isNullOrEmpty().not()) {
            imageList.add(image)
        }
    }
    for (image in imageList) {
        docs.add(
            ProductDocument(
                DocType.TYPE_IMAGE.type,
                image.type,
                image.filePath,
                image.fileName,
                docType,
            )
        )
    }
    return docs
}

/**
 * The selected item is stored on details as the chosen BillingConfig, and the confirm button
 * follows the selection state.
 */
private fun onBillingConfigSelected(
    details: MileLioDetails, footer: DialogFooterBinding, index: Int, item: Any?, isSelected: Boolean,
) {
    details.selectedBillingConfig = item as BillingConfig?
    footer.backButton.isEnabled = isSelected
}

private fun onConfirmClick(
    listener: Runnable, dialog: BottomSheetDialog, view: View?,
) {
    // runnable runs before the sheet is dismissed, so it can still read any state tied to the
    // dialog.
    listener.run()
    dialog.dismiss()
}

// Returns an array holding 1..n
fun createIndexArray(n: Int): IntArray {
    // n = 0 gives an empty array, and a negative n makes IntArray throw
    // NegativeArraySizeException. Callers slice the result to get ranges, for example
    // createIndexArray(30).sliceArray(5..29) holds 6 to 30.
    val indices = IntArray(n)
    for (i in 0 until n) indices[i] = i + 1
    return indices
}

/**
 * Drops fields whose names are not RequiredFieldConstants entries, then sorts the rest by
 * ascending priority. A null list gives null.
 */
fun sortRequiredFieldsByPriority(requiredFieldsList: List<RequiredFields>?): List<RequiredFields>? {
    val priorityFields = filterKnownRequiredFields(requiredFieldsList)
    // The filtering step must come first, because compareByPriority calls valueOf, which throws
    // IllegalArgumentException for unknown names. sortedWith keeps equal-priority fields in their
    // input order.
    return priorityFields?.sortedWith { field1, field2 -> compareByPriority(field1, field2) }
}

/**
 * Joins the discounted price, the normal plan amount and the offer text. No spans are set, so
 * toString returns plain text.
 */
fun buildDiscountedPriceText(
    details: PlanDiscountOffers?, planAmount: String, currencySymbol: String?,
): String {
    val builder = SpannableStringBuilder()
    // The discounted price is shown, followed by a space, only when it is above zero. Otherwise
    // the text starts with the plan amount.
    val discountedPrice = details?.discountedTotalPlanPrice
    if (discountedPrice != null && discountedPrice > 0.0) {
        builder.append(AppUtils.formatAmountWithSymbol(discountedPrice, currencySymbol))
        builder.append(" ")
    }
    builder.append(planAmount)
    val offerText = details?.getFormattedOfferDisplayText()
    if (!offerText.isNullOrEmpty()) {
        builder.append(details?.getFormattedOfferDisplayText())
    }
    return builder.toString()
}

/**
 * Returns a negative, zero or positive value by subtracting priorities, so lower priority numbers
 * sort first.
 */
private fun compareByPriority(field1: RequiredFields, field2: RequiredFields): Int {
    val priority1: Int =
        RequiredFields.RequiredFieldConstants.valueOf(field1.fieldName ?: "").priority
    val priority2: Int =
        RequiredFields.RequiredFieldConstants.valueOf(field2.fieldName ?: "").priority
    return priority1 - priority2
}

/**
 * Keeps rows whose planDetailsType equals the given text exactly, such as "Product Details" as set
 * in buildDeviceDetailField. A null list gives null.
 */
fun filterFieldsByDetailsType(
    type: String,
    deviceDetailFields: ArrayList<DeviceDetailField>?,
): ArrayList<DeviceDetailField>? {
    return deviceDetailFields?.filterTo(ArrayList()) { it.planDetailsType == type }
}

/**
 * Keeps fields whose name matches an enum constant name exactly, case included. A null fieldName
 * never matches.
 */
private fun filterKnownRequiredFields(requiredFieldsList: List<RequiredFields>?): List<RequiredFields>? {
    val knownFields = ArrayList<String>()
    for (field in RequiredFields.RequiredFieldConstants.entries) {
        knownFields.add(field.name)
    }
    return requiredFieldsList?.filter { field ->
        knownFields.contains(field.fieldName)
    }
}

/**
 * Copies the value under oldKey to newKey in the same map and returns that map. With shouldRemove
 * false both keys remain. An existing newKey value is overwritten, and a missing oldKey leaves the
 * map unchanged.
 */
fun renameParamKey(
    params: HashMap<String, Any>, oldKey: String, newKey: String, shouldRemove: Boolean,
): HashMap<String, Any> {
    if (params.containsKey(oldKey)) {
        val value = params[oldKey]
        if (shouldRemove) params.remove(oldKey)
        params.put(newKey, value as Any)
    }
    return params
}

/**
 * response["soldPlanDetails"] must be a Gson LinkedTreeMap, or the cast throws. A missing
 * PlanActivationCode resolves to "".
 */
fun extractPlanActivationCode(response: HashMap<String, Any>): String {
    return FallbackValue.of(
        (response["soldPlanDetails"] as JsonMap<String, Any?>)["PlanActivationCode"],
        "",
    ).resolve().toString()
}

/**
 * Returns the current country's address configs with nulls removed. When the country has none, or
 * apiCode is 7, a built-in set of Address, BillingName and PinCode is returned, plus
 * TaxDetailValue for country code IN.
 */
fun getAddressConfigs(
    context: Context,
    apiCode: Int,
): ArrayList<AddressConfig>? {
    val resultList = ArrayList<AddressConfig>()
    val country = UserSession.getCurrentCountry()
    val countryConfig = country?.countryConfig
    val configs = countryConfig?.addressConfig
    if (
        configs == null ||
        configs.isEmpty() ||
        apiCode == 7
    ) {
        resultList.add(
            AddressConfig(
                "Address",
                context.getString(R.string.address_lane1),
                "Text",
                true,
                true,
                1,
                -1,
                true,
                null,
                null,
            )
        )
        resultList.add(
            AddressConfig(
                "BillingName",
                context.getString(R.string.billing_name),
                "Text",
                true,
                true,
                5,
                -1,
                true,
                null,
                null,
            )
        )
        // For IN the pin code is a Number field limited to 6 and a GST entry is added. Other
        // countries get a Text pin code allowing 5 or 6.
        if (UserSession.getCurrentCountryCode(false, context).equals("IN", ignoreCase = true)) {
            resultList.add(
                AddressConfig(
                    "TaxDetailValue",
                    context.getString(R.string.hint_gst_no),
                    "Text",
                    false,
                    true,
                    6,
                    -1,
                    true,
                    intArrayOf(15),
                    null,
                )
            )

            resultList.add(
                AddressConfig(
                    "PinCode",
                    context.getString(R.string.address_lane3),
                    "Number",
                    true,
                    true,
                    4,
                    -1,
                    true,
                    intArrayOf(6),
                    null,
                )
            )
        } else {
            resultList.add(
                AddressConfig(
                    "PinCode",
                    context.getString(R.string.address_lane3),
                    "Text",
                    true,
                    true,
                    4,
                    -1,
                    true,
                    intArrayOf(5, 6),
                    null,
                )
            )
        }
    } else {
        // This return skips resultList and gives a new list built from the country configs. It can
        // only be null if the session country changed since the check above.
        return country?.countryConfig?.addressConfig?.filterNotNullTo(ArrayList())
    }
    return resultList
}

/**
 * Returns the first non-null config whose keyName equals key exactly, or null when there is no
 * country, no config list or no match.
 */
private fun findAddressConfigByKey(key: String?): AddressConfig? {
    val country = UserSession.getCurrentCountry()
    val configs = country?.countryConfig?.addressConfig ?: return null
    for (config in configs) {
        if (config == null) {
            continue
        }
        if (config.keyName == key) {
            return config
        }
    }
    return null
}

/**
 * Returns the localized name of each AdvancePayDateType in enum order, so an index in this list
 * lines up with the enum entries.
 */
fun getAdvancePayDateTypeNames(context: Context): List<String> {
    val advancePayTypes = AdvancePayDateType.entries;
    val names = ArrayList<String>(advancePayTypes.size);
    for (type in advancePayTypes) {
        names.add(context.getString(type.typeName));
    }
    return names;
}

/**
 * Reverse lookup by the localized display name. Any text that matches no entry falls back to
 * TODAY.
 */
fun findAdvancePayDateType(context: Context, dataType: String): AdvancePayDateType {
    val advancePayTypes = AdvancePayDateType.entries;
    for (type in advancePayTypes) {
        if (context.getString(type.typeName) == dataType) {
            return type;
        }
    }
    return AdvancePayDateType.TODAY
}

/**
 * Uses the current country's allowed lengths, or a single default length when there is no country
 * or no list.
 */
fun getAllowedMobileLengths(): IntArray {
    return UserSession.getCurrentCountry()?.getAllowedMobileLengths()?.toIntArray() ?: intArrayOf(DEFAULT_ALLOWED_MOBILE_LENGTH)
}

/**
 * Returns the first option whose payment mode code matches ignoring case, or null.
 */
fun findPaymentOptionByMode(
    paymentOptions: List<PaymentOptions>,
    paymentMode: String,
): PaymentOptions? {
    return paymentOptions.firstOrNull { it.paymentModeCode.equals(paymentMode, ignoreCase = true) }
}

// Consumer Info param
fun buildAddressParams(address: ConsumerAddress): HashMap<String, String?> {
    val params = HashMap<String, String?>()
    params.put("Address", address.address)
    params.put("Landmark", address.landmark)
    params.put("UserLandmark", address.userLandmark)
    params.put("State", address.state)
    params.put("StateID", address.stateId.toString())
    params.put("City", address.city)
    // The same pin code is sent under both PinCode and Zipcode, so either key can be read on the
    // receiving side.
    params.put("PinCode", address.pinCode)
    params.put("Zipcode", address.pinCode)
    params.put("CountryCode", address.countryCode)
    params.put("Lat", address.lat)
    params.put("Lng", address.lng)
    return params
}

/**
 * Returns the localized name of each DateType in enum order, for pairing with findDateType.
 */
fun getDateTypeNames(context: Context): List<String> {
    val dateTypes = DateType.entries;
    val names = ArrayList<String>(dateTypes.size);
    for (type in dateTypes) {
        names.add(context.getString(type.typeName));
    }
    return names;
}

/**
 * Matches the localized name back to its DateType and falls back to TODAY when nothing matches.
 */
fun findDateType(context: Context, dataType: String): DateType {
    val dateTypes = DateType.entries;
    for (type in dateTypes) {
        if (context.getString(type.typeName) == dataType) {
            return type;
        }
    }
    return DateType.TODAY
}

/**
 * Builds one form row for a required field. Shared settings are applied first, then the when block
 * sets the type, lengths, filters, section and upload parameters for known names. Unknown names
 * keep only the shared settings, and an empty name gives a blank row.
 */
private fun buildDeviceDetailField(
    fieldInfo: RequiredFields, details: MileLioDetails?, context: Context,
    alrelioPref: AlrelioPreferences,
): DeviceDetailField {
    val field = DeviceDetailField()
    if (!fieldInfo.fieldName.isNullOrEmpty()) {
        field.field = fieldInfo.fieldName
        field.fieldDescription = fieldInfo.desc
        field.displayText = getRequiredFieldDisplayText(fieldInfo, details, context)
        // isMandatory is the negation of optional, so a field marked optional = false becomes
        // mandatory.
        field.isMandatory = !FallbackValue.of<Boolean>(fieldInfo.optional, true).resolve()
        field.isEditable = true

        field.validationErrorMsg = fieldInfo.getErrorMessageId(context)
        field.placeHolderText = fieldInfo.getHintMsgId(context)

        // Each branch sets planDetailsType, which filterFieldsByDetailsType later uses to group
        // rows by section.
        when (fieldInfo.fieldName) {
            "DeviceDateOfPurchase", "PurchaseDate", "RepairDate", "ProductPurchaseDate", "DateOfPurchase" -> {
                field.type = "Date"
                // maxValue is the current time in epoch milliseconds, taken when the row is built,
                // so dates after that moment fall above the limit.
                field.maxValue = System.currentTimeMillis().toDouble()
                field.validLength = intArrayOf(16)
                field.planDetailsType = "Product Details"
            }

            "ProductUniqueID", "imeiOrSerial" -> {
                field.placeHolderText = context.getString(
                    R.string.lbl_hint_product_unique_key, field.displayText?.lowercase()
                )
                field.planDetailsType = "Product Details"
                // Sub-category twelve uses a numeric field with two IMEI length limits, an IMEI
                // error message and the scanner. The other cases use free text.
                if ((details != null) && details.isSubCategoryTwelve()) {
                    field.type = "Number"
                    field.validLength = intArrayOf(IMEI_THRESHOLD_HIGHER, IMEI_THRESHOLD_LOWER)
                    field.validationErrorMsg = context.getString(R.string.min_imei_error)
                    field.isAddIMEIScanner = true
                }
                else if ((details?.brand?.brandId ?: 0) == 16 && details != null &&
                    !details.isEligibleForWarrantyCheck()) {
                    // For brand id 16 without warranty-check eligibility, validLength is 6 to 30
                    // and dashes are allowed by the filter.
                    field.type = "Text"
                    field.validLength = createIndexArray(30)
                        .sliceArray(5..29)
                    field.inputFilter = AppUtils.getAlphanumDashFilter()
                } else {
                    // Otherwise validLength is 4 to 30 with letters and digits only.
                    field.type = "Text"
                    field.validLength = createIndexArray(30)
                        .sliceArray(3..29)
                    field.inputFilter = AppUtils.getAlphanumFilter()
                }
                return field
            }

            "DeviceImages" -> {
                // DeviceImages is the only upload row marked as an image list with all images
                // mandatory. Its upload is sent as a CP document keyed by the user id.
                field.type = "UploadImage"
                field.maxImageUpload = 6
                field.isDocumentTypeImageList = true
                field.isAllImagesIsMandatory = true
                field.isAddedImgReadOnly = false
                field.isLocalImage = true
                field.planDetailsType = "Product Details"
                field.docServiceParam = DocServiceParam(
                    "${alrelioPref.getUserId()}",
                    "UserID",
                    DocServiceUploadDocType.TYPE_CP_DOC.docType,
                    fieldInfo.fieldName,
                )
                return field
            }

            "DeviceImage",
            "DeliveryNote",
            "DeviceInvoice" -> {
                // These three keys share one configuration of up to six local images, without the
                // all-mandatory flag that DeviceImages sets.
                field.type = "UploadImage"
                field.maxImageUpload = 6
                field.isAddedImgReadOnly = false
                field.isLocalImage = true
                field.planDetailsType = "Product Details"
                field.docServiceParam = DocServiceParam(
                    "${alrelioPref.getUserId()}",
                    "UserID",
                    DocServiceUploadDocType.TYPE_CP_DOC.docType,
                    fieldInfo.fieldName,
                )
                return field
            }

            "DeviceVideo" -> {
                // Video rows allow up to two uploads through the same maxImageUpload field used
                // for images.
                field.type = "UploadVideo"
                field.maxImageUpload = 2
                field.isAddedImgReadOnly = false
                field.isLocalImage = true
                field.planDetailsType = "Product Details"
                field.docServiceParam = DocServiceParam(
                    "${alrelioPref.getUserId()}",
                    "UserID",
                    DocServiceUploadDocType.TYPE_CP_DOC.docType,
                    fieldInfo.fieldName,
                )
                return field
            }

            "SignedTerms" -> {
                // Signed terms go under Plan Details and upload as a consumer document, unlike the
                // CP document type of the device uploads.
                field.type = "UploadImage"
                field.maxImageUpload = 6
                field.isAddedImgReadOnly = false
                field.isLocalImage = true
                field.planDetailsType = "Plan Details"
                field.docServiceParam = DocServiceParam(
                    "${alrelioPref.getUserId()}",
                    "UserID",
                    DocServiceUploadDocType.TYPE_CONSUMER_DOC.docType,
                    fieldInfo.fieldName,
                )
                return field
            }

            "MobileNo" -> {
                // The phone code is shown as a divided prefix, and the allowed lengths come from
                // the current country.
                field.type = "Number"
                field.prefixText = (UserSession.getPhoneCode())
                field.isPrefixTextWithDivider = true
                field.validLength = getAllowedMobileLengths()
                field.planDetailsType = "Customer Details"
                return field
            }

            "ProductPurchaseCost" -> {
                field.planDetailsType = "Product Details"
                field.type = "Number"
                // The minimum cost is 500 when the current country code is IN, ignoring case, and
                // 1 elsewhere. validLength is 1 to 7.
                if ("IN".equals(
                        UserSession.getCurrentCountryCode(false, context), true
                    )
                ) {
                    field.minValue = 500.0
                } else {
                    field.minValue = 1.0
                }
                field.validLength = createIndexArray(7)
                return field
            }

            "StateCode" -> {
                // validLength here is 3 to 50; for City below it is 4 to 50.
                field.type = "AutoComplete"
                field.validLength = createIndexArray(50).sliceArray(
                    2..49
                )
                field.planDetailsType = "Customer Details"
                return field
            }

            "City" -> {
                field.type = "Text"
                field.validLength = createIndexArray(50).sliceArray(
                    3..49
                )
                field.planDetailsType = "Customer Details"
                return field
            }

            "FirstName" -> {
                // validLength 1 to 30 with the filter from AppUtils.createModule.
                field.type = "Text"
                field.inputFilter = AppUtils.createModule()
                field.validLength = createIndexArray(30)
                field.planDetailsType = "Customer Details"
                return field
            }

            "EmailID" -> {
                // Emails are checked against the platform email pattern, with validLength 1 to 50.
                field.type = "Text"
                field.regex = Patterns.EMAIL_ADDRESS.pattern()
                field.validLength = createIndexArray(50)
                field.planDetailsType = "Customer Details"
                return field
            }

            "ExternalDiagnosisID" -> {
                field.type = "Text"
                field.inputFilter = AppUtils.getAlphanumFilter()
                field.validLength = createIndexArray(50)
                field.planDetailsType = "Product Details"
                return field
            }

            "IdentityNumber" -> {
                // The number row allows only length 11, matching what isValidIdentityNumber
                // requires.
                field.type = "Number"
                field.inputFilter = AppUtils.createModule()
                field.validLength = intArrayOf(11)
                field.planDetailsType = "Customer Details"
                return field
            }

            "ZipCode" -> {
                // No validLength is set, so only the app-wide zip code regex applies.
                field.type = "Text"
                field.regex = AppConfig.zipCodeRegex
                field.planDetailsType = "Customer Details"
                return field
            }

            "PlanPurchaseDate" -> {
                field.type = "Date"
                field.maxValue = System.currentTimeMillis().toDouble()
                field.validLength = intArrayOf(16)
                field.planDetailsType = "Plan Details"
                return field
            }

            "WarrantyEndDate" -> {
                // Unlike the other date rows, no maxValue is set here.
                field.type = "Date"
                field.validLength = intArrayOf(16)
                field.planDetailsType = "Product Details"
                return field
            }

            "BirthDate" -> {
                field.type = "Date"
                field.maxValue = System.currentTimeMillis().toDouble()
                field.validLength = intArrayOf(16)
                field.planDetailsType = "Customer Details"
                return field
            }

            "Remarks" -> {
                field.type = "Text"
                field.inputFilter = AppUtils.getAlphanumSpaceFilter()
                field.validLength = createIndexArray(50)
                field.planDetailsType = "Plan Details"
                return field
            }

            "ActivationCode" -> {
                field.type = "Text"
                field.inputFilter = AppUtils.getAlphanumFilter()
                field.validLength = createIndexArray(50)
                field.planDetailsType = "Plan Details"
                return field
            }

            "OrderID" -> {
                field.type = "Text"
                field.inputFilter = AppUtils.getPunctuationFilter()
                field.validLength = createIndexArray(100)
                // When the sold plan already has an order id, the field description is cleared.
                if (!details?.soldPlan?.orderID.isNullOrEmpty()) {
                    field.fieldDescription = null
                }
                field.planDetailsType = "Plan Details"
                return field
            }

            "PromoterID" -> {
                field.type = "Text"
                field.inputFilter = AppUtils.getPunctuationFilter()
                field.validLength = createIndexArray(30)
                field.planDetailsType = "Plan Details"
                return field
            }

            "GSTNumber" -> {
                field.type = "Text"
                // The pattern matches exactly 15 characters: two digits, five capitals, four
                // digits, a capital, a digit 1 to 9 or capital, the letter Z, and a digit or
                // capital. That agrees with the single allowed length.
                field.regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$"
                field.validLength = intArrayOf(15)
                field.planDetailsType = "Tax Details"
                return field
            }
        }
    }
    // Reached for blank names, unknown names and the date group, which sets its values without
    // returning early.
    return field
}

/**
 * Returns the first row whose field name matches any name in the list, or null.
 */
fun findFieldByNames(
    fieldNameList: ArrayList<String>,
    deviceDetailFields: ArrayList<DeviceDetailField>?,
): DeviceDetailField? {
    deviceDetailFields?.let {
        // Rows form the outer loop, so the earliest matching row wins even when a later row
        // matches a name listed earlier.
        for (field in deviceDetailFields) {
            for (fieldName in fieldNameList) {
                if (fieldName == field.field) {
                    return field
                }
            }
        }
    }
    return null
}

/**
 * Formats a range between today shifted by selectedDays and today, as dd/MM/yy.
 */
fun formatDateRange(selectedDays: Int): String {
    val date = Date()
    val dateFormat = SimpleDateFormat(
        "dd/MM/yy", Locale.ENGLISH
    )
    val calendar = Calendar.getInstance()
    calendar.time = date
    // The shifted date is printed first, so a negative count such as -7 gives "<seven days ago> -
    // <today>", while a positive count puts the later date first.
    calendar.add(Calendar.DATE, selectedDays)
    val dates = arrayOfNulls<String>(2)
    dates[0] = dateFormat.format(calendar.getTime())
    dates[1] = dateFormat.format(date.time)
    return String.format("%s - %s", dates[0], dates[1])
}
