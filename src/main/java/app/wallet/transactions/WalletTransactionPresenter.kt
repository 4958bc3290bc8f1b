/*
 * Loads wallet transactions page by page, and the filter values for a wallet, through the
 * repository. The presenter passes itself to ApiRequest as the callback for both calls. Results
 * come back to onSuccess, which uses the call tag to pick the view sub-interface to cast to. Both
 * requests show progress, and every outcome hides it. A response with null data follows the same
 * path as a failure into handleFailure, while transport errors reach handleFailure with null.
 */
package app.wallet.transactions

import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.WalletTransactionDetails
import com.alrelio.threesixty.data.models.WalletTransactionFilterValues
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class WalletTransactionPresenter(accountRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
                                 baseView: BaseView, mContext: Context?
) : BaseWalletPresenter(accountRepository, schedulerProvider, baseView, mContext) {

    /**
     * This is the same object as baseView, kept under the wallet type so that onSuccess can cast
     * it to the list or filter sub-interface.
     */
    private var view: WalletTransactionView? = null

    init {
        view = baseView as WalletTransactionView?
    }

    fun fetchTransactions(dataMap: HashMap<String, Any>, pageIndex: Int) {
        view?.showProgress()
        // The caller's map is copied, so adding PageNo and PageSize leaves it unchanged, but keys
        // with those names in it are overwritten. For example, pageIndex 3 requests PageNo 3 with
        // PageSize 10.
        val requestData = HashMap(dataMap)
        requestData["PageNo"] = pageIndex
        requestData["PageSize"] = 10
        ApiRequest.request(
                "fetchAllWalletTransactionDetails",
                repository.fetchAllWalletTransactionDetails(requestData),
                baseView, this)
    }

    fun fetchFilterValues(walletReferenceId: String?) {
        view?.showProgress()
        val requestData = HashMap<String, Any?>()
        requestData["WalletReferenceID"] = walletReferenceId
        requestData["TxnPurpose"] = true
        requestData["PartnerServiceLocation"] = true
        requestData["Status"] = true
        ApiRequest.request(
                "fetchWalletTransactionFilterValues",
                repository.fetchWalletTransactionFilterValues(requestData),
                baseView,
                this)
    }

    /**
     * A response without data is treated exactly as a failure. Progress is hidden and
     * handleFailure receives that response.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        onFailure(callTag, response, map)
    }

    override fun onError(callTag: String, throwable: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, throwable, map)
        view?.hideProgress()
        // handleFailure receives null because an error carries a throwable rather than a response.
        handleFailure(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        handleFailure(response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        // The view has to implement TransactionListView to request transactions, or
        // WalletFilterView to request filter values, because the cast follows the tag. If
        // totalPages is missing, 1 page is reported; if totalCount is missing, 0 is reported.
        // Unknown tags only hide progress.
        if (callTag == "fetchAllWalletTransactionDetails") {
            val transactionDetails = response?.data as WalletTransactionDetails?
            (view as TransactionListView).showTransactions(
                    transactionDetails?.txnData,
                    transactionDetails?.totalPages
                            ?: 1,
                    transactionDetails?.totalCount
                            ?: 0);
        } else if (callTag == "fetchWalletTransactionFilterValues") {
            (view as WalletFilterView).showFilterValues(response?.data as WalletTransactionFilterValues?)
        }
    }
}
