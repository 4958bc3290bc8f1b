package com.alrelio.threesixty.data.models

import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation

/**
 * Each list is nullable, so an absent filter group is distinct from an empty one.
 */
data class WalletTransactionFilterValues(
    val PartnerServiceLocation: List<ServiceLocation>?,

    val Status: List<String>?,

    val TxnPurpose: List<String>?
)
