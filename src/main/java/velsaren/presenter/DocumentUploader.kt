/*
 * Uploads a file to a document service along one of two paths, chosen by the file's size. A file
 * under the limit goes up in one multipart call. A larger file first requests a bucket URL with
 * metadata only. onSuccess then sends the bytes to that URL through DocumentUploadObserver, which
 * asks the service to acknowledge the upload. Errors, failures and final success reach
 * apiCallbacks under the single name docServiceUploadFile, and each disposable joins the shared
 * CompositeDisposable.
 */
package velsaren.presenter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.analytics.RetrofitHolder
import app.velsaren.repo.VelsaRenRepository
import app.di7.BasePresenter
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import scheduler.SchedulerProvider
import alrelio.base.sdk.util.AuthorizationUtils
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.dataSizeBytesToMBs
import alrelio.base.sdk.util.getFileSizeInBytes
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.util.getMimeType
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks

/**
 * Class that handles a series of service calls to upload attachments
 * to the Doc-Service server
 */
class DocumentUploader(val context: Context,
    val apiCallbacks: BasePresenter,
    val mAlrelioRepository: VelsaRenRepository,
    val mSchedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable
         ) : ApiCallbacks {

    /**
     * maxFileSize is compared with dataSizeBytesToMBs of the byte size. params is passed through
     * to the callbacks, and for the bucket path it must hold the File under document and the
     * authorization String under Authorization.
     */
    fun upload(file: File, maxFileSize: Int, authorization: String,
                   docServiceParam: DocServiceParam, params: HashMap<String, Any>?) {

        // When the size cannot be read, nothing is sent and no callback fires.
        getFileSizeInBytes(file)?.also {
            // The comparison is strict, so a file whose converted size equals maxFileSize takes
            // the bucket path.
            if (dataSizeBytesToMBs(it) < maxFileSize) {

                // Generate multipart body for file upload
                val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)

                // Generate multipart body for file details
                val docType = createTextBody(docServiceParam.docType)
                val clientName = createTextBody(docServiceParam.clientName)
                val clientType = createTextBody(docServiceParam.clientType)

                // Make a random string for clientRefId
                var createClientRefId = "TDDA-${
                AuthorizationUtils.getRandomHexString(16)}"
                // Each call builds a fresh id, so repeating an upload sends a different
                // clientRefId.
                val clientRefId = createTextBody(createClientRefId)

                val entityType = createTextBody(docServiceParam.entityType)
                val entityID = createTextBody(docServiceParam.entityID)

                // The response comes back to onSuccess under docServiceUploadFile and is forwarded
                // unchanged.
                NetworkUtils.makeNetworkCall("docServiceUploadFile",
                    mAlrelioRepository.uploadDocumentMultipart(authorization, "TDDiagnosisAndroid",
                        RetrofitHolder.mirrorBaseUrl, filePart, docType, entityType, entityID,
                        clientName, clientType, clientRefId), mSchedulerProvider, this, params).let { disposable ->
                    compositeDisposable.add(disposable)
                }
            } else {
                // The size is read again, and a null or zero result reports an error with an empty
                // params map and returns before any request.
                val sizeInBytes = getFileSizeInBytes(file)

                if (sizeInBytes == null
                    || sizeInBytes == 0L) {
                    Logger.error("File size cannot be 0 bytes")
                    apiCallbacks.onError("docServiceUploadFile", RuntimeException("File size cannot be 0 bytes"), hashMapOf())
                    return
                }

                val docType = createTextBody(docServiceParam.docType)
                val entityType = createTextBody(docServiceParam.entityType)
                val entityID = createTextBody(docServiceParam.entityID)
                val clientName = createTextBody(docServiceParam.clientName)
                val clientType = createTextBody(docServiceParam.clientType)

                // Make a random string for clientRefId
                var createClientRefId = "TDDA-${
                AuthorizationUtils.getRandomHexString(16)}"
                val clientRefId = createTextBody(createClientRefId)
                val fileName = createTextBody(file.name)
                // An unknown MIME type is sent as an empty string here, while the later byte
                // upload stops on it.
                val mimeType = getMimeType(Uri.fromFile(file), context).orEmpty()
                val mimeTypeText = createTextBody(mimeType)
                // The byte count is sent as decimal text, so a 5,242,880-byte file sends 5242880.
                val fileSize = createTextBody("$sizeInBytes")

                // Only metadata goes in this call, and its response, handled in onSuccess,
                // supplies the URL the file bytes are sent to.
                NetworkUtils.makeNetworkCall("getBucketUrlFromDocService",
                    mAlrelioRepository.uploadDocumentWithFile(authorization, "TDDiagnosisAndroid",
                        RetrofitHolder.mirrorBaseUrl, docType, entityType, entityID,
                        clientName, clientType, clientRefId, fileName, mimeTypeText, fileSize), mSchedulerProvider, this, params).let { disposable ->
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    // Wraps a value in a plain text request body, or gives null when there is no value
    private fun createTextBody(content: String?): RequestBody? =
        content?.toRequestBody("text/plain".toMediaType())

    /**
     * Passes apiName through unchanged, unlike onError, onFailure and onSuccess.
     */
    override fun deleteSubscriberOnComplete(apiName: String?, disposable: Disposable?) {
        apiCallbacks.deleteSubscriberOnComplete(apiName, disposable)
    }

    override fun onAuthExpired() {
        apiCallbacks.onAuthExpired()
    }

    /**
     * Errors from every step, including the bucket request and the acknowledgement, reach the
     * presenter under docServiceUploadFile.
     */
    override fun onError(apiName: String?, t: Throwable?, params: HashMap<String, Any>?) {
        apiCallbacks.onError("docServiceUploadFile", t, params)
    }

    override fun onFailure(apiName: String?, failureResponse: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        apiCallbacks.onFailure("docServiceUploadFile", failureResponse, params)
    }

    override fun onSessionExpired() {
        apiCallbacks.onSessionExpired()
    }

    /**
     * Routes by the step that finished. The bucket step starts the byte upload, and the other two
     * steps end the chain by forwarding success. Any other name is ignored.
     */
    override fun onSuccess(apiName: String?, t: AlrelioResponse<*>?, params: HashMap<String, Any>?) {

        when (apiName) {
            "getBucketUrlFromDocService" -> {
                // A response whose data is not DocumentDetails gives null here and ends in
                // onFailure below.
                val docDetails = t?.data as? DocumentDetails
                // Copies the local path from the caller's documentDetails entry, so the details
                // passed on keep it.
                docDetails?.localFilePath = (params?.get("documentDetails") as? DocumentDetails)?.localFilePath

                // Extract state variables from params HashMap
                val file = params?.get("document") as? File

                // The URL must be non-empty and both the details and the File present; otherwise
                // the response goes to onFailure with the original params.
                if (!TextUtils.isEmpty(docDetails?.url) && docDetails != null && file != null) {
                    // The caller's params must hold the authorization String under Authorization,
                    // and that value is reused for the acknowledgement call.
                    val docDetailsAuth = (params?.get("Authorization") as? String)!!
                    /*
                    Using the returned URL, upload the file data
                     */
                    Uri.fromFile(file).also { uri ->
                        getMimeType(uri, context)?.run {
                            // The body's media type is the file's MIME type.
                            file.asRequestBody(toMediaType()).apply {

                                // The upload runs on the io scheduler and reports on the main
                                // thread, and its observer then requests the acknowledgement.
                                compositeDisposable.add(mAlrelioRepository.putFileAlt(docDetails.url!!, this)
                                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribeWith(DocumentUploadObserver(this@DocumentUploader,
                                        docDetailsAuth, docDetails, file)))
                            }
                        } ?: run {
                            // Without a MIME type nothing is uploaded, and an error is reported
                            // with an empty params map.
                            Logger.error("Could not determine the MIME type of file")
                            apiCallbacks.onError("docServiceUploadFile",
                                RuntimeException("Could not determine the MIME type of file"), hashMapOf())
                        }
                    }
                } else {
                    // A missing URL, details or file reports the bucket response as a failure.
                    apiCallbacks.onFailure("docServiceUploadFile", t, params)
                }
            }

            "acknowledgeUploadFromDocService" -> {
                // Pass the acknowledgement callback onto the registered presenter
                apiCallbacks.onSuccess("docServiceUploadFile", t, params)
            }

            "docServiceUploadFile" -> {
                // Pass the response to the original presenter that initiated the document upload call
                apiCallbacks.onSuccess("docServiceUploadFile", t, params)
            }
        }
    }

}
