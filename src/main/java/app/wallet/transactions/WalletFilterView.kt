/*
 * Wallet view that receives the filter values fetched for wallet transactions.
 */
package app.wallet.transactions

import com.alrelio.threesixty.data.models.WalletTransactionFilterValues

interface WalletFilterView: WalletTransactionView {
    fun showFilterValues(filterValues: WalletTransactionFilterValues?)
}
