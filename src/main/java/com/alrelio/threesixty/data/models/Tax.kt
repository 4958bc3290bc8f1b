/*
 * Tax entry with nullable fields that Gson fills from capitalised JSON keys and Parcelize makes
 * Parcelable.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tax (
    @SerializedName("TaxType")
    val taxType: String?,
    @SerializedName("TaxDisplay")
    val taxDisplay: String?,
    @SerializedName("TaxVal")
    val taxVal: Double?,
    @SerializedName("TaxSlab")
    val taxSlab: Double?
): Parcelable {

    /**
     * Zero, as no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

}
