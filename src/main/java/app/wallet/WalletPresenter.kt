/*
 * Sends wallet requests for the screen, each under a string tag, and routes each result to the
 * WalletView by that tag. A request method shows progress, builds its parameter map and adds the
 * ApiRequest disposable to disposables. Most of them also register their tag in pendingCallTags.
 * On success, the tag is removed and progress hides once no tags remain. On failure or error,
 * progress hides at once. Success with null data is handled as a failure.
 */
package app.wallet

import android.content.Context
import alrelio.base.sdk.common.constants.COUNTRY_ID_INDIA
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import base.BaseView2
import com.alrelio.threesixty.data.models.PanDetails
import com.alrelio.threesixty.data.models.WalletAnalytics
import com.alrelio.threesixty.data.models.WalletDetails
import com.alrelio.threesixty.data.models.WalletSettings
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class WalletPresenter(
  alrelioRepository: AlrelioRepository,
  schedulerProvider: SchedulerProvider,
  baseView: BaseView2,
  context: Context,
) : BaseWalletPresenter(alrelioRepository, schedulerProvider, baseView, context) {
  /**
   * The view passed in must implement WalletView, or construction fails with a ClassCastException.
   */
  private var view: WalletView? = baseView as WalletView
  /**
   * Tags of calls still awaiting a result. If the same method is called twice, its tag appears
   * twice, and ArrayList.remove drops only one copy per result.
   */
  private var pendingCallTags: ArrayList<String>? = ArrayList()

  fun getPanList() {
    view?.showProgress()
    val data = HashMap<String, Any?>()
    // The request is scoped to the service locations held in UserSession.
    data["PartnerServiceLocationIDs"] = UserSession.getServiceLocations()
    pendingCallTags?.add("getPANList")
    disposables.add(
      ApiRequest.request(
        "getPANList",
        alrelioRepository.getPANList(data),
        schedulerProvider,
        this)
    )
  }

  fun fetchWalletDetails(panNumber: String?) {
    view?.showProgress()
    val data = HashMap<String, Any?>()
    data["PanNumber"] = panNumber
    data["IsDefault"] = true
    pendingCallTags?.add("fetchWalletDetails")
    disposables.add(
      ApiRequest.request(
        "fetchWalletDetails",
        alrelioRepository.fetchWalletDetails(data),
        schedulerProvider,
        this)
    )
  }

  fun checkAndCreateWallet(panNumber: String?) {
    view?.showProgress()
    val data = HashMap<String, Any?>()
    data["PanNumber"] = panNumber
    data["isConsented"] = false
    // The PAN number is also sent as the wallet name.
    data["Name"] = panNumber
    data["EmailIds"] = emptyList<Any>()
    data["IsDefault"] = 1
    data["Type"] = "wallet"
    data["Currency"] = "INR"
    data["CountryID"] = COUNTRY_ID_INDIA
    data["ModuleName"] = "ALL"
    pendingCallTags?.add("checkAndCreateWallet")
    disposables.add(
      ApiRequest.request(
        "checkAndCreateWallet",
        alrelioRepository.checkAndCreateWallet(data),
        schedulerProvider,
        this)
    )
  }

  /**
   * The caller builds the parameter map, and it is sent unchanged.
   */
  fun fetchWalletAnalytics(params: HashMap<String, Any?>) {
    view?.showProgress()
    pendingCallTags?.add("fetchWalletAnalytics")
    disposables.add(
      ApiRequest.request(
        "fetchWalletAnalytics",
        alrelioRepository.fetchWalletAnalytics(params),
        schedulerProvider,
        this)
    )
  }

  fun fetchAndUpdateWalletSettings(panNumber: String?) {
    view?.showProgress()
    val data = HashMap<String, Any?>()
    data["PanNumber"] = panNumber
    data["Action"] = "FETCH"
    // Unlike the other requests, this one adds no tag, so it never keeps progress open. When its
    // result arrives, progress hides only if no other tagged call is pending.
    disposables.add(
      ApiRequest.request(
        "fetchAndUpdateWalletSettings",
        alrelioRepository.fetchAndUpdateWalletSettings(data),
        schedulerProvider,
        this)
    )
  }

  override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, errors: HashMap<String, Any>?) {
    pendingCallTags?.remove(callTag)
    // With getPANList and fetchWalletDetails both pending, the first success leaves one tag and
    // progress stays. The second success empties the list and hides progress.
    if (pendingCallTags?.size == 0) view?.hideProgress()
    // A tag that matches none of these branches still clears progress but shows nothing.
    when (callTag) {
      "getPANList" -> view?.showPanList(response?.data as List<PanDetails>?)
      "checkAndCreateWallet" -> view?.showWalletDetails(response?.data as WalletDetails?)
      "fetchWalletDetails" -> {
        // Only the first entry is shown; a null or empty list shows nothing.
        val details = response?.data as List<WalletDetails?>?
        if (!details.isNullOrEmpty()) {
          view?.showWalletDetails(details[0])
        }
      }
      "fetchWalletAnalytics" -> view?.showWalletAnalytics(response?.data as WalletAnalytics?)
      "fetchAndUpdateWalletSettings" -> view?.showWalletSettings(response?.data as WalletSettings?)
    }
  }

  override fun onSuccessWithNullData(
    callTag: String,
    response: AlrelioResponse<*>?,
    errors: HashMap<String, Any>?,
  ) {
    // A response without data is treated exactly like a failed one.
    onFailure(callTag, response, errors)
  }

  override fun onFailure(callTag: String, response: AlrelioResponse<*>?, errors: HashMap<String, Any>?) {
    pendingCallTags?.remove(callTag)
    // Progress hides here even if other calls are still pending.
    view?.hideProgress()
    handleFailure(response)
  }

  override fun onError(callTag: String, throwable: Throwable?, data: HashMap<String, Any>?) {
    super.onError(callTag, throwable, data)
    pendingCallTags?.remove(callTag)
    view?.hideProgress()
    // No response exists for a thrown error, so handleFailure gets null.
    handleFailure(null)
  }
}
