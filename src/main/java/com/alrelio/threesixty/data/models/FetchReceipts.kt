/*
 * Gson model of a reply with a success flag, a message and a receipt list read from the "data"
 * key.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class FetchReceipts(

	@field:SerializedName("success")
	var success: Boolean?,

	@field:SerializedName("msg")
	var msg: String?,

	@field:SerializedName("data")
	var advancePaymentReceipts: List<AdvancePaymentReceiptData>?

)
