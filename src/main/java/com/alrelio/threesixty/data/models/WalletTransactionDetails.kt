/*
 * Holds one Gson-parsed page of wallet transactions: paging counts plus the TransactionData list,
 * any of which may come back null.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class WalletTransactionDetails(

    @SerializedName("PageNo") val pageNo: Int?,

    @SerializedName("PageSize") val pageSize: Int?,

    @SerializedName("TotalCount") val totalCount: Int?,

    @SerializedName("TotalPages") val totalPages: Int?,

    @SerializedName("TxnData") val txnData: List<TransactionData>?

)
