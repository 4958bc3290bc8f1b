/*
 * Builds and dispatches one analytics event along one of two routes, chosen by isExternalClient on
 * the flow's unique key. On the external route it wraps the event as a usage record. Once a device
 * token is stored, that record is posted through the analytics helper and the event is logged to
 * the SDK's Firebase Analytics instance; without a token, device details are sent to
 * feedDataToDeviceAtlas instead. On the other route, device, OS and app details are added to the
 * extras, which then go to the completion callback on Alrelio.instance. Both routes share the time
 * stamp, form factor and reference ID added first.
 */
package app.analytics

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import alrelio.base.sdk.common.isExternalClient
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.fakephonedetection.FakePhoneHelper
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getSDKFirebaseAnalytics
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

object AnalyticsTracker {

    /**
     * Puts all five device keys even when read is null, in which case their values are null.
     */
    private fun populateDeviceInfo(extras: HashMap<String, Any?>, read: ReadDeviceUtils?) {
        extras.put("android_id", read?.androidID())
        extras.put("brand", read?.deviceBrand)
        extras.put("device", read?.device)
        extras.put("manufacturer", read?.deviceManufacturer)
        extras.put("model", read?.deviceModel)
    }

    @JvmStatic
    fun trackEvent(
        deviceUtils: ReadDeviceUtils?,
        pref: AlrelioPref?,
        eventNameMap: AnalyticsEvent,
        extras: HashMap<String, Any?>?,
        parameters: VelsaRenParameters?
    ) {

        if (eventNameMap.name.isEmpty()) return
        var extras = extras
        // When a map is passed in, the keys added below are written into the caller's own map and
        // are visible to the caller afterwards; only a null argument gets a fresh map.
        if (extras == null) extras = hashMapOf()
        extras["time_stamp"] = System.currentTimeMillis()
        // device_form_factor is added only when a form factor is set, and a null type inside it
        // becomes an empty string.
        if (parameters?.tddConfigParam?.deviceFormFactor != null) {
            extras["device_form_factor"] =
                parameters?.tddConfigParam?.deviceFormFactor?.type ?: ""
        }
        // ReferenceID is added only for a non-empty flow reference ID, so an empty one is treated
        // like null.
        if (parameters?.flowReferenceID != null && parameters.flowReferenceID!!.isNotEmpty()) {
            extras["ReferenceID"] = parameters.flowReferenceID
        }
        val uniqueKey = parameters?.uniqueIdentifier?.uniqueKey ?: ""
        if (isExternalClient(uniqueKey)) {
            // When Alrelio.instance or its analyticsHelper is null, an external client's event is
            // dropped without notice.
            Alrelio.instance?.analyticsHelper?.let { analyticsHelper ->
                analyticsHelper.deviceUtils = deviceUtils
                // usageMap is the body given to sendUsageData; a missing sessionID or partnerName
                // pref becomes an empty string rather than null.
                val usageMap = hashMapOf<String, Any?>()

                usageMap["sessionID"] =
                    analyticsHelper.prefs?.getString("sessionID")
                        ?: ""
                usageMap["partnerName"] =
                    analyticsHelper.prefs?.getString("partnerName") ?: ""
                usageMap["deviceType"] = "android"

                // Holds one usage record: the event name as payload, its type and, when the extras
                // carry mirror_test_id, that value as reference_id. The record is wrapped in a
                // one-element list under usageArray.
                val list = hashMapOf<String, Any?>()
                list["time_stamp"] = System.currentTimeMillis()
                list["payload"] = eventNameMap.name
                list["type"] = eventNameMap.type
                extras?.let {
                    if (it.containsKey("mirror_test_id")) {
                        list["reference_id"] = it["mirror_test_id"]
                    }
                }
                usageMap["usageArray"] = arrayListOf(list)
                // A stored non-empty deviceToken selects the usage path, while a missing or empty
                // one selects the device-details path.
                if (!TextUtils.isEmpty(
                        analyticsHelper.prefs?.getString(
                            "deviceToken"
                        )
                    )
                ) {
                    analyticsHelper.sendUsageData(usageMap)
                    // Because usageMap is merged into extras, the Firebase bundle also carries
                    // sessionID, partnerName, deviceType and usageArray.
                    extras?.putAll(usageMap)
                    if (eventNameMap.name.isNotEmpty() && analyticsHelper.context != null) {
                        val bundle = Bundle()
                        extras?.forEach {
                            // Every value is stored as its toString text, so the usageArray list
                            // arrives in its string form and a null value arrives as the text
                            // null.
                            bundle.putString(it.key, it.value.toString())
                        }
                        val sdkFirebaseAnalytics: FirebaseAnalytics? =
                            getSDKFirebaseAnalytics(analyticsHelper.context)
                        sdkFirebaseAnalytics?.logEvent(eventNameMap.name, bundle)
                    }
                } else {
                    // The calling thread waits until this block returns, while the block itself
                    // runs on the IO dispatcher.
                    runBlocking(Dispatchers.IO) {
                        val dataRequestObject = hashMapOf<String, Any?>()
                        // On this path the usage record is not posted to logUsageData; it is
                        // handed to makeNetworkCall as analyticsExtra, together with the request
                        // code.
                        dataRequestObject["analyticsExtra"] = usageMap
                        val context = analyticsHelper.context
                        // getProductUniqueID is given the device's Android ID, read from the
                        // helper's context.
                        val api = FakePhoneHelper().getDeviceDetails(
                            context,
                            analyticsHelper.prefs?.getProductUniqueID(
                                ReadDeviceUtils.getAndroidID(
                                    context
                                )
                            )
                        )
                        // When the helper has no api, function is null and is still passed on to
                        // makeNetworkCall.
                        val function =
                            analyticsHelper.api?.feedDataToDeviceAtlas(api)
                        val requestCode = "fakePhoneDeviceData"
                        NetworkUtils.makeNetworkCall(
                            requestCode,
                            function,
                            analyticsHelper.schedulers,
                            analyticsHelper,
                            dataRequestObject
                        )
                    }
                }
            }
        } else {
            tryIgnore { populateDeviceInfo(extras, deviceUtils) }
            // sdk_version holds the API level as text, and os_version holds the release string.
            extras["sdk_version"] = Build.VERSION.SDK_INT.toString()
            extras["os_version"] = Build.VERSION.RELEASE
            // The app and SDK keys are added only when pref is given, so with a null pref the
            // event carries just the device and OS keys.
            pref?.let {
                extras["source"] = "android"
                extras["app_name"] = it.restClientAppName
                extras["app_version_code"] = it.getString("AppVersionCode")
                extras["mirror_sdk_version"] = "2.3.6"
                extras["tdd_sdk_version"] = "2.3.6"
                extras["diagnosis_sdk_version"] = it.getString("DiagVersionCode")
            }
            // When there is no instance or no onCompletionCallback, nothing is sent; a null
            // requestCode is sent as 0.
            Alrelio.instance?.onCompletionCallback?.sendAnalyticsEvent(
                eventNameMap.name,
                extras,
                Alrelio.instance?.requestCode ?: 0
            )
        }
    }
}
