/*
 * Pairs a page of PayJust request records, which may be null, with its pagination data, under the
 * JSON keys named in SerializedName.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName

data class PayJustTransactionList(
    @SerializedName("transactionList")
    val transactionList : List<PayJustRequestDetails>?,
    @SerializedName("paginationData")
    val paginationData: PaginationData
)
