/*
 * Holds one brand entry that Gson fills from JSON keys such as "BrandID" and
 * "WarrantyCheckDetails", and that can be passed between Android components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. The nullable
 * Int and the nested details object are each preceded by a 0/1 presence flag, while the strings
 * are written directly. toString yields the brand name, so code that renders the object as text
 * shows just that name.
 */
package com.alrelio.threesixty.insurance.welravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrelio.threesixty.data.models.WarrantyCheckDetails

data class PlanBrand(@SerializedName("BrandID") val brandId: Int?,
                     @SerializedName("BrandName") val brandName: String?,
                     @SerializedName("ImageUrl") val imageUrl: String?,
                     @SerializedName("BrandCode") val brandCode: String?,
                     @SerializedName("WarrantyCheckDetails") val warrantyCheckDetails: WarrantyCheckDetails?) : Parcelable {

    /**
     * For brandId the flag is read first, and the value is read only when the flag is nonzero. A 0
     * flag means nothing more was written for that field.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.run {
                // The nested object's bytes come right after its flag and are read by its own
                // CREATOR, so its write and read layouts must agree for the fields after it to
                // line up.
                if (readInt() == 0) null else WarrantyCheckDetails.CREATOR.createFromParcel(this)
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, brandId 42 writes 1 then 42, while null writes a single 0.
        when (brandId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(brandId)
            }
        }
        // Parcel strings encode null themselves, so these fields need no presence flag.
        dest.writeString(brandName)
        dest.writeString(imageUrl)
        dest.writeString(brandCode)
        when (warrantyCheckDetails) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                warrantyCheckDetails.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * A null name gives an empty string rather than "null".
     */
    override fun toString() = brandName ?: ""

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<PlanBrand> = PlanBrandCreator()
    }

    /**
     * Used through CREATOR, which the platform looks up by name when unparcelling.
     */
    class PlanBrandCreator : Parcelable.Creator<PlanBrand> {
        override fun createFromParcel(source: Parcel): PlanBrand {
            return PlanBrand(source)
        }

        override fun newArray(size: Int): Array<PlanBrand?> {
            return arrayOfNulls(size)
        }
    }
}
