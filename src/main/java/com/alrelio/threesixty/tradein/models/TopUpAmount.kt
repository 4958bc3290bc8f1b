/*
 * Mutable Parcelable record of a top-up amount and its maximum, both nullable Doubles read from
 * JSON.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopUpAmount(

        @SerializedName("MaxTopUp")
        var maxTopUp: Double?,

        @SerializedName("TopUp")
        var topUp: Double?) : Parcelable
