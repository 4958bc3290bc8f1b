/*
 * Holds one wallet transaction read by Gson from server JSON, and maps its free-text Status to a
 * display style. Each public getter resolves the status again by comparing Status with each enum
 * entry's localized label, so matching depends on the device language. It then returns that
 * entry's label, tint or pill drawable, or a fixed default when nothing matches.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.content.Context
import com.alrelio.threesixty.R

/**
 * IMEI and Status have no SerializedName, so Gson matches them to JSON keys spelled exactly like
 * the property names.
 */
data class TransactionData(
    @SerializedName("ClosingBalance") val closingBalance: Double?,
    @SerializedName("CreatedDate") val createdDate: String?,
    @SerializedName("Credit") val credit: Double?,
    @SerializedName("Debit") val debit: Double?,
    val IMEI: String?,
    @SerializedName("LocationName") val locationName: Any?,
    @SerializedName("OpeningBalance") val openingBalance: Double?,
    @SerializedName("PartnerServiceLocationID") val partnerServiceLocationID: Int?,
    @SerializedName("PartnerServiceLocationName") val partnerServiceLocationName: String?,
    @SerializedName("ReferenceID") val referenceID: String?,
    val Status: String?,
    @SerializedName("TxnPurpose") val txnPurpose: String?
) {
    /**
     * Each entry pairs a label string resource with a colour resource for the text tint and a
     * drawable resource for the pill background, and all three are resource ids rather than
     * resolved values.
     */
    enum class WalletTransactionStatus(
        val statusTxt: Int, // String resource id...
        val tintColor: Int,
        val bgColor: Int
    ) {

        WALLET_HOLD(R.string.wallet_transaction_status_hold, R.color.on_hold, R.drawable.pill_card_on_hold),
        WALLET_PENDING(
            R.string.wallet_transaction_status_pending,
            R.color.primary,
            R.drawable.pill_card_pending
        ),
        WALLET_SUCCESS(
            R.string.wallet_transaction_status_success,
            R.color.success,
            R.drawable.pill_card_success
        ),
        WALLET_FAILED(
            R.string.wallet_transaction_status_failed,
            R.color.error,
            R.drawable.pill_card_failed
        ),
        WALLET_OPEN(R.string.wallet_transaction_status_open, R.color.on_hold, R.drawable.pill_card_on_hold),
        WALLET_REVERTED(R.string.wallet_transaction_status_reverted, R.color.error, R.drawable.pill_card_failed),


    }

    // Matches the server status text against the localized status labels
    private fun getWalletStatus(context: Context): WalletTransactionStatus? {

        // This searches the entries in declared order, so if two labels translate to the same text
        // the first one wins, and a null Status never matches.
        val walletTransactionStatus =
            WalletTransactionStatus.entries.find { context.getString(it.statusTxt) == Status }

        return walletTransactionStatus
    }

    fun getWalletStatusTxt(context: Context): String? {
        val walletStatus = this.getWalletStatus(context)
        if(walletStatus!=null){
            return context.getString(walletStatus.statusTxt)
        }
        return null

    }

    fun getWalletStatusTextColor(context: Context): Int {
        val walletStatus = this.getWalletStatus(context)
        if(walletStatus!=null){
            return walletStatus.tintColor
        }
        // An unmatched status gets the same look as WALLET_PENDING, and the background getter
        // below falls back the same way.
        return R.color.primary

    }

    fun getWalletStatusBackgroundColor(context: Context): Int {
        val walletStatus = this.getWalletStatus(context)
        if(walletStatus!=null){
            return walletStatus.bgColor
        }
        return R.drawable.pill_card_pending

    }
}
