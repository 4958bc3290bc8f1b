/*
 * Holds Gson-parsed filter options for wallet transactions; Status has no SerializedName, so Gson
 * matches the JSON key by its field name itself.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation

data class WalletTransactionFilterValues(
    @SerializedName("PartnerServiceLocation") val partnerServiceLocation: List<ServiceLocation>?,

    val Status: List<String>?,

    @SerializedName("TxnPurpose") val txnPurpose: List<String>?
)
