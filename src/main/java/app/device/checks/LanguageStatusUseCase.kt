/*
 * Fetches the service status list for the app's default language and caches it in Hawk under
 * StatusLanguageMapping. execute writes the language code into the caller's map, which must be
 * non-null, and ties the request to the request context. LanguageStatusCallback stores the raw
 * response data only for the getLanguageStatuses tag.
 */
package app.device.checks

import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class LanguageStatusUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        if (activity == null  || activity.isFinishing || hashMap == null) return
        // Replaces any LanguageCode the caller put in the map with the default_lang resource
        // string.
        hashMap["LanguageCode"] = activity.getString(R.string.default_lang)
        requestContext.addSubscription(
            ApiRequest.request("getLanguageStatuses",
                activity.baseActivityComponent.remoteDataSource.getConsumerServiceStatusList(hashMap),
                activity.baseActivityComponent.schedulerProvider,
                LanguageStatusCallback()
            )
        )
    }

    private class LanguageStatusCallback : ApiRequest.ApiCallbackAdapter() {
        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            when (callTag) {
                "getLanguageStatuses" -> {
                    // The data is stored as received, with no type check.
                    Hawk.put("StatusLanguageMapping", response?.data)
                }
            }
        }

        /**
         * Null data leaves any previously cached mapping untouched.
         */
        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        }
    }
}
