/*
 * Parcelable record of a diagnosis entry's name, diaplayName and integer status, defaulting to
 * empty or zero.
 */
package com.alrelio.threesixty.tradein.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiagnosisData(
    var name: String? = "",
    var diaplayName: String? = "",
    var status: Int? = 0
) : Parcelable
