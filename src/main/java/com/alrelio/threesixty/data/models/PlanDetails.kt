package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The plan a device's details were checked against: its ids, texts and whether the device is eligible. */
data class PlanDetails(
    @SerializedName("PlanID") var planId: Int? = null,
    @SerializedName("PlanCode") var planCode: String? = null,
    @SerializedName("PlanName") var planName: String? = null,
    @SerializedName("PlanDisplayName") var planDisplayName: String? = null,
    @SerializedName("PlanHeader") var planHeader: String? = null,
    @SerializedName("PlanValidity") var planValidity: String? = null,
    @SerializedName("PlanPriceID") var planPriceID: Int? = null,
    @SerializedName("ExternalPlanCode") var externalPlanCode: String? = null,
    @SerializedName("TotalPrice") var totalPrice: Double? = null,
    @SerializedName("TermsAndConditionsLink") var termsAndConditionsLink: String? = null,
    @SerializedName("IsEligible") var isEligible: Boolean? = null,
    @SerializedName("Message") var message: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue carries null and the type, so each field reads back as it was written.
        listOf<Any?>(planId, planCode, planName, planDisplayName, planHeader, planValidity, planPriceID, externalPlanCode, totalPrice,
            termsAndConditionsLink, isEligible, message)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanDetails> {
        override fun createFromParcel(parcel: Parcel): PlanDetails {
            fun <T> read(): T? = parcel.readValue(PlanDetails::class.java.classLoader) as T?
            return PlanDetails(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<PlanDetails?> = arrayOfNulls(size)
    }
}
