/*
 * Drives the sold-plan list and the pay-later upfront payment flow. Each fetch method shows
 * progress, builds a parameter map and passes a tagged repository call to ApiRequest.request with
 * this presenter as listener, keeping the disposable in disposables. Replies come back through
 * onSuccess, onSuccessWithNullData, onFailure and onError. These hide progress and branch on the
 * tag string to cast the view to SoldPlansView or UpfrontPaymentView. Location parameters come
 * from the service location stored in Hawk, and status filters are localized text in the UI but
 * ids on the wire.
 */
package app.normeVio

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.BulkPlanPartnerPayment
import com.alrelio.threesixty.data.models.PayLaterPlan
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.data.models.SoldPlanCustomersData
import com.alrelio.threesixty.data.models.StatusTextObject
import com.alrelio.threesixty.data.models.TransactionsStatus
import com.alrelio.threesixty.data.models.statusList
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class NormeVioPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : NormeVioBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast runs at construction, so a view not implementing NormeVioView fails here.
     * Later callbacks cast again to the narrower view they need.
     */
    private var view: NormeVioView? = baseView as NormeVioView

    /**
     * Copies extraParam into a new map and replaces only the Status entry with its numeric ids.
     * That entry must be a List<TransactionsStatus>, or the cast throws. A nested pagination map
     * is then added, and the getSoldPlanCustomersData tag routes the reply to the sold-plan
     * branches of the callbacks.
     */
    fun fetchSoldPlanCustomers(extraParam: HashMap<String, Any>, currentPage: Int, totalPages: Int) {
        view?.showProgress()

        val params = HashMap<String, Any>()

        for ((key, value) in extraParam) {
            if (key == "Status") {
                params[key] = mapStatusIds(value as List<TransactionsStatus>)
            } else {
                params[key] = value
            }
        }
        params["pagination"] = buildPaginationParams(currentPage, totalPages)
        // This disposable is tracked, like the payment calls below.
        disposables.add(ApiRequest.request(
            "getSoldPlanCustomersData",
            repository.getSoldPlanCustomersData(params),
            schedulerProvider,
            this
        ))
    }

    /**
     * Takes payment mode, currency, configuration id and plan ids from the chosen payment, and the
     * sold plan ids from plan. A null plan or payment leaves those keys present with null values,
     * and PayLaterFlow is always sent as true.
     */
    fun fetchPayableAmount(plan: PayLaterPlan?, it: BulkPlanPartnerPayment?) {
        view?.showProgress()
        val hashMap = HashMap<String, Any?>()
        hashMap["PaymentMode"] = it?.paymentModeCode
        hashMap["SoldPlanIDArray"] = plan?.soldPlanIDArray
        hashMap["CurrencyCode"] = it?.currencyCode
        hashMap.putAll(getLocationParams())
        hashMap["PaymentConfigurationDetailsID"] = it?.paymentConfigurationDetailsID
        hashMap["PlanIDs"] = it?.planIDs
        hashMap["PayLaterFlow"] = true
        // Like the fetch calls, this request is added to disposables.
        disposables.add(ApiRequest.request("getPayableAmountForBulkPlans", repository.getPayableAmountForBulkPlans(hashMap), schedulerProvider, this))
    }

    fun fetchPayLaterPlans() {
        view?.showProgress()
        // Reads the location directly rather than through getLocationParams. With no stored
        // location the id is sent as 0 instead of being omitted, and PartnerID is never sent.
        val location = Hawk.get<ServiceLocation>("SelectedServiceLocation")
        val hashMap = HashMap<String, Any>()
        hashMap["PartnerServiceLocationID"] = location?.partnerServiceLocationID ?: 0
        disposables.add(ApiRequest.request("getPayLaterPlans", repository.getPayLaterPlans(hashMap), schedulerProvider, this))
    }

    fun fetchBulkPlanPartnerPayment(it: PayLaterPlan?) {
        view?.showProgress()
        val hashMap = HashMap<String, Any?>()
        hashMap["SoldPlanIDArray"] = it?.soldPlanIDArray
        hashMap.putAll(getLocationParams())
        disposables.add(ApiRequest.request("getBulkPlanPartnerPayment", repository.getBulkPlanPartnerPayment(hashMap), schedulerProvider, this))
    }

    /**
     * Sends the same mode, sold plan ids, currency and location as fetchPayableAmount, but without
     * configuration id, plan ids or PayLaterFlow. Success, even with no data, ends in
     * showPaymentSuccess, and a failure ends in showPaymentFailure.
     */
    fun blockAndDeductPayment(plan: PayLaterPlan?, payment: BulkPlanPartnerPayment?) {
        view?.showProgress()
        val hashMap = HashMap<String, Any?>()
        hashMap["PaymentMode"] = payment?.paymentModeCode
        hashMap["SoldPlanIDArray"] = plan?.soldPlanIDArray
        hashMap["CurrencyCode"] = payment?.currencyCode
        hashMap.putAll(getLocationParams())
        disposables.add(ApiRequest.request("blockAndDeductBulkPayment", repository.blockAndDeductBulkPayment(hashMap), schedulerProvider, this))
    }

    /**
     * The publicIP argument is sent under PaymentID, together with the gateway name, mode and
     * country taken from payment.
     */
    fun processSuccessfulPayment(publicIP: String?, payment: BulkPlanPartnerPayment?) {
        view?.showProgress()
        val hashMap = HashMap<String, Any?>()
        hashMap["PaymentID"] = publicIP
        hashMap["PaymentGateway"] = payment?.Gateway?.name
        hashMap["PaymentMode"] = payment?.paymentModeCode
        hashMap["CountryID"] = payment?.countryID
        disposables.add(ApiRequest.request("processSuccessfulBulkPayment", repository.processSuccessfulBulkPayment(hashMap), schedulerProvider, this))
    }

    /**
     * Passes null to handleFailure, so thrown errors never reach the tag-specific empty-state or
     * payment-failure screens.
     */
    override fun onError(callTag: String, e: Throwable?, errorMsgs: HashMap<String, Any>?) {
        super.onError(callTag, e, errorMsgs)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, errorMsgs: HashMap<String, Any>?) {
        view?.hideProgress()
        // An UpfrontPaymentView passes the SoldPlansView cast too, because it extends it. A view
        // implementing neither interface throws ClassCastException here.
        when (callTag) {
            "getSales",
            "getSoldPlanCustomersData" -> {
                (view as SoldPlansView).showEmptyState()
            }

            "blockAndDeductBulkPayment",
            "processSuccessfulBulkPayment" -> {
                (view as UpfrontPaymentView).showPaymentFailure()
            }

            else -> {
                handleFailure(response)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        errorMsgs: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // Payment calls succeed without a body; any other call needs data
        when (callTag) {
            "blockAndDeductBulkPayment", "processSuccessfulBulkPayment" -> {
                (view as UpfrontPaymentView).showPaymentSuccess()
            }

            else -> {
                // For example, getSoldPlanCustomersData with null data lands in onFailure and so
                // shows the empty state.
                onFailure(callTag, response, errorMsgs)
            }
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, errorMsgs: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getSoldPlanCustomersData" -> {
                // The non-null cast throws if data is null or of another type. A missing
                // pagination block falls back to 1 page and 0 items.
                val data = response?.data as SoldPlanCustomersData
                (view as SoldPlansView).showSoldPlans(data.planDetails, data.pagination?.maxPages ?: 1, data.pagination?.totalItems ?: 0)
            }

            "getPayLaterPlans" -> {
                (view as UpfrontPaymentView).showPayLaterPlan(response?.data as PayLaterPlan?)
            }

            "getBulkPlanPartnerPayment" -> {
                (view as UpfrontPaymentView).showBulkPartnerPayments(response?.data as List<BulkPlanPartnerPayment>?)
            }

            "getPayableAmountForBulkPlans" -> {
                (view as UpfrontPaymentView).showPayableAmount(response?.data as PaymentDetail?)
            }

            "blockAndDeductBulkPayment", "processSuccessfulBulkPayment" -> {
                (view as UpfrontPaymentView).showPaymentSuccess()
            }
        }
    }

    /**
     * The totalPages argument goes under itemsPerPage. For example, (2, 10) gives
     * {itemsPerPage=10, currentPage=2}.
     */
    private fun buildPaginationParams(currentPage: Int, totalPages: Int): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        map["itemsPerPage"] = totalPages
        map["currentPage"] = currentPage
        return map
    }

    /**
     * With no stored SelectedServiceLocation the map is empty, so the callers' putAll adds neither
     * key. A stored location with null ids sends PartnerID -1 and PartnerServiceLocationID 0.
     */
    private fun getLocationParams(): HashMap<String, Any?> {
        val map = hashMapOf<String, Any?>()
        val location = Hawk.get<ServiceLocation>("SelectedServiceLocation")
        if (location != null) {
            map["PartnerID"] = location.partnerID ?: -1
            map["PartnerServiceLocationID"] = location.partnerServiceLocationID ?: 0
        }
        return map
    }

    // The status filter is sent as the ids of the statuses whose text matches
    private fun mapStatusIds(list: List<TransactionsStatus>): List<Int> {
        // Ids come out in statusList order, not input order, and a repeated input text adds its id
        // again. An empty input gives an empty list, and matching uses this presenter's context.
        val ids = mutableListOf<Int>()
        for (status in statusList) {
            for (statusTxt in list) {
                if (statusTxt.statusText == context.getString(status.statusTxt)) {
                    ids.add(status.statusId)
                }
            }
        }
        return ids
    }

    /**
     * Builds filter choices as id plus localized text. mapStatusIds later maps those texts back to
     * ids, so both contexts must resolve the same strings.
     */
    fun getAllStatuses(context: Context): List<TransactionsStatus> {
        return statusList.map { toTransactionsStatus(context, it) }
    }

    fun toTransactionsStatus(context: Context, status: StatusTextObject.Status): TransactionsStatus {
        return TransactionsStatus(status.statusId, context.getString(status.statusTxt))
    }

    /**
     * True only for a Status list of exactly one entry carrying the ActivationDue id. A null map,
     * a missing key or an empty list gives false.
     */
    fun isActivationDueFilter(extraParam: HashMap<String, Any>?): Boolean {
        val list = extraParam?.get("Status") as List<TransactionsStatus>?
        return list?.size == 1 && list[0].statusID == StatusTextObject.Status.ActivationDue.statusId
    }

    /**
     * Only the first advance-cash-mode entry is checked. With none, an empty list included, the
     * result is false.
     */
    fun hasInsufficientBalance(bulkPaymentPartnerList: List<BulkPlanPartnerPayment>): Boolean {
        val payment = bulkPaymentPartnerList.find { it.isAdvanceCashMode() }
        if (payment != null) {
            return !payment.isSufficientAccountBalance()
        }
        return false
    }
}
