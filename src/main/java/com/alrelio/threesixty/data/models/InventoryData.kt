/*
 * Wraps the inventoryData JSON array as a nullable list of Inventory records.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class InventoryData(
    @SerializedName("inventoryData")
    var inventoryData: List<Inventory>?
)
