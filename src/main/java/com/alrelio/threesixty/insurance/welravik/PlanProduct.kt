/*
 * Holds one product entry tied to a brand and a subcategory by id, with an optional purchase cost,
 * decoded by Gson and passed between components as a Parcelable. The parcel layout is brandId,
 * productId, productName, productSubCategoryId, then productPurchaseCost. Each nullable number is
 * written as a 0/1 flag, followed by the value only when present. The name string carries its own
 * null marker. The reading constructor and writeToParcel must keep this order in step, and adding
 * a field means changing both the same way.
 */
package com.alrelio.threesixty.insurance.welravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlanProduct(@SerializedName("BrandID") val brandId: Int?,
                       @SerializedName("ProductID") val productId: Int?,
                       @SerializedName("ProductName") val productName: String?,
                       @SerializedName("ProductSubCategoryID") val productSubCategoryId: Int?,
                       @SerializedName("ProductPurchaseCost") val productPurchaseCost: Double?) : Parcelable {

    /**
     * Each conditional reads its flag before deciding whether to read a value. For example, the
     * sequence 1,7,0 gives brandId 7 and productId null.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            source.run {
                // The cost is read as a double only after a nonzero flag, matching writeDouble
                // below.
                if (readInt() == 0) null else readDouble()
            }
    )

    override fun describeContents() = 0

    /**
     * A missing id writes only its 0 flag, so the record gets shorter rather than holding a
     * placeholder value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (brandId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(brandId)
            }
        }
        when (productId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(productId)
            }
        }
        dest.writeString(productName)
        when (productSubCategoryId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(productSubCategoryId)
            }
        }
        // A null cost writes only 0, and an absent cost is not the same as a cost of 0.0.
        when (productPurchaseCost) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(productPurchaseCost)
            }
        }
    }

    /**
     * The product name, or an empty string when it is null.
     */
    override fun toString() = productName ?: ""

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<PlanProduct> = PlanProductCreator()
    }

    class PlanProductCreator : Parcelable.Creator<PlanProduct> {
        override fun createFromParcel(source: Parcel): PlanProduct {
            return PlanProduct(source)
        }

        override fun newArray(size: Int): Array<PlanProduct?> {
            return arrayOfNulls(size)
        }
    }
}
