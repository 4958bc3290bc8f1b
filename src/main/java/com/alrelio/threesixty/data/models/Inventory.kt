/*
 * Describes one product's stock with its part code, count, product id and name, which Gson reads
 * from capitalized JSON keys.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class Inventory(
    @SerializedName("PartCode")
    var partCode: String?,
    @SerializedName("InventoryCount")
    var inventoryCount: Int?,
    @SerializedName("ProductID")
    var productId: Int?,
    @SerializedName("ProductName")
    var productName: String?
)
