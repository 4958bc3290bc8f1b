/*
 * Holds one affordability record as plain values with no behaviour of its own. Every field is
 * nullable, so callers must handle any value being absent.
 */
package com.alrelio.threesixty.dmi.model

/**
 * As a data class, equals, hashCode and copy work across all twenty-three constructor fields.
 */
data class AffordabilityDetails(
    val affordabilityFinanceId: Int?,
    val affordabilityId: Int?,
    val affordabilityIntegrationId: Int?,
    val appleStoreId: String?,
    val applicationId: String?,
    val consumerId: Long?,
    val quanoLioId: Long?,
    val createdDate: String?,
    val deviceId: String?,
    val externalTransactionId: String?,
    val model: String?,
    val partnerServiceLocationId: Int?,
    val planId: Int?,
    val planPrice: Double?,
    val productCode: String?,
    val productId: Int?,
    val productPrice: Double?,
    val productSkuCode: String?,
    val productSkuId: Int?,
    val source: String?,
    val status: String?,
    val totalCost: Int?,
    val userId: Int?
)
