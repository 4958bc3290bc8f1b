/*
 * Parcelable diagnosis result mapped by Gson from capitalized JSON keys; the TestStatus object
 * arrives as a raw map in diagnosisData.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

import java.util.HashMap

@Parcelize
data class DiagnosisResultTI(
    @SerializedName("ProductUniqueID")
    var productUniqueID: String? = "",
    @SerializedName("DiagnosisUUID")
    var diagnosisUuid: String? = "",
    @SerializedName("DiagnosisStatus")
    var diagnosisStatus: Int? = -1,
    @SerializedName("Type")
    var type: String? = "",
    @SerializedName("TestStatus")
    var diagnosisData: @RawValue HashMap<String, Any>? = null
) : Parcelable
