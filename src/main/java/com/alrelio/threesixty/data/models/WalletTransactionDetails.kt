package com.alrelio.threesixty.data.models

/**
 * Paging fields and the transaction list are all nullable, so a page may arrive with any of them
 * absent.
 */
data class WalletTransactionDetails(

    val PageNo: Int?,

    val PageSize: Int?,

    val TotalCount: Int?,

    val TotalPages: Int?,

    val TxnData: List<TransactionData>?

)
