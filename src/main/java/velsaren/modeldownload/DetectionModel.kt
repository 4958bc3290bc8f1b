package velsaren.modeldownload

import android.content.Context
import org.tensorflow.lite.InterpreterApi
import alrelio.base.sdk.data.AlrelioPref
import java.io.File

/**
 * The TFLite detection models the two-device diagnosis downloads: the name it is stored and fetched
 * under, its file, and the confidence (in percent) a detection must reach.
 */
enum class DetectionModel(
    val modelName: String,
    val fileName: String,
    val title: String,
    val url: String,
    val threshold: Int
) {
    PHONE_DETECTION(
        "phone_detection", "phone_detection.tflite", "Phone detection model",
        "https://firebasestorage.googleapis.com/v0/b/models-bucket.example/o/phone_detection.tflite?alt=media&token=DOWNLOAD_TOKEN", 60
    ),
    PHONE_SIDE_DETECTION(
        "phone_side_detection", "phone_side_detection.tflite", "Phone side detection model",
        "https://firebasestorage.googleapis.com/v0/b/models-bucket.example/o/phone_side_detection.tflite?alt=media&token=DOWNLOAD_TOKEN", 60
    );

    /**
     * Loads the downloaded model file; the phone model may also stand at the stored download path.
     * The listener gets null when no valid file is there.
     */
    fun loadFirebaseInterpreter(
        context: Context,
        alrelioPref: AlrelioPref,
        listener: (interpreter: InterpreterApi?) -> Unit
    ) {
        if (this == PHONE_DETECTION) {
            ModelUtils.loadPhoneModel(context, alrelioPref, listener)
        } else {
            ModelUtils.loadInterpreter(context, File(ModelUtils.getModelFilePath(context, this)), listener)
        }
    }
}
