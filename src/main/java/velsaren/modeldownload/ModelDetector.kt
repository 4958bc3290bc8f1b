/*
 * Runs a downloaded detection model on a bitmap and obtains that model through Firebase's model
 * downloader, falling back to DownloadManager. Inference goes from runInference to runInterpreter.
 * That step scores the output, checks the threshold and the detection count, and then asks for a
 * bounding box; detectAndCrop adds a crop of that box. A failed downloadModel falls back to
 * loadModelOffline, which registers a DownloadCompleteReceiver and starts a DownloadTimeoutTimer.
 * Whichever of the two finishes first clears the shared modelCache flag and answers the callback.
 */
package velsaren.modeldownload

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.firebase.ml.modeldownloader.CustomModel
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.roundToInt
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.velsaren.getCroppedBitmap
import alrelio.consumer.mirrortestsdk.velsaren.getDetectionBoundingBox

class ModelDetector(val context: Context, val model: DetectionModel, val alrelioPref : AlrelioPref) {

    /**
     * Timer of the most recent offline download; DownloadTimeoutTimer reads it back to cancel it.
     */
    var downloadTimer: DownloadTimeoutTimer? = null

    fun runInference(
        input: Bitmap?,
        callback: (success: Boolean, outputBox: RectF?) -> Unit
    ) {
        if (input != null) {
            Logger.info("running Inference")
            try{
                // An exception thrown while loading or running the interpreter here is logged and
                // reported as failure.
                model.loadFirebaseInterpreter(context, alrelioPref){ interpreter ->
                    interpreter.runInterpreter(input, callback)
                }
            }catch(e: Exception){
                Logger.error(e.message ?: "")
                callback(false, null)
            }

        } else {
            callback(false, null)
        }
    }

    /**
     * Written as an extension on a nullable interpreter so that a missing interpreter is reported
     * as failure here. Success requires that the top confidence reaches model.threshold, that at
     * least one detection exists and that a bounding box is produced.
     */
    private fun org.tensorflow.lite.InterpreterApi?.runInterpreter(bitmap: Bitmap, callback: (Boolean, RectF?) -> Unit){
        if(this != null){
            // The model gets a single input, the bitmap converted to a ByteBuffer, and writes into
            // the output arrays that DetectionOutput holds.
            val input : Array<ByteBuffer> = arrayOf(bitmap.convertBitmapToByteBuffer())
            val output = DetectionOutput()
            Logger.info("Detected Firebase model interpreter ${model.name}")
            this.runForMultipleInputsOutputs(input, output.outputs)
            // extractTopConfidence gives the best score and its index, or null, and the run block
            // below treats null as no detection.
            ModelUtils.extractTopConfidence(output)?.let{ confidenceValue ->
                val confidenceScore = confidenceValue["confidenceScoreValue"] ?: 0
                //Threshold validation
                if(confidenceScore >= model.threshold){
                    //At least one detection is required
                    Logger.info("isNumberOfDetectionValid Start")
                    Logger.info("isNumberOfDetectionValid Finish${output.getNumberOfDetections()}${output.getNumberOfDetections() >= MINIMUM_DETECTION}")
                    // With MINIMUM_DETECTION at 1f, a count of 0 fails and any count of 1 or more
                    // passes.
                    if(output.getNumberOfDetections() >= MINIMUM_DETECTION){
                        // The index of the best score selects which box in the output is mapped
                        // onto the bitmap; a null box still ends as failure.
                        bitmap.getDetectionBoundingBox(confidenceValue["confidenceScoreIndex"], output) { box ->
                            if (box != null) callback(true, box) else callback(false, null)
                        }
                    }else{
                        Logger.info("invalid detection")
                        callback(false, null)
                    }
                }else{
                    Logger.info("invalid detection")
                    callback(false, null)
                }
            } ?: run {
                Logger.info("invalid detection")
                callback(false, null)
            }
        }else{
            Logger.info("Firebase model interpreter was not found for ${model.name}")
            return callback(false, null)
        }
    }

    /**
     * Crops the input to the detected box after rounding to whole pixels. For example, left 10.4,
     * top 20.6 and width 99.5 give x 10, y 21 and width 100, because roundToInt rounds halves up.
     */
    fun detectAndCrop(input: Bitmap?, callback: (success: Boolean, outputBox: RectF?, croppedBitmap: Bitmap?) -> Unit){
        runInference(input){ result, outboundBox ->
            outboundBox?.let{
                callback(result, it, getCroppedBitmap(input, it.left.roundToInt(), it.top.roundToInt(), it.width().roundToInt(), it.height().roundToInt()))
            } ?: kotlin.run {
                // Without a box, the original bitmap is passed back uncropped together with
                // whatever result flag inference gave.
                callback(result, null,input)
            }
        }
    }

    /**
     * Asks Firebase for the model named model.name. On success it records the model's URL in the
     * modelDownloaded map in preferences; on a failure or exception it falls back to
     * loadModelOffline without a refresh.
     */
    fun downloadModel(callback: ((Boolean, String?) -> Unit)? = null) {
        try {
            val conditions = CustomModelDownloadConditions.Builder().build()
            FirebaseModelDownloader.getInstance()
                .getModel(model.name, DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, conditions)
                .addOnSuccessListener { customModel: CustomModel ->
                    var modelPath: String? = null
                    if (!TextUtils.isEmpty(customModel.downloadUrl) && ModelUtils.isModelFileValid(customModel.file)) {
                        customModel.downloadUrl?.let{url ->
                            val downloadedModels = ModelUtils.getDownloadedModels(alrelioPref)
                            if (downloadedModels.contains(model.name)) downloadedModels.remove(model.name)
                            // Each model name keeps one entry, which points at its latest download
                            // URL.
                            downloadedModels[model.name] = url
                            alrelioPref.putObject("modelDownloaded", downloadedModels)
                        }
                        Logger.info("Successfully downloaded the Model: ${model.name} from Firebase Model Downloader")
                        modelPath = customModel.downloadUrl
                    }
                    // Reports true even when the file check failed; modelPath then stays null, so
                    // callers must handle true with a null path.
                    callback?.invoke(true, modelPath)
                }
                .addOnFailureListener { e: Exception ->
                    Logger.error("Failed to download the Model: ${model.name} from Firebase Model Downloader\nReason : ${e.localizedMessage}")
                    loadModelOffline(false,callback)
                }
        } catch (e: Exception) {
            Logger.error("Error download the Model: ${model.name} from Firebase Model Downloader\nReason: ${e.localizedMessage}")
            loadModelOffline(false,callback)
        }
    }

    /**
     * Uses the model file at its local path if it exists, and otherwise queues a DownloadManager
     * download unless one is already running. refreshModel set to true deletes the existing file
     * first, so a fresh copy is fetched.
     */
    fun loadModelOffline(
        refreshModel: Boolean = false,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        Logger.info("Downloading detection model offline Mode: ${model.name}")
        if (refreshModel) {
            val newFile = File(ModelUtils.getModelFilePath(context, model))
            if (newFile.exists()) {
                newFile.delete()
            }
        }
        val downloadedFile = File(ModelUtils.getModelFilePath(context, model))
        if (downloadedFile.exists()) {
            callback?.invoke(true, ModelUtils.getModelFilePath(context, model))
        } else {
            //Attempt Download only if the model is not downloading already
            if (modelCache.keys.contains(model.name) && modelCache[model.name] == true) return callback?.invoke(false, null) ?: Unit
            val downloadCompleteReceiver = DownloadCompleteReceiver(model, callback)
            // Registered before the download is queued, so the completion broadcast cannot arrive
            // between the two calls and be missed.
            ContextCompat.registerReceiver(context, downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
            // A negative id means nothing was queued; -1 means the model is already stored locally
            ModelUtils.enqueueModelDownload(context, model)
                .run {
                    // A real id marks the model as downloading in modelCache and starts the
                    // one-minute timeout. The receiver and the timer each hold the id and each
                    // other, so whichever fires first can stop the other.
                    if (this >= 0) {
                        modelCache[model.name] = true
                        downloadCompleteReceiver.downloadId = this
                        downloadTimer =
                            DownloadTimeoutTimer(this@ModelDetector, this, callback, downloadCompleteReceiver)
                        downloadTimer?.start()
                        downloadCompleteReceiver.downloadTimer = downloadTimer
                        Logger.info("Downloading the Model ${model.name}. Timeout is set to ${DownloadTimeoutTimer.MILLISECONDS_IN_MINUTES}")
                    } else {
                        // No download was queued, so the receiver registered above is removed
                        // again.
                        tryIgnore { context.unregisterReceiver(downloadCompleteReceiver) }
                        if(this == -1L){
                            Logger.info("Successfully downloaded the Model: ${model.name} from Local Storage")
                            return callback?.invoke(true, ModelUtils.getModelFilePath(context, model)) ?: Unit
                        }
                        Logger.info("Failed to download the Model: ${model.name} from File Downloader")
                        callback?.invoke(false, null)
                    }
                }
        }
    }

    companion object {
        private const val MINIMUM_DETECTION = 1f
        /**
         * Shared by all detectors: it maps a model name to true while its DownloadManager download
         * is running, and DownloadCompleteReceiver and DownloadTimeoutTimer reset it to false.
         */
        val modelCache : HashMap<String, Boolean> = hashMapOf()
    }

    class DownloadCompleteReceiver(
        val model: DetectionModel,
        val callback: ((Boolean, String?) -> Unit)?
    ) :
        BroadcastReceiver() {
        /**
         * Starts at Long.MIN_VALUE so that no broadcast id matches before the enqueue step assigns
         * a real one.
         */
        var downloadId: Long = Long.MIN_VALUE
        var downloadTimer: DownloadTimeoutTimer? = null
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without the extra gives -1, which never equals a stored id because only
            // ids of 0 or more are assigned.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val expectedId = downloadId
            if (id == null || expectedId !=  id) return
            // Cancels the timeout first, so onFinish cannot report a second result after this one.
            downloadTimer?.cancel()
            tryIgnore {
                context?.unregisterReceiver(this)
            }
            modelCache[model.name] = false
            val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            val status = manager?.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else null
            }
            // A missing manager or an empty cursor leaves status null, and that counts as failure
            // too.
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                callback?.invoke(false, null)
                return
            }
            // On success it hands back the same local path that loadModelOffline checks for an
            // existing file.
            callback?.invoke(true, context?.let { ModelUtils.getModelFilePath(it, model) })
        }
    }
}
