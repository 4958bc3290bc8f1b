/*
 * Runs a CameraX session on behalf of subclasses. startCamera fetches the process camera provider
 * without blocking. When it is ready, bindCamera builds an Analyzer and passes the provider,
 * preview view, shared executor and analyzer to initCameraX, whose callback stores the bound use
 * case and camera. Recording, capture, torch, tap-to-focus, pinch zoom and focusAndCapture all
 * read those stored fields, which stay null until that callback has succeeded. Subclasses supply
 * configuration through getCameraDetails and receive results through the abstract hooks. One
 * single-thread executor serves analysis, recording and capture, and onDestroy shuts it down.
 */
package alrelio.consumer.mirrortestsdk.android

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.databinding.ViewDataBinding

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import logging.Logger

import resources.ColorRes
import resources.StringRes

import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.dataSizeMBsToBytes
import alrelio.base.sdk.util.initCameraX
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.camerax.Analyzer

import strings.AppStrings

import app.di7.BaseAlrelioActivity

abstract class AbstractCameraXActivity<C : ViewDataBinding> : BaseAlrelioActivity<C>() {

    /**
     * Built on first use and fed multi-finger touches by TouchListener. It reports to
     * ScaleListener, which scales the current zoom ratio.
     */
    val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(context, ScaleListener(this))
    }
    /**
     * Multi-pointer touches go to the scale detector only while this is true; otherwise they fall
     * through to the tap-to-focus handling.
     */
    var scaleEnabled = false
    /**
     * Handle returned by startRecording; stopCamera calls stop on it.
     */
    var activeRecording: Recording? = null
    var camera: Camera? = null
    var executor: ExecutorService? = null
    var analyzer: Analyzer? = null
    /**
     * Holds whichever use case initCameraX reported. takePicture needs an ImageCapture and
     * startRecording needs a VideoCapture, so a given binding supports only one of them.
     */
    var useCase: UseCase? = null
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Driven by recording events: set on Start and cleared on Finalize. startRecording refuses to
     * begin while it is true.
     */
    var isRecording = false
    /**
     * Set when focusAndCapture's focus future completes; from then on startCameraSafely no longer
     * restarts the camera.
     */
    var captureDone = false

    /**
     * Shows a loading dialog, then binds once the provider future completes on the main thread;
     * the initCameraX callback dismisses the dialog on both success and error.
     */
    fun startCamera() {
        // Reuses the executor if one exists. After onDestroy nulls it, a later call creates a
        // fresh one.
        executor = executor ?: Executors.newSingleThreadExecutor()

        showLoadingDialog("", false)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            tryIgnore {
                bindCamera(cameraProviderFuture)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Must run only after the provider future has completed, because get() would otherwise block.
     * startCamera ensures this by calling it from the future's listener.
     */
    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Both analyzer callbacks are posted to the UI thread before they reach showMessage2 and
        // handleAnalysisResult. A null analyserList becomes an empty list.
        analyzer = Analyzer(context, alrelioPref, getCameraDetails().analyserList ?: java.util.ArrayList(), { message -> runOnUiThread { showMessage2(message) } }, 1) { scanType, result, bitmap, size, rotationDegree ->
            runOnUiThread { handleAnalysisResult(scanType, result!!, bitmap, size, rotationDegree) }
        }
        cameraProvider = cameraProviderFuture.get()
        // A null isVideoRecordingMode counts as false, so still-capture binding is the default.
        val isVideoRecordingMode = getCameraDetails().isVideoRecordingMode == true
        initCameraX(
            activity = this@AbstractCameraXActivity,
            isVideoCaptureSet = isVideoRecordingMode,
            lifecycleOwner = this@AbstractCameraXActivity,
            view = getCameraDetails().previewView,
            useFrontCamera = getCameraDetails().isFrontCamera == true,
            stopBackPressureMode = getCameraDetails().lowLatencyMode,
            scanTask = cameraProvider,
            imageExecutor = executor,
            imageAnalyzer = analyzer,
            funToPassData = { newCase, newCamera, error ->
                if (error == true) {
                    // On error, useCase and camera keep their previous values and onCameraReady is
                    // not called. On success, onCameraReady runs before useCase and camera are
                    // assigned, so the hook cannot yet use them.
                    alrelioToast(getString(StringRes.cannotOpenCamera), Toast.LENGTH_LONG, true)
                    dismissLoadingDialog()
                    return@initCameraX
                }
                onCameraReady()
                dismissLoadingDialog()
                useCase = newCase
                camera = newCamera
            },
        )
    }

    /**
     * Does nothing when the executor is null, a recording is already running, or the bound use
     * case is not VideoCapture. maxLength is in seconds and maxSize in megabytes: maxLength 30
     * gives a 30 000 ms limit.
     */
    fun startRecording(
        context: Context, videoFile: File, maxLength: Int, maxSize: Int, callback: Consumer<VideoRecordEvent>?
    ) {
        executor?.let {
            if (isRecording) {
                Logger.warn("Already recording video")
                return
            }
            val videoCapture = if (useCase is VideoCapture<*>) {
                useCase as VideoCapture<*>
            } else {
                alrelioToast(getString(AppStrings.useCaseUnavailable), Toast.LENGTH_LONG, true)
                Logger.warn("UseCase is not VideoCapture, hence cannot record video")
                return
            }
            val options = FileOutputOptions
                .Builder(videoFile)
                .setFileSizeLimit(dataSizeMBsToBytes(maxSize.toLong()))
                .setDurationLimitMillis(TimeUnit.SECONDS.toMillis(maxLength.toLong()))
                .build()

            // Events arrive on the shared executor. isRecording is updated there first, so it
            // stays accurate even when callback is null; only the callback is re-posted to the UI
            // thread.
            activeRecording = (videoCapture.output as Recorder?)
                ?.prepareRecording(context, options)
                ?.start(it) { videoRecordEvent ->
                    if (videoRecordEvent is VideoRecordEvent.Start) {
                        isRecording = true
                    } else if (videoRecordEvent is VideoRecordEvent.Finalize) {
                        isRecording = false
                    }
                    runOnUiThread {
                        callback?.accept(videoRecordEvent)
                    }
                }
        }
    }

    /**
     * Only cameras that report a flash unit are touched; with no bound camera this is a no-op.
     */
    fun enableTorch(flash: Boolean) {
        if (camera?.cameraInfo?.hasFlashUnit() == true) {
            camera?.cameraControl?.enableTorch(flash)
        }
    }

    /**
     * Does nothing when getCameraDetails has no preview view. If the preview already has a size,
     * the listener is attached at once; otherwise LayoutListener waits for a layout pass.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchFocus(imageView: ImageView?) {
        getCameraDetails().previewView?.let { previewView ->
            val touchListener = TouchListener(this@AbstractCameraXActivity, imageView, previewView)

            if (previewView.measuredWidth > 0 && previewView.measuredHeight > 0) {
                previewView.setOnTouchListener(touchListener)
            } else {
                previewView.viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutListener(
                        previewView,
                        previewView,
                        this@AbstractCameraXActivity,
                        imageView
                    )
                )
            }
        }
    }

    // Attaches the touch listener once the preview has been laid out with a non-zero size
    private class LayoutListener(
        private val observedView: PreviewView,
        private val touchView: PreviewView,
        private val activity: AbstractCameraXActivity<*>,
        private val imageView: ImageView?
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Passes that still report zero width or height keep the listener registered, so it
         * retries on the next layout.
         */
        override fun onGlobalLayout() {
            if (observedView.measuredWidth > 0 && observedView.measuredHeight > 0) {
                observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                touchView.setOnTouchListener(TouchListener(activity, imageView, touchView))
            }
        }
    }

    /**
     * A single-finger tap draws a focus marker into imageView and starts focus, exposure and
     * white-balance metering at that spot. A multi-finger gesture with scaling enabled zooms
     * instead and clears the marker.
     */
    private class TouchListener(
        private val activity: AbstractCameraXActivity<*>,
        private val imageView: ImageView?, private val previewView: PreviewView
    ) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            var returnVal = DEFAULT_INT
            val pointerCount = event!!.pointerCount
            val scaleEnabled = activity.scaleEnabled
            // Returning true for handled events keeps the view delivering the rest of the gesture.
            if (pointerCount > 1 && scaleEnabled) {
                activity.scaleGestureDetector.onTouchEvent(event)
                imageView?.setImageBitmap(null)
                returnVal = 1
            } else {
                // Only ACTION_DOWN and ACTION_UP are consumed; moves and other actions return
                // false.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val factory = previewView.meteringPointFactory
                        // Each tap gets a new bitmap the size of the preview, so the old marker is
                        // replaced rather than drawn over.
                        val bmp = Bitmap.createBitmap(
                            previewView.width,
                            previewView.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val color = ContextCompat.getColor(activity.context, ColorRes.focusIndicator)
                        val p = Paint()
                        p.isAntiAlias = true
                        p.style = Paint.Style.STROKE
                        p.color = color
                        p.strokeWidth = 6F
                        val canvas = Canvas(bmp)
                        val cX = event.x
                        val cY = event.y
                        val path = Path()
                        // The eight segments form four corner brackets of a square from (cX-r,
                        // cY-r) to (cX+2r, cY+2r). With r = 30 the square is 90 px wide and its
                        // centre lies 15 px right of and below the touch point.
                        val r = 30F
                        path.moveTo(cX - r, cY - r)
                        path.lineTo(cX, cY - r)
                        path.moveTo(cX + r, cY - r)
                        path.lineTo(cX + 2 * r, cY - r)
                        path.moveTo(cX - r, cY + 2 * r)
                        path.lineTo(cX, cY + 2 * r)
                        path.moveTo(cX + r, cY + 2 * r)
                        path.lineTo(cX + 2 * r, cY + 2 * r)
                        path.moveTo(cX - r, cY - r)
                        path.lineTo(cX - r, cY)
                        path.moveTo(cX - r, cY + r)
                        path.lineTo(cX - r, cY + 2 * r)
                        path.moveTo(cX + 2 * r, cY - r)
                        path.lineTo(cX + 2 * r, cY)
                        path.moveTo(cX + 2 * r, cY + r)
                        path.lineTo(cX + 2 * r, cY + 2 * r)
                        canvas.drawPath(path, p)

                        imageView?.setImageBitmap(bmp)

                        // The preview's factory maps view coordinates to the camera's metering
                        // space, so raw touch coordinates are passed unchanged.
                        val autoFocusPoint: MeteringPoint =
                            factory.createPoint(event.x, event.y)

                        try {
                            // Auto-cancel is disabled, so the focus lock holds until another
                            // metering action replaces it.
                            activity.camera?.cameraControl?.apply {
                                startFocusAndMetering(
                                    FocusMeteringAction.Builder(
                                        autoFocusPoint, FocusMeteringAction.FLAG_AF or FocusMeteringAction.FLAG_AE or FocusMeteringAction.FLAG_AWB
                                    ).disableAutoCancel().build()
                                )
                            }
                        } catch (e: CameraInfoUnavailableException) {
                            Logger.log("ERROR" + "cannot access camera", e)
                        }
                        returnVal = 1
                    }

                    MotionEvent.ACTION_UP -> returnVal = 1

                    else -> {}
                }
            }
            return returnVal == 1
        }
    }

    /**
     * Forwards the flag to the analyzer and has no effect before bindCamera has created one.
     */
    fun setTestDone(isNgFlow: Boolean) {
        analyzer?.testDone = isNgFlow
    }

    /**
     * Needs an ImageCapture binding and a live executor, otherwise nothing is captured. Flash mode
     * is set on every call, and the image is delivered on the executor thread, where
     * imageCapturedNext must close the ImageProxy.
     */
    fun takePicture(flash: Boolean, imageCapturedNext: ((ImageProxy) -> Unit)) {
        val imageCapture = if (useCase is ImageCapture) {
            useCase as ImageCapture
        } else {
            alrelioToast(getString(AppStrings.useCaseUnavailable), Toast.LENGTH_LONG, true)
            Logger.warn("UseCase is not ImageCapture, hence cannot take picture")
            return
        }
        Logger.log("In captureImage | Camera Flash Mode : FLASH ${if (flash) "ON" else "OFF"}")
        executor?.let {
            imageCapture.flashMode =
                if (flash) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

            imageCapture.takePicture(it, ImageCaptureCallback(imageCapturedNext))
        }
    }

    /**
     * Meters at a point given as a 0..1 fraction of the surface, because the factory is 1 by 1; a
     * null x or y falls back to 0.5. Once the focus future completes, it sets captureDone and
     * calls onCaptureFinished on the main thread. Without a bound camera, no future exists and
     * onCaptureFinished never runs.
     */
    @SuppressLint("RestrictedApi", "ResourceType")
    fun focusAndCapture(x: Float?, y: Float?) {
        val action: ListenableFuture<FocusMeteringResult>?
        say(getString(StringRes.focusPrompt))
        val factory = SurfaceOrientedMeteringPointFactory(1f, 1f)

        val centerWidth: Float = 0.5f
        val centerHeight: Float = 0.5f

        Logger.log("center width : $centerWidth center height : $centerHeight")
        Logger.log("center x : $x center y : $y")

        val autoFocusPoint: MeteringPoint =
            factory.createPoint(x ?: centerWidth, y ?: centerHeight)


        try {
            Logger.log("Before imageCapture")
            action = camera?.cameraControl?.run {
                val action = FocusMeteringAction.Builder(autoFocusPoint).apply {
                    // The focus lock is released automatically after 5 seconds.
                    setAutoCancelDuration(5, TimeUnit.SECONDS)
                }.build()
                val future = startFocusAndMetering(action)
                future
            }
            Logger.log("Action imageCapture")
            action?.addListener({
                Logger.log("Out imageCapture")
                captureDone = true
                onCaptureFinished()
            }, ContextCompat.getMainExecutor(context))
        } catch (e: CameraInfoUnavailableException) {
            Logger.warn(e.toString())
        }

    }

    private class ImageCaptureCallback(
        private val callback: (ImageProxy) -> Unit
    ) : ImageCapture.OnImageCapturedCallback() {
        @SuppressLint("UnsafeExperimentalUsageError")
        override fun onCaptureSuccess(image: ImageProxy) {
            callback.invoke(image)
        }

        /**
         * Failures are only logged; imageCapturedNext is not called, so the caller receives
         * nothing.
         */
        override fun onError(exception: ImageCaptureException) {
            super.onError(exception)
            Logger.warn("ImageCaptureException = ${exception.localizedMessage}")
        }
    }

    /**
     * Permissions are checked on every resume; when any are missing, startCamera is passed as the
     * grant callback.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionUtils.hasPermissions(this, MIRROR_TEST_PERMISSIONS).not()) {
            requestCameraPermission()
        }
    }

    /**
     * shutdown lets queued work finish but rejects new tasks; nulling the field lets a later
     * startCamera build a new executor.
     */
    override fun onDestroy() {
        executor?.shutdown()
        executor = null
        super.onDestroy()
    }

    abstract fun showMessage2(text: String?)

    abstract fun onCaptureFinished()

    abstract fun handleAnalysisResult(scanType: String, result: Any, bitmap: Bitmap?, size: Size?, rotationDegree: Float?)

    /**
     * Read again each time it is needed rather than cached, so its values should stay consistent
     * across calls.
     */
    abstract fun getCameraDetails(): CameraXInitDetails

    abstract fun onCameraReady()

    /**
     * Null Boolean flags are treated as false wherever they are read.
     */
    data class CameraXInitDetails(
        val analyserList: ArrayList<String>?,
        val isFrontCamera: Boolean?,
        val previewView: PreviewView?,
        val lowLatencyMode: Boolean = false,
        val isVideoRecordingMode: Boolean? = null
    )

    companion object {
        // TouchListener uses 1 for handled and this value for not handled.
        const val DEFAULT_INT = 0
    }

    fun requestCameraPermission() {
        PermissionUtils.checkPermissionInOnResume(this@AbstractCameraXActivity, MIRROR_TEST_PERMISSIONS) {
            startCamera()
        }
    }

    /**
     * Once focusAndCapture has finished, this no longer restarts the camera.
     */
    @SuppressLint("MissingPermission")
    fun startCameraSafely() {
        tryIgnore {
            if (captureDone.not()) {
                if (PermissionUtils.hasPermissions(context, MIRROR_TEST_PERMISSIONS)) {
                    startCamera()
                } else {
                    requestCameraPermission()
                }
            }
        }
    }

    /**
     * Stops any active recording, turns the torch off, clears the preview's children and unbinds
     * every use case. useCase and camera keep their old references.
     */
    fun stopCamera() {
        activeRecording?.stop()
        enableTorch(false)
        getCameraDetails().previewView?.removeAllViews()
        cameraProvider?.unbindAll()
    }

    private class ScaleListener(private val activity: AbstractCameraXActivity<*>) :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Multiplies the current zoom ratio by this frame's scale factor: a ratio of 2.0 with a
         * factor of 1.1 requests 2.2.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val zoomState = activity.camera?.cameraInfo?.zoomState?.value
            val currentZoomRatio: Float = zoomState?.zoomRatio ?: 0F

            val delta = detector.scaleFactor
            activity.camera?.cameraControl?.setZoomRatio(currentZoomRatio * delta)
            return true
        }
    }
}
