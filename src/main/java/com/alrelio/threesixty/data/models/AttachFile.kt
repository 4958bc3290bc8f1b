package com.alrelio.threesixty.data.models

import config.BuildFlags
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Copies the five document fields into the SDK's own DocServiceParam type; any field added to
 * either class is not carried over unless set here.
 */
fun createDocServiceParamObject(docServiceParam: DocServiceParam):
    alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam {
    val param = alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam()
    param.docType = docServiceParam.docType
    param.clientName = docServiceParam.clientName
    param.entityID = docServiceParam.entityID
    param.entityType = docServiceParam.entityType
    param.clientType = docServiceParam.clientType
    return param
}

/**
 * Chosen from BuildFlags.isMStore on every read, so the prefix is "MST-" for that build and "MSV-"
 * otherwise.
 */
val clientRefIdPrefix: String
    get() = if (BuildFlags.isMStore) "MST-" else "MSV-"

val docServiceModule: String
    get() = if (BuildFlags.isMStore) "mStoreAndroid" else "360Android"

fun isValidHttpUrl(url: String?): Boolean {
    return url?.startsWith("http://") == true || url?.startsWith("https://") == true
}

/**
 * A document attached to a request: the local file, its type and tag, and once uploaded to the
 * document service its name, path and URL there.
 */
@kotlinx.parcelize.Parcelize
class AttachFile(
    @com.google.gson.annotations.SerializedName("UserDocumentID") var userDocumentID: Int? = null,
    @com.google.gson.annotations.SerializedName("DocumentID") var documentID: Int? = null,
    @com.google.gson.annotations.SerializedName("Type") var type: String? = null,
    @com.google.gson.annotations.SerializedName("Tag") var tag: String? = null,
    @com.google.gson.annotations.SerializedName("FilePath") var filePath: String? = null,
    @com.google.gson.annotations.SerializedName("FileName") var fileName: String? = null,
    @com.google.gson.annotations.SerializedName("FileUrl") var fileUrl: String? = null,
    @com.google.gson.annotations.SerializedName("UserReferenceID") var userReferenceID: Int? = null,
    @com.google.gson.annotations.SerializedName("UserReferenceType") var userReferenceType: String? = null,
    @com.google.gson.annotations.SerializedName("Active") var active: Int? = null,
    @com.google.gson.annotations.SerializedName("ConsumerServiceRequestID") var consumerServiceRequestId: Int? = null,
    @com.google.gson.annotations.SerializedName("ConsumerServiceRequestProofID") var consumerServiceRequestProofID: Int? = null,
    @com.google.gson.annotations.SerializedName("DocumentCode") var documentCode: String? = null,
    @com.google.gson.annotations.SerializedName("DocumentName") var documentName: String? = null,
    var localFilePath: String? = null,
    var docServiceParam: DocServiceParam? = null,
    var uploading: Boolean = false,
    /** What the file was made from: 2 a captured image, 4 a picked file. */
    var id: Int? = null,
) : android.os.Parcelable {

    /** Kept on the device only: a local copy and no URL at the document service yet. */
    val isLocal: Boolean
        get() = !localFilePath.isNullOrEmpty() && fileUrl.isNullOrEmpty()

    /** The file's URL at the document service: its own URL, or its path on the service's base URL. */
    fun fullUrlAppendedRemoteFilePath(): String? =
        if (isValidHttpUrl(fileUrl)) fileUrl else filePath?.let { docServiceUrl() + it }

    val isUploading: Boolean
        get() = uploading

    /** A separate copy with the same values, so an upload can mark and fill it while this one stays as it is. */
    fun duplicate(): AttachFile = AttachFile(userDocumentID, documentID, type, tag, filePath, fileName, fileUrl,
        userReferenceID, userReferenceType, active, consumerServiceRequestId, consumerServiceRequestProofID,
        documentCode, documentName, localFilePath, docServiceParam, uploading, id)

    /** Uploads the local file to the document service; the callback hears the start and the end. */
    fun uploadOnDocService(activity: app.di3.BaseActivity2, callback: base.BaseView2.UploadCallback?) {
        val path = localFilePath
        val file = if (path.isNullOrEmpty()) null else java.io.File(path)
        if (file == null || !file.exists()) {
            callback?.onFailure()
            return
        }
        callback?.onStart()
        uploading = true
        val mime = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody(mime.toMediaTypeOrNull()))
        docServiceFields().forEach { (key, value) -> body.addFormDataPart(key, value) }
        send(activity, activity.alrelioRepository.uploadDocument(docServiceUrl(), docServiceModule, body.build()), callback, file)
    }

    /** The same upload for large files: the service is told of the file, then the file is put to the URL it gives. */
    fun uploadDocumentUsingLargeFileUpload(activity: app.di3.BaseActivity2, callback: base.BaseView2.UploadCallback?) {
        val path = localFilePath
        val file = if (path.isNullOrEmpty()) null else java.io.File(path)
        if (file == null || !file.exists()) {
            callback?.onFailure()
            return
        }
        callback?.onStart()
        uploading = true
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
        docServiceFields().forEach { (key, value) -> body.addFormDataPart(key, value) }
        body.addFormDataPart("fileName", file.name)
        body.addFormDataPart("sizeInBytes", file.length().toString())
        val call = activity.alrelioRepository.uploadDocument(docServiceUrl(), docServiceModule, body.build())
            .flatMap { response ->
                val uploadUrl = response.data?.uploadURL
                if (uploadUrl.isNullOrEmpty()) io.reactivex.rxjava3.core.Observable.just(response)
                else activity.alrelioRepository.uploadFileToUrl(uploadUrl,
                    file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                    .andThen(io.reactivex.rxjava3.core.Observable.just(response))
            }
        send(activity, call, callback, file)
    }

    /** Same uploads for a listener of the upload's start and end. */
    fun uploadOnDocService(activity: app.di3.BaseActivity2, listener: base.BaseView2.UploadListener?) =
        uploadOnDocService(activity, listener?.let { ListenerCallback(it, activity) })

    private class ListenerCallback(val listener: base.BaseView2.UploadListener, val context: android.content.Context) : base.BaseView2.UploadCallback {
        override fun onStart() = listener.onUploadStarted()
        override fun onSuccess(fileName: String, filePath: String, fileUrl: String) {
            listener.onUploadFinished()
            listener.onUploadSuccess(fileName, filePath, fileUrl)
        }
        override fun onFailure() {
            listener.onUploadFinished()
            listener.onUploadError()
        }
        override val appContext: android.content.Context get() = context
    }

    private fun docServiceFields(): Map<String, String> {
        val param = docServiceParam
        return linkedMapOf(
            "docType" to (param?.docType ?: type).orEmpty(),
            "entity-type" to param?.entityType.orEmpty(),
            "entity-id" to param?.entityID.orEmpty(),
            "clientName" to param?.clientName.orEmpty(),
            "clientType" to param?.clientType.orEmpty(),
            "clientRefId" to clientRefIdPrefix + System.currentTimeMillis()
        )
    }

    private fun docServiceUrl(): String = app.util.AppSettings.getCurrentBaseUrls()?.docService.orEmpty()

    companion object {
        /** An entry of the given type with no document yet (id 0), such as the "AddImage" placeholder a file list picks files from. */
        fun getAttachFileWithType(type: String): AttachFile = AttachFile(userDocumentID = 0, type = type)
    }

    private fun send(
        activity: app.di3.BaseActivity2,
        call: io.reactivex.rxjava3.core.Observable<com.alrelio.threesixty.webservice.model.AlrelioResponse<DocumentUpload>>,
        callback: base.BaseView2.UploadCallback?,
        file: java.io.File
    ) {
        call.subscribeOn(activity.schedulerProvider.io())
            .observeOn(activity.schedulerProvider.ui())
            .subscribe({ response ->
                uploading = false
                val upload = response.data
                if (response.isSuccess && upload != null) {
                    fileName = file.name
                    filePath = upload.docUuid
                    fileUrl = upload.url
                    callback?.onSuccess(fileName.orEmpty(), filePath.orEmpty(), fileUrl.orEmpty())
                } else {
                    callback?.onFailure()
                }
            }, {
                uploading = false
                callback?.onFailure()
            })
    }
}
