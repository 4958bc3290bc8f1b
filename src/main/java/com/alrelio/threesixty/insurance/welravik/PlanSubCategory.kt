/*
 * Holds one product subcategory with its image, name, id and a list of supported mode strings,
 * decoded by Gson and sent as a Parcelable. The parcel order is imageUrl, productSubCategory, the
 * flagged id, then the string list. The Parcel constructor reads fields in the same sequence that
 * writeToParcel writes them, and the two must stay in step.
 */
package com.alrelio.threesixty.insurance.welravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanSubCategory(@SerializedName("ImageUrl") val imageUrl: String?,
                           @SerializedName("ProductSubCategory") val productSubCategory: String?,
                           @SerializedName("ProductSubCategoryID") val productSubCategoryId: Int?,
                           @SerializedName("SupportedModes") val supportedModes: List<String?>?) : Parcelable {
    /**
     * createStringArrayList pairs with writeStringList. A null list comes back as null and an
     * empty list as empty, but any other List type becomes an ArrayList.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.createStringArrayList()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(productSubCategory)
        // For example, id 3 writes 1 then 3, while null writes only 0.
        when (productSubCategoryId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(productSubCategoryId)
            }
        }
        dest.writeStringList(supportedModes)
    }

    /**
     * The subcategory name, or an empty string when it is null.
     */
    override fun toString() = productSubCategory ?: ""

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<PlanSubCategory> = PlanSubCategoryCreator()
    }

    class PlanSubCategoryCreator : Parcelable.Creator<PlanSubCategory> {
        override fun createFromParcel(source: Parcel): PlanSubCategory {
            return PlanSubCategory(source)
        }

        override fun newArray(size: Int): Array<PlanSubCategory?> {
            return arrayOfNulls(size)
        }
    }
}
