/*
 * Builds audio attachment records and uploads them, reporting progress and outcome to an optional
 * view. createAudioFile fills an AttachFile with a random-folder path, an .ogg name and the local
 * source. uploadAudioFile hands that record to the document-service upload along with an
 * UploadCallback. The callback shows progress on start, overwrites the record's name, URL and path
 * with the returned values on success, and hides progress when finished. The callback reaches the
 * view through presenter.view, so every UI call is skipped when it is null.
 */
package attach.audio

import android.content.Context

import app.di3.BaseActivity2
import app.tradein.repository.AlrelioRepository

import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.webservice.model.AlrelioResponse

import base.BaseView2

import scheduler.SchedulerProvider

import java.util.UUID

class AudioAttachPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : BaseAudioAttachPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Cast once at construction, so a baseView that is not an AudioAttachView fails here rather
     * than at the first UI call.
     */
    private val view: AudioAttachView? = baseView as AudioAttachView?

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {

    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {

    }

    /**
     * A success without data is handled as a failure.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        onFailure(callTag, response, reqData)
    }

    fun createAudioFile(fileName: String?, fileUrl: String?, serviceRequestId: Int?): AttachFile {
        // For fileName "memo" and UUID u, filePath becomes "u/memo.ogg" and fileName becomes
        // "memo.ogg"; a null fileName leaves both unset, while type is set in every case.
        val uuid = UUID.randomUUID()
        val attachFile = AttachFile()

        if (fileName != null)
            attachFile.filePath = uuid.toString() + "/" + fileName + ".ogg"

        if (fileName != null)
            attachFile.fileName = fileName + ".ogg"

        if (fileUrl != null)
            attachFile.localFilePath = fileUrl

        attachFile.type = "audio/ogg"

        if (serviceRequestId != null)
            attachFile.consumerServiceRequestId = serviceRequestId

        return attachFile
    }

    /**
     * Nothing is uploaded when either argument is null; a non-null context must be a BaseActivity2
     * or the cast throws.
     */
    fun uploadAudioFile(context: Context?, attachFile: AttachFile?) {
        if (context == null) return

        if (attachFile != null) {
            attachFile.uploadOnDocService(context as BaseActivity2, UploadCallback(attachFile, this, context))
        }
    }

    /**
     * Keeps the same AttachFile instance so that a successful upload updates the record the caller
     * passed in.
     */
    class UploadCallback(val attachFile: AttachFile, val presenter: AudioAttachPresenter, val context: Context) : BaseView2.UploadListener {
        override fun onUploadStarted() {
            presenter.view?.showProgress()
        }

        override fun onUploadError() {
            val toastMessage = (context as BaseActivity2).getString(2131953840)
            showToast(toastMessage, true)
        }

        override fun onUploadSuccess(fileName: String?, filePath: String?, fileUrl: String?) {
            // Replaces the locally built name and the UUID-based path with the values returned by
            // the upload; localFilePath keeps the original source.
            attachFile.fileName = fileName
            attachFile.fileUrl = fileUrl
            attachFile.filePath = filePath

            presenter.view?.onAttachSuccess()
        }

        val appContext: Context
            get() = context

        override fun onUploadFinished() {
            presenter.view?.hideProgress()
        }

        fun showToast(toastMessage: String, isError: Boolean) {
            presenter.view?.showToastMessage(toastMessage, isError)
        }

    }
}
