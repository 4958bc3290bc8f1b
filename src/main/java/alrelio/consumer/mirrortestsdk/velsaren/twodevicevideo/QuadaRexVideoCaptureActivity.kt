package alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo

import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.MAXIMUM_FILE_SIZE_MBS
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.MAXIMUM_VIDEO_DURATION_SECONDS
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.video.VideoRecordEvent
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.ActivityTwoDeviceVideoCaptureBinding
import app.quadarex.ui.QuadaRexView
import app.quadarex.ui.VideoCapturePresenter
import com.alrelio.threesixty.R
import common.LayoutIds
import review.QuadaRexVideoFragment
import velsaren.presenter.createExitSheet
import java.io.File

/**
 * Records the video of the device under test with the back camera, hands it to the review
 * fragment, and uploads the accepted video; the host gets it as "TDDVideos".
 */
class QuadaRexVideoCaptureActivity : AbstractCameraXActivity<ViewDataBinding>(), QuadaRexView {

    @JvmField
    var presenter: VideoCapturePresenter? = null

    @JvmField
    var readDeviceUtils: ReadDeviceUtils? = null

    private var velsaRenParameters: VelsaRenParameters? = null
    private var quadaRexConfig: QuadaRexConfig? = null
    private var referenceId: String? = null

    private val captureBinding get() = binding as ActivityTwoDeviceVideoCaptureBinding?

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.activity_two_device_video_capture

    override fun getSystemBarsInfo(): SystemBarInfo = systemBarInfoBuilder
        .setDisableBaseToolbar(true)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        velsaRenParameters = intent?.getParcelableExtraCompat("crackedDetectionParameters", VelsaRenParameters::class.java)
        quadaRexConfig = intent?.getParcelableExtraCompat("TDDConfig", QuadaRexConfig::class.java)
            ?: velsaRenParameters?.tddConfig
        initView()
        // The session's id is the reference the video is uploaded under.
        showProgress()
        presenter?.resumeSession()
        presenter?.onStart()
    }

    override fun initView() {
        val step = presenter?.getStep(0)
        captureBinding?.textView?.text = step?.instruction
        captureBinding?.textView2?.text = step?.titleStepDesc
        captureBinding?.imageView?.setOnClickListener { onCaptureClicked() }
    }

    override fun onReady() {
        startCameraSafely()
    }

    private fun onCaptureClicked() {
        if (isRecording) {
            activeRecording?.stop()
            return
        }
        val videoConfig = quadaRexConfig?.videoConfigurations
        val dir = File(getExternalFilesDir(null) ?: filesDir, "TDD")
        dir.mkdirs()
        val videoFile = File(dir, "TDDVideo${System.currentTimeMillis()}.mp4")
        startRecording(
            context, videoFile,
            videoConfig?.maximumVideoDurationInSeconds ?: MAXIMUM_VIDEO_DURATION_SECONDS,
            videoConfig?.maximumFileSizeInMBs ?: MAXIMUM_FILE_SIZE_MBS
        ) { event -> onRecordEvent(event, videoFile) }
    }

    private fun onRecordEvent(event: VideoRecordEvent, videoFile: File) {
        // While it records, the control shows that a tap stops it.
        if (event is VideoRecordEvent.Start) showControl(R.drawable.ic_record_stop, R.string.textStopRecording)
        if (event !is VideoRecordEvent.Finalize) return
        showControl(R.drawable.ic_record_start, R.string.textRecordVideo)
        if (event.hasError() && !videoFile.exists()) {
            showToastMessage(getString(R.string.video_file_missing), false)
            return
        }
        showReview(DocumentDetails(localFilePath = videoFile.absolutePath))
    }

    private fun showControl(icon: Int, word: Int) {
        captureBinding?.imageView?.setImageResource(icon)
        findViewById<TextView>(R.id.label)?.setText(word)
    }

    private fun showReview(details: DocumentDetails) {
        val fragment = QuadaRexVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("crackedDetectionParameters", velsaRenParameters)
                putParcelable("documentDetails", details)
            }
        }
        val container = captureBinding?.frameLayout ?: return
        container.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment)
            .commitAllowingStateLoss()
    }

    /** The review fragment's submit: the video goes up to the document service. */
    fun onImageCaptured(documentDetails: DocumentDetails?, videoFile: File?) {
        val details = documentDetails ?: return
        showProgress()
        presenter?.uploadVideo(details, videoFile, referenceId ?: "")
    }

    override fun onUploadSuccess(authToken: String?, details: DocumentDetails?) {
        hideProgress()
        Alrelio.instance?.onCompletionCallback?.onComplete(
            200, null, referenceId,
            hashMapOf<String, Any?>("TDDVideos" to details),
            Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
        )
        ActivityCompat.finishAffinity(this)
    }

    override fun onUploadFailed() {
        hideProgress()
        showToastMessage(getString(R.string.something_went_wrong_please_try_again), false)
    }

    override fun onSessionCreated(sessionID: String?) {
        referenceId = sessionID
    }

    override fun onAuthExpired() {
        accessTokenExpired()
    }

    override fun getQuadaRexConfig(): QuadaRexConfig? = quadaRexConfig

    override fun getVelsaRenParameters(): VelsaRenParameters? = velsaRenParameters

    override fun onBackPressed() {
        createExitSheet(this) {
            trackEvent(AnalyticsEvent.EVENT_TDD_VIDEO_ABORTED)
            Alrelio.instance?.onCompletionCallback?.onComplete(
                405, null, null, null,
                Alrelio.instance?.extras, Alrelio.instance?.requestCode ?: 0
            )
            finish()
        }
    }

    private fun trackEvent(event: AnalyticsEvent) {
        AnalyticsTracker.trackEvent(readDeviceUtils, alrelioPref, event, HashMap<String, Any?>(), velsaRenParameters)
    }

    override fun getCameraDetails() = CameraXInitDetails(
        null, false, captureBinding?.previewView, isVideoRecordingMode = true
    )

    override fun onCameraReady() {
        hideProgress()
    }

    override fun onCaptureFinished() {}

    override fun showMessage2(text: String?) {}

    override fun handleAnalysisResult(scanType: String, result: Any, bitmap: Bitmap?, size: Size?, rotationDegree: Float?) {}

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
        presenter?.detach()
        stopCamera()
        super.onDestroy()
    }
}
