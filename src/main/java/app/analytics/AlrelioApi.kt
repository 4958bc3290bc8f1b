/*
 * Declares the Retrofit endpoints the SDK calls for sessions and device tokens, usage logging,
 * document upload, diagnosis records, image classification and crack detection, and device and
 * config lookups. Each method returns a cold RxJava stream from Retrofit's RxJava 3 adapter, so no
 * request goes out until a caller subscribes. Fixed paths are resolved against the Retrofit base
 * URL. Methods that take @Url send to whatever address the caller passes, which lets one interface
 * reach several hosts. JSON calls take a map that the converter writes as the request body, while
 * multipart calls take each field as its own part.
 */
package app.analytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url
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

interface AlrelioApi {

    // ===== Authentication =====

    @POST("auth/getSessionIdForDevice")
    fun getSessionIdForDevice(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<Session>>

    @POST("auth/getDeviceToken")
    fun getDeviceToken(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<DeviceToken>>

    /**
     * The payload is typed Any, so Gson builds generic maps, lists and primitives for it; a caller
     * that only needs success or failure can ignore it.
     */
    @POST("auth/logUsageData")
    fun logUsageData(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<Any>>

    // === DOCUMENT UPLOAD ===

    @Headers("Content-Type:application/json")
    @POST("core/api/FileUpload/getUrl")
    fun getUploadUrl(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<String>>

    /**
     * There is no fixed path, so url must be a full address or a path relative to the base URL;
     * the Completable reports only success or failure and discards any response body.
     */
    @PUT
    fun putFile(@Url url: String?, @Body file: RequestBody?): Completable

    @PUT
    fun putFileAlt(@Url url: String?, @Body file: RequestBody?): Completable

    /**
     * Retrofit leaves out a header whose value is null, so a null apiKey or module sends the
     * request without that header.
     */
    @POST
    fun uploadDocument(
        @Header("authorization") apiKey: String?,
        @Header("module") module: String?,
        @Url url: String?, @Body extras: HashMap<String, Any?>?
    ): Observable<AlrelioResponse<DocumentUploadAcknowledgment>>

    /**
     * Sends only text parts describing the document (type, entity, client, name, MIME type, size)
     * and no file bytes; each RequestBody becomes a part named by its annotation, and Retrofit
     * omits parts whose value is null.
     */
    @Multipart
    @POST
    fun uploadDocumentWithFile(
        @Header("authorization") apiKey: String?,
        @Header("module") module: String?,
        @Url url: String?,
        @Part("docType") docType: RequestBody?,
        @Part("entity-type") entityType: RequestBody?,
        @Part("entity-id") entityId: RequestBody?,
        @Part("clientName") clientName: RequestBody?,
        @Part("clientType") clientType: RequestBody?,
        @Part("clientRefId") clientRefId: RequestBody?,
        @Part("fileName") fileName: RequestBody?,
        @Part("mimeType") mimeType: RequestBody?,
        @Part("sizeInBytes") sizeInBytes: RequestBody?
    ): Observable<AlrelioResponse<DocumentDetails>>

    @Multipart
    @POST
    fun uploadDocumentMultipart(
        @Header("authorization") apiKey: String?,
        @Header("module") module: String?,
        @Url url: String?,
        @Part file: MultipartBody.Part?,
        @Part("docType") docType: RequestBody?,
        @Part("entity-type") entityType: RequestBody?,
        @Part("entity-id") entityId: RequestBody?,
        @Part("clientName") clientName: RequestBody?,
        @Part("clientType") clientType: RequestBody?,
        @Part("clientRefId") clientRefId: RequestBody?
    ): Observable<AlrelioResponse<DocumentDetails>>

    /**
     * Takes the same map and returns the same DiagnosisResultData shape as
     * addDeviceDiagnosisAnalytics below, but posts to a different service path, so the choice of
     * method decides where the diagnosis is recorded.
     */
    @POST("aegis/SoldPlan/addDeviceDiagnosis")
    fun addDeviceDiagnosis(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>>

    @POST("analytics/api/Diagnosis/addDeviceDiagnosis")
    fun addDeviceDiagnosisAnalytics(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>>

    /**
     * Takes no parameters; the trailing slash in the path is kept when the path is resolved
     * against the base URL.
     */
    @GET("crackd/get_config/")
    fun getCrackDConfig(): Observable<AlrelioResponse<CrackDConfig>>

    /**
     * This endpoint returns a bare ClassifyResponse, not one wrapped in AlrelioResponse, so
     * callers unwrap it another way.
     */
    @POST("imageAnalysis/classify_image")
    fun classifyImage(@Body extras: HashMap<String, Any?>): Observable<ClassifyResponse>

    @POST("imageAnalysis/store_data_analytics")
    fun storeDataAnalytics(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<DataStoreResponse>>

    @POST("imageAnalysis/final_assessment")
    fun getFinalAssessment(@Body extras: HashMap<String, Any?>): Observable<AlrelioResponse<FinalAssessmentResponse>>

    /**
     * Sends up to four image parts (main, upper, lower, touch screen) in one request, and any part
     * left null is omitted, so a caller can send a subset. The x-access-token value is a non-null
     * String, unlike the optional headers of the upload calls.
     */
    @Multipart
    @POST
    fun crackDetectMultiple(
        @Header("x-access-token") tddToken: String,
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part upperFile: MultipartBody.Part?,
        @Part lowerFile: MultipartBody.Part?,
        @Part touchScreenFile: MultipartBody.Part?,
        @Part("metadata") metaData: RequestBody?,
        @Part("deviceSize") deviceSize: RequestBody?,
        @Part("ConsumerID") consumerID: RequestBody?,
        @Part("ProductUniqueID") productUniqueID: RequestBody?,
        @Part("qrSize") qrSize: RequestBody?,
        @Part("qrFrame") qrFrame: RequestBody?,
        @Part("QuanoLioID") quanoLioId: RequestBody?,
        @Part("source") source: RequestBody?,
    ): Observable<AlrelioResponse<VelsaRenResponse>>

    /**
     * select_model[] is a list, so Retrofit adds one part per element, all under that same name;
     * an empty list adds none.
     */
    @Multipart
    @POST
    fun crackDetectFile(
        @Header("x-access-token") tddToken: String,
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part("metadata") metaData: RequestBody?,
        @Part("deviceSize") deviceSize: RequestBody?,
        @Part("ConsumerID") consumerID: RequestBody?,
        @Part("ProductUniqueID") productUniqueID: RequestBody?,
        @Part("qrSize") qrSize: RequestBody?,
        @Part("qrFrame") qrFrame: RequestBody?,
        @Part("select_model[]") selectModel: ArrayList<RequestBody>?,
        @Part("QuanoLioID") quanoLioId: RequestBody?,
        @Part("source") source: RequestBody?,
    ): Observable<AlrelioResponse<VelsaRenResponse>>

    /**
     * Sends the image address as the img_url text part instead of file bytes, together with the
     * same metadata fields as the file variants.
     */
    @Multipart
    @POST
    fun crackDetectUrl(
        @Header("x-access-token") tddToken: String,
        @Url url: String,
        @Part("img_url") imgUrl: RequestBody?,
        @Part("metadata") metaData: RequestBody?,
        @Part("deviceSize") deviceSize: RequestBody?,
        @Part("ConsumerID") consumerID: RequestBody?,
        @Part("ProductUniqueID") productUniqueID: RequestBody?,
        @Part("qrSize") qrSize: RequestBody?,
        @Part("qrFrame") qrFrame: RequestBody?,
        @Part("QuanoLioID") quanoLioId: RequestBody?,
        @Part("source") source: RequestBody?,
    ): Observable<AlrelioResponse<VelsaRenResponse>>

    /**
     * This is the smallest file variant, with no qrSize, qrFrame or select_model parts.
     */
    @Multipart
    @POST
    fun crackDetectImage(
        @Header("x-access-token") tddToken: String,
        @Url url: String,
        @Part file: MultipartBody.Part?,
        @Part("metadata") metaData: RequestBody?,
        @Part("deviceSize") deviceSize: RequestBody?,
        @Part("ConsumerID") consumerID: RequestBody?,
        @Part("ProductUniqueID") productUniqueID: RequestBody?,
        @Part("QuanoLioID") quanoLioId: RequestBody?,
        @Part("source") source: RequestBody?,
    ): Observable<AlrelioResponse<VelsaRenResponse>>

    /**
     * Unlike the other JSON calls, the map's values are non-null Any, so Kotlin callers cannot put
     * null entries into this body.
     */
    @POST("imageAnalysis/get_journey_attempts")
    fun getJourneyAttempts(
        @Body extras: HashMap<String, Any>,
    ): Observable<AlrelioResponse<ImageAnalysisJourneyDetails>>

    @POST("analytics/api/Diagnosis/getDeviceInfoByProductID")
    fun getDeviceInfoByProductId(
        @Body extras: HashMap<String, Any?>
    ): Observable<AlrelioResponse<DeviceFormFactorCharacteristics>>

    @POST("analytics/api/Diagnosis/getDeviceInfo")
    fun getDeviceInfo(
        @Body extras: HashMap<String, Any?>
    ): Observable<AlrelioResponse<DeviceCharacteristics>>

    @POST("imageAnalysis/get_config")
    fun getConfig(
        @Body extras: HashMap<String, Any?>
    ): Observable<AlrelioResponse<QuadaRexConfig>>

    /**
     * AnalyticsTracker sends the device-details map from FakePhoneHelper here when no device token
     * is stored.
     */
    @POST("analytics/api/Diagnosis/feedDataToDeviceAtlas")
    fun feedDataToDeviceAtlas(
        @Body extras: HashMap<String, Any?>
    ): Observable<AlrelioResponse<DeviceAtlasData>>
}
