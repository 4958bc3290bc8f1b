/*
 * Declares, on top of AlrelioApi, the typed backend calls the presenters start: each returns an
 * RxJava Observable whose AlrelioResponse carries the data type in its signature, except
 * streamDocumentUpload, which returns a Completable. Most take request parameters as a read-only
 * Map<String, Any?>, which a HashMap satisfies; some also take an endpoint string, or take a
 * nullable map, a FilterRequest, a RequestBody or nothing. Only the two methods at the end have
 * bodies, and they forward to AlrelioApi calls, so an implementation must supply all the others.
 */
package app.tradein.repository

import app.documents.model.DocumentTypeList
import app.documents.model.UploadedDocuments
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
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import payment.collect.CollectPayment
import repair.model.ComptiaModifier
import repair.model.ComponentSymptom
import repair.model.RepairOutcomes
import repair.model.ReportedIssue

import app.api.AlrelioApi

/**
 * The app's data source: the backend calls of AlrelioApi, and the calls below, which
 * AlrelioApiDelegate answers through the AlrelioApi call it names.
 */
interface AlrelioRepository : AlrelioApi {

    /**
     * Takes an endpoint string ahead of the map, as do the other calls with an endpoint parameter;
     * it is nullable, and the signature does not fix what a null means.
     */
    fun getPayJustTransactionList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<PayJustTransactionList>>
    fun getWalletTransactionFilterValues(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionFilterValues>>
    fun getVideoVerificationInstructions(temp: Map<String, Any?>): Observable<AlrelioResponse<VideoVerificationInstructions>>
    fun getWalletTransactionDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionDetails>>
    /**
     * Returns a single QuanoLio; getQuanoLioList returns an ArrayList of them and
     * verifyAndCreateQuanoLio also yields one.
     */
    fun getQuanoLio(temp: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>>
    /**
     * One WalletDetails here; getWalletDetailsList returns a read-only List of the same type.
     */
    fun getWalletDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletDetails>>
    /**
     * Data is an untyped HashMap<String, Any>, so callers read fields by key and must cast each
     * value; many calls below share this shape.
     */
    fun getGenericResponseMap(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getStateList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<State>>>
    fun getSoldPlanList(temp: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanListWrapper>>
    /**
     * Values are typed String, unlike getGenericResponseMap whose values are Any.
     */
    fun getStringMap(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, String>>>
    fun getSoldPlanDocumentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SoldPlanDocument>>>
    /**
     * Its PaymentDetail result fits what PaymentInteractor.handlePaymentDetails accepts, as do the
     * results of getBulkPlansPayableAmount and getPayment.
     */
    fun getPaymentDetail(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>
    fun getLegalConfigList(temp: Map<String, Any?>): Observable<AlrelioResponse<LegalConfigWrapperList>>
    /**
     * One of the endpoint-taking calls whose data is an untyped map; createBnplTransaction,
     * getBnplWebViewUrl and createBnplPaymentLink share that shape.
     */
    fun validateBnplRequest(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    /**
     * Data is typed Any, so a caller gets no typed payload and must cast data to use it.
     */
    fun saveTradeInConsumerAndProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getAttachFileList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>>
    fun getProblemList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Problem>>>
    fun updateNonSerializedProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<UpdateNonSerializedProduct>>
    /**
     * The only call here whose parameter map is HashMap<String, String>, so every value must be a
     * non-null String and a plain Map does not fit.
     */
    fun getConsumerAddressList(temp: HashMap<String, String>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>>
    /**
     * Consumer is also what updateBnplConsumer returns.
     */
    fun getConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>>
    fun getNonSerializedProductSku(temp: Map<String, Any?>): Observable<AlrelioResponse<NonSerializedProductSKU>>
    fun getRenewalFilteredResult(temp: Map<String, Any?>): Observable<AlrelioResponse<RenewalFilteredResult>>
    fun getInvoiceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<InvoiceDetails>>
    fun preValidateConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun requestEmailLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun validateImei(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getPartDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PartDetails>>>
    fun getStatusList(temp: Map<String, Any?>): Observable<AlrelioResponse<StatusList>>
    /**
     * TradeInDeviceDetails is also the result of updateTradeInDetails, completeTradeIn,
     * getTradeInDetails, getTradeInConsumer, getAllTradeInDetails and
     * getTradeInDeviceDetailsByPuid, so a change to that model touches all seven calls.
     */
    fun getTradeInDeviceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun getTrackAndTraceList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<TrackAndTrace>>>
    fun getPendingGarmevoRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<PendingGarmevoRequests>>
    fun initiateAppleDiagnostics(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    /**
     * Customer is also what validateMobileNumber returns.
     */
    fun getCustomer(temp: Map<String, Any?>): Observable<AlrelioResponse<Customer>>
    /**
     * One ServiceLocation; getServiceLocationList returns an ArrayList of them.
     */
    fun getServiceLocation(temp: Map<String, Any?>): Observable<AlrelioResponse<ServiceLocation>>
    fun bulkDeleteTradeInDocs(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getTradeInRequestMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequestMatrix>>
    fun getBannerList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Banner>>>
    fun getDmiSubCategory(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiSubCategory>>
    fun updateTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    /**
     * Accepts a nullable map, as do getSkuModelList, getCalculateRefund,
     * getBulkPlansPayableAmount, getPayLaterPlan, getEligibilityCheckFields,
     * getBulkPlanPartnerPaymentList and getSoldPlanUpdateConfig; the calls typed Map<String, Any?>
     * need a non-null one.
     */
    fun getCancellationOptionList(map: Map<String, Any?>?): Observable<AlrelioResponse<ArrayList<CancellationOption>>>
    fun getCompareRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<CompareRequest>>
    /**
     * Its result is the tradein.models FMIPWrapper, the type TradeInPresenter casts its checkFMIP
     * data to; that presenter calls checkFMIP, not this method.
     */
    fun getFmipWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<FMIPWrapper>>
    fun addTradeInInspectionQuestion(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    /**
     * One Job; getJobList returns a List of them and getJobListResponse returns a JobListResponse.
     */
    fun getJob(temp: Map<String, Any?>): Observable<AlrelioResponse<Job>>
    /**
     * ConsumerServiceRequest is also returned by createCarryInRequest,
     * getConsumerServiceRequestForWorkshop, claimWorkshopRequest and fulfilServiceRequest.
     */
    fun getConsumerServiceRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>
    fun getKitComponentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<KitComponent>>>
    fun getQrCodeTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<QRCodeTradeIn>>
    fun getProductDeviceDetailWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<ProductDeviceDetailWrapper>>
    fun getWalletDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<WalletDetails>>>
    fun getServiceLocationList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ServiceLocation>>>
    fun getInspectionQuestionAnswerList(temp: Map<String, Any?>): Observable<AlrelioResponse<InspectionQuestionAnswerList>>
    fun getDiscountableChargeList(temp: Map<String, Any?>): Observable<AlrelioResponse<DiscountableChargeList>>
    fun checkMaskedData(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getSkuModelList(map: Map<String, Any?>?): Observable<AlrelioResponse<SkuModelList>>
    fun initiateDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    /**
     * Takes a nullable FilterRequest object instead of a parameter map, as getFilteredCsrResponse
     * does.
     */
    fun getAssignedRequestsByFilter(request: FilterRequest?): Observable<AlrelioResponse<AssignedRequests>>
    fun getWalletAnalytics(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletAnalytics>>
    fun getDiagnosisResultData(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>>
    /**
     * Takes no parameters, like getDeliveryModeList and getConfig.
     */
    fun getModeList(): Observable<AlrelioResponse<List<Mode>>>
    fun getQuanoLioList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<QuanoLio>>>
    fun getCalculateRefund(map: Map<String, Any?>?): Observable<AlrelioResponse<CalculateRefund>>
    fun getPlanBrandList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanBrand>>>
    fun updateBnplConsumer(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>>
    fun requestBnplOtp(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getBnplWebViewUrl(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getPlanConsumerDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanConsumerDetails>>
    fun createBnplTransaction(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getDmiProductList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiProductList>>
    fun getInspectionList(temp: Map<String, Any?>): Observable<AlrelioResponse<InspectionList>>
    fun resetTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getInitiateDiagnosisResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<InitiateDiagnosisResponse>>
    fun getDiagnosisCertificate(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisCertificate>>
    /**
     * Returns PaymentDetail like getPaymentDetail and getPayment, but takes a nullable map.
     */
    fun getBulkPlansPayableAmount(map: Map<String, Any?>?): Observable<AlrelioResponse<PaymentDetail>>
    fun getAdvancePayPaymentDetail(temp: Map<String, Any?>): Observable<AlrelioResponse<AdvancePayPaymentDetail>>
    fun getPayLaterPlan(map: Map<String, Any?>?): Observable<AlrelioResponse<PayLaterPlan>>
    fun getUpdateSerializedProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<UpdateSerializedProduct>>
    fun getAppointmentTypeList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AppointmentType>>>
    fun getOrderDetails(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<OrderDetails>>
    fun getDeliveryModeList(): Observable<AlrelioResponse<List<DeliveryMode>>>
    /**
     * Takes a prebuilt OkHttp RequestBody with an endpoint and a token, all nullable, so building
     * the body is left to the caller.
     */
    fun uploadDocumentS3Path(endpoint: String?, token: String?, request: RequestBody?): Observable<AlrelioResponse<DocumentUpload>>
    fun completeTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun getPaymentDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetailsList>>
    fun validateMobileNumber(temp: Map<String, Any?>): Observable<AlrelioResponse<Customer>>
    fun getDiagnosisResultTI(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultTI>>
    fun getEligibilityCheckFields(map: Map<String, Any?>?): Observable<AlrelioResponse<EligibilityCheckFields>>
    fun getSkuDeviceDetailsWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<SKUDeviceDetailsWrapper>>
    fun getQrCode(temp: Map<String, Any?>): Observable<AlrelioResponse<QRCode>>
    fun getGarmevoAmount(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoAmount>>
    fun getPayment(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>>
    fun deleteConsumerAddress(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getPurchaseEligibility(temp: Map<String, Any?>): Observable<AlrelioResponse<PurchaseEligibility>>
    fun completeBnplTransaction(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    /**
     * LoginResponse is also the result of verifyEmailLoginOtp.
     */
    fun getLoginResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>
    fun getGarmevo(temp: Map<String, Any?>): Observable<AlrelioResponse<Garmevo>>
    fun getConsumerAuth(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAuth>>
    fun getTradeInInspectionQuestionList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<TradeInInspectionQuestions>>>
    fun getFaultActions(temp: Map<String, Any?>): Observable<AlrelioResponse<FaultActions>>
    fun getDmiSkuList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiSkuList>>
    fun getPlanDiscounts(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanDiscounts>>
    /**
     * GarmevoDeviceDetails is also returned by updateGarmevoDetails.
     */
    fun fetchGarmevoDeviceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>>
    fun registerDeviceToken(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getPlanProductList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanProduct>>>
    fun getTradeInAmount(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInAmount>>
    fun getJobListResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<JobListResponse>>
    fun getConfig(): Observable<AlrelioResponse<Config>>
    fun getInvoice(temp: Map<String, Any?>): Observable<AlrelioResponse<Invoice>>
    fun createCommunicationLog(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getPlanPurchasePrice(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchasePrice>>
    fun uploadAppleDiagnosticsImages(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getProductList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Product>>>
    fun getDocumentTypes(temp: Map<String, Any?>): Observable<AlrelioResponse<DocumentTypeList>>
    fun authenticate(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getDevicePlan(temp: Map<String, Any?>): Observable<AlrelioResponse<DevicePlan>>
    fun getJobList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<Job>>>
    /**
     * Takes a list of maps rather than one map, and each map's values are non-null Any.
     */
    fun addTradeInDocuments(temp: ArrayList<HashMap<String, Any>>): Observable<AlrelioResponse<Any>>
    fun getProblemDescriptionList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProblemDescription>>>
    fun createCarryInRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>
    fun getPlanPurchaseConfig(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchaseConfig>>
    fun getConsumerServiceRequestForWorkshop(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>
    fun rejectGarmevo(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getTradeInApplyOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInApplyOffer>>
    fun getPlanDataList(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanDataList>>
    fun getDeviceCheckListResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<DeviceCheckListResponse>>
    fun getPlanPriceList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<PlanPrice>>>
    fun updateGsxServiceRequestChecklist(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun sendGarmevoVerificationCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun checkTradeInOfferValidity(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getAppleDiagnosticsStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getDmiBrandList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiBrandList>>
    fun claimWorkshopRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>
    fun getTradeInDiagnosisStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getAffordabilityDetailsList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AffordabilityDetails>>>
    fun generateTradeInPayout(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun requestTradeInOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun getPlanGroupList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanGroup>>>
    fun getRenewalCustomerDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<RenewalCustomerDetails>>
    fun getTradeInConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun getAggregatorList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Aggregator>>>
    fun getProductSubCategoryDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategoryDetails>>>
    fun getCurrencyCountryMapping(temp: Map<String, Any?>): Observable<AlrelioResponse<CurrencyCountryMappingWrapper>>
    fun getPanDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<PanDetails>>>
    fun getProductSubCategoryList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategory>>>
    fun getGsxReservationsList(temp: Map<String, Any?>): Observable<AlrelioResponse<GSXReservationsList>>
    fun getCancellationGarmevoReasonList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<CancellationGarmevoReasons>>>
    fun getJobStatusCount(temp: Map<String, Any?>): Observable<AlrelioResponse<JobStatusCount>>
    fun getScheduleDateList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ScheduleDate>>>
    /**
     * Takes a nullable endpoint and token but a non-null map, where uploadDocumentS3Path sends a
     * RequestBody instead.
     */
    fun acknowledgeDocumentUpload(endpoint: String?, token: String?, request: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun createBnplPaymentLink(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getBrandDeviceDetailWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<BrandDeviceDetailWrapper>>
    fun verifyGarmevoVerificationCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    /**
     * Yields an ArrayList of AttachFile, the element type of getAttachFileList and of the
     * read-only List from getTradeInDocuments.
     */
    fun addDocsForDs(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>>
    fun verifyAndCreateQuanoLio(temp: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>>
    fun getProductFinishedGoodMapping(temp: Map<String, Any?>): Observable<AlrelioResponse<ProductFinishedGoodMappingResponse>>
    fun getSalesMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<SalesMatrix>>
    fun getAllTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun getRepairAgainstList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<RepairAgainst>>>
    fun getConsignment(temp: Map<String, Any?>): Observable<AlrelioResponse<Consignment>>
    fun getConsignmentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Consignment>>>
    fun getSalesChannelList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SalesChannel>>>
    fun retrieveDocumentsByCsrId(temp: Map<String, Any?>): Observable<AlrelioResponse<List<UploadedDocuments>>>
    fun registerTradeInOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getDiagnosisSuiteList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<DiagnosisSuite>>>
    fun getTradeInRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequests>>
    fun getAreaList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Area>>>
    fun getFilteredCsrResponse(request: FilterRequest?): Observable<AlrelioResponse<FilteredCSRResponse>>
    fun sendTradeInPayoutLink(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getBrandList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Brand>>>
    /**
     * Returns a Completable, which signals only completion or an error, so no AlrelioResponse or
     * data reaches the caller.
     */
    fun streamDocumentUpload(endpoint: String?, bodyJson: RequestBody?): Completable
    fun getBulkPlanPartnerPaymentList(map: Map<String, Any?>?): Observable<AlrelioResponse<List<BulkPlanPartnerPayment>>>
    fun updateGarmevoDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>>
    fun getCounterList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Counter>>>
    fun getGenerateToken(temp: Map<String, Any?>): Observable<AlrelioResponse<GenerateToken>>
    fun getServiceEngineerList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<ServiceEngineer>>>
    fun getGstDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GstDetails>>
    fun verifyDiagnosisCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getTradeInDeviceDetailsByPuid(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>>
    fun fulfilServiceRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>>
    /**
     * Data is a list of untyped maps, each read by key.
     */
    fun getCsrDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>>
    fun verifyTradeInOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getCompleteDiagnosisRequirementsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<CompleteDiagnosisRequirements>>>
    fun getActionStatuses(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ActionStatus>>>
    fun initiateVideoDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    fun getTradeInDocuments(temp: Map<String, Any?>): Observable<AlrelioResponse<List<AttachFile>>>
    fun verifyEmailLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>>
    fun getIssueList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Issue>>>
    fun getWarrantyDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<Warrantydetails>>
    fun getSoldPlanUpdateConfig(map: Map<String, Any?>?): Observable<AlrelioResponse<SoldPlanUpdateConfig>>
    fun closeNonHardwareRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun addLocation(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAddress>>
    fun getUserDevicesResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<UserDevicesResponse>>
    fun getBelbeVioData(temp: Map<String, Any?>): Observable<AlrelioResponse<BelbeVioData>>
    fun getWalletSettings(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletSettings>>
    fun getSoldPlanDocumentsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<SoldPlanDocuments>>>
    fun requestDocsForDs(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>>
    /**
     * Its FMIP comes from data.models, a different type from the tradein.models FMIP that
     * TradeInView.showFmip takes.
     */
    fun getFmip(temp: Map<String, Any?>): Observable<AlrelioResponse<FMIP>>
    fun postPaymentAction(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getQuestionnaire(temp: Map<String, Any?>): Observable<AlrelioResponse<Questionnaire>>
    fun getPaymentOptions(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentOptionsWrapper>>
    fun getPlanSubCategoryList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanSubCategory>>>
    fun updateTradeInOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>>
    fun getDeliveryChallanResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<DeliveryChallanResponse>>
    fun getGarmevoMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoMatrix>>
    fun getDashBoardRights(temp: Map<String, Any?>): Observable<AlrelioResponse<DashBoardRightsRes>>

    // Names the presenters call, for the endpoints that serve them
    fun updateConsumerServiceRequest(body: Map<String, Any?>) = servicerequestFulfilment(body)
    /**
     * Has a body, so implementers inherit it; it only forwards to servicerequestFulfilmentWorkshop
     * from AlrelioApi, as the method above forwards to servicerequestFulfilment.
     */
    fun updateClaimConsumerServiceRequest(body: Map<String, Any?>) = servicerequestFulfilmentWorkshop(body)
}
