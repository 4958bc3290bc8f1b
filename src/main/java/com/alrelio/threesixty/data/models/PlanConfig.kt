/*
 * Holds one plan's configuration, parsed from JSON through Gson key names, and lets it pass
 * between Android components as a Parcelable. writeToParcel emits every property in constructor
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together. Nullable numbers, booleans, nested objects and object lists carry a leading 0/1
 * presence int, while strings and string lists rely on Parcel's own null handling.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Each property takes the JSON key in its SerializedName; taxationType alone is var, so it can
 * change after parsing, and its current value is the one parcelled.
 */
data class PlanConfig(
    @SerializedName("PlanConfigID")
    val planConfigID:String?,
    @SerializedName("PlanID")
    val planID:Int?,
    @SerializedName("Group")
    val group:Long?,
    @SerializedName("PlanName")
    val planName:String?,
    @SerializedName("OnePlusInsuranceID")
    val oneplusInsuranceID:String?,
    @SerializedName("NamingSeriesArray")
    val namingSeriesArray:List<NamingSeries>?,
    @SerializedName("DebitTo")
    val debitTo:String?,
    @SerializedName("ValidTillMonths")
    val validTillMonths:Int?,
    @SerializedName("NoOfRepairs")
    val noOfRepairs:String?,
    @SerializedName("HideDialog")
    val hideDialog:Boolean?,
    @SerializedName("IsPurchasedAllowed")
    val isPurchasedAllowed:String?,
    @SerializedName("SuperGroup")
    val superGroup:Int?,
    @SerializedName("SuperGroupEligibilityCheckFields")
    val superGroupEligibilityCheckFields:List<String>?,
    @SerializedName("RequiredFieldsForPurchase")
    val requiredFieldsForPurchase:ArrayList<RequiredFields>?,
    @SerializedName("DisclaimerTitle")
    val disclaimerTitle:String?,
    @SerializedName("DisclaimerDescription")
    val disclaimerDescription:String?,
    @SerializedName("AllowAutoActivationOnPurchase")
    val allowAutoActivationOnPurchase:Boolean?,
    @SerializedName("ExceptionFlowEligibilityFields")
    val exceptionFlowEligibilityFields:List<String>?,
    @SerializedName("RequiredDiagnosticTestsForPurchase")
    val requiredDiagnosticsTestForPurchase:List<String>?,
    @SerializedName("Disclaimer")
    val disclaimer:Disclaimer?,
    @SerializedName("diagnosisApp")
    val diagnosisApp:String?,
    @SerializedName("TaxationType")
    var taxationType:String?,
):Parcelable {
    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparcelling.
    companion object CREATOR : Parcelable.Creator<PlanConfig> {
        override fun createFromParcel(parcel: Parcel): PlanConfig {
            // Kotlin evaluates arguments left to right, so each read lines up with one constructor
            // parameter; the 0 check consumes the presence flag and reads a value only after a
            // nonzero flag, so ints 1, 42 yield planID 42 while a lone 0 yields null.
            return PlanConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ArrayList(List(parcel.readInt()) { NamingSeries.CREATOR.createFromParcel(parcel) }),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null
                else ArrayList(List(parcel.readInt()) { RequiredFields.CREATOR.createFromParcel(parcel) }),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Disclaimer.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlanConfig?> {
            return arrayOfNulls(size)
        }
    }

    // 0 means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planConfigID)
        // Presence flag first: null writes only 0, otherwise 1 followed by the value.
        if (planID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planID)
        }
        if (group == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(group)
        }
        parcel.writeString(planName)
        parcel.writeString(oneplusInsuranceID)
        // A list writes 1, its size, then each element back to back, so two entries give 1, 2,
        // entry one, entry two; the reader uses the size to call NamingSeries.CREATOR that many
        // times.
        if (namingSeriesArray == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(namingSeriesArray.size)
            namingSeriesArray.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(debitTo)
        if (validTillMonths == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(validTillMonths)
        }
        parcel.writeString(noOfRepairs)
        // Booleans go as 1 or 0 after the flag, so true writes 1, 1, false writes 1, 0 and null
        // writes 0.
        if (hideDialog == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hideDialog) 1 else 0)
        }
        parcel.writeString(isPurchasedAllowed)
        if (superGroup == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(superGroup)
        }
        // No flag here because writeStringList marks null itself and createStringArrayList returns
        // null for it.
        parcel.writeStringList(superGroupEligibilityCheckFields)
        if (requiredFieldsForPurchase == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(requiredFieldsForPurchase.size)
            requiredFieldsForPurchase.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(disclaimerTitle)
        parcel.writeString(disclaimerDescription)
        if (allowAutoActivationOnPurchase == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowAutoActivationOnPurchase) 1 else 0)
        }
        parcel.writeStringList(exceptionFlowEligibilityFields)
        parcel.writeStringList(requiredDiagnosticsTestForPurchase)
        // The disclaimer follows its flag with no size, so Disclaimer's reader must consume
        // exactly what its writer emitted or every later field shifts.
        if (disclaimer == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            disclaimer.writeToParcel(parcel, flags)
        }
        parcel.writeString(diagnosisApp)
        // Any new property must be written and read at the same position in both methods.
        parcel.writeString(taxationType)
    }
}
