/*
 * Describes one plan's name, code, display name, validity, links and description, and passes it
 * between Android components as a Parcel. The write and read sides use the same fixed order of
 * seven strings with no field tags.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PlanDetails(
    @SerializedName("PlanName") val planName: String?,
    val PlanCode: String?,
    @SerializedName("PlanDisplayName") val planDisplayName: String?,
    @SerializedName("PlanValidity") val planValidity: String?,
    @SerializedName("TermsAndConditionsLink") val termsAndConditionsLink: String?,
    val AboutLink: String?,
    val PlanDescription: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the seven strings in constructor order. Adding, removing or reordering a field must
     * change createFromParcel in step, or every later field shifts into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.planName)
        dest.writeString(this.PlanCode)
        dest.writeString(this.planDisplayName)
        dest.writeString(this.planValidity)
        dest.writeString(this.termsAndConditionsLink)
        dest.writeString(this.AboutLink)
        dest.writeString(this.PlanDescription)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlanDetails> = object : Parcelable.Creator<PlanDetails> {
            // Arguments are evaluated left to right, so each readString fills the parameter at the
            // position it was written in. writeString and readString both carry null, so absent
            // fields come back as null.
            override fun createFromParcel(source: Parcel): PlanDetails {
                return PlanDetails(
                    source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString()
                )
            }

            override fun newArray(size: Int): Array<PlanDetails?> {
                return arrayOfNulls<PlanDetails>(size)
            }
        }
    }
}
