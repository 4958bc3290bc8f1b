package alrelio.consumer.mirrortestsdk.velsaren.camerax

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.constants.MANDATORY_TEST_SKIP_CRACK_DETECTION
import alrelio.base.sdk.common.constants.SKIP_CRACK_DETECTION
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.QRUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog
import alrelio.consumer.mirrortestsdk.velsaren.convertToBitmap
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.CameraOverlayBaseBinding
import app.velsaren.IssueNavigationCallback
import app.velsaren.MotionTransitionListener
import app.velsaren.RetryClickInteractor
import app.velsaren.VelsaRenTimer
import app.velsaren.ViewFadeListener
import com.alrelio.threesixty.R
import com.bumptech.glide.RequestManager
import com.google.mlkit.vision.text.Text
import common.LayoutIds
import velsaren.presenter.ErrorDialogFragment
import velsaren.presenter.ResultDialogFragment
import velsaren.presenter.VelsaRenPresenter
import velsaren.presenter.VelsaRenView
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Screen (mirror) test: the screen shows a code, the front camera reads it back from the mirror,
 * the picture of the screen is sent for crack detection, and the result goes back through the intro
 * screen to the host.
 */
class VelsaRenCameraXActivity : AbstractCameraXActivity<ViewDataBinding>(), VelsaRenView {

    @JvmField
    var presenter: VelsaRenPresenter? = null

    @JvmField
    var requestManager: RequestManager? = null

    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    /** The running fade animation, cleared by its listener when it ends. */
    var currentAnimator: Animator? = null

    /** Refreshes the code shown on the screen. */
    var qrTimer: CountDownTimer? = null

    private var velsaRenParameters: VelsaRenParameters? = null
    private var crackDConfig: CrackDConfig? = null
    private var deviceCharacteristics: DeviceCharacteristics? = null
    private var displayedCode: String = ""
    private var analysing = false
    private var diagnosisUuid: String? = null

    /** What the analytics events of this screen are told about the test. */
    val analyticsSource: VelsaRenParameters? get() = velsaRenParameters

    private val overlayBinding get() = getActivityBinding<CameraOverlayBaseBinding>()

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getActivityBinding(): T? = binding as T?

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.activity_crackd_camera_x

    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder
        .setDisableBaseToolbar(true)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        velsaRenParameters = intent?.getParcelableExtraCompat("crackedDetectionParameters", VelsaRenParameters::class.java)
        crackDConfig = intent?.getParcelableExtraCompat("crackDConfig", CrackDConfig::class.java)
        deviceCharacteristics = intent?.getParcelableExtraCompat("deviceCharacteristics", DeviceCharacteristics::class.java)
        initView()
    }

    override fun initView() {
        trackEvent(AnalyticsEvent.EVENT_SCREEN_START, HashMap(), analyticsSource)
        overlayBinding?.motionLayout?.setTransitionListener(MotionTransitionListener(this))
        generateQrCode(this)
        qrTimer = VelsaRenTimer(this, QR_REFRESH_MILLIS, QR_REFRESH_MILLIS).also { it.start() }
        // The brightness the config sets needs the write-settings permission.
        if (crackDConfig != null) presenter?.requestBrightnessPermission(this)
        startCameraSafely()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCameraReady() {
        presenter?.applyScreenBrightness(true, crackDConfig, this)
        overlayBinding?.motionLayout?.transitionToEnd()
    }

    override fun getCameraDetails() = CameraXInitDetails(
        arrayListOf("TextAnalyser"), true, overlayBinding?.previewView
    )

    override fun handleAnalysisResult(scanType: String, result: Any, bitmap: Bitmap?, size: Size?, rotationDegree: Float?) {
        if (analysing || result !is Text) return
        analysing = true
        overlayBinding?.textView2?.text = getString(R.string.hold_phone_steady)
        // The mirror shows the code reversed: the presenter flips the frame before reading it.
        presenter?.recognizeText(displayedCode, bitmap)
    }

    override fun captureScreen(screen: String) {
        setTestDone(true)
        showProgress()
        onCaptureFinished()
    }

    override fun onCaptureFinished() {
        takePicture(false) { image ->
            val bitmap = image.convertToBitmap()
            image.close()
            runOnUiThread { uploadScreenImage(bitmap) }
        }
    }

    private fun uploadScreenImage(captured: Bitmap) {
        val currentPresenter = presenter ?: return
        val bitmap = Alrelio.bitmapCompressor?.compressBitmap(captured) ?: captured
        val fileName = VelsaRenPresenter.createImageFileName(Build.MODEL.replace(" ", ""))
        val path = currentPresenter.saveBitmap(bitmap, fileName)
        if (!path.isNullOrEmpty()) currentPresenter.imageFile = File(path)
        currentPresenter.uploadImage(fileName)
    }

    override fun onResultScreenButton(success: Boolean, mirrorTestReferenceID: String?) {
        hideProgress()
        ResultDialogFragment.newInstance(success, RetryClickInteractor(this, mirrorTestReferenceID ?: "", success))
            .show(supportFragmentManager, "ResultScreen")
    }

    override fun onErrorIssuesReceived(mirrorTestReferenceID: String?, issues: ArrayList<ScreenDIssue>) {
        hideProgress()
        if (issues.isNotEmpty()) showErrorScreens(mirrorTestReferenceID ?: "", issues.size, issues.iterator())
    }

    /** One dialog per reported issue; "next" moves on while issues remain. */
    fun showErrorScreens(testId: String, calib: Int, issueIterator: Iterator<ScreenDIssue>) {
        if (!issueIterator.hasNext()) return
        val issue = issueIterator.next()
        ErrorDialogFragment().apply {
            arguments = Bundle().apply { putBoolean("ArgIsNextAvailable", calib > 1) }
            glide = requestManager
            this.issue = issue
            listener = IssueNavigationCallback(issueIterator, Ref.IntRef().apply { element = calib }, this@VelsaRenCameraXActivity, testId)
        }.show(supportFragmentManager, "ErrorScreen")
    }

    /** Ends the test; results are posted to the diagnosis first when the host asks for it. */
    fun onMirrorTestResult(proceed: Boolean, mirrorTestId: String) {
        val currentPresenter = presenter
        if (velsaRenParameters?.shouldPushToDiagnosis == true && currentPresenter != null) {
            showProgress()
            val body = hashMapOf<String, Any?>(
                "ProductUniqueID" to velsaRenParameters?.productUniqueId,
                "MirrorTestReferenceID" to mirrorTestId,
                "MirrorTest" to mapOf("Status" to if (proceed) 1 else 2, "MirrorTestReferenceID" to mirrorTestId),
                "status" to if (proceed) 1 else 2,
                "type" to "Custom Diagnosis",
                "diagnosisSource" to "User Initiated"
            )
            NetworkUtils.makeNetworkCall(
                "postDiagnosisResults",
                currentPresenter.alrelioRepository.addDeviceDiagnosis(body),
                currentPresenter.schedulerProvider, currentPresenter,
                hashMapOf<String, Any>("status" to proceed, "MirrorTestReferenceID" to mirrorTestId)
            )
        } else {
            finishWithStatus(if (proceed) 200 else 400, mirrorTestId)
        }
    }

    override fun onUploadResult(diagnosisUUID: String?, status: Boolean?, mirrorTestReferenceID: String?) {
        diagnosisUuid = diagnosisUUID
        finishWithStatus(if (status == true) 200 else 400, mirrorTestReferenceID ?: "")
    }

    private fun finishWithStatus(status: Int, mirrorTestId: String) {
        CrackScreenIntroActivity.currentInstance?.finishWithResult(status, diagnosisUuid ?: "", mirrorTestId)
        finish()
    }

    override fun resetCapture() {
        analysing = false
        setTestDone(false)
        hideProgress()
        overlayBinding?.textView2?.text = ""
    }

    override fun onScreenChanged(screen: String) {
        resetCapture()
    }

    override fun onFlowResult(result: Int) {
        presenter?.showError(result, null)
    }

    override fun showBottomSheet(
        code: Int, title: String, subTitle: String, message: String,
        buttonLabel: String, drawable: Int, action: (() -> Unit)?
    ) {
        hideProgress()
        // drawable carries the status the test ends with when the user leaves here.
        showNewBottomSheetDialog(
            this, subTitle.ifEmpty { title }, title.takeIf { subTitle.isNotEmpty() } ?: message,
            null, null, buttonLabel, getString(R.string.exitButton),
            Runnable { action?.invoke() ?: resetCapture() },
            Runnable { finishWithStatus(drawable, "") }
        )
    }

    override fun onBackPressed() {
        trackEvent(AnalyticsEvent.EVENT_SCREEN_USER_BACK_PRESSED, HashMap(), analyticsSource)
        presenter?.showError(if (velsaRenParameters?.setMirrorTestCompulsory == true) MANDATORY_TEST_SKIP_CRACK_DETECTION else SKIP_CRACK_DETECTION, "")
    }

    fun trackEvent(event: AnalyticsEvent, data: HashMap<String, Any>, source: VelsaRenParameters?) {
        AnalyticsTracker.trackEvent(readDeviceUtils, alrelioPref, event, HashMap<String, Any?>(data), source)
    }

    override fun logClassifyEvent(params: HashMap<String, Any>) {
        trackEvent(AnalyticsEvent.EVENT_SCREEN_MODEL, params, analyticsSource)
    }

    override fun getUploadParams(): HashMap<String, Any> = hashMapOf(
        "DeviceModel" to Build.MODEL,
        "DeviceManufacturer" to Build.MANUFACTURER,
        "source" to (alrelioPref.restClientAppName ?: "")
    )

    override fun getImageDetails(): HashMap<String, Any> = hashMapOf("displayedCode" to displayedCode)

    override fun getDetectionParameters(): VelsaRenParameters? = velsaRenParameters

    override fun getConfig(): CrackDConfig? = crackDConfig

    override fun getDeviceCharacteristics(): DeviceCharacteristics? = deviceCharacteristics

    override fun collectInputs(): HashMap<String, String?> = hashMapOf("displayedCode" to displayedCode)

    override fun sendData(data: HashMap<String, Any>?) {}

    override fun showTitle(title: String?) {
        overlayBinding?.textView?.text = title
    }

    override fun showSubtitle(subTitle: String?) {
        overlayBinding?.textView4?.text = subTitle
    }

    override fun showToast(text: String) {
        showToastMessage(text, false)
    }

    override fun showMessage(msg: String, isSuccessful: Boolean?, action: String?) {
        showToastMessage(msg, isSuccessful != true)
    }

    override fun showIssues(heading: String, list: ArrayList<ScreenDIssue>) {
        onErrorIssuesReceived(null, list)
    }

    override fun setSubmitEnabled(enabled: Boolean, msg: String) {
        overlayBinding?.textView2?.text = msg
    }

    override fun showDialog(code: Int, title: String, subTitle: String, positiveLabel: String, negativeLabel: String?, drawable: Int, callback: Runnable) {
        showNewBottomSheetDialog(this, title, subTitle, null, null, positiveLabel, negativeLabel, callback, null)
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun showMessage2(text: String?) {}

    override fun showProgress() {
        overlayBinding?.relativeLayout3?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        overlayBinding?.relativeLayout3?.visibility = View.GONE
    }

    override fun showToastMessage(message: String?, isLong: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isLong)
    }

    override fun onDestroy() {
        qrTimer?.cancel()
        qrTimer = null
        currentAnimator?.cancel()
        presenter?.applyScreenBrightness(false, crackDConfig, this)
        presenter?.detach()
        stopCamera()
        super.onDestroy()
    }

    companion object {
        private const val QR_REFRESH_MILLIS = 30_000L
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** Shows a fresh code, as text and as a QR image, for the mirror to reflect. */
        fun generateQrCode(activity: VelsaRenCameraXActivity) {
            val code = (1..CODE_LENGTH).map { CODE_CHARS.random() }.joinToString("")
            activity.displayedCode = code
            activity.overlayBinding?.textView3?.let { label ->
                label.text = code
                // The new code fades in; the listener clears currentAnimator when done.
                activity.currentAnimator?.cancel()
                activity.currentAnimator = ObjectAnimator.ofFloat(label, View.ALPHA, 0f, 1f).apply {
                    addListener(ViewFadeListener(label, activity))
                    start()
                }
            }
            activity.overlayBinding?.imageView?.setImageBitmap(QRUtils.drawQRCodeAutoScale(activity, code))
        }

        private const val CODE_LENGTH = 6
    }
}
