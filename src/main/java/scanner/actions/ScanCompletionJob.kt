/*
 * The check runs in a coroutine launched on the given scope, so run returns at once.
 * scannedDevices.first suspends until an emitted list satisfies the request fields; then the
 * camera is released and the outcome is dispatched on the main thread. A review screen, when
 * requested, takes over without calling the scanner callback or finishing the activity.
 */
package scanner.actions

import android.app.Activity
import androidx.navigation.NavController
import app.device.scan.trackEvent
import app.device.scan.vibrateDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import scanner.camera.CameraViewModel
import alrelio.scanner.sdk.FAILURE_CODE_TECHNICAL_ERROR
import alrelio.scanner.sdk.Scanner
import alrelio.scanner.sdk.model.ScannerParameters

/**
 * Waits until every mandatory identifier, and one requested identifier at least, has been captured,
 * then stops the camera and either shows the review screen or hands the result back.
 */
class ScanCompletionJob(
    private val scope: CoroutineScope,
    private val viewModel: CameraViewModel,
    private val parameters: ScannerParameters?,
    private val activity: Activity?,
    private val navController: NavController?,
) {
    fun run() {
        scope.launch {
            val result =
                viewModel.scannedDevices.first { value ->
                    Logger.info("Scanner : Checking all unique ids detected")
                    // res turns true once any requested field is present with a value. For
                    // example, with IMEI1 mandatory and SERIAL_NUMBER optional, a list holding
                    // only a serial is rejected, while a list holding only IMEI1 is accepted.
                    var res = false
                    if (parameters != null) {
                        val requestFields = parameters.requestFieldsList
                        if (requestFields != null && requestFields.isNotEmpty()) {
                            requestFields.forEach { requestField ->
                                val device =
                                    value.find {
                                        it.type == requestField.requestType
                                    }
                                val found = device != null && !device.value.isNullOrEmpty()
                                res = res || found
                                // A missing or empty mandatory field rejects this emission, and
                                // first keeps waiting for the next one; an optional one is not
                                // waited for, but one requested field at least must be in.
                                if (!found && requestField.isMandatoryForScan == true) return@first false
                            }
                        } else {
                            // With no request fields, or with no parameters, the first emission is
                            // accepted even if it is empty, and an empty result then leads to
                            // onFailed below.
                            res = true
                        }
                    } else {
                        res = true
                    }
                    return@first res
                }
            Logger.info("Scanner : Detected Unique Ids - $result")
            // Marks the view model stopped, releases every bound camera use case and clears the
            // surface request before any UI work starts.
            viewModel.stopped = true
            viewModel.cameraProvider?.unbindAll()
            viewModel.surfaceRequests.value = null
            // Vibration, event tracking, navigation and finishing the activity are UI work, so
            // they are switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                activity?.vibrateDevice()
                trackEvent("scanner_scan_completed", null)
                if (parameters?.showReviewScreen == true) {
                    if (navController != null) {
                        ScanReporter.showReview(navController)
                    }
                } else {
                    // With no callback set, no result is delivered, but the activity still
                    // finishes.
                    Scanner.scannerCallback?.let {
                        if (result.isNotEmpty()) {
                            it.onRetrievalOfUniqueIds(result)
                        } else {
                            it.onFailed(FAILURE_CODE_TECHNICAL_ERROR)
                        }
                    }
                    activity?.finish()
                }
            }
        }
    }
}
