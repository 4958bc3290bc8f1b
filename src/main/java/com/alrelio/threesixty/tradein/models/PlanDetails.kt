/*
 * Holds a plan's name, code and applied percentage, read by Gson from JSON and passed between
 * Android components as a Parcel. The writer and the private reader at the end must agree on field
 * order: two strings, then an int flag, then the double only when the flag is 1.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanDetails(
    @SerializedName("PlanName")
    val planName: String?,
    @SerializedName("PlanCode")
    val planCode: String?,
    @SerializedName("PlanPercentApplied")
    val planPercentApplied: Double?
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(planName)
            writeString(planCode)
            // Flag 0 stands for null, so the reader skips readDouble; a null percentage writes
            // only 0.
            if(planPercentApplied == null){
                writeInt(0)
            }else{
                writeInt(1)
                writeDouble(planPercentApplied)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PlanDetails> {
        override fun createFromParcel(parcel: Parcel): PlanDetails {
            return PlanDetails(parcel)
        }

        override fun newArray(size: Int): Array<PlanDetails?> {
            return arrayOfNulls(size)
        }
    }

}

private fun PlanDetails(parcel: Parcel): PlanDetails =with(parcel) {
    PlanDetails(
        planName = readString(),
        planCode =  readString(),
        planPercentApplied = if(readInt() == 0) null else readDouble()
    )
}
