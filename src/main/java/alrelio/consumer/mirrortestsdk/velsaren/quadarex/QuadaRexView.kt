/*
 * Declares what a QuadaRex screen exposes to the code driving it. Accessors return the flow's
 * parameters, config, reference id and captured bitmaps, any of which may be null. Display
 * callbacks cover classified images, journey images, documents, the final assessment, the
 * diagnosis result, empty results, messages and session failure. Analytics and finishing methods
 * report steps and events and end the flow with a result code.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.graphics.Bitmap
import app.analytics.AnalyticsEvent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

interface QuadaRexView : BaseView {
    fun getVelsaRenParameters(): VelsaRenParameters?

    fun showNoResult()

    fun showMessage(
        message: String?
    )

    fun resetState()

    fun hideProgressView()

    fun getReferenceId(): String?

    fun getImageBitmaps(): HashMap<String, Bitmap>?

    fun trackEvent(
        step: Int,
        event: AnalyticsEvent,
        data: HashMap<String, Any>? = null,
        manualAllowed: Boolean
    )

    /**
     * Unlike trackEvent, this takes no step number, and both the map and its values may be null.
     */
    fun logEvent(
        event: AnalyticsEvent,
        hashMap: HashMap<String, Any?>?
    )

    fun getQuadaRexConfig(): QuadaRexConfig?

    fun showClassifyImages(classifyImage: HashMap<String, ClassifyImage>)

    fun showJourneyImage(
        imageAnalysisJourneyDetails: ImageAnalysisJourneyDetails?,
        imageBitmap: Bitmap?
    )

    /**
     * The availability flag is passed separately from the response, which itself may be null.
     */
    fun showFinalAssessment(isConditionAvailable: Boolean, finalAssessmentResponse: FinalAssessmentResponse?)

    fun showDocuments(documentDetailsMap: HashMap<String, DocumentDetails>)

    fun onDiagnosisResult(diagnosisResultData: DiagnosisResultData?)

    /** Ends the flow with the result code, logging the event with its data. */
    fun finishWithResult(resultCode: Int, event: AnalyticsEvent, data: HashMap<String, Any?>)

    fun handleSessionFailure()

    /**
     * Reports progress at a numbered step, and the step's data may be null.
     */
    fun trackStep(
        step: Int,
        data: HashMap<String, Any?>?
    )
}
