package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class SoldPlanCoverage(
    val ClaimAvailDate: String?,
    val ClaimValidity: String?,
    val CoverageEndDate: String?,
    val DisplayText: String?,
    val NoOfRepairsAllowed: Int?,
    val NoOfRepairsUsed: Int?,
    val PlanCoverageID: Int?,
    val ValidityStartDate: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings get no separate flag here because writeString/readString carry null themselves.
        // The order of all eight fields must match createFromParcel exactly.
        parcel.writeString(ClaimAvailDate)
        parcel.writeString(ClaimValidity)
        parcel.writeString(CoverageEndDate)
        parcel.writeString(DisplayText)
        // Unlike the strings, each nullable Int needs an explicit 0/1 flag because writeInt cannot
        // encode null. A present value 5 is written as 1, 5 and a null as a single 0.
        if (NoOfRepairsAllowed == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(NoOfRepairsAllowed) }
        if (NoOfRepairsUsed == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(NoOfRepairsUsed) }
        if (PlanCoverageID == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(PlanCoverageID) }
        parcel.writeString(ValidityStartDate)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<SoldPlanCoverage> {
        override fun createFromParcel(parcel: Parcel): SoldPlanCoverage {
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
