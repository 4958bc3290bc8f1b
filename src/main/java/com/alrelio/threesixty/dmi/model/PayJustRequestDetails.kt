/*
 * Holds one PayJust request record, with every field nullable, plus two enums. The status enum
 * links each status to a string resource for display. The state enum links each workflow step to a
 * short camel-case name. PayJustTransactionList carries lists of these records.
 */
package com.alrelio.threesixty.dmi.model

import androidx.annotation.StringRes
import com.alrelio.threesixty.R

/**
 * Every property is nullable, so readers must handle any missing value. Equality and copy cover
 * all listed fields.
 */
data class PayJustRequestDetails(
    val affordabilityFinanceId: Int?,
    val affordabilityId: Int?,
    val affordabilityIntegrationId: Int?,
    val appleStoreId: String?,
    val applicationId: String?,
    val consumerId: Long?,
    val quanoLioId: Long?,
    val deviceId: String?,
    val emailId: String?,
    val mobileNo: String?,
    val name: String?,
    val partnerServiceLocationId: Int?,
    val planId: Int?,
    val planPrice: Double?,
    val productId: Int?,
    val productSubCategoryId: Int?,
    val productCode: String?,
    val productModel: String?,
    val productPrice: Double?,
    val productSKUId: Int?,
    val status: String?,
    val statusColour: String?,
    val description: String?,
    val totalCost: Double?,
    val userId: Int?,
    val planName: String?,
    val locationName: String?,
    val createdDate: String?,
    val productSkuName: String?,
    val productSkuCode: String?,
    val state: String?,
    val source: String?,
    val emailPaymentLink: String?
) {
    /**
     * Declaration order sets the order of the labels from getPayJustStatusList, so reordering or
     * adding constants changes that list. Each displayTextId must be a string resource id.
     */
    enum class PayJustRequestStatus(@param:StringRes val displayTextId :Int){
        Failed(displayTextId = R.string.failed),
        InProgress(displayTextId = R.string.in_progress),
        Incomplete(displayTextId = R.string.incomplete),
        Rejected(displayTextId = R.string.rejected),
        Success(displayTextId = R.string.success),
        Timeout(displayTextId = R.string.timeout)
    }

    /**
     * stateName can differ from the constant name; for example, UPDATE_CONSUMER_DETAILS carries
     * "update". Matching must therefore use stateName, not name.
     */
    enum class PayJustState(val stateName: String) {
        REQUEST_OTP("requestOTP"),
        CHECK_ELIGIBILITY("checkEligibility"),
        UPDATE_CONSUMER_DETAILS("update"),
        DEVICE_VALIDATION("validation"),
        PAYMENT_LINK_ORDER_SUMMARY("paymentLink"),
        TRANSACTION_INITIATED("createTransaction")
    }
}
