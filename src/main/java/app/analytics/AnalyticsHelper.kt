/*
 * Acts as the callback for network calls made through NetworkUtils.makeNetworkCall, choosing what
 * to do by the result key res. A "fakePhoneDeviceData" success builds a device description map and
 * starts a "getDeviceToken" call with it. A "getDeviceToken" success stores the token in prefs
 * and, when that call's map carried "analyticsExtra", hands it to sendUsageData. sendUsageData
 * reads the stored token, so the usage data only carries a token once one has been stored. Errors
 * and failures are only logged.
 */
package app.analytics

import android.content.Context
import app.analytics.AlrelioApi
import logging.Logger
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.deviceName
import alrelio.base.sdk.util.installedDate
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.data.models.DeviceAtlasData
import alrelio.consumer.mirrortestsdk.data.models.DeviceToken
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

class AnalyticsHelper(val context: Context, val api: AlrelioApi?, val schedulers: SchedulerProvider, val prefs: AlrelioPref?) : ApiCallbacks {

    override fun deleteSubscriberOnComplete(res: String?, disposable: io.reactivex.rxjava3.disposables.Disposable?) {
    }

    override fun onAuthExpired() {
    }

    /**
     * Only logs; neither result key triggers a retry or any other action.
     */
    override fun onError(res: String?, throwable: Throwable?, map: java.util.HashMap<String, Any>?) {
        Logger.log("onError ${throwable?.localizedMessage}")
        when (res) {
            "fakePhoneDeviceData", "getDeviceToken" -> {
                Logger.log("onError")
            }
        }
    }

    override fun onFailure(res: String?, response: AlrelioResponse<*>?, map: java.util.HashMap<String, Any>?) {
        Logger.log("onFailure ${response?.msg}")
        when (res) {
            "fakePhoneDeviceData", "getDeviceToken" -> {
                Logger.log("${response?.msg}")
            }
        }
    }

    override fun onSessionExpired() {
    }

    override fun onSuccess(res: String?, response: AlrelioResponse<*>?, map: java.util.HashMap<String, Any>?) {
        Logger.log("onSuccess ${response?.msg}")
        // A null response is passed on to onFailure with the same res and map.
        response?.let {
            when (res) {
                "fakePhoneDeviceData" -> {
                    // The data must be a DeviceAtlasData or null, or the cast throws.
                    val responseData = response.data as DeviceAtlasData?
                    val deviceMap = HashMap<String, Any?>()
                    deviceMap["serialNumber"] = prefs?.let { ReadDeviceUtils.getDeviceSerialOrId(it) }
                    deviceMap["productUniqueId"] = prefs?.getProductUniqueID(ReadDeviceUtils.getAndroidID(context))
                    deviceMap["alternateUniqueId"] = ReadDeviceUtils.getAndroidID(context)
                    // deviceUtils is null unless set from outside, and then brand and model go out
                    // as null.
                    deviceMap["brand"] = deviceUtils?.deviceBrand
                    deviceMap["model"] = deviceUtils?.deviceModel
                    deviceMap["deviceName"] = context.deviceName()
                    deviceMap["deviceModelId"] = responseData?.ids?.model
                    deviceMap["dateInstalled"] = installedDate(context)
                    deviceMap["consumerId"] = ""
                    // The incoming map goes along so its "analyticsExtra" can be sent once the token arrives
                    NetworkUtils.makeNetworkCall("getDeviceToken", api?.getDeviceToken(deviceMap), schedulers, this, map)
                    Logger.log(it.msg)
                }
                "getDeviceToken" -> {
                    val data = response.data as DeviceToken?
                    data?.deviceToken?.takeIf { it.isNotEmpty() }?.let { prefs?.putString("deviceToken", data.deviceToken!!) }
                    map?.get("analyticsExtra")?.let {
                        sendUsageData(it as HashMap<String, Any?>)
                    }
                    Logger.log(it.msg)
                }
            }
        } ?: onFailure(res, response, map)
    }

    /**
     * Read only for brand and model in the device map.
     */
    var deviceUtils: ReadDeviceUtils? = null
    fun sendUsageData(map: HashMap<String, Any?>) {
        // An empty map sends nothing.
        if (map.size < 1) {
            return
        }
        // Falls back to an empty string when prefs is null or holds no token.
        map["deviceToken"] = prefs?.getString("deviceToken") ?: ""
        // The "logUsageData" key matches no branch in onSuccess, so its result is only logged.
        NetworkUtils.makeNetworkCall("logUsageData", api?.logUsageData(map), schedulers, this, null)
    }
}
