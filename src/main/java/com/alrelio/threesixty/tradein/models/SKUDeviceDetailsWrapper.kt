/*
 * Gson envelope holding a nullable SKU model list and a nullable grouping attribute string.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class SKUDeviceDetailsWrapper(
    @SerializedName("skuModels") val skuModels: List<SKUDeviceDetails>?,
    @SerializedName("GroupingAttribute") val groupingAttribute: String?
)
