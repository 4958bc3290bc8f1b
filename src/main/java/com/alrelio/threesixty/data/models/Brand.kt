/*
 * Describes a brand from JSON, writes it field by field to a Parcel, and gives an icon URL. When
 * no URL was supplied, the icon URL is built from the app config stored in Hawk under "appConfig".
 * Nested warranty details go into the same parcel, placed between the image URL and the Apple
 * flag.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.orhanobut.hawk.Hawk
import java.util.Locale

data class Brand(
        @SerializedName("BrandID")
        var brandID: Int?,
        @SerializedName("BrandName")
        var brandName: String?,
        @SerializedName("ImageUrl")
        var imageUrl : String?,
        @SerializedName("WarrantyCheckDetails")
        val warrantyCheckDetails: WarrantyCheckDetails?,
        @SerializedName("isAppleBrandID")
        var isAppleBrandID: Boolean?
) : Parcelable {

    /**
     * The no-argument form gives brandID 0, an empty name and URL, no warranty details and
     * isAppleBrandID false.
     */
    constructor() : this(0,"","",null, false)

    override fun writeToParcel(dest: Parcel, flags: Int) {

        brandID?.let {
            dest.writeInt(1)
            dest.writeInt(brandID!!)
        }?:kotlin.run {
            dest.writeInt(0)
        }
        dest.writeString(brandName)
        dest.writeString(imageUrl)

        warrantyCheckDetails?.let {
            dest.writeInt(1)
            warrantyCheckDetails.writeToParcel(dest,flags)
        }?:kotlin.run {
            dest.writeInt(0)
        }

        // When present, the Boolean takes two ints: 1, then 1 for true or 0 for false. A null is a
        // lone 0, which createFromParcel detects by reading the flag first.
        isAppleBrandID?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0)
        }?:kotlin.run {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A supplied imageUrl wins. Otherwise, brandID 12 with the name "Acme" gives s3baseUrl +
     * brandBucket + "/12-acme." + brandIconExt, and a null ID becomes 0.
     */
    fun getBrandImageUrl(): String? {

        val config: Config? = Hawk.get<Any>("appConfig") as? Config
        return this.imageUrl ?: "${config?.s3baseUrl}${config?.brandBucket}/${brandID ?: 0}-${brandName.orEmpty().lowercase(Locale.getDefault())}.${config?.brandIconExt}"
    }

    /**
     * A brand with no name prints as empty text rather than as the data class form.
     */
    override fun toString(): String {
        return brandName ?: ""
    }

    /**
     * createFromParcel reads the fields in the order writeToParcel wrote them, including the flag
     * before each nullable Int, warranty details and Boolean.
     */
    companion object CREATOR : Parcelable.Creator<Brand> {
        const val Type = 1
        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WarrantyCheckDetails.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }
}
