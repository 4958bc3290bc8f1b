package velsaren.modeldownload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF

import org.tensorflow.lite.InterpreterApi

import logging.Logger

import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.velsaren.getCroppedRect

object CrackDetector {

    /**
     * Runs a detection on the given bitmap using the provided interpreter.
     *
     * @param inputBitmap The input bitmap to be processed.
     * @param modelDetectionListener The listener to receive detection results and errors.
     * @param interpreter The interpreter to be used for inference.
     */
    private fun runDetection(
        inputBitmap: Bitmap,
        modelDetectionListener: (Boolean, RectF?, Bitmap?) -> Unit,
        interpreter: InterpreterApi?
    ) {
        // Check if the interpreter is not null
        if (interpreter != null) {
            // Convert the input bitmap to a ByteBuffer and store in an array
            val inputArray = arrayOf(inputBitmap.convertBitmapToByteBuffer())
            // Create a new DetectionOutput object
            val detectionOutput = DetectionOutput()

            // Run inference using the interpreter
            interpreter.runForMultipleInputsOutputs(inputArray, detectionOutput.outputs)

            // Extract the top confidence score and index from the detection output
            val result = ModelUtils.extractTopConfidence(detectionOutput)
            // Check if the top confidence score is above a certain threshold
            if (result != null) {
                // Kotlin parses this as result[...] ?: (0 >= 60), so a missing key yields false
                // rather than a score of 0. 60 is compared against the score scaled to 0..100.
                if (result["confidenceScoreValue"] ?: 0 >= 60 && ModelUtils.hasValidDetections(
                        detectionOutput
                    )
                ) {
                    // If the top confidence score is above the threshold, get the cropped rect
                    getCroppedRect(
                        inputBitmap,
                        result["confidenceScoreIndex"],
                        detectionOutput
                    ) { inputRect, outputBitmap ->
                        // Report the detection result
                        this.reportDetection(
                            modelDetectionListener,
                            inputRect,
                            outputBitmap
                        )
                    }
                } else {
                    // If the top confidence score is below the threshold, report an invalid detection
                    Logger.info("invalid detection")
                    // The original bitmap is returned on failure so the caller can still show or
                    // retry it.
                    modelDetectionListener.invoke(
                        false,
                        null,
                        inputBitmap
                    )
                }
            } else {
                // If the result is null, report an invalid detection
                Logger.info("invalid detection")
                // Reached when no detections were reported, since extractTopConfidence returns
                // null in that case.
                modelDetectionListener.invoke(false, null, inputBitmap)
            }
        } else {
            // If the interpreter is null, report an invalid detection
            modelDetectionListener.invoke(false, null, inputBitmap)
        }
    }

    /**
     * Success is tied to a non-null rect; the bitmap is passed through either way.
     */
    private fun reportDetection(
        modelDetectionListener: (Boolean, RectF?, Bitmap?) -> Unit,
        inputRect: RectF?,
        outputBitmap: Bitmap?
    ) {
        // Check if the input rectangle is not null
        if (inputRect != null) {
            // Invoke the model detection listener with true, the input rectangle, and the output bitmap
            modelDetectionListener.invoke(true, inputRect, outputBitmap)
        } else // If the input rectangle is null, invoke the listener with false, null, and the output bitmap
            modelDetectionListener.invoke(false, null, outputBitmap)
    }

    /**
     * The listener is always invoked exactly once, whether the bitmap is null, loading throws, or
     * inference runs; with a model it fires asynchronously after TfLite initialization.
     */
    fun detectCracks(
        context: Context,
        alrelioPref: AlrelioPref,
        screenshotBitmap: Bitmap?,
        modelDetectionListener: (success: Boolean, croppedRectF: RectF?, bitmap: Bitmap?) -> Unit
    ) {
        // A null screenshot is reported as failure without touching the model.
        if (screenshotBitmap != null) {
            Logger.info("running Inference")
            try {
                ModelUtils.loadPhoneModel(context = context, alrelioPref = alrelioPref) { interpreter ->
                    runDetection(
                        inputBitmap = screenshotBitmap,
                        modelDetectionListener = modelDetectionListener,
                        interpreter = interpreter
                    )
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously while starting the load are caught here;
                // errors inside the async completion callback are not.
                Logger.error(e.message ?: "")
                modelDetectionListener.invoke(false, null, screenshotBitmap)
            }
        } else {
            modelDetectionListener.invoke(false, null, screenshotBitmap)
        }
    }

}
