/*
 * Receives the classifyImage result and routes it to QuadaRexPresenter. A socket timeout logs an
 * API failure and aborts the flow. When the view's config enables manual override, any other error
 * and every response become a synthetic successful classification. Otherwise a response is treated
 * as a failure when it succeeded without a model response, as auth expiry for either of two status
 * codes, or passed on as classified. Other errors go to the presenter's onError.
 */
package velsaren.presentation

import app.analytics.AnalyticsEvent
import io.reactivex.rxjava3.observers.DisposableObserver
import java.net.SocketTimeoutException
import logging.Logger
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.Data
import alrelio.consumer.mirrortestsdk.velsaren.models.OriginalModelResponse
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexPresenter

class ClassifyImageObserver(
    private val callback: QuadaRexPresenter,
    private val tag: String
) : DisposableObserver<Any>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        // Checked before manual override, so a timeout aborts even when override is on.
        if (e is SocketTimeoutException) {
            callback.view?.logEvent(
                AnalyticsEvent.EVENT_TDD_API_FAILURE,
                hashMapOf("endpoint" to "classifyImage")
            )
            Logger.d("Error while perform classify image : ${e.message}")
            // Returns right away, so the presenter's onError is not called for a timeout.
            callback.abortTdd (2, "api_timeout")
            return
        }

        // With manual override enabled, a failed call is reported as a successful classification
        if (callback.view?.getQuadaRexConfig()?.manualOverride == true) {
            callback.view?.logEvent(
                AnalyticsEvent.EVENT_TDD_API_FAILURE,
                hashMapOf("endpoint" to "classifyImage")
            )
            callback.onImageClassified(
                tag,
                ClassifyResponse(
                    true, null, OriginalModelResponse(Data(ClassifyImage(true, null, "")))
                )
            )
        } else {
            // Reached only for non-timeout errors when override is off or the config is absent.
            callback.onError("classifyImage", e, null)
        }

    }

    override fun onNext(t: Any) {
        // A null value is allowed, while a value of another type throws ClassCastException here.
        val resp = t as ClassifyResponse?
        Logger.debug("I'M INSIDE ON NEXT : classifyImage")
        Logger.debug("I'M INSIDE ON NEXT RESP : $resp")
        Logger.debug("Manual override", callback.view?.getQuadaRexConfig()?.manualOverride)
        if (callback.view?.getQuadaRexConfig()?.manualOverride == true) {
            callback.onImageClassified(
                tag,
                ClassifyResponse(
                    true, null, OriginalModelResponse(Data(ClassifyImage(true, null, "")))
                )
            )
        } else if ((resp?.success == true && resp._originalModelResponse == null)) {
            // A success flag without a model response counts as a failure, not as a
            // classification.
            callback.onFailure("classifyImage", null, null)
        } else if (resp?.success != true && (resp?.statusCode.equals(
                "SFY.AU.4000",
                ignoreCase = true
            ) || resp?.statusCode.equals("SFY.DS.4000", ignoreCase = true))
        ) {
            // Status codes are compared ignoring case, and only when the response is not marked
            // successful.
            callback.onAuthExpired()
        } else {
            // Also reached for a null response, because both status comparisons are false on null,
            // so onImageClassified receives null.
            callback.onImageClassified(tag, resp)
        }
    }

}
