package velsaren.modeldownload

import android.annotation.TargetApi
import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast

import com.google.android.gms.tasks.Task
import com.google.android.gms.tflite.java.TfLite

import java.io.File
import java.nio.FloatBuffer

import kotlin.math.roundToInt

import org.tensorflow.lite.InterpreterApi

import common.AppStrings

import logging.Logger

import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.calculateStorageSize
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity

import resources.StringRes

object ModelUtils {

/**
 * Enqueues a model for download using the DownloadManager.
 *
 * @param context the context
 * @param model the model to be downloaded
 * @return the downloadId if the model is enqueued successfully, -9 if no network is available,
 * -1 if the model file already exists or no DownloadManager is available
 */
    fun enqueueModelDownload(context: Context, model: DetectionModel): Long {

        val modelFilePath = getModelFilePath(context, model)
        val modelFile = File(modelFilePath)

        // Check if network is available
        if (!isNetworkAvailable(context)) {
            // -9 means no network and is checked before the file, so an existing model still
            // returns -9 when offline.
            return -9
        }

        // Check if model file exists
        if (modelFile.exists()) {
            // -1 means the file is already present; the caller cannot distinguish this from a
            // missing DownloadManager.
            return -1
        }

        // Create download request
        val request = DownloadManager.Request(
            Uri.parse(model.url)
        ).apply {
            setDescription(context.getString(StringRes.modelDownloadDescription))
            setTitle(model.title)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            // An empty subdirectory puts the file at the root of getExternalFilesDir, the same
            // place getModelFilePath looks.
            setDestinationInExternalFilesDir(context.applicationContext, "", model.fileName)
        }

        // Enqueue the download
        val downloadId =
            (context.getSystemService(
                Context.DOWNLOAD_SERVICE
            ) as DownloadManager?)?.enqueue(request) ?: -1L

        return downloadId
    }

    /**
     * context and activity are the same type; the toast uses activity and everything else uses
     * context.
     */
    fun enqueuePhoneModelDownload(
        url: String,
        context: CrackScreenIntroActivity,
        activity: CrackScreenIntroActivity
    ): Long {
        val modelFilePath = getModelPathForType(context, "phone_detection")
        val modelFile = File(modelFilePath)

        if (!isNetworkAvailable(context)) {
            val message = context.getString(AppStrings.networkUnavailableMessage)
            activity.alrelioToast(message, Toast.LENGTH_LONG, true)
            // Same return codes as enqueueModelDownload: -9 offline (after showing a toast), -1
            // already present or no DownloadManager.
            return -9
        }

        // Check if model file exists
        if (modelFile.exists()) {
            return -1
        }


        val request = DownloadManager.Request(
            Uri.parse(url)
        ).apply {
            setDescription(context.getString(StringRes.modelDownloadDescription))
            setTitle(getModelFileName("phone_detection"))
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationInExternalFilesDir(
                context.applicationContext,
                "",
                getModelFileName("phone_detection")
            )
        }


        return (context.getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager?)?.enqueue(request) ?: -1
    }

    private fun getModelFileName(fireBaseModelType: String): String {
        // Any type other than "phone_detection" maps to the finger model file.
        return if (fireBaseModelType == "phone_detection") "phone_detection.tflite" else "finger_detection.tflite"
    }

    fun getModelPathForType(context: Context, fireBaseModelType: String): String {
        val fileName =
            if (fireBaseModelType == "phone_detection") "phone_detection.tflite" else "finger_detection.tflite"
        val scoreFileName = ensureFileNameValidity(fileName)
        // If external storage is unavailable the directory prints as "null", giving a path that
        // will not exist.
        return "${context.getExternalFilesDir(null)?.absolutePath}/$scoreFileName"
    }


    /**
     * Extracts the top confidence score and its index from the detection output.
     *
     * @param result The detection output containing the scores and locations.
     * @return A hash map containing the top confidence score value and its index if valid detections are present, otherwise null.
     */
    fun extractTopConfidence(result: DetectionOutput): HashMap<String, Int>? {
        // Check if the detection output has valid detections
        return if (hasValidDetections(result)) {
            // Extract the scores and number of detections from the output
            val scores = (result.outputs[DetectionOutput.scores.index] as FloatBuffer).array()
            // The count is a float; the loop below compares the Int index against it directly, so
            // 2.5 would scan indices 0..2.
            val detections: Float = result.getNumberOfDetections()
            // Log the extracted scores
            Logger.info("Confidence scores :: Phone detection model: ${scores.contentToString()}")
            val resultArray = HashMap<String, Int>()

            // Initialize the maximum confidence score and its index
            var maxConfidence = scores[0]
            var maxConfidenceIndex = 0

            // Iterate through the scores and find the maximum confidence score and its index
            var i = 0
            // Only the first `detections` entries are scanned; a count above 10 would overrun the
            // 10-element scores array.
            while (i < detections) {
                val score = scores[i]
                if (score > maxConfidence) {
                    maxConfidence = score
                    maxConfidenceIndex = i
                }
                i++
            }
            // Log the maximum confidence score and its index
            Logger.info("Max confidence score :: Phone detection model: ${(maxConfidence * 100).roundToInt()} Index: $maxConfidenceIndex")

            // Store the maximum confidence score and its index in the result array
            resultArray["confidenceScoreValue"] = (maxConfidence * 100).roundToInt()
            resultArray["confidenceScoreIndex"] = maxConfidenceIndex

            // Return the result array
            resultArray
        } else
            null
    }

    /**
     * The stored map comes back untyped, so entries are filtered and cast to keep the result a
     * String map.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDownloadedModels(alrelioPref: AlrelioPref): HashMap<String, String> {
        // Keep only String keys; values that are not Strings become null
        val downloadedModels = alrelioPref.getObject(
            "modelDownloaded",
            HashMap::class.java
        )
            ?.filterKeys { it is String }
            ?.map { (key, value) -> key as String to value as? String }
            ?.toMap(HashMap())
        // Returns an empty map when the preference is missing, so callers never receive null.
        return downloadedModels as? HashMap<String, String> ?: hashMapOf()
    }

    fun loadInterpreter(
        context: Context,
        modelFile: File?,
        completionListener: (interpreter: InterpreterApi?) -> Unit
    ) {
        if (modelFile != null && modelFile.exists()) {
            // The TfLite runtime must be initialized before an interpreter can be created; the
            // listener runs when initialization finishes.
            TfLite.initialize(context)
                .addOnCompleteListener { task ->
                    onInterpreterLoaded(modelFile, completionListener, task)
                }
        } else {
            // A null or missing file gives the listener null immediately, without initializing
            // TfLite.
            completionListener.invoke(null)
        }
    }

    fun loadPhoneModel(
        context: Context,
        alrelioPref: AlrelioPref,
        completionListener: (interpreter: InterpreterApi?) -> Unit
    ) {
        // A stored download path takes precedence; if it is invalid, null is passed on and the
        // default path is not tried.
        val modelFile: File? = if (!TextUtils.isEmpty(alrelioPref.getString("phoneDownloaded"))) {
            val downloadedFile = File(alrelioPref.getString("phoneDownloaded"))
            downloadedFile.takeIf { isModelFileValid(it) }
        } else {
            val defaultFile = File(getModelPathForType(context, "phone_detection"))
            defaultFile.takeIf { isModelFileValid(it) }
        }

        loadInterpreter(context, modelFile, completionListener)
    }

    private fun onInterpreterLoaded(
        modelFile: File,
        completionListener: (interpreter: InterpreterApi?) -> Unit,
        task: Task<Void>
    ) {
        val interpreter = if (task.isSuccessful) {
            try {
                InterpreterApi.create(
                    modelFile,
                    InterpreterApi.Options().setRuntime(InterpreterApi.Options.TfLiteRuntime.FROM_SYSTEM_ONLY)
                )
            } catch (ex: Exception) {
                Logger.error(ex.localizedMessage.toString())
                null
            }
        } else null

        completionListener.invoke(interpreter)
    }


    /**
     * activeNetwork needs API 23; the try/catch turns any failure into "no network".
     */
    @TargetApi(Build.VERSION_CODES.M)
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // Only checks that the network claims internet capability, not that it is validated.
            networkCapabilities != null && networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        } catch (ex: Exception) {
            Logger.error(ex.localizedMessage.toString())
            false
        }
    }

    fun isModelFileValid(file: File?): Boolean {
        // A zero-length or unmeasurable file counts as invalid, so an incomplete empty download is
        // not loaded.
        return file != null && file.exists() && (calculateStorageSize(file) ?: 0L) > 0L
    }

    /**
     * Constructs the file path for the given detection model.
     *
     * @param context The context of the calling environment.
     * @param model The detection model for which the file path needs to be constructed.
     * @return The constructed file path as a string.
     */
    fun getModelFilePath(context: Context, model: DetectionModel): String {
        // Get the file name of the model (e.g., "model.tflite")
        val fileName = ensureFileNameValidity(model.fileName)

        // Get the app's external files directory
        val directoryPath = context.getExternalFilesDir(null)?.absolutePath

        // Construct the file path by concatenating the directory path and the file name
        return "${directoryPath}/${fileName}"
    }

    private fun ensureFileNameValidity(fileName: String): String {
        // The suffix check does not alter the name; it is used as given
        fileName.endsWith(".tflite")
        return fileName
    }

/**
 * Checks if the detection output has valid detections.
 *
 * @param result The detection output containing the number of detections.
 * @return True if the number of detections is greater than 0, false otherwise.
 */
fun hasValidDetections(result: DetectionOutput?): Boolean {
    // Log the start of the method
    Logger.info("isNumberOfDetectionValid Start")

    // Logs the count and comparison result; the decision is count > 0.
    return if (result != null) {
        // Log the finish of the method with the number of detections
        Logger.info("isNumberOfDetectionValid Finish${result.getNumberOfDetections()}${result.getNumberOfDetections() > 0}")
        result.getNumberOfDetections() > 0
    } else {
        // Log the finish of the method when the result is null
        Logger.info("isNumberOfDetectionValid Finishfalse")
        false
    }
}

}
