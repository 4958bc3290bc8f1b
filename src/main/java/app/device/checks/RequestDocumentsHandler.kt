/*
 * Requests the documents for a consumer service request. handle first checks that the activity is
 * usable and that params holds a non-zero Int ConsumerServiceRequestID. It then shows progress and
 * sends params as the request body. Every outcome only hides progress: the response data is not
 * read and the listener is not called.
 */
package app.device.checks

import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import java.util.HashMap

class RequestDocumentsHandler(
    requestContext: RequestContext?
) : BaseUseCase(requestContext) {

    override fun handle(
        params: HashMap<String, Any>?,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        if (activity == null || activity.isFinishing || params == null) return

        val crid = params["ConsumerServiceRequestID"]
        // Only a boxed Int passes this check; a Long, a String or a missing value ends the call
        // silently, with no progress shown.
        val idVal = crid as? Int ?: return
        // Zero is treated as having no request ID.
        if (idVal == 0) return

        showProgress(activity)

        ApiRequest.request(
            "getConsumerServiceReqDocuments",
            activity.baseActivityComponent.remoteDataSource
                .getConsumerServiceRequestDocuments(params),
            activity.baseActivityComponent.schedulerProvider,

            object : ApiRequest.ApiCallbackAdapter() {

                override fun onSuccess(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    hideProgress(activity)
                }

                override fun onSuccessWithNullData(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    // Null data goes through onFailure, so it also runs the adapter's failure
                    // handling before hiding progress.
                    onFailure(tag, response, map)
                }

                override fun onFailure(
                    tag: String,
                    response: AlrelioResponse<*>?,
                    map: HashMap<String, Any>?
                ) {
                    super.onFailure(tag, response, map)
                    hideProgress(activity)
                }

                override fun onError(
                    tag: String,
                    error: Throwable?,
                    map: HashMap<String, Any>?
                ) {
                    super.onError(tag, error, map)
                    hideProgress(activity)
                }
            }
        )
    }

    interface DocumentsListener
}
