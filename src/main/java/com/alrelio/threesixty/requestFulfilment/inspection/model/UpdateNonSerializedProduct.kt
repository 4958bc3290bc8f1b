/*
 * Gson payload pairing a finished good id and a serialized product string with a nested QuanoLio
 * object, under the camelCase keys given.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import com.alrelio.threesixty.data.models.QuanoLio

data class UpdateNonSerializedProduct(
    @SerializedName("finishedGoodID")
    var finishedGoodID: Int?,
    @SerializedName("serializedProduct")
    var serializedProduct: String?,
    @SerializedName("quanoLio")
    var quanoLio: QuanoLio?
)
