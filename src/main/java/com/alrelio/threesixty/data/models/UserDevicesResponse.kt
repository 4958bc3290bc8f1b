/*
 * Parcelable pair of nullable QuanoLio lists, one for serviceable items and one for items in
 * repair.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDevicesResponse(
    var servicibleConsumerProducts: List<QuanoLio>?,
    var inRepairConsumerProducts: List<QuanoLio>?
) : Parcelable
