/*
 * Holds one ordered product's name, SKU details, prices, image, device and subcategory, all
 * nullable.
 */
package com.alrelio.threesixty.dmi.model

data class OrderProduct(
    val productName: String?,
    val skuDetails: List<SkuDetail>?,
    val productPrice: Double?,
    val MRP: Double?,
    val imageUrl:String?,
    val deviceId: String?,
    val productSubCategoryID: Int?
)
