/*
 * Loads sold plans and a transaction summary for a partner location and date range, and passes
 * each to SoldPlansView. Both loads may run at once: each adds its tag to pendingTags before
 * starting, and every callback removes its own tag. A success hides progress only when no tracked
 * request is left, while a failure or error hides it at once. Each request's disposable goes into
 * the base class's disposables.
 */
package app.milelio

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.SoldPlanListWrapper
import com.alrelio.threesixty.data.models.TransactionSummary
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class SoldPlansPresenter(alrelioRepository: AlrelioRepository,
                             schedulerProvider: SchedulerProvider,
                             baseView: BaseView2,
                             context: Context) :
    BaseSoldPlansPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Set in init by a cast that throws ClassCastException when the given view is not a
     * SoldPlansView.
     */
    private var view: SoldPlansView? = null

    // Tags of requests still running; progress is hidden once all of them have succeeded
    private var pendingTags: ArrayList<String>? = null

    init {
        view = baseView as SoldPlansView
        pendingTags = arrayListOf()
    }

    /**
     * Null dates are sent as empty strings; only this request sets getCount.
     */
    fun loadOfflinePlans(
        startDate: String?,
        endDate: String?,
        servicePartnerLocationId: Int
    ) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        map["PartnerServiceLocationID"] = servicePartnerLocationId
        map["StartDate"] = startDate ?: ""
        map["EndDate"] = endDate ?: ""
        map["getCount"] = true


        // Calling this twice adds the tag twice, and ArrayList.remove drops one copy per reply, so
        // both replies must arrive before the list can empty.
        pendingTags?.add("fetchOfflinePlans")
        disposables.add(
            ApiRequest.request(
                "fetchOfflinePlans",
                alrelioRepository.getSales(map),
                schedulerProvider, this
            )
        )
    }

    fun loadTransactionSummary(
        startDate: String?,
        endDate: String?,
        servicePartnerLocationId: Int
    ) {
        view?.showProgress()
        val map = hashMapOf<String, Any?>()
        map["PartnerServiceLocationID"] = servicePartnerLocationId
        map["StartDate"] = startDate ?: ""
        map["EndDate"] = endDate ?: ""

        pendingTags?.add("getTransactionSummary")
        disposables.add(
            ApiRequest.request(
                "getTransactionSummary",
                alrelioRepository.getTransactionSummary(map),
                schedulerProvider, this
            )
        )
    }

    /**
     * Hides progress even while the other request is still running; the failed tag is removed from
     * pendingTags, so a later success can still empty the list.
     */
    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        pendingTags?.remove(callTag)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        pendingTags?.remove(callTag)
        view?.hideProgress()
        handleFailure(response)
    }

    /**
     * With both loads pending, the list is [fetchOfflinePlans, getTransactionSummary]; the first
     * success leaves one tag and progress stays, and the second empties the list and hides
     * progress. Data is cast as nullable, so null reaches the view as null.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        pendingTags?.remove(callTag)
        if (pendingTags?.size == 0) {
            view?.hideProgress()
        }
        when (callTag) {
            "fetchOfflinePlans" -> {
                view?.showSoldPlans(response?.data as SoldPlanListWrapper?)
            }
            "getTransactionSummary" -> {
                view?.showTransactionSummary(response?.data as TransactionSummary?)
            }
        }
    }

    /**
     * A reply without data takes the failure path: the tag is removed, progress is hidden and
     * handleFailure is called.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        onFailure(callTag, response, map)
    }


}
