/*
 * Gson model for one device check item.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class DeviceCheckList(
    @SerializedName("checkID")
    var checkId: Int?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Inward")
    var inward: Int?,
    @SerializedName("Outward")
    var outWard: Int?
) {
    /**
     * Returns name, or an empty string when name is null.
     */
    override fun toString(): String {
        return name ?: ""
    }
}
