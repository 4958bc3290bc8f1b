/*
 * Gson model of a user's capacity, completed count and free-form data map, whose "Status" entry
 * getStatus reads.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class UserStatus(
    @SerializedName("Capacity")
    var capacity: Int?,
    @SerializedName("CompletedCount")
    var completedCount: Int?,
    @SerializedName("UserData")
    var userData: HashMap<String, Any>?
) {
    fun getStatus(): String {
        // Returns an empty string when the map is null or has no "Status" key.
        return userData?.get("Status") as String? ?: ""
    }
}
