/*
 * Stateless helpers for the trade-in and garmevo flows. They read the current country's trade-in
 * settings from UserSession to decide which checks apply, convert between type labels, codes and
 * request-type numbers, and build display text, masked numbers and analytics events. The
 * navigation methods read a request's status string and start the next Activity, then apply a
 * screen transition. navigateToNextTradeInScreen hands some statuses to navigateAfterDiagnosis and
 * getNextUploadIntent. getNextUploadIntent in turn consults isCustomerIdProofRequired2, so the
 * screen a user reaches depends on both the request data and the country config at the moment of
 * the call.
 */
package tradein.helpers

import analytics.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.BidiFormatter
import app.binding.ItemDevicePictureBinding
import app.di3.BaseActivity2
import app.util.AppSettings as AppConfig
import app.util.AppUtils
import app.util.DateUtils
import app.util.DialogUtils
import app.util.UserSession
import app.util.buildAttachFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.ExtraFilter
import com.alrelio.threesixty.data.models.TradeInCountryConfig
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity
import com.alrelio.threesixty.tradein.models.ABBPlanDetails
import com.alrelio.threesixty.tradein.models.DiagnosisData
import com.alrelio.threesixty.tradein.models.Offer
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoRequest
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity
import gallery.AttachFileAdapter
import org.json.JSONObject
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

/**
 * Holds no state of its own: every call reads its inputs, or UserSession, afresh, so results can
 * change when the session's current country changes.
 */
object TradeInHelper {

    /**
     * Only an explicit true counts, so a null flag or the fallback config from
     * getTradeInCountryConfig gives false.
     */
    fun isBtkRequired2(): Boolean = getTradeInCountryConfig().isBtkRequired == true

    fun isFmipRequiredForTradeIn(tradeInDeviceDetails: TradeInDeviceDetails): Boolean {
        // Only an explicit false switches the check off; a null flag still leads to the brand
        // test, so Apple devices need FMIP unless the country says otherwise.
        if (getTradeInCountryConfig().isFmipRequired == false) return false
        return tradeInDeviceDetails.isAppleBrand()
    }

    /**
     * Same rule as isFmipRequiredForTradeIn, applied to garmevo device details.
     */
    fun isFmipRequiredForGarmevo(garmevoDeviceDetails: GarmevoDeviceDetails): Boolean {
        if (getTradeInCountryConfig().isFmipRequired == false) return false
        return garmevoDeviceDetails.isAppleBrand()
    }

    /**
     * The default is the opposite of isBtkRequired2: a null flag counts as required, and only an
     * explicit false turns the ID proof step off.
     */
    fun isCustomerIdProofRequired2(): Boolean = getTradeInCountryConfig().isCustomerIdProofRequired != false

    fun getTradeInCountryConfig(): TradeInCountryConfig {
        // When there is no current country, or any link in the chain is null, a new config built
        // from three false arguments is returned, so callers never get null. Nothing is cached
        // between calls.
        val country = UserSession.getCurrentCountry()
        return country?.countryConfig?.tradeInCountryConfig ?: TradeInCountryConfig(false, false, false)
    }

    fun formatTradeInReferenceTitle(activity: BaseActivity2, referenceID: String): String {
        // The result is the localized title, a spaced dash and the id, for example "<title> -
        // TR100".
        return "${activity.getString(R.string.trade_in_request_title)} - $referenceID"
    }

    fun formatGarmevoReferenceTitle(activity: BaseActivity2, referenceID: String): String {
        return "${activity.getString(R.string.garmevo_reference_id)} - $referenceID"
    }

    fun getTradeInReferenceId(tradeInDeviceDetails: TradeInDeviceDetails?): String {
        // Gives an empty string when the details, the request or its reference id is missing,
        // never null.
        return tradeInDeviceDetails?.tradeInRequest?.referenceID.orEmpty()
    }

    fun getGarmevoReferenceId(garmevoRequest: GarmevoRequest?): String {
        // Same as getTradeInReferenceId: a missing request or id gives an empty string.
        return garmevoRequest?.tradeInReferenceID.orEmpty()
    }

    fun getTradeInRequestId(
        tradeInDeviceDetails: TradeInDeviceDetails?,
        garmevoDeviceDetails: GarmevoDeviceDetails?
    ): Int {
        // The trade-in id wins over the garmevo id. The result is 0 when neither object carries
        // one.
        return tradeInDeviceDetails?.getTradeInRequestID()
            ?: garmevoDeviceDetails?.getTradeInRequestID()
            ?: 0
    }

    /**
     * Returns true when [s] equals the product unique id of the trade-in request.
     */
    fun isSameProductUniqueId(s: String?, tradeInDeviceDetails: TradeInDeviceDetails?): Boolean {
        // A missing id becomes the empty string. Because of that, a null s never matches, while an
        // empty s matches a request that has no id.
        val productUniqueId = tradeInDeviceDetails?.tradeInRequest?.productUniqueId ?: ""
        return s.equals(productUniqueId)
    }

    /**
     * Returns the user-facing label for a request type code.
     */
    fun getRequestTypeLabel(requestType: Int, context: Context): String {
        // Only code 13 gets the garmevo label; every other code shows the generic trade-in label.
        return if (requestType == 13) {
            context.getString(R.string.txt_exchange_garmevo)
        } else {
            context.getString(R.string.trade_in)
        }
    }

    /**
     * Maps a trade-in type label to its type code.
     */
    @JvmStatic
    fun tradeInTypeToCode(tradeInType: String, context: Context): String = when (tradeInType) {
        // Labels are compared against localized resources, so the match follows the current
        // locale's strings. Any label that matches none of the three, including an empty one, maps
        // to TRADE_IN.
        context.getString(R.string.trade_in) -> "TRADE_IN"
        context.getString(R.string.abb) -> "ABB"
        context.getString(R.string.home_pickup) -> "HOME_PICKUP"
        else -> "TRADE_IN"
    }

    /**
     * Maps a trade-in type code to its request type.
     */
    @JvmStatic
    fun getRequestTypeCode(tradeInType: String): Int {
        // Both sides are lowercased, so the match ignores case: "abb" gives 15 and "Garmevo" gives
        // 13. Unknown text gives 8, the same as TRADE_IN. GARMEVO is accepted here although
        // tradeInTypeToCode never produces it.
        return when (tradeInType.lowercase()) {
            "HOME_PICKUP".lowercase() -> 14
            "TRADE_IN".lowercase() -> 8
            "ABB".lowercase() -> 15
            "GARMEVO".lowercase() -> 13
            else -> 8
        }
    }

    /**
     * Initializes the Alrelio SDK once, using the base URLs from [AppConfig] when both are present.
     */
    @JvmStatic
    fun initAlrelioSdk(activity: Activity) {
        // Initialisation is skipped whenever Alrelio.instance is already non-null, so calling this
        // from several screens does not build the SDK more than once.
        if (Alrelio.instance == null) {
            val builder = Alrelio.init(activity.application, "MservApp", true)
            val baseUrls = AppConfig.getBaseUrls()
            // setBaseUrls is called only when both auth and docService are non-empty, with empty
            // strings for the two middle arguments. Otherwise the builder is left without base
            // URLs set by this code.
            baseUrls?.let {
                if (it.auth?.isNotEmpty() == true && it.docService?.isNotEmpty() == true) {
                    builder.setBaseUrls(
                        baseUrls.auth,
                        "",
                        "",
                        baseUrls.docService
                    )
                }
            }
            // build runs whether or not base URLs were applied.
            builder.build()
        }
    }

    /**
     * Returns the user-facing labels of all [TradeInType] values.
     */
    fun getDisplayNames(context: Context): List<String> {
        // The labels follow the order of TradeInType.all(). findTypeByDisplayText reverses this
        // mapping by comparing against the same localized labels.
        return TradeInType.all().map { context.getString(it.labelRes) }
    }

    /**
     * Finds the code of the [TradeInType] whose label equals [displayText].
     */
    fun findTypeByDisplayText(displayText: String, context: Context): String? {
        // Gives null when no label matches. If two types share a label, the first one in
        // TradeInType.all() wins.
        return TradeInType.all()
            .firstOrNull { context.getString(it.labelRes) == displayText }
            ?.code
    }

    /**
     * Creates an [ExtraFilter] for the "From Date", 15 days back.
     */
    @JvmStatic
    fun createFromDateFilter(context: Context?): ExtraFilter {
        // Offset -15 and pattern dd-MM-yyyy go to DateUtils. The label carries its own " : "
        // suffix for display.
        val date = DateUtils.formatDate(-15, "dd-MM-yyyy", context)
        return ExtraFilter("From Date : ", date, "", 0)
    }

    /**
     * Creates an [ExtraFilter] for the "To Date", 15 days ahead.
     */
    @JvmStatic
    fun createToDateFilter(context: Context): ExtraFilter {
        // Mirrors createFromDateFilter with offset +15 and the same pattern, so the two filters
        // describe a window whose ends are 30 days apart.
        val date = DateUtils.formatDate(15, "dd-MM-yyyy", context)
        return ExtraFilter("To Date : ", date, "", 0)
    }

    /**
     * Returns document type options based on flow type (SDK capture, Apple, or standard).
     */
    fun getDocumentOptions(activity: BaseActivity2, deviceDetails: TradeInDeviceDetails?): List<String> {
        // Branch order matters: the SDK-capture check runs first, so a device that is both
        // SDK-enabled and Apple diagnostic/cosmetic gets the SDK list.
        return when {
            deviceDetails?.isImageCapturingSDKEnable() == true -> {
                activity.resources.getStringArray(R.array.documents_type_list_with_sdk).toList()
            }

            deviceDetails?.isAppleDiagnosticsORCosmetic() == true -> {
                activity.resources.getStringArray(R.array.documents_type_list_for_apple).toList()
            }

            else -> {
                activity.resources.getStringArray(R.array.documents_type_list).toList()
            }
        }
    }

    /**
     * Returns true if there is one file per document type and all of them are uploaded
     * (have docID= in filePath).
     */
    fun areAllImagesUploaded(
        activity: BaseActivity2,
        adapter: AttachFileAdapter<ItemDevicePictureBinding>,
        deviceDetails: TradeInDeviceDetails?
    ): Boolean {
        // The expected count comes from getDocumentOptions, so it follows the same flow branch.
        // For example, with 4 options and 4 files, none uploading and all paths containing
        // "docID=", the result is true; with 3 files it is false, and an empty adapter is always
        // false.
        val filesWithPath = adapter.getFilesWithPath()!!
        val documentOptions = getDocumentOptions(activity, deviceDetails)
        return filesWithPath.isNotEmpty() && filesWithPath.size == documentOptions.size &&
                !adapter.hasUploadingFiles() &&
                filesWithPath.all { it.filePath?.contains("docID=") == true }
    }

    /**
     * Returns true if all attached files are uploaded.
     */
    fun areAllAttachmentsUploaded(adapter: AttachFileAdapter<ItemDevicePictureBinding>): Boolean {
        // Same upload checks as areAllImagesUploaded but without matching a document count, so any
        // non-empty set of fully uploaded files passes.
        val filesWithPath = adapter.getFilesWithPath()!!
        return filesWithPath.isNotEmpty() && !adapter.hasUploadingFiles() &&
                filesWithPath.all { it.filePath?.contains("docID=") == true }
    }

    /**
     * Returns the intent for the next screen: device images, consent upload or instructions.
     */
    fun getNextUploadIntent(
        tradeInDeviceDetails: TradeInDeviceDetails,
        activity: BaseActivity2?,
        tddType: Int
    ): Intent {
        // The device-image screen comes first unless skipUploadImageMutually is true; only then
        // are the consent or instructions screens considered.
        if (!tradeInDeviceDetails.skipUploadImageMutually()) {
            return UploadDeviceImagesActivity.createTradeInIntent(activity, tradeInDeviceDetails, tddType)
        }
        // For types 8 or 15 with a tradeInRequest, the flag comes from that request. For type 8
        // without one, it comes from abbRequest. Type 15 without a tradeInRequest, and every other
        // type, get false.
        val isProofRequired = when {
            (tddType == 8 || tddType == 15) && tradeInDeviceDetails.tradeInRequest != null ->
                tradeInDeviceDetails.tradeInRequest?.proofRequired ?: false
            tddType == 8 -> tradeInDeviceDetails.abbRequest?.isProofRequired ?: false
            else -> false
        }

        // Consent is chosen for any type other than 8 or 15, or when proof is needed, or when the
        // country requires ID proof. Its mode is 12 with proof and 11 without, and the last flag
        // is true only for 15. For example, type 8, no proof and a null country flag give consent
        // with 11. Instructions are reached only for 8 or 15 when neither proof nor country ID
        // proof applies.
        return if ((tddType != 8 && tddType != 15) || isProofRequired || isCustomerIdProofRequired2()) {
            UploadConsentActivity.createIntent(
                activity,
                tradeInDeviceDetails,
                if (isProofRequired) 12 else 11,
                tddType == 15
            )
        } else {
            InstructionsActivity.createIntent(activity, tradeInDeviceDetails, tddType)
        }
    }

    /**
     * Returns the offer amount. For percent offers it is taken of [d] and is null when [d] is null.
     */
    fun calculateOfferAmount(offer: Offer?, d: Double?): Double? {
        // The type check ignores case. An Amount offer returns its value as is, which may itself
        // be null.
        if (offer?.valueType?.equals("Amount", ignoreCase = true) == true) {
            return offer.value
        }
        if (offer?.valueType?.equals("Percent", ignoreCase = true) == true) {
            offer.value?.let { offerValue ->
                d?.let {
                    // The offer value is a percentage of d: an offer of 10 on d = 2500 gives
                    // 250.0. A null offer value or a null d skips this return and ends at the
                    // final null.
                    return (it * offerValue) / 100
                }
            }
        } else if (offer != null) {
            // Any other valueType, including a null one, returns the value unchanged; only a null
            // offer reaches the final null without a type.
            return offer.value
        }
        return null
    }

    /**
     * Navigates to the correct trade-in screen based on [tradeInRequest.status].
     */
    fun navigateByTradeInStatus(
        tradeInDeviceDetails: TradeInDeviceDetails,
        activity: BaseActivity2?
    ) {
        // A missing status becomes "". Only an exact, case-sensitive "CONFIRMED" opens the review
        // screen, and every other status opens customer details. Both are started with type 14,
        // the code getRequestTypeCode gives HOME_PICKUP.
        val status = tradeInDeviceDetails.tradeInRequest?.status ?: ""
        activity?.let {
            if (status == "CONFIRMED") {
                it.startActivity(
                    ReviewTradeInDetailsActivity.createTradeInIntent(
                        it, tradeInDeviceDetails, 14
                    )
                )
            } else {
                activity.startActivity(
                    CustomerDetailActivity.tradeInIntent(
                        it,
                        tradeInDeviceDetails, true,
                        14
                    )
                )

            }
        }
        // The transition is applied after startActivity. With a null activity the whole method
        // does nothing.
        activity?.overridePendingTransition(
            R.anim.anim_pop_in,
            R.anim.fade_out
        )
    }

    /**
     * Navigates to the correct garmevo screen based on [garmevoRequest.status].
     */
    @JvmStatic
    fun navigateByGarmevoStatus(
        garmevoDeviceDetails: GarmevoDeviceDetails,
        activity: BaseActivity2?
    ) {
        // The resume event is logged before navigation, only when both the activity and its
        // analyticsManager exist. It uses "garmevo_resumed" as both event name and parameter key,
        // with the value true.
        activity?.let {
            activity.analyticsManager?.let { analyticsManager ->
                trackLiquidatorEvent(
                    analyticsManager,
                    "garmevo_resumed",
                    UserSession.getUserId(),
                    UserSession.isLiquidator(),
                    "garmevo_resumed",
                    true
                )
            }
        }
        // A null isFunctional counts as not functional, which sends in-progress requests to
        // customer details instead of amount calculation.
        val isFunctional = garmevoDeviceDetails.isFunctional ?: false
        // Status matching is exact and case-sensitive. A missing request or status becomes "" and
        // falls to the else branch.
        when (garmevoDeviceDetails.garmevoRequest?.status ?: "") {
            "CONFIRMED" -> {
                activity?.let {
                    it.startActivity(
                        UploadDeviceImagesActivity.createGarmevoIntent(
                            it,
                            garmevoDeviceDetails, garmevoDeviceDetails.garmevoRequest,
                            13
                        )
                    )
                }
            }

            "REQUEST_INITIATED", "AMOUNT_CALCULATED" -> {
                // Functional devices go straight to amount calculation; the others go to customer
                // details first. Both get type 13.
                if (isFunctional) {
                    activity?.let {
                        it.startActivity(
                            CalculateTradeInAmountActivity.createGarmevoIntent(
                                it,
                                garmevoDeviceDetails.garmevoRequest,
                                garmevoDeviceDetails,
                                true,
                                13
                            )
                        )
                    }
                } else {
                    activity?.let {
                        it.startActivity(
                            CustomerDetailActivity.garmevoIntent(
                                it,
                                garmevoDeviceDetails,
                                garmevoDeviceDetails.garmevoRequest, null,
                                true,
                                13
                            )
                        )
                    }
                }
            }

            "DIAGNOSIS_COMPLETED" -> {
                // This branch, the else branch and the non-functional branch all start the same
                // customer-detail intent with a null third argument and true.
                activity?.let {
                    it.startActivity(
                        CustomerDetailActivity.garmevoIntent(
                            it,
                            garmevoDeviceDetails,
                            garmevoDeviceDetails.garmevoRequest, null,
                            true,
                            13
                        )
                    )
                }
            }

            else -> {
                activity?.let {
                    it.startActivity(
                        CustomerDetailActivity.garmevoIntent(
                            it,
                            garmevoDeviceDetails,
                            garmevoDeviceDetails.garmevoRequest, null,
                            true,
                            13
                        )
                    )
                }
            }
        }
        // Every branch, including one that started nothing, ends with this shared transition.
        activity?.overridePendingTransition(
            R.anim.anim_pop_in,
            R.anim.fade_out
        )
    }

    /**
     * Navigates to the next trade-in screen based on [tradeInRequest.status].
     */
    @JvmStatic
    fun navigateToNextTradeInScreen(
        tradeInDeviceDetails: TradeInDeviceDetails,
        activity: BaseActivity2?,
        tddType: Int
    ) {
        // A missing status becomes "" and, like any unlisted value, falls to the else branch,
        // which opens amount calculation. Matching is case-sensitive.
        val status = tradeInDeviceDetails.tradeInRequest?.status ?: ""
        when (status) {
            "DIAGNOSIS_COMPLETED" -> {
                activity?.let {
                    it.startActivity(CustomerDetailActivity.tradeInIntent(it, tradeInDeviceDetails, true, tddType))
                }
            }

            "REQUEST_INITIATED" -> {
                // Apple diagnostic/cosmetic devices go to the Apple instructions until cosmetic
                // checks are done, then to override diagnostics. The fade-in transition and early
                // return keep the shared pop-in transition at the end from being applied.
                if (tradeInDeviceDetails.isAppleDiagnosticsORCosmetic()) {
                    if (!tradeInDeviceDetails.isAppleCosmeticCompleted()) {
                        activity?.let {
                            it.startActivity(
                                AppleInstructionsActivity.createIntent(it, tradeInDeviceDetails, tddType)
                            )
                        }
                    } else {
                        activity?.let {
                            it.startActivity(
                                OverrideDiagnosticsActivity.createIntent(it, tradeInDeviceDetails, tddType)
                            )
                        }
                    }
                    activity?.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                    return
                } else if (!tradeInDeviceDetails.isVideoDiagnosisEnabled() && !tradeInDeviceDetails.isTDDFlow()) {
                    // Without video diagnosis or the TDD flow, diagnosis is skipped, and routing
                    // is the same as for AMOUNT_CALCULATED.
                    navigateAfterDiagnosis(tradeInDeviceDetails, activity, tddType)
                } else {
                    // Devices using video diagnosis or the TDD flow start diagnosis first; the
                    // return after the fade-in transition skips the shared one.
                    activity?.let {
                        it.startActivity(
                            InitiateTDDActivity.createIntent(
                                it,
                                tradeInDeviceDetails,
                                tddType
                            )
                        )
                    }
                    activity?.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                    return
                }
            }

            "AMOUNT_CALCULATED" -> {
                // Shares routing with the no-diagnosis case above and then receives the shared
                // pop-in transition.
                navigateAfterDiagnosis(tradeInDeviceDetails, activity, tddType)
            }

            "CONFIRMED" -> {
                activity?.let {
                    // getNextUploadIntent decides between device images, consent and instructions,
                    // so its rules and the country config shape this step.
                    it.startActivity(getNextUploadIntent(tradeInDeviceDetails, it, tddType))
                }
                // The early return keeps the common transition at the end from replacing this one.
                activity?.overridePendingTransition(
                    R.anim.anim_pop_out, R.anim.fade_out
                )
                return
            }

            else -> {
                // Unknown, empty and other statuses open amount calculation.
                activity?.let {
                    it.startActivity(
                        CalculateTradeInAmountActivity.createTradeInIntent(
                            it,
                            tradeInDeviceDetails, tddType
                        )
                    )
                }
            }
        }
        // Reached by DIAGNOSIS_COMPLETED, AMOUNT_CALCULATED, the else branch and the non-Apple,
        // non-diagnosis REQUEST_INITIATED path.
        activity?.overridePendingTransition(
            R.anim.anim_pop_in,
            R.anim.fade_out
        )
    }

    /**
     * Determines next screen after diagnosis depending on diagnosis applicability and whether PhysicalIQA was deleted.
     */
    private fun navigateAfterDiagnosis(
        tradeInDeviceDetails: TradeInDeviceDetails,
        activity: BaseActivity2?,
        tddType: Int
    ) {
        // Only an explicit false skips to customer details; a null flag falls through to the next
        // checks.
        if (tradeInDeviceDetails.tradeInRequest?.isDiagnosisApplicable == false) {
            activity?.let {
                activity.startActivity(CustomerDetailActivity.tradeInIntent(it, tradeInDeviceDetails, true, tddType))
            }
        } else if (tradeInDeviceDetails.tradeInRequest?.isPhysicalIQADeleted == true) {
            // An explicit true for isPhysicalIQADeleted reopens the questions screen with an empty
            // list, an empty string and true. Everything else goes to amount calculation. No
            // transition is set here, because the caller applies it.
            activity?.let {
                it.startActivity(
                    TradeInQuestionsActivity.createTradeInIntent(
                        it,
                        tradeInDeviceDetails, ArrayList(), tddType,
                        "", true
                    )
                )
            }
        } else {
            activity?.let {
                it.startActivity(
                    CalculateTradeInAmountActivity.createTradeInIntent(
                        it,
                        tradeInDeviceDetails, tddType
                    )
                )
            }
        }
    }

    /**
     * Parses the [productDiagnosisData] HashMap into a list of [DiagnosisData].
     */
    fun parseDiagnosisData(productDiagnosisData: HashMap<String, Any?>?): ArrayList<DiagnosisData> {
        val diagnosisList = ArrayList<DiagnosisData>()

        // Each value goes through Gson to JSON text and is parsed again as a JSONObject. Entries
        // whose Status is missing or not numeric are dropped. Status is truncated by toInt, so 2.0
        // gives 2. A missing or non-string DisplayName becomes "". List order follows the
        // HashMap's iteration order, and each entry is wrapped in tryIgnore.
        productDiagnosisData?.toMap()?.forEach { product ->
            tryIgnore {
                val json_response = Gson().toJson(product.value)
                if (JSONObject(json_response).has("Status") && JSONObject(json_response).get("Status") is Number) {
                    val status = (JSONObject(json_response).get("Status") as Number).toInt()
                    if (JSONObject(json_response).has("DisplayName") && JSONObject(json_response).get("DisplayName") is String) {
                        val displayName = JSONObject(json_response).get("DisplayName") as String
                        diagnosisList.add(DiagnosisData(product.key, displayName, status))
                    } else {
                        diagnosisList.add(DiagnosisData(product.key, "", status))
                    }
                }
            }
        }
        return diagnosisList
    }

    /**
     * Converts a [HashMap] of [DocumentDetails] into a list of [AttachFile].
     */
    @JvmStatic
    fun toAttachFiles(capturedImages: HashMap<String, DocumentDetails>): ArrayList<AttachFile> {
        // Gives one AttachFile per map entry, in the map's iteration order. The key and the three
        // DocumentDetails fields uploadURL, docServiceUUID and url are passed through, and all
        // other arguments are the same constants for every file.
        val attachFiles = ArrayList<AttachFile>()
        for ((key, value) in capturedImages) {
            attachFiles.add(
                buildAttachFile(
                    0,
                    12,
                    "image",
                    key,
                    value.uploadURL,
                    value.docServiceUUID,
                    value.url,
                    -1,
                    "",
                    0
                )
            )
        }
        return attachFiles
    }

    /**
     * Returns the ABB plan percentage text.
     */
    fun getAbbPlanPercentText(abbPlanDetails: ABBPlanDetails, context: Context): String {
        // A null percentage is shown as "0.0". Double.toString is used, so 12.5 shows as "12.5"
        // and 10 as "10.0".
        return context.getString(
            R.string.abb_plan_percent_applied,
            (abbPlanDetails.planPercentApplied ?: 0.0).toString()
        )
    }

    /**
     * Joins all attribute values, each followed by a space.
     */
    fun getAttributeValuesText(attributes: HashMap<String, Any>): String {
        // A space follows every value, including the last. For example, values Black and 128GB
        // give "Black 128GB ", in the map's iteration order. An empty map gives "".
        val builder = StringBuilder()
        for ((_, value) in attributes) {
            builder.append(value)
            builder.append(" ")
        }
        return builder.toString()
    }

    // ── TDD Status Helpers ──

    /** Returns the color resource for a given TDD status. */
    @ColorRes
    fun getStatusColor(status: Int?): Int {
        return when (status) {
            // Status codes 1 and 4 share green, and null or unknown codes get the theme color.
            1, 4 -> R.color.green
            2 -> R.color.red
            else -> R.color.theme_main_light
        }
    }

    /** Returns the icon resource for a given TDD status. */
    @DrawableRes
    fun getStatusIconRes(status: Int): Int {
        return when (status) {
            // Code 4 and any unknown code fall to the completed icon, while getStatusTitleRes
            // gives 4 its own rescheduled title.
            0 -> R.drawable.ic_status_new
            1 -> R.drawable.ic_status_pending
            2 -> R.drawable.ic_status_cancelled
            else -> R.drawable.ic_status_completed
        }
    }

    /** Returns the title string resource for a given TDD status. */
    @StringRes
    fun getStatusTitleRes(status: Int): Int {
        return when (status) {
            // Codes not listed here, such as 3, show the completed title.
            0 -> R.string.txt_new
            1 -> R.string.pending
            2 -> R.string.canceled
            4 -> R.string.rescheduled
            else -> R.string.txt_completed
        }
    }

    /**
     * Checks whether the given status equals the expected status, ignoring case.
     */
    private fun isStatusMatch(expectedStatus: String, status: String?): Boolean =
        expectedStatus.equals(status, ignoreCase = true)

    /**
     * Returns the amount display text for a garmevo device.
     * Includes the amount if it is non-zero or the amount is already calculated or confirmed.
     */
    @JvmStatic
    fun getGarmevoAmountText(garmevoDeviceDetails: GarmevoDeviceDetails, activity: BaseActivity2): String {
        // A null amount counts as 0.0. The amount is shown when it is non-zero, or when the status
        // is AMOUNT_CALCULATED or CONFIRMED in any case, so a confirmed request with amount 0
        // still shows a formatted zero.
        val amount = garmevoDeviceDetails.garmevoRequest?.garmevoAmount ?: 0.0
        val isAmountCalculated = amount != 0.0 ||
                isStatusMatch("AMOUNT_CALCULATED", garmevoDeviceDetails.garmevoRequest?.status) ||
                isStatusMatch("CONFIRMED", garmevoDeviceDetails.garmevoRequest?.status)

        return if (isAmountCalculated) {
            activity.getString(
                R.string.garmevo_brand_model_amount,
                garmevoDeviceDetails.brand?.brandName ?: "",
                garmevoDeviceDetails.product?.productName ?: "",
                AppUtils.formatValue(amount, "")
            )
        } else {
            activity.getString(
                R.string.txt_brand_model,
                garmevoDeviceDetails.brand?.brandName ?: "",
                garmevoDeviceDetails.product?.productName ?: ""
            )
        }
    }

    /**
     * Returns the amount display text for a trade-in device.
     * Includes the amount if it is non-zero or the amount is already calculated or confirmed.
     */
    fun getTradeInAmountText(tradeInDeviceDetails: TradeInDeviceDetails, activity: BaseActivity2?): String? {
        // The "ABB" match ignores case, and a null type never matches. ABB requests read
        // abbDetails.abbAmount and all others read tradeInAmountWithoutMargin. The result is null
        // when activity is null.
        val amount = if (tradeInDeviceDetails.tradeInRequest?.tradeInType.equals("ABB", ignoreCase = true)) {
            tradeInDeviceDetails.abbDetails?.abbAmount ?: 0.0
        } else {
            tradeInDeviceDetails.tradeInRequest?.tradeInAmountWithoutMargin ?: 0.0
        }
        val isAmountCalculated = amount != 0.0 ||
                isStatusMatch("AMOUNT_CALCULATED", tradeInDeviceDetails.tradeInRequest?.status) ||
                isStatusMatch("CONFIRMED", tradeInDeviceDetails.tradeInRequest?.status)

        return if (isAmountCalculated) {
            activity?.getString(
                R.string.txt_brand_model_amount,
                tradeInDeviceDetails.brand?.brandName ?: "",
                tradeInDeviceDetails.product?.productName ?: "",
                AppUtils.formatValue(amount, "")
            )
        } else {
            activity?.getString(
                R.string.txt_brand_model,
                tradeInDeviceDetails.brand?.brandName ?: "",
                tradeInDeviceDetails.product?.productName ?: ""
            )
        }
    }

    /**
     * Returns true when the app locale is Arabic.
     */
    fun isArabicLocale(context: Context): Boolean =
        context.getString(R.string.app_locale).equals("ar", ignoreCase = true)

    /**
     * Wraps the text with Unicode directionality marks so it renders correctly in mixed-direction text.
     */
    fun wrapForBidi(text: String?): String? =
        BidiFormatter.getInstance().unicodeWrap(text)

    /**
     * Hides all but the last four characters of a mobile number behind '*'; null stays null.
     */
    @JvmStatic
    fun maskMobileNumber(mobileNo: String?): String? {
        if (mobileNo == null) return null
        // Numbers of four characters or fewer are wrapped but not masked. Longer ones keep their
        // last four characters, so "12345678" becomes "****5678" before wrapping.
        if (mobileNo.length <= 4) return wrapForBidi(mobileNo)
        return wrapForBidi("*".repeat(mobileNo.length - 4) + mobileNo.takeLast(4))
    }

    /**
     * Logs a trade-in event with the device's brand, product and variant.
     */
    @JvmStatic
    fun trackTradeInEvent(
        analyticsManager: AnalyticsManager,
        eventName: String?,
        tradeInDeviceDetails: TradeInDeviceDetails?,
        userId: Long?,
        key: String,
        value: Any?
    ) {
        // The user id is stored under "user_name". Missing device fields become "", and a null
        // value becomes "". The caller's key is written last, so it overwrites a fixed key of the
        // same name.
        val params = HashMap<String, Any?>()
        params["user_name"] = userId
        params["brand"] = tradeInDeviceDetails?.brand?.brandName ?: ""
        params["product"] = tradeInDeviceDetails?.product?.productName ?: ""
        params["variant"] = tradeInDeviceDetails?.sku?.displayName ?: ""
        params[key] = value ?: ""
        analyticsManager.logEvent(eventName, params)
    }

    /**
     * Logs an event with the user id and liquidator flag.
     */
    @JvmStatic
    fun trackLiquidatorEvent(
        analyticsManager: AnalyticsManager,
        eventName: String?,
        userId: Long?,
        isLiquidator: Boolean,
        key: String,
        value: Any?
    ) {
        // Same layout as trackTradeInEvent, but the id goes under "user_id", together with the
        // liquidator flag; the caller's key is again written last.
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["isLiquidator"] = isLiquidator
        params[key] = value ?: ""
        analyticsManager.logEvent(eventName, params)
    }

    /**
     * Logs a search-filter event with the user id, the country and the filters applied.
     */
    @JvmStatic
    fun logFilterEvent(
        analyticsManager: AnalyticsManager,
        eventName: String?,
        userId: Long?,
        countryCode: String?,
        key: String,
        value: Any?
    ) {
        // A null country code is logged as "", and a null value as "".
        val params = HashMap<String, Any?>()
        params["user_id"] = userId
        params["country_code"] = countryCode ?: ""
        params[key] = value ?: ""
        analyticsManager.logEvent(eventName, params)
    }

    /**
     * Shows the garmevo device's brand, model, variant and IMEI, or hides the label without device data.
     */
    fun setGarmevoDeviceLabel(garmevoDeviceDetails: GarmevoDeviceDetails?, label: TextView) {
        // Brand, product and sku must all be present, or the label is hidden. This method only
        // ever hides the label and never makes it visible again, so a reused view hidden earlier
        // stays hidden.
        if (garmevoDeviceDetails?.brand != null && garmevoDeviceDetails.product != null &&
            garmevoDeviceDetails.sku != null
        ) {
            val brandModel = String.format(
                "%s %s",
                garmevoDeviceDetails.brand?.brandName,
                garmevoDeviceDetails.product?.productName
            )
            // The consumer product IMEI is preferred over the garmevo one. With neither, the label
            // text is left as it was and stays visible.
            if (garmevoDeviceDetails.quanoLio != null) {
                label.text = String.format(
                    "%s, %s, IMEI %s",
                    brandModel,
                    garmevoDeviceDetails.sku?.displayName,
                    garmevoDeviceDetails.quanoLio?.productUniqueID
                )
            } else if (garmevoDeviceDetails.garmevoRequest != null) {
                label.text = String.format(
                    "%s, %s, IMEI %s",
                    brandModel,
                    garmevoDeviceDetails.sku?.displayName,
                    garmevoDeviceDetails.garmevoRequest?.productUniqueID
                )
            }
        } else {
            label.visibility = View.GONE
        }
    }

    /**
     * Shows the trade-in device's brand, model, variant and IMEI, or hides the label without device data.
     */
    fun setTradeInDeviceLabel(tradeInDeviceDetails: TradeInDeviceDetails?, label: TextView) {
        // Same presence rule and hide-only behaviour as setGarmevoDeviceLabel. Here the IMEI
        // always comes from getProductUniqueCode, so the text is always set when the three fields
        // exist.
        if (tradeInDeviceDetails?.brand != null && tradeInDeviceDetails.product != null &&
            tradeInDeviceDetails.sku != null
        ) {
            val brandModel = String.format(
                "%s %s",
                tradeInDeviceDetails.brand?.brandName,
                tradeInDeviceDetails.product?.productName
            )
            label.text = String.format(
                "%s, %s, IMEI %s",
                brandModel,
                tradeInDeviceDetails.sku?.displayName,
                tradeInDeviceDetails.getProductUniqueCode()
            )
        } else {
            label.visibility = View.GONE
        }
    }

    /**
     * Shows a non-cancelable success bottom sheet with the reference number or AWB number.
     */
    @JvmStatic
    fun showRequestSuccessDialog(
        requestSuccessTittle: String, requestSuccessMsg: String, AWBNumber: String,
        referenceNumber: String, buttonText: String, onContinue: Runnable,
        showTradeInRequestId: Boolean, requestType: Int, activity: Activity
    ) {
        // Both flags are set so that the back button and touches outside the sheet do not close
        // it.
        val tradeRequestSuccessSheetDialog = BottomSheetDialog(activity)
        tradeRequestSuccessSheetDialog.setCancelable(false)
        tradeRequestSuccessSheetDialog.setCanceledOnTouchOutside(false)

        // The request-id label is added only for types 8 and 13; for other types an empty string
        // takes its place.
        val txtTradeInRequestId = if (requestType == 8 || requestType == 13) {
            activity.getString(R.string.txt_trade_in_request_id)
        } else {
            ""
        }

        // Both strings use HTML bold tags around the reference number or the AWB number.
        val title = String.format("%s %s <b>%s</b>", requestSuccessMsg, txtTradeInRequestId, referenceNumber)
        val note = String.format("%s %s <b>%s</b>", requestSuccessMsg, activity.getString(R.string.txt_do_not_share_the_reference_id), AWBNumber)

        val finalTitle = if (showTradeInRequestId) title else requestSuccessMsg
        // When an AWB number is present, the note is shown no matter what showTradeInRequestId
        // says, and the reference number does not appear. With an empty AWB number, the title
        // chosen on the line above is shown.
        val finalNote = if (AWBNumber.isEmpty()) finalTitle else note

        // Only the chosen note reaches the sheet, with an empty string and false in the other
        // slots; onContinue is handed to DialogUtils.
        DialogUtils.showOptionsSheet(
            tradeRequestSuccessSheetDialog, activity,
            R.drawable.qu_cloud_done, requestSuccessTittle, "",
            finalNote, buttonText, false, onContinue
        )
    }
}
