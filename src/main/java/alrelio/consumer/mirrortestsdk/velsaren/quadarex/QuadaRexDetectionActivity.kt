package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog
import alrelio.consumer.mirrortestsdk.velsaren.convertToBitmap
import alrelio.consumer.mirrortestsdk.velsaren.models.CameraCaptureResult
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageProxy
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.DeviceCameraBaseBinding
import com.alrelio.threesixty.R
import common.LayoutIds
import review.QuadaRexReviewFragment
import velsaren.modeldownload.DetectionModel
import velsaren.modeldownload.ModelDetector
import velsaren.presentation.QuadaRexLeftFrameChecker

/**
 * Two-device image test: this phone photographs the device under test once per configured step
 * (a step is taken when the phone detector sees the device), uploads the images, shows the
 * classification for review, and reports the result to the host or opens the result screen.
 */
class QuadaRexDetectionActivity : AbstractCameraXActivity<ViewDataBinding>(), QuadaRexView {

    @JvmField
    var presenter: QuadaRexPresenter? = null

    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    @JvmField
    var quadaRexConfig: QuadaRexConfig? = null

    /** Frames with a detected device since the last device-left check. */
    @JvmField
    var detectedFrameCount = 0f

    @JvmField
    var deviceLeftHandler: Handler? = null

    private var velsaRenParameters: VelsaRenParameters? = null
    private var referenceId: String? = null
    private var stepIndex = 0
    private var capturing = false
    private val imageBitmaps = LinkedHashMap<String, Bitmap>()
    private val imagePaths = LinkedHashMap<String, String>()
    private var diagnosisResultData: DiagnosisResultData? = null
    private var retryDialog: Dialog? = null
    private var additionalCaptureDone = false
    private var afterAdditionalCapture: (() -> Unit)? = null

    // The extra pictures the config asks for join the uploaded images under their own types.
    private val additionalCapture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        additionalCaptureDone = true
        if (result.resultCode == RESULT_OK) {
            (result.data?.getSerializableExtra("cameraCaptureImages") as? HashMap<*, *>)?.forEach { (type, capture) ->
                (capture as? CameraCaptureResult)?.documentDetails?.let {
                    presenter?.documentDetailsByType?.put(type.toString(), it)
                }
            }
        }
        afterAdditionalCapture?.invoke()
    }

    private val cameraBinding get() = binding as DeviceCameraBaseBinding?

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.activity_two_device_detection

    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder
        .setDisableBaseToolbar(true)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        velsaRenParameters = intent?.getParcelableExtraCompat("crackedDetectionParameters", VelsaRenParameters::class.java)
        quadaRexConfig = intent?.getParcelableExtraCompat("TDDConfig", QuadaRexConfig::class.java)
            ?: velsaRenParameters?.tddConfig
        deviceLeftHandler = Handler(Looper.getMainLooper())
        // A host's own steps come straight here past the intro, so the phone model is fetched here when it isn't in yet.
        ModelDetector(this, DetectionModel.PHONE_DETECTION, alrelioPref).downloadModel()
        initView()
        // The session's id is the reference the images are uploaded and classified under.
        showProgress()
        presenter?.resumeSession()
    }

    override fun initView() {
        cameraBinding?.toolbar?.tvTitle?.text = getString(R.string.please_wait)
        cameraBinding?.toolbar?.backButton?.setOnClickListener { onBackPressed() }
        // With a manual override the user may take the picture without a detected device; only then does the control show.
        cameraBinding?.imageView?.visibility = if (quadaRexConfig?.manualOverride == true) View.VISIBLE else View.GONE
        cameraBinding?.imageView?.setOnClickListener {
            if (quadaRexConfig?.manualOverride == true) captureStep()
        }
        showStep()
        startCameraSafely()
    }

    private fun showStep() {
        val step = presenter?.getStep(stepIndex)
        cameraBinding?.toolbar?.tvTitle?.text = step?.titleStepName
        cameraBinding?.textView3?.text = step?.titleStepDesc
        cameraBinding?.textView2?.text = step?.instruction
        deviceLeftHandler?.removeCallbacksAndMessages(null)
        if (step != null) {
            deviceLeftHandler?.postDelayed(QuadaRexLeftFrameChecker(this, step), step.deviceLeftTimeDelay ?: DLF_TIME_DELAY)
        }
    }

    override fun handleAnalysisResult(scanType: String, result: Any, bitmap: Bitmap?, size: Size?, rotationDegree: Float?) {
        // The detector reports an empty box for a frame without a device.
        if (result !is RectF || result.isEmpty || retryDialog?.isShowing == true) {
            cameraBinding?.textView?.text = getString(R.string.phone_not_detected)
            return
        }
        detectedFrameCount++
        cameraBinding?.textView?.text = getString(R.string.hold_phone_steady)
        captureStep()
    }

    private fun captureStep() {
        if (capturing || referenceId.isNullOrEmpty() || presenter?.getStep(stepIndex) == null) return
        capturing = true
        onCaptureFinished()
    }

    override fun onCaptureFinished() {
        takePicture(false) { image -> runOnUiThread { onImageCaptured(image) } }
    }

    private fun onImageCaptured(image: ImageProxy) {
        val captured = image.convertToBitmap()
        image.close()
        val bitmap = Alrelio.bitmapCompressor?.compressBitmap(captured) ?: captured
        val type = presenter?.getStep(stepIndex)?.name?.takeIf { it.isNotEmpty() } ?: "TDDImage$stepIndex"
        imageBitmaps[type] = bitmap
        imagePaths[type] = alrelioPref.putImage("Alrelio/TDD", "$type${System.currentTimeMillis()}.png", bitmap)
        logEvent(AnalyticsEvent.EVENT_TDD_IMAGE_QUALITY, hashMapOf<String, Any?>("type" to type))
        stepIndex++
        capturing = false
        if (presenter?.getStep(stepIndex) != null) {
            showStep()
        } else {
            uploadImages()
        }
    }

    private fun uploadImages() {
        deviceLeftHandler?.removeCallbacksAndMessages(null)
        stopCamera()
        showProgress()
        val reference = referenceId ?: return
        presenter?.let {
            it.uploadsRemaining = imagePaths.size
            it.classificationsRemaining = imagePaths.size
            imagePaths.forEach { (type, path) -> it.uploadFile(reference, path, type) }
        }
    }

    override fun showMessage(message: String?) {
        // The presenter hands over the new session id here.
        referenceId = message
        hideProgress()
    }

    override fun handleSessionFailure() {
        finishWithResult(405, AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "session_failure"))
    }

    /** Shown by the device-left check when the device stayed out of the frame. */
    fun showRetryDialog() {
        logEvent(AnalyticsEvent.EVENT_TDD_DEVICE_LEFT_FRAME, hashMapOf())
        retryDialog = showNewBottomSheetDialog(
            this, getString(R.string.phone_not_detected), getString(R.string.cannot_proceed_retry),
            null, null, getString(R.string.retry), getString(R.string.exitButton),
            Runnable { showStep() },
            Runnable { abort("user_exit") }
        )
    }

    override fun showClassifyImages(classifyImage: HashMap<String, ClassifyImage>) {
        val results = ArrayList<QuadaRexResult>()
        imagePaths.keys.forEach { type ->
            results.add(QuadaRexResult(type, imagePaths[type], presenter?.documentDetailsByType?.get(type), "", classifyImage[type]))
        }
        val fragment = QuadaRexReviewFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("quadaRexResultData", results)
                putParcelable("crackedDetectionParameters", velsaRenParameters)
                putString("ReferenceID", referenceId)
            }
        }
        val container = cameraBinding?.frameLayout ?: return
        container.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitAllowingStateLoss()
    }

    /** Capture-only flow: the uploaded images go straight back to the host. */
    override fun showDocuments(documentDetailsMap: HashMap<String, DocumentDetails>) {
        if (launchAdditionalCapture { showDocuments(documentDetailsMap) }) return
        Alrelio.instance?.onCompletionCallback?.onComplete(
            200, null, referenceId, hashMapOf<String, Any?>("TDDImages" to documentDetailsMap),
            Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
        )
        ActivityCompat.finishAffinity(this)
    }

    override fun onDiagnosisResult(diagnosisResultData: DiagnosisResultData?) {
        this.diagnosisResultData = diagnosisResultData
        if (velsaRenParameters?.tddResultFlow == TDDResultFlow.NO_RESULT) {
            showResult(null)
        } else {
            showProgress()
            presenter?.fetchFinalAssessment(referenceId ?: "")
        }
    }

    override fun showFinalAssessment(isConditionAvailable: Boolean, finalAssessmentResponse: FinalAssessmentResponse?) {
        showResult(if (isConditionAvailable) finalAssessmentResponse else null)
    }

    private fun showResult(finalAssessmentResponse: FinalAssessmentResponse?) {
        if (launchAdditionalCapture { showResult(finalAssessmentResponse) }) return
        val documents = HashMap<String, DocumentDetails?>(presenter?.documentDetailsByType ?: HashMap())
        if (velsaRenParameters?.tddResultFlow == TDDResultFlow.NO_RESULT) {
            val map = hashMapOf<String, Any?>(
                "IMEI" to velsaRenParameters?.productUniqueId,
                "TDDImages" to documents,
                "TDDDiagnosisResult" to diagnosisResultData,
                "TDDManualOverride" to quadaRexConfig?.manualOverride,
                "TDDDeviceFormFactor" to (velsaRenParameters?.tddConfigParam?.deviceFormFactor ?: DeviceFormFactor.REGULAR)
            )
            Alrelio.instance?.onCompletionCallback?.onComplete(
                200, diagnosisResultData?.DiagnosisUUID, referenceId, map,
                Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
            )
            ActivityCompat.finishAffinity(this)
            return
        }
        startActivity(
            Intent(this, QuadaRexResultActivity::class.java)
                .putExtra("crackedDetectionParameters", velsaRenParameters)
                .putExtra("quadaRexConfig", quadaRexConfig)
                .putExtra("finalAssessmentResponse", finalAssessmentResponse)
                .putExtra("TDDImages", documents)
                .putExtra("TDDDiagnosisResult", diagnosisResultData)
                .putExtra("ReferenceID", referenceId)
        )
        finish()
    }

    /** Opens the additional capture once when the config asks for it; then runs next. */
    private fun launchAdditionalCapture(next: () -> Unit): Boolean {
        val parameters = quadaRexConfig?.additionalImageCaptureDetails
        if (additionalCaptureDone || quadaRexConfig?.allowAdditionImageCapture != true || parameters == null) return false
        afterAdditionalCapture = next
        additionalCapture.launch(
            Intent(this, CameraCaptureActivity::class.java)
                .putExtra("cameraCaptureParameters", parameters)
                .putExtra("docServiceParameters", velsaRenParameters?.docServiceParam)
                .putExtra("ProductUniqueID", velsaRenParameters?.productUniqueId)
                .putExtra("ReferenceID", referenceId)
                .putExtra("docServiceUploadSizeLimit", quadaRexConfig?.largeFileMinimumSizeInMBs ?: LARGE_FILE_MINIMUM_SIZE_IN_MB)
        )
        return true
    }

    override fun finishWithResult(resultCode: Int, event: AnalyticsEvent, data: HashMap<String, Any?>) {
        logEvent(event, data)
        Alrelio.instance?.onCompletionCallback?.onComplete(
            resultCode, null, null, null, Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
        )
        finish()
    }

    private fun abort(reason: String) {
        // abortTdd logs the abort through trackStep.
        presenter?.abortTdd(stepIndex, reason)
        Alrelio.instance?.onCompletionCallback?.onComplete(
            405, null, null, null, Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
        )
        finish()
    }

    override fun onBackPressed() {
        showNewBottomSheetDialog(
            this, getString(R.string.exitSheetTitle), getString(R.string.exitSheetMessage),
            null, null, getString(R.string.exitButton), null,
            Runnable { abort("user_exit") }, null
        )
    }

    override fun getVelsaRenParameters(): VelsaRenParameters? = velsaRenParameters

    override fun getQuadaRexConfig(): QuadaRexConfig? = quadaRexConfig

    override fun getReferenceId(): String? = referenceId

    override fun getImageBitmaps(): HashMap<String, Bitmap> = HashMap(imageBitmaps)

    override fun trackEvent(step: Int, event: AnalyticsEvent, data: HashMap<String, Any>?, manualAllowed: Boolean) {
        val eventData = HashMap<String, Any?>(data ?: HashMap())
        eventData["tdd_step"] = step
        if (manualAllowed) quadaRexConfig?.manualOverride?.let { eventData["tdd_manual_override"] = it }
        AnalyticsTracker.trackEvent(readDeviceUtils, alrelioPref, event, eventData, velsaRenParameters)
    }

    override fun logEvent(event: AnalyticsEvent, hashMap: HashMap<String, Any?>?) {
        val eventData = hashMap ?: HashMap()
        quadaRexConfig?.manualOverride?.let { eventData["tdd_manual_override"] = it }
        AnalyticsTracker.trackEvent(readDeviceUtils, alrelioPref, event, eventData, velsaRenParameters)
    }

    override fun trackStep(step: Int, data: HashMap<String, Any?>?) {
        // Completion is logged by the presenter itself; an abort comes with its reason.
        data?.let { logEvent(AnalyticsEvent.EVENT_TDD_ABORTED, HashMap(it).apply { put("tdd_step", step) }) }
    }

    override fun showNoResult() {
        hideProgress()
    }

    override fun resetState() {
        capturing = false
    }

    override fun hideProgressView() {
        hideProgress()
    }

    override fun showJourneyImage(imageAnalysisJourneyDetails: ImageAnalysisJourneyDetails?, imageBitmap: Bitmap?) {}

    override fun getCameraDetails() = CameraXInitDetails(
        arrayListOf("PhoneAnalyser"), false, cameraBinding?.previewView
    )

    override fun onCameraReady() {}

    override fun showMessage2(text: String?) {}

    override fun showProgress() {
        showLoadingDialog(getString(R.string.please_wait), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isLong: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isLong)
    }

    override fun onDestroy() {
        deviceLeftHandler?.removeCallbacksAndMessages(null)
        presenter?.detach()
        stopCamera()
        super.onDestroy()
    }
}
