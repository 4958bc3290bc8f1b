/*
 * Wallet view that receives one page of transactions, along with the total page and item counts.
 */
package app.wallet.transactions

import com.alrelio.threesixty.data.models.TransactionData

interface TransactionListView: WalletTransactionView {
    fun showTransactions(list: List<TransactionData>?, totalPage: Int, totalCount: Int)
}
