/*
 * Finds the first open appointment slot for a device and turns it into a ConsumerServiceRequest
 * handed to a listener. Callers set the QuanoLio, token, token ID and listener through the setters
 * before calling handle. handle sends a slot check with the session's first service location and
 * the current date and time. On success the returned dates are scanned for the first active slot,
 * and submitRequest fills the request from the QuanoLio and that slot. Failures, errors and the
 * no-slot case go to onError2, and the built request is only passed to onRequestReady, not sent.
 */
package app.device.checks

import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import app.util.DateUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.ScheduleDate
import com.alrelio.threesixty.data.models.TimeSlot
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import java.util.ArrayList
import java.util.HashMap

class ScheduleSlotHandler(
    requestContext: RequestContext?,
    private val useAddress: Boolean
) : BaseUseCase(requestContext) {

    /**
     * These fields are set only through the setters, which ignore null, so once set a value cannot
     * be cleared.
     */
    private var quanoLio: QuanoLio? = null
    private var token: String? = null
    /**
     * Stays 0 if setTokenId is never called, and is copied into each built request.
     */
    private var tokenId: Long = 0L
    private var listener: Listener? = null

    public override fun handle(
        params: HashMap<String, Any>?,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        if (activity == null || activity.isFinishing || params == null) return
        // Needs setQuanoLio first; without it no request is made.
        if (quanoLio == null) return

        showProgress(activity)

        val serviceLocations =
            UserSession.getServiceLocations()

        // Falls back to 0 if no service location is set in the session, as submitRequest does.
        params["PartnerServiceLocationID"] =
            if (serviceLocations.isNotEmpty())
                serviceLocations[0]
            else 0
        // Fixed service type, the same value that submitRequest puts on the request.
        params["ServiceTypeID"] = 2
        params["CurrentDate"] = DateUtils.currentDate()
        params["CurrentTime"] = DateUtils.currentTime()

        // The key is added only when the QuanoLio has an ID; otherwise it is left as the caller
        // set it, or absent.
        quanoLio?.quanoLioID?.let { cpId ->
            params["QuanoLioID"] = cpId
        }

        // The call is tracked in requestContext and is also passed to requestWithCallbackHook.
        requestContext.add(
            ApiRequest.requestWithCallbackHook(
                "slotCheckingWithLogistics",
                activity.baseActivityComponent
                    .remoteDataSource
                    .slotCheckingWithLogistics(params),
                activity.baseActivityComponent.schedulerProvider,

                object : ApiRequest.ApiCallbackAdapter() {

                    override fun onSuccess(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        hideProgress(activity)

                        // The tag check guards the cast, and the data is read as a list of
                        // possibly null schedule dates.
                        if (tag == "slotCheckingWithLogistics" && response != null) {
                            val schedules =
                                response.getData() as ArrayList<ScheduleDate?>
                            selectSlot(schedules)
                        }
                    }

                    override fun onSuccessWithNullData(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        onFailure(tag, response, extras)
                    }

                    override fun onFailure(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        // Unlike onError, this handler does not call the adapter's super handler.
                        hideProgress(activity)
                        val msg = response?.getMsg()

                        if (tag == "slotCheckingWithLogistics")
                            // The field is named explicitly because handle's listener parameter
                            // shadows it inside this callback.
                            this@ScheduleSlotHandler.listener?.onError2(msg)
                    }

                    override fun onError(
                        tag: String,
                        error: Throwable?,
                        extras: HashMap<String, Any>?
                    ) {
                        super.onError(tag, error, extras)
                        hideProgress(activity)

                        this@ScheduleSlotHandler.listener?.onError2(
                            activity.getString(R.string.error_unexpected)
                        )
                    }
                },
                requestContext
            )
        )
    }

    // -----------------------------------------------------------------
    //  SELECTION LOGIC
    // -----------------------------------------------------------------
    private fun findActiveDateIndex(
        schedules: ArrayList<ScheduleDate?>
    ): Int {

        for (i in schedules.indices) {
            // Returns the first date holding at least one active slot; for dates [A: none active,
            // B: second slot active] this returns 1.
            if (hasActiveSlot(schedules[i]!!)) return i
        }

        // With no active date every date is marked inactive and -1 is returned, which selectSlot
        // reports as no slots.
        for (sd in schedules) sd!!.isActive = false
        return -1
    }

    private fun findActiveSlotIndex(
        timeSlots: List<TimeSlot?>?
    ): Int {

        // A null list returns 0, but selectSlot never reaches this case, because hasActiveSlot
        // rejects dates whose slot list is null.
        if (timeSlots == null) return 0
        // Returns the first active slot; for slots [inactive, active, active] this gives 1.
        timeSlots.forEachIndexed { index, slot ->
            if (slot?.isActive == true) return index
        }
        return -1
    }

    private fun hasActiveSlot(
        schedule: ScheduleDate?
    ): Boolean {

        // A null date, a null slot list, or a list with no active slot all give false.
        return schedule?.slots?.any {
            it?.isActive == true
        } == true
    }

    private fun selectSlot(
        schedules: ArrayList<ScheduleDate?>
    ) {

        val dateIdx = findActiveDateIndex(schedules)
        // An empty list or no active date gives index -1 here and is reported to the listener.
        if (dateIdx < 0) {
            listener?.onError2(null)
            return
        }
        val selectedDate = schedules[dateIdx]

        // The chosen date is known to contain an active slot, so slotIdx is non-negative and the
        // get below stays in range.
        val slotIdx = findActiveSlotIndex(selectedDate?.slots)

        val slot = selectedDate?.slots?.get(slotIdx)

        submitRequest(
            selectedDate?.date,
            slot?.startTimeVal,
            slot?.endTimeVal
        )
    }

    private fun submitRequest(
        date: String?,
        startTime: String?,
        endTime: String?
    ) {

        // Same precondition as handle: without a QuanoLio no request is built.
        if (quanoLio == null) return

        val request = ConsumerServiceRequest()

        val serviceLocations =
            UserSession.getServiceLocations()

        // Each field is copied only when it is non-null, so the request keeps its default
        // otherwise.
        quanoLio?.consumerID?.let {
            request.consumerID = it
        }

        quanoLio?.quanoLioID?.let {
            request.quanoLioID = it
        }

        quanoLio?.productID?.let {
            request.productID = it
        }

        quanoLio?.brandID?.let {
            request.brandID = it
        }

        quanoLio?.productSubCategoryID?.let {
            request.productSubCategoryID = it
        }

        quanoLio?.consumerServiceRequestID?.let {
            request.consumerServiceRequestID = it
        }

        // Fixed values mark this as a walk-in request for "Now" with no address.
        request.serviceTypeID = 2
        request.serviceRequestType = "Now"
        request.noAddress = true
        request.walkin = true
        request.isUnderWarranty =
            quanoLio?.isUnderWarranty ?: false

        // Uses the same first-location-or-0 rule as the PartnerServiceLocationID sent in handle.
        request.partnerServiceLocationID =
            if (serviceLocations.isNotEmpty())
                serviceLocations[0]
            else 0

        // A null date or time leaves the matching field at its default.
        date?.let { request.scheduledDateTime = it }
        startTime?.let { request.scheduledFromTime = it }
        endTime?.let { request.scheduledToTime = it }

        // The token may be null if setToken was never called with a value.
        request.token = token
        request.tokenID = tokenId

        listener?.onRequestReady(request)
    }

    // -----------------------------------------------------------------
    //  SETTERS
    // -----------------------------------------------------------------
    fun setQuanoLio(product: QuanoLio?) {
        // Null is ignored rather than clearing the current value, the same as in setToken and
        // setListener.
        if (product != null) quanoLio = product
    }

    fun setToken(bearer: String?) {
        if (bearer != null) token = bearer
    }

    fun setTokenId(id: Long) {
        tokenId = id
    }

    fun setListener(listener: Listener?) {
        if (listener != null) this.listener = listener
    }

    // -----------------------------------------------------------------
    //  LISTENER
    // -----------------------------------------------------------------
    interface Listener {
        /**
         * Receives the built request once a slot has been chosen.
         */
        fun onRequestReady(request: ConsumerServiceRequest?)
        /**
         * Receives the server message on failure, the generic error text on error, and null when
         * no active slot was found.
         */
        fun onError2(msg: String?)
    }

}
