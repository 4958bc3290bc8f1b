/*
 * Drives the trade-in screen: each request method shows progress, builds a parameter map, passes
 * the repository call to ApiRequest under a tag and adds it to Subscriptions. onSuccess, onFailure
 * and onError match that tag, hide progress and route typed results to TradeInView. Failures,
 * including success with null data, are first offered to handleErrorResponse along with the view's
 * bottom sheet and a Runnable that checks diagnostics status codes.
 */
package tradein2

import base.BaseView2
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import scheduler.SchedulerProvider
import com.alrelio.threesixty.tradein.models.DiagnosticType
import com.alrelio.threesixty.tradein.models.Offer
import com.alrelio.threesixty.tradein.models.QRCodeTradeIn
import com.alrelio.threesixty.tradein.models.GarmevoAmount
import com.alrelio.threesixty.tradein.models.TradeInAmount
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2, context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Cast at construction; a view that is not a TradeInView throws here.
     */
    private val tradeInView = baseView as TradeInView

    private fun deliverQrCode(qrCodeTradeIn: QRCodeTradeIn) {
        tradeInView.onQrCodeGenerated(qrCodeTradeIn)
    }

    /**
     * A null amount is dropped, so the view gets no callback when calculateGarmevoAmount returns
     * no data.
     */
    private fun deliverGarmevoAmount(amount: GarmevoAmount?) {
        if (amount != null) {
            tradeInView.onGarmevoAmount(amount)
        }
    }

    private fun deliverTradeInAmount(tradeInAmount: TradeInAmount) {
        tradeInView.onTradeInAmount(tradeInAmount)
    }

    /**
     * Offers reach the view highest value first, with null offers or values last; e.g. values 2.0,
     * null, 5.0 arrive as 5.0, 2.0, null. A null offerList reaches the view as null.
     */
    private fun deliverOffers(tradeInApplyOffer: TradeInApplyOffer) {
        tradeInView.onOffersLoaded(tradeInApplyOffer.offerList?.sortedWith(
            NullSafeOfferValueComparator()
        ))
    }


    /**
     * Binds the tag and error response of this call, so handleErrorResponse is given the
     * diagnostics check as a Runnable.
     */
    private fun createDiagnosticsRunnable(
        callTag: String,
        errorResponse: AlrelioResponse<*>?
    ) = Runnable { handleDiagnosticsResponse(callTag, errorResponse, this) }

    fun requestGarmevoAmount(tradeInReferenceID: String, userId: Long) {
        tradeInView.showProgress()
        val map = HashMap<String, Any>()
        map["TradeInReferenceID"] = tradeInReferenceID
        map["UserID"] = userId
        map["Flow"] = "TRADE_IN"
        Subscriptions.add(
            ApiRequest.request(
                "calculateGarmevoAmount",
                repository.calculateGarmevoAmount(map), callback, this
            )
        )
    }

    /**
     * Flow is always sent as an array: just TRADE_IN, or TRADE_IN plus ABB when flowCode is 15.
     */
    fun calculateTradeInAmount(tradeInRequestId: Int, flowCode: Int) {
        tradeInView.showProgress()
        val map = HashMap<String, Any>()
        map["TradeInRequestID"] = tradeInRequestId
        map["flow"] = arrayOf("TRADE_IN")
        if (flowCode == 15) {
            map["flow"] = arrayOf("TRADE_IN", "ABB")
        }
        Subscriptions.add(
            ApiRequest.request(
                "calculateTradeInAmount",
                repository.calculateAmount(map), callback, this
            )
        )
    }

    /**
     * The tradeInReferenceID argument is sent under the TradeInRequestID key.
     */
    fun generateQrCode(tradeInReferenceID: Int, userId: Long) {
        tradeInView.showProgress()
        val map = HashMap<String, Any>()
        map["UserID"] = userId
        map["TradeInRequestID"] = tradeInReferenceID
        Subscriptions.add(
            ApiRequest.request(
                "generateQRCodeTradeIn",
                repository.generateQRCode(map), callback, this
            )
        )
    }

    /**
     * Orders offers by value, descending; because the arguments to compareValues are swapped, null
     * values end up last.
     */
    class OfferValueComparator : Comparator<Offer> {
        override fun compare(offer1: Offer, offer2: Offer): Int {
            return compareValues(offer2.value, offer1.value)
        }
    }

    class NullSafeOfferValueComparator : Comparator<Offer?> {
        override fun compare(offer1: Offer?, offer2: Offer?): Int {
            return compareValues(offer2?.value, offer1?.value)
        }
    }

    /**
     * Expects a non-empty list, since element 0 of the sorted copy is read; a null top value
     * becomes 0.0, e.g. 3.0, null, 7.5 gives 7.5 and a list of only null values gives 0.0.
     */
    fun getTopOfferValue(offerList: List<Offer>): Double {
        return offerList.sortedWith(OfferValueComparator())[0].value ?: 0.0
    }

    /**
     * Missing device parts are sent as -1 and a missing amount as 0.0; Type HOME_PICKUP is added
     * only for flowCode 14, so a null flowCode sends no Type.
     */
    fun requestOffers(
        deviceDetails: TradeInDeviceDetails, tradeInAmount: Double?,
        flowCode: Int?
    ) {
        tradeInView.showProgress()
        val paramMap = hashMapOf<String, Any?>()
        paramMap["PartnerServiceLocationID"] = UserSession.firstServiceLocation
        paramMap["ProductSubCategoryID"] = deviceDetails.product?.productSubCategoryID ?: -1
        paramMap["TradeInAmount"] = tradeInAmount ?: 0.0
        paramMap["BrandID"] = deviceDetails.brand?.brandID ?: -1
        paramMap["ProductID"] = deviceDetails.product?.productID ?: -1
        paramMap["SkuModelID"] = deviceDetails.sku?.skuModelID ?: -1
        if (flowCode == 14) {
            paramMap["Type"] = "HOME_PICKUP"
        }
        Subscriptions.add(ApiRequest.request("getOffers", repository.getOffers(paramMap), callback, this))
    }

    override fun onError(
        callTag: String, error: Throwable?,
        extraParams: HashMap<String, Any?>?
    ) {
        // Every transport error, whatever its tag, hides progress and goes to handleFailure with
        // no response.
        super.onError(callTag, error, extraParams)
        tradeInView.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(
        callTag: String, errorResponse: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        // When handleErrorResponse returns true, the method returns at once, so progress is not
        // hidden here and handleFailure is skipped.
        if (handleErrorResponse(
                errorResponse, tradeInView.bottomSheetDialog,
                createDiagnosticsRunnable(callTag, errorResponse)
            )
        )
            return
        tradeInView.hideProgress()
        handleFailure(errorResponse)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        tradeInView.hideProgress()
        // These casts throw if the data is null or of another type. The exception is
        // calculateGarmevoAmount, which accepts null and then leaves the view untouched.
        when (callTag) {
            "calculateTradeInAmount" -> deliverTradeInAmount(
                response?.data as TradeInAmount
            )
            "getOffers" -> deliverOffers(
                response?.data as TradeInApplyOffer
            )
            "generateQRCodeTradeIn" -> deliverQrCode(
                response?.data as QRCodeTradeIn
            )
            "calculateGarmevoAmount" -> deliverGarmevoAmount(response?.data as GarmevoAmount?)

            "initiateDiagnostics" -> tradeInView.onDiagnosticsInitiated(
                response?.data as HashMap<String, Any?>
            )
        }
    }

    override fun onSuccessWithNullData(
        callTag: String, response: AlrelioResponse<*>?,
        extraParams: HashMap<String, Any?>?
    ) {
        // Null-data success takes the failure path, so it too is offered to handleErrorResponse
        // before handleFailure.
        onFailure(callTag, response, extraParams)
    }

    /**
     * The result arrives under the initiateDiagnostics tag, and on failure that same tag lets the
     * diagnostics Runnable check for the restriction code.
     */
    fun initiateDiagnostics(tradeInRequestId: Int) {
        tradeInView.showProgress()
        val map = HashMap<String, Any>()
        map["TradeInRequestID"] = tradeInRequestId
        map["DiagnosticType"] = DiagnosticType.MRI
        Subscriptions.add(ApiRequest.request(
            "initiateDiagnostics",
            repository.initiateDiagnostics(map), callback, this
        ))
    }

    /**
     * For example, status code "1.2.3067" yields "3067", while "4.5." has only two parts once the
     * empty tail is dropped and yields null.
     */
    companion object {
        // Third part of the dot-separated status code, trailing empty parts dropped
        private fun answerReviewCompletionCode(submitResponse: AlrelioResponse<*>?) =
            submitResponse?.statusCode?.split(Regex("\\."))
                ?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.getOrNull(2)

        private fun handleDiagnosticsResponse(
            callTag: String,
            errorResponse: AlrelioResponse<*>?,
            presenter: TradeInPresenter
        ) {
            // Only initiateDiagnostics failures are inspected; a third status part of 3067 tells
            // the view diagnostics are restricted, and any other or missing code does nothing.
            if (callTag == "initiateDiagnostics") {
                when (answerReviewCompletionCode(errorResponse)?.toInt()) {
                    3067 -> {
                        presenter.tradeInView.onDiagnosticsRestricted()
                    }
                }
            }
        }
    }
}
