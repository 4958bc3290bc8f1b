/*
 * Syncs a trade-in's attached documents with the server: it fetches the stored list, deletes the
 * stored entries of the kind being replaced, then adds the documents passed in params. Each step
 * starts the next one only from its success callbacks, so a failed fetch or delete stops the chain
 * before anything is added. fetchOnly stops after the fetch and hands the result to the listener.
 * reportToListener skips the progress indicator and sends errors and failures to the listener
 * instead of showing toasts; it also sends the final success there when no successAction is set.
 * The successAction field carries the screen's follow-up across the asynchronous calls into
 * addDocuments.
 */
package app.tradein4

import android.annotation.SuppressLint
import android.widget.Toast
import app.api.ResponseListener
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.di3.BaseActivity2 as BaseActivity
import functional.ThrowingConsumer
import io.reactivex.rxjava3.core.Observable
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest

class TradeInDocumentPresenter @JvmOverloads constructor(requestContext: RequestContext?, private var fetchOnly: Boolean = false, private var reportToListener: Boolean = false) : BaseUseCase(requestContext) {

    /** What the screen does after the documents are added, in place of telling the listener. */
    private var successAction: Runnable? = null

    /**
     * Stores the action before execute starts, because addDocuments reads it only when the add
     * call returns; it stays set for later calls on this instance.
     */
    fun uploadDocuments(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?, successAction: Runnable?) {
        this.successAction = successAction
        execute(params, activity, listener)
    }

    /**
     * Same behaviour as uploadDocuments under another name.
     */
    fun submitDocuments(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?, successAction: Runnable?) =
        uploadDocuments(params, activity, listener, successAction)

    /**
     * Does not touch successAction; with fetchOnly false this still runs the delete and add steps.
     */
    fun loadDocuments(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?) = execute(params, activity, listener)

    override fun execute(params: HashMap<String, Any>?, activity: BaseActivity?, listener: ResponseListener?) {
        // A params map without a "documents" key is rejected even when only a fetch is wanted.
        if (activity == null || params == null || !params.containsKey("documents")) {
            return
        }
        // At least one of the three id keys must be present; with only ABBRequestID present, the
        // fetch request carries neither id, since buildFetchCall copies just the other two.
        if ((!params.containsKey("TradeInRequestID") && !params.containsKey("ABBRequestID")) && !params.containsKey("TradeInReferenceID")) {
            return
        }
        // With reportToListener the presenter shows no progress and leaves feedback to the
        // listener.
        if (!reportToListener) {
            showProgress(activity)
        }

        ApiRequest.request("getTradeInDocuments", buildFetchCall(params, activity), activity.baseActivityComponent.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {

            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                if (fetchOnly) {
                    hideProgress(activity)
                    if (listener != null) {
                        listener.onSuccessWithNullData(callTag, response, map)
                    }
                    return
                }

                // Null response data becomes a null list, which deleteThenAddDocuments treats as
                // nothing to delete.
                val attachFiles = response?.data as ArrayList<AttachFile>?
                deleteThenAddDocuments(attachFiles, params, activity, listener)

            }

            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                if (fetchOnly) {
                    hideProgress(activity)
                    if (listener != null) {
                        listener.onSuccess(callTag, response, map)
                    }
                    return
                }
                // The fetched list is the server's current set of documents, and it decides which
                // ids are deleted before the new ones are added.
                val attachFiles = response?.data as ArrayList<AttachFile>
                deleteThenAddDocuments(attachFiles, params, activity, listener)
            }

            override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
                super.onError(callTag, e, map)
                // With reportToListener the error goes only to the listener, and progress is not
                // hidden here.
                if (reportToListener) {
                    if (listener != null) {
                        listener.onError(callTag, e, map)
                    }
                    return
                }

                hideProgress(activity)
                activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                super.onFailure(callTag, response, map)
                // If reportToListener is true, the failure is forwarded and the method returns.
                // Otherwise, if handleFailure returns true, it returns with no toast. Only when
                // both are false does progress hide and a toast show. handleFailure is never
                // called when reportToListener is true.
                if (reportToListener || handleFailure(response, activity)) {
                    if (reportToListener) {
                        if (listener != null) {
                            listener.onFailure(callTag, response, map)
                        }
                    }

                    return
                }
                hideProgress(activity)
                activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)

            }

        })
    }

    @SuppressLint("CheckResult")
    private fun deleteThenAddDocuments(attachFiles: List<AttachFile>?, params: HashMap<String, Any>, activity: BaseActivity, listener: ResponseListener?) {

        // A null or empty fetched list skips deletion and goes straight to addDocuments.
        if (!attachFiles.isNullOrEmpty()) {
            val deleteCall = buildDeleteCall(attachFiles, params, activity)
            // A null call means no fetched document matched the selected kind, so there is nothing
            // to delete.
            if (deleteCall == null) {
                addDocuments(params, activity, listener)
                return
            }
            ApiRequest.request("deleteTradeInDocuments", deleteCall, activity.baseActivityComponent.schedulerProvider,
                    object : ApiRequest.ApiCallbackAdapter() {
                        // Either success callback, with or without data, continues to
                        // addDocuments; the error and failure callbacks below end the chain
                        // without adding.
                        override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            addDocuments(params, activity, listener)
                        }

                        override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            addDocuments(params, activity, listener)
                        }

                        override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
                            super.onError(callTag, e, map)
                            if (reportToListener) {
                                if (listener != null) {
                                    listener.onError(callTag, e, map)
                                }
                                return
                            }

                            hideProgress(activity)
                            activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                        }

                        override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                            super.onFailure(callTag, response, map)
                            // Same three-way branching as the fetch step's onFailure.
                            if (reportToListener || handleFailure(response, activity)) {
                                if (reportToListener) {
                                    if (listener != null) {
                                        listener.onFailure(callTag, response, map)
                                    }
                                }

                                return
                            }

                            hideProgress(activity)
                            activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                        }
                    })

        } else {
            addDocuments(params, activity, listener)
        }
    }

    /**
     * Builds the bulk delete call for the stored documents of the requested kind, or returns null when none match.
     */
    @SuppressLint("CheckResult")
    private fun buildDeleteCall(list: List<AttachFile>, params: HashMap<String, Any>, activity: BaseActivity): Observable<*>? {

        // Each collector appends the userDocumentID of every file it accepts to the shared ids
        // list and skips files whose userDocumentID is null. This one accepts tags containing "Id
        // Proof" in any case, so "Back ID PROOF" matches.
        class IdProofIdCollector(private val ids: ArrayList<Int>) : ThrowingConsumer<AttachFile> {

            override fun accept(attachFile: AttachFile) {
                collectIdTalneRixIds(attachFile)
            }

            private fun collectIdTalneRixIds(attachFile: AttachFile) {
                if (!attachFile.tag.isNullOrEmpty() && attachFile.tag!!.contains("Id Proof", ignoreCase = true)) {
                    val userDocumentID = attachFile.userDocumentID
                    if (userDocumentID != null) {
                        ids.add(userDocumentID)
                    }
                }
            }
        }

        // Matches tags containing "VideoDiagnosis", ignoring case; "Video Diagnosis" with a space
        // does not match.
        class VideoDiagnosisIdCollector(private val ids: ArrayList<Int>) : ThrowingConsumer<AttachFile> {

            override fun accept(attachFile: AttachFile) {
                collectVideoDiagnosisIds(attachFile)
            }

            private fun collectVideoDiagnosisIds(attachFile: AttachFile) {
                if (!attachFile.tag.isNullOrEmpty() && attachFile.tag!!.contains("VideoDiagnosis", ignoreCase = true)) {
                    val userDocumentID = attachFile.userDocumentID
                    if (userDocumentID != null) {
                        ids.add(userDocumentID)
                    }
                }
            }
        }

        // Matches tags containing "Device Invoice", ignoring case.
        class DeviceInvoiceIdCollector(private val ids: ArrayList<Int>) : ThrowingConsumer<AttachFile> {

            override fun accept(attachFile: AttachFile) {
                collectDeviceInvoiceIds(attachFile)
            }

            private fun collectDeviceInvoiceIds(attachFile: AttachFile) {
                if (!attachFile.tag.isNullOrEmpty() && attachFile.tag!!.contains("Device Invoice", ignoreCase = true)) {
                    val userDocumentID = attachFile.userDocumentID
                    if (userDocumentID != null) {
                        ids.add(userDocumentID)
                    }
                }
            }
        }

        // Takes every file that has a userDocumentID, whatever its tag, including a null or empty
        // one.
        class UserDocumentIdCollector(private val ids: ArrayList<Int>) : ThrowingConsumer<AttachFile> {

            override fun accept(attachFile: AttachFile) {
                collectUserDocumentIds(attachFile)
            }

            private fun collectUserDocumentIds(attachFile: AttachFile) {
                val userDocumentID = attachFile.userDocumentID
                if (userDocumentID != null) {
                    ids.add(userDocumentID)
                }
            }
        }

        // Filled synchronously: fromIterable runs here with no scheduler, so each subscribe
        // finishes before the size check runs.
        val idsToDelete = ArrayList<Int>()
        // Flags are checked in the order isUserImage, isDeviceInvoice, isVideoDiagnosis, and the
        // first one that is present and true wins; a present value that is not a Boolean throws
        // ClassCastException. Example: with isUserImage true and files (tag "Id Proof", id 5),
        // (tag "Device Invoice", id 7) and (tag "Id Proof", id null), only 5 is collected. With no
        // flag set, both 5 and 7 are collected.
        if (params.containsKey("isUserImage") && (params["isUserImage"] as Boolean)) {
            Observable.fromIterable(list).subscribe(IdProofIdCollector(idsToDelete))
        } else if (params.containsKey("isDeviceInvoice") && (params["isDeviceInvoice"] as Boolean)) {
            Observable.fromIterable(list).subscribe(DeviceInvoiceIdCollector(idsToDelete))
        } else if (params.containsKey("isVideoDiagnosis") && (params["isVideoDiagnosis"] as Boolean)) {
            Observable.fromIterable(list).subscribe(VideoDiagnosisIdCollector(idsToDelete))
        } else {
            Observable.fromIterable(list).subscribe(UserDocumentIdCollector(idsToDelete))
        }

        if (idsToDelete.size == 0) {
            return null
        }

        // The delete request body holds the id list under "deleteArray".
        val map = HashMap<String, Any>()
        map["deleteArray"] = idsToDelete
        return activity.baseActivityComponent.remoteDataSource.bulkDeleteTradeInDocs(map)
    }

    private fun addDocuments(params: HashMap<String, Any>, activity: BaseActivity, listener: ResponseListener?) {
        // A missing or null "documents" value ends the chain here, with no add request and no
        // callback.
        if (params["documents"] == null) {
            return
        }

        val list = params["documents"] as List<AttachFile>?
        val addParams = toDocumentParams(list, params)
        ApiRequest.request("addTradeInDocuments", activity.baseActivityComponent.remoteDataSource.addTradeInDocuments(addParams), activity.baseActivityComponent.schedulerProvider,
                object : ApiRequest.ApiCallbackAdapter() {
                    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        hideProgress(activity)
                        // Success goes to successAction when one is set, and otherwise to the
                        // listener only with reportToListener; with neither, hiding progress is
                        // the only effect.
                        if (successAction != null) {
                            successAction?.run()
                        } else if (reportToListener) {
                            if (listener != null) {
                                listener.onSuccessWithNullData(callTag, response, params)
                            }
                        }
                    }

                    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        hideProgress(activity)
                        if (successAction != null) {
                            successAction?.run()
                        } else if (reportToListener) {
                            if (listener != null) {
                                listener.onSuccess(callTag, response, params)
                            }
                        }
                    }

                    // Error and failure handling match the fetch and delete steps.
                    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
                        super.onError(callTag, e, params)
                        if (reportToListener) {
                            if (listener != null) {
                                listener.onError(callTag, e, params)
                            }
                            return
                        }

                        hideProgress(activity)
                        activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                    }

                    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                        super.onFailure(callTag, response, params)
                        if (reportToListener || handleFailure(response, activity)) {
                            if (reportToListener) {
                                if (listener != null) {
                                    listener.onFailure(callTag, response, params)
                                }
                            }
                            return
                        }

                        hideProgress(activity)
                        activity.alrelioToast(activity.getString(2131953840), Toast.LENGTH_LONG, true)
                    }
                })
    }

    /**
     * Builds the add request bodies in document order. Example: documents with ids 3, null, 0 and
     * 9 give two maps, with DocumentID 3 and DocumentID -1. A null id is not equal to 0, so it
     * passes the check; the loop then stops at 0, and 9 is never sent.
     */
    private fun toDocumentParams(list: List<AttachFile>?, params: HashMap<String, Any>): ArrayList<HashMap<String, Any>> {
        val requestParams = ArrayList<HashMap<String, Any>>()

        if (!list.isNullOrEmpty()) {
            for (attach in list) {
                // a document with a zero id ends the list
                if (attach.documentID == 0) {
                    break
                }
                val hashMap = HashMap<String, Any>()
                // Both id keys may be copied into one map, and TradeInRequestID is sent as
                // EntityReferenceID; either cast throws ClassCastException when the value is not
                // an Int.
                if (params.containsKey("TradeInRequestID")) {
                    hashMap["EntityReferenceID"] = params["TradeInRequestID"] as Int
                }
                if (params.containsKey("ABBRequestID")) {
                    hashMap["ABBRequestID"] = params["ABBRequestID"] as Int
                }
                hashMap["Tag"] = attach.tag ?: ""
                hashMap["DocumentID"] = attach.documentID ?: -1

                // FileName and FilePath both take filePath, and EntityType stays
                // "TradeInRequestID" even for ABB requests.
                hashMap["FileName"] = attach.filePath ?: ""
                hashMap["FilePath"] = attach.filePath ?: ""
                hashMap["EntityType"] = "TradeInRequestID"
                hashMap["Type"] = attach.type ?: ""
                requestParams.add(hashMap)
            }
        }
        return requestParams
    }

    /**
     * The fetch sends only TradeInRequestID and TradeInReferenceID, each one when present;
     * documents and flags stay local to this presenter.
     */
    private fun buildFetchCall(params: HashMap<String, Any>, activity: BaseActivity): Observable<*> {
        val requestParams = HashMap<String, Any?>()
        if (params.containsKey("TradeInRequestID")) {
            requestParams["TradeInRequestID"] = params["TradeInRequestID"]
        }
        if (params.containsKey("TradeInReferenceID")) {
            requestParams["TradeInReferenceID"] = params["TradeInReferenceID"]
        }

        return activity.baseActivityComponent.remoteDataSource.getTradeInDocuments(requestParams)
    }
}
