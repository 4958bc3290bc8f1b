/*
 * Builds request maps for advance payment collection, payment-mode lookup and service request
 * updates, and sends each through ApiRequest under a string tag. The callbacks then turn those
 * tags into PaymentView calls. Each request first shows progress and each callback hides it, so
 * the tag chosen at call time decides which view method runs. Payment-mode responses reach the
 * view as a CollectPayment, and a chosen mode's params are mapped separately into
 * DeviceDetailField entries for the input form.
 */
package payment

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.createIdentityArray
import app.util.FallbackValue
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.Locale
import payment.collect.CollectPayment
import payment.collect.PaymentMode
import payment.collect.ViewParam

class PaymentPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : PaymentBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Same object as baseView, held as a PaymentView; the cast in init throws if baseView does not
     * implement PaymentView.
     */
    private var view: PaymentView? = null

    init {
        view = baseView as PaymentView
    }

    /**
     * Maps one mode parameter to a field that is always editable. A null param yields null name
     * and text, not mandatory, and a null validLength. When keyDataLength is present, it is
     * converted to Int for createIdentityArray.
     */
    private fun toDeviceDetailField(vp: ViewParam?): DeviceDetailField {
        val deviceDetailField = DeviceDetailField()
        deviceDetailField.field = vp?.keyName
        deviceDetailField.displayText = vp?.displayName
        deviceDetailField.isMandatory = vp?.isMandatory ?: false
        deviceDetailField.validLength =
            vp?.keyDataLength?.let { createIdentityArray(it.toInt()) }
        deviceDetailField.isEditable = true
        deviceDetailField.validationErrorMsg =
            context.getString(R.string.error_data_invalid)
        applyFieldType(vp?.patternCheck, deviceDetailField)
        return deviceDetailField
    }

    private fun applyFieldType(fieldType: String?, df: DeviceDetailField) {
        // Lowercasing with Locale.ENGLISH lets any casing of the pattern name match, whatever the
        // device locale. A null or unknown name falls to plain Text with no filter or regex.
        when (fieldType?.lowercase(Locale.ENGLISH)) {
            "alphanumeric" -> {
                df.type = "Text"
                df.inputFilter = AppUtils.alphanumFilter()
                // The lookaheads require at least one digit and one letter, and the whole value
                // must be ASCII letters and digits, so "abc1" passes while "1234" and "abcd" fail.
                df.regex = "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+$))"
            }
            "number" -> {
                df.type = "Number"
                df.regex = "[0-9]+"
            }
            "name" -> {
                df.type = "Text"
                df.inputFilter = AppUtils.createModule()
            }
            "datetime" -> {
                df.type = "Date"
            }
            else -> df.type = "Text"
        }
    }

    private fun deliverCollectPayment(response: CollectPayment) {
        view?.showCollectPayment(response)
    }

    fun collectAdvancePayment(
        request: ConsumerServiceRequest?,
        collectPayment: CollectPayment?,
        res: HashMap<String, Any>?
    ) {
        view?.showProgress()
        // Missing request or payment values fall back to false or 0 through FallbackValue before
        // the casts. The chosen mode map is sent as a one-element list, even when res is null.
        val data: HashMap<String, Any> = hashMapOf(
            "isAdvanceAdded" to (FallbackValue.of(collectPayment?.isAdvanceAdded, false).value as Boolean),
            "isPaymentReceiveStage" to (FallbackValue.of(collectPayment?.isPaymentReceiveStage, false).value as Boolean),
            "PartnerServiceLocationID" to (FallbackValue.of(request?.partnerServiceLocationID, 0).value as Int),
            "ConsumerServiceRequestID" to (FallbackValue.of(request?.consumerServiceRequestID, 0).value as Int),
            "PartnerID" to (FallbackValue.of(request?.partnerID, 0).value as Int),
            "paymentMode" to listOf(res)
        )
        // The tag collectAdvancePayment makes onSuccess report payment success.
        compositeDisposable.add(ApiRequest.call("collectAdvancePayment", repository.collectAdvancePayment(data), schedulerProvider, this))
    }

    fun fetchAdvancePaymentModes(request: ConsumerServiceRequest?, isPayment:Boolean) {
        view?.showProgress()
        val data: HashMap<String, Any> = hashMapOf(
            "PartnerServiceLocationID" to (FallbackValue.of(request?.partnerServiceLocationID, 0).value as Int),
            "ConsumerServiceRequestID" to (FallbackValue.of(request?.consumerServiceRequestID, 0).value as Int),
            "PartnerID" to (FallbackValue.of(request?.partnerID, 0).value as Int),
            "isPaymentReceiveStage" to isPayment
        )
        // Tagged getAdvancePaymentModes, so success hands the data to showCollectPayment and any
        // failure calls onPaymentModesFailed instead of handleFailure.
        compositeDisposable.add(ApiRequest.call("getAdvancePaymentModes", repository.getAdvancePaymentModes(data), schedulerProvider, this))
    }

    fun handleDeviceDetailFields(mode: PaymentMode?) {
        val deviceDetailFields: ArrayList<DeviceDetailField> = ArrayList()
        // The view is called even when there is no mode or no params, and it then gets an empty
        // list; otherwise the fields keep the params' order.
        if (!mode?.params.isNullOrEmpty()) {
            mode?.params?.forEach {
                deviceDetailFields.add(toDeviceDetailField(it))
            }
        }
        view?.showDeviceDetailFields(deviceDetailFields)
    }

    fun updateServiceRequest(
        partnerId: Int?,
        serviceRequestId: Int?,
        remarks: String?,
        status: String?,
        paymentMode: String?
    ) {
        view?.showProgress()
        val data: HashMap<String, Any> = HashMap()
        // All four values must be non-null here, because each is cast to a non-null type; the
        // payment mode is sent under two keys.
        data["ConsumerServiceRequestID"] = serviceRequestId as Int
        data["Remarks"] = remarks as String
        data["Status"] = status as String
        data["ModeOfPayment"] = paymentMode as String
        data["PaymentMode"] = paymentMode

        // 1 and 2 update the service request itself, 11 and 12 its claim; any other id only hides the progress
        when (partnerId) {
            1,
            2 -> {
                compositeDisposable.add(ApiRequest.callWithCallbackHook("updateConsumerServiceRequest", repository.updateConsumerServiceRequest(data), schedulerProvider, this, compositeDisposable))
            }
            11,
            12 -> {
                compositeDisposable.add(ApiRequest.callWithCallbackHook("updateClaimConsumerServiceRequest", repository.updateClaimConsumerServiceRequest(data), schedulerProvider, this, compositeDisposable))
            }
            else -> view?.hideProgress()
        }
    }

    override fun onError(callTag: String, ex: Throwable?, callbackData: HashMap<String, Any>?) {
        // Base handling runs before progress is hidden. No response exists here, so tags other
        // than the mode lookup reach handleFailure with null.
        super.onError(callTag, ex, callbackData)
        view?.hideProgress()
        if (callTag == "getAdvancePaymentModes") {
            view?.onPaymentModesFailed()
        } else {
            handleFailure(null)
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, error: HashMap<String, Any>?) {
        // Unlike onError, this does not call the base implementation, and the server response
        // itself is passed to handleFailure.
        view?.hideProgress()
        if (callTag == "getAdvancePaymentModes") {
            view?.onPaymentModesFailed()
        } else {
            handleFailure(response)
        }
    }

    override fun onSuccess(
        callTag: String,
        genericData: AlrelioResponse<*>?,
        callbackData: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // A successful claim update reports success the same way as a service request update.
        when (callTag) {
            "updateConsumerServiceRequest",
            "updateClaimConsumerServiceRequest",
            "collectAdvancePayment" -> {
                view?.onPaymentSuccess()
            }
            "getAdvancePaymentModes" -> {
                // Only the mode lookup casts its data to CollectPayment; any tag not listed here
                // just hides progress.
                deliverCollectPayment(genericData?.data as CollectPayment)
            }
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        callbackData: HashMap<String, Any>?
    ) {
        // A success without data goes down the failure path, so a mode lookup that returns no data
        // calls onPaymentModesFailed.
        onFailure(callTag, response, callbackData)
    }

}
