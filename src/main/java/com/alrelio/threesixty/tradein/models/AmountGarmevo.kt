package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AmountGarmevo(

	@field:SerializedName("TradeInAmount")
	var tradeInAmount: Double?,

	@field:SerializedName("GarmevoAmount")
	var garmevoAmount: Double?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readDouble(),
		if (parcel.readInt() == 0) null else parcel.readDouble()
	) {
	}

	/**
	 * Same layout as the constructor reads: the trade-in flag and value come first, then garmevo.
	 * A null stays null after the round trip instead of becoming 0.0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val tradeIn = tradeInAmount
		if (tradeIn == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(tradeIn)
		}
		val garmevo = garmevoAmount
		if (garmevo == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(garmevo)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AmountGarmevo> {
		override fun createFromParcel(parcel: Parcel): AmountGarmevo {
			return AmountGarmevo(parcel)
		}

		override fun newArray(size: Int): Array<AmountGarmevo?> {
			return arrayOfNulls(size)
		}
	}


}
