/*
 * Fetches the legal configuration for the current country and app and keeps it in Hawk under
 * LegalConfigs. execute adds the country code and the app code to the caller's map and ties the
 * request to the request context. LegalConfigCallback stores the list on success and deletes the
 * key on null data, failure and error. A request that does not succeed therefore clears the cached
 * list instead of leaving an earlier one in place.
 */
package app.device.checks

import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.LegalConfigWrapperList
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class LegalConfigUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    @Suppress("UNCHECKED_CAST")
    override fun execute(
        hashMap: HashMap<String, Any?>,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        // The map parameter is non-null here, so only the activity is checked.
        if (activity == null) return
        hashMap["CountryCode"] = UserSession.getCurrentCountryCode(false, activity)
        hashMap["app"] = activity.getString(R.string.app_code)
        requestContext.addSubscription(
            ApiRequest.request(
                "getAppLegalConfig",
                activity.baseActivityComponent.remoteDataSource.getLegalConfigList(
                    hashMap
                ),
                activity.baseActivityComponent.schedulerProvider,
                LegalConfigCallback()
            )
        )
    }

    private class LegalConfigCallback : ApiRequest.ApiCallbackAdapter() {
        override fun onSuccess(
            callTag: String,
            response: AlrelioResponse<*>?,
            map: HashMap<String, Any>?
        ) {
            // The plain cast expects the data to be a non-null LegalConfigWrapperList.
            Hawk.put("LegalConfigs", (response?.data as LegalConfigWrapperList).legalConfigs)
        }


        /**
         * Null data counts as having no configuration, so the cached list is removed.
         */
        override fun onSuccessWithNullData(
            callTag: String,
            response: AlrelioResponse<*>?,
            map: HashMap<String, Any>?
        ) {
            Hawk.delete("LegalConfigs")
        }

        /**
         * The cache is cleared before the super handler runs, and onFailure below keeps the same
         * order.
         */
        override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
            Hawk.delete("LegalConfigs")
            super.onError(callTag, e, map)
        }
        override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            Hawk.delete("LegalConfigs")
            super.onFailure(callTag, response, map)
        }
    }
}
