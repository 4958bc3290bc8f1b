/*
 * Runs two trade-in backend calls, an FMIP check and an instructions lookup, and routes their
 * outcomes to a TradeInView. Each call shows progress, builds a fresh parameter map and starts the
 * repository call through ApiRequest with a tag; on success, setLoading ends loading and the cast
 * data goes to the view by tag. A success without data follows the failure path, where
 * handleErrorResponse with the view's bottom sheet may take over; otherwise setLoading ends
 * loading and reports the failure, for any tag.
 */
package app.tradein7

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.tradein.models.FMIPWrapper
import com.alrelio.threesixty.tradein.models.Instructions
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : TradeInPresenterBase(alrelioRepository, schedulerProvider, baseView, context) {
    private val view: TradeInView

    init {
         view = baseView as TradeInView
     }

    fun checkFmip(productUniqueID:String, brandId: Int){
        view.showProgress()
        val params = HashMap<String, Any?>()
        params["ProductUniqueID"] = productUniqueID
        params["BrandID"] = brandId
        ApiRequest.request(
            "checkFMIP",
            alrelioRepository.checkFMIP(params),
            schedulerProvider,
            this
        )
    }

    fun requestTradeInInstructions(
        subCategoryId: Int,
        brandId: Int,
        action: String
    ) {
        view.showProgress()
        val params = HashMap<String, Any?>()
        params["ProductSubCategoryID"] = subCategoryId
        params["BrandID"] = brandId
        params["action"] = action
        ApiRequest.request(
            "getTradeInInstructions",
            alrelioRepository.getInstructions(params),
            schedulerProvider,
            this
        )
    }

    override fun onSuccess(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        setLoading(false, alrelioResponse)
        if (tag == "getTradeInInstructions") {
            view.showInstructions(alrelioResponse?.data as Instructions)
        }else if(tag == "checkFMIP"){
            val fmipWrapper = alrelioResponse?.data as FMIPWrapper
            // Throws if data is null or not an FMIPWrapper; the instructions branch likewise
            // throws for anything but Instructions.
            view.showFmip(fmip = fmipWrapper.fmip);
        }
    }


    override fun onSuccessWithNullData(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        onFailure(tag, alrelioResponse, params)
    }

    override fun onFailure(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        param: HashMap<String, Any?>?
    ) {
        // A true result from handleErrorResponse returns early, so setLoading, and with it
        // hideProgress and handleFailure, is skipped.
        if (handleErrorResponse(alrelioResponse, view.getBottomSheet())) return
        setLoading(true, alrelioResponse)
    }

    override fun onError(tag: String, t: Throwable?, params: HashMap<String, Any?>?) {
        super.onError(tag, t, params)
        // A thrown error has no response, so handleFailure gets null.
        setLoading(true, null)
    }


}
