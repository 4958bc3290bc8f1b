package app.analytics

import kotlinx.coroutines.CoroutineScope
import alrelio.base.sdk.fakephonedetection.FakePhoneHelper
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils

/**
 * Run on the IO dispatcher when no device token is stored: feeds the device details to the backend
 * ("fakePhoneDeviceData"); the helper then fetches the token and sends usageData with it.
 */
class FakePhoneDataFetcher(
    private val usageData: HashMap<String, Any?>,
    private val helper: AnalyticsHelper,
    private val deviceUtils: ReadDeviceUtils?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        deviceUtils?.let { helper.deviceUtils = it }
        val context = helper.context
        val requestData = hashMapOf<String, Any>("analyticsExtra" to usageData)
        val details = FakePhoneHelper().getDeviceDetails(
            context,
            helper.prefs?.getProductUniqueID(ReadDeviceUtils.getAndroidID(context))
        )
        NetworkUtils.makeNetworkCall(
            "fakePhoneDeviceData",
            helper.api?.feedDataToDeviceAtlas(details),
            helper.schedulers,
            helper,
            requestData
        )
    }
}
