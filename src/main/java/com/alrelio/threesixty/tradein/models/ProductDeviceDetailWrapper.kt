/*
 * Gson target for a JSON object whose products key lists ProductDeviceDetail entries.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class ProductDeviceDetailWrapper(
    @SerializedName("products")
    val products: List<ProductDeviceDetail>?
)
