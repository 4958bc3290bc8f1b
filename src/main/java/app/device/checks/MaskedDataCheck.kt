/*
 * Asks the server whether a device's details are masked, using the product and consumer
 * identifiers from the ConsumerServiceRequest in the data map, with both GSX flags set. If the
 * response is flagged as masked, a warning sheet offers to open the inward inspection screen for
 * that same service request. Otherwise it reports the product ID and configuration text to the
 * registered MaskedDataListener. Errors and failures only hide progress and show a toast. In those
 * cases neither the listener nor the inspection screen is reached.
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
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import android.widget.Toast

class MaskedDataCheck(context: RequestContext?) : BaseUseCase(context){
    private var serviceRequest: ConsumerServiceRequest? = null
    private var quanoLio: QuanoLio? = null
    /**
     * This listener is called only for an unmasked response whose data is non-null. It has to be
     * set through setListener before the response arrives, because a null listener drops the
     * result.
     */
    private var listener: MaskedDataListener? = null

    /**
     * resultDetails is the same map that was passed to execute. The inspection screen therefore
     * opens with the ConsumerServiceRequest that started the check.
     */
    private fun handleMaskedDataResult(response:  AlrelioResponse<*>?, activity: BaseActivity, resultDetails: HashMap<String, Any>?) {
        hideProgress(activity)
        // In the masked case the listener is never called. The flow goes on only through the
        // lambda given to the sheet, which opens inward inspection.
        if(response?.isDataMask == true) {
            DialogUtils.showSimpleActionSheet(activity.bottomSheet,
                    activity,
                    "",
                    activity.getString(R.string.unmasking_device_details),
                    activity.getString(R.string.device_unlock_warning),
                    activity.getString(R.string.safe_inspection),
                    true,
                    null,
                    {
                        openInwardInspection(activity, resultDetails)
                    }
                    , null)
        } else {
            // When an unmasked response has null data, nothing happens at all, so the caller gets
            // no result.
            val map = response?.data
            if(map != null) {
                // ProductID is read as a Double and truncated, so 1234.0 becomes 1234. A missing
                // or non-Double value gives 0, and a missing configDescription gives an empty
                // string.
                listener?.onProductConfig(((map as HashMap<*, *>)["ProductID"] as? Double)?.toInt() ?: 0,
                        map["configDescription"]?.toString() ?: "")
            }
        }
    }

    private fun openInwardInspection(activity: BaseActivity, resultDetails: HashMap<String, Any>?) {
        // A null request in the map is passed through to the intent factory unchanged, together
        // with the "inward" type and the flag true.
        activity.startActivity(DeviceInspectionActivity.createUnDiagnosableIntent(activity,
                resultDetails?.get("ConsumerServiceRequest") as ConsumerServiceRequest?, "inward",
                true))
        activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
    }

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity?, responseListener: ResponseListener?) {
        if(activity == null || activity.isFinishing || data == null) {
            return
        }
        val serviceRequest = data["ConsumerServiceRequest"] as ConsumerServiceRequest?
        if (serviceRequest == null) {
            // A missing service request or product returns silently, without progress, toast or
            // listener call.
            return
        } else {
            this.serviceRequest = serviceRequest
            val product = serviceRequest.quanoLio
            if (product == null) {
                return
            } else {
                quanoLio = product
                // The body holds the brand, serial, consumer, QuanoLio and service request
                // identifiers, plus fetchDataFromGSX and verifySerialFromGsx, both set to true.
                val displayOrderId = HashMap<String, Any?>();
                displayOrderId.put("BrandID", quanoLio?.brandId);
                displayOrderId.put("imeiOrSerial", quanoLio?.productUniqueID);
                displayOrderId.put("ConsumerID", this.serviceRequest?.getConsumerId());
                displayOrderId.put("QuanoLioID", this.serviceRequest?.quanoLioID);
                displayOrderId.put("ConsumerServiceRequestID", serviceRequest.consumerServiceRequestID);
                displayOrderId.put("fetchDataFromGSX", true);
                displayOrderId.put("verifySerialFromGsx", true);
                showProgress(activity)
                requestContext.addDisposable(ApiRequest.requestWithCallbackHook(
                        "checkMaskedData",
                        activity.baseActivityComponent.remoteDataSource.checkMaskedData(displayOrderId),
                        activity.baseActivityComponent.schedulerProvider,
                        object : ApiRequest.ApiCallbackAdapter() {
                            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                                handleMaskedDataResult(response, activity, data)
                            }

                            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                                handleMaskedDataResult(response, activity, data)
                            }

                            // An error ends the check with a generic internet-error toast. The
                            // listener is not called, so nothing in this class retries.
                            override fun onError(callTag: String, throwable: Throwable?, map: HashMap<String, Any>?) {
                                super.onError(callTag, throwable, map)
                                hideProgress(activity)
                                activity.alrelioToast(activity.getString(R.string.internet_error), Toast.LENGTH_SHORT, true)
                            }

                            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                                super.onFailure(callTag, response, map)
                                hideProgress(activity)
                                // The server's msg is shown when it is present. A null or empty
                                // msg falls back to the internet-error string.
                                activity.alrelioToast(if(response?.msg.isNullOrEmpty()) activity.getString(R.string.internet_error) else response?.msg, Toast.LENGTH_SHORT, true)
                            }
                        },
                        requestContext))
            }
        }
    }

    /**
     * Implemented by the screen that owns the check. It receives one call for each unmasked
     * response that carries data.
     */
    interface MaskedDataListener {
        fun onProductConfig(productId: Int, productConfig: String)
    }

    /**
     * Passing null stops delivery of any results that arrive later.
     */
    fun setListener(listener: MaskedDataListener?) {
        this.listener = listener
    }
}
