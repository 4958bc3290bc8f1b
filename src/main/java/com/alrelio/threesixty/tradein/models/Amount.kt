/*
 * Parcelable pair of nullable max and min amounts. Each one is written as an int presence flag
 * followed by the double only when present, max first and then min, which is the order the
 * constructor reads.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Amount(

	@field:SerializedName("MaxAmount")
	var maxAmount: Double?,

	@field:SerializedName("MinAmount")
	var minAmount: Double?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readDouble(),
		if (parcel.readInt() == 0) null else parcel.readDouble()
	) {
	}

	/**
	 * For example, max = null and min = 5.0 writes 0, 1, 5.0. The reader sees 0, skips readDouble
	 * for max, then reads 1 and 5.0 for min.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val max = maxAmount
		if (max == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(max)
		}
		val min = minAmount
		if (min == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(min)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Amount> {
		override fun createFromParcel(parcel: Parcel): Amount {
			return Amount(parcel)
		}

		override fun newArray(size: Int): Array<Amount?> {
			return arrayOfNulls(size)
		}
	}


}
