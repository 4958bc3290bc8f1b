/*
 * Loads document types and existing documents, and uploads attachments. Each public method builds
 * a parameter map and hands a repository call to ApiRequest under a string tag, with this
 * presenter as the listener. Results come back through onSuccess, onSuccessWithNullData, onFailure
 * or onError, which hide progress and act on that tag. The one view is cast to UploadDocsView or
 * ExistingDocsView depending on the result, so it must implement the interface that each called
 * method reports to.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs

import base.BaseView2
import scheduler.SchedulerProvider

import android.content.Context

import app.documents.model.DocumentTypeList
import app.documents.model.UploadedDocuments
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest

import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class UploadDocsPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseDocsPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * This is the same object as baseView, held as nullable; every callback reaches the view
     * through this field with safe calls.
     */
    private var view: BaseView2? = baseView

    private fun onDocumentTypesLoaded(
        documentTypeList: DocumentTypeList?
    ) {
        (view as UploadDocsView?)?.showDocumentTypes(
            documentTypeList?.getDocumentTypeList()
        )
    }

    private fun onExistingDocsLoaded(uploadedDocuments: List<UploadedDocuments>?) {
        when {
            uploadedDocuments.isNullOrEmpty() -> (view as ExistingDocsView?)?.showNoDocuments()
            else -> (view as ExistingDocsView?)?.showExistingDocuments(uploadedDocuments)
        }
    }

    fun loadDocumentTypes() {
        view?.showProgress()
        val networkParams = HashMap<String, Any>()

        val apiObservable = alrelioRepository.getDocumentTypeList(networkParams)
        ApiRequest.request(
            "documentTypeList",
            apiObservable,
            baseView,
            this
        )
    }

    fun loadDocumentsByRequestId(consumerRequestId: Int?) {
        view?.showProgress()
        val networkParams = HashMap<String, Any>()
        // A null id is sent as 0.
        networkParams["ConsumerServiceRequestID"] = consumerRequestId ?: 0

        ApiRequest.request(
            "retrieveDocsByCsrID",
            alrelioRepository.retrieveDocsByCsrID(networkParams),
            baseView,
            this
        )
    }

    fun uploadDocuments(consumerRequestId: Int?, uploadDocumentsList: List<AttachFile>) {
        val list = ArrayList<Map<String, Any?>>()

        uploadDocumentsList.forEach { uploadDocument ->

            val document = HashMap<String, Any?>()
            // consumerRequestId must be non-null here, because the cast throws on null; this only
            // happens when the list has at least one entry.
            document["ConsumerServiceRequestID"] = consumerRequestId as Int
            document["DocumentCode"] = uploadDocument.documentCode
            document["DocumentID"] = 12
            // The type is the text after the last dot of fileUrl, or the attachment's own type if
            // fileUrl is null; for example, "a/scan.pdf?x=1" gives "pdf?x=1", and the trim below
            // turns it into "pdf".
            document["Type"] =
                uploadDocument.fileUrl?.substringAfterLast(".") ?: uploadDocument.type
            // Drop any query string that follows the file extension
            if (uploadDocument.fileUrl?.substringAfterLast(".")?.contains("?") == true) {
                document["Type"] = uploadDocument.fileUrl?.substringAfterLast(".")?.substringBefore(
                    "?"
                )
            }
            document["FilePath"] = uploadDocument.filePath
            document["OriginalName"] = uploadDocument.fileName
            document["FileName"] = uploadDocument.filePath
            document["Tag"] = uploadDocument.tag
            list.add(document)
        }

        val networkParams = HashMap<String, Any>()
        networkParams["updatedData"] = list

        // Unlike the loaders, this call shows no progress and passes the presenter's
        // subscriptions; its addUserDocument reply reaches onSuccess, or onFailure when the data
        // is empty.
        ApiRequest.requestWithCallbackHook(
            "addUserDocument",
            alrelioRepository.addDocsForDS(networkParams),
            baseView,
            this,
            subscriptions
        )
    }

    /**
     * The base handler runs first; then progress is hidden and the failure is reported without a
     * response.
     */
    override fun onError(callTag: String, error: Throwable?, errorMap: HashMap<String, Any>?) {
        super.onError(callTag, error, errorMap)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(
        callTag: String,
        baseResponse: AlrelioResponse<*>?,
        errorMap: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // A failed type load shows a null type list instead of going through the generic failure
        // handling.
        if (callTag == "documentTypeList") {
            (view as UploadDocsView?)?.showDocumentTypes(null)
        } else {
            handleFailure(baseResponse)
        }
    }

    override fun onSuccess(
        callTag: String,
        baseResponse: AlrelioResponse<*>?,
        errorMap: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // Each tag's payload is cast to the type that call returns; an unknown tag only hides
        // progress.
        when (callTag) {
            "documentTypeList" -> onDocumentTypesLoaded(baseResponse?.data as DocumentTypeList?)
            "retrieveDocsByCsrID" -> onExistingDocsLoaded(
                baseResponse?.data as List<UploadedDocuments>?
            )
            "addUserDocument" -> (view as UploadDocsView?)?.showUploadedDocuments(
                baseResponse?.data as ArrayList<AttachFile>?
            )
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        baseResponse: AlrelioResponse<*>?,
        errorMap: HashMap<String, Any>?
    ) {
        view?.hideProgress()
        // Empty data is valid only for the document lookup, where it leads to the no-documents
        // state; every other tag is treated as a failure.
        when (callTag) {
            "retrieveDocsByCsrID" -> onExistingDocsLoaded(
                baseResponse?.data as List<UploadedDocuments>?
            )
            else -> onFailure(callTag, baseResponse, errorMap)
        }
    }
}
