/*
 * Carries a diagnostic console URL and a list of suite details. Both are nullable, Gson reads them
 * from JSON, and Parcelize makes the whole response parcelable.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InitiateDiagnosisResponse(
    @SerializedName("diagnosticConsoleUrl")
    val diagnosticConsoleUrl: String?,
    @SerializedName("suiteDetails")
    val suiteDetails: List<SuiteDetail>?
) : Parcelable
