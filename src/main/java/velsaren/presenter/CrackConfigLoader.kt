/*
 * Fetches the QuadaRex config for a device form factor and hands it, or null, to a single stored
 * callback. fetchConfig either asks the backend for the form factor of parameters.productId or
 * calls requestTddConfig directly with the form factor already held in the parameters. When the
 * product lookup succeeds, its form factor is fed into requestTddConfig. Both requests report back
 * through the ApiCallbacks methods, which tell them apart by endpoint name. On each failure path
 * an EVENT_TDD_API_FAILURE analytics event carrying the endpoint is sent, and then null is
 * delivered.
 */
package velsaren.presenter

import app.analytics.AnalyticsEvent
import io.reactivex.rxjava3.disposables.Disposable
import logging.Logger
import alrelio.base.sdk.util.NetworkUtils
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactorCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDConfigParam
import alrelio.consumer.mirrortestsdk.velsaren.models.getFormFactor
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

class CrackConfigLoader(
    private val parameters: VelsaRenParameters?,
    private val eventListener: ((AnalyticsEvent, HashMap<String, Any?>) -> Unit)?
) : ApiCallbacks {

    /**
     * Set by fetchConfig and read on every result path. A later fetchConfig call replaces it, so
     * results from an earlier request still in flight go to the newer callback.
     */
    private  var onConfigReceived: ((QuadaRexConfig?) -> Unit)? = null

    fun fetchConfig(callback: (QuadaRexConfig?) -> Unit) {
        onConfigReceived = callback
        val remoteDataSource = Alrelio.instance?.component?.remoteDataSource
        val schedulerProvider = Alrelio.instance?.component?.schedulerProvider

        // A missing Alrelio component gets the same handling as a failed request: an analytics
        // event, then null.
        if (schedulerProvider == null || remoteDataSource == null) {
            onError("getDeviceInfoByProductID", null, null)
            return
        }

        // With a known product the form factor comes from the backend
        if ((parameters?.productId?.length ?: 0) > 0) {
            val body = HashMap<String, Any?>()
            body["ProductID"] = parameters?.productId

            NetworkUtils.makeNetworkCall(
                "getDeviceInfoByProductID",
                remoteDataSource.getDeviceInfoByProductId(body),
                schedulerProvider,
                this,
                null
            )
        } else {
            // Reached when productId is null or empty. If tddConfigParam has no form factor, the
            // config is requested for DeviceFormFactor.REGULAR.
            requestTddConfig(parameters?.tddConfigParam?.deviceFormFactor ?: DeviceFormFactor.REGULAR)
        }
    }


    /**
     * Builds the fetchTDDConfig body from factor and the parameters, then sends it. When
     * parameters exists, factor is written into its tddConfigParam, which is created with
     * TDDConfigParam() if missing, so the parameters keep the form factor the config was asked
     * for. When parameters is null, the new TDDConfigParam is dropped and the body holds only
     * filter.
     */
    fun requestTddConfig(factor: DeviceFormFactor) {
        val tddConfigParam = parameters?.tddConfigParam ?: TDDConfigParam()
        parameters?.let {
            tddConfigParam.deviceFormFactor = factor
            it.tddConfigParam = tddConfigParam
        }
        val remoteDataSource = Alrelio.instance?.component?.remoteDataSource
        val schedulerProvider = Alrelio.instance?.component?.schedulerProvider

        if (schedulerProvider == null || remoteDataSource == null) {
            onError("fetchTDDConfig", null, null)
            return
        }

        val body = HashMap<String, Any?>()
        body["filter"] = factor.type
        // A productId that is empty but non-null is still sent as ProductID.
        parameters?.productId?.let {
            body["ProductID"]= it
        }

        // These reads come after the write above, so a tddConfigParam created there is the one
        // read here. Each optional field is added only when it is non-null.
        parameters?.tddConfigParam?.shouldScanUniqueID?.let{
            body["shouldScanUniqueID"]=it
        }
        parameters?.tddConfigParam?.flow?.let{
            body["flow"]=it.flowName
        }

        parameters?.tddCaptureMode?.let{
            body["proofType"]=it
        }

        NetworkUtils.makeNetworkCall(
            "fetchTDDConfig",
            remoteDataSource.getConfig(body),
            schedulerProvider,
            this,
            null
        )
    }

    override fun deleteSubscriberOnComplete(endpoint: String, disposable: Disposable) {
    }

    /**
     * There is no retry here. Expired auth or an expired session counts as a fetchTDDConfig error,
     * even while the product lookup is the request in flight.
     */
    override fun onAuthExpired() {
        onError("fetchTDDConfig", null, null)
    }

    /**
     * onError and onFailure react the same way. The error, response and params themselves are not
     * passed on, only the endpoint name.
     */
    override fun onError(endpoint: String?, error: Throwable?, params: HashMap<String, Any>?) {
        eventListener?.invoke(
            AnalyticsEvent.EVENT_TDD_API_FAILURE,
            hashMapOf("endpoint" to endpoint)
        )
        onConfigReceived?.invoke(null)
    }

    override fun onFailure(endpoint: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        eventListener?.invoke(
            AnalyticsEvent.EVENT_TDD_API_FAILURE,
            hashMapOf("endpoint" to endpoint)
        )
        onConfigReceived?.invoke(null)
    }

    override fun onSessionExpired() {
        onError("fetchTDDConfig", null, null)
    }

    /**
     * Endpoints other than the two requested by this class are ignored.
     */
    override fun onSuccess(endpoint: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when(endpoint) {
            "getDeviceInfoByProductID" -> with (response?.data) {
                (this as? DeviceFormFactorCharacteristics).also {
                    // The lookup data is cast to DeviceFormFactorCharacteristics (null for any
                    // other type) and given to getFormFactor. A null form factor counts as a
                    // failed lookup. Otherwise the TDD config is requested for that factor, so the
                    // callback fires only after this second request.
                    getFormFactor(it)?.also {
                        requestTddConfig(it)
                    } ?: onFailure(endpoint, response, params)
                }
            }
            "fetchTDDConfig" -> with(response?.data) {
                (this as? QuadaRexConfig)?.let {
                    Logger.log("Manual override ${it.manualOverride}")
                    onConfigReceived?.invoke(it)
                } ?: onFailure(endpoint, response, params)
            }
        }
    }
}
