/*
 * Builds request parameter maps for several list screens and sends them through
 * ApiRequest.request, then routes each result back to the TradeInView. The screens are pending
 * requests, Garmevo requests, trade-in requests, filtered consumer service requests, PayJust
 * transactions and device details. Each fetch method turns the free-text query, the ExtraFilter
 * list and the date filters into server keys through getType, then adds pagination. The call tag
 * passed to ApiRequest is the same string onSuccess switches on to cast the response data and pick
 * the view method. Failures, errors and null-data responses all end in showError, which clears the
 * progress and loading state.
 */
package app.feature

import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import config.AppConstants
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DateUtils
import app.util.UserSession
import com.alrelio.threesixty.data.models.ExtraFilter
import com.alrelio.threesixty.dmi.model.PayJustTransactionList
import com.alrelio.threesixty.requestFulfilment.inspection.model.FilteredCSRResponse
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequests
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoRequests
import com.alrelio.threesixty.tradein.models.TradeInRequests
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.prefs.AlrelioPreferences
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_HIGHER
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_LOWER

class RequestListPresenter(
    repo: AlrelioRepository?,
    schedulerProvider: SchedulerProvider?,
    baseView: BaseView, c: Context?, private val alrelioPref: AlrelioPreferences
) : BaseTradeInPresenter(repo, schedulerProvider, baseView, c) {

    /**
     * The same object as baseView, so the presenter can only be built with a view that implements
     * TradeInView; otherwise this cast throws at construction.
     */
    private val view: TradeInView = baseView as TradeInView


    /**
     * Maps a filter's display tag to the server key. IMEI, Service Category and the two dates get
     * different keys for trade-in endpoints (isTradeIn true) than for the others. A null filter,
     * null tag or unlisted tag returns an empty string, which callers still use as a map key.
     */
    private fun getType(mExtraFilter: ExtraFilter?, isTradeIn: Boolean): String {
        val filter = mExtraFilter?.filterTag
        filter?.let {
            when (filter) {
                "Customer Name: " -> return "Name"
                "Mobile Number: " -> return "MobileNo"
                "IMEI: " -> return if (isTradeIn) "ProductUniqueID" else "ImeiNumber"
                "Service Category: " -> return if (isTradeIn) "TradeInRequestStatusID" else "RequestStateID"
                "Mode: " -> return "ServiceTypeID"
                "From Date : " -> return if (isTradeIn) "StartDate" else "startDate"
                "To Date : " -> return if (isTradeIn) "EndDate" else "endDate"
                "Reference ID: " -> return "ReferenceID"
                "Request Status: " -> return "status"
            }
        }
        return ""
    }

    /**
     * Shows the list first, then clears both the progress indicator and the paging loading flag.
     */
    private fun fetchFilteredCRS(response: FilteredCSRResponse) {
        view.showServiceRequests(response.consumerServiceRequests)
        view.hideProgress()
        view.setLoading(false)
    }

    /**
     * Clears only the loading flag; the progress indicator is left as it is.
     */
    private fun showPendingRequests(pendingGarmevoRequests: PendingGarmevoRequests) {
        view.setLoading(false)
        view.showPendingRequotes(pendingGarmevoRequests)
    }

    private fun showError(errorMsg: String?) {
        view.hideProgress()
        view.setLoading(false)
        view.showError(errorMsg)
    }

    private fun showGarmevoRequests(garmevoRequests: GarmevoRequests) {
        view.setLoading(false)
        view.showRequotes(garmevoRequests)
    }

    private fun showTradeInRequests(garmevoRequests: TradeInRequests) {
        view.setLoading(false)
        view.showTradeInRequests(garmevoRequests)
    }

    /**
     * A null query yields false, because a null length never equals an Int.
     */
    private fun isImeiLength(query: String?): Boolean = (query?.length == AppConstants.IMEI_LENGTH
            || query?.length == IMEI_THRESHOLD_LOWER
            || query?.length == IMEI_THRESHOLD_HIGHER)

    // True when the query may be searched: empty, not only digits, or digits of an accepted length
    private fun isInvalidQuery(query: String?): Boolean =
        (query.isNullOrEmpty() || !TextUtils.isDigitsOnly(query) || isImeiLength(
            query
        ))

    /**
     * Null IMEI or reference ID are sent as empty strings. The result comes back under the
     * "getDeviceDetails" tag, where onSuccess hides the progress shown here.
     */
    fun fetchDeviceDetails(userId: Long, imei: String?, csrFullID: String?) {
        view.showProgress()
        val params = HashMap<String, Any>()
        params["UserID"] = userId
        params["ProductUniqueID"] = imei ?: ""
        params["CSRReferenceID"] = csrFullID ?: ""
        ApiRequest.request(
            "getDeviceDetails", repository.getGarmevoDeviceDetails(params), baseView, this
        )

    }

    /**
     * Queries the PayJust transaction list, 30 items per page. Only the toDate filter is used, and
     * its key is whichever date key getType returns for its tag in the non-trade-in form.
     */
    fun fetchTransactions(
        query: String?,
        filters: ArrayList<ExtraFilter?>?,
        toDate: ExtraFilter?,
        pageNo: Int
    ) {

        val pagination = HashMap<String, Any>()
        pagination["pageNo"] = pageNo
        pagination["itemsPerPage"] = 30

        val params: MutableMap<String, Any> = HashMap()
        if (query?.isNotEmpty() == true) {
            // A digits-only query with a length UserSession accepts is sent as a mobile number,
            // with the session phone code stripped of "+" (e.g. "+44" becomes "44"). Any other
            // non-empty query, including digits of other lengths, is sent as a name.
            if (TextUtils.isDigitsOnly(query) && UserSession.isMobileLengthAllowed(query.length)) {
                params["phoneCode"] = UserSession.getPhoneCode().replace("+", "")
                params["mobileNo"] = query
            } else {
                params["name"] = query
            }
        }

        val fromDateKey = getType(toDate, false)

        // The input and output patterns are the same, so the date keeps its day-month-year form
        // but still passes through DateUtils.
        params[fromDateKey] = DateUtils.changeDateFormat(toDate?.valueToBeSentToServer, "dd-MM-yyyy", "dd-MM-yyyy", appResources)


        var statusFilter: ExtraFilter? = null
        filters?.let {
            // Only the first "Request Status: " filter is used; later ones are ignored.
            statusFilter = it.firstOrNull { it?.filterTag == "Request Status: " }
        }
        statusFilter?.let {
            params["status"] = it.valueToBeSentToServer
        }

        params["pagination"] = pagination

        ApiRequest.request(
            "transactions", repository.getPayJustTransactionList("Alrelio_PayJust", params), baseView, this
        )
    }

    @SuppressLint("CheckResult")
    fun fetchPendingRequests(
        query: String?,
        filters: List<ExtraFilter?>?,
        fromDate: ExtraFilter?,
        toDate: ExtraFilter?,
        page: Int
    ) {
        val params: HashMap<String, Any?> = HashMap()
        if (!query.isNullOrEmpty()) {

            // Only ReferenceID and ImeiNumber classifications add a parameter; any other class of
            // query is dropped silently.
            when (AppUtils.classifyQuery(query)) {

                "ReferenceID" -> params["ReferenceID"] = query

                "ImeiNumber" -> params["ProductUniqueID"] = query

            }
        }


        filters?.let {
            for (filter in it) {

                // Mode and Service Category values are converted to Int, so a non-numeric value
                // throws NumberFormatException. Filters that map to the same key overwrite earlier
                // ones in list order.
                params[getType(filter, true)] =
                    if (filter?.filterTag == "Mode: " || filter?.filterTag == "Service Category: ") {
                        filter.valueToBeSentToServer.toInt()
                    } else {
                        filter?.valueToBeSentToServer
                    }
            }
        }

        val fromDateKey = getType(fromDate, true)
        val toDateKey = getType(toDate, true)

        // Reorders day-month-year input to year-month-day for the server.
        params[fromDateKey] = DateUtils.changeDateFormat(
            fromDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )
        params[toDateKey] = DateUtils.changeDateFormat(
            toDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )

        var statusFilter: ExtraFilter? = null

        filters?.let { fl ->
           statusFilter = fl.firstOrNull { it?.filterTag == "Request Status: " }
        }

        statusFilter?.let {
            // The filter loop has already put this value under "status". It is also sent here as a
            // one-element list under StatusID.
            params["StatusID"] = listOf(it.valueToBeSentToServer)
        }




        val pagination = HashMap<String, Any>()
        pagination["PageNo"] = page
        pagination["PageSize"] = 30

        val requestParams = HashMap<String, Any?>()
        val partnerId = UserSession.getPartnerId()
        val serviceLocation = UserSession.getFirstServiceLocation()
        requestParams["PartnerServiceLocationID"] = serviceLocation
        requestParams["PartnerID"] = partnerId

        requestParams["pagination"] = pagination

        // The filter-built params are merged last, so on a key clash they replace
        // PartnerServiceLocationID, PartnerID or pagination.
        requestParams.putAll(params)

        ApiRequest.request(
            "getPendingRequests", repository.getPendingRequests(requestParams), baseView, this
        )
    }

    /**
     * Same parameter building as fetchPendingRequests, but the caller is identified by the stored
     * user ID instead of partner and service location.
     */
    @SuppressLint("CheckResult")
    fun fetchGarmevoRequests(
        query: String?,
        filters: List<ExtraFilter?>?,
        fromDate: ExtraFilter?,
        toDate: ExtraFilter?,
        page: Int
    ) {
        val params: HashMap<String, Any?> = HashMap()
        if (!query.isNullOrEmpty()) {

            when (AppUtils.classifyQuery(query)) {

                "ReferenceID" -> params["ReferenceID"] = query

                "ImeiNumber" -> params["ProductUniqueID"] = query

            }
        }


        filters?.let {
            for (filter in it) {

                params[getType(filter, true)] =
                    if (filter?.filterTag == "Mode: " || filter?.filterTag == "Service Category: ") {
                        filter.valueToBeSentToServer.toInt()
                    } else {
                        filter?.valueToBeSentToServer
                    }
            }
        }

        val fromDateKey = getType(fromDate, true)
        val toDateKey = getType(toDate, true)

        params[fromDateKey] = DateUtils.changeDateFormat(
            fromDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )
        params[toDateKey] = DateUtils.changeDateFormat(
            toDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )

        var statusFilter: ExtraFilter? = null

        filters?.let { fl ->
            statusFilter = fl.firstOrNull { it?.filterTag == "Request Status: " }
        }

        statusFilter?.let {
            params["StatusID"] = listOf(it.valueToBeSentToServer)
        }




        val pagination = HashMap<String, Any>()
        pagination["PageNo"] = page
        pagination["PageSize"] = 30

        val requestParams = HashMap<String, Any?>()
        requestParams["UserID"] = alrelioPref.getUserId()

        requestParams["pagination"] = pagination

        requestParams.putAll(params)

        ApiRequest.request(
            "getGarmevoRequest", repository.getGarmevoRequests(requestParams), baseView, this
        )
    }

    @SuppressLint("CheckResult")
    fun fetchTradeInRequests(
        query: String?,
        filters: List<ExtraFilter?>?,
        fromDate: ExtraFilter?,
        toDate: ExtraFilter?,
        page: Int, isLiquidator: Boolean
    ) {
        val params = HashMap<String, Any?>()
        if (!query.isNullOrEmpty()) {

            // Trade-in search accepts mobile number, name and IMEI classifications, unlike the
            // reference-ID search of the other two request lists.
            when (AppUtils.classifyQuery(query)) {

                "MobileNo" -> params["MobileNo"] = query

                "Name" -> params["Name"] = query

                "ImeiNumber" -> params["ProductUniqueID"] = query

            }
        }

        filters?.let { it ->
            val ef = mutableListOf<ExtraFilter?>()
            // TradeInType filters are left out here because getType has no entry for them; they
            // are sent separately under "type" below.
            it.forEach { if (it?.filterTag != "TradeInType : ") ef.add(it) }
            for (filter in ef) {

                params[getType(filter, true)] =
                    if (filter?.filterTag == "Mode: " || filter?.filterTag == "Service Category: ") {
                        filter.valueToBeSentToServer.toInt()
                    } else {
                        filter?.valueToBeSentToServer
                    }
            }
        }

        val fromDateKey = getType(fromDate, true)
        val toDateKey = getType(toDate, true)

        params[fromDateKey] = DateUtils.changeDateFormat(
            fromDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )
        params[toDateKey] = DateUtils.changeDateFormat(
            toDate?.valueToBeSentToServer,
            "dd-MM-yyyy",
            "yyyy-MM-dd", appResources
        )

        var statusFilter: ExtraFilter? = null

        filters?.let { fl ->
            statusFilter = fl.firstOrNull { it?.filterTag == "Request Status: " }
        }

        statusFilter?.let {
            params["StatusID"] = listOf(it.valueToBeSentToServer)
        }




        val pagination = HashMap<String, Any>()
        pagination["PageNo"] = page
        pagination["PageSize"] = 30

        val requestParams = HashMap<String, Any?>()
        val userId = UserSession.getPartnerId()

        // A liquidator with a positive partner ID is queried by LiquidatorID with a fixed status
        // list. If a Request Status filter set StatusID in params, the putAll below replaces that
        // fixed list.
        if (isLiquidator && userId > 0) {
            requestParams["LiquidatorID"] = userId
            requestParams["StatusID"] = listOf(10, 11, 12, 20, 22)
        } else {
            requestParams["UserID"] = alrelioPref.getUserId()
        }

        requestParams["pagination"] = pagination

        requestParams.putAll(params)

        // Sends the chosen TradeInType value as a one-element array. When filters is null or holds
        // no TradeInType filter, all three types are sent.
        filters?.let {
            val tradeInTypeFilter = it.firstOrNull { it?.filterTag == "TradeInType : " }
            tradeInTypeFilter?.let {
                requestParams["type"] = arrayOf(tradeInTypeFilter.valueToBeSentToServer)
            } ?: run { requestParams["type"] = arrayOf("HOME_PICKUP", "TRADE_IN", "ABB") }
        } ?: run {requestParams["type"] = arrayOf("HOME_PICKUP", "TRADE_IN", "ABB") }



        ApiRequest.request(
            "getTradeInRequests", repository.getTradeInRequests(requestParams), baseView, this
        )
    }

    /**
     * Lets the base presenter handle the error first, then resets the view with an empty message
     * string.
     */
    override fun onError(callTag: String, error: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, error, params)
        showError("")
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // The message comes from the server response and may be null.
        showError(response?.msg)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // Each tag matches the one its fetch method passed to ApiRequest, and the data is cast to
        // that call's model type. The "transactions" branch only hands over the list and does not
        // touch progress or loading.
        when (callTag) {

            "getFilteredConsumerServiceRequest" -> {
                fetchFilteredCRS(response?.data as FilteredCSRResponse)
            }

            "getDeviceDetails" -> {
                view.hideProgress()
                view.showGarmevoDetails(response?.data as GarmevoDeviceDetails)
            }

            "getPendingRequests" -> {
                showPendingRequests(response?.data as PendingGarmevoRequests)
            }

            "getTradeInRequests" -> {
                showTradeInRequests(response?.data as TradeInRequests)
            }

            "getGarmevoRequest" -> {
                showGarmevoRequests(response?.data as GarmevoRequests)
            }

            "transactions" -> {
                view.showPayJustTransactions(response?.data as PayJustTransactionList)
            }

        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        // A successful call with no data is shown as a failure, using the response message.
        onFailure(callTag, response, params)
    }

    /**
     * Queries consumer service requests through AppUtils.buildFilterRequest, adding the result to
     * disposables held by the base presenter.
     */
    @SuppressLint("CheckResult")
    fun fetchFilteredCsr(
        query: String?,
        filters: List<ExtraFilter?>?,
        fromDate: ExtraFilter?,
        toDate: ExtraFilter?,
        page: Int
    ) {
        // isInvalidQuery is true when the query may be searched. A digits-only query whose length
        // matches none of the three IMEI lengths shows the empty state and makes no server call.
        if (!isInvalidQuery(query)) {
            view.hideProgress()
            view.showEmpty()
            return
        }

        // The loading flag is raised only for pages after the first; onSuccess clears it through
        // fetchFilteredCRS.
        if (page > 1) view.setLoading(true)
        val requestParams = HashMap<String, Any?>()

        // The classification result itself is the key, so the query goes under whichever key
        // AppUtils.classifyQuery returns.
        if (!query.isNullOrEmpty()) requestParams[AppUtils.classifyQuery(query)] = query

        filters?.let {
            for (filter in it) {
                requestParams[getType(filter, false)] =
                    if (filter?.filterTag == "Mode: " || filter?.filterTag == "Service Category: ") {
                        filter.valueToBeSentToServer.toInt()
                    } else {
                        filter?.valueToBeSentToServer
                    }
            }
        }

        val fromDateKey = getType(fromDate, false)
        // fromDate and toDate must be non-null, or the !! throws. Their values are sent
        // unconverted, unlike in the other request lists.
        requestParams[fromDateKey] = fromDate!!.valueToBeSentToServer

        val toDateKey = getType(toDate, false)
        requestParams[toDateKey] = toDate!!.valueToBeSentToServer

        var modeFilter: ExtraFilter? = null


        filters?.let { fl ->
            modeFilter = fl.firstOrNull { it?.filterTag == "Mode: " }
        }

        modeFilter?.let {
            // Mode is sent twice: as an Int under ServiceTypeID from the filter loop, and here as
            // a one-element int array.
            requestParams["serviceTypes"] = intArrayOf(it.valueToBeSentToServer.toInt())
        }

        var statusFilter: ExtraFilter? = null

        filters?.let { fl ->
            statusFilter = fl.firstOrNull { it?.filterTag == "Request Status: " }
        }

        statusFilter?.let {
            // Uses the filter's display value rather than valueToBeSentToServer, alongside the
            // server value already put under "status".
            requestParams["statusString"] = it.value
        }

        val request = AppUtils.buildFilterRequest(requestParams, page, alrelioPref)

        disposables.add(
            ApiRequest.request(
                "getFilteredConsumerServiceRequest",
                repository.getConsumerServiceRequest(request), baseView, this
            )
        )
    }

}
