package com.alrelio.threesixty.requestFulfilment.inspection.model

import H7.c_2

/**
 * Holds skuResult null when absent; it is nullable and not Parcelable, so this type cannot go into
 * a Parcel.
 */
data class NonSerializedProductSKU(
    @c_2("skuResult") var skuResult: List<SkuResult>?

)
