/*
 * Describes one priced SKU plan: its code, price, currency, image and nested plan details.
 * PlanDataList calls writeToParcel and this CREATOR for each of its non-null entries, so this
 * layout is embedded in the list's stream.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProductSkuPlansDetails(
    val PlanCode: String?,
    val PlanPrice: Double?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("PlanProductSKUImage") val planProductSKUImage: String?,
    val PlanDetails: PlanDetails?
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is the code, a price flag with an optional double, the currency, the image, then
     * a details flag followed by the nested PlanDetails strings written inline into the same
     * Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.PlanCode)
        if (this.PlanPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.PlanPrice)
        }
        dest.writeString(this.currencyCode)
        dest.writeString(this.planProductSKUImage)
        // PlanDetails writes no marker of its own, so this flag is the only thing that tells the
        // reader whether seven strings follow.
        if (this.PlanDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.PlanDetails.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductSkuPlansDetails> =
            object : Parcelable.Creator<ProductSkuPlansDetails> {
                override fun createFromParcel(source: Parcel): ProductSkuPlansDetails {
                    // Reads follow the exact write order. With a 0 price flag no double is
                    // consumed, so the currency string is read next. A misaligned read here also
                    // corrupts every later entry in an enclosing PlanDataList.
                    return ProductSkuPlansDetails(
                        source.readString(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else PlanDetails.CREATOR.createFromParcel(
                            source
                        )
                    )
                }

                override fun newArray(size: Int): Array<ProductSkuPlansDetails?> {
                    return arrayOfNulls<ProductSkuPlansDetails>(size)
                }
            }
    }
}
