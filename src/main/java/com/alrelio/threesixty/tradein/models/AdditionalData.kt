/*
 * Parcelable model pairing a variant string with optional SKU details, with Gson names for JSON.
 * The parcel holds the variant, then a 0/1 presence flag, then the SKU's own parcel data only when
 * the flag is 1.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AdditionalData(

	@field:SerializedName("variant")
	val variant: String?,

	@field:SerializedName("SKU")
	var sku: SKUDeviceDetails?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		// a leading 0 marks a missing SKU
		if (parcel.readInt() == 0) null else parcelableCreator<SKUDeviceDetails>().createFromParcel(parcel)
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(variant)
		val skuDetails = sku
		if (skuDetails == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The SKU is written inline by its own writeToParcel, and the constructor reads it
			// back with SKUDeviceDetails' creator. Both sides must keep the same field layout.
			skuDetails.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AdditionalData> {
		override fun createFromParcel(parcel: Parcel): AdditionalData {
			return AdditionalData(parcel)
		}

		override fun newArray(size: Int): Array<AdditionalData?> {
			return arrayOfNulls(size)
		}
	}


}
