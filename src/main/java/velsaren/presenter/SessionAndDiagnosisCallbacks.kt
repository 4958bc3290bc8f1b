/*
 * Wraps a prepared request that posts plan activation diagnosis results and handles its callbacks,
 * renewing the device session once when authorization expires. onAuthExpired calls
 * getSessionIdForDevice, and its success stores the returned sessionID and partnerName in
 * AlrelioPref. The same request is then sent again with this object as its callback. Results go to
 * the QuadaRexPresenter under requestTag, so the listener sees one endpoint whichever of the two
 * calls produced them. retryCount is the only state carried from call to call.
 */
package velsaren.presenter

import android.content.Context
import android.text.TextUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import alrelio.base.sdk.common.getAppSignature
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexPresenter
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

class SessionAndDiagnosisCallbacks(
    private val context: Context,
    val request: Observable<*>?,
    private val pref: AlrelioPref?,
    private val listener: QuadaRexPresenter?
) : ApiCallbacks {
    /**
     * Counts session renewals. After the first renewal, any further auth expiry on this instance,
     * including one from the replayed request, goes to onError instead of renewing again.
     */
    private var retryCount = 0
    private val requestTag = "postPlanActivationDiagnosisResults"
    /**
     * Never assigned, so every call that passes it sends null params.
     */
    private val extraParams: HashMap<String, Any?>? = null

    private val remoteDataSource = Alrelio.instance?.component?.remoteDataSource
    val schedulerProvider = Alrelio.instance?.component?.schedulerProvider

    override fun deleteSubscriberOnComplete(endpoint: String, disposable: Disposable) { }
    override fun onAuthExpired() {
        // Renew the session once, then give up
        if (retryCount < 1) {
            retryCount++
            val uniqueID = ReadDeviceUtils.getAndroidID(context)
            val requestData = HashMap<String, Any?>()
            pref?.restClientAppName?.let {
                requestData["deviceSignature"] = getAppSignature(it)
            }

            // The device registration fields are added only when no deviceToken is stored. With a
            // stored token, the body holds only the signature, and not even that when
            // restClientAppName is null.
            if (TextUtils.isEmpty(pref?.getString("deviceToken", ""))) {
                val body = HashMap<String, Any>()
                val deviceType = "android"
                body["softwareVersionNumber"] = "2.3.6"
                body["deviceSerialNumber"] = uniqueID
                body["deviceUniqueId"] = uniqueID
                body["deviceType"] = deviceType
                requestData.putAll(body)
            }

            NetworkUtils.makeNetworkCall("getSessionIdForDevice", remoteDataSource?.getSessionIdForDevice(requestData), schedulerProvider, this, null)
        } else {
            // Reported under getSessionIdForDevice, but onError forwards every error to the
            // listener under requestTag.
            onError("getSessionIdForDevice", null, extraParams)
        }
    }

    override fun onError(endpoint: String?, error: Throwable?, params: HashMap<String, Any?>?) {
        listener?.onError(requestTag, error, params)
    }

    override fun onFailure(endpoint: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        // A failed renewal reaches the listener without its response. Endpoints other than these
        // two are ignored.
        when (endpoint) {
            "getSessionIdForDevice" -> listener?.onFailure(requestTag, null, params)
            requestTag -> listener?.onFailure(requestTag, response, params)
        }
    }

    /**
     * An expired session is reported as an error, with no renewal attempt.
     */
    override fun onSessionExpired() {
        onError(requestTag, null, extraParams)
    }

    override fun onSuccess(endpoint: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        when (endpoint) {
            "getSessionIdForDevice" -> with (response?.data) {
                // Data that is not a Session, including null, is reported as an error.
                when (this) {
                    is Session ->  {
                        pref?.putString("sessionID", this.sessionID ?: "")
                        pref?.putString("partnerName", this.partnerName ?: "")

                        if (schedulerProvider == null || remoteDataSource == null) {
                            onError(requestTag, null, extraParams)
                        } else {
                            // Inside with, this is the response data, so the callback has to be
                            // named this@SessionAndDiagnosisCallbacks. The replay runs under
                            // requestTag, so its success lands in the branch below.
                            NetworkUtils.makeNetworkCall(requestTag, request, schedulerProvider, this@SessionAndDiagnosisCallbacks, extraParams)
                        }
                    }
                    else -> onError(endpoint, null, params)
                }
            }

            requestTag -> listener?.onSuccess(endpoint, response, params)
        }
    }
}
