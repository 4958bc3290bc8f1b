/*
 * Parcelable brand record with id, name, code, image URL and an Apple flag, named for JSON by
 * Gson. The parcel layout is: brandID as a flag plus an int, three strings, then isAppleBrand as a
 * flag plus 0/1. The constructor reads it in exactly that order.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BrandDeviceDetail(

	@field:SerializedName("BrandID")
	var brandID: Int?,

	@field:SerializedName("BrandName")
	var brandName: String?,

	@field:SerializedName("BrandCode")
	val brandCode: String?,

	@field:SerializedName("ImageUrl")
	val imageURL: String?,

	@field:SerializedName("IsAppleBrand")
	val isAppleBrand: Boolean?
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	) {
	}

	/**
	 * This replaces the data class's generated toString, so any code that turns the object into a
	 * string gets just the brand name, or "" when the name is null.
	 */
	override fun toString(): String {
		return brandName ?: ""
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val id = brandID
		if (id == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(id)
		}
		parcel.writeString(brandName)
		parcel.writeString(brandCode)
		parcel.writeString(imageURL)
		val apple = isAppleBrand
		if (apple == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (apple) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BrandDeviceDetail> {
		override fun createFromParcel(parcel: Parcel): BrandDeviceDetail {
			return BrandDeviceDetail(parcel)
		}

		override fun newArray(size: Int): Array<BrandDeviceDetail?> {
			return arrayOfNulls(size)
		}
	}



}
