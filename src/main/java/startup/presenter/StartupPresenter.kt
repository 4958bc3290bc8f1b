/*
 * Drives app startup by firing app config, user config, profile and service location requests and
 * recording each call tag in pendingCalls. Results come back through the onSuccess,
 * onSuccessWithNullData, onFailure and onError overrides, and each removes its tag. Fetched data
 * is cached in Hawk or the session, and routeToNextScreen later reads it back. Routing to login,
 * location or home happens only once no tracked call is pending. GetUserConfig can chain a
 * GetServiceLocation request, so routing also waits for that request.
 */
package startup.presenter

import base.BaseView2
import scheduler.SchedulerProvider
import config.BuildFlags
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DeviceIdHelper
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.mmx.UserProfileResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.prefs.AlrelioPreferences as ServifyPreferences
class StartupPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
                       baseView: BaseView2, context: Context, session: ServifyPreferences?) :
        StartupBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Holds the tags of requests still waiting for a callback. Because it is a list, a tag added
     * twice needs two removals, since remove drops only the first match.
     */
    private val pendingCalls: MutableList<String> = ArrayList()
    /**
     * The unchecked cast throws ClassCastException during construction if baseView does not
     * implement StartupView.
     */
    private var mView: StartupView? = baseView as StartupView
    private var session = session

    fun fetchAppConfig() {
        // The same string goes to ApiRequest as the call tag that the callbacks switch on.
        pendingCalls.add("getAppConfig")
        Subscriptions.add(ApiRequest.request("getAppConfig", alrelioRepository.getAppConfig(), schedulerProvider, this))
    }

    fun fetchUserConfig(userId: Long) {
        val requestBody: HashMap<String, Any> = HashMap()
        requestBody["UserID"] = userId
        Subscriptions.add(ApiRequest.request("GetUserConfig",
                alrelioRepository.getUserDetails(requestBody), schedulerProvider, this))
        pendingCalls.add("GetUserConfig")
    }

    fun fetchUserProfile() {
        val requestBody = HashMap<String, Any>()
        Subscriptions.add(ApiRequest.request("getUserProfile",
                alrelioRepository.getUserProfile(requestBody), schedulerProvider, this))
        pendingCalls.add("getUserProfile")
    }

    fun fetchServiceLocation(locationId: Int?) {
        // The tag is added before the request, so another callback that finishes first finds this
        // call pending and does not route too early.
        pendingCalls.add("GetServiceLocation")
        val requestBody = HashMap<String, Any?>()
        // A null locationId is sent as it is.
        requestBody["PartnerServiceLocationID"] = locationId
        Subscriptions.add(ApiRequest.request("GetServiceLocation", alrelioRepository.getServiceLocation(requestBody),
                schedulerProvider, this))
    }


    /**
     * Caches the config and its country list only when data is present, then tries to proceed
     * either way. If no config was ever cached, routeToNextScreen shows the default message.
     */
    private fun storeAppConfig(response: AlrelioResponse<Config>?) {
        if (response?.data != null) {
            val config = response.data
            Hawk.put("appConfig", config)
            Hawk.put("ConfigCountryData", config?.countryDatalist)
        }
        continueIfIdle()
    }

    private fun storeServiceLocation(response: AlrelioResponse<ServiceLocation>?) {
        if (response?.data != null) {
            val location = response.data
            Hawk.put("ServiceLocation", location)
        }

        continueIfIdle()
    }

    /**
     * Saves the user config to the session. When either build flag requires a location, a first
     * service location of 0 means there is none: a toast is shown and continueIfIdle is not
     * called, so routing stops there. Any other value starts a location fetch that routing then
     * waits on.
     */
    private fun handleUserConfig(data: HashMap<String, Any?>?) {
        UserSession.saveUserConfig(data, session)

        if (BuildFlags.requiresServiceLocation || BuildFlags.requiresPartnerLocation) {
            if (UserSession.getFirstServiceLocation() == 0) {
                mView?.showToastMessage(context.getString(R.string.message_error_occured), true)
            } else {
                fetchServiceLocation(UserSession.getFirstServiceLocation())
            }
        } else {
            continueIfIdle()
        }
    }

    /**
     * The profile is saved even when it is null, which happens when it comes through
     * onSuccessWithNullData.
     */
    private fun handleUserProfile(data: UserProfileResponse?) {
        UserSession.saveUserProfile(data, session)

        continueIfIdle()
    }


    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?,
                           params: HashMap<String, Any?>?) {
        mView?.hideProgress()
        // The tag is removed before dispatch, so the handler's continueIfIdle no longer counts
        // this call. Tags with no branch, such as updatePushToken, get only this removal.
        pendingCalls.remove(callTag)
        when (callTag) {
            "getAppConfig" -> storeAppConfig(response as AlrelioResponse<Config>?)
            "GetServiceLocation" -> storeServiceLocation(response as AlrelioResponse<ServiceLocation>?)
            "GetUserConfig" -> handleUserConfig(response?.data as HashMap<String, Any?>?)
            "getUserProfile" -> handleUserProfile(response?.data as UserProfileResponse?)
        }
    }

    /**
     * Example: with getAppConfig and GetUserConfig both in flight, the app config arriving first
     * leaves GetUserConfig pending, so this returns early, and routing happens only when the last
     * tag clears.
     */
    private fun continueIfIdle() {
        if (!pendingCalls.isEmpty())
            return

        var config: Config? = Hawk.get("appConfig")
        routeToNextScreen()

    }

    /**
     * The checks run in order: an unsupported app version goes to login, a missing user id and
     * token go to location, a required but uncached location goes to location, and anything else
     * goes home. Without a cached config it only shows a toast.
     */
    fun routeToNextScreen() {
        val appConfig: Config? = Hawk.get<Config?>("appConfig")
        val serviceLocation: ServiceLocation? = Hawk.get("ServiceLocation")
        // With a null session both values are null, and null == 0L is false, so the logged-out
        // branch is skipped.
        val userId: Long? = session?.getLong("UserID", 0L)
        val userToken: CharSequence? = session?.getString("AccessToken")
        if (appConfig != null) {
            if (!AppUtils.isAppVersionSupported(appConfig)) {
                mView?.navigateToLogin()
            } else if (userId == 0L && userToken.isNullOrEmpty()) {
                mView?.navigateToLocation()
            } else if ((BuildFlags.requiresServiceLocation || BuildFlags.requiresPartnerLocation) && serviceLocation == null) {
                mView?.navigateToLocation()
            } else {
                mView?.navigateToHome()
            }
        } else {
            mView?.showToastMessage(context.getString(R.string.default_message), true)
        }
    }

    /**
     * A failed call still clears its tag and lets routing go ahead on whatever is already cached.
     */
    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any?>?) {
        super.onError(callTag, e, params)
        pendingCalls.remove(callTag)
        continueIfIdle()
    }

    /**
     * Unlike onError, this calls no super method and hides no progress.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?,
                           params: HashMap<String, Any?>?) {
        pendingCalls.remove(callTag)
        continueIfIdle()
    }

    /**
     * A null config still goes through storeAppConfig and so continues. For GetServiceLocation and
     * GetUserConfig only a toast is shown, with no routing. A null profile is forwarded to
     * onSuccess, whose second removal of the tag finds nothing.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        pendingCalls.remove(callTag)
        when (callTag) {
            "getAppConfig" -> {
                storeAppConfig(response as AlrelioResponse<Config>?)
            }
            "GetServiceLocation", "GetUserConfig" -> {
                mView?.showToastMessage(context.getString(R.string.message_error_occured), true)
            }
            "getUserProfile" -> {
                // Falls through to onSuccess, which passes the null data on to be saved.
                onSuccess(callTag, response, params)
            }
        }
    }

    /**
     * Sends the cached push token only when it is non-empty and the session user id is above 0.
     * Its tag is never added to pendingCalls, so it never delays routing.
     */
    fun updatePushToken() {
        val pushToken: String? = Hawk.get("pushToken", null)
        if (!pushToken.isNullOrEmpty()) {
            session?.let {
                if (it.getUserId() > 0) {
                    val requestBody = HashMap<String, Any?>()
                    requestBody["DeviceToken"] = pushToken
                    requestBody["DeviceType"] = "android"
                    requestBody["UserID"] = it.getUserId()
                    requestBody["DeviceUniqueID"] = DeviceIdHelper.getDeviceUniqueId(context)

                    Subscriptions.add(ApiRequest.request("updatePushToken",
                            alrelioRepository.setDeviceToken(requestBody), schedulerProvider, this))
                }
            }
        }
    }
}
