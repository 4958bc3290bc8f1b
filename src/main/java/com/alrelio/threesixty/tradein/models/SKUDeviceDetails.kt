/*
 * Holds one SKU model parsed by Gson and passable through Parcelable, whose text form joins its
 * attribute values instead of using product or brand names.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SKUDeviceDetails(
    @SerializedName("SkuModelID") val skuModelID: Int?,
    @SerializedName("ProductID") val productID: Int?,
    @SerializedName("ProductName") val productName: String?,
    @SerializedName("skuModelAttributes") val skuModelAttributes: List<SKUModelAttributes>?,
    @SerializedName("ShowSkuAttribute") val showSkuAttribute: Boolean?,
    @SerializedName("BrandID") val brandID: Int?,
    @SerializedName("BrandName") val brandName: String?
) : Parcelable {

    // Every attribute value followed by a space.
    val displayName: String
        get() {
            val sb = StringBuilder()
            // A null list gives an empty string, and a null value appends the text null; values
            // 64GB and Black yield "64GB Black " with a trailing space.
            skuModelAttributes?.forEach {
                sb.append(it.value)
                sb.append(" ")
            }

            return sb.toString()
        }

    override fun toString(): String {
        return displayName
    }
}
