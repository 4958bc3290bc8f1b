/*
 * Wraps an optional list of SkuResult entries mapped from the JSON key skuResult.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

data class NonSerializedProductSKU(
    @SerializedName("skuResult") var skuResult: List<SkuResult>?

)
