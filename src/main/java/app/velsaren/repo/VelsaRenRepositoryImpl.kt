/*
 * Implements the crack-detection repository by delegating to one AlrelioApi instance. The calls
 * cover image and URL crack detection, config and analytics posts, device information, raw file
 * PUTs and document uploads. Each method returns the Observable or Completable it gets from the
 * wrapped API, with no operators or schedulers added here. Threading, retries and error mapping
 * are therefore left to whoever subscribes. The only local work is turning a base url into an
 * absolute endpoint with java.net.URI for the document calls.
 */
package app.velsaren.repo

import app.analytics.AlrelioApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import alrelio.base.sdk.data.models.Session
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DataStoreResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactorCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentUploadAcknowledgment
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.ImageAnalysisJourneyDetails
import alrelio.consumer.mirrortestsdk.data.models.DeviceAtlasData
import alrelio.consumer.mirrortestsdk.data.models.DeviceToken
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

/**
 * Passes each call straight to the wrapped AlrelioApi. Only the three document methods change an
 * argument: each resolves a fixed path against the given url.
 */
class VelsaRenRepositoryImpl(val alrelioApi: AlrelioApi) : VelsaRenRepository {
    /**
     * The caller's map is passed by reference and not copied or checked, so changing it after this
     * call and before subscription can change what is sent; this holds for every map-taking method
     * below.
     */
    override fun getUploadUrl(params: HashMap<String, Any?>): Observable<AlrelioResponse<String>> {
        return alrelioApi.getUploadUrl(params)
    }

    /**
     * Sends one image part plus its metadata fields and a list of screen detection model names.
     */
    override fun crackDetectFile(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part?,
        metaData: RequestBody?,
        deviceSizeBody: RequestBody?,
        consumerIDBody: RequestBody?,
        productUniqueID: RequestBody?,
        qrSizeBody: RequestBody?,
        qrFrameBody: RequestBody?,
        screenDetectionModelName: ArrayList<RequestBody>?,
        quanoLioID: RequestBody?,
        appName: RequestBody?
    ): Observable<AlrelioResponse<VelsaRenResponse>> {
        // Most of these arguments share the RequestBody type, so a swapped pair would still
        // compile but send the wrong fields; keep the order identical to the AlrelioApi
        // declaration. The url is passed through unresolved, unlike in the document calls.
        return alrelioApi.crackDetectFile(
            xAccessToken,
            url,
            imageFile,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            screenDetectionModelName,
            quanoLioID,
            appName
        )
    }

    /**
     * Carries a main image plus red, blue and green image parts; any of them may be null and is
     * forwarded as null. It has no model-name list, unlike crackDetectFile.
     */
    override fun crackDetectMultiple(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part?,
        imageFileRed: MultipartBody.Part?,
        imageFileBlue: MultipartBody.Part?,
        imageFileGreen: MultipartBody.Part?,
        metaData: RequestBody?,
        deviceSizeBody: RequestBody?,
        consumerIDBody: RequestBody?,
        productUniqueID: RequestBody?,
        qrSizeBody: RequestBody?,
        qrFrameBody: RequestBody?,
        quanoLioID: RequestBody?,
        appName: RequestBody?
    ): Observable<AlrelioResponse<VelsaRenResponse>> {
        return alrelioApi.crackDetectMultiple(
            xAccessToken,
            url,
            imageFile,
            imageFileRed,
            imageFileBlue,
            imageFileGreen,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            quanoLioID,
            appName
        )
    }

    /**
     * The smallest detection variant: it sends no QR size or QR frame fields.
     */
    override fun crackDetectImage(
        xAccessToken: String,
        url: String,
        imageFile: MultipartBody.Part?,
        metaData: RequestBody?,
        deviceSizeBody: RequestBody?,
        consumerIDBody: RequestBody?,
        productUniqueID: RequestBody?,
        quanoLioID: RequestBody?,
        appName: RequestBody?
    ): Observable<AlrelioResponse<VelsaRenResponse>> {
        return alrelioApi.crackDetectImage(
            xAccessToken,
            url,
            imageFile,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            quanoLioID,
            appName
        )
    }

    /**
     * Identifies the image by a RequestBody holding its URL instead of a file part; the other
     * fields match crackDetectFile without the model-name list.
     */
    override fun crackDetectUrl(
        xAccessToken: String,
        url: String,
        imageUrl: RequestBody?,
        metaData: RequestBody?,
        deviceSizeBody: RequestBody?,
        consumerIDBody: RequestBody?,
        productUniqueID: RequestBody?,
        qrSizeBody: RequestBody?,
        qrFrameBody: RequestBody?,
        quanoLioID: RequestBody?,
        appName: RequestBody?
    ): Observable<AlrelioResponse<VelsaRenResponse>> {
        return alrelioApi.crackDetectUrl(
            xAccessToken,
            url,
            imageUrl,
            metaData,
            deviceSizeBody,
            consumerIDBody,
            productUniqueID,
            qrSizeBody,
            qrFrameBody,
            quanoLioID,
            appName
        )
    }

    override fun storeDataAnalytics(param: HashMap<String, Any?>): Observable<AlrelioResponse<DataStoreResponse>> {
        return alrelioApi.storeDataAnalytics(param)
    }

    /**
     * Despite the parameter name, the map is forwarded like any other argument; how it is sent is
     * decided by AlrelioApi.
     */
    override fun getConfig(headerMap: HashMap<String, Any?>):
            Observable<AlrelioResponse<QuadaRexConfig>> {
        return alrelioApi.getConfig(headerMap)
    }

    /**
     * Completable callers learn only success or failure, with no response body; a null url or body
     * is forwarded as it is.
     */
    override fun putFile(url: String?, image: RequestBody?): Completable {
        return alrelioApi.putFile(url, image)
    }

    override fun putFileAlt(url: String?, file: RequestBody?): Completable {
        return alrelioApi.putFileAlt(url, file)
    }

    /**
     * Unlike its neighbours, the result is a bare ClassifyResponse rather than one wrapped in
     * AlrelioResponse.
     */
    override fun classifyImage(param: HashMap<String, Any?>): Observable<ClassifyResponse> {
        return alrelioApi.classifyImage(param)
    }

    override fun getCrackDConfig(): Observable<AlrelioResponse<CrackDConfig>> {
        return alrelioApi.getCrackDConfig()
    }

    /**
     * Both diagnosis calls return DiagnosisResultData; they differ only in which AlrelioApi method
     * they reach.
     */
    override fun addDeviceDiagnosis(params: HashMap<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>> {
        return alrelioApi.addDeviceDiagnosis(params)
    }

    override fun addDeviceDiagnosisAnalytics(params: HashMap<String, Any?>):
            Observable<AlrelioResponse<DiagnosisResultData>> {
        return alrelioApi.addDeviceDiagnosisAnalytics(params)
    }

    /**
     * The payload type is Any, so callers must cast the data themselves.
     */
    override fun logUsageData(params: HashMap<String, Any?>): Observable<AlrelioResponse<Any>> {
        return alrelioApi.logUsageData(params)
    }

    override fun getDeviceInfo(params: HashMap<String, Any?>): Observable<AlrelioResponse<DeviceCharacteristics>> {
        return alrelioApi.getDeviceInfo(params)
    }

    override fun getDeviceInfoByProductId(params: HashMap<String, Any?>):
            Observable<AlrelioResponse<DeviceFormFactorCharacteristics>> {
        return alrelioApi.getDeviceInfoByProductId(params)
    }

    override fun feedDataToDeviceAtlas(params: HashMap<String, Any?>): Observable<AlrelioResponse<DeviceAtlasData>> {
        return alrelioApi.feedDataToDeviceAtlas(params)
    }

    /**
     * This map's value type is Any, not Any?, so null values cannot be put in it, unlike the other
     * request maps here.
     */
    override fun getJourneyAttempts(param: HashMap<String, Any>) : Observable<AlrelioResponse<ImageAnalysisJourneyDetails>> {
        return alrelioApi.getJourneyAttempts(param)
    }

    override fun getDeviceToken(param: HashMap<String, Any?>): Observable<AlrelioResponse<DeviceToken>> {
        return alrelioApi.getDeviceToken(param)
    }

    override fun getSessionIdForDevice(requestBody: HashMap<String, Any?>)
            : Observable<AlrelioResponse<Session>> {
        return alrelioApi.getSessionIdForDevice(requestBody)
    }

    /**
     * Requests an S3 path for a document upload; the relative path is resolved against [url].
     */
    override fun uploadDocumentWithFile(
        xAccessToken: String?,
        quanoLioId: String?,
        url: String?,
        serviceName: RequestBody?,
        lastRecordId: RequestBody?,
        attemptId: RequestBody?,
        consumerId: RequestBody?,
        stepName: RequestBody?,
        documentFor: RequestBody?,
        description: RequestBody?,
        fileName: RequestBody?,
        fileType: RequestBody?
    ): Observable<AlrelioResponse<DocumentDetails>> {
        // URI.create throws NullPointerException for a null url and IllegalArgumentException for a
        // malformed one, both synchronously before any Observable exists. Resolution follows RFC
        // 3986: with a base path of /api/v1/ the result ends in
        // /api/v1/internal/document/getS3PathForUpload, but with /api/v1 (no trailing slash) the
        // last segment is replaced, giving /api/internal/document/getS3PathForUpload.
        val fullUrl = java.net.URI.create(url)
            .resolve("internal/document/getS3PathForUpload")
            .toString()
        // Only the url is replaced by the resolved one; every other argument is forwarded in its
        // original order.
        return alrelioApi.uploadDocumentWithFile(
            xAccessToken,
            quanoLioId,
            fullUrl,
            serviceName,
            lastRecordId,
            attemptId,
            consumerId,
            stepName,
            documentFor,
            description,
            fileName,
            fileType
        )
    }

    /**
     * Uploads a document with its file in one multipart request; the relative path is resolved against [url].
     */
    override fun uploadDocumentMultipart(
        xAccessToken: String?,
        quanoLioId: String?,
        url: String?,
        file: MultipartBody.Part?,
        serviceName: RequestBody?,
        lastRecordId: RequestBody?,
        attemptId: RequestBody?,
        consumerId: RequestBody?,
        stepName: RequestBody?,
        documentFor: RequestBody?
    ): Observable<AlrelioResponse<DocumentDetails>> {
        // Same resolution rule as above, so the base url needs a trailing slash to keep its last
        // path segment.
        val fullUrl = java.net.URI.create(url)
            .resolve("internal/document/upload")
            .toString()
        return alrelioApi.uploadDocumentMultipart(
            xAccessToken,
            quanoLioId,
            fullUrl,
            file,
            serviceName,
            lastRecordId,
            attemptId,
            consumerId,
            stepName,
            documentFor
        )
    }

    /** Acknowledges a document upload; the relative path is resolved against [url]. */
    override fun uploadDocument(
        xAccessToken: String?,
        quanoLioId: String?,
        url: String?,
        param: HashMap<String, Any?>?
    ): Observable<AlrelioResponse<DocumentUploadAcknowledgment>> {
        // This path has no internal/ prefix, so on the same base it lands beside, not under, the
        // internal document endpoints, for example /api/v1/document/acknowledgeUpload.
        val fullUrl = java.net.URI.create(url)
            .resolve("document/acknowledgeUpload")
            .toString()
        return alrelioApi.uploadDocument(xAccessToken, quanoLioId, fullUrl, param)
    }

    /** Requests the final assessment. */
    override fun getFinalAssessment(
        param: HashMap<String, Any?>
    ): Observable<AlrelioResponse<FinalAssessmentResponse>> {
        // Unlike the document calls, no url is passed; the endpoint is whatever AlrelioApi
        // declares.
        return alrelioApi.getFinalAssessment(param)
    }
}
