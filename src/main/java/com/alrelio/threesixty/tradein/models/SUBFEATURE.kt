/*
 * Parcelable JSON record pairing a nullable sub-feature name with a non-null Permission; both
 * fields are mutable vars.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SUBFEATURE (
        @SerializedName("SubFeatureName")
        var sabFeatureName:String?,

    @SerializedName("permissions")
    var permissions: Permission

) : Parcelable
