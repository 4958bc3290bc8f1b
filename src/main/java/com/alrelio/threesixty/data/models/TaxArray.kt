/*
 * Tax component that Gson fills from JSON; its taxSlab is an Int, unlike the Double in Tax.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxArray (
    @SerializedName("Amount") val amount: Double?,
    @SerializedName("ComponentType") val componentType: String?,
    @SerializedName("TaxSlab") val taxSlab: Int?,
    @SerializedName("TaxType") val taxType: String?
): Parcelable {

    /**
     * Zero, as no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

}
