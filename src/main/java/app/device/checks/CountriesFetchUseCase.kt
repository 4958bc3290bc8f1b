/*
 * Fetches the country list once and caches it in Hawk storage. execute runs only while the Hawk
 * flag isFirstTime is true, adds country settings to the caller's map and ties the request to the
 * request context. A non-empty country list is stored under allCountryData and clears the flag, so
 * later calls skip the request. When the session has a state address configuration, control then
 * passes to GetStateCodesHandler.
 */
package app.device.checks

import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.Countries
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class CountriesFetchUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        if (activity == null || activity.isFinishing || hashMap == null) return
        // Hawk returns the default true when the flag was never written, so the first launch
        // always fetches.
        if (Hawk.get("isFirstTime", true)) {
            hashMap["countryConfig"] = true
            hashMap["specificCountryCode"] = UserSession.getCurrentCountryCode(false, activity)
            requestContext.addSubscription(
                ApiRequest.request("getCountries",
                    activity.baseActivityComponent.remoteDataSource.getCountries(hashMap),
                    activity.baseActivityComponent.schedulerProvider,
                    object : ApiRequest.ApiCallbackAdapter() {
                        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            response?.data?.run {
                                (this as? Countries)?.countries?.takeIf { it.isNotEmpty() }?.let {
                                    Hawk.put("allCountryData", it)
                                    Hawk.put("isFirstTime", false)
                                    if(UserSession.hasStateAddressConfig())  goToNextScreen(activity = activity)
                                }
                            }
                        }

                        // Null data is ignored and leaves the flag set, so the fetch is retried on
                        // a later call.
                        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                        }
                    }
                )
            )
        }
    }

    /**
     * The handler gets only the activity; its request context, map and listener are all null.
     */
    private fun goToNextScreen(activity: BaseActivity2?) {
        GetStateCodesHandler(null).handle(null, activity, null)
    }

}
