/*
 * Looks up a consumer by mobile number, choosing the endpoint by a session flow flag. handle shows
 * progress and sends params to one of two calls. Results go straight to the caller's
 * ResponseListener, told apart by tag, so this class never hides progress itself.
 */
package app.device.checks

import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import app.util.UserSession
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import java.util.HashMap

class SearchConsumerHandler(
    requestContext: RequestContext?
) : BaseUseCase(requestContext) {

    override fun handle(
        params: HashMap<String, Any>?,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        if (activity == null || activity.isFinishing) return
        if (params == null) return

        showProgress(activity)

        if (UserSession.hasFlow("REQ_RAISE_MMX")) {
            ApiRequest.request(
                "getConsumerFromMobileNumber",
                activity.baseActivityComponent
                    .remoteDataSource
                    .validateMobileNumber(params),
                activity.baseActivityComponent.schedulerProvider,
                listener
            )
        } else {

            // Only this branch adds the session's phone code; the other branch sends params
            // unchanged.
            params["CountryCode"] = UserSession.getPhoneCode()

            ApiRequest.request(
                "getConsumerByMobileNo",
                activity.baseActivityComponent
                    .remoteDataSource
                    .existsByMobileNo(params),
                activity.baseActivityComponent.schedulerProvider,
                listener
            )
        }
    }
}
