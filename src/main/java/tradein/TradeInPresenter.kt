/*
 * Drives the trade-in screen. It requests the instructions for a sub-category and brand, and
 * starts a cosmetic diagnostic for a trade-in request, showing progress while each call runs. Each
 * call goes through ApiRequest with a string tag, and the overridden callbacks switch on that same
 * tag to hide progress and route data or failures to TradeInView. A success that carries null data
 * is handled as a failure.
 */
package tradein

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.tradein.models.DiagnosticType
import com.alrelio.threesixty.tradein.models.Instructions
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * baseView must implement TradeInView; if it does not, the cast throws at construction.
     */
    private var view: TradeInView? = baseView as TradeInView

    fun fetchTradeInInstructions(subCategoryId: Int, brandId: Int) {
        view?.showProgress()
        val data = HashMap<String, Any>().apply {
            put("ProductSubCategoryID", subCategoryId)
            put("BrandID", brandId)
            put("action", "tradein")
            put("IsAppleDiagnostics", true)
        }

        // The tag here must match the "getTradeInInstructions" branch in onSuccess.
        ApiRequest.request(
            "getTradeInInstructions",
            alrelioRepository.getInstructions(data),
            schedulerProvider,
            this
        )
    }

    fun startDiagnostics(tradeInRequestId: Int) {
        view?.showProgress()
        val data = HashMap<String, Any>().apply {
            put("TradeInRequestID", tradeInRequestId)
            put("DiagnosticType", DiagnosticType.COSMETIC)
        }

        // The tag here must match the "initiateDiagnostics" branches in onSuccess and onFailure.
        ApiRequest.request(
            "initiateDiagnostics",
            alrelioRepository.initiateDiagnostics(data),
            schedulerProvider,
            this
        )
    }

    override fun onError(callTag: String, e: Throwable?, data: HashMap<String, Any>?) {
        super.onError(callTag, e, data)
        view?.hideProgress()
        // No response exists on a transport error, so handleFailure gets null.
        handleFailure(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String, Any>?) {
        view?.hideProgress()
        // The third dot-separated part of the status code is compared as the error code
        val statusCode = response?.statusCode?.split("\\.".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        // Example: status code "a.b.3067" splits to three parts and yields "3067"; a code with
        // fewer than three parts yields null.
        val errorCode = statusCode?.getOrNull(2)
        when (callTag) {
            "initiateDiagnostics" -> {
                // For initiateDiagnostics, code 3067 shows the server's msg, or the string
                // resource if msg is null. Any other code, or no code at all, goes to
                // handleFailure.
                if (errorCode?.toInt() == 3067) {
                    view?.showErrorMessage(response?.msg ?: context.getString(2131953840))
                } else {
                    handleFailure(response)
                }
            }
            else -> {
                handleFailure(response)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "getTradeInInstructions" -> {
                // Instructions may be null, and the view must accept that.
                view?.onInstructionsLoaded(response?.data as Instructions?)
            }
            "initiateDiagnostics" -> {
                view?.onDiagnosticsInitiated(response?.data as HashMap<String, Any?>)
            }
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, data: HashMap<String, Any>?) {
        // Routing through onFailure lets a null-data response with code 3067 still show its
        // message.
        onFailure(callTag, response, data)
    }

}
