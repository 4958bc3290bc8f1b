package garmevo.ui

import android.content.Context
import app.prefs.AlrelioPreferences
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import base.BasePresenter
import base.BaseView2
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoMatrix
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * The requote tab: the user's rights, the day's requote counts, and the search of a device's
 * requote by IMEI or i360 id.
 */
class GarmevoPresenter(
    repository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    preferences: AlrelioPreferences
) : BasePresenter(repository, schedulerProvider, baseView, context) {

    private val view = baseView as GarmevoView

    fun fetchCounters(userId: Long) {
        view.showCounters()
        val body = hashMapOf<String, Any>("UserID" to userId)
        subscriptions.add(ApiRequest.request("getDashboardRights", repository.getDashboardRights(body), schedulerProvider, this))
    }

    fun fetchRequotes(userId: Long, startDate: String, endDate: String) {
        view.showCounters()
        val body = hashMapOf<String, Any>("UserID" to userId, "StartDate" to startDate, "EndDate" to endDate)
        subscriptions.add(ApiRequest.request("getGarmevoMetrics", repository.getGarmevoMetrics(body), schedulerProvider, this))
    }

    fun searchRequotes(userId: Long, imei: String?, i360Id: String?) {
        view.showProgress()
        val body = hashMapOf<String, Any>("UserID" to userId)
        imei?.let { body["ProductUniqueID"] = it }
        i360Id?.let { body["TradeInReferenceID"] = it }
        subscriptions.add(ApiRequest.request("getGarmevoDeviceDetails", repository.getGarmevoDeviceDetails(body), schedulerProvider, this))
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (val data = response?.data) {
            is DashBoardRightsRes -> view.updateDashboardRights(data)
            is GarmevoMatrix -> view.showGarmevoMatrix(data)
            is GarmevoDeviceDetails -> view.openGarmevoDetails(data)
            else -> view.hideCounters()
        }
    }

    override fun onSuccessWithNullData(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onFailure(tag, response, params)
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideCounters()
        if (!handleFailure(response, view.getBottomSheet())) super.onFailure(tag, response, params)
    }

    override fun onError(tag: String?, e: Throwable?, params: HashMap<String, Any>?) {
        view.hideCounters()
        super.onError(tag, e, params)
    }
}
