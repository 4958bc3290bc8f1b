/*
 * Binds CameraX use cases to a lifecycle and drives focus on the camera that results. initCameraX
 * runs on the UI thread and first unbinds everything from the given provider. It then builds a
 * preview, an optional image-analysis stage and either a video recorder or a still-image capture,
 * and binds them. If that bind fails, it retries without analysis. The outcome is reported through
 * funToPassData. The camera handle passed to that callback is what captureImageWithAI and
 * setUpTapToFocus use to start focus-and-metering actions. A private helper reads the Camera2
 * hardware level of the first camera facing a given direction.
 */
package alrelio.base.sdk.util

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.window.layout.WindowMetricsCalculator
import android.annotation.SuppressLint
import android.app.Activity
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.camera.core.Camera as CameraHandle
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCase
import androidx.camera.core.resolutionselector.ResolutionStrategy as BoundSizeStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import logging.Logger

/**
 * Target analysis resolution, given in portrait order as 1080 wide by 1920 high.
 */
const val ANALYZER_TARGET_WIDTH = 1080
const val ANALYZER_TARGET_HEIGHT = 1920

/**
 * Starts a focus-and-metering action at the AI-supplied point, or at the default point when a
 * coordinate is missing, and calls onFocusReady on the main thread once that action finishes.
 * Despite the name, no image is captured here.
 */
@SuppressLint("RestrictedApi", "ResourceType")
fun captureImageWithAI(
    activity: Activity?,
    previewView: TextureView,
    cameraHandle: CameraHandle?,
    aiCenterX: Float? = null,
    aiCenterY: Float? = null,
    onFocusReady: () -> Unit
) {
    // Metering points are built against the texture view's size, and the default centre below
    // uses the same size.
    val factory: MeteringPointFactory =
        SurfaceOrientedMeteringPointFactory(previewView.width.toFloat(), previewView.height.toFloat())
    // With a null activity nothing happens and onFocusReady is never called.
    if (activity != null) {
        val windowMetrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(activity)
        val currentBounds = windowMetrics.bounds
        val width = previewView.width
        val height = previewView.height
        val defaultCenterX = width / 2.0f
        // Without AI coordinates, focus goes to the horizontal middle at 80% of view height, for
        // example (540, 1536) on a 1080x1920 view.
        val defaultCenterY = height * (0.8f)

        Logger.debug("center width : $defaultCenterX center height : $defaultCenterY")
        Logger.debug("center x : $aiCenterX center y : $aiCenterY")
        // Specify the different points to sample for the Metering point
        val point2: MeteringPoint =
            factory.createPoint(
                aiCenterX ?: defaultCenterX,
                aiCenterY ?: defaultCenterY
            )
        try {
            Logger.debug("Before imageCapture")
            // If cameraHandle is null, the future is null and onFocusReady is never called. The
            // action cancels itself after one second.
            val future = cameraHandle?.getCameraControl()?.startFocusAndMetering(
                FocusMeteringAction.Builder(
                    point2
                ).apply { setAutoCancelDuration(1, TimeUnit.SECONDS) }.build()
            )
            Logger.debug("Action imageCapture")
            // The listener runs when the future completes, whether focus succeeded or not, so
            // onFocusReady only signals that the attempt is over.
            future?.addListener(
                { onFocusReady() },
                ContextCompat.getMainExecutor(activity)
            )
        } catch (e: CameraInfoUnavailableException) {
            Logger.debug("$e")
        }
    }
}

/**
 * Records at HD when the camera supports it. Otherwise the fallback strategy picks the closest
 * quality above SD, or below it if nothing higher exists.
 */
fun getDefaultVideoCapture(): VideoCapture<Recorder> {
    val recorder: Recorder = Recorder.Builder()
        .setQualitySelector(
            QualitySelector.from(
                Quality.HD,
                FallbackStrategy.higherQualityOrLowerThan(Quality.SD)
            )
        )
        .build()
    return VideoCapture.withOutput(recorder)
}

/**
 * Makes a tap on this view start autofocus at the tapped point on the given camera.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setUpTapToFocus(cameraHandle: CameraHandle?) {
    setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The down event has to be consumed, or Android stops sending the rest of the gesture
            // and the up event would never arrive.
            return@setOnTouchListener true
        }
        // Move and cancel events are left unhandled, so focus is only triggered when the finger
        // lifts.
        if (event.action != MotionEvent.ACTION_UP) {
            return@setOnTouchListener false
        }
        // Get the MeteringPointFactory for this view
        val factory: MeteringPointFactory =
            SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())

        // Specify the different points to sample for the Metering point
        val point: MeteringPoint =
            factory.createPoint(event.x, event.y)

        try {
            cameraHandle?.apply {
                // Mode flag 1 is FocusMeteringAction.FLAG_AF, so only autofocus is driven.
                // disableAutoCancel keeps the focus locked until another action replaces it.
                getCameraControl()?.startFocusAndMetering(
                    FocusMeteringAction.Builder(
                        point,
                        1
                    ).apply { disableAutoCancel() }.build()
                )
            }
        } catch (e: CameraInfoUnavailableException) {
            Logger.error("ERROR", "cannot access camera", e)
        }
        return@setOnTouchListener true
    }
}

/**
 * Returns INFO_SUPPORTED_HARDWARE_LEVEL for the first camera whose LENS_FACING equals lens, or 0
 * when no camera matches.
 */
@Throws(CameraAccessException::class)
private fun getLensHardwareLevel(lens: Int?, cManager: CameraManager): Int? {
    val cameraIDs: Array<String>
    var characteristics: CameraCharacteristics
    cameraIDs = cManager.cameraIdList
    for (str in cameraIDs) {
        characteristics = cManager.getCameraCharacteristics(str)
        if (lens == characteristics.get(CameraCharacteristics.LENS_FACING)) {
            return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        }
    }
    return 0
}

/**
 * Configures and binds preview, optional analysis and capture use cases. Every result reaches the
 * caller only through funToPassData, never as a return value.
 */
@SuppressLint("RestrictedApi")
fun initCameraX(
    activity: Activity,
    isVideoCaptureSet: Boolean,
    lifecycleOwner: LifecycleOwner,
    view: PreviewView?,
    useFrontCamera: Boolean,
    stopBackPressureMode: Boolean,
    scanTask: ProcessCameraProvider?,
    imageExecutor: Executor?,
    imageAnalyzer: ImageAnalysis.Analyzer?,
    funToPassData: (videoCapture: UseCase?, cameraHandle: CameraHandle?, bindFailed: Boolean) -> Unit
) {
    var camera: CameraHandle? = null
    // CameraX binding and unbinding have to happen on the main thread, so the whole setup is
    // posted there.
    activity.runOnUiThread {
        // Clears use cases from any earlier call, so repeated calls do not bind on top of what is
        // already bound.
        scanTask?.unbindAll()
        // 0 selects the front lens, 1 the back lens
        val cameraSelector = CameraSelector.Builder().requireLensFacing(
            if (useFrontCamera)
                0
            else
                1
        ).build()

        // When the view or its display is missing, rotation 0 is used for both the preview and the
        // analysis stage.
        val rotation = view?.display?.rotation ?: 0
        val preview =
            Preview.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder().setResolutionStrategy(
                        ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY
                    ).build()
                )
                .setTargetRotation(rotation)
                .build()
        preview.setSurfaceProvider(view?.surfaceProvider)
        val cam = scanTask?.availableCameraInfos

        Logger.info("CameraInfo Size: ${cam?.size}")

        // Analysis buffer
        var analysis: UseCase? = null
        imageAnalyzer?.let {
            val imageAnalysisBuilder = ImageAnalysis.Builder()
            // Keeps only the newest frame, so a slow analyzer drops frames instead of queuing
            // them.
            if (stopBackPressureMode) {
                imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                imageAnalysisBuilder.setImageQueueDepth(0)
            }
            imageAnalysisBuilder.setCaptureType(UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS)
            // Frames are rotated to the target rotation before they reach the analyzer.
            imageAnalysisBuilder.setOutputImageRotationEnabled(true)
            imageAnalysisBuilder.setResolutionSelector(
                ResolutionSelector.Builder().setResolutionStrategy(
                    BoundSizeStrategy(
                        Size(
                            ANALYZER_TARGET_WIDTH, ANALYZER_TARGET_HEIGHT
                        ), 3
                    )
                ).build()
            )
            imageAnalysisBuilder.setTargetRotation(rotation)
            val imageAnalysis = imageAnalysisBuilder.build()
            // With no executor, the analysis use case is still built and bound, but no analyzer is
            // attached to it.
            imageExecutor?.let { executor ->
                imageAnalysis.setAnalyzer(executor, imageAnalyzer)
            }
            analysis = imageAnalysis
        }

        // The videoCapture value holds either a video recorder or a still ImageCapture. Capture
        // mode 0 is ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY.
        val videoCapture = if (isVideoCaptureSet) getDefaultVideoCapture() else
            ImageCapture.Builder()
                .apply {
                    setCaptureMode(0)
                    setResolutionSelector(
                        ResolutionSelector.Builder().setResolutionStrategy(
                            ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY
                        ).build()
                    )
                }
                .build()

        try {
            // With a null scanTask nothing is bound. The callback then receives the capture use
            // case, a null handle and bindFailed set to false.
            val cameraHandle = scanTask?.bindToLifecycle(
                lifecycleOwner, cameraSelector, preview, videoCapture, analysis
            )
            camera = cameraHandle
            funToPassData(videoCapture, cameraHandle, false)
        } catch (e: IllegalArgumentException) {
            // The second attempt binds without the analysis use case; its result is reported with
            // bindFailed set to true.
            try {
                val cameraHandleLimited =
                    scanTask?.bindToLifecycle(
                        lifecycleOwner, cameraSelector, preview, videoCapture
                    )
                camera = cameraHandleLimited
                funToPassData(videoCapture, cameraHandleLimited, true)
            } catch (e: IllegalArgumentException) {
                e.message?.let { Logger.debug(it) }
                Logger.debug("" + e.message)
                // Both binds failed, so the callback gets no use case and no camera.
                funToPassData(null, null, true)
            }
        }
    }
}
