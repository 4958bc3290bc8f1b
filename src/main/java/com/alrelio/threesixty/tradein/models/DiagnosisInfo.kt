/*
 * Parcelable wrapper that Gson fills from a JSON object holding one nullable "device" entry.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiagnosisInfo(

    @SerializedName("device")
    val device: Device?

    ) : Parcelable
