/*
 * Loads the appointment types for a service location and issues a token for the appointment type a
 * consumer picks. It can first save a changed consumer name. Each request is sent through
 * ApiRequest with a tag string, and the result comes back to onSuccess, onFailure or onError,
 * which branch on that tag. The token flow runs in this order: updateConsumerProfile, then an
 * optional name update whose success chains into generateToken, then handleTokenResponse.
 * selectedAppointmentType carries the chosen type across these asynchronous steps.
 */
package app.appointment

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BaseView2
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.GenerateToken
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
import java.util.ArrayList

class AppointmentPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseAppointmentPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Set once in init by casting baseView, so a view that does not implement AppointmentView
     * fails at construction.
     */
    private var view: AppointmentView? = null
    /**
     * Kept because the token response does not carry the appointment type back. A second
     * updateConsumerProfile call before the first token arrives overwrites it.
     */
    private var selectedAppointmentType: AppointmentType? = null

    init {
        view = baseView as AppointmentView
    }


    /**
     * Null arguments are left out of the request rather than sent as nulls. The
     * "generateTokenForAppointmentType" tag is the one the callbacks below match on.
     */
    private fun generateToken(
        consumerId: Long?,
        partnerServiceLocationId: Int?,
        appointmentType: AppointmentType?
    ) {
        val params = HashMap<String, Any?>()

        if (consumerId != null)
            params["ConsumerID"] = consumerId

        if (partnerServiceLocationId != null)
            params["PartnerServiceLocationID"] = partnerServiceLocationId

        if (appointmentType != null)
            params["AppointmentTypeID"] = appointmentType.appointmentTypeID

        compositeDisposable.add(
            ApiRequest.request(
                "generateTokenForAppointmentType",
                repository.generateToken(params),
                baseView,
                this
            )
        )
    }

    /**
     * Token and tokenId fall back to "" and 0 unless the response succeeded and holds a token. A
     * server message wins over the token. If showMessage is true and msg is non-blank, only
     * showMessage runs, even when a token came back. If isSuccess is true, a token is present and
     * showMessage is false, showToken gets the saved type. If neither message nor token is
     * present, the view gets nothing. Null data goes to handleFailure with the response.
     */
    private fun handleTokenResponse(response: AlrelioResponse<GenerateToken>) {
        val data = response.data
        if (data != null) {
            val isSuccess = response.isSuccess
            val token = if (isSuccess) {
                if (data.token != null) {
                    data.token?.token ?: ""
                } else
                    ""
            } else
                ""

            val tokenId = if (isSuccess) {
                if (data.token != null) {
                    data.token?.tokenID ?: 0L
                } else
                    0L
            } else
                0L

            // A null showMessage counts as false, so the message is suppressed.
            val message = if (data.showMessage == true) response.msg else ""

            if (!message.isNullOrBlank())
                view?.showMessage(message)
            else if (!token.isNullOrBlank())
                view?.showToken(selectedAppointmentType, token, tokenId)
        } else
            handleFailure(response)
    }

    /**
     * Null data is dropped without telling the view.
     */
    private fun handleAppointmentTypes(response: AlrelioResponse<ArrayList<AppointmentType>>) {
        val data = response.data
        if (data != null)
            view?.showAppointmentTypes(data)
    }

    private fun handleConsumerProfile(response: AlrelioResponse<Consumer>) {
        val data = response.data
        if (data != null)
            view?.showConsumerProfile(data)
    }


    /**
     * A null or non-positive id makes no request. For example, both null and 0 fall to the -1 or 0
     * check and are skipped.
     */
    fun fetchAppointments(partnerServiceLocationId: Int?) {
        if (partnerServiceLocationId ?: -1 > 0) {
            val params = HashMap<String, Any?>()
            params["PartnerServiceLocationID"] = partnerServiceLocationId

            compositeDisposable.add(
                ApiRequest.request(
                    "getAppointments",
                    repository.getAppointmentTypes(params),
                    baseView,
                    this
                )
            )
        }
    }

    /**
     * Nothing happens, not even progress, unless consumerID is positive. The names are compared
     * after trimming, so " Ann " and "Ann" match and the update is skipped. A null name never
     * equals the non-null left side, so it always triggers an update.
     */
    fun updateConsumerProfile(
        consumer: Consumer?,
        name: String?,
        partnerServiceLocationId: Int?,
        appointmentType: AppointmentType?
    ) {
        if ((consumer?.consumerID ?: 0) > 0) {
            if ((consumer?.name?.trim() ?: "") != name?.trim()) {
                selectedAppointmentType = appointmentType
                view?.showProgress()

                // Only Name goes inside updateObj, and ConsumerID sits beside it at the top level.
                val map = hashMapOf<String, Any?>(
                    "ConsumerID" to consumer?.consumerID,
                    "updateObj" to hashMapOf<String, Any?>("Name" to name)
                )
                // The extra map travels with the call and is read back in onSuccess, so the token
                // request can continue with the same type, location and consumer.
                compositeDisposable.add(
                    ApiRequest.execute(
                        "updateConsumerProfile",
                        repository.updateNameEmail(map),
                        baseView,
                        this,
                        hashMapOf(
                            "AppointmentType" to appointmentType,
                            "PartnerServiceLocationID" to partnerServiceLocationId,
                            "ConsumerID" to consumer?.consumerID
                        )
                    )
                )
            } else {
                view?.showProgress()
                selectedAppointmentType = appointmentType

                // Progress has already been shown here, so when either id is null it is hidden
                // again with no request made.
                if (consumer?.consumerID != null && partnerServiceLocationId != null)
                    generateToken(
                        consumer.consumerID,
                        partnerServiceLocationId,
                        appointmentType
                    )
                else
                    view?.hideProgress()
            }
        }
    }

    /**
     * After super runs, each known tag hides progress and reports a generic failure. Unknown tags
     * get only the super handling.
     */
    override fun onError(
        callTag: String,
        throwable: Throwable?,
        extraParams: HashMap<String, Any?>?
    ) {
        super.onError(callTag, throwable, extraParams)

        when (callTag) {
            "getConsumerProfile" -> {
                view?.hideProgress()
                handleFailure(null)
            }

            "getAppointments" -> {
                view?.hideProgress()
                handleFailure(null)
            }

            "updateConsumerProfile" -> {
                view?.hideProgress()
                handleFailure(null)
            }

            "generateTokenForAppointmentType" -> {
                view?.hideProgress()
                handleFailure(null)
            }
        }
    }

    /**
     * Unlike onError, super is not called here. "getConsumerProfile" only hides progress. The
     * token tag goes through handleTokenResponse, so a message the server sends with a failed
     * response still reaches the view.
     */
    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        when (callTag) {
            "getConsumerProfile" -> {
                view?.hideProgress()
            }

            "getAppointments" -> {
                view?.hideProgress()
                handleFailure(null)
            }

            "updateConsumerProfile" -> {
                view?.hideProgress()
                handleFailure(null)
            }

            "generateTokenForAppointmentType" -> {
                view?.hideProgress()
                handleTokenResponse(response as AlrelioResponse<GenerateToken>)

            }
        }
    }

    /**
     * "getConsumerProfile" leaves progress as it is. "updateConsumerProfile" also keeps it
     * showing, because generateToken follows, and its result hides the progress.
     */
    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        when (callTag) {
            "getConsumerProfile" -> {
                handleConsumerProfile(response as AlrelioResponse<Consumer>)
            }

            "getAppointments" -> {
                view?.hideProgress()
                handleAppointmentTypes(response as AlrelioResponse<ArrayList<AppointmentType>>)
            }

            "updateConsumerProfile" -> {
                // profile updated, continue with the token for the chosen appointment type
                val consumerId = extraParams?.get("ConsumerID") as Long
                // A null PartnerServiceLocationID is passed on and left out of the token request.
                val partnerServiceLocationId = extraParams?.get("PartnerServiceLocationID") as Int?
                val appointmentType = extraParams?.get("AppointmentType") as AppointmentType?

                generateToken(consumerId, partnerServiceLocationId, appointmentType)
            }

            "generateTokenForAppointmentType" -> {
                view?.hideProgress()
                handleTokenResponse(response as AlrelioResponse<GenerateToken>)
            }
        }
    }

    /**
     * A success with null data goes down the same path as a full success. The handlers then check
     * for null data themselves. A name update with null data still continues to token generation.
     */
    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        onSuccess(callTag, response, extraParams)
    }
}
