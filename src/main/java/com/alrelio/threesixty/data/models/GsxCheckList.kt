/*
 * Groups five separate, nullable lists of DeviceCheckList entries, each filled by Gson from the
 * JSON key of the same name.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class GsxCheckList(
    @SerializedName("accessoriesList")
    var accessoriesList: List<DeviceCheckList>?,
    @SerializedName("gsxElsCheckList")
    var gsxElsCheckList: List<DeviceCheckList>?,
    @SerializedName("miscellaneousList")
    var miscellaneousList: List<DeviceCheckList>?,
    @SerializedName("osVersion")
    var osVersion: List<DeviceCheckList>?,
    @SerializedName("generalElsChecklist")
    var generalElsChecklist: List<DeviceCheckList>?
)
