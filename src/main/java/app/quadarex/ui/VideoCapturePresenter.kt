package app.quadarex.ui

import android.content.Context
import velsaren.presenter.DocumentUploader
import velsaren.presentation.buildEntityMap
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import logging.Logger
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentUploadAcknowledgment
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps
import strings.AppStrings

@BaseSdkActivityScope
class VideoCapturePresenter(
    private val repository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @param:BaseSdkApplicationContext context: Context
) : BaseQuadaRexPresenter(
    repository,
    schedulerProvider,
    baseView,
    alrelioPref,
    context
) {
    /**
     * The cast throws if baseView is not a QuadaRexView, so in practice this is never null
     * despite the nullable type.
     */
    private val view: QuadaRexView? = baseView as QuadaRexView
    val steps = ArrayList<QuadaRexSteps?>()
    /**
     * Created during construction, so it shares this presenter's subscriptions and receives upload
     * callbacks through it.
     */
    private val uploader = DocumentUploader(context, this, repository, schedulerProvider, subscriptions)

    override fun onSessionReady(session: Session) {
        super.onSessionReady(session)
        view?.hideProgress()
        view?.onSessionCreated(session.sessionID)
    }

    override fun onStart() {
        super.onStart()
        view?.onReady()
    }

    /**
     * Steps load lazily on first access; an out-of-range or negative index returns null instead of
     * throwing.
     */
    fun getStep(index: Int): QuadaRexSteps? {
        if (steps.isEmpty()) {
            loadSteps()
        }
        return if (index < steps.size && index >= 0) steps[index] else null
    }

    fun uploadVideo(
        videoDetails: DocumentDetails,
        document: File?,
        referenceID: String
    ) {
        // A missing or absent file ends the upload silently, with no failure callback to the view.
        if (document == null || !document.exists()) {
            Logger.d("Invalid file. Stopping image upload")
            return
        }
        val parameters = view?.getVelsaRenParameters()?.docServiceParam
        // Without configured parameters, the entity details come from the reference ID
        val docServiceParam = parameters ?: DocServiceParam(
            "Diagnosis",
            pref?.restClientAppName ?: "VideoVerification",
            "TDDVideos",
            buildEntityMap(referenceID, pref).getOrDefault("entity-type", ""),
            buildEntityMap(referenceID, pref).getOrDefault("entity-id", "")
        )

        // Configured parameters may lack an entity ID, so both entity fields are then refilled
        // from the reference ID.
        val entityID = docServiceParam.entityID
        if (entityID == null || entityID.isEmpty()) {
            val map = buildEntityMap(referenceID, pref)
            docServiceParam.entityID = map.getOrDefault("entity-id", "")
            docServiceParam.entityType = map.getOrDefault("entity-type", "")
        }

        // The session ID stored in preferences doubles as the Authorization token; empty if none
        // is stored.
        val authToken = pref?.getString("sessionID", "") ?: ""
        val args = HashMap<String, Any>()
        args["Authorization"] = authToken
        args["docServiceParameters"] = docServiceParam
        // Only the local path is set; docServiceUUID stays null, which the acknowledgment check in
        // onSuccess depends on.
        args["documentDetails"] = DocumentDetails(
            null, null, null,
            null,
            null, document.absolutePath
        )
        args["document"] = document

        // Defaults to 10 MB when the view or config gives no threshold.
        val largeFileMinSizeMB = view?.getQuadaRexConfig()?.largeFileMinimumSizeInMBs ?: 10

        uploader.upload(document, largeFileMinSizeMB, authToken, docServiceParam, args)
    }

    fun loadSteps() {
        steps.clear()
        steps.addAll(view?.getQuadaRexConfig()?.quadaRexSteps ?: emptyList())
    }

    override fun onAuthExpired() {
        view?.onAuthExpired()
    }

    /**
     * Upload errors go only to the view's failure callback; other tags keep the base handling.
     */
    override fun onError(callTag: String, e: Throwable, args: HashMap<String, Any?>?) {
        when (callTag) {
            "docServiceUploadFile" -> {
                view?.onUploadFailed()
            }
            else -> {
                super.onError(callTag, e, args)
            }
        }
    }

    override fun onFailure(
        callTag: String?,
        response: AlrelioResponse<*>?,
        args: HashMap<String, Any?>?
    ) {
        when (callTag) {
            "docServiceUploadFile" -> {
                view?.onUploadFailed()
            }
            else -> {
                view?.showToastMessage(
                    response?.msg ?: context.getString(AppStrings.defaultErrorMessage),
                    true
                )
            }
        }
    }

    override fun onSuccess(
        callTag: String?, response: AlrelioResponse<*>?,
        args: HashMap<String, Any?>?
    ) {
        // A null or unsuccessful response is routed through onFailure, so the upload tag still
        // reports failure.
        if (response == null || !response.isSuccess) {
            onFailure(callTag, response, args)
            return
        }
        when (callTag) {
            "docServiceUploadFile" -> {
                val uploadArgs = args?.get("documentDetails") as? DocumentDetails
                val docServiceUUID = uploadArgs?.docServiceUUID
                // Two response shapes are accepted: an acknowledgment must contain the sent
                // docServiceUUID, while returned details need a non-empty UUID of their own.
                if (response.data is DocumentUploadAcknowledgment) {
                    val details: DocumentUploadAcknowledgment? =
                        response.data as? DocumentUploadAcknowledgment
                    if (docServiceUUID == null || details == null
                        || details.docServiceUUID?.contains(docServiceUUID) != true
                    ) {
                        view?.onUploadFailed()
                        return
                    }
                    view?.onUploadSuccess(
                        args?.get("Authorization") as? String,
                        args?.get("documentDetails") as? DocumentDetails
                    )
                } else if (response.data is DocumentDetails) {
                    val details = response.data as DocumentDetails
                    val file = args?.get("document") as? File
                    if (details.docServiceUUID.isNullOrEmpty()) {
                        view?.onUploadFailed()
                        return
                    }
                    if (view != null) {
                        // The local file path is attached so the view can find the uploaded file
                        // again.
                        details.localFilePath = file?.absolutePath
                        view.onUploadSuccess(args?.get("Authorization") as? String, details)
                    }
                } else {
                    view?.onUploadFailed()
                }
            }
        }
    }
}
