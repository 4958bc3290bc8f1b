/*
 * Fetches the phone_detection model through Firebase's model downloader and reports the outcome to
 * the intro activity through startModelDownload. The stored phoneDownloaded entry is cleared first
 * and is written again only when a usable model arrives, so it reflects the latest attempt. The
 * first flag tells whether the request was issued without throwing, and the second tells whether a
 * valid model file came back.
 */
package velsaren.modeldownload

import android.text.TextUtils
import com.google.firebase.ml.modeldownloader.CustomModel
import com.google.firebase.ml.modeldownloader.CustomModelDownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity

class CrackModelDownloader(val activity: CrackScreenIntroActivity) {

    fun downloadModel(alrelioPref: AlrelioPref) {
        // Set only inside the success listener; the failure and exception paths pass it while it
        // is still false.
        var modelDownloaded = false

        try {
            alrelioPref.remove("phoneDownloaded")
            val conditions = CustomModelDownloadConditions.Builder()
                .build()
            // With LOCAL_MODEL_UPDATE_IN_BACKGROUND the downloader returns a local copy when one
            // exists and looks for updates in the background.
            FirebaseModelDownloader.getInstance()
                .getModel("phone_detection", DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND, conditions)
                .addOnSuccessListener { customModel: CustomModel ->
                    if (!TextUtils.isEmpty(customModel.downloadUrl) && ModelUtils.isModelFileValid(customModel.file)) {
                        alrelioPref.putString("phoneDownloaded", customModel.downloadUrl)
                        Logger.info("Successfully downloaded the model")
                        modelDownloaded = true
                    }
                    activity.startModelDownload(true, modelDownloaded)
                }
                .addOnFailureListener {
                    Logger.info("Failed to download the model")
                    activity.startModelDownload(true, modelDownloaded)
                }
        } catch (e: Exception) {
            activity.startModelDownload(false, modelDownloaded)
        }
    }
}
