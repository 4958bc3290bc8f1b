/*
 * Wraps a FetchReceipts payload and an app string, parsed by Gson from the keys fetchReceipts and
 * app.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class AdvanceReceipts(
    @SerializedName(value = "fetchReceipts")
    var fetchReceipts: FetchReceipts?,

    @SerializedName(value = "app")
    var app: String?

) {
    override fun toString(): String {
        return "AdvanceReceipts(fetchReceipts=$fetchReceipts, app=$app)"
    }
}
