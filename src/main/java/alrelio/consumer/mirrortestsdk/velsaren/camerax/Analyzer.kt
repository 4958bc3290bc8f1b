/*
 * Runs a chosen set of ML Kit analyses and a crack detector on CameraX frames and reports every
 * result through one callback. analyze drops frames of unexpected formats. checkQRWithFirebase
 * then throttles frames by the capture interval, converts the frame to a bitmap, updates the
 * low-light score, and starts each analysis named in listOfAnalyzer on that same frame.
 * remainingAnalysis is set to the number of names, and each analysis calls close once its success
 * or failure callback runs. The frame is therefore released only after the last analysis reports.
 * testDone and updateAnalyserList let callers stop or change the analyses between frames.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.RectF
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import velsaren.modeldownload.CrackDetector
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import logging.Logger
import resources.StringRes
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.convertToBitmap
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.common.InputImage

/**
 * listener receives the analyser name, its result, a bitmap, the last frame size and an optional
 * confidence. instructionListener receives user hints: the low-light text, or an empty string to
 * clear it.
 */
@Suppress("OPT_IN_IS_NOT_ENABLED", "OPT_IN_IS_NOT_ENABLED")
class Analyzer(
    private val context: Context,
    private val alrelioPref: AlrelioPref,
    private var listOfAnalyzer: ArrayList<String>,
    private val instructionListener: ((String) -> Unit)?,
    private val captureIntervalInSec: Int,
    val listener: (String , Any?, Bitmap?, Size?, Float?) -> Unit
) : ImageAnalysis.Analyzer {
    /**
     * Number of analyses still holding the current frame. checkQRWithFirebase sets it and close
     * counts it down.
     */
    private var remainingAnalysis = 0
    /**
     * Time in milliseconds of the last accepted frame. The value 0 means no frame has been seen
     * yet.
     */
    private var lastTest = 0L
    /**
     * Running darkness score. It rises by one per dark frame and falls by one per normal frame,
     * but never below -5. Passing 5 triggers the low-light instruction and resets the score to 0.
     */
    private var isDarkImage = 0
    /**
     * Width and height of the last converted bitmap, passed along with results.
     */
    var size: Size? = null
    /**
     * While true, every frame is closed without analysis.
     */
    var testDone = false
    /**
     * Minimum confidence for label 257 to be counted in analysePhoneLAB. For example, 0.6 is not
     * counted and 0.7 is.
     */
    var accuracySpecified = .61f

    companion object {
        private const val TAG = "TfAnalyser"
    }

    /**
     * Builds a new QR scanner for each frame and reports the first barcode that has a raw value.
     * The frame's share is released on success, error or failure, and the scanner is closed on
     * completion.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseBarcode(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // QR codes only
            val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
            val scanner = BarcodeScanning.getClient(options)
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    try {
                        if (!barcodes.isNullOrEmpty()) {
                            // Only the first barcode is considered; any others in the frame are
                            // ignored.
                            val barcode = barcodes[0]
                            val rawValue = barcode.rawValue
                            if (rawValue != null) {
                                Logger.log("TfAnalyserBarcodeAnalyser: $rawValue")
                                Logger.log("TfAnalyserBarcodeAnalyser: ${barcode.format}")
                                Logger.log("TfAnalyserBarcodeAnalyser: ${barcode.cornerPoints?.size}")
                                listener("BarcodeAnalyser",barcode, imageProxy.convertToBitmap(),size,null)
                            }
                        }
                        // close runs after the listener and also in the catch block, so
                        // remainingAnalysis drops exactly once for this analysis.
                        close(imageProxy)

                    } catch (e:Exception){
                        close(imageProxy)
                    }
                }
                .addOnFailureListener {
                    close(imageProxy)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
                .addOnCompleteListener { scanner.close() }
        }
    }

    /**
     * Reports how many faces the default detector found, together with a fresh bitmap. When no
     * face is found nothing is reported, but the frame's share is still released.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseFace(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
           val detector = FaceDetection.getClient(FaceDetectorOptions.Builder().build())
            detector.process(image)
                .addOnSuccessListener {
                    // If convertToBitmap or the listener throws, tryIgnore swallows it and close()
                    // still runs for this frame.
                    tryIgnore {
                        if (it.isNotEmpty()) {
                            Logger.log("TfAnalyserFaceAnalyser: ${it.size}")
                            listener("FaceAnalyser",it.size, imageProxy.convertToBitmap(),size,null)
                        }
                    }
                    close(imageProxy)
                }
                .addOnFailureListener {
                    close(imageProxy)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
        }
    }

    /**
     * Labels the frame with the default labeler and logs every label. The listener gets 1 for each
     * label that passes the index and 0.8 confidence check.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseHand(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val options = ImageLabelerOptions.DEFAULT_OPTIONS
            val detector = ImageLabeling.getClient(options)
            detector.process(image)
                .addOnSuccessListener {
                    it.forEach { image ->
                        Logger.log("TfAnalyser HandAnalyser ${image.text} ${image.confidence}")
                        // label index 425 is taken as a hand
                        if (image.index == 425 && image.confidence>0.8f) {
                            Logger.log("TfAnalyser HandAnalyser ${image.confidence}")
                            listener("HandAnalyser",1, imageProxy.convertToBitmap(),size,null)
                        }
                    }
                    close(imageProxy)
                }
                .addOnFailureListener {
                    close(imageProxy)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
        }
    }



    /**
     * Passes the already converted bitmap to CrackDetector. Each detector callback yields one
     * PhoneAnalyser report and one close. A crack with a non-null result reports that result and
     * the detector's bitmap; otherwise an empty RectF is reported with null bitmap and size.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun analysePhone(imageProxy: ImageProxy,
                             image:Bitmap) {

        CrackDetector.detectCracks(
            context,
            alrelioPref,
            image) { isCracked, res, bitmap ->
            if (isCracked && res!= null) {
                listener("PhoneAnalyser",res, bitmap,size,null)
                close(imageProxy)
            }
            else {
                listener("PhoneAnalyser", RectF(),null,null,null)
                close(imageProxy)

                }

        }

    }

    /**
     * The labeler threshold of 0.1 lets weak label-257 hits through, so they can still feed the
     * reported confidence. Only hits above accuracySpecified raise count. For example, a single
     * 257 label at 0.45 reports count 0 and confidence 0.45. A report is sent even when count is
     * 0, using the bitmap passed in rather than a new conversion.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analysePhoneLAB(imageProxy: ImageProxy,image:Bitmap) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val img = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val options = ImageLabelerOptions.Builder().setConfidenceThreshold(.1f).build()
            val detector = ImageLabeling.getClient(options)
            var count = 0


            detector.process(img)
                .addOnSuccessListener {
                    it.forEach { image ->
                        Logger.log("TfAnalyser PhoneAnalyserLABEL ${image.text} ${image.confidence}")

                        // label index 257 is taken as a phone
                        if (image.index == 257 && image.confidence>accuracySpecified) {
                            Logger.log("accuracySpecified ${accuracySpecified}")
                            count++
                            Logger.log("TfAnalyser PhoneAnalyserLABEL ${image.confidence}")

                        }
                    }
                    // Maximum over all label-257 entries, including those below accuracySpecified.
                    // It is null when the labeler returned none.
                    val confidence = it.filter { detectedObj -> detectedObj.index == 257 }.maxOfOrNull { image ->
                        image.confidence
                    }
                    listener("PhoneAnalyserLABEL",count, image,size,confidence)
                    close(imageProxy)
                }
                .addOnFailureListener {
                    close(imageProxy)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
        }
    }


    /**
     * Reports recognized text only when it is non-empty, passing the whole Text object and a fresh
     * bitmap. The recognizer is closed on completion.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseText(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer.process(image)
                .addOnSuccessListener {
                    tryIgnore {
                        if (it.text.isNotEmpty()) {
                            Logger.log("TfAnalyserTextAnalyser: ${it.text}")
                            listener("TextAnalyser",it, imageProxy.convertToBitmap(),size,null)
                        }
                    }
                    close(imageProxy)
                }
                .addOnFailureListener {
                    close(imageProxy)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
                .addOnCompleteListener { recognizer.close() }
        }
    }

    /**
     * Example: six dark frames in a row from 0 raise the score to 6. That sends the low-light text
     * and resets the score to 0. One normal frame from 0 gives -1, which sends an empty string to
     * clear the hint. At -5 a normal frame leaves the score at -5, so the empty string is sent
     * again.
     */
    private fun checkForImageQuality(b: Bitmap) {
        if (isDark(b))
            isDarkImage++
        else if (isDarkImage > -5)
            isDarkImage--

        if (isDarkImage > 5) {
            isDarkImage = 0
            instructionListener?.invoke(
                context.getString(StringRes.lowLightInstruction)
            )
        } else if (isDarkImage < 0) {
            instructionListener?.invoke("")
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun checkQRWithFirebase(imageProxy: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        // The first frame seeds lastTest. With a non-zero interval, that first frame is rejected
        // by the interval check below.
        if (lastTest == 0L)
            lastTest = currentTime

        // Early returns close the frame directly, because remainingAnalysis has not been set for
        // this frame yet.
        imageProxy.image ?: run {
            imageProxy.close()
            return
        }

        if (listOfAnalyzer.isEmpty() || testDone) {
            imageProxy.close()
            return
        }
        // An interval of 0 disables throttling. With 2, a frame is accepted only when at least
        // 2000 ms have passed since the last accepted one.
        if (captureIntervalInSec != 0 && currentTime < lastTest + (captureIntervalInSec * 1000)) {
            imageProxy.close()
            return
        }
        lastTest = System.currentTimeMillis()

        // Set before dispatch so close counts down from the number of analyses. With two names,
        // the second close call releases the frame.
        remainingAnalysis = listOfAnalyzer.size
        val bitmap = imageProxy.convertToBitmap() ?: run {
            imageProxy.close()
            return
        }
        // Updated on every accepted frame and read by the listener calls of all analyses.
        size = Size(bitmap.width, bitmap.height)
        // The dark-frame check runs once per accepted frame, before any analysis starts.
        checkForImageQuality(bitmap)

        // Analyses start in list order, but their results arrive asynchronously in any order.
        listOfAnalyzer.forEach {
            when (it) {
                "TextAnalyser" -> analyseText(imageProxy)
                "BarcodeAnalyser" -> analyseBarcode(imageProxy)
                "FaceAnalyser" -> analyseFace(imageProxy)
                "PhoneAnalyser" -> analysePhone(imageProxy,bitmap)
                "PhoneAnalyserLABEL" -> analysePhoneLAB(imageProxy,bitmap)
                "HandAnalyser" -> analyseHand(imageProxy)

            }
        }
    }



    // Counts pixels in the 16 darkest luminance levels of the bitmap
    private fun isDark(bitmap: Bitmap?): Boolean {
        if (bitmap == null) {
            return false
        }
        var darkPixelCount = 0
        // One bucket for each integer luminance value from 0 to 255.
        val histogram = IntArray(256)
        for (i in 0..255) {
            histogram[i] = 0
        }

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width)
        // Reads one row at a time into a buffer one row wide, so no full-image pixel array is
        // allocated.
        for (y in 0 until height - 1) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                val pixel = pixels[x]
                // The weights sum to 1, so for 8-bit channels the value stays within 0..255 and
                // can index the histogram directly.
                val luminance =
                    (0.2126 * Color.red(pixel) + 0.7152 * Color.green(pixel) + 0.0722 * Color.blue(pixel)).toInt()
                histogram[luminance]++
            }
        }

        for (i in 0..15) {
            darkPixelCount += histogram[i]
        }
        Logger.log("TfAnalyserIsDark Image" + darkPixelCount + "" + (darkPixelCount > 0.2 * (width * height)))

        // A frame counts as dark when more than 15% of its pixels fall in levels 0..15. For a
        // 100x100 bitmap, that means more than 1500 pixels.
        return darkPixelCount > 0.15 * (width * height)
    }

    /**
     * Standalone text recognition that does not touch remainingAnalysis. The proxy is closed on
     * completion. The listener gets the Text on success, even when empty, or null on failure.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    fun analyseTextFromImage(imageProxy: ImageProxy, listener: (Text?) -> Unit) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer.process(image)
                .addOnSuccessListener {
                    tryIgnore {
                        Logger.log("TfAnalyserTextAnalyser: ${it.text}")
                        listener(it)
                    }
                }
                .addOnFailureListener {
                    listener(null)
                    Logger.log("TfAnalyserFirebase ::"+it.stackTrace)
                }
                .addOnCompleteListener {
                    imageProxy.close()
                }
        }
    }

    /**
     * CameraX calls this for each frame. Accepted frames pass to checkQRWithFirebase, which from
     * then on is responsible for closing them.
     */
    override fun analyze(image: ImageProxy) {
        /* This library expects YUV images, so we need to check we received what we expected */
        if (ImageFormat.YUV_420_888 != image.format &&
            ImageFormat.YUV_422_888 != image.format &&
            40 != image.format
        ) {
            Logger.log("TfAnalyserExpected YUV but got -> ${image.format}")
            // Frames of other formats are closed and returned here.
            image.close()
            return
        }
        // Frames that pass the format check are never closed here.
        checkQRWithFirebase(image)

    }

    // Closes the frame once every running analysis has finished with it
    fun close(image: ImageProxy) {
        // Each analysis must call this once per frame. For example, with remainingAnalysis at 3,
        // the third call closes the frame.
        remainingAnalysis--
        if (remainingAnalysis == 0)
            image.close()
    }

    /**
     * Replaces the contents of the held list in place rather than swapping the reference. The new
     * names apply from the next accepted frame.
     */
    fun updateAnalyserList(listOfAnalyzer: ArrayList<String>) {
        this.listOfAnalyzer.clear()
        this.listOfAnalyzer.addAll(listOfAnalyzer)
    }

}
