/*
 * Loads paged lists of sold plans and reports results to a SalesView. `fetchSales` rewrites the
 * caller's filter map, turning status labels into ids and adding pagination, then issues the
 * "getSales" request through ApiRequest. The outcome returns through the callbacks below, which
 * always hide progress. A success tagged "getSales" delivers plans with page counts, while a
 * failure, or a success with null data, can flag an error state. Status helpers build filter
 * options from PaymentLinkStatus labels.
 */
package sales

import android.content.Context
import base.BaseView2
import com.alrelio.threesixty.data.models.PaymentLinkStatus
import com.alrelio.threesixty.data.models.SoldPlanListWrapper
import com.alrelio.threesixty.data.models.TransactionsStatus
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import app.util.ApiRequest

class SalesPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : SalesBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * An unsafe cast: if baseView is non-null but not a SalesView, construction throws
     * ClassCastException.
     */
    private var view = baseView as SalesView?

    private fun buildPaginationParams(page: Int, itemsPerPage: Int): HashMap<String, Any> {
        val paginationParams = HashMap<String, Any>()
        paginationParams["itemsPerPage"] = itemsPerPage
        paginationParams["currentPage"] = page
        return paginationParams
    }

    /**
     * Matches caller statuses to enum entries by comparing display text with the localized label.
     * The ids therefore follow enum order, repeated statuses give repeated ids, and unmatched text
     * is dropped.
     */
    private fun buildStatusIds(context: Context, statuses: List<TransactionsStatus>): List<Int> {
        val result: MutableList<Int> = ArrayList()
        for (status in PaymentLinkStatus.entries) {
            for (s in statuses) {
                if (s.statusText == context.getString(status.statusTxt)) {
                    result.add(status.statusId)
                }
            }
        }
        return result
    }

    /**
     * Builds one status option per PaymentLinkStatus entry, in declaration order.
     */
    fun getAllStatuses(context: Context): List<TransactionsStatus?> {
        val result: MutableList<TransactionsStatus?> = ArrayList()
        for (status in PaymentLinkStatus.entries) {
            result.add(
                TransactionsStatus(
                    status.statusId,
                    context.getString(status.statusTxt)
                )
            )
        }
        return result
    }

    fun getFilterStatuses(context: Context): List<TransactionsStatus?> {
        // keeps only the status whose label is this string resource
        val filteredStatuses =
            PaymentLinkStatus.entries.filter { it.statusTxt == 2131953079 }

        val transactionsStatuses = ArrayList<TransactionsStatus?>()
        for (status in filteredStatuses) {
            transactionsStatuses.add(
                TransactionsStatus(
                    status.statusId,
                    context.getString(status.statusTxt)
                )
            )
        }
        return transactionsStatuses
    }

    fun fetchSales(
        extraParam: java.util.HashMap<String, Any>,
        page: Int,
        itemsPerPage: Int
    ) {
        // Progress is shown before the request starts and is hidden again in whichever callback
        // answers it.
        view?.showProgress()
        val params = java.util.HashMap<String, Any?>()
        for ((key, value) in extraParam) {
            if (key == "Status") {
                // The "Status" value must be a List of TransactionsStatus, since the cast is
                // unchecked. It is replaced by the matching id list.
                params[key] =
                    buildStatusIds(this.context, value as List<TransactionsStatus>)
            } else {
                params[key] = value
            }
        }
        // The key is set after copying, so it overwrites any "pagination" key the caller passed.
        params["pagination"] = buildPaginationParams(page, itemsPerPage)
        val request = alrelioRepository.getSales(params)
        // The tag "getSales" is what the callbacks below test to route the response.
        ApiRequest.request("getSales", request, baseView, this)
    }

    override fun onError(
        tag: String,
        response: Throwable?,
        params: java.util.HashMap<String?, Any?>?
    ) {
        super.onError(tag, response, params)
        // Unlike onFailure, a thrown error never sets the error state on the view.
        view?.hideProgress()
        // Passes null because a thrown error carries no AlrelioResponse.
        handleResponse(null)
    }

    override fun onFailure(
        tag: String,
        response: AlrelioResponse<*>?,
        params: java.util.HashMap<String?, Any?>?
    ) {
        view?.hideProgress()
        // Only these two tags flag the screen as errored; other failures just hide progress and go
        // to handleResponse.
        if ("getSales" == tag || "getSoldPlanCustomersData" == tag) view?.setErrorState(true)
        handleResponse(response)
    }

    override fun onSuccess(
        methodName: String,
        response: AlrelioResponse<*>?,
        params: java.util.HashMap<String?, Any?>?
    ) {
        view?.hideProgress()
        if ("getSales" == methodName) {
            val data = response?.data as SoldPlanListWrapper
            val plans = data.offlinePlans
            val pagination = data.pagination
            // Missing pagination defaults to a single page and zero total items.
            val maxPages = pagination?.maxPages ?: 1
            val totalItems = data.pagination?.totalItems ?: 0
            view?.showSoldPlans(plans, maxPages, totalItems)
        }
    }

    override fun onSuccessWithNullData(
        methodName: String,
        response: AlrelioResponse<*>?,
        param: java.util.HashMap<String?, Any?>?
    ) {
        // Null data is treated as a failure, so a "getSales" reply with no data still sets the
        // error state.
        onFailure(methodName, response, param)
    }
}
