/*
 * Acts as a one-minute timeout for a DownloadManager model download. Because the tick interval
 * equals the total, only onFinish does work: it cancels the download, drops the completion
 * receiver, clears the in-progress flag in ModelDetector.modelCache and reports failure.
 */
package velsaren.modeldownload

import android.app.DownloadManager
import android.content.Context
import android.os.CountDownTimer
import logging.Logger
import alrelio.base.sdk.util.tryIgnore

class DownloadTimeoutTimer(val detector: ModelDetector, val downloadId: Long, val callback: ((Boolean, String?) -> Unit)?, val receiver: ModelDetector.DownloadCompleteReceiver) : CountDownTimer(MILLISECONDS_IN_MINUTES, MILLISECONDS_IN_MINUTES) {

    override fun onFinish() {
        (detector.context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager)?.remove(downloadId)
        // unregisterReceiver throws if the receiver was already removed, for example by its own
        // onReceive.
        tryIgnore {
            detector.context.unregisterReceiver(receiver)
        }
        detector.downloadTimer?.cancel()
        Logger.info("Timeout while downloading Model: ${detector.model.name} from File Downloader")
        ModelDetector.modelCache[detector.model.name] = false
        callback?.invoke(false, null)
    }
    override fun onTick(millisUntilFinished: Long) {}

    companion object {
        const val MILLISECONDS_IN_MINUTES = 60000L
    }
}
