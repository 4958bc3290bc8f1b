/*
 * Runs ML Kit barcode scanning and text recognition on CameraX frames and sends each non-empty
 * result to listener, together with a bitmap of the frame and its rotation. At most one frame is
 * analyzed per 500 ms. For that frame, analyze sets pendingCount from analyzerTypes and starts an
 * asynchronous ML Kit task for each known type. Every success or failure callback in the companion
 * then calls releaseImage, which closes the frame only when the count reaches zero, so the frame
 * stays open while any task still reads it. BitmapAnalyzer runs text recognition on a still bitmap
 * and reports through a callback instead.
 */
package scanner

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import logging.Logger

/**
 * Image analyzer that runs ML Kit barcode scanning and text recognition on camera frames
 * and reports the results to [listener].
 */

class MlKitAnalyzer : ImageAnalysis.Analyzer {

    /**
     * The helpers are static, so each takes the analyzer explicitly to reach its listener and
     * pending count.
     */
    companion object {

        /**
         * Called when onText scanning succeeds.
         */
        private fun onTextScanned(
            analyzer: MlKitAnalyzer,
            image: ImageProxy,
            it: Text
        ) {
            // If building the result or the listener throws, the catch still releases the frame,
            // so its pending count keeps going down.
            try {
                // Empty recognized text is not reported, but the frame is released all the same.
                if (it.text.isNotEmpty()) {
                    Logger.debug("analyze_text: ${it.text}")

                    // The bitmap is made here, before releaseImage below can close the frame. The
                    // rotation travels with it so the listener can orient the pixels.
                    analyzer.listener?.invoke(
                        ScannerAnalyzerResult(
                            "analyze_text",
                            image.toBitmap(),
                            image.imageInfo.rotationDegrees,
                            it
                        )
                    )

                }
                analyzer.releaseImage(image)
            } catch (e: Exception) {
                analyzer.releaseImage(image)
            }
        }

        /**
         * Called when onBarcodeScanned scanning succeeds.
         */
        private fun onBarcodesScanned(
            analyzer: MlKitAnalyzer,
            image: ImageProxy,
            barcodes: List<Barcode>?
        ) {
            try {
                // For example, a list holding one barcode whose rawValue is null is not reported.
                if (!barcodes.isNullOrEmpty() && barcodes.any { it.rawValue.isNullOrEmpty().not() }) {
                    // Report only when at least one barcode has a raw value.
                    Logger.debug("analyze_barcode: ${barcodes.joinToString(transform = ::barcodeToText)}")

                    // The whole list is passed on, including any barcodes without a raw value.
                    analyzer.listener?.invoke(
                        ScannerAnalyzerResult(
                            "analyze_barcode",
                            image.toBitmap(),
                            image.imageInfo.rotationDegrees,
                            barcodes
                        )
                    )

                }
                analyzer.releaseImage(image)
            } catch (e: Exception) {
                analyzer.releaseImage(image)
            }
        }

        /**
         * Failure also counts as one finished task, so the frame is not left open waiting for it.
         */
        private fun onBarcodeFailure(
            analyzer: MlKitAnalyzer,
            image: ImageProxy,
            it: Exception
        ) {
            analyzer.releaseImage(image)
            Logger.error("Firebase ::" + it.stackTraceToString())
        }

        /**
         * Each raw value is followed by a newline, so joinToString turns codes "A" and "B" into
         * "A\n, B\n".
         */
        private fun barcodeToText(barcode: Barcode) = "${barcode.rawValue}\n"


        private fun onTextFailure(analyzer: MlKitAnalyzer, image: ImageProxy, it: Exception) {
            analyzer.releaseImage(image)
            Logger.error("Firebase ::" + it.stackTraceToString())
        }

    }


    /**
     * Analysis names read on each analyzed frame; only "analyze_barcode" and "analyze_text" start
     * a task, and an empty list makes analyze close every frame unanalyzed.
     */
    internal var analyzerTypes = arrayListOf<String>()
    /**
     * Invoked from task success listeners, which run on the main thread when no executor is given.
     */
    internal var listener: ((ScannerAnalyzerResult) -> Unit)? = null

    /**
     * Wall-clock time in ms of the last frame sent for analysis; 0 means no frame has been seen
     * yet.
     */
    private var lastAnalysisTime: Long = 0L
    /**
     * Count of callbacks still expected for the frame under analysis; set in analyze and
     * decremented in releaseImage.
     */
    private var pendingCount = 0

    /**
     * Filters out frames that are not YUV or have no media image, throttles to one frame per 500
     * ms and fans the chosen frame out to the requested scanners.
     */
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {

        //Image is not in YUV format
        if (35 != image.format && 39 != image.format && 40 != image.format) {
            Logger.error("Expected YUV but got -> ${image.format}")
            return
        }

        val tempImage = image.image
        // Closing the proxy at once lets CameraX deliver the next frame.
        if (tempImage == null || analyzerTypes.isEmpty()) {
            image.close()
            return
        }

        val currentTime = System.currentTimeMillis()

        //First analysis
        if (lastAnalysisTime == 0L)
            // The first frame only starts the clock: lastAnalysisTime now equals currentTime, so
            // the check below fails and this frame is closed.
            lastAnalysisTime = currentTime

        // Example: if the last analysis was at 10000 ms, a frame at 10300 is closed and a frame at
        // 10500 is analyzed.
        if (currentTime >= lastAnalysisTime + 500 /*Duration: 500ms*/) {

            lastAnalysisTime = System.currentTimeMillis()
            // Set before any task starts, so that no early callback can bring the count to zero
            // while other tasks still need the frame.
            pendingCount = analyzerTypes.size

            // Every task gets the same ImageProxy, and none of them closes it directly.
            analyzerTypes.forEach {
                when (it) {
                    "analyze_barcode" -> scanBarcodes(image)
                    "analyze_text" -> scanText(image)
                }
            }
        } else {
            image.close()
        }

    }


    @SuppressLint("UnsafeExperimentalUsageError")
    private fun scanBarcodes(image: ImageProxy) {
        val tempImage = image.image
        if (tempImage != null) {
            val cameraInputImage =
                InputImage.fromMediaImage(tempImage, image.imageInfo.rotationDegrees)
            // A new client is built for each frame. It accepts every barcode format and is closed
            // once its task completes.
            val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
            val barcodeScanner = BarcodeScanning.getClient(options)
            barcodeScanner.process(cameraInputImage)
                .addOnSuccessListener { onBarcodesScanned(this, image, it) }
                .addOnFailureListener { onBarcodeFailure(this, image, it) }
                .addOnCompleteListener { barcodeScanner.close() }
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun scanText(image: ImageProxy) {
        val tempImage = image.image
        if (tempImage != null) {
            val cameraInputImage =
                InputImage.fromMediaImage(tempImage, image.imageInfo.rotationDegrees)
            // As with barcodes, a recognizer client is built for each frame and closed when its
            // task completes.
            val textRecognizer =
                TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val result = textRecognizer.process(cameraInputImage)

            result.addOnSuccessListener {
                onTextScanned(this, image, it)
            }.addOnFailureListener {
                onTextFailure(this, image, it)
            }.addOnCompleteListener {
                textRecognizer.close()
            }
        }
    }

    /**
     * Example with both types requested: the barcode callback takes the count from 2 to 1, and the
     * text callback takes it to 0 and closes the frame.
     */
    private fun releaseImage(image: ImageProxy) {
        pendingCount--
        if (pendingCount == 0)
            image.close()
    }

    /**
     * Text recognition on a still Bitmap that does not touch the camera frame state. The callback
     * receives null when no text is found or recognition fails.
     */
    class BitmapAnalyzer {

        companion object {
            fun analyzeBitmapText(
                image: Bitmap,
                rotation: Int,
                callback: (bitmap: Bitmap, rotation: Int, result: Text?) -> Unit
            ) {
                val cameraInputImage =
                    InputImage.fromBitmap(image, rotation)
                val textRecognizer =
                    TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                val result = textRecognizer.process(cameraInputImage)
                result.addOnSuccessListener {
                    analyzeTextCallback(callback, image, rotation, it)
                }.addOnFailureListener {
                    onTextError(callback, image, rotation, it)
                }.addOnCompleteListener {
                    textRecognizer.close()
                }
            }

            /**
             * Passes the Text only when it is non-empty. Empty text, or any exception raised here,
             * reaches the callback as null.
             */
            private fun analyzeTextCallback(
                callback: (bitmap: Bitmap, rotation: Int, result: Text?) -> Unit,
                image: Bitmap,
                rotation: Int,
                result: Text
            ) {
                try {
                    if (result.text.isNotEmpty()) {
                        Logger.error("analyze_text: ${result.text}")
                        callback(image, rotation, result)
                    } else {
                        callback(image, rotation, null)
                    }
                } catch (e: Exception) {
                    callback(image, rotation, null)
                }
            }


            /**
             * Logs the stack trace, then reports the bitmap and rotation with a null result.
             */
            internal fun onTextError(
                callback: (bitmap: Bitmap, rotation: Int, result: Text?) -> Unit,
                image: Bitmap,
                rotation: Int,
                it: Exception
            ) {
                Logger.error("Firebase ::" + it.stackTraceToString())
                callback(image, rotation, null)
            }
        }

    }

    /**
     * analyzerType tells how to read result: a Text for "analyze_text", or a List<Barcode> for
     * "analyze_barcode".
     */
    data class ScannerAnalyzerResult(
        val analyzerType: String,
        val bitmap: Bitmap,
        val rotationDegrees: Int,
        val result: Any,
    )
}
