/*
 * A pair of type and value strings, passed between components as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Attributes(
    var attributeType: String?,
    var attributeValue: String?
) : Parcelable
