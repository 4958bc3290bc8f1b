/*
 * Loads sales channels and submits warranty and purchase updates for a device, then reports the
 * results to a WarrantyView. Each public method shows progress, builds a request map and hands the
 * repository call to ApiRequest with the tag "getSalesChannel" or "updateQuanoLioService". The
 * overridden callbacks branch on that tag. Update results go to the view's updated or failed
 * callbacks, sales channel data goes to showSalesChannels, and other outcomes go to handleFailure.
 */
package app.warranty.update

import android.content.Context
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.SalesChannel
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.prefs.AlrelioPreferences
class WarrantyPresenter(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView,
        context: Context,
        private val userSession: AlrelioPreferences?
) : WarrantyBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private var view: WarrantyView? = baseView as WarrantyView?

    fun loadSalesChannels(brandId: Int?) {
        view?.showProgress()
        val body = HashMap<String, Any?>()
        // A missing brand id is sent as 0, and a missing session or user id is sent as 0L.
        body["BrandID"] = brandId ?: 0
        body["UserId"] = userSession?.getUserId() ?: 0L
        ApiRequest.call("getSalesChannel", repository.getSalesChannel(body), schedulerProvider, this)
    }

    fun updateQuanoLio(
            quanoLio: QuanoLio?,
            serviceRequest: ConsumerServiceRequest?,
            updatedValueForWarranty: HashMap<String, Any?>
    ) {
        view?.showProgress()
        val serviceBody = HashMap<String, Any?>()
        serviceBody["ServiceTypeID"] = serviceRequest?.serviceTypeID
        serviceBody["QuanoLioID"] = serviceRequest?.quanoLioID
        serviceBody["ConsumerServiceRequestID"] = serviceRequest?.consumerServiceRequestID
        
        // Only keys present in the input are copied, so a key passed with a null value is still
        // sent as null while an absent key is left out. ProductUniqueID is sent twice: at the top
        // level and inside updatedWarranty.
        val updatedWarrantyMap = HashMap<String, Any?>()
        if (updatedValueForWarranty.containsKey("ProductUniqueID")) {
            serviceBody["ProductUniqueID"] = updatedValueForWarranty["ProductUniqueID"]
            updatedWarrantyMap["ProductUniqueID"] = updatedValueForWarranty["ProductUniqueID"]
        }

        if (updatedValueForWarranty.containsKey("WarrantyTill")) {
            updatedWarrantyMap["WarrantyTill"] = updatedValueForWarranty["WarrantyTill"]
        }

        if (updatedValueForWarranty.containsKey("IsUnderWarranty")) {
            updatedWarrantyMap["IsUnderWarranty"] = updatedValueForWarranty["IsUnderWarranty"]
            // IsWarrantyApplicable and Reason are read only when IsUnderWarranty is present. In
            // that case IsWarrantyApplicable is always sent, and it is null if the caller left it
            // out.
            updatedWarrantyMap["IsWarrantyApplicable"] = updatedValueForWarranty["IsWarrantyApplicable"]
            if (updatedValueForWarranty.containsKey("Reason"))
            updatedWarrantyMap["Reason"] = updatedValueForWarranty["Reason"]
        }

        serviceBody["updatedWarranty"] = updatedWarrantyMap

        val updateBody = HashMap<String, Any?>()
        if (updatedValueForWarranty.containsKey("ProductPurchaseCost"))
            updateBody["ProductPurchaseCost"] = updatedValueForWarranty["ProductPurchaseCost"]
        if (updatedValueForWarranty.containsKey("DateOfPurchase"))
            updateBody["DateOfPurchase"] = updatedValueForWarranty["DateOfPurchase"]
        if (updatedValueForWarranty.containsKey("SalesChannelID"))
            updateBody["SalesChannelID"] = updatedValueForWarranty["SalesChannelID"]
        // Both nested maps are always attached, even when they are empty. For example, the input
        // {WarrantyTill=t, SalesChannelID=5} gives updatedWarranty {WarrantyTill=t} and updateObj
        // {SalesChannelID=5}.
        serviceBody["updateObj"] = updateBody

        ApiRequest.call("updateQuanoLioService", repository.updateQuanoLio(serviceBody), schedulerProvider, this)
    }

    override fun onError(callTag: String, error: Throwable?, requestParams: HashMap<String, Any?>?) {
        super.onError(callTag, error, requestParams)
        view?.hideProgress()
        if (callTag == "updateQuanoLioService") {
            // A transport error passes null here, while a server failure passes its message or an
            // empty string, so the view receives a different value for each case.
            view?.onWarrantyUpdateFailed(null)
        } else {
            handleFailure(null)
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        view?.hideProgress()
        if (callTag == "updateQuanoLioService") {
            view?.onWarrantyUpdateFailed(response?.msg ?: "")
        } else {
            handleFailure(response)
        }
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "updateQuanoLioService" -> view?.onWarrantyUpdated()
            "getSalesChannel" -> view?.showSalesChannels(response?.data as List<SalesChannel>?)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any?>?) {
        view?.hideProgress()
        // An update with no data in the reply counts as success. A sales channel reply with no
        // data goes to handleFailure and never reaches showSalesChannels.
        if (callTag == "updateQuanoLioService")
            view?.onWarrantyUpdated()
        else handleFailure(response)
    }
}
