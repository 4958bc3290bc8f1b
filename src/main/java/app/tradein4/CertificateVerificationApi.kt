package app.tradein4

import android.widget.Toast
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * Redeems a diagnosis certificate: sends its reference id with the code the customer was given.
 * Failures are shown here; only a success reaches the listener.
 */
class CertificateVerificationApi(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        if (activity == null || data == null) return

        showProgress(activity)

        add(ApiRequest.request("verifyCertificateCode",
            activity.getBaseActivityComponent().remoteDataSource.verifyDiagnosisCode(data),
            activity.getBaseActivityComponent().schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onError(tag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
                    super.onError(tag, throwable, requestData)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.unknown_error), Toast.LENGTH_LONG, true)
                }

                override fun onFailure(tag: String, response: AlrelioResponse<*>?, requestData: java.util.HashMap<String, Any>?) {
                    if (handleErrorResponse(response, activity)) {
                        return
                    }
                    hideProgress(activity)
                    val message = response?.msg
                    activity.alrelioToast(if (message.isNullOrEmpty()) activity.getString(R.string.unknown_error) else message, Toast.LENGTH_LONG, true)
                }

                override fun onSuccess(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    responseListener?.onSuccess(tag, response, requestData)
                }

                override fun onSuccessWithNullData(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    responseListener?.onSuccessWithNullData(tag, response, requestData)
                }
            }))
    }
}
