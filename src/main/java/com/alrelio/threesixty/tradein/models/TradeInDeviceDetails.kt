/*
 * Holds one trade-in device record whose annotated fields map to Gson names, and passes it between
 * Android components as a Parcelable. The query methods merge locally set flags with values on
 * tradeInRequest, garmevoRequest, abbRequest and abbDetails, and fall back to fixed defaults when
 * all are null. writeToParcel and Creator.createFromParcel share one positional layout: each
 * nullable field is a 0/1 presence int followed by its payload. Both methods must therefore change
 * together and follow constructor order. The secondary constructor builds a record that carries
 * only ABB plan details.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Currency
import alrelio.base.sdk.common.constants.PRODUCT_SUB_CATEGORY_MOBILE

/**
 * Trade-in record that holds server fields and locally set flow flags. The members marked with SerializedName
 * carry a wire name, and the flags after isDeviceBlacklistedForAppleDiagnostics carry none. Only
 * shouldOverrideDiagnosis is non-null. The parcel layout below depends on the constructor
 * parameter order.
 */
data class TradeInDeviceDetails(
        @SerializedName("quanoLio")
        var quanoLio: TradeInQuanoLio?,
        @SerializedName("brand")
        var brand: BrandDeviceDetail?,
        @SerializedName("product")
        var product: ProductDeviceDetail?,
        @SerializedName("sku")
        var sku: SKUDeviceDetails?,
        @SerializedName("offer")
        var offer: Offer?,
        @SerializedName("consumer")
        var consumer: TradeInConsumer?,
        @SerializedName("tradeInRequest")
        var tradeInRequest: TradeInRequest?,
        @SerializedName("tradeInQuestionAnswer")
        val tradeInQuestionAnswer: List<TradeInInspectionQuestions>?,
        @SerializedName("integrationDetails")
        var integrationDetails: Map<String, String>?,
        @SerializedName("productSubCategory")
        var productSubCategory: ProductSubCategoryDetails?,
        @SerializedName("abb")
        var abbDetails: ABBPlanDetails?,
        @SerializedName("abbRequest")
        var abbRequest: ABBRequest?,
        @SerializedName("plan")
        val planDetails: PlanDetails?,
        @SerializedName("currency")
        val currency: Currency?,
        @SerializedName("customerPayoutDetails")
        var customerPayoutDetails: CustomerPayoutDetails?,
        @SerializedName("partnerPayoutDetails")
        var partnerPayoutDetails: PartnerPayoutDetails?,
        @SerializedName("IsDirectPayout")
        var isDirectPayout: Boolean?,
        @SerializedName("IsReset")
        var isReset: Boolean?,
        @SerializedName("downloadLinks")
        val downloadLinks: List<DownloadLinks>?,
        @SerializedName("logistics")
        val logistics: Logistics?,
        @SerializedName("garmevoRequest")
        var garmevoRequest: GarmevoRequest?,
        @SerializedName("liquidator")
        var liquidatorDetails: LiquidatorDetails?,
        @SerializedName("DiagnosisUUID")
        var daignosisUUID: String?,
        @SerializedName("TDDReferenceID")
        var localTDDReferenceID: String?,
        @SerializedName("IsDeviceBlacklistedForAppleDiagnostics")
        var isDeviceBlacklistedForAppleDiagnostics: Boolean?,
        var isAppleDiagnosticsFeature: Boolean?,
        var isImageCapturingSDK: Boolean?,
        var isAppleMRIDiagnostics: Boolean?,
        var isAppleCosmeticDiagnostics: Boolean?,
        var isVideoDiagnosis: Boolean?,
        var isTDD: Boolean?,
        var instructions: Instructions?,
        var diagnosticId: Int?,
        var isCosmeticsCompleted: Boolean?,
        var shouldOverrideDiagnosis: Boolean
) : Parcelable {

    // The ABBPlanDetails argument lands in the eleventh slot, abbDetails, not planDetails, which
    // has type PlanDetails. isReset is set to true and diagnosticId to 0. Every Boolean flag from
    // isDeviceBlacklistedForAppleDiagnostics through shouldOverrideDiagnosis is false, and every
    // other field is null. If a constructor parameter is added or moved, this positional list must
    // be recounted.
    constructor(planDetails: ABBPlanDetails) : this(null, null, null, null, null, null, null, null, null,
            null, planDetails, null, null, null, null, null, null, true, null, null, null,
            null, null, null, false, false, false, false, false, false,
            false, null, 0, false, false)

    // abbRequest wins only when its planName is non-null. A non-null abbRequest with a null
    // planName still falls through to abbDetails, and then to the dash string resource.
    fun getAbbPlanName(context: Context) = abbRequest?.planName ?: (abbDetails?.planName
    ?: context.getString(R.string.dash))

    // The local productSubCategory is checked before tradeInRequest. For example, a null
    // productSubCategory and a tradeInRequest with ID 5 give 5, and both missing give -1.
    fun getProductSubCategoryID() = productSubCategory?.productSubCategoryID
            ?: tradeInRequest?.productSubCategoryID ?: -1

    // The fallback is a single space, not an empty string, so callers testing isEmpty() on the
    // result will not see an absent code.
    fun getProductUniqueCode() = tradeInRequest?.productUniqueId ?: " "

    // A garmevo's ID is used only when there is no tradeInRequest ID. -1 means neither is known.
    fun getTradeInRequestID() = tradeInRequest?.tradeInRequestId ?: (garmevoRequest?.tradeinRequestID
    ?: -1)

    // A null brand or a null isAppleBrand both read as not Apple.
    fun isAppleBrand() = brand?.isAppleBrand ?: false

    // True if either the local flag or the flag on tradeInRequest is true. A null on one side does
    // not mask a true on the other.
    fun isAppleCosmeticCompleted() = isCosmeticsCompleted == true
            || tradeInRequest?.isCosmeticsCompleted == true

    // Kotlin's nullable equals returns false when the receiver is null and the argument is not. A
    // missing tradeInRequest or feature therefore counts as not enabled rather than throwing.
    fun isAppleCosmeticDiagnosticsEnable() = isAppleCosmeticDiagnostics == true
            || tradeInRequest?.feature.equals("APPLE_COSMETIC_DIAGNOSTICS")

    // True when any of four sources reports an Apple flow: the diagnostics feature,
    // tradeInRequest.isAppleDiagnostics, MRI, or cosmetic diagnostics.
    fun isAppleDiagnosticFlow(): Boolean {
        return (isAppleDiagnosticsEnable() || tradeInRequest?.isAppleDiagnostics == true ||
                isAppleMRIDiagnosticsEnable() || isAppleCosmeticDiagnosticsEnable())
    }

    // Same pattern as the cosmetic check: the local flag, or an exact, case-sensitive match on the
    // feature string.
    fun isAppleDiagnosticsEnable() = isAppleDiagnosticsFeature == true
            || tradeInRequest?.feature.equals("APPLE_DIAGNOSTICS")

    fun isAppleDiagnosticsORCosmetic() = isAppleDiagnosticsEnable() ||
            isAppleCosmeticDiagnosticsEnable()

    // The comparison is exact, so a feature such as "APPLE_DIAGNOSTICS" does not enable MRI, and
    // this feature value does not enable the plain diagnostics check either.
    fun isAppleMRIDiagnosticsEnable() = isAppleMRIDiagnostics == true
            || tradeInRequest?.feature.equals("APPLE_MRI_DIAGNOSTICS")

    // Unlike the other flag checks, this reads only the local field and never looks at
    // tradeInRequest.
    fun isDeviceBlacklisted() = isDeviceBlacklistedForAppleDiagnostics ?: false

    // The local field takes priority, but a true value on tradeInRequest enables the SDK even when
    // the local field is false.
    fun isImageCapturingSDKEnable() = isImageCapturingSDK == true
            || tradeInRequest?.isImageCapturingSDK == true

    // Compares only the local productSubCategory, without the tradeInRequest fallback that
    // getProductSubCategoryID uses.
    fun isSmartPhoneSubcategory() = productSubCategory?.productSubCategoryID == PRODUCT_SUB_CATEGORY_MOBILE

    // Any one of four signals makes this a TDD flow: the local flag, a non-empty TDD reference on
    // tradeInRequest, a non-empty local reference, or the "TDD" feature. For example,
    // tradeInRequest = null with localTDDReferenceID = "x" gives true.
    fun isTDDFlow() = isTDD == true || !tradeInRequest?.TDDReferenceID.isNullOrEmpty() ||
            !localTDDReferenceID.isNullOrEmpty()
            || tradeInRequest?.feature.equals("TDD")

    // The local flag or the "VIDEO_DIAGNOSIS" feature string enables video diagnosis.
    fun isVideoDiagnosisEnabled() = isVideoDiagnosis == true
            || tradeInRequest?.feature.equals("VIDEO_DIAGNOSIS")

    // Defaults to true when the server sent no IsReset value. Only an explicit false reports that
    // no reset time is available.
    fun resetTimeAvailable() = isReset ?: true

    // Clears only the three local flags. If tradeInRequest.feature or
    // tradeInRequest.isAppleDiagnostics still marks an Apple flow, the enable checks and
    // isAppleDiagnosticFlow keep returning true.
    fun disableAppleDiagnosticsFeature() {
        isAppleDiagnosticsFeature = false
        isAppleMRIDiagnostics = false
        isAppleCosmeticDiagnostics = false
    }

    // True when any diagnostic route is active: Apple diagnostics or cosmetic, TDD,
    // image-capturing SDK, or video. Apple MRI is not included here on its own.
    fun skipUploadImageMutually() = (isAppleDiagnosticsORCosmetic() || isTDDFlow() || isImageCapturingSDKEnable() || isVideoDiagnosisEnabled())

    // Returns 0 because the record writes no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is written as a presence int (0 = null, 1 = present) followed by its
    // payload. For example, isReset = false writes 1 then 0, and isReset = null writes only 0.
    // createFromParcel reads the same sequence, so any reordering here breaks it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quanoLio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A var property cannot be smart-cast after the null check, so !! is needed. Val
            // fields such as planDetails, currency and logistics are used directly.
            quanoLio!!.writeToParcel(parcel, flags)
        }
        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand!!.writeToParcel(parcel, flags)
        }
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, flags)
        }
        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku!!.writeToParcel(parcel, flags)
        }
        if (offer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            offer!!.writeToParcel(parcel, flags)
        }
        if (consumer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            consumer!!.writeToParcel(parcel, flags)
        }
        if (tradeInRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tradeInRequest!!.writeToParcel(parcel, flags)
        }
        // A list is written as presence, then size, then each element. The reader maps over 0
        // until size, so an empty list round-trips as an empty, non-null list.
        if (tradeInQuestionAnswer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tradeInQuestionAnswer.size)
            tradeInQuestionAnswer.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // A map is written as size followed by alternating key and value strings, in the map's
        // iteration order.
        if (integrationDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(integrationDetails!!.size)
            integrationDetails!!.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (productSubCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productSubCategory!!.writeToParcel(parcel, flags)
        }
        if (abbDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            abbDetails!!.writeToParcel(parcel, flags)
        }

        if (abbRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            abbRequest!!.writeToParcel(parcel, flags)
        }
        if (planDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            planDetails.writeToParcel(parcel, flags)
        }
        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, flags)
        }
        if (customerPayoutDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerPayoutDetails!!.writeToParcel(parcel, flags)
        }
        if (partnerPayoutDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerPayoutDetails!!.writeToParcel(parcel, flags)
        }
        // A Boolean is written as two ints: the presence marker, then 1 for true or 0 for false.
        if (isDirectPayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDirectPayout!!) 1 else 0)
        }
        if (isReset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReset!!) 1 else 0)
        }
        if (downloadLinks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadLinks.size)
            downloadLinks.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (logistics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            logistics.writeToParcel(parcel, flags)
        }
        if (garmevoRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            garmevoRequest!!.writeToParcel(parcel, flags)
        }

        if (liquidatorDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            liquidatorDetails!!.writeToParcel(parcel, flags)
        }
        // These two strings get no presence int, because writeString records null itself and
        // readString returns it.
        parcel.writeString(daignosisUUID)
        parcel.writeString(localTDDReferenceID)

        if (isDeviceBlacklistedForAppleDiagnostics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDeviceBlacklistedForAppleDiagnostics!!) 1 else 0)
        }
        if (isAppleDiagnosticsFeature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppleDiagnosticsFeature!!) 1 else 0)
        }
        if (isImageCapturingSDK == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isImageCapturingSDK!!) 1 else 0)
        }
        if (isAppleMRIDiagnostics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppleMRIDiagnostics!!) 1 else 0)
        }
        if (isAppleCosmeticDiagnostics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppleCosmeticDiagnostics!!) 1 else 0)
        }
        if (isVideoDiagnosis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVideoDiagnosis!!) 1 else 0)
        }
        if (isTDD == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTDD!!) 1 else 0)
        }
        if (instructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            instructions!!.writeToParcel(parcel, flags)
        }
        // diagnosticId follows the same marker scheme, so a stored 0 stays distinct from null.
        if (diagnosticId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diagnosticId!!)
        }
        if (isCosmeticsCompleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCosmeticsCompleted!!) 1 else 0)
        }
        // The last field is non-null, so it is written as a bare 0/1 with no presence marker.
        parcel.writeInt(if (shouldOverrideDiagnosis) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInDeviceDetails> = Creator()
    }

    class Creator : Parcelable.Creator<TradeInDeviceDetails> {
        /**
         * Kotlin evaluates arguments left to right, so each presence readInt runs before its
         * payload read, matching writeToParcel. The nested readInt inside a branch is the size or
         * Boolean value that follows the marker.
         */
        override fun createFromParcel(parcel: Parcel): TradeInDeviceDetails {
            return TradeInDeviceDetails(
                    if (parcel.readInt() == 0) null else TradeInQuanoLio.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else BrandDeviceDetail.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ProductDeviceDetail.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<SKUDeviceDetails>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Offer.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TradeInConsumer.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TradeInRequest.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                        // Each element is rebuilt by its own CREATOR, which consumes exactly the
                        // bytes its writeToParcel produced.
                        TradeInInspectionQuestions.CREATOR.createFromParcel(parcel)
                    }.toMutableList(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                        // Values are read as nullable strings and passed on as Map<String, String>. They
                        // are not checked per entry. Duplicate keys keep the last value.
                        parcel.readString() to parcel.readString()
                    }.toMap(),
                    if (parcel.readInt() == 0) null else ProductSubCategoryDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ABBPlanDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ABBRequest.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PlanDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Currency.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CustomerPayoutDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PartnerPayoutDetails.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
                        // parcelableCreator from kotlinx.parcelize supplies the creator for this
                        // type, in the same way as for SKUDeviceDetails and GarmevoRequest.
                        parcelableCreator<DownloadLinks>().createFromParcel(parcel)
                    }.toMutableList(),
                    if (parcel.readInt() == 0) null else Logistics.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<GarmevoRequest>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LiquidatorDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Instructions.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() !=0,
                    parcel.readInt() != 0
            )
        }

        /**
         * The array holds i null slots for the framework to fill.
         */
        override fun newArray(i: Int): Array<TradeInDeviceDetails?> {
            return arrayOfNulls(i)
        }
    }

    // A nested enum, referenced from outside as TradeInDeviceDetails.TradeInRequestViewType. It
    // takes no part in parceling.
    enum class TradeInRequestViewType {
        VIEW_ALL_REQUEST, VIEW_GARMEVO_REQUEST
    }

}
