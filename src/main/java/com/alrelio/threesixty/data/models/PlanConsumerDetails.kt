/*
 * Holds a consumer's plan data, parsed from JSON by Gson and passed between Android components as
 * a Parcelable. The Parcel constructor must read fields in the same order writeToParcel writes
 * them. That order is the app string, then, for each nested object, a 0/1 presence flag followed
 * by that object's own parcel data.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PlanConsumerDetails (

  @SerializedName("app"                 ) var app                 : String?,
  @SerializedName("PlanDetails"         ) var planDetails         : PlanDetails?,
  @SerializedName("QuanoLioDetails" ) var quanoLioDetails : MileLioQuanoLioDetails?
) : Parcelable{
  /**
   * A flag of 0 gives null and reads nothing more for that field. Any other flag hands the
   * following data to the nested CREATOR.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    if (parcel.readInt() == 0) null else PlanDetails.CREATOR.createFromParcel(
      parcel
    ),
    if (parcel.readInt() == 0) null else MileLioQuanoLioDetails.CREATOR.createFromParcel(
      parcel
    )
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(app)
    // The property is copied to a local so the null check can smart-cast, which a mutable var
    // property does not allow.
    val planDetails = this.planDetails
    if (planDetails == null) dest.writeInt(0) else {
      dest.writeInt(1)
      planDetails.writeToParcel(dest, flags)
    }
    val quanoLioDetails = this.quanoLioDetails
    if (quanoLioDetails == null) dest.writeInt(0) else {
      dest.writeInt(1)
      quanoLioDetails.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PlanConsumerDetails> {
    override fun createFromParcel(parcel: Parcel): PlanConsumerDetails {
      return PlanConsumerDetails(parcel)
    }

    override fun newArray(size: Int): Array<PlanConsumerDetails?> {
      return arrayOfNulls(size)
    }
  }
}
