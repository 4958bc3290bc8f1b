/*
 * Turns trade-in screen actions into tagged API calls and sends each tagged result back to the
 * view. Each request method shows progress, fills a HashMap of parameters and passes the
 * repository call, the base view and this presenter to ApiRequest under a string tag. The same tag
 * then selects a branch in onSuccess, onFailure, onError or onSuccessWithNullData, so a new call
 * needs a matching branch in every callback that should react to it. Extra maps passed through
 * requestWithExtras carry local state, the top-up flag or the chosen Offer, to the success
 * handler.
 */
package app.tradein2

import base.BaseView2
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.tradein.models.Offer
import com.alrelio.threesixty.tradein.models.GarmevoAmount
import com.alrelio.threesixty.tradein.models.TradeInAmount
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : TradeInBasePresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context
) {
    /**
     * The cast is unchecked, so construction throws if baseView does not implement TradeInView;
     * the property is nullable, so every view call below uses a safe call.
     */
    private var view: TradeInView? = baseView as TradeInView

    /**
     * Runs for a successful getConsumer call and clears the progress that requestConsumer showed.
     */
    private fun handleConsumer(details: TradeInDeviceDetails) {
        view?.hideProgress()
        view?.showConsumerDetails(details.consumer)
    }

    /**
     * Forwards the result of a successful getOffers call.
     */
    private fun handleOffers(applyOffer: TradeInApplyOffer) {
        view?.onApplyOfferSuccess(applyOffer)
    }

    /**
     * Shared by two tags: calculateTradeInAmount passes a null offer and the top-up flag as
     * update, while getAmountWithOffer passes the offer it saved in its extras and false.
     */
    private fun handleTradeInAmount(amount: TradeInAmount, offer: Offer?, update: Boolean) {
        // the offer is only shown when the amount carries an offer value
        if (offer != null && amount.offerAmount?.offerValue != null)
            view?.showOfferDetails(offer)
        view?.showTradeInAmount(amount, update)
        view?.hideProgress()
    }

    /**
     * The runnable captures the tag, so the error bottom sheet can call retryCall for the same
     * call later.
     */
    private fun createRetryRunnable(callTag: String): Runnable =
        Runnable { retryCall(callTag, this) }

    /**
     * For the four tags listed, the view shows its no-offers state; getConsumer, getOtp and
     * getOffers fall through and nothing happens.
     */
    private fun retryCall(callTag: String, tradeInPresenter: TradeInPresenter) {
        when (callTag) {
            "calculateTradeInAmount" -> {
                tradeInPresenter.view?.showNoOffers()
            }
            "getAmountWithOffer" -> {
                tradeInPresenter.view?.showNoOffers()
            }
            "sendVerificationCode" -> {
                tradeInPresenter.view?.showNoOffers()
            }

            "calculateGarmevoAmount" -> {
                tradeInPresenter.view?.showNoOffers()
            }
        }
    }

    /**
     * Make a api call to get consumer details, trigger onSuccess or onFailure based upon results
     */
    fun requestConsumer(mobileNo: String) {
        view?.showProgress()

        val params: HashMap<String, Any?> = HashMap()
        params["MobileNo"] = mobileNo

        // The getConsumer tag routes a success to handleConsumer and a handled failure to
        // showConsumerDetails(null).
        ApiRequest.request(
            "getConsumer",
            alrelioRepository.getTradeInConsumer(params),
            baseView,
            this@TradeInPresenter
        )
    }

    /**
     * The request and ABB IDs and the offer IDs are read with safe calls, so a missing object puts
     * a null value into the map rather than dropping the key.
     */
    fun requestOtp(tradeInDeviceDetails: TradeInDeviceDetails, flow: Int?) {

        view?.showProgress()
        val params: HashMap<String, Any?> = HashMap()
        params["TradeInRequestID"] = tradeInDeviceDetails.tradeInRequest?.tradeInRequestId
        params["ABBRequestID"] = tradeInDeviceDetails.abbRequest?.abbRequestID
        //set consumer
        params["consumer"] = tradeInDeviceDetails.consumer
        params["TradeInUpgradeOfferID"] = tradeInDeviceDetails.offer?.tradeInUpgradeOfferID
        params["TradeInUpgradeOfferRangeID"] = tradeInDeviceDetails.offer?.tradeInUpgradeOfferRangeID
        //check for ABB flow
        if (flow == 15) {
            params["IsABB"] = true
        }
        // This flag is sent as false on every request from this method.
        params["WhatsappOtp"] = false

        // A success only hides the trade-in progress; onFailure has no branch for getOtp.
        ApiRequest.request(
            "getOtp",
            alrelioRepository.requestOTPTI(params),
            baseView,
            this@TradeInPresenter
        )
    }

    /**
     * A missing product, brand or SKU is sent as -1 and a null amount as 0.0, so with no SKU the
     * map holds SkuModelID = -1.
     */
    fun requestOffers(
        deviceDetails: TradeInDeviceDetails,
        tradeinAmount: Double?,
        flow: Int?
    ) {

        view?.showProgress()

        val params: HashMap<String, Any?> = HashMap()
        val id = UserSession.getFirstServiceLocation()
        params["PartnerServiceLocationID"] = id
        params["ProductSubCategoryID"] = deviceDetails.product?.productSubCategoryID ?: -1
        params["TradeInAmount"] = tradeinAmount ?: 0.0
        params["BrandID"] = deviceDetails.brand?.brandID ?: -1
        params["ProductID"] = deviceDetails.product?.productID ?: -1
        params["SkuModelID"] = deviceDetails.sku?.skuModelID ?: -1
        if (flow == 14) {
            params["Type"] = "HOME_PICKUP"
        }

        ApiRequest.request(
            "getOffers",
            alrelioRepository.getOffers(params),
            baseView,
            this@TradeInPresenter
        )
    }



    /**
     * Flow codes change the body: 14 adds Type, 8 sends flow as ["TRADE_IN"] and 15 as ["ABB"];
     * flow 15 with topUp 200.0 gives {TradeInRequestID, flow: ["ABB"], TopUp: 200.0}.
     */
    fun requestTradeInAmount(
        tradeInRequestID: Int,
        flow: Int?,
        topUp: Double?,
        isTopUpApplied: Boolean,
    ) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["TradeInRequestID"] = tradeInRequestID
        if (flow == 14) {
            params["Type"] = "HOME_PICKUP"
        }
        if (flow == 8) {
            params["flow"] = arrayOf("TRADE_IN")
        }

        if (flow == 15) {
            params["flow"] = arrayOf("ABB")
        }

        if (topUp != null) {
            params["TopUp"] = topUp
        }
        // This map is not part of the request parameters; onSuccess reads isTopUpApplied from the
        // body it receives for this tag and uses it as the update flag.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["isTopUpApplied"] = isTopUpApplied

        ApiRequest.requestWithExtras(
            "calculateTradeInAmount",
            alrelioRepository.calculateAmount(params),
            baseView,
            this@TradeInPresenter,
            paramsMap
        )
    }

    /**
     * Calls the same calculateAmount endpoint as requestTradeInAmount but under its own tag, so
     * the result is shown together with the offer.
     */
    fun requestAmountWithOffer(tradeInRequestID: Int, offer: Offer, topUp: Double?) {
        view?.showProgress()
        val mpn = offer.mPN

        // Without an MPN no request is sent, and the progress shown above is hidden again.
        if (mpn != null) {

            val params = HashMap<String, Any?>()
            params["TradeInRequestID"] = tradeInRequestID
            // Missing offer IDs are sent as 0 here, where requestOffers uses -1 for its missing
            // IDs.
            params["TradeInUpgradeOfferID"] = offer.tradeInUpgradeOfferID ?: 0
            params["TradeInUpgradeOfferRangeID"] = offer.tradeInUpgradeOfferRangeID ?: 0
            params["Flow"] = "TRADE_IN"
            params["NewDeviceBrandID"] = offer.getNewDeviceBrandId(mpn)
            if (topUp != null) {
                params["TopUp"] = topUp
            }

            val paramsMap = HashMap<String, Any?>()
            // Keeps the Offer object so that onSuccess can pass it to handleTradeInAmount.
            paramsMap["Offer"] = offer

            ApiRequest.requestWithExtras(
                "getAmountWithOffer",
                alrelioRepository.calculateAmount(params),
                baseView,
                this@TradeInPresenter,
                paramsMap
            )
        } else {
            view?.hideProgress()
        }
    }

    fun requestGarmevoAmount(tradeInReferenceID: String, userID: Long) {
        view?.showProgress()

        val params = HashMap<String, Any?>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["UserID"] = userID
        params["Flow"] = "TRADE_IN"

        // The returned value is added to the inherited disposables collection.
        disposables.add(
            ApiRequest.request(
                "calculateGarmevoAmount",
                alrelioRepository.calculateGarmevoAmount(params),
                baseView,
                this@TradeInPresenter
            )
        )
    }

    /** Sends the store that traded the device in the code that verifies the requote. */
    fun sendVerificationCode(tradeInReferenceID: String, userID: Long) {
        view?.showProgress()
        val params = HashMap<String, Any?>()
        params["TradeInReferenceID"] = tradeInReferenceID
        params["UserID"] = userID
        ApiRequest.request(
            "sendVerificationCode",
            alrelioRepository.sendVerificationCode(params),
            baseView,
            this@TradeInPresenter
        )
    }

    /**
     * The base handler runs first; afterwards the progress is hidden and the retry action is
     * cleared for every tag.
     */
    override fun onError(callTag: String, th: Throwable?, body: HashMap<String, Any?>?) {
        super.onError(callTag, th, body)
        view?.hideProgress()
        setRetryAction(null)
        // Only these four tags change the screen; getConsumer, getOtp and getOffers only have
        // their progress hidden.
        when (callTag) {
            "calculateTradeInAmount" -> {
                view?.showNoOffers()

            }
            "getAmountWithOffer" -> {
                view?.showNoOffers()

            }
            "sendVerificationCode" -> {
                view?.showNoOffers()

            }
            "calculateGarmevoAmount" -> {
                view?.showNoOffers()

            }
        }

    }

    /**
     * When handleErrorResponse returns true, it receives a retry runnable for this tag, the
     * tag-specific fallback runs and the method returns without tracking; otherwise the response
     * is tracked as a failure and the retry action is cleared.
     */
    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        body: HashMap<String, Any?>?
    ) {
        if (handleErrorResponse(response, view?.getBottomSheet(), createRetryRunnable(callTag))) {
            when (callTag) {
                "getConsumer" -> {
                    view?.showConsumerDetails(null)
                }
                "getOffers" -> {
                    view?.showTradeInError()
                }
                "getAmountWithOffer" -> {
                    view?.showTradeInError()
                }

            }
            return
        }
        trackResponse(true, response)
        setRetryAction(null)
    }

    /**
     * Each success is tracked before dispatch; the casts below are unchecked, so null data or data
     * of another type throws.
     */
    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        body: HashMap<String, Any?>?
    ) {
        trackResponse(false, response)
        when (callTag) {
            "getConsumer" -> {
                val deviceDetails = response?.getData() as TradeInDeviceDetails
                handleConsumer(deviceDetails)
            }
            "getOtp" -> {
                view?.hideTradeInProgress()
            }
            "getOffers" -> {
                val applyOffers = response?.getData() as TradeInApplyOffer
                handleOffers(applyOffers)
            }
            "calculateTradeInAmount" -> {
                val tradeInOfferResult = response?.getData() as TradeInAmount
                // A missing isTopUpApplied key reads as false.
                val isTopupApplied = (body?.getOrDefault("isTopUpApplied", false)) as Boolean
                handleTradeInAmount(tradeInOfferResult, null, isTopupApplied)
            }
            "getAmountWithOffer" -> {
                val tradeInOfferResult = response?.getData() as TradeInAmount
                // A null offer makes handleTradeInAmount skip the offer details.
                val offer = (body?.get("Offer")) as Offer?
                handleTradeInAmount(tradeInOfferResult, offer, false)
            }
            "sendVerificationCode" -> {
                view?.dismissBottomSheet()
            }
            "calculateGarmevoAmount" -> {
                view?.showGarmevoAmount(response?.getData() as GarmevoAmount)
            }
        }

    }

    /**
     * Only sendVerificationCode treats a reply with no data as success; every other tag is passed
     * to onFailure, which can track the same response again, this time as a failure.
     */
    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        body: HashMap<String, Any?>?
    ) {
        trackResponse(false, response)
        if (callTag == "sendVerificationCode") {
            view?.dismissBottomSheet()
        } else {
            onFailure(callTag, response, body)
        }
    }
}
