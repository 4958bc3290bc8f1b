/*
 * Gson payload with a finished good id plus QuanoLioID and ConsumerServiceRequestID, both held as
 * strings; all fields are nullable and mutable.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

data class UpdateSerializedProduct(
    @SerializedName("finishedGoodID")
    var finishedGoodID: Int?,
    @SerializedName("QuanoLioID")
    var quanoLioID: String?,
    @SerializedName("ConsumerServiceRequestID")
    var consumerServiceRequestID: String?
)
