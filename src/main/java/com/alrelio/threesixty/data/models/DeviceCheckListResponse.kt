/*
 * Gson response holding a GsxCheckList and an OS version check item, either possibly null.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class DeviceCheckListResponse(
    @SerializedName("gsxCheckList")
    var gsxCheckList: GsxCheckList?,
    @SerializedName("osVersion")
    var osVersion: DeviceCheckList?
)
