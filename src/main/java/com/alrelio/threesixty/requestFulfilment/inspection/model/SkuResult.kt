/*
 * Holds one SKU lookup result that Gson parses from capitalised JSON keys; every field is mutable
 * and nullable.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

data class SkuResult(
    @SerializedName("CodeValue")
    var codeValue: String?,
    @SerializedName("ProductID")
    var productID: String?,
    @SerializedName("ExternalReference")
    var externalReference: String?,
    @SerializedName("Description")
    var description: String?,
    @SerializedName("StorageCapacity")
    var storageCapacity: String?
){
    /**
     * Yields only the code value, or an empty string when it is null, so anything calling toString
     * shows just the code.
     */
    override fun toString(): String {
        return codeValue?: ""
    }
}
