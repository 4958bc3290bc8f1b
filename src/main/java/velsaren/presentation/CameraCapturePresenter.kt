/*
 * Drives the camera capture screen. It resumes a session, saves each captured bitmap as a JPEG
 * keyed by image type, and uploads saved files through DocumentUploader. Upload callbacks arrive
 * tagged "docServiceUploadFile" in onSuccess, onFailure or onError. A success attaches document
 * details to the matching entry in captureResults and tells the view once every entry has details.
 * Only the first failure reaches the view, guarded by uploadErrorReported. saveCapturedImagePath
 * must run for a type before its upload succeeds, or the returned details have no entry to attach
 * to.
 */
package velsaren.presentation

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import alrelio.consumer.mirrortestsdk.velsaren.saveImageToInternalStorage
import app.velsaren.repo.VelsaRenRepository
import velsaren.presenter.DocumentUploader
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.CameraCaptureResult
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails

@BaseSdkActivityScope
class CameraCapturePresenter(
    mAlrelioRepository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context

) : BaseCameraCapturePresenter(mAlrelioRepository, schedulerProvider, baseView, alrelioPref, context) {
    val repository = mAlrelioRepository
    /**
     * Null when the view does not implement CameraCaptureView, which turns every view callback
     * here into a no-op.
     */
    val cameraView: CameraCaptureView? = baseView as? CameraCaptureView
    /**
     * Set on the first upload failure and never cleared here. Later failures stay silent, and
     * onAllDocumentsUploaded can no longer fire.
     */
    var uploadErrorReported = false

    /**
     * Keyed by image type, so saving the same type again replaces its entry and drops any document
     * details it held.
     */
    val captureResults = HashMap<String, CameraCaptureResult>()

    /**
     * Shares this presenter's subscriptions and reports back through this presenter's onSuccess,
     * onFailure and onError.
     */
    val documentUploader = DocumentUploader(
        context = context, apiCallbacks = this,
        mAlrelioRepository = mAlrelioRepository, mSchedulerProvider = schedulerProvider,
        compositeDisposable = subscriptions
    )

    override fun onSessionReady(session: Session) {
        super.onSessionReady(session)
        cameraView?.hideProgress()
        // A session without an ID is passed on as an empty string.
        cameraView?.onSessionCreated(session.sessionID ?: "")


    }

    /** Starts the session the captured images are uploaded under; onSessionReady hands it on. */
    fun loadCaptureData() {
        resumeSession()
    }

    /** Saves the captured image under TDD/ and records it for its type; onSaved gets the path. */
    fun saveCapturedImagePath(bitmap: Bitmap?, imageType: String, onSaved: (String) -> Unit) {
        if (bitmap == null) return
        // The file name depends only on the type, so a repeated type overwrites the earlier file.
        val file = saveImageToInternalStorage(bitmap, File(context.getExternalFilesDir(""), "TDD"), "$imageType.jpg")
        captureResults[imageType] = CameraCaptureResult(imageType, file.absolutePath)
        onSaved(file.absolutePath)
    }

    /**
     * Uploads a saved image to the document service, under the screen's upload size limit (MB);
     * onSuccess stores its document details.
     */
    fun uploadToDocService(imagePath: String, referenceId: String, imageType: String) {
        // Passes requiredImageCount, or 10 without a camera view. The "Type" entry in the map is
        // read back in onSuccess to find the result to update.
        documentUploader.upload(
            File(imagePath),
            cameraView?.requiredImageCount ?: 10,
            alrelioPref.getString("sessionID") ?: "",
            cameraView?.docServiceParam.withEntityDefaults(referenceId, alrelioPref),
            hashMapOf("Type" to imageType, "filePath" to imagePath, "reference-ID" to referenceId)
        )
    }

    // Uploaded results count when images are uploaded, otherwise those with a saved file
    fun getValidCaptureResults():HashMap<String,CameraCaptureResult>{
        // With no capture parameter, uploadImage counts as not true, so results are filtered by
        // file name only.
        val captureParameter = cameraView?.captureParameter
        val validCaptureResults = hashMapOf<String, CameraCaptureResult>()
        captureResults.forEach { (type, result) ->
            if (captureParameter?.uploadImage == true) {
                result.documentDetails?.let {
                    validCaptureResults[type] = result
                }
            } else {
                if (!result.fileName.isNullOrEmpty()) {
                    validCaptureResults[type] = result
                }
            }

        }
        return validCaptureResults
    }

    /**
     * Unlike onFailure, this first calls the base handler for every tag.
     */
    override fun onError(callTag: String, e: Throwable, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        if ("docServiceUploadFile" == callTag) {
            if (!uploadErrorReported) {
                uploadErrorReported = true
                cameraView?.onUploadFailure()
            }

        }

    }

    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        if ("docServiceUploadFile" == callTag){
            if (!uploadErrorReported) {
                uploadErrorReported = true
                cameraView?.onUploadFailure()
            }
        }
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // A null response is routed to onFailure with the same tag and map, and handling ends
        // there.
        response ?: onFailure(callTag, null, map).let {
            return
        }
        if ("docServiceUploadFile" == callTag) {
            // Data that is not DocumentDetails falls through to onFailure at the end of this
            // block.
            val documentDetails = response.data as? DocumentDetails
            documentDetails?.let {
                val docName = map?.get("Type") as? String
                docName?.let {
                    captureResults[it]?.documentDetails = documentDetails
                }
                if (!uploadErrorReported) {
                    // Checks every saved result, not only uploaded ones. With types A and B saved,
                    // A's success waits, and B's success then triggers the notification.
                    if (captureResults.values.all { it.documentDetails != null })
                        cameraView?.onAllDocumentsUploaded()
                }
            } ?: onFailure(callTag, response,map)


        }

    }
}
