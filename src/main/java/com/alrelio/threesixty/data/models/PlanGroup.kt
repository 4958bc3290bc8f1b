/*
 * Holds a group number, a group status and that group's plans, parsed by Gson and passed as a
 * Parcelable. Each nullable Int is written as a 0/1 flag followed by its value. The plan list is
 * written as a flag, a count and each plan's parcel data. The Parcel constructor reads back in
 * exactly that order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class PlanGroup(
  @SerializedName("Group")
  val group: Int?,
  @SerializedName("GroupStatus")
  val groupStatus: Int?,
  @SerializedName("PlanObject")
  val planObject: List<Plan>?
): Parcelable {
  /**
   * The flag is read first and the value only when the flag is non-zero, so a null field takes one
   * int and a present field two.
   */
  constructor(parcel: Parcel) : this(
    parcel.let {
      if (it.readInt() == 0) null else it.readInt()
    },
    parcel.let {
      if (it.readInt() == 0) null else it.readInt()
    },
    if (parcel.readInt() != 0)mutableListOf<Plan>().apply {
      repeat(parcel.readInt()){
        add(Plan.CREATOR.createFromParcel(parcel))
      }
    } else null
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (this.group == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(this.group)
    }
    if (this.groupStatus == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(this.groupStatus)
    }

    if(planObject==null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(planObject.size)
      // Plans are written without per-item flags because the list type holds no nulls. The reader
      // calls Plan.CREATOR once per counted item.
      planObject.forEach {
        it.writeToParcel(dest,flags)
      }
    }
  }

  override fun describeContents(): Int {
    return  0
  }

  companion object CREATOR : Parcelable.Creator<PlanGroup> {
    override fun createFromParcel(parcel: Parcel): PlanGroup {
      return PlanGroup(parcel)
    }
    override fun newArray(size: Int): Array<PlanGroup?> {
      return arrayOfNulls(size)
    }
  }
}
