package scanner.actions

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.device.scan.getScannerParameters
import app.device.scan.imei1Distance
import app.device.scan.imei2Distance
import app.device.scan.isValidImei
import app.device.scan.trackEvent
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.delay
import logging.Logger
import alrelio.scanner.sdk.DETECTION_TYPE_BARCODE
import alrelio.scanner.sdk.FAILURE_CODE_TECHNICAL_ERROR
import alrelio.scanner.sdk.FAILURE_CODE_USER_EXIT
import alrelio.scanner.sdk.SCANNER_ANALYZERS
import alrelio.scanner.sdk.Scanner
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import alrelio.scanner.sdk.model.ScannerParameters
import alrelio.scanner.sdk.model.ScannerRequestFields
import scanner.MlKitAnalyzer
import scanner.camera.CameraViewModel
import scanner.theme.ScannerTypography
import scanner.theme.ScreenBackgroundColor
import scannernav.ScannerNavigation
import toolbar.ScannerToolbar

/**
 * Takes the identifiers found in camera frames into the view model, and shows the camera screen
 * that finds them.
 */
object ScanReporter {

    /** The request field asked for this identifier type, or null when it was not asked for. */
    @JvmStatic
    fun fieldFor(parameters: ScannerParameters?, type: DeviceUniqueIdentifierType): ScannerRequestFields? =
        parameters?.requestFieldsList?.find { it.requestType == type }

    /**
     * Adds a found identifier to the scanned set. Types that were not asked for, values that miss
     * the field's detection regex and types already found are left out.
     */
    @JvmStatic
    fun report(viewModel: CameraViewModel, field: ScannerRequestFields?, deviceId: DeviceUniqueIdentifier, detectionType: String) {
        if (field == null || viewModel.stopped || deviceId.value.isEmpty()) return
        val regex = field.detectionRegex
        if (!regex.isNullOrEmpty() && !Regex(regex).matches(deviceId.value)) return
        synchronized(viewModel.deviceIndex) {
            if (viewModel.deviceIndex.containsKey(deviceId.type)) return
            viewModel.deviceIndex[deviceId.type] = detectionType
        }
        Logger.info("Scanner : ${deviceId.type} found by $detectionType")
        viewModel.scannedDevices.value = HashSet(viewModel.scannedDevices.value).apply { add(deviceId) }
    }

    /**
     * Barcodes carry no label, so the frame's text is read to tell IMEI 1 from IMEI 2: a barcode
     * counts as the IMEI whose label lies nearest to it, and one with no label near is dropped.
     */
    @JvmStatic
    fun reportBarcodes(parameters: ScannerParameters, viewModel: CameraViewModel, barcodes: List<Barcode>, bitmap: Bitmap, rotationDegrees: Int) {
        val imeiBarcodes = barcodes.filter { it.rawValue.isValidImei() }
        if (imeiBarcodes.isEmpty()) return
        MlKitAnalyzer.BitmapAnalyzer.analyzeBitmapText(bitmap, rotationDegrees) { _, _, text ->
            if (text == null) return@analyzeBitmapText
            imeiBarcodes.forEach { barcode ->
                val imei1Dist = imei1Distance(text, barcode.cornerPoints)
                val imei2Dist = imei2Distance(text, barcode.cornerPoints)
                val type = when {
                    imei1Dist == null && imei2Dist == null -> return@forEach
                    imei1Dist == null -> DeviceUniqueIdentifierType.IMEI2
                    imei2Dist == null -> DeviceUniqueIdentifierType.IMEI1
                    imei1Dist < imei2Dist -> DeviceUniqueIdentifierType.IMEI1
                    else -> DeviceUniqueIdentifierType.IMEI2
                }
                val deviceId = DeviceUniqueIdentifier(type, barcode.rawValue!!)
                report(viewModel, fieldFor(parameters, type), deviceId, DETECTION_TYPE_BARCODE)
            }
        }
    }

    @JvmStatic
    fun showReview(navController: NavController) {
        navController.navigate(ScannerNavigation.REVIEW_ROUTE)
    }

    /** Runs the identifier search on the analysed frames for as long as the scanner is shown. */
    @JvmStatic
    @Composable
    fun report() {
        val activity = LocalContext.current as ComponentActivity
        val viewModel: CameraViewModel = viewModel(activity)
        LaunchedEffect(viewModel) {
            IdentifierScanJob(viewModel, activity.intent.getScannerParameters()).run()
        }
    }

    /**
     * The camera screen: the preview with a scanning pulse and the instruction. It ends when every
     * requested identifier is found, when the time is up (review screen, or a technical failure
     * without one) or when the user leaves (user exit).
     */
    @JvmStatic
    @Composable
    fun ScannerContent(navController: NavController, parameters: ScannerParameters?) {
        val activity = LocalContext.current as ComponentActivity
        val viewModel: CameraViewModel = viewModel(activity)
        val surfaceRequest by viewModel.surfaceRequests.collectAsState()
        val progress = remember { mutableStateOf<Float?>(1f) }
        val pulse = remember { Animatable(0f) }

        LaunchedEffect(viewModel) {
            viewModel.stopped = false
            bindCamera(activity, viewModel)
            ScanCompletionJob(this, viewModel, parameters, activity, navController).run()
            ProgressPulseLoop(progress, pulse).run(this)
        }
        LaunchedEffect(parameters) {
            delay(parameters?.scanTimeoutInMillis ?: return@LaunchedEffect)
            if (viewModel.stopped) return@LaunchedEffect
            Logger.info("Scanner : time is up")
            viewModel.stopped = true
            viewModel.cameraProvider?.unbindAll()
            viewModel.surfaceRequests.value = null
            trackEvent("scanner_timeout", null)
            if (parameters?.showReviewScreen == true) {
                showReview(navController)
            } else {
                Scanner.scannerCallback?.onFailed(FAILURE_CODE_TECHNICAL_ERROR)
                activity.finish()
            }
        }
        BackHandler {
            trackEvent("scanner_abort", mapOf("is_editable" to "scanner"))
            Scanner.scannerCallback?.onFailed(FAILURE_CODE_USER_EXIT)
            activity.finish()
        }

        Column(Modifier.fillMaxSize().background(ScreenBackgroundColor)) {
            ScannerToolbar({ ActivityBackPreviewContent(activity).invoke(currentComposer, 0) }, null)
            Box(Modifier.fillMaxWidth().weight(1f)) {
                AndroidView(
                    factory = { PreviewView(it) },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> surfaceRequest?.let { view.surfaceProvider.onSurfaceRequested(it) } }
                )
                LinearProgressIndicator(
                    progress = { pulse.value },
                    modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter)
                )
            }
            Text(
                text = parameters?.instructionText.orEmpty().ifEmpty { activity.getString(com.alrelio.threesixty.R.string.scanner_instruction) },
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                textAlign = TextAlign.Center,
                style = ScannerTypography.bodyLarge
            )
        }
    }

    private fun bindCamera(activity: ComponentActivity, viewModel: CameraViewModel) {
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            if (viewModel.stopped) return@addListener
            try {
                val provider = future.get()
                viewModel.cameraProvider = provider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider { viewModel.surfaceRequests.value = it }
                val analyzer = MlKitAnalyzer()
                analyzer.analyzerTypes = ArrayList(SCANNER_ANALYZERS)
                analyzer.listener = { if (!viewModel.stopped) viewModel.analysisResult.value = it }
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(ContextCompat.getMainExecutor(activity), analyzer)
                provider.unbindAll()
                provider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            } catch (e: Exception) {
                Logger.error("Scanner : camera failed", e)
                Scanner.scannerCallback?.onFailed(FAILURE_CODE_TECHNICAL_ERROR)
                activity.finish()
            }
        }, ContextCompat.getMainExecutor(activity))
    }
}
