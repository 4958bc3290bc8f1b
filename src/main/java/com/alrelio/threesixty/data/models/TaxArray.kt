package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Property names match JSON keys directly, with no SerializedName mapping.
 */
@Parcelize
data class TaxArray (
    val Amount: Double?,
    val ComponentType: String?,
    val TaxSlab: Int?,
    val TaxType: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

}
