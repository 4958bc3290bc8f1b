/*
 * Fetches and updates wallet settings through one repository call, telling the two apart only by
 * the tag given to ApiRequest, and forwards the resulting WalletSettings to WalletView. Each
 * request shows progress and each callback hides it. Errors, failures and successes without data
 * all end in handleFailure.
 */
package wallet

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.WalletSettings
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class WalletPresenter (
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context?
) : WalletBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Same object as baseView, held as a WalletView; the cast in init throws if baseView does not
     * implement it.
     */
    private var view: WalletView? = null

    init {
        view = baseView as WalletView
    }

    fun fetchWalletSettings(panNumber: String?) {
        view?.showProgress()
        val params: HashMap<String, Any?> = HashMap()
        // The PAN number may be null and is still put in the map; Action FETCH marks this as a
        // read.
        params["PanNumber"] = panNumber
        params["Action"] = "FETCH"
        ApiRequest.call("fetchAndUpdateWalletSettings", repository.fetchAndUpdateWalletSettings(params), schedulerProvider, this)
    }

    fun updateWalletSettings(params: HashMap<String, Any>) {
        view?.showProgress()
        // The caller supplies the whole map, including any Action value, and the tag
        // UpdateWalletSettings routes the result to onWalletSettingsUpdated.
        ApiRequest.call("UpdateWalletSettings", repository.fetchAndUpdateWalletSettings(params), schedulerProvider, this)
    }

    override fun onError(callTag: String, e: Throwable?, callbackData: HashMap<String, Any>?) {
        super.onError(callTag, e, callbackData)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(
        callTag: String,
        alrelioResponse: AlrelioResponse<*>?,
        callbackData: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        handleFailure(alrelioResponse)
    }

    override fun onSuccess(
        callTag: String,
        alrelioResponse: AlrelioResponse<*>?,
        callbackData: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        when (callTag) {
            "fetchAndUpdateWalletSettings" -> {
                // The data is cast to a nullable type, so a payload of another type throws while
                // null reaches the view as null.
                view?.onWalletSettingsFetched(alrelioResponse?.data as WalletSettings?)
            }
            "UpdateWalletSettings" -> {
                view?.onWalletSettingsUpdated(alrelioResponse?.data as WalletSettings?)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        alrelioResponse: AlrelioResponse<*>?,
        callbackData: HashMap<String, Any>?
    ) {
        // A success without data is reported through the same handleFailure path as a failure.
        onFailure(callTag, alrelioResponse, callbackData)
    }
}
