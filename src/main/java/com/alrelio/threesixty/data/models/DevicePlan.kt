/*
 * Plan lookup result holding a status message, the validated product and a list of plan groups,
 * filled by Gson and parceled. Each nullable part is written behind a 0/1 presence flag. The list
 * also carries its size so the reader knows how many groups to rebuild.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DevicePlan(
    @SerializedName("status_message")
    val statusMessage: String?,
    @SerializedName("ProductObj")
    val productObj: ValidatedProduct?,
    @SerializedName("PlanObj")
    val planObj: ArrayList<PlanGroup>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ValidatedProduct.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<PlanGroup>(size).apply {
                repeat(size) { add(PlanGroup.CREATOR.createFromParcel(parcel)) }
            }
        }
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusMessage)
        if (productObj == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            productObj.writeToParcel(parcel, flags)
        }
        // Writes the flag, then the size, then the groups, matching the constructor's reads.
        if (planObj == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(planObj.size)
            for (planGroup in planObj) {
                planGroup.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DevicePlan> {
        override fun createFromParcel(parcel: Parcel): DevicePlan {
            return DevicePlan(parcel)
        }

        override fun newArray(size: Int): Array<DevicePlan?> {
            return arrayOfNulls(size)
        }
    }
}
