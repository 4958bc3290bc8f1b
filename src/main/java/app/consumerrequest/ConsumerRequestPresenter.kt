/*
 * Drives the consumer request screen: it asks the repository to assign a token to a counter, fetch
 * filtered service requests or release a token, and sends each call through ApiRequest under a
 * string tag. The inherited callbacks onSuccess, onFailure, onError and onSuccessWithNullData
 * branch on that tag, so each tag string must match exactly between the request and the when
 * branches. Results go back to the ConsumerRequestView cast from the base view. Each call first
 * shows a progress or refreshing indicator, and the callbacks clear it later. Filter results are
 * sorted by update date, and one searched request may be moved to the top.
 */
package app.consumerrequest

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.DateUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AssignedRequests
import com.alrelio.threesixty.data.models.Counter
import com.alrelio.threesixty.data.models.FilterRequest
import com.alrelio.threesixty.data.models.Pagination
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.FilteredCSRResponse
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2
import scheduler.SchedulerProvider
import app.prefs.AlrelioPreferences
class ConsumerRequestPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : ConsumerRequestBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast throws ClassCastException at construction when the base view does not implement
     * ConsumerRequestView.
     */
    private var view: ConsumerRequestView? = baseView as ConsumerRequestView

    /**
     * A null or empty message falls back to the generic token error string; the Okay action calls
     * onRetry on the view.
     */
    private fun showAssignTokenError(message: String?) {
        view?.showErrorWithAction(
            if (message.isNullOrEmpty()) context.getString(R.string.fetching_request_for_token_error) else message,
            context.getString(R.string.okay)
        ) { view?.onRetry() }
    }

    /**
     * Only the first request of the returned list is shown; a null result or an empty list shows
     * the error with the given message instead. The !! below cannot fail because the non-empty
     * check runs first.
     */
    private fun handleAssignedToken(assignedRequests: AssignedRequests?, message: String?) {
        if (assignedRequests?.consumerServiceRequests.isNullOrEmpty().not()) {
            view?.showRequest(assignedRequests?.consumerServiceRequests!![0])
        } else {
            showAssignTokenError(message)
        }
    }

    /**
     * Null or zero IDs are left out of the body rather than sent; for example, userId 0L,
     * locationId 12 and counter ID 3 send only PartnerServiceLocationID and CounterID.
     */
    fun assignNewToken(
        counter: Counter?,
        userId: Long?,
        locationId: Int?
    ) {
        view?.showProgress()
        val body = HashMap<String, Any>()
        userId?.takeIf { it != 0L }?.let { body["UserID"] = it }
        locationId?.takeIf { it != 0 }?.let { body["PartnerServiceLocationID"] = it }
        counter?.counterID?.takeIf { it != 0 }?.let { body["CounterID"] = it }

        subscriptions.add(
            ApiRequest.request(
                "assignNewToken",
                alrelioRepository.assignNewTokenToCounter(body),
                baseView,
                this
            )
        )
    }

    /**
     * Clears the list by showing an empty one with the no-show option on, stops refreshing, and
     * shows the filter error, whose Okay action does nothing.
     */
    private fun showFilterError(message: String?) {
        view?.setRefreshing(false)
        view?.showRequests(ArrayList(), true)
        view?.showErrorWithAction(
            if (message.isNullOrEmpty()) context.getString(R.string.GET_FILTER_REQUESTS_ERROR) else message,
            context.getString(R.string.okay)
        ) { }
    }

    private fun handleFilteredRequests(filteredRequests: AssignedRequests?, searchFilters: ConsumerServiceRequest?) {
        val consumerServiceRequests = filteredRequests?.consumerServiceRequests

        // A null list still ends the refresh; the no-show option stays on unless the response sets
        // it to false.
        if (consumerServiceRequests == null) {
            view?.showRequests(ArrayList(), filteredRequests?.showNoShowOption != false)
            view?.setRefreshing(false)
            return
        }

        // sortWith orders the list in place by update date
        consumerServiceRequests.sortWith { o1, o2 ->
            DateUtils.parseDate(o1.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
                .compareTo(
                    DateUtils.parseDate(o2.updatedDate ?: "", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
                )
        }

        // to put a particular request on top provide CSRID in search filters
        if ((searchFilters?.consumerServiceRequestID ?: 0) != 0 && consumerServiceRequests.contains(searchFilters)) {
            // If not already at top, bring it to top
            if (consumerServiceRequests.indexOf(searchFilters) != 0) {
                // Items are matched to the filter with ConsumerServiceRequest equality, so that
                // type's equals decides the match. Example: sorted [A, B, C] with C matching gives
                // [C, A, B]; if A matches, nothing moves.
                val selectedRequest = consumerServiceRequests[consumerServiceRequests.indexOf(searchFilters)]
                consumerServiceRequests.remove(selectedRequest)
                consumerServiceRequests.add(0, selectedRequest) // always add it to the top of request list
            }
        }

        view?.showRequests(consumerServiceRequests, filteredRequests?.showNoShowOption ?: true)
        view?.setRefreshing(false)
    }

    /**
     * Starts the refresh indicator, not the progress dialog. ConsumerID becomes 0L when there is
     * no filter or consumer ID, and UserID is added only when preferences return one. The filters
     * travel in the call map under ConsumerServiceRequest so that onSuccess can pin the matching
     * request.
     */
    fun fetchFilteredRequests(searchFilters: ConsumerServiceRequest?) {
        view?.setRefreshing(true)
        val body = HashMap<String, Any>()
        body["ConsumerID"] = searchFilters?.getConsumerId() ?: 0L
        view?.getAlrelioPref()?.getUserId()?.let {
            body["UserID"] = it
        }
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequest"] = searchFilters
        subscriptions.add(
            ApiRequest.execute(
                "getFilteredConsumerServiceRequest",
                alrelioRepository.getConsumerServiceRequest(FilterRequest(Pagination(1, 10, 10), body, view?.getAlrelioPref()?.getUserId(), null)),
                baseView,
                this,
                map
            )
        )
    }

    /**
     * The default error text replaces an empty message only on failure; on success the message
     * passes through as is, even when it is empty.
     */
    private fun showReleaseResult(isSuccess: Boolean, message: String?) {
        view?.hideProgress()
        view?.showReleaseResult(isSuccess, if (message.isNullOrEmpty() && !isSuccess) context.getString(R.string.GET_FILTER_REQUESTS_ERROR) else message)
    }

    fun releaseToken(consumerServiceRequest: ConsumerServiceRequest?, counter: Counter?, preferences: AlrelioPreferences?, remarks: String?, releaseTokenTypeID: Int?) {
        // Without a request, failure is reported at once, with no progress shown and no call made.
        if (consumerServiceRequest == null) {
            view?.showReleaseResult(false, context.getString(R.string.GET_FILTER_REQUESTS_ERROR))
            return
        }
        view?.showProgress()
        val body = HashMap<String, Any?>()
        (consumerServiceRequest.consumerID ?: consumerServiceRequest.consumer?.consumerID)?.let {
            body["ConsumerID"] = it
        }

        consumerServiceRequest.externalReservationID?.let {
            body["ExternalReservationID"] = it
        }
        counter?.counterID?.let {
            body["CounterID"] = it
        }

        consumerServiceRequest.consumerServiceRequestID?.let {
            body["ConsumerServiceRequestID"] = it
        }

        // Token is sent only when non-empty and TokenID only when greater than zero, while Remarks
        // and ReleaseTokenTypeID below are always put, even as null.
        if ((consumerServiceRequest.token?.isEmpty() == false)) {
            body["Token"] = consumerServiceRequest.token
        }
        if ((consumerServiceRequest.tokenID ?: 0L) > 0) {
            body["TokenID"] = consumerServiceRequest.tokenID
        }
        preferences?.let {
            body["UserID"] = it.getUserId()
        }
        body["PartnerServiceLocationID"] = UserSession.firstServiceLocation
        body["Remarks"] = remarks
        body["ReleaseTokenTypeID"] = releaseTokenTypeID
        subscriptions.add(
            ApiRequest.request(
                "ReleaseToken",
                alrelioRepository.releaseToken(body),
                baseView,
                this
            )
        )
    }

    /**
     * The empty messages passed here make each helper fall back to its default error string;
     * unlike onFailure, this method also calls the base onError first.
     */
    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        view?.hideProgress()
        when (callTag) {
            "assignNewToken" -> {
                showAssignTokenError("")
            }

            "getFilteredConsumerServiceRequest" -> {
                showFilterError("")
            }

            "ReleaseToken" -> {
                showReleaseResult(false, "")
            }
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "assignNewToken" -> {
                showAssignTokenError(response?.msg)
            }

            "getFilteredConsumerServiceRequest" -> {
                showFilterError(response?.msg)
            }

            "ReleaseToken" -> {
                showReleaseResult(false, response?.msg)
            }
        }
    }

    /**
     * Assign-token success reads response.message, while onFailure reads response.msg.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "assignNewToken" -> {
                handleAssignedToken(
                    response?.data as? AssignedRequests,
                    response?.message
                )
            }

            "getFilteredConsumerServiceRequest" -> {
                // The filtered search answers a FilteredCSRResponse; null data is handled by
                // onSuccessWithNullData instead.
                val filtered = response?.data as FilteredCSRResponse
                // The list is copied into a mutable list so that handleFilteredRequests can sort
                // and reorder it, and the search filters come back from the call map.
                handleFilteredRequests(AssignedRequests(filtered.consumerServiceRequests.toMutableList(), null), map?.get("ConsumerServiceRequest") as ConsumerServiceRequest?)
            }

            "ReleaseToken" -> {
                showReleaseResult(true, "")
            }
        }
    }

    /**
     * Only a release counts as success without data; the other tags go through onFailure and show
     * their error screens.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "ReleaseToken" -> {
                showReleaseResult(true, "")
            }

            else -> onFailure(callTag, response, map)
        }
    }

}
