/*
 * Runs an image-capture diagnosis session on top of BaseQuadaRexPresenter. Each captured image
 * file is uploaded with uploadFile. Each successful upload, reported to onSuccess under
 * "docServiceUploadFile", is stored by document type and then either shown as a document, turned
 * into a placeholder classification, or sent to classifyImage, whose results reach the view
 * through onImageClassified. The per-type maps, the two countdown counters and the tddAborted
 * latch are shared by these steps, so an abort stops later uploads and result display. completeTdd
 * posts or resets the final diagnosis; the companion functions then release completionInProgress
 * so it can run again.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import analytics.ServifyCallback
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import velsaren.presenter.DocumentUploader
import velsaren.presenter.SessionAndDiagnosisCallbacks
import velsaren.presentation.BaseQuadaRexPresenter
import velsaren.presentation.ClassifyImageObserver
import velsaren.presentation.withEntityDefaults
import app.velsaren.repo.VelsaRenRepository
import resources.R
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import app.util.DateUtils as DateTimeUtils
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.runDelayed
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.AnalyzerTrace
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.Data
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.OriginalModelResponse
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio

/**
 * Drives the QuadaRexView through the upload, classification and final-diagnosis steps; network
 * results for every tag come back through the onSuccess, onFailure and onError overrides.
 */
@BaseSdkActivityScope
class QuadaRexPresenter 
    (mAlrelioRepository: VelsaRenRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, alrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context):
    BaseQuadaRexPresenter (mAlrelioRepository,schedulerProvider,baseView,alrelioPref,context) {
        // @JvmField exposes this as a plain public field with no getter, for Java callers.
        @JvmField
        val alrelioRepository = mAlrelioRepository
        // The cast runs during construction, so a baseView that is not a QuadaRexView throws
        // ClassCastException before the presenter exists.
        val view = baseView as QuadaRexView
        // Filled lazily by loadSteps from the QuadaRex config the first time getStep finds it
        // empty.
        val steps= ArrayList<QuadaRexSteps>()
        // Keyed by document type; only non-null classification payloads are stored, and the whole
        // map goes to the view once classificationsRemaining drops below 1.
        var classifiedImages = HashMap<String, ClassifyImage>()
        // Every requested path is recorded, including null or empty ones and ones skipped after an
        // abort, so the capture-only resume in onSessionReady can find types whose upload never
        // finished.
        val typeToFilePath = HashMap<String, String?>()
        // Filled on each upload success; in onSessionReady, a captured type that has a path here
        // but no entry counts as not yet uploaded.
        var documentDetailsByType = HashMap<String, DocumentDetails>()
        // Sent as a list by logAnalytics and cleared by every outcome of that call.
        val analyzerTraces = HashMap<String, AnalyzerTrace>()
        // Both counters are decremented once per result and tested with < 1, not == 0. Starting at
        // 2, two results bring the count to 0 and show the results; starting at 0, the first
        // result gives -1 and shows them at once.
        var uploadsRemaining = 0
        var classificationsRemaining = 0
        // One-way latch: set only by abortTdd and never reset in this class. Once set, it blocks
        // further uploads, classification calls and result display.
        var tddAborted = false
        // Set when auth expires during a capture-only journey. While it is set, onError and
        // onFailure skip the abort. It is cleared after the re-upload pass in onSessionReady.
        var captureOnlyMode = false
        val fileUploader = DocumentUploader(context, this, mAlrelioRepository, schedulerProvider, subscriptions)
        // Guards completeTdd against running twice; each companion function sets it back to false
        // once an outcome has been handled.
        val completionInProgress = AtomicBoolean(false)
    

    
        // In capture-only recovery, clears pending subscriptions and re-uploads each captured type
        // that has a recorded path but no DocumentDetails. Example: if A and B were captured and
        // only A finished before expiry, only B is uploaded again.
        override fun onSessionReady(session: Session) {
        super.onSessionReady(session)
        view.hideProgress()
        if (!captureOnlyMode) {
            view.showMessage(session.sessionID)
        } else {
            // Clearing first drops calls from the expired session before the new uploads are
            // added.
            subscriptions.clear()
            // A type is retried only when the view still reports its bitmap, and nothing is
            // retried if the view gives no reference ID.
            view.getImageBitmaps()?.keys?.forEach {
                if (typeToFilePath.containsKey(it) && documentDetailsByType[it] == null) {
                    view.getReferenceId()?.let { referenceId ->
                        val file = typeToFilePath[it]
                        uploadFile(referenceId, file, it)
                    }
                }
            }
            // Reset only after the loop, so errors from the new uploads abort the session again as
            // usual.
            captureOnlyMode = false
        }
    }

        override fun onSessionFailure() {
        super.onSessionFailure()
        view.handleSessionFailure()
    }

        // Synchronized so that overlapping expiry callbacks cannot both switch modes; once
        // captureOnlyMode is true, later expiries do nothing until onSessionReady clears it.
        override fun onAuthExpired() {
        synchronized(this) {
            if (!captureOnlyMode) {
                // A capture-only journey resumes the session and keeps its images; any other
                // journey aborts at step 1 with reason "auth_expired".
                if (view?.getVelsaRenParameters()?.onlyCaptureImages == true) {
                    captureOnlyMode = true
                    resumeSession()
                } else {
                    abortTdd(1, "auth_expired")
                }
            }
        }
    }

        // Logs the failing endpoint first. Three tags get their own handling and return early; any
        // other error aborts at step 1, with "api_failure" for upload or classify tags and a null
        // reason otherwise.
        override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any?>?) {
        view.logEvent(AnalyticsEvent.EVENT_TDD_API_FAILURE, hashMapOf("endpoint" to callTag))
        when (callTag) {
            "fetchImageAnalysisJourneyDetails" -> {
                // The journey image is still shown from the bitmap carried in the request map,
                // with null details.
                view.showJourneyImage(null, map?.get("Image") as Bitmap?)
                return
            }
            "fetchFinalAssessment" -> {
                super.onError(callTag, e, map)
                view.hideProgress()
                view.showFinalAssessment(false, null)
                return
            }
            "postPlanActivationDiagnosisResults" -> {
                super.onError(callTag, e, map)
                // Waits 1000 ms, then finishes with code 405 through the companion, which also
                // releases completionInProgress.
                runDelayed(1000L) {
                    abortDiagnosisOnError(this)
                }
                return
            }
            else -> {}
        }
        // In capture-only mode the error is fully swallowed, not even passed to super, because
        // onSessionReady will retry the upload.
        if (!captureOnlyMode) {
            super.onError(callTag, e, map)
            val abortReason = when (callTag) {
                "docServiceUploadFile",
                "classifyImage" -> "api_failure"
                else -> null
            }
            abortTdd(1, abortReason)
        }
    }

        // Handles calls that returned an unsuccessful response. It mirrors onError, but uses the
        // server message for toasts, falling back to a generic string.
        override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any?>?
    ) {
        view.logEvent(AnalyticsEvent.EVENT_TDD_API_FAILURE, hashMapOf("endpoint" to callTag))
        when (callTag) {
            "fetchImageAnalysisJourneyDetails" -> {
                // Even on failure, the response data is passed on if it is journey details;
                // otherwise the view gets null.
                view.showJourneyImage(
                    response?.data as? ImageAnalysisJourneyDetails,
                    map?.get("Image") as Bitmap?
                )
                return
            }
            "fetchFinalAssessment" -> {
                view.hideProgress()
                view.showFinalAssessment(false, null)
                return
            }
            "postPlanActivationDiagnosisResults" -> {
                // The toast is shown right away; the abort follows 1000 ms later.
                view.showToastMessage(response?.msg ?: context.getString(R.string.ss_something_went_wrong), true)
                runDelayed(1000L) {
                    abortDiagnosisOnFailure(
                        this
                    )
                }
                return
            }
            else -> {}
        }
        if (!captureOnlyMode) {
            val abortReason = when (callTag) {
                "docServiceUploadFile", "classifyImage" -> "api_failure"
                else -> null
            }
            abortTdd(1, abortReason)
            // The toast comes after abortTdd, so the abort is tracked first.
            view.showToastMessage(response?.msg ?: context.getString(R.string.ss_something_went_wrong), true)
        }
    }

        // A null response is routed to onFailure. Each successful tag then moves the flow to its
        // next step.
        override fun onSuccess(
        callTag: String?,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any?>?
    ) {
        if (response == null) {
            onFailure(callTag, response, map)
            return
        }
        when (callTag) {
            "postPlanActivationDiagnosisResults" -> {
                // After 1000 ms, the companion applies the diagnosis result and releases
                // completionInProgress.
                runDelayed(1000L) {
                    handlePlanActivationResponse(this, response)
                }
            }
            "fetchFinalAssessment" -> {
                view.hideProgress()
                view.showFinalAssessment(true, response.data as? FinalAssessmentResponse)
            }
            "docServiceUploadFile" -> {
                // A body that is not DocumentDetails is treated as a failure, which aborts unless
                // the presenter is in capture-only mode.
                val docDetails = (response.data as? DocumentDetails) ?: run {
                    onFailure(callTag, response, map)
                    return
                }
                // Decremented before the type lookup, so an upload with no "Type" still counts
                // toward completion.
                uploadsRemaining--
                docDetails.localFilePath = map?.get("filePath") as? String
                (map?.get("Type") as? String)?.let {
                    documentDetailsByType[it] = docDetails
                }
                // A capture-only journey skips classification: once no uploads remain and nothing
                // has aborted, the uploaded documents are shown.
                if (view?.getVelsaRenParameters()?.onlyCaptureImages == true) {
                    if (uploadsRemaining < 1 && !tddAborted) {
                        view.hideProgress()
                        view.showNoResult()
                        view.showDocuments(documentDetailsByType)
                    }
                } else {
                    // In this flow, classification is skipped by feeding onImageClassified a
                    // synthetic accepted result with an empty annotated URL. The classification
                    // counter still advances, and a missing type becomes the "" key.
                    if (view.getVelsaRenParameters()?.addDeviceDiagnosisFlow
                        == AddDeviceDiagnosisFlow.SERVICE_ONLY_CAPTURE_IMAGE) {
                        onImageClassified(
                            map?.get("Type") as? String ?: "",
                            ClassifyResponse(true, _originalModelResponse = OriginalModelResponse(data = Data(ClassifyImage(true, annotatedImageUrl = "")))))
                        return
                    }
                    val docServiceType = map?.get("Type") as? String ?: ""
                    // Both values come from the request map built in uploadFile.
                    val referenceId = map?.get("reference-ID") as? String ?: ""

                    // Inject TDD Parameters
                    val params = HashMap<String, Any?>()
                    params["ProductUniqueID"] = this.alrelioPref?.getProductUniqueID("") ?: ""
                    params["type"] = docServiceType
                    params["reference-ID"] = referenceId

                    // Inject TDD Metadata
                    val metaData = HashMap<String, Any?>()
                    metaData["source"] = this.alrelioPref?.restClientAppName
                    metaData["DeviceModel"] = Build.MODEL
                    metaData["DeviceManufacturer"] = Build.MANUFACTURER
                    // DeviceType is added only when the configured form factor has a type.
                    view?.getVelsaRenParameters()?.let {
                        it.tddConfigParam?.deviceFormFactor?.type?.let {type ->
                            metaData["DeviceType"] = type
                        }
                    }

                    // The journey flag is read from the global Alrelio extras, not from the
                    // parameters.
                    if (Alrelio.instance?.extras?.getBoolean("reactivation") == true) {
                        metaData["journey"] = "reactivation"
                    }
                    params["metadata"] = metaData
                    params["image"] = docDetails
                    // Checked after the request is built but before the call, so an abort that
                    // happened during the upload prevents classification.
                    if (tddAborted) {
                        return
                    }
                    // The call runs on the io scheduler and delivers on the main thread. The
                    // subscription joins subscriptions, so onSessionReady's clear() disposes it.
                    val subscriber = alrelioRepository.classifyImage(params)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(ClassifyImageObserver(
                            this, docServiceType
                    ))
                    subscriber.let { subscriptions.add(it) }
                }
            }
            "classifyImage" -> {
            }
            "fetchImageAnalysisJourneyDetails" -> {
                view.showJourneyImage(
                    response.data as? ImageAnalysisJourneyDetails,
                    map?.get("Image") as Bitmap?
                )
                return
            }
        }
    }

        // If steps is empty, reloads it from config on every call. An index at or past the end
        // returns null, while a negative index throws IndexOutOfBoundsException.
        fun getStep(index: Int): QuadaRexSteps? {
        if (steps.isNullOrEmpty()) {
            loadSteps()
        }
        return if (index < steps.size) {
            steps[index]
        } else null
    }

        // Only the first call is tracked. Example: a classify failure followed by auth expiry
        // records only "api_failure".
        fun abortTdd(step: Int, abortReason: String?) {
        if (!tddAborted) {
            tddAborted = true
            view.trackStep(step, hashMapOf("tdd_abort_reason" to abortReason))
        }
    }

        // Results arrive under the "fetchFinalAssessment" tag; every outcome hides progress, and
        // only onSuccess shows the assessment as successful.
        fun fetchFinalAssessment(referenceId: String) {
        view.resetState()
        val params: HashMap<String, Any?> = hashMapOf(
            "reference-ID" to referenceId
        )
        params["source"] = this.alrelioPref?.restClientAppName

        val subscriber = NetworkUtils.makeNetworkCall("fetchFinalAssessment",
            alrelioRepository.getFinalAssessment(params),
            schedulerProvider, this, null)
        subscriber.let { subscriptions.add(it) }

    }

        // The path is recorded before validation so recovery can find the type. The request map
        // travels with the upload and comes back to onSuccess, which reads Type, filePath and
        // reference-ID from it.
        fun uploadFile(referenceId: String, filePath: String?, type: String) {
        typeToFilePath[type] = filePath
        if (filePath.isNullOrEmpty() || tddAborted) {
            Logger.debug("Invalid file or API failed prior. Stopping image upload")
            return
        }
        val pathDocServiceParam = view?.getVelsaRenParameters()?.docServiceParam.withEntityDefaults(
            referenceId, alrelioPref)
        fileUploader.upload(
            File(filePath),
            view?.getQuadaRexConfig()?.largeFileMinimumSizeInMBs
                ?: LARGE_FILE_MINIMUM_SIZE_IN_MB,
            alrelioPref?.getString("sessionID") ?: "",
            pathDocServiceParam,
            hashMapOf(
                "Type" to type,
                "filePath" to filePath,
                "reference-ID" to referenceId
            )
        )
    }

        // Stores only non-null payloads, but decrements the counter either way, so a response with
        // no payload still counts toward completion.
        fun onImageClassified(type: String, classifyResponse: ClassifyResponse?) {
        val classifyImage = classifyResponse?._originalModelResponse?.data?.data
        if (classifyImage != null) {
            classifiedImages[type] = classifyImage
        }
        classificationsRemaining--
        Logger.info("imageSaved${classifyImage?.imageAccepted} ${classifyImage?.annotatedImageUrl}")
        if (classificationsRemaining < 1 && !tddAborted) {
            view.hideProgress()
            view.showClassifyImages(classifiedImages)
        }
    }

        // Returns at once while a completion is pending. It logs the event and step 4, then builds
        // the diagnosis record. Plan activation posts it; every other flow reports a null result
        // after 1000 ms.
        fun completeTdd(analyticsRecordId: String?, imageCaptureSuccessful: Boolean) {
        if (completionInProgress.get()) return
        completionInProgress.set(true)
        view.logEvent(AnalyticsEvent.EVENT_TDD_COMPLETED,
            hashMapOf("image_capture_successful" to imageCaptureSuccessful))
        view.trackStep(4, null)

        val tddRecord = HashMap<String, Any?>()
        tddRecord["TDDReferenceID"] = analyticsRecordId ?: ""
        val tddMap = HashMap<String, Any?>()
        tddMap["TDDTest"] = tddRecord
        tddMap["TDDReferenceID"] = analyticsRecordId ?: ""
        tddMap["ProductUniqueID"] = alrelioPref?.getProductUniqueID("") ?: ""
        // The pattern gives milliseconds and a numeric zone offset, such as +0530.
        tddMap["CreatedDate"] = DateTimeUtils.formatCalendar(Calendar.getInstance(),
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
        tddMap["type"] = "Custom Diagnosis"
        tddMap["diagnosisSource"] = "User Initiated"
        tddMap["userPrompted"] = false
        if (view?.getVelsaRenParameters()?.addDeviceDiagnosisFlow==
            AddDeviceDiagnosisFlow.PLAN_ACTIVATION) {
            Alrelio.instance?.extras?.let {
                tddMap["reactivation"] = it.getBoolean("reactivation")
            }
            tddMap["SoldPlanID"] = view.getVelsaRenParameters()?.consumerSoldPlanID
            tddMap["TDDManualOverride"] = view.getQuadaRexConfig()?.manualOverride
            val apiCall = alrelioRepository.addDeviceDiagnosis(tddMap)
            val subscriber = SessionAndDiagnosisCallbacks(context, apiCall, alrelioPref, this)
            val observerSchedulerProvider = subscriber.schedulerProvider
            // When the callback has no scheduler or no request, no call is made; the failure goes
            // straight to the callback's own onError under the same tag.
            if (observerSchedulerProvider != null && subscriber.request != null) {
                NetworkUtils.makeNetworkCall("postPlanActivationDiagnosisResults", apiCall, observerSchedulerProvider,
                    subscriber, null
                )
            } else {
                subscriber.onError("postPlanActivationDiagnosisResults", null, null)
            }
        } else {
            runDelayed(1000L) {
                resetDiagnosisResult(this)
            }
        }

    }

        // Returns at once when there are no traces. Otherwise it posts them and calls
        // completedListener right after dispatching the request, not after the response.
        @SuppressLint("CheckResult")
        fun logAnalytics(
        readDeviceUtils: ReadDeviceUtils?,
        sessionId: String?,
        completedListener: (() -> Unit)?
    ) {
        Logger.info("Logging realtime analytics data")
        if (analyzerTraces.size == 0) {
            completedListener?.invoke()
            return
        }
        // REGULAR is used when no form factor is configured.
        val formFactor =
            view?.getVelsaRenParameters()?.tddConfigParam?.deviceFormFactor
                ?: DeviceFormFactor.REGULAR
        val analyticsMap = HashMap<String, Any?>()
        analyticsMap["formFactor"] = formFactor.type
        analyticsMap["doctorDeviceBrand"] = readDeviceUtils?.deviceBrand
        analyticsMap["doctorDeviceModel"] = readDeviceUtils?.deviceModel
        analyticsMap["appName"] = this.alrelioPref?.restClientAppName ?: ""
        analyticsMap["productUniqueId"] = this.alrelioPref?.getProductUniqueID("") ?: ""
        analyticsMap["sessionId"] = sessionId ?: ""
        analyticsMap["values"] = analyzerTraces.values.toList()
        // productId is added only when it parses as an Int; for example "12a" is left out.
        view?.getVelsaRenParameters()?.productId?.toIntOrNull()?.let {
            analyticsMap["productId"] = it
        }
        val params = HashMap<String, Any?>()
        params["Type"] = "TDDPhoneDetectionAccuracy"
        params["Data"] = analyticsMap
        // Captured before the call, so the callbacks report the parameters as they were at
        // dispatch time.
        val velsaRenParameters = view?.getVelsaRenParameters()
        val pref = alrelioPref
        NetworkUtils.makeNetworkCall("logAnalyticsTrace",
            repository.storeDataAnalytics(params), schedulerProvider, object : ServifyCallback {
                // Every outcome clears the traces. Only a response whose isSuccess is true logs
                // the success event; auth, session and error outcomes log failure.
                override fun onAuthExpired() {
                    analyzerTraces.clear()
                    logConfidenceResult(false, velsaRenParameters, pref)
                }

                override fun onSessionExpired() {
                    analyzerTraces.clear()
                    logConfidenceResult(false, velsaRenParameters, pref)
                }

                override fun onError(tag: String?, error: Throwable?, data: HashMap<String, Any?>?) {
                    analyzerTraces.clear()
                    logConfidenceResult(false, velsaRenParameters, pref)
                }

                override fun onSuccess(tag: String?, data: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                    analyzerTraces.clear()

                    logConfidenceResult(data?.isSuccess ?: false, velsaRenParameters, pref)
                }

                override fun onFailure(tag: String?,data: AlrelioResponse<*>?, requestData: HashMap<String, Any?>?) {
                    analyzerTraces.clear()

                    logConfidenceResult(data?.isSuccess ?: false, velsaRenParameters, pref)
                }
            }, null)
        completedListener?.invoke()
    }

        // Replaces steps with the config list; if the config or its step list is null, steps stays
        // empty.
        fun loadSteps() {
        steps.clear()
        view?.getQuadaRexConfig()?.let {
            it.quadaRexSteps?.let { list ->
                steps.addAll(list)
            }
        }
    }

        // Tracks a success or failure event tagged with the configured device form factor type.
        private fun logConfidenceResult(success: Boolean, velsaRenParameters: VelsaRenParameters?, pref: AlrelioPref?) {
        val eventName = if (success) AnalyticsEvent.EVENT_TDD_CONFIDENCE_LOG_SUCCESS
            else AnalyticsEvent.EVENT_TDD_CONFIDENCE_LOG_FAILURE
        AnalyticsTracker.trackEvent(
            ReadDeviceUtils(),
            pref, eventName,
            hashMapOf("device_form_factor" to velsaRenParameters?.tddConfigParam?.deviceFormFactor?.type),
            velsaRenParameters
        )
    }

    // Each function calls showNoResult and releases completionInProgress so completeTdd can run
    // again. They take the presenter explicitly for use from delayed lambdas and, through
    // @JvmStatic, from Java.
    companion object {
        @JvmStatic
        fun abortDiagnosisOnError(presenter: QuadaRexPresenter) {
            presenter.view?.showNoResult()
            presenter.completionInProgress.set(false)
            presenter.view?.finishWithResult(405, AnalyticsEvent.EVENT_TDD_ABORTED,
                hashMapOf("tdd_abort_reason" to "api_failure"))
        }

        @JvmStatic
        fun handlePlanActivationResponse(presenter: QuadaRexPresenter, response: AlrelioResponse<*>) {
            presenter.view?.showNoResult()
            presenter.completionInProgress.set(false)
            val diagnosisResult = response.data as? DiagnosisResultData
            // With a manual override only the diagnosis id is passed on
            if (presenter.view?.getQuadaRexConfig()?.manualOverride == true) {
                if (diagnosisResult != null) {
                    presenter.view.onDiagnosisResult(DiagnosisResultData(diagnosisResult.DiagnosisUUID.orEmpty()))
                }
                return
            }
            presenter.view?.onDiagnosisResult(diagnosisResult)
        }

        @JvmStatic
        fun abortDiagnosisOnFailure(presenter: QuadaRexPresenter) {
            presenter.view?.showNoResult()
            presenter.completionInProgress.set(false)
            presenter.view?.finishWithResult(405, AnalyticsEvent.EVENT_TDD_ABORTED,
                hashMapOf("tdd_abort_reason" to "api_failure"))
        }

        @JvmStatic
        fun resetDiagnosisResult(presenter: QuadaRexPresenter) {
            presenter.view?.showNoResult()
            presenter.completionInProgress.set(false)
            presenter.view?.onDiagnosisResult(null)
        }
    }

}
