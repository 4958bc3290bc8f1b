/*
 * Runs the Find My iPhone gate before a service request flow continues, and ends by running a
 * completion callback that check() stores. execute reads the ConsumerServiceRequest and its
 * product from the data map. When checkFM is set, it asks the server for the device's status. A
 * status of "On" shows a warning sheet, and only that sheet's action continues the flow. Any other
 * answer, and any transport error, continues the flow at once. When checkFM is off, showFMPopup
 * alone decides whether the sheet appears.
 */
package app.device.checks

import app.api.ResponseListener
import app.di3.BaseActivity2 as BaseActivity
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import app.util.DialogUtils
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.FMIP
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class FindMyiPhoneCheck(context: RequestContext?) : BaseUseCase(context) {
    /** What the screen does once the check lets the flow go on. */
    private var completionCallback: Runnable? = null

    /**
     * The callback is stored before execute runs, so both the synchronous branches and the
     * asynchronous response handlers can reach it. Calling execute directly reuses whatever
     * callback an earlier check stored, or null.
     */
    fun check(data: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?, completionCallback: Runnable?) {
        this.completionCallback = completionCallback
        execute(data, activity, listener)
    }
    private var serviceRequest: ConsumerServiceRequest? = null
    private var quanoLio: QuanoLio? = null

    /**
     * Success, null-data and failure responses all end here. The prompt appears only when the
     * FMIP's findMyiPhone equals "On" ignoring case, so "ON" or "on" both match. A null response,
     * null data, or any other value such as "Off" runs the callback straight away.
     */
    private fun handleFindMyiPhoneStatus(response: AlrelioResponse<*>?, activity: BaseActivity) {
        hideProgress(activity)
        val fmip = response?.data as FMIP?
        if (fmip != null && !fmip.findMyiPhone.isNullOrEmpty() && fmip.findMyiPhone.equals("On", true)) {
            showFindMyiPhonePrompt(activity)
        } else {
            completionCallback?.run()
        }
    }

    /**
     * The lambda given to the sheet continues the flow through runCompletionCallback. The two
     * arguments after it are null.
     */
    private fun showFindMyiPhonePrompt(activity: BaseActivity) {
        DialogUtils.showSimpleActionSheet(activity.bottomSheet,
                activity,
                "",
                activity.getString(R.string.place_off_fm),
                activity.getString(R.string.device_fm_warning),
                "",
                true,
                { runCompletionCallback() },
                null, null)
    }

    private fun runCompletionCallback() {
        completionCallback?.run()
    }

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity?, responseListener: ResponseListener?) {
        if (activity == null || activity.isFinishing || data == null) {
            return
        }
        // A missing service request or product also returns without running the callback, so the
        // caller's flow stops here.
        val serviceRequest = data["ConsumerServiceRequest"] as ConsumerServiceRequest? ?: return
        this.serviceRequest = serviceRequest
        val product = serviceRequest.quanoLio ?: return
        quanoLio = product
        // checkFM wins over showFMPopup. When both are true, the server is asked first and the
        // sheet shows only if it reports "On".
        if (this.serviceRequest?.checkFM == true) {
            val requestData = HashMap<String, Any?>()
            requestData["BrandID"] = quanoLio?.brandId
            requestData["imeiOrSerial"] = quanoLio?.productUniqueID
            requestData["ConsumerID"] = this.serviceRequest?.getConsumerId()
            requestData["QuanoLioID"] = this.serviceRequest?.quanoLioID
            showProgress(activity)
            requestContext.addDisposable(ApiRequest.requestWithCallbackHook(
                    "checkFindMyiPhoneStatus",
                    activity.baseActivityComponent.remoteDataSource.checkFindMyiPhoneStatus(requestData),
                    activity.baseActivityComponent.schedulerProvider,
                    object : ApiRequest.ApiCallbackAdapter() {
                        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            handleFindMyiPhoneStatus(response, activity)
                        }

                        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            handleFindMyiPhoneStatus(response, activity)
                        }

                        // A failure response still goes through the status handler, so a failed
                        // check continues the flow unless its data carries an FMIP that reads
                        // "On".
                        override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            super.onFailure(callTag, response, map)
                            handleFindMyiPhoneStatus(response, activity)
                        }

                        // An error has no response to inspect, so after the base handling the flow
                        // simply continues without any prompt.
                        override fun onError(callTag: String, throwable: Throwable?, map: HashMap<String, Any>?) {
                            super.onError(callTag, throwable, map)
                            hideProgress(activity)
                            completionCallback?.run()
                        }
                    },
                    requestContext))
        } else if (this.serviceRequest?.showFMPopup == true) {
            showFindMyiPhonePrompt(activity)
        } else {
            completionCallback?.run()
        }
    }
}
