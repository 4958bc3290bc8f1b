/*
 * Observes the upload of a file's bytes. When it completes, it asks the document service to
 * acknowledge the upload by the document's UUID. When it fails, it reports the error to the
 * uploader's callbacks under the docServiceUploadFile name.
 */
package velsaren.presenter

import app.analytics.RetrofitHolder
import logging.Logger
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import alrelio.base.sdk.util.NetworkUtils
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import java.io.File

class DocumentUploadObserver(val uploader: DocumentUploader,
    val authorizationAndSession: String, val docDetails: DocumentDetails,
    val file: File)
    : DisposableCompletableObserver() {

    override fun onComplete() {
        Logger.info("File upload completed")

        val acknowledgeRequestMap = HashMap<String, Any?>()
        // The UUID is sent as a one-element list.
        acknowledgeRequestMap["UUID"] = listOf(docDetails.docServiceUUID)

        // The extra map carries the authorization, the details and the file, and the call's
        // disposable joins the uploader's composite with its other calls.
        NetworkUtils.makeNetworkCall("acknowledgeUploadFromDocService",
            uploader.mAlrelioRepository.uploadDocument(authorizationAndSession, "TDDiagnosisAndroid",
                RetrofitHolder.mirrorBaseUrl, acknowledgeRequestMap), uploader.mSchedulerProvider, uploader,
                hashMapOf("Authorization" to authorizationAndSession, "documentDetails" to docDetails,
                    "document" to file)).apply {
                    uploader.compositeDisposable.add(this)
        }
    }

    override fun onError(e: Throwable) {
        Logger.error("${e.message}")
        uploader.apiCallbacks.onError("docServiceUploadFile", e, null)
    }
}
