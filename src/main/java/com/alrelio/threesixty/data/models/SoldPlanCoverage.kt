/*
 * Holds one coverage record of a sold plan, with Gson mapping its capitalised JSON keys onto the
 * fields, and copies it through a Parcel. writeToParcel and CREATOR.createFromParcel walk the
 * eight fields in the same declaration order. A change to one side needs the same change on the
 * other.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SoldPlanCoverage(
    @SerializedName("ClaimAvailDate") val claimAvailDate: String?,
    @SerializedName("ClaimValidity") val claimValidity: String?,
    @SerializedName("CoverageEndDate") val coverageEndDate: String?,
    @SerializedName("DisplayText") val displayText: String?,
    @SerializedName("NoOfRepairsAllowed") val noOfRepairsAllowed: Int?,
    @SerializedName("NoOfRepairsUsed") val noOfRepairsUsed: Int?,
    @SerializedName("PlanCoverageID") val planCoverageID: Int?,
    @SerializedName("ValidityStartDate") val validityStartDate: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null directly, so the String fields need no separate presence flag.
        parcel.writeString(claimAvailDate)
        parcel.writeString(claimValidity)
        parcel.writeString(coverageEndDate)
        parcel.writeString(displayText)
        // Each nullable Int gets a flag before its value, so 3 is written as 1, 3 and null as a
        // single 0.
        if (noOfRepairsAllowed == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(noOfRepairsAllowed) }
        if (noOfRepairsUsed == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(noOfRepairsUsed) }
        if (planCoverageID == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(planCoverageID) }
        parcel.writeString(validityStartDate)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<SoldPlanCoverage> {
        override fun createFromParcel(parcel: Parcel): SoldPlanCoverage {
            // Kotlin evaluates these arguments left to right, so each Int flag is read just before
            // its value and the reads line up with the write order.
            return SoldPlanCoverage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SoldPlanCoverage?> {
            return arrayOfNulls(size)
        }
    }
}
