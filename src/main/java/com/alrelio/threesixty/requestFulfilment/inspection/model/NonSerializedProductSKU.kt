package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds skuResult null when absent; it is nullable and not Parcelable, so this type cannot go into
 * a Parcel.
 */
data class NonSerializedProductSKU(
    @c_2("skuResult") var skuResult: List<SkuResult>?

)
