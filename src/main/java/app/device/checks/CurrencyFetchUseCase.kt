/*
 * Looks up the currency for the user's first partner service location and caches it in Hawk under
 * currentCurrency. The request is sent only for a logged-in user with a positive location ID, and
 * its subscription is tied to the request context. CurrencyCallback stores the result, and null
 * data leaves any earlier cached value as it was.
 */
package app.device.checks

import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.CurrencyCountryMappingWrapper
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class CurrencyFetchUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        if (activity == null ||  activity.isFinishing) return
        // A null input map is replaced by an empty one, so the request can still be sent.
        val map: HashMap<String, Any?> = hashMap?:HashMap()
        // A location ID of 0, for example, skips the request entirely and leaves the cache
        // unchanged.
        if(activity.alrelioPref.isUserLoggedIn && UserSession.getFirstServiceLocation() > 0) {
            map["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
            requestContext.addSubscription(
                ApiRequest.request("getCurrencyDetails",
                    activity.baseActivityComponent.remoteDataSource.getOrganizationOutletLocationCurrencyMapping(map),
                    activity.baseActivityComponent.schedulerProvider,
                    CurrencyCallback()
                )
            )
        }
    }

    private class CurrencyCallback : ApiRequest.ApiCallbackAdapter() {
        /**
         * Nothing is stored when the data is not a CurrencyCountryMappingWrapper or has no
         * mapping.
         */
        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
            (response?.data as? CurrencyCountryMappingWrapper)?.mapping?.let { Hawk.put("currentCurrency",it.currency) }
        }

        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        }
    }
}
