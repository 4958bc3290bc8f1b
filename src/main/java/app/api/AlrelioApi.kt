/*
 * Declares the Retrofit service for the app's backend, with one method per HTTP call. Almost all
 * calls are POSTs whose body the registered converter serializes from a caller-built map, and
 * whose reply is decoded into AlrelioResponse wrapped around either a typed payload or an untyped
 * HashMap. Retrofit turns the interface into a proxy: relative paths resolve against its base URL,
 * while the @Url upload methods take an address per call. Each method returns a cold RxJava
 * Observable or Completable, so nothing is sent until subscription and every subscription sends a
 * fresh request. The interface keeps no state between calls, so any order between them, such as
 * requesting an OTP before verifying it, is left to the callers.
 */
package app.api

import com.alrelio.threesixty.data.models.AdvancePayPaymentDetail
import com.alrelio.threesixty.data.models.AdvanceReceipts
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.Area
import com.alrelio.threesixty.data.models.AssignedRequests
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.BulkPlanPartnerPayment
import com.alrelio.threesixty.data.models.CalculateRefund
import com.alrelio.threesixty.data.models.CallStatus
import com.alrelio.threesixty.data.models.CancellationEligibility
import com.alrelio.threesixty.data.models.CancellationOption
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.Counter
import com.alrelio.threesixty.data.models.Countries
import com.alrelio.threesixty.data.models.CurrencyCountryMappingWrapper
import com.alrelio.threesixty.data.models.DeviceCheckListResponse
import com.alrelio.threesixty.data.models.DevicePlan
import com.alrelio.threesixty.data.models.DiagnosisResultData
import com.alrelio.threesixty.data.models.DiagnosisSuite
import com.alrelio.threesixty.data.models.DiscountLimit
import com.alrelio.threesixty.data.models.DiscountableChargeList
import com.alrelio.threesixty.data.models.DocumentUpload
import com.alrelio.threesixty.data.models.EligibilityCheckFields
import com.alrelio.threesixty.data.models.FMIP
import com.alrelio.threesixty.data.models.FaultActions
import com.alrelio.threesixty.data.models.FilterRequest
import com.alrelio.threesixty.data.models.GSXReservationsList
import com.alrelio.threesixty.data.models.GenerateToken
import com.alrelio.threesixty.data.models.GstDetails
import com.alrelio.threesixty.data.models.InitiateDiagnosisResponse
import com.alrelio.threesixty.data.models.Issue
import com.alrelio.threesixty.data.models.LegalConfigWrapperList
import com.alrelio.threesixty.data.models.LoginResponse
import com.alrelio.threesixty.data.models.Mode
import com.alrelio.threesixty.data.models.PanDetails
import com.alrelio.threesixty.data.models.PartDetails
import com.alrelio.threesixty.data.models.PayLaterPlan
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.data.models.PaymentDetailsList
import com.alrelio.threesixty.data.models.PaymentOptionsWrapper
import com.alrelio.threesixty.data.models.PlanConsumerDetails
import com.alrelio.threesixty.data.models.PlanDiscounts
import com.alrelio.threesixty.data.models.PlanGroup
import com.alrelio.threesixty.data.models.PlanPrice
import com.alrelio.threesixty.data.models.PlanPurchaseConfig
import com.alrelio.threesixty.data.models.PlanPurchasePrice
import com.alrelio.threesixty.data.models.Product
import com.alrelio.threesixty.data.models.ProductSubCategory
import com.alrelio.threesixty.data.models.ProofRequestDetails
import com.alrelio.threesixty.data.models.BelbeVioData
import com.alrelio.threesixty.data.models.PurchaseEligibility
import com.alrelio.threesixty.data.models.QRCode
import com.alrelio.threesixty.data.models.Questionnaire
import com.alrelio.threesixty.data.models.RenewalCustomerDetails
import com.alrelio.threesixty.data.models.RenewalFilteredResult
import com.alrelio.threesixty.data.models.RequestState
import com.alrelio.threesixty.data.models.RequiredPaymentParams
import com.alrelio.threesixty.data.models.SalesChannel
import com.alrelio.threesixty.data.models.ScheduleDate
import com.alrelio.threesixty.data.models.SkuModelList
import com.alrelio.threesixty.data.models.SoldPlanCustomersData
import com.alrelio.threesixty.data.models.SoldPlanDocument
import com.alrelio.threesixty.data.models.SoldPlanDocuments
import com.alrelio.threesixty.data.models.SoldPlanListWrapper
import com.alrelio.threesixty.data.models.SoldPlanUpdateConfig
import com.alrelio.threesixty.data.models.State
import com.alrelio.threesixty.data.models.StatusList
import com.alrelio.threesixty.data.models.TransactionSummary
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.UserStatus
import com.alrelio.threesixty.data.models.WalletAnalytics
import com.alrelio.threesixty.data.models.WalletDetails
import com.alrelio.threesixty.data.models.WalletSettings
import com.alrelio.threesixty.data.models.WalletTransactionDetails
import com.alrelio.threesixty.data.models.WalletTransactionFilterValues
import com.alrelio.threesixty.data.models.mmx.ActionStatus
import com.alrelio.threesixty.data.models.mmx.Consignment
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.DeliveryChallanResponse
import com.alrelio.threesixty.data.models.mmx.DeliveryMode
import com.alrelio.threesixty.data.models.mmx.Invoice
import com.alrelio.threesixty.data.models.mmx.InvoiceDetails
import com.alrelio.threesixty.data.models.mmx.Job
import com.alrelio.threesixty.data.models.mmx.JobListResponse
import com.alrelio.threesixty.data.models.mmx.JobStatusCount
import com.alrelio.threesixty.data.models.mmx.KitComponent
import com.alrelio.threesixty.data.models.mmx.Problem
import com.alrelio.threesixty.data.models.mmx.ProblemDescription
import com.alrelio.threesixty.data.models.mmx.RepairAgainst
import com.alrelio.threesixty.data.models.mmx.TrackAndTrace
import com.alrelio.threesixty.data.models.mmx.UserProfileResponse
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.dmi.model.AffordabilityDetails
import com.alrelio.threesixty.dmi.model.Aggregator
import com.alrelio.threesixty.dmi.model.ConsumerAuth
import com.alrelio.threesixty.dmi.model.DmiBrandList
import com.alrelio.threesixty.dmi.model.DmiProductList
import com.alrelio.threesixty.dmi.model.DmiSkuList
import com.alrelio.threesixty.dmi.model.DmiSubCategory
import com.alrelio.threesixty.dmi.model.OrderDetails
import com.alrelio.threesixty.dmi.model.PayJustTransactionList
import com.alrelio.threesixty.dmi.model.PlanDataList
import com.alrelio.threesixty.dmi.model.SalesMatrix
import com.alrelio.threesixty.insurance.welravik.PlanBrand
import com.alrelio.threesixty.insurance.welravik.PlanProduct
import com.alrelio.threesixty.insurance.welravik.PlanSubCategory
import com.alrelio.threesixty.insurance.welravik.VideoVerificationInstructions
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.FilteredCSRResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.NonSerializedProductSKU
import com.alrelio.threesixty.requestFulfilment.inspection.model.ProductFinishedGoodMappingResponse
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceEngineer
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateSerializedProduct
import com.alrelio.threesixty.tradein.models.Banner
import com.alrelio.threesixty.tradein.models.BrandDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.CancellationGarmevoReasons
import com.alrelio.threesixty.tradein.models.CompareRequest
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import com.alrelio.threesixty.tradein.models.DiagnosisCertificate
import com.alrelio.threesixty.tradein.models.DiagnosisResultTI
import com.alrelio.threesixty.tradein.models.FMIPWrapper
import com.alrelio.threesixty.tradein.models.InspectionList
import com.alrelio.threesixty.tradein.models.InspectionQuestionAnswerList
import com.alrelio.threesixty.tradein.models.Instructions
import com.alrelio.threesixty.tradein.models.PendingGarmevoRequests
import com.alrelio.threesixty.tradein.models.ProductDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails
import com.alrelio.threesixty.tradein.models.QRCodeTradeIn
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.GarmevoAmount
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.GarmevoMatrix
import com.alrelio.threesixty.tradein.models.GarmevoRequests
import com.alrelio.threesixty.tradein.models.SKUDeviceDetailsWrapper
import com.alrelio.threesixty.tradein.models.TradeInAmount
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInFeature
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions
import com.alrelio.threesixty.tradein.models.TradeInRequestMatrix
import com.alrelio.threesixty.tradein.models.TradeInRequests
import com.alrelio.threesixty.webservice.model.AlrelioResponse

import app.documents.model.DocumentTypeList
import app.documents.model.UploadedDocuments
import payment.collect.CollectPayment
import repair.model.ComponentSymptom
import repair.model.ComptiaModifier
import repair.model.RepairOutcomes
import repair.model.ReportedIssue

import okhttp3.RequestBody

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Without this annotation, Kotlin compiles parameters such as Map<String, Any?> to Java wildcard
 * types like Map<String, ? extends Object>. Retrofit reads parameter types by reflection and
 * rejects any that contain a wildcard. Placed on the interface, the annotation makes every method
 * expose plain generic types that Retrofit and its converter can resolve.
 */
@JvmSuppressWildcards
interface AlrelioApi {
    @POST("Consumer/getAllServiceTypes")
    fun getAllServiceTypes(): Observable<AlrelioResponse<List<Mode>>>

    //Update Basic Information
    @POST("Consumer/updateNameEmail")
    fun updateNameEmail(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Consumer>>

    //Get Country List
    @POST("Consumer/getCountries")
    fun getCountries(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Countries>>

    //Get OTP
    @POST("Consumer/requestOTP")
    fun sendConsumerOtp(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Verify Consent OTP
    @POST("Consumer/verifyConsentOTP")
    fun verifyConsentOtp(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Map keys are sent exactly as the caller spells them. The Any? type admits null values, and
     * whether a null is written or dropped depends on the converter's settings, not on this
     * interface.
     */
    @POST("Consumer/getSubcategory")
    fun getSubcategories(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategory>>>

    /**
     * The payload is a concrete ArrayList, so callers can add, remove or sort items after decoding
     * without first copying the list.
     */
    @POST("Consumer/getProduct")
    fun getProducts(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Product>>>

    /**
     * Model names come back untyped: each list entry is a HashMap keyed by field name, and callers
     * must know the server's keys and cast the values themselves. A renamed server field shows up
     * as a missing key, not as a decoding error.
     */
    @POST("Consumer/getModelName")
    fun getModelNames(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>>

    /**
     * The outcome of the serial check is an untyped map, so callers read success from the
     * AlrelioResponse wrapper and any details from map keys they must already know.
     */
    @POST("Consumer/serialNumberValidation")
    fun validateSerialNumber(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Decodes into the same LoginResponse as verifyMobileLoginOtp, verifyEmailOtp, verifyOtp and
     * generateNewUserAccessToken, so one handler type can consume the result of every login route.
     */
    @POST("users/Login")
    fun login(@Body body: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>

    @GET("Consumer/appConfig")
    fun getAppConfig(): Observable<AlrelioResponse<Config>>

    /**
     * The Authorization value is supplied on each call and sent exactly as passed, including any
     * scheme prefix the caller puts in the string; Retrofit adds nothing. This path starts with
     * user/, while login, logout and the password calls use users/.
     */
    @POST("user/generateNewUserAccessToken")
    fun generateNewUserAccessToken(
        @Header("Authorization") authorization: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<LoginResponse>>

    /**
     * Retrofit requires the base URL to end with a slash, so a path with no controller prefix,
     * like this one, resolves directly beneath the base, beside the prefixed paths.
     */
    @POST("getUserProfile")
    fun getUserProfile(@Body body: Map<String, Any?>): Observable<AlrelioResponse<UserProfileResponse>>

    //Request OTP for Log In
    @POST("mobile/login/requestOTP")
    fun requestMobileLoginOtp(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //Log In
    @POST("mobile/login/verifyOTP")
    fun verifyMobileLoginOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>

    /**
     * Answers with the mmx Customer model, the same type returned by registerCustomer and
     * customerProductTransfer, so one code path can handle all three results.
     */
    @POST("mobileNumberValidation")
    fun mobileNumberValidation(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Customer>>
    //Request consumer OTP
    @POST("Otp/requestConsumerOtp")
    fun requestConsumerOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The answer is a full Consumer rather than a boolean, so the caller must judge existence from
     * the wrapper and the payload it receives.
     */
    @POST("Consumer/existsByMobileNo")
    fun existsByMobileNo(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Consumer>>

    @POST("Consumer/preValidate")
    fun preValidate(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Each subscription to the returned Observable posts the registration again. A retry or repeat
     * operator, or a second subscriber, can therefore register twice, so subscribe once per
     * intended registration.
     */
    @POST("registerCustomer")
    fun registerCustomer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Customer>>

    /**
     * The server path says addLocation while the Kotlin names speak of an address. Only the path
     * reaches the server, because Retrofit never sends the method name.
     */
    @POST("Consumer/addLocation")
    fun addAddress(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAddress>>

    /**
     * The payload type is Any, so the converter decodes whatever comes back into its own generic
     * object. Callers should judge the outcome from the wrapper rather than from the payload.
     */
    @POST("Consumer/deleteAddress")
    fun deleteAddress(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Load User Devices
    @POST("Consumer/getConsumerProductsByBrand")
    fun getConsumerProductsByBrand(@Body map: Map<String, Any?>): Observable<AlrelioResponse<UserDevicesResponse>>

    /**
     * Unlike most methods, this one takes HashMap<String, String>, so every value must already be
     * a string. Numeric ids have to be converted before the call, and the type admits no null
     * values.
     */
    @POST("Consumer/getUserLocationsForProduct")
    fun getUserLocationsForProduct(@Body map: HashMap<String, String>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>>

    /**
     * The body is a typed FilterRequest that the converter serializes field by field, not a
     * free-form map. getAssignedRequests takes the same request type, so one filter object can
     * drive either call.
     */
    @POST("Consumer/getConsumerServiceRequest")
    fun getConsumerServiceRequest(@Body map: FilterRequest): Observable<AlrelioResponse<FilteredCSRResponse>>

    /**
     * Adding the device and activating the plan travel in a single POST. After an error,
     * resubscribing sends the whole combined request again, not just the part that failed.
     */
    @POST("Consumer/addDeviceAndActivatePlan")
    fun addDeviceAndActivatePlan(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * This call and the next two read the plan catalogue from Aegis paths. They decode into the
     * welravik PlanProduct, PlanSubCategory and PlanBrand models, not the Consumer catalogue types
     * returned by getProducts and getSubcategories.
     */
    @POST("Aegis/getFilteredPlanProducts")
    fun getFilteredPlanProducts(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanProduct>>>

    @POST("Aegis/getPlanSubCategories")
    fun getPlanSubCategories(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanSubCategory>>>

    @POST("Aegis/getPlanBrandsForSubcategories")
    fun getPlanBrandsForSubcategories(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanBrand>>>

    /**
     * A sale is a state-changing POST with an untyped map reply. Every subscription sends another
     * sale request, so the Observable must not be retried or shared blindly.
     */
    @POST("Consumer/retailPlanSale")
    fun retailPlanSale(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Garmevo/getDeviceDetails and Garmevo/getDetails both return GarmevoDeviceDetails, but they
     * are different server paths.
     */
    @POST("Garmevo/getDeviceDetails")
    fun getGarmevoDeviceDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>>

    /**
     * Returns the same Garmevo type as completeGarmevo. Details of an existing entry are read
     * through getGarmevoDeviceDetails or getDetails, which return GarmevoDeviceDetails instead.
     */
    @POST("Garmevo/register")
    fun registerGarmevo(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Garmevo>>

    /**
     * Eligibility is decoded into a PurchaseEligibility model; the caller must check both the
     * wrapper and that payload before offering a purchase.
     */
    @POST("Consumer/checkPurchaseEligibility")
    fun checkPurchaseEligibility(@Body map: Map<String, Any?>): Observable<AlrelioResponse<PurchaseEligibility>>

    /**
     * Most bnpl calls take source as a header on every request rather than in the body. Retrofit
     * sends the string as given, and the interface supplies no default, so each caller must pass
     * it.
     */
    @POST("bnpl/requestOTP")
    fun requestOTP(@Header("source") source: String, @Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Returns ConsumerAuth, unlike the other OTP verifications here, which return LoginResponse,
     * HashMap or Any. The consumer is created by this same request, so a resubscription repeats
     * the creation attempt.
     */
    @POST("bnpl/verifyOTPAndCreateConsumer")
    fun verifyOtpAndCreateConsumer(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<ConsumerAuth>>

    /**
     * Takes the same source header as the rest of the bnpl flow and returns the updated Consumer,
     * the model type also returned by the Consumer-prefixed calls.
     */
    @POST("bnpl/updateConsumer")
    fun updateConsumer(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<Consumer>>

    /**
     * The four bnpl catalogue calls (products, subcategories, brands and SKUs) each need the
     * source header and each decode into their own Dmi wrapper. They differ from the Consumer
     * catalogue calls in both path and result models.
     */
    @POST("bnpl/getProductList")
    fun getProductList(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<DmiProductList>>

    @POST("bnpl/getProductSubcategoryList")
    fun getProductSubcategoryList(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<DmiSubCategory>>

    @POST("bnpl/getBrandList")
    fun getBrandList(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<DmiBrandList>>

    /**
     * The bnpl catalogue calls share no state in this interface, so any choice made earlier, such
     * as a product, subcategory or brand, must be copied into this map by the caller.
     */
    @POST("bnpl/getSKUList")
    fun getSkuList(
        @Header("source") source: String,
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<DmiSkuList>>

    /**
     * Unlike every other bnpl path in this interface, getMatrix has no source header parameter, so
     * Retrofit sends no source header for this call.
     */
    @POST("bnpl/getMatrix")
    fun getMatrix(@Body map: Map<String, Any?>): Observable<AlrelioResponse<SalesMatrix>>

    /**
     * The payload is a list, and an empty list is still a successful decode. Callers must treat
     * "no options" separately from an error signalled through onError.
     */
    @POST("bnpl/getAffordability")
    fun getBnplAffordability(@Header("source") source : String , @Body map : Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AffordabilityDetails>>>

    /**
     * Returns one Aggregator entry per item the server lists. As with affordability, an empty list
     * is a successful reply, not an error.
     */
    @POST("bnpl/checkEligibility")
    fun checkBnplElgibility(@Header("source") source : String , @Body map : Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Aggregator>>>

    @POST("bnpl/validation")
    fun bnplValidation(@Header("source") source : String , @Body map : Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("bnpl/paymentLink")
    fun getPaymentLink(@Header("source") source : String , @Body map : Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * createTransaction and completeTransaction are separate requests with nothing in this
     * interface linking them. Any identifier the first returns in its untyped map must be carried
     * into the second call's body by the caller. Each subscription creates another transaction.
     */
    @POST("bnpl/createTransaction")
    fun createTransaction(@Header("source") source : String , @Body map : Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The payload is Any, so completion is signalled only by the wrapper and by the Observable
     * finishing without an error.
     */
    @POST("bnpl/completeTransaction")
    fun completeTransaction(@Header("source") source : String , @Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("bnpl/getProductDetails")
    fun getProductDetails(@Header("source") source : String , @Body body: Map<String, Any?>): Observable<AlrelioResponse<OrderDetails>>

    /**
     * The URL comes back inside an untyped map, so the caller must look it up by a key it already
     * knows.
     */
    @POST("bnpl/webViewUrl")
    fun getWebViewUrl(@Header("source") source : String , @Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("bnpl/transactions")
    fun getBnplTransactions(@Header("source") source : String , @Body body: Map<String, Any?>): Observable<AlrelioResponse<PayJustTransactionList>>

    /**
     * Both keys and values are declared as String, so the reply must be a flat map. A nested
     * object or array in it would fail to decode into this type.
     */
    @POST("Consumer/getConsumerServiceStatusList")
    fun getConsumerServiceStatusList(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, String>>>

    @POST("Aegis/getPlanPurchaseDetails")
    fun getPlanPurchaseDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchasePrice>>

    /**
     * A purchase is a state-changing POST whose result is a list of untyped maps. Every
     * subscription posts the purchase again.
     */
    @POST("Aegis/purchasePlan")
    fun purchasePlan(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>>

    /**
     * iyzipayCheckout and noonpayCheckout have the identical map-in, map-out shape. Only the
     * choice of method decides which server path, and so which checkout, runs.
     */
    @POST("Aegis/iyzipayCheckout")
    fun iyzipayCheckout(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/noonpayCheckout")
    fun noonpayCheckout(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
 
    //Retrieve Documents
    @POST("ConsumerServicerequest/documentTypeList")
    fun getDocumentTypeList(@Body map: Map<String, Any?>): Observable<AlrelioResponse<DocumentTypeList>>

    @POST
    fun uploadFile(
        @Url documentUrl: String,
        @Header("module") module: String,
        @Body body: RequestBody
    ):
            Observable<AlrelioResponse<DocumentUpload>>

    /**
     * Uses the same per-call URL and module header as uploadFile, but the body is a map that the
     * converter serializes, so it carries field values rather than raw bytes. The payload type is
     * Any.
     */
    @POST
    fun uploadFilewithFields(
        @Url documentUrl: String,
        @Header("module") module: String,
        @Body body: Map<String, Any?>
    ):
            Observable<AlrelioResponse<Any>>

    /**
     * Has the same annotations, parameter types and result type as uploadFile; the two calls
     * differ only in the URL and module value their callers pass.
     */
    @POST
    fun uploadDocument(
        @Url documentUrl: String,
        @Header("module") module: String,
        @Body body: RequestBody
    ):
            Observable<AlrelioResponse<DocumentUpload>>

    /**
     * PUT to a caller-supplied absolute URL. No "module" header is sent and the result type is not
     * wrapped in AlrelioResponse, unlike the other upload calls, so it is handled differently from
     * those.
     */
    @PUT
    fun uploadFileToUrl(
        @Url documentUrl: String,
        @Body body: RequestBody
    ): Completable

    /**
     * Returns the stored attachments as AttachFile entries, the same type that addDocsForDS and
     * TradeIn/getDocuments return.
     */
    @POST("ConsumerServicerequest/addProofDocuments")
    fun addProofDocuments(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>>

    /**
     * java.util.ArrayList is the same class that Kotlin's ArrayList refers to on the JVM, so the
     * fully qualified name changes nothing in decoding.
     */
    @POST("ConsumerServicerequest/getParts")
    fun getParts(@Body body: Map<String, Any?>): Observable<AlrelioResponse<java.util.ArrayList<PartDetails>>>

    @POST("btk/validateIMEI")
    fun validateIMEI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Serialized and non-serialized devices go to separate GsxDetails paths and decode into
     * different models. The caller must pick the method by device kind before building the map.
     */
    @POST("GsxDetails/updateSerializedDevice")
    fun updateSerializedDevice(@Body body: Map<String, Any?>): Observable<AlrelioResponse<UpdateSerializedProduct>>

    @POST("GsxDetails/updateNonSerializedDevice")
    fun updateNonSerializedDevice(@Body body: Map<String, Any?>): Observable<AlrelioResponse<UpdateNonSerializedProduct>>

    @POST("ConsumerServicerequest/getSkuByProductID")
    fun getSkuByProductID(@Body map: Map<String, Any?>): Observable<AlrelioResponse<NonSerializedProductSKU>>

    @POST("ConsumerServicerequest/addDocsForDS")
    fun addDocsForDS(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>>

    @POST("ConsumerServicerequest/requestDocsForDS")
    fun requestDocsForDS(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * This call and addQuanoLioInServiceFlow post to different Consumer paths but decode into the
     * same QuanoLio model, so either result can be handled by the same code.
     */
    @POST("Consumer/verifyAndCreateProduct")
    fun verifyAndCreateProduct(@Body map: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>>

    @POST("Consumer/addQuanoLioInServiceFlow")
    fun addQuanoLioInServiceFlow(@Body map: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>>

    @POST("warrantyValidation")
    fun warrantyValidation(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Warrantydetails>>

    @POST("Aegis/verifyPaytmOtp")
    fun verifyPaytmOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Sending and verifying this OTP are two independent requests. Whatever the verify request
     * needs from the send reply must be read from the untyped map and put into the verify body by
     * the caller.
     */
    @POST("Aegis/sendPaytmOtp")
    fun sendPaytmOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //Verify OTP
    @POST("Consumer/verifyOTP")
    fun verifyConsumerOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Resending is a plain POST; each subscription triggers another send, so a repeat or retry
     * operator would resend more than once.
     */
    @POST("Otp/resendOtp")
    fun resendOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Shares the Otp/ prefix with requestConsumerOtp and resendOtp, but decodes into
     * LoginResponse, while verifyOtpForConsumer, on a neighbouring Otp/ path, decodes into an
     * untyped map.
     */
    @POST("Otp/verifyOtp")
    fun verifyOtp(@Body body: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>

    @POST("Communications/getCallStatus")
    fun getCallStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CallStatus>>

    //OTP Verification
    @POST("Otp/verifyConsumerOtp")
    fun verifyOtpForConsumer(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Returns a list of ConsumerAddress, the same shape fetchBillingDetails returns, so one
     * adapter can display either result.
     */
    @POST("ConsumerServicerequest/addOrUpdateBillingDetails")
    fun addOrUpdateBillingDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>>

    /**
     * Returns a single ServiceLocation, while getPartnerServiceLocations below returns a list of
     * the same type.
     */
    @POST("ConsumerServicerequest/getServiceLocationsName")
    fun getServiceLocationsName(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ServiceLocation>>

    @POST("PartnerServicelocation/getPartnerServiceLocations")
    fun getPartnerServiceLocations(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ServiceLocation>>>

    @POST("Consumer/getIssuesList")
    fun getIssues(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Issue>>>

    /**
     * AssignedRequests is also returned by getAvailableRequestsForToken, assignNewTokenToCounter
     * and getAssignedRequests, so all four feed the same model.
     */
    @POST("ConsumerServicerequest/getConsumerRequests")
    fun getConsumerRequests(@Body map: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>>

    /**
     * Registering a job is a state-changing POST; every subscription registers again, so subscribe
     * once per job.
     */
    @POST("registerJob")
    fun registerJob(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Job>>

    @POST("getJobListBasedOnActionStatus")
    fun getJobListBasedOnActionStatus(@Body map: Map<String, Any?>): Observable<AlrelioResponse<JobListResponse>>

    /**
     * The second GET call in the interface. Having no parameters, it returns the same list on
     * every call unless the server's data changes.
     */
    @GET("deliveryModeList")
    fun deliveryModeList(): Observable<AlrelioResponse<List<DeliveryMode>>>

    /**
     * Search results come back as List<Job>, while getJobProfile returns a single Job and
     * getJobListBasedOnActionStatus wraps its jobs in JobListResponse.
     */
    @POST("getJobListForSearch")
    fun getJobListForSearch(@Body map: Map<String, Any?>): Observable<AlrelioResponse<List<Job>>>

    @POST("getJobProfile")
    fun getJobProfile(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Job>>

    @POST("getJobStatusCountForDashboard")
    fun getJobStatusCountForDashboard(@Body map: Map<String, Any?>): Observable<AlrelioResponse<JobStatusCount>>

    @POST("Consumer/getPriveLixFromImei")
    fun getPriveLixFromImei(@Body map: Map<String, Any?>): Observable<AlrelioResponse<DevicePlan>>

    @POST("viewConsignmentList")
    fun viewConsignmentList(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Consignment>>>

    /**
     * A consignment's details come back as a list of Job entries, not as a Consignment;
     * createConsignment and viewConsignmentList are the calls that return Consignment.
     */
    @POST("viewConsignmentDetails")
    fun viewConsignmentDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Job>>>

    /**
     * The payload is Any, so acceptance is judged from the wrapper alone. Resubscribing sends the
     * acceptance again.
     */
    @POST("acceptConsignment")
    fun acceptConsignment(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("createConsignment")
    fun createConsignment(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Consignment>>

    /**
     * Returns DeliveryChallanResponse. As with other creating calls, every subscription posts a
     * new delivery request.
     */
    @POST("createDelivery")
    fun createDelivery(@Body map: Map<String, Any?>): Observable<AlrelioResponse<DeliveryChallanResponse>>

    @POST("customerProductTransfer")
    fun customerProductTransfer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Customer>>

    /**
     * The authentication result is an untyped map, so the caller reads its fields by key. Unlike
     * the login calls, nothing here decodes into LoginResponse.
     */
    @POST("authentication")
    fun authentication(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Diagnosis/submitDiagnosis")
    fun submitDiagnosis(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * A consumer reference may match several entries, so the payload is a list of QuanoLio. An
     * empty list means no match, not an error.
     */
    @POST("ConsumerServicerequest/getCsrDetailsByConsumerReference")
    fun getCsrDetailsByConsumerReference(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<QuanoLio>>>

    /**
     * getProblems, getProblemDescription and getRepairAgainst are prefix-less lookups, each
     * returning a list of its own mmx model, so the caller chains them by copying a chosen value
     * into the next call's map.
     */
    @POST("getProblems")
    fun getProblems(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Problem>>>

    @POST("getProblemDescription")
    fun getProblemDescription(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProblemDescription>>>

    @POST("getRepairAgainst")
    fun getRepairAgainst(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<RepairAgainst>>>

    /**
     * Adding, reading and removing a BelbeVio use three separate ConsumerServicerequest paths. Add
     * and remove answer with untyped maps, while the read decodes into BelbeVioData.
     */
    @POST("ConsumerServicerequest/addBelbeVio")
    fun addBelbeVio(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("ConsumerServicerequest/getBelbeVio")
    fun getBelbeVio(@Body body: Map<String, Any?>): Observable<AlrelioResponse<BelbeVioData>>

    @POST("Consumer/getComplianceWarning")
    fun getComplianceWarning(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("ConsumerServicerequest/removeBelbeVio")
    fun removeBelbeVio(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Returns the same AssignedRequests model as getConsumerRequests, so the caller can list
     * available requests with the same code it uses for assigned ones.
     */
    @POST("ConsumerServicerequest/getAvailableRequestsForToken")
    fun getAvailableRequestsForToken(@Body body: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>>

    /**
     * generateTokenForRequest posts to this same path but decodes the reply as
     * ConsumerServiceRequest. Which method the caller uses decides the expected payload type, and
     * the body the caller sends must match that expectation.
     */
    @POST("ConsumerServicerequest/generateToken")
    fun generateToken(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GenerateToken>>

    // The token of a device under service, called with its request alone and answered as the request holding it
    @POST("ConsumerServicerequest/generateToken")
    fun generateTokenForRequest(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    //Bind Same Token To Request
    @POST("ConsumerServicerequest/bindTokenToRequest")
    fun bindTokenToRequest(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Release Token
    @POST("ConsumerServicerequest/releaseToken")
    fun releaseToken(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Assign New Token to Counter
    @POST("ConsumerServicerequest/assignNewTokenToCounter")
    fun assignNewTokenToCounter(@Body body: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>>

    //getJobDetailsFor create invoice
    @POST("getJobDetailsForCreateInvoice")
    fun getJobDetailsForCreateInvoice(@Body map: Map<String, Any?>): Observable<AlrelioResponse<InvoiceDetails>>

    //createInvoice
    @POST("createInvoice")
    fun createInvoice(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Invoice>>

    //assignServiceRequestToEngineer
    @POST("Consumer/assignServiceRequestToEngineer")
    fun assignServiceRequestToEngineer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //getEngineersByServiceLocations
    @POST("Consumer/getEngineersByServiceLocations")
    fun getEngineersByServiceLocations(@Body map: Map<String, Any?>): Observable<AlrelioResponse<List<ServiceEngineer>>>

    //updateEstimation
    @POST("ConsumerServicerequest/updateEstimation")
    fun updateEstimation(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Send Provisionl Estimation to Customer
    @POST("ConsumerServicerequest/sendProvisionalEstimateToCustomer")
    fun sendProvisionalEstimateToCustomer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Closure is a state-changing POST with an untyped map reply. Every subscription sends another
     * closure request.
     */
    @POST("ConsumerServicerequest/nonHardwareClosure")
    fun nonHardwareClosure(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //getStatusBucket
    @POST("ConsumerServicerequest/statusBucket")
    fun statusBucket(@Body map: Map<String, Any?>): Observable<AlrelioResponse<StatusList>>

    //Rate Service Request
    @POST("ConsumerServicerequest/rateServiceRequest")
    fun rateServiceRequest(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Approve and Reject Estimation
    @POST("approveOrRejectEstimation")
    fun approveOrRejectEstimation(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //Update Consumer Product
    @POST("ConsumerServicerequest/updateQuanoLio")
    fun updateQuanoLio(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    /**
     * A single path covers adding, updating and removing checklist entries, so the server tells
     * the operation apart from the map's contents, not from the method.
     */
    @POST("GsxDetails/addUpdateRemoveChecklistForServiceRequest")
    fun addUpdateRemoveChecklistForServiceRequest(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //fetchSignedAdvanceReceipt
    @POST("ConsumerServicerequest/fetchSignedAdvanceReceipt")
    fun fetchSignedAdvanceReceipt(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //fetchJobsheet
    @POST("ConsumerServicerequest/fetchJobsheet")
    fun fetchJobsheet(@Body map: Map<String, Any?>): Observable<AlrelioResponse<String>>

    /**
     * fetchDiagnosticsData and getGsxRepairChecklist are both GsxDetails reads that return typed
     * models, DiagnosisResultData and Questionnaire, rather than maps.
     */
    @POST("GsxDetails/fetchDiagnosticsData")
    fun fetchDiagnosticsData(@Body map: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>>

    @POST("GsxDetails/getGsxRepairChecklist")
    fun getGsxRepairChecklist(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Questionnaire>>

    //fetchSignedJobsheet
    @POST("ConsumerServicerequest/fetchSignedJobsheet")
    fun fetchSignedJobsheet(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //getTrackNTrace
    @POST("getTrackNTrace")
    fun getTrackNTrace(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<TrackAndTrace>>>

    /**
     * The Kotlin name differs from the checkMaskedData path, and only the path reaches the server.
     * The answer is an untyped map, so the caller reads the result from a known key.
     */
    @POST("ConsumerServicerequest/checkMaskedData")
    fun isMaskedDataExist(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Returns documents as an untyped map, while retrieveDocsByCsrID returns a typed list of
     * UploadedDocuments.
     */
    @POST("ConsumerServicerequest/getConsumerServiceRequestDocuments")
    fun getConsumerServiceRequestDocuments(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //getKitMappings
    @POST("getKitComponents")
    fun getKitComponents(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<KitComponent>>>

    //COMPARE
    @POST("Garmevo/getComparison")
    fun getComparison(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CompareRequest>>

    //**************************Trade In*******************************************//

    @POST("TradeIn/getProducts")
    fun getProductsTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ProductDeviceDetailWrapper>>

    /**
     * The trade-in catalogue calls (products, brands and SKU details) each decode into their own
     * wrapper type, so a selection made in one must be copied into the next call's map by the
     * caller.
     */
    @POST("TradeIn/getBrands")
    fun getBrandsTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<BrandDeviceDetailWrapper>>

    @POST("TradeIn/getSKUDetails")
    fun getSKUsTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<SKUDeviceDetailsWrapper>>

    /**
     * TradeInDeviceDetails is returned by registerTradeIn, getDetailsTI, getConsumerTI,
     * updateDetails, complete, cancelTradeIn, getAllDetails, getDeviceDetailsOnPUID and
     * completeAbb. One model therefore describes the trade-in at every step.
     */
    @POST("TradeIn/register")
    fun registerTradeIn(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    @POST("TradeIn/getDetails")
    fun getDetailsTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    @POST("TradeIn/getConsumer")
    fun getConsumerTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    /**
     * Decodes into QRCodeTradeIn, while Diagnosis/generateQrCode, reached through generateQrCode,
     * decodes into QRCode. The two names differ only in letter case.
     */
    @POST("TradeIn/generateQRCode")
    fun generateQRCode(@Body body: Map<String, Any?>): Observable<AlrelioResponse<QRCodeTradeIn>>

    /**
     * Starts the video diagnosis, whose status, result and override are separate calls further
     * down. The payload type is Any, so success is judged from the wrapper.
     */
    @POST("TradeIn/initiateVideoDiagnosis")
    fun initaiteVideoDiagnosis(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * checkFMIP posts to the TradeIn controller and decodes FMIPWrapper, while
     * checkFindMyiPhoneStatus posts to TradeInRequest and decodes FMIP, so the two results are not
     * interchangeable.
     */
    @POST("TradeIn/checkFMIP")
    fun checkFMIP(@Body body: Map<String, Any?>): Observable<AlrelioResponse<FMIPWrapper>>

    @POST("TradeInRequest/checkFindMyiPhoneStatus")
    fun checkFindMyiPhoneStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<FMIP>>

    /**
     * Trade-in inspection list; Garmevo/getInspectionList returns a different type
     * (InspectionList).
     */
    @POST("TradeIn/getInspectionList")
    fun getInspectionListTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<java.util.ArrayList<TradeInInspectionQuestions>>>

    /**
     * Trade-in update; updateDetailsGarmevo posts to Garmevo/updateDetails and returns
     * GarmevoDeviceDetails instead.
     */
    @POST("TradeIn/updateDetails")
    fun updateDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    @POST("TradeIn/getTradeInFeature")
    fun getTradeInFeature(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInFeature>>

    /**
     * Trade-in amount; the garmevo amount comes from Garmevo/calculateAmount.
     */
    @POST("TradeIn/calculateAmount")
    fun calculateAmount(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInAmount>>

    @POST("TradeIn/requestOTP")
    fun requestOTPTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The TradeIn OTP verification; it returns an untyped map, unlike the login verifications that
     * return LoginResponse.
     */
    @POST("TradeIn/verifyOTP")
    fun verifyOTP(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("TradeIn/getBanners")
    fun getBanners(@Body body: Map<String, Any?>): Observable<AlrelioResponse<java.util.ArrayList<Banner>>>

    @POST("TradeIn/getInstructions")
    fun getInstructions(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Instructions>>

    @POST("TradeIn/addNewIQA")
    fun addNewIQA(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Each subscription fetches the status once and then completes. Polling requires the caller to
     * subscribe again, for example with a repeat or interval operator.
     */
    @POST("TradeIn/getVideoDiagnosisStatus")
    fun getVideoDiagnosisStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Decodes into the same InspectionQuestionAnswerList as getCosmeticInspectionResult, so both
     * inspection results can be displayed by the same code.
     */
    @POST("TradeIn/getVideoDiagnosisResult")
    fun getVideoDiagnosisResult(@Body body: Map<String, Any?>): Observable<AlrelioResponse<InspectionQuestionAnswerList>>

    @POST("TradeIn/overrideVideoDiagnosis")
    fun overrideVideoDiagnosis(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Reset is a state-changing POST with an untyped map reply; a retried subscription resets
     * again.
     */
    @POST("TradeIn/reset")
    fun reset(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Generating a payout is a state-changing POST. Each subscription requests another payout, so
     * the Observable should be subscribed exactly once.
     */
    @POST("TradeIn/generatePayout")
    fun generatePayout(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * This is the only method whose body is a list. The converter writes the whole ArrayList as a
     * single array body, so all entries go in one request, and an empty list still sends a
     * request.
     */
    @POST("TradeIn/addDocuments")
    fun addDocuments(@Body body: java.util.ArrayList<HashMap<String, Any>>): Observable<AlrelioResponse<Any>>

    @POST("TradeIn/getDocuments")
    fun getDocuments(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<AttachFile>>>

    /**
     * Deleting documents in bulk returns only the wrapper (payload Any). The caller lists the
     * documents to remove in the map.
     */
    @POST("TradeIn/bulkDeleteDocs")
    fun bulkDeleteDocs(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("TradeIn/getOffers")
    fun getOffers(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInApplyOffer>>

    @POST("TradeIn/registerOffer")
    fun registerOffer(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Completing and cancelling a trade-in both return TradeInDeviceDetails, so the caller can
     * refresh its view from the reply without a follow-up getDetailsTI.
     */
    @POST("TradeIn/complete")
    fun complete(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    @POST("TradeIn/cancel")
    fun cancelTradeIn(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    @POST("TradeIn/getAllDetails")
    fun getAllDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    /**
     * Trade-in metrics decode into TradeInRequestMatrix, while Garmevo/getMetrics, reached through
     * getGarmevoMetrics, decodes into GarmevoMatrix.
     */
    @POST("TradeIn/getMetrics")
    fun getTradeInMetrics(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequestMatrix>>


    @POST("Diagnosis/verifyCode")
    fun verifyCode(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Decodes into DiagnosisResultTI, a trade-in model, although the path is under Diagnosis/
     * rather than TradeIn/.
     */
    @POST("Diagnosis/getDiagnosisDetails")
    fun getDiagnosisDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultTI>>

    @POST("ConsumerServicerequest/fetchProvisionalEstimateData")
    fun fetchProvisionalEstimateData(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("TradeIn/sendPayoutLink")
    fun sendPayoutLink(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The reasons list uses the CancellationGarmevoReasons model even though the path is under
     * TradeIn/.
     */
    @POST("TradeIn/getCancellationReason")
    fun getCancellationReason(@Body body: Map<String, Any?>): Observable<AlrelioResponse<java.util.ArrayList<CancellationGarmevoReasons>>>

    @POST("TradeIn/saveConsumerAndQuanoLio")
    fun saveConsumerAndQuanoLio(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Not to be confused with getDiagnosticsStatus on AppleDiagnostics/ or getVideoDiagnosisStatus
     * on TradeIn/. All three return untyped maps, so the chosen method alone decides which status
     * is asked for.
     */
    @POST("TradeIn/getDiagnosisStatus")
    fun getDiagnosisStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>


    //Garmevo
    @POST("Garmevo/getDetails")
    fun getDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>>

    @POST("Garmevo/sendVerificationCode")
    fun sendVerificationCode(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Sending and verifying the code are separate requests with no shared state in this interface,
     * so the caller carries any value the verify call needs in its map.
     */
    @POST("Garmevo/verifyVerificationCode")
    fun verifyVerificationCode(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Garmevo counterpart of getInspectionListTI.
     */
    @POST("Garmevo/getInspectionList")
    fun getInspectionListGarmevo(@Body body: Map<String, Any?>): Observable<AlrelioResponse<InspectionList>>

    @POST("Garmevo/rejectRequest")
    fun rejectRequest(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Garmevo counterpart of calculateAmount, with result type GarmevoAmount.
     */
    @POST("Garmevo/calculateAmount")
    fun calculateGarmevoAmount(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GarmevoAmount>>

    /**
     * Pending requests and the full request list come from separate Garmevo paths with different
     * models, PendingGarmevoRequests and GarmevoRequests.
     */
    @POST("Garmevo/getPendingRequests")
    fun getPendingRequests(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PendingGarmevoRequests>>

    @POST("Garmevo/getRequests")
    fun getGarmevoRequests(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GarmevoRequests>>

    @POST("Garmevo/getMetrics")
    fun getGarmevoMetrics(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GarmevoMatrix>>

    @POST("Garmevo/updateDetails")
    fun updateDetailsGarmevo(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>>

    /**
     * The only path under the TradeInConfig controller; the dashboard rights decode into
     * DashBoardRightsRes.
     */
    @POST("TradeInConfig/getDashboardRights")
    fun getDashboardRights(@Body body: Map<String, Any?>): Observable<AlrelioResponse<DashBoardRightsRes>>

    //************************* ABB **********************************//

    @POST("abb/complete")
    fun completeAbb(@Body hashMap: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    //Update Location
    @POST("ConsumerServicerequest/updateLocation")
    fun updateLocation(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAddress>>

    //getAdvanceReceipts
    @POST("ConsumerServicerequest/getAdvanceReceipts")
    fun getAdvanceReceipts(@Body map: Map<String, Any?>): Observable<AlrelioResponse<AdvanceReceipts>>

    //Get Complete Diagnosis Requirements
    @POST("GsxDetails/getCompleteDiagnosisRequirements")
    fun getCompleteDiagnosisRequirements(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<CompleteDiagnosisRequirements>>>

    //Initiate Diagnosis
    @POST("GsxDetails/initiateDiagnosis")
    fun initiateGsxDiagnosis(@Body body: Map<String, Any?>): Observable<AlrelioResponse<InitiateDiagnosisResponse>>

    //Generate QR Code
    @POST("Diagnosis/generateQrCode")
    fun generateQrCode(@Body body: Map<String, Any?>): Observable<AlrelioResponse<QRCode>>

    //saveRequestMapping
    @POST("ConsumerServicerequest/saveRequestMapping")
    fun saveRequestMapping(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //AppleDiagnosis
    @POST("AppleDiagnostics/initiateDiagnostics")
    fun initiateDiagnostics(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Each subscription fetches the Apple diagnostics status once; repeated checks need a fresh
     * subscription.
     */
    @POST("AppleDiagnostics/getDiagnosticsStatus")
    fun getDiagnosticsStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/getPaymentDetails")
    fun getPaymentDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetailsList>>

    /**
     * Refund calculation, cancellation eligibility, cancellation options and cancelPlanOrder are
     * four independent requests. Nothing here makes one wait for another, so the caller sequences
     * them.
     */
    @POST("Aegis/calculateRefund")
    fun calculateRefund(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CalculateRefund>>

    @POST("Aegis/checkCancellationEligibility")
    fun checkCancellationEligibility(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CancellationEligibility>>

    /**
     * This call and blockAndDeductBulkPayment both move money on the bulk-payment path and answer
     * with untyped maps. Each subscription posts again, so neither should be retried without care.
     */
    @POST("Aegis/processSuccessfulBulkPayment")
    fun processSuccessfulBulkPayment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //blockAndDeductBulkPayment
    @POST("Aegis/blockAndDeductBulkPayment")
    fun blockAndDeductBulkPayment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //AppleCosmeticResult
    @POST("AppleDiagnostics/getCosmeticInspectionResult")
    fun getCosmeticInspectionResult(@Body body: Map<String, Any?>): Observable<AlrelioResponse<InspectionQuestionAnswerList>>

    //overrideCosmeticInspection
    @POST("AppleDiagnostics/overrideCosmeticInspection")
    fun overrideCosmeticInspection(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //AppleDignosisUploadImages
    @POST("AppleDiagnostics/uploadImages")
    fun uploadImages(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //addPaymentInfo
    @POST("Aegis/addPaymentInfo")
    fun addPaymentInfo(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    //DiagnosisSuites
    @POST("GsxDetails/fetchDiagnosticsSuites")
    fun fetchDiagnosticsSuites(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<DiagnosisSuite>>>

    /**
     * The balance arrives in an untyped map, so the caller must know the key that holds it and its
     * numeric representation.
     */
    @POST("Aegis/checkAccountBalance")
    fun checkAccountBalance(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The Kotlin name keeps the path's spelling of getEligibiltyCheckFields; the reply decodes
     * into EligibilityCheckFields.
     */
    @POST("Aegis/getEligibiltyCheckFields")
    fun getEligibiltyCheckFields(@Body body: Map<String, Any?>): Observable<AlrelioResponse<EligibilityCheckFields>>

    //service requqest claimRequestWorkshop
    @POST("ConsumerServicerequest/claimRequestWorkshop")
    fun claimRequestWorkshop(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    /**
     * Workshop variants: fetching, claiming and fulfilling each return ConsumerServiceRequest, so
     * the caller can replace its copy of the request with each reply.
     */
    @POST("Consumer/getConsumerServiceRequestByIdForWorkshop")
    fun getConsumerServiceRequestByIdForWorkshop(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    @POST("ConsumerServicerequest/fetchRequestFaultActions")
    fun fetchRequestFaultActions(@Body map: Map<String, Any?>): Observable<AlrelioResponse<FaultActions>>

    /**
     * servicerequestFulfilment posts to a separate path with the same result type, so workshop and
     * non-workshop fulfilment differ only in the method chosen.
     */
    @POST("ConsumerServicerequest/servicerequestFulfilmentWorkshop")
    fun servicerequestFulfilmentWorkshop(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    //Wallet
    @POST("AdvancePay/fetchWalletDetails")
    fun fetchWalletDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<WalletDetails>>>

    /**
     * PAN details come back as a list; an empty list is a valid, successful answer.
     */
    @POST("AdvancePay/getPANList")
    fun getPANList(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<PanDetails>>>

    /**
     * loadMoneyData posts to this same AdvancePay/loadMoney path but decodes the reply into
     * AdvancePayPaymentDetail instead of PaymentDetail. Each subscription to either one loads
     * money again.
     */
    @POST("AdvancePay/loadMoney")
    fun loadMoney(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>

    @POST("AdvancePay/fetchAllWalletTransactionDetails")
    fun fetchAllWalletTransactionDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionDetails>>

    @POST("AdvancePay/fetchWalletAnalytics")
    fun fetchWalletAnalytics(@Body body: Map<String, Any?>): Observable<AlrelioResponse<WalletAnalytics>>

    /**
     * One path both fetches and updates wallet settings, so the map's contents decide whether
     * anything changes. The reply is WalletSettings in either case.
     */
    @POST("AdvancePay/fetchAndUpdateWalletSettings")
    fun fetchAndUpdateWalletSettings(@Body body: Map<String, Any?>): Observable<AlrelioResponse<WalletSettings>>

    //GstValidation
    @POST("Aegis/gstValidation")
    fun gstValidation(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GstDetails>>

    //getDiscountLimit
    @POST("Billing/getDiscountLimit")
    fun getDiscountLimit(@Body body: Map<String, Any?>): Observable<AlrelioResponse<DiscountLimit>>

    @POST("Billing/getDiscountableCharges")
    fun getDiscountableCharges(@Body body: Map<String, Any?>): Observable<AlrelioResponse<DiscountableChargeList>>

    /**
     * Adding an advance and a discount returns the updated ConsumerServiceRequest, so the caller
     * can take the new state from the reply.
     */
    @POST("Billing/addAdvanceAndDiscount")
    fun addAdvanceAndDiscount(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    //fetchRepairOutcomes
    @POST("ConsumerServicerequest/fetchRepairOutcomes")
    fun fetchRepairOutcomes(@Body body: Map<String, Any?>): Observable<AlrelioResponse<RepairOutcomes>>

    //fetchCompTiaModifiers
    @POST("GsxDetails/fetchCompTiaModifiers")
    fun fetchCompTiaModifiers(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<ComptiaModifier>>>

    //checkTransactionsStatus
    @POST("Aegis/postPaymentAction")
    fun checkTransactionsStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Logout is an ordinary POST whose payload is Any. Whatever session data the client holds is
     * not cleared by this interface.
     */
    @POST("users/Logout")
    fun logout(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("getActionStatus")
    fun getActionStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ActionStatus>>>


//**************************************************************************************//
    @POST("Aegis/getPlanProductSKUModelNos")
    fun getPlanProductSKUModelNos(@Body body: Map<String, Any?>): Observable<AlrelioResponse<SkuModelList>>

    /**
     * A different endpoint from initiateGsxDiagnosis ("GsxDetails/") and initiateDiagnostics
     * ("AppleDiagnostics/"). The TI suffix keeps the names apart.
     */
    @POST("Diagnosis/initiateDiagnosis")
    fun initiateDiagnosisTI(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Takes the typed FilterRequest body, like getConsumerServiceRequest, and returns the
     * AssignedRequests model shared with three other calls.
     */
    @POST("ConsumerServicerequest/getAssignedRequests")
    fun getAssignedRequests(@Body body: FilterRequest): Observable<AlrelioResponse<AssignedRequests>>

    @POST("ConsumerServicerequest/getFinishedGood")
    fun getFinishedGood(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ProductFinishedGoodMappingResponse>>

    /**
     * Request details come back untyped: a list of HashMap entries whose keys the caller must
     * know.
     */
    @POST("ConsumerServicerequest/getCSRDetails")
    fun getCSRDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String,Any>>>>

    @POST("ConsumerServicerequest/getAppointmentTypes")
    fun getAppointmentTypes(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AppointmentType>>>

    @POST("checkManualBookletJobNumber")
    fun checkManualBookletJobNumber(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Despite the post prefix, the reply decodes into GSXReservationsList rather than an
     * acknowledgement.
     */
    @POST("ConsumerServicerequest/postCoreData")
    fun postCoreData(@Body body: Map<String, Any?>): Observable<AlrelioResponse<GSXReservationsList>>

    @POST("ConsumerServicerequest/createLogisticRequest")
    fun createLogisticRequest(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("ConsumerServicerequest/getSalesChannel")
    fun getSalesChannel(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SalesChannel>>>

    /**
     * PaymentDetail is also the payload of loadMoney, getPayableAmount and
     * getPayableAmountForBulkPlans, so one model carries all four replies.
     */
    @POST("ConsumerServicerequest/getPay")
    fun getPay(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>

    @POST("ConsumerServicerequest/OrganizationOutletLocationCurrencyMapping")
    fun getOrganizationOutletLocationCurrencyMapping(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CurrencyCountryMappingWrapper>>

    /**
     * Returns a single WalletDetails, while fetchWalletDetails returns a list of them.
     */
    @POST("AdvancePay/checkAndCreateWallet")
    fun checkAndCreateWallet(@Body body: Map<String, Any?>): Observable<AlrelioResponse<WalletDetails>>

    @POST("AdvancePay/fetchWalletTransactionFilterValues")
    fun fetchWalletTransactionFilterValues(@Body body: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionFilterValues>>

    /**
     * The user's counter comes back as a single Counter, while getCounters returns a list of the
     * same model.
     */
    @POST("ConsumerServicerequest/getAssignedCounterForUser")
    fun getAssignedCounterForUser(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Counter>>

    /**
     * Collecting an advance is a money-moving POST; every subscription sends another collection
     * request. The payment modes for it come from getAdvancePaymentModes.
     */
    @POST("ConsumerServicerequest/collectAdvancePayment")
    fun collectAdvancePayment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("ConsumerServicerequest/getAdvancePaymentModes")
    fun getAdvancePaymentModes(@Body body: Map<String, Any?>): Observable<AlrelioResponse<CollectPayment>>

    @POST("ConsumerServicerequest/getCounters")
    fun getCounters(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Counter>>>

    @POST("ConsumerServicerequest/servicerequestFulfilment")
    fun servicerequestFulfilment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    /**
     * Feature configuration arrives as an untyped map, so callers must know each feature's key and
     * cast its value.
     */
    @POST("ConsumerServicerequest/getApplicationFeatureConfig")
    fun getApplicationFeatureConfig(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Consumer/getApplicationLegalConfigs")
    fun getApplicationLegalConfigs(@Body body: Map<String, Any?>): Observable<AlrelioResponse<LegalConfigWrapperList>>

    /**
     * The plain and signed delivery reports are separate paths, and both return untyped maps.
     */
    @POST("ConsumerServicerequest/fetchDeliveryReport")
    fun fetchDeliveryReport(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("ConsumerServicerequest/fetchSignedDeliveryReport")
    fun fetchSignedDeliveryReport(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * A single plan's partner payment decodes into PaymentOptionsWrapper, while the bulk variant
     * returns a list of BulkPlanPartnerPayment.
     */
    @POST("Aegis/getPlanPartnerPayment")
    fun getPlanPartnerPayment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentOptionsWrapper>>

    @POST("Aegis/getBulkPlanPartnerPayment")
    fun getBulkPlanPartnerPayment(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<BulkPlanPartnerPayment>>>

    /**
     * Prices come back as a list, one PlanPrice per entry the server matches; an empty list is a
     * successful reply.
     */
    @POST("Aegis/getPlanPriceByIdentifiers")
    fun getPlanPriceByIdentifiers(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<PlanPrice>>>

    @POST("TradeIn/getEligibleProductSubCategory")
    fun getEligibleProductSubCategory(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategoryDetails>>>

    /**
     * Two cancellation paths exist, with and without logistics, under different controllers
     * (Consumer/ and ConsumerServicerequest/). Both return untyped maps, so the caller's choice of
     * method decides which cancellation runs.
     */
    @POST("Consumer/cancelRequestWithLogistics")
    fun cancelRequestWithLogistics(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("ConsumerServicerequest/cancelRequestWithoutDispatch")
    fun cancelRequestWithoutDispatch(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/unlinkAccount")
    fun unlinkAccount(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/getRequiredPaymentParams")
    fun getRequiredPaymentParams(@Body body: Map<String, Any?>): Observable<AlrelioResponse<RequiredPaymentParams>>

    /**
     * Available slots come back as a list of ScheduleDate; an empty list is a successful reply
     * meaning no slot was returned.
     */
    @POST("Consumer/slotCheckingWithLogistics")
    fun slotCheckingWithLogistics(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ScheduleDate>>>

    @POST("Aegis/updateContract")
    fun updateContract(@Body body: Map<String, Any?>?): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/fetchProductSkuMapping")
    fun fetchProductSkuMapping(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PlanDataList>>

    /**
     * Resending a payment link is a state-changing POST; every subscription sends another link.
     */
    @POST("Aegis/resendPaymentLink")
    fun resendPaymentLink(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/getPlanPurchaseConfigByProductSubcategory")
    fun getPlanPurchaseConfigByProductSubcategory(@Body map: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchaseConfig>>

    /**
     * Cancelling a plan order changes server state; each subscription sends another cancellation
     * request.
     */
    @POST("Aegis/cancelPlanOrder")
    fun cancelPlanOrder(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/getCancellationOptions")
    fun getCancellationOptions(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<CancellationOption>>>

    @POST("getAreaDetails")
    fun getAreaDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Area>>>

    /**
     * Finding renewals returns a filtered result set; details for one consumer then come from
     * getRenewalConsumerDetails, with the chosen identifiers copied into its map by the caller.
     */
    @POST("Aegis/findConsumerRenewals")
    fun findConsumerRenewals(@Body body: Map<String, Any?>): Observable<AlrelioResponse<RenewalFilteredResult>>

    @POST("Aegis/getRenewalConsumerDetails")
    fun getRenewalConsumerDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<RenewalCustomerDetails>>

    /**
     * Sending a notification is not idempotent; each subscription sends another one.
     */
    @POST("Aegis/sendNotification")
    fun sendNotification(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/fetchEligiblePlans")
    fun fetchEligiblePlans(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanGroup>>>

    @POST("Aegis/fetchConsumerAndQuanoLio")
    fun fetchConsumerAndQuanoLio(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PlanConsumerDetails>>

    /**
     * Single and bulk payable amounts use separate paths but decode into the same PaymentDetail
     * model.
     */
    @POST("Aegis/getPayableAmount")
    fun getPayableAmount(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>

    @POST("Aegis/getPayableAmountForBulkPlans")
    fun getPayableAmountForBulkPlans(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>

    @POST("Aegis/fetchSoldPlanUpdateConfig")
    fun fetchSoldPlanUpdateConfig(@Body body: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanUpdateConfig>>

    /**
     * Returns a typed list of UploadedDocuments from the app.documents package, unlike
     * getConsumerServiceRequestDocuments, which returns a map.
     */
    @POST("ConsumerServicerequest/retrieveDocsByCsrID")
    fun retrieveDocsByCsrID(@Body body: Map<String, Any?>): Observable<AlrelioResponse<List<UploadedDocuments>>>

    /**
     * Reading and updating the user status are separate paths: the read decodes UserStatus, while
     * updateUserStatus returns only the wrapper (payload Any).
     */
    @POST("ConsumerServicerequest/getUserStatus")
    fun getUserStatus(@Body map: Map<String, Any?>): Observable<AlrelioResponse<UserStatus>>

    @POST("Aegis/getPayLaterPlans")
    fun getPayLaterPlans(@Body map: Map<String, Any?>): Observable<AlrelioResponse<PayLaterPlan>>

    @POST("ConsumerServicerequest/updateUserStatus")
    fun updateUserStatus(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Trade-in request list; the garmevo list is getGarmevoRequests.
     */
    @POST("TradeIn/getRequests")
    fun getRequests(@Body body: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequests>>

    @POST("Aegis/fetchDiscountOffers")
    fun fetchDiscountOffers(@Body body: Map<String, Any?>): Observable<AlrelioResponse<PlanDiscounts>>

    /**
     * Offer validity arrives as an untyped map; updateOffer and registerOffer are separate
     * state-changing calls.
     */
    @POST("TradeIn/checkOfferValidity")
    fun checkOfferValidity(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/removeBillingDetails")
    fun removeBillingDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Creating a plan is a state-changing POST with an untyped map reply; every subscription
     * creates another plan.
     */
    @POST("Aegis/createPlan")
    fun createPlan(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("Aegis/getSales")
    fun getSales(@Body body: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanListWrapper>>

    @POST("Aegis/getSoldPlanCustomersData")
    fun getSoldPlanCustomersData(@Body map: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanCustomersData>>

    /**
     * Sold-plan documents come from two paths: this one returns SoldPlanDocument entries, while
     * getSoldPlanDocumentsWithImages returns SoldPlanDocuments.
     */
    @POST("Aegis/getSoldPlanDocumentsUrl")
    fun getSoldPlanDocumentUrls(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SoldPlanDocument>>>

    @POST("Aegis/getSoldPlanDocumentsWithImages")
    fun getSoldPlanDocumentsWithImages(@Body map: Map<String, Any?>): Observable<AlrelioResponse<List<SoldPlanDocuments>>>

    @POST("Aegis/getStateCodes")
    fun getStateCodes(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<State>>>

    @POST("TradeIn/updateOffer")
    fun updateOffer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * The certificate decodes into the trade-in DiagnosisCertificate model, although the path is
     * under Diagnosis/.
     */
    @POST("Diagnosis/viewCertificate")
    fun viewCertificate(@Body map: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisCertificate>>

    @POST("Consumer/getInvoice")
    fun getConsumerInvoice(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Posts to AdvancePay/loadMoney like loadMoney above, but decodes the payload into
     * AdvancePayPaymentDetail. Both methods send the same request; they differ only in how the
     * reply is read.
     */
    @POST("AdvancePay/loadMoney")
    fun loadMoneyData(@Body body: Map<String, Any?>): Observable<AlrelioResponse<AdvancePayPaymentDetail>>


    @POST("Consumer/logConsumerConsents")
    fun logConsumerConsents(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * The Kotlin name differs from the createCommunicationLog path, and only the path reaches the
     * server. The payload is Any.
     */
    @POST("Communications/createCommunicationLog")
    fun addCallLog(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Named getUserDetails but posts to users/findLoggedInUser; the user comes back as an untyped
     * map.
     */
    @POST("users/findLoggedInUser")
    fun getUserDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    /**
     * Email login mirrors the mobile OTP pair: the request returns an untyped map, and
     * verifyEmailOtp returns LoginResponse like the other login routes.
     */
    @POST("email/login/requestOTP")
    fun sendEmailOtp(@Body map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>

    @POST("email/login/verifyOTP")
    fun verifyEmailOtp(@Body map: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>

    @POST("ConsumerServicerequest/getRequestStateList")
    fun getRequestStateList(@Body hashMap: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<RequestState>>>

    /**
     * Reported symptoms and reported issues are separate GsxDetails reads with different models,
     * ComponentSymptom and ReportedIssue, both from the repair.model package.
     */
    @POST("GsxDetails/fetchReportedSymptoms")
    fun fetchReportedSymptoms(@Body hashMap: Map<String, Any?>): Observable<AlrelioResponse<List<ComponentSymptom>>>

    @POST("GsxDetails/fetchReportedIssues")
    fun fetchReportedIssues(@Body hashMap: Map<String, Any?>): Observable<AlrelioResponse<List<ReportedIssue>>>

    @POST("Consumer/getQuanoLioDetails")
    fun getQuanoLioDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>>

    @POST("Consumer/fetchAllBrandDetails")
    fun fetchAllBrandDetails(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Brand>>>

    /**
     * Registering the device token returns only the wrapper (payload Any); resubscribing posts the
     * token again.
     */
    @POST("Consumer/setDeviceToken")
    fun setDeviceToken(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("ConsumerServicerequest/updateCounter")
    fun updateCounter(@Body body: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    //getTransactionSummary
    @POST("Aegis/getTransactionSummary")
    fun getTransactionSummary(
        @Body body: Map<String, Any?>
    ): Observable<AlrelioResponse<TransactionSummary>>

    /**
     * Returns the same ConsumerAddress list type as addOrUpdateBillingDetails, so either reply can
     * be displayed the same way.
     */
    @POST("ConsumerServicerequest/fetchBillingDetails")
    fun fetchBillingDetails(@Body body: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>>

    //getDeviceCheckList
    @POST("Consumer/getDeviceCheckList")
    fun getDeviceCheckList(@Body body: Map<String, Any?>): Observable<AlrelioResponse<DeviceCheckListResponse>>

    /**
     * Creating a consumer is not idempotent; each subscription attempts another creation.
     */
    @POST("Consumer/createConsumer")
    fun createConsumer(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Consumer>>

    @POST("ConsumerServicerequest/getProofRequestDetails")
    fun getProofRequestDetails(@Body map: Map<String, Any?>?): Observable<AlrelioResponse<ProofRequestDetails>>

    /**
     * Resetting and creating a password both return only the wrapper (payload Any), so the outcome
     * is read from AlrelioResponse.
     */
    @POST("users/passwordReset")
    fun resetPassword(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    @POST("users/createPassword")
    fun createPassword(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Any>>

    /**
     * Completes a garmevo and returns Garmevo, unlike TradeIn/complete, which returns
     * TradeInDeviceDetails.
     */
    @POST("Garmevo/complete")
    fun completeGarmevo(@Body map: Map<String, Any?>): Observable<AlrelioResponse<Garmevo>>

    /**
     * Returns TradeInDeviceDetails, so a lookup by PUID yields the same model as the other
     * trade-in reads.
     */
    @POST("TradeIn/getDeviceDetailsOnPUID")
    fun getDeviceDetailsOnPUID(@Body map: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>

    /**
     * A carry-in request returns the created ConsumerServiceRequest; every subscription posts
     * another request.
     */
    @POST("Consumer/carryInRequest")
    fun carryinRequest(@Body map: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>

    /**
     * Plan instructions decode into the welravik VideoVerificationInstructions model, while
     * trade-in instructions come from getInstructions as Instructions.
     */
    @POST("Consumer/getPlanInstructions")
    fun getPlanInstructions(@Body body: Map<String, Any?>): Observable<AlrelioResponse<VideoVerificationInstructions>>

}
