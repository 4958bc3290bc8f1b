/*
 * Declares the callbacks a trade-in screen implements to receive request lists, device details,
 * transactions, errors, the empty state and loading changes.
 */
package app.feature

import base.BaseView2
import com.alrelio.threesixty.dmi.model.PayJustTransactionList
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequests
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoRequests
import com.alrelio.threesixty.tradein.models.TradeInRequests

/**
 * Screen callbacks for trade-in, garmevo, service-request and transaction data.
 */
interface TradeInView : BaseView2 {
    fun showTradeInRequests(response: TradeInRequests?)

    fun showRequotes(response: GarmevoRequests?)

    fun showPendingRequotes(response: PendingGarmevoRequests?)

    fun showGarmevoDetails(response: GarmevoDeviceDetails?)

    /**
     * The list may be null, so implementations must handle a missing list.
     */
    fun showServiceRequests(reqList: List<ConsumerServiceRequest>?)

    /**
     * Unlike the other result callbacks, this one takes a non-null argument.
     */
    fun showPayJustTransactions(reqList: PayJustTransactionList)

    fun showError(msg: String?)

    fun showEmpty()

    /**
     * Passes true when loading starts and false when it ends.
     */
    fun setLoading(isLoading: Boolean)
}
