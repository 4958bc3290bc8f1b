/*
 * Adapts the AlrelioApi service to the AlrelioRepository interface. Each override makes exactly
 * one call on the wrapped service and hands back the Observable or Completable it returns, without
 * subscribing, caching, retrying or switching threads. Because the class also declares AlrelioApi
 * by service, any AlrelioApi member not overridden here goes straight to service. Requests arrive
 * as parameter maps, and for a subset of methods AppUtils.addSalesChannelParams runs on the map
 * first, so any effect it has is in place before the service call receives that map. Arguments
 * forced with !! throw NullPointerException at call time, and the upload methods build their URL
 * by appending a fixed path to the endpoint argument.
 */
package app.tradein.repository

import app.util.AppUtils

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

import app.api.AlrelioApi
import payment.collect.CollectPayment
import repair.model.ComptiaModifier
import repair.model.ComponentSymptom
import repair.model.RepairOutcomes
import repair.model.ReportedIssue

/**
 * Each override forwards to one call on service and returns its result unchanged. Some names
 * differ from the service method they call, and some "get" names call a method that creates or
 * changes data (for example getQuanoLio calls addQuanoLioInServiceFlow and getJob
 * calls registerJob), so check the service method before treating a call as read-only.
 */
class AlrelioApiDelegate(private val service: AlrelioApi) : AlrelioRepository, AlrelioApi by service {

    /**
     * endpoint is declared nullable but forced with !!, so a null endpoint throws
     * NullPointerException here, synchronously, before any stream exists. The caller therefore
     * sees a thrown exception rather than an onError on the returned Observable, and this holds
     * for every override below that applies !! to an argument. The endpoint itself goes to the
     * service unchanged, with no path appended.
     */
    override fun getPayJustTransactionList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<PayJustTransactionList>> {
        return service.getBnplTransactions(endpoint!!, temp)
    }

    /**
     * temp goes to the service exactly as given. This class adds, checks and removes no keys here,
     * so the required parameters are whatever fetchWalletTransactionFilterValues expects.
     */
    override fun getWalletTransactionFilterValues(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionFilterValues>> {
        return service.fetchWalletTransactionFilterValues(temp)
    }

    /**
     * The service operation behind this name is getPlanInstructions, not a video-specific call.
     * When tracing the request, search for getPlanInstructions rather than for the repository
     * name.
     */
    override fun getVideoVerificationInstructions(temp: Map<String, Any?>): Observable<AlrelioResponse<VideoVerificationInstructions>> {
        return service.getPlanInstructions(temp)
    }

    /**
     * The service side is named fetchAll, yet the payload is still the single
     * WalletTransactionDetails wrapper. Any listing therefore lives inside that type, not as a
     * List at this level.
     */
    override fun getWalletTransactionDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletTransactionDetails>> {
        return service.fetchAllWalletTransactionDetails(temp)
    }

    /**
     * A caller that retries or resubscribes should treat this as a write, since the service method
     * it reaches is an add.
     */
    override fun getQuanoLio(temp: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>> {
        return service.addQuanoLioInServiceFlow(temp)
    }

    /**
     * The get name routes to checkAndCreateWallet. A call here reaches an operation whose name
     * says it may create a wallet, not only read one. getWalletDetailsList further down reaches
     * fetchWalletDetails for a list of the same type.
     */
    override fun getWalletDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletDetails>> {
        return service.checkAndCreateWallet(temp)
    }

    /**
     * The repository method and the service method share this name. The explicit service qualifier
     * is what sends the call to the wrapped API. An unqualified getTransactionSummary(temp) would
     * resolve to this override and recurse until the stack overflows, and the same holds for every
     * same-named pair in this class.
     */
    override fun getTransactionSummary(temp: Map<String, Any?>): Observable<AlrelioResponse<TransactionSummary>> {
        return service.getTransactionSummary(temp)
    }

    /**
     * The generic name hides the operation: this is the service's getUserDetails. The payload is
     * an untyped HashMap, so callers read fields by key and cast the values themselves.
     */
    override fun getGenericResponseMap(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getUserDetails(temp)
    }

    /**
     * The repository speaks of a state list while the service method is getStateCodes. Both carry
     * the same ArrayList of State.
     */
    override fun getStateList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<State>>> {
        return service.getStateCodes(temp)
    }

    /**
     * The path internal/document/upload is appended with no separator, so endpoint must end with a
     * slash. An endpoint of base/ yields base/internal/document/upload, while base yields
     * baseinternal/document/upload. The token is forwarded unchanged. If AlrelioApi declares
     * uploadDocument with this same signature, this body also replaces the delegated one for
     * callers typed as AlrelioApi, so they get the path appended too.
     */
    override fun uploadDocument(endpoint: String, token: String, bodyJson: RequestBody): Observable<AlrelioResponse<DocumentUpload>> {
        return service.uploadDocument(endpoint + "internal/document/upload", token, bodyJson)
    }

    override fun getSoldPlanList(temp: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanListWrapper>> {
        return service.getSales(temp)
    }

    /**
     * The payload is a HashMap with String values, not Any, unlike the many HashMap<String, Any>
     * results in this class. Callers can read values without casting.
     */
    override fun getStringMap(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, String>>> {
        return service.getConsumerServiceStatusList(temp)
    }

    /**
     * addSalesChannelParams runs first and nothing is taken from it, so whatever it contributes
     * must reach the request through temp or through state outside this class. Any change it makes
     * to temp only reaches getSoldPlanDocumentUrls because it precedes that call, so keep this
     * order here and in every other override that makes the same pair of calls.
     */
    override fun getSoldPlanDocumentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SoldPlanDocument>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getSoldPlanDocumentUrls(temp)
    }

    /**
     * This signed variant returns a HashMap. fetchJobsheet further down reaches a different
     * service method and returns a plain String, so the two results cannot be handled the same
     * way.
     */
    override fun fetchSignedJobsheet(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.fetchSignedJobsheet(temp)
    }

    /**
     * The get name reaches loadMoney. PaymentDetail is also returned by getPayableAmount,
     * getBulkPlansPayableAmount and getPayment, each from a different service call, so the type
     * alone does not tell which operation produced a value. getAdvancePayPaymentDetail reaches the
     * separate loadMoneyData.
     */
    override fun getPaymentDetail(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>> {
        return service.loadMoney(temp)
    }

    override fun getLegalConfigList(temp: Map<String, Any?>): Observable<AlrelioResponse<LegalConfigWrapperList>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getApplicationLegalConfigs(temp)
    }

    override fun checkAccountBalance(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.checkAccountBalance(temp)
    }

    /**
     * One of the endpoint-first overrides. The endpoint string is forced with !! and then passed
     * to the service as its own argument, unchanged. Unlike the upload methods, no path text is
     * joined onto it here.
     */
    override fun validateBnplRequest(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.bnplValidation(endpoint!!, temp)
    }

    override fun createPlan(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.createPlan(temp)
    }

    /**
     * The response body is typed Any, so callers can rely only on the AlrelioResponse wrapper, not
     * on a shaped payload.
     */
    override fun saveTradeInConsumerAndProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        // The single service call covers both the consumer and the QuanoLio. This class makes no
        // separate call for either.
        return service.saveConsumerAndQuanoLio(temp)
    }

    /**
     * The get name reaches addProofDocuments, so this adds documents and answers with the
     * resulting AttachFile list. addDocsForDs returns the same list type from its own service
     * call.
     */
    override fun getAttachFileList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>> {
        return service.addProofDocuments(temp)
    }

    override fun getProblemList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Problem>>> {
        return service.getProblems(temp)
    }

    /**
     * The repository says product where the service says device. The serialized counterpart is
     * getUpdateSerializedProduct, which reaches updateSerializedDevice.
     */
    override fun updateNonSerializedProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<UpdateNonSerializedProduct>> {
        return service.updateNonSerializedDevice(temp)
    }

    override fun overrideVideoDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.overrideVideoDiagnosis(temp)
    }

    /**
     * Results typed AlrelioResponse<Any>, here and in the other overrides declared that way, give
     * callers only the wrapper to inspect. There is no shaped payload to read.
     */
    override fun releaseToken(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.releaseToken(temp)
    }

    override fun bindTokenToRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.bindTokenToRequest(temp)
    }

    /**
     * Unlike the other map-taking overrides, this one takes HashMap<String, String>. Every value
     * must already be a non-null String, so a caller holding a Map<String, Any?> must convert it
     * first.
     */
    override fun getConsumerAddressList(temp: HashMap<String, String>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service.getUserLocationsForProduct(temp)
    }

    /**
     * Reaches existsByMobileNo and yields a Consumer. How a missing consumer is reported, whether
     * as empty data or as a failure status, is decided by the service; this class does not inspect
     * the response.
     */
    override fun getConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>> {
        return service.existsByMobileNo(temp)
    }

    override fun getNonSerializedProductSku(temp: Map<String, Any?>): Observable<AlrelioResponse<NonSerializedProductSKU>> {
        return service.getSkuByProductID(temp)
    }

    override fun getRenewalFilteredResult(temp: Map<String, Any?>): Observable<AlrelioResponse<RenewalFilteredResult>> {
        return service.findConsumerRenewals(temp)
    }

    /**
     * Sales-channel parameters are applied before the call, as in getSoldPlanDocumentList.
     */
    override fun sendNotification(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.sendNotification(temp)
    }

    /**
     * Pairs by name with verifyMobileLoginOtp, which returns a LoginResponse, while this request
     * returns a HashMap. The two are separate calls, and this class keeps no state linking them.
     */
    override fun requestMobileLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.requestMobileLoginOtp(temp)
    }

    /**
     * The service method prepares job details for creating an invoice. The invoice itself comes
     * from getInvoice, which reaches createInvoice.
     */
    override fun getInvoiceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<InvoiceDetails>> {
        return service.getJobDetailsForCreateInvoice(temp)
    }

    /**
     * The repository adds Consumer to the name. The service method is plain preValidate, and temp
     * goes through as given.
     */
    override fun preValidateConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.preValidate(temp)
    }

    /**
     * Pairs by name with verifyEmailLoginOtp, which reaches verifyEmailOtp. Keeping any value that
     * links request and verification is up to the caller.
     */
    override fun requestEmailLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.sendEmailOtp(temp)
    }

    override fun iyzipayCheckout(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.iyzipayCheckout(temp)
    }

    /**
     * The payload is a list of maps, one HashMap per element, so callers iterate and read each by
     * key.
     */
    override fun purchasePlan(map: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service.purchasePlan(map)
    }

    /**
     * The repository name uses Imei and the service name uses IMEI. Match the service spelling
     * when searching for the call.
     */
    override fun validateImei(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.validateIMEI(temp)
    }

    override fun getPartDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PartDetails>>> {
        return service.getParts(temp)
    }

    override fun acceptConsignment(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.acceptConsignment(temp)
    }

    /**
     * The service method is statusBucket. The repository exposes the result as a StatusList.
     */
    override fun getStatusList(temp: Map<String, Any?>): Observable<AlrelioResponse<StatusList>> {
        return service.statusBucket(temp)
    }

    override fun getModelNames(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service.getModelNames(temp)
    }

    /**
     * The get name reaches registerTradeIn, so this call registers. Nine overrides here return
     * TradeInDeviceDetails, each from a different service call, so the type does not show which
     * step produced a value.
     */
    override fun getTradeInDeviceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.registerTradeIn(temp)
    }

    override fun getTrackAndTraceList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<TrackAndTrace>>> {
        return service.getTrackNTrace(temp)
    }

    override fun fetchSignedAdvanceReceipt(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.fetchSignedAdvanceReceipt(temp)
    }

    /**
     * Returns the same TradeInDeviceDetails type as the other trade-in steps, from completeAbb.
     */
    override fun completeAbb(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.completeAbb(temp)
    }

    /**
     * Garmevo appears only on the repository side. The service method is the generic
     * getPendingRequests.
     */
    override fun getPendingGarmevoRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<PendingGarmevoRequests>> {
        return service.getPendingRequests(temp)
    }

    /**
     * The service method is initiateDiagnostics. Status and image upload for the same flow go
     * through getAppleDiagnosticsStatus and uploadAppleDiagnosticsImages, which reach
     * getDiagnosticsStatus and uploadImages.
     */
    override fun initiateAppleDiagnostics(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.initiateDiagnostics(temp)
    }

    /**
     * Sales-channel parameters are applied before getPayableAmount. getBulkPlansPayableAmount
     * reaches a separate service method and makes no such call.
     */
    override fun getPayableAmount(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPayableAmount(temp)
    }

    override fun rateServiceRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.rateServiceRequest(temp)
    }

    /**
     * The get name reaches customerProductTransfer, an operation whose name describes a transfer,
     * not a read.
     */
    override fun getCustomer(temp: Map<String, Any?>): Observable<AlrelioResponse<Customer>> {
        return service.customerProductTransfer(temp)
    }

    /**
     * The singular getServiceLocationsName yields one ServiceLocation. getServiceLocationList
     * reaches getPartnerServiceLocations and also applies sales-channel parameters.
     */
    override fun getServiceLocation(temp: Map<String, Any?>): Observable<AlrelioResponse<ServiceLocation>> {
        return service.getServiceLocationsName(temp)
    }

    override fun bulkDeleteTradeInDocs(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.bulkDeleteDocs(temp)
    }

    override fun getAdvanceReceipts(temp: Map<String, Any?>): Observable<AlrelioResponse<AdvanceReceipts>> {
        return service.getAdvanceReceipts(temp)
    }

    /**
     * The repository type says Matrix where the service method says Metrics.
     */
    override fun getTradeInRequestMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequestMatrix>> {
        return service.getTradeInMetrics(temp)
    }

    override fun getBannerList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Banner>>> {
        return service.getBanners(temp)
    }

    override fun getSoldPlanCustomersData(temp: Map<String, Any?>): Observable<AlrelioResponse<SoldPlanCustomersData>> {
        return service.getSoldPlanCustomersData(temp)
    }

    /**
     * The endpoint is forced with !! and passed on unchanged. The service method
     * getProductSubcategoryList is distinct from getSubcategories, which getProductSubCategoryList
     * uses.
     */
    override fun getDmiSubCategory(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiSubCategory>> {
        return service.getProductSubcategoryList(endpoint!!, temp)
    }

    /**
     * The generic service name updateDetails is the trade-in update. The Garmevo update is a
     * separate method, updateDetailsGarmevo.
     */
    override fun updateTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.updateDetails(temp)
    }

    /**
     * The whole parameter map is nullable and forced with !!, so a null map throws before the
     * service is called. getProofRequestDetails and updateContract instead pass a nullable map
     * through.
     */
    override fun getCancellationOptionList(map: Map<String, Any?>?): Observable<AlrelioResponse<ArrayList<CancellationOption>>> {
        return service.getCancellationOptions(map!!)
    }

    /**
     * The payload is a String rather than a map or model, unlike fetchSignedJobsheet above.
     */
    override fun fetchJobsheet(temp: Map<String, Any?>): Observable<AlrelioResponse<String>> {
        return service.fetchJobsheet(temp)
    }

    override fun getCompareRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<CompareRequest>> {
        return service.getComparison(temp)
    }

    override fun assignNewTokenToCounter(temp: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>> {
        return service.assignNewTokenToCounter(temp)
    }

    override fun getAvailableRequestsForToken(temp: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>> {
        return service.getAvailableRequestsForToken(temp)
    }

    /**
     * Reaches checkFMIP and returns FMIPWrapper. getFmip reaches a different service method and
     * returns FMIP, so the two results are not interchangeable.
     */
    override fun getFmipWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<FMIPWrapper>> {
        return service.checkFMIP(temp)
    }

    override fun addTradeInInspectionQuestion(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.addNewIQA(temp)
    }

    /**
     * Job is also returned by getJobProfile. The same type can come from a register call or from a
     * profile read.
     */
    override fun getJob(temp: Map<String, Any?>): Observable<AlrelioResponse<Job>> {
        return service.registerJob(temp)
    }

    /**
     * The repository name suggests a read, but the service method is
     * servicerequestFulfilmentWorkshop. Its non-workshop counterpart is fulfilServiceRequest.
     */
    override fun getConsumerServiceRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.servicerequestFulfilmentWorkshop(temp)
    }

    override fun getKitComponentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<KitComponent>>> {
        return service.getKitComponents(temp)
    }

    /**
     * generateQRCode here and generateQrCode under getQrCode differ only in letter case. They are
     * separate service methods with different result types, QRCodeTradeIn and QRCode.
     */
    override fun getQrCodeTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<QRCodeTradeIn>> {
        return service.generateQRCode(temp)
    }

    override fun getProductDeviceDetailWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<ProductDeviceDetailWrapper>> {
        return service.getProductsTI(temp)
    }

    /**
     * The map is nullable and goes through without !!, so a null map reaches
     * getProofRequestDetails and the service decides what happens.
     */
    override fun getProofRequestDetails(map: Map<String, Any?>?): Observable<AlrelioResponse<ProofRequestDetails>> {
        return service.getProofRequestDetails(map)
    }

    override fun sendProvisionalEstimateToCustomer(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.sendProvisionalEstimateToCustomer(temp)
    }

    /**
     * Same WalletDetails type as getWalletDetails, but as a List, and from fetchWalletDetails
     * rather than checkAndCreateWallet.
     */
    override fun getWalletDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<WalletDetails>>> {
        return service.fetchWalletDetails(temp)
    }

    override fun getServiceLocationList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ServiceLocation>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPartnerServiceLocations(temp)
    }

    /**
     * The name mentions QuanoLio, but the payload is a ConsumerServiceRequest.
     */
    override fun updateQuanoLio(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.updateQuanoLio(temp)
    }

    override fun checkManualBookletJobNumber(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.checkManualBookletJobNumber(temp)
    }

    /**
     * getGarmevoDeviceDetails calls getGarmevoDetails, while fetchGarmevoDeviceDetails calls
     * getGarmevoDeviceDetails. The two return the same type from different service calls, so the
     * names are not swapped by mistake.
     */
    override fun getGarmevoDeviceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>> {
        // The service method has the generic name getDetails. getDetailsTI and getAllDetails are
        // distinct service methods used by the trade-in overrides.
        return service.getDetails(temp)
    }

    /**
     * Yields the same InspectionQuestionAnswerList type as getVideoDiagnosisResult, but from the
     * cosmetic inspection call.
     */
    override fun getInspectionQuestionAnswerList(temp: Map<String, Any?>): Observable<AlrelioResponse<InspectionQuestionAnswerList>> {
        return service.getCosmeticInspectionResult(temp)
    }

    override fun getDiscountableChargeList(temp: Map<String, Any?>): Observable<AlrelioResponse<DiscountableChargeList>> {
        return service.getDiscountableCharges(temp)
    }

    override fun updateUserStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.updateUserStatus(temp)
    }

    /**
     * The service method is isMaskedDataExist. The answer comes back as a HashMap, so the caller
     * reads the flag by key.
     */
    override fun checkMaskedData(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.isMaskedDataExist(temp)
    }

    /**
     * The nullable map is forced with !!, so a null map throws before any request is formed.
     */
    override fun getSkuModelList(map: Map<String, Any?>?): Observable<AlrelioResponse<SkuModelList>> {
        return service.getPlanProductSKUModelNos(map!!)
    }

    /**
     * Reaches initiateDiagnosisTI with an Any payload. getInitiateDiagnosisResponse reaches
     * initiateGsxDiagnosis and returns a typed InitiateDiagnosisResponse.
     */
    override fun initiateDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.initiateDiagnosisTI(temp)
    }

    /**
     * The FilterRequest object is forced with !! and sent as the whole argument, not as a map.
     * AssignedRequests is also returned by assignNewTokenToCounter, getAvailableRequestsForToken
     * and getConsumerRequests.
     */
    override fun getAssignedRequestsByFilter(request: FilterRequest?): Observable<AlrelioResponse<AssignedRequests>> {
        return service.getAssignedRequests(request!!)
    }

    override fun getWalletAnalytics(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletAnalytics>> {
        return service.fetchWalletAnalytics(temp)
    }

    override fun getTradeInFeature(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInFeature>> {
        return service.getTradeInFeature(temp)
    }

    override fun getInstructions(temp: Map<String, Any?>): Observable<AlrelioResponse<Instructions>> {
        return service.getInstructions(temp)
    }

    override fun getDiagnosisResultData(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultData>> {
        return service.fetchDiagnosticsData(temp)
    }

    /**
     * No parameters are taken, so no per-call filter can be added here. The repository's Mode list
     * is the service's getAllServiceTypes.
     */
    override fun getModeList(): Observable<AlrelioResponse<List<Mode>>> {
        return service.getAllServiceTypes()
    }

    /**
     * The service method looks up CSR details by consumer reference. The repository exposes the
     * result as a list of QuanoLio.
     */
    override fun getQuanoLioList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<QuanoLio>>> {
        return service.getCsrDetailsByConsumerReference(temp)
    }

    /**
     * The nullable map is forced with !!, so a null argument throws synchronously.
     */
    override fun getCalculateRefund(map: Map<String, Any?>?): Observable<AlrelioResponse<CalculateRefund>> {
        return service.calculateRefund(map!!)
    }

    override fun logout(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.logout(temp)
    }

    /**
     * Sales-channel parameters are applied before the brand lookup.
     */
    override fun getPlanBrandList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanBrand>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanBrandsForSubcategories(temp)
    }

    /**
     * Sales-channel parameters are applied here and in sendPaytmOtp, so both steps of that OTP
     * pair go out with the same treatment of temp.
     */
    override fun verifyPaytmOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.verifyPaytmOtp(temp)
    }

    override fun getGarmevoRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoRequests>> {
        return service.getGarmevoRequests(temp)
    }

    /**
     * Endpoint-first: forced with !! and passed on unchanged. The result is the same Consumer type
     * as createConsumer and updateNameEmail.
     */
    override fun updateBnplConsumer(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>> {
        return service.updateConsumer(endpoint!!, temp)
    }

    override fun getUserProfile(temp: Map<String, Any?>): Observable<AlrelioResponse<UserProfileResponse>> {
        return service.getUserProfile(temp)
    }

    /**
     * Endpoint-first. The service method is the generic requestOTP with an endpoint, distinct from
     * requestOTPTI and requestConsumerOtp.
     */
    override fun requestBnplOtp(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.requestOTP(endpoint!!, temp)
    }

    override fun getBnplWebViewUrl(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getWebViewUrl(endpoint!!, temp)
    }

    override fun getUserStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<UserStatus>> {
        return service.getUserStatus(temp)
    }

    /**
     * Reads consumer and QuanoLio together, after sales-channel parameters are applied. Its write
     * counterpart, saveTradeInConsumerAndProduct, makes no such call.
     */
    override fun getPlanConsumerDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanConsumerDetails>> {
        AppUtils.addSalesChannelParams(temp)
        return service.fetchConsumerAndQuanoLio(temp)
    }

    override fun checkCancellationEligibility(temp: Map<String, Any?>): Observable<AlrelioResponse<CancellationEligibility>> {
        AppUtils.addSalesChannelParams(temp)
        return service.checkCancellationEligibility(temp)
    }

    override fun getApplicationFeatureConfig(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getApplicationFeatureConfig(temp)
    }

    /**
     * Endpoint-first, reaching createTransaction. completeBnplTransaction reaches
     * completeTransaction with the same endpoint handling.
     */
    override fun createBnplTransaction(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.createTransaction(endpoint!!, temp)
    }

    override fun getConsumerInvoice(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getConsumerInvoice(temp)
    }

    override fun getDmiProductList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiProductList>> {
        return service.getProductList(endpoint!!, temp)
    }

    /**
     * The Garmevo inspection list reaches getInspectionListGarmevo. The trade-in list comes from
     * getTradeInInspectionQuestionList through getInspectionListTI, with a different result type.
     */
    override fun getInspectionList(temp: Map<String, Any?>): Observable<AlrelioResponse<InspectionList>> {
        return service.getInspectionListGarmevo(temp)
    }

    override fun getRequestStateList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<RequestState>>> {
        return service.getRequestStateList(temp)
    }

    /**
     * The service method is the bare reset. Only this repository name ties it to trade-in.
     */
    override fun resetTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.reset(temp)
    }

    /**
     * The service method is initiateGsxDiagnosis; the repository name gives no hint of this.
     */
    override fun getInitiateDiagnosisResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<InitiateDiagnosisResponse>> {
        return service.initiateGsxDiagnosis(temp)
    }

    override fun getDiagnosisCertificate(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisCertificate>> {
        return service.viewCertificate(temp)
    }

    /**
     * The nullable map is forced with !!. Unlike getPayableAmount, no sales-channel parameters are
     * applied first.
     */
    override fun getBulkPlansPayableAmount(map: Map<String, Any?>?): Observable<AlrelioResponse<PaymentDetail>> {
        return service.getPayableAmountForBulkPlans(map!!)
    }

    /**
     * loadMoneyData here and loadMoney under getPaymentDetail are separate service methods with
     * different result types.
     */
    override fun getAdvancePayPaymentDetail(temp: Map<String, Any?>): Observable<AlrelioResponse<AdvancePayPaymentDetail>> {
        return service.loadMoneyData(temp)
    }

    override fun getPayLaterPlan(map: Map<String, Any?>?): Observable<AlrelioResponse<PayLaterPlan>> {
        return service.getPayLaterPlans(map!!)
    }

    /**
     * The result type is CollectPayment from the payment.collect package, not one of the
     * threesixty data models.
     */
    override fun getAdvancePaymentModes(temp: Map<String, Any?>): Observable<AlrelioResponse<CollectPayment>> {
        return service.getAdvancePaymentModes(temp)
    }

    override fun getUpdateSerializedProduct(temp: Map<String, Any?>): Observable<AlrelioResponse<UpdateSerializedProduct>> {
        return service.updateSerializedDevice(temp)
    }

    override fun getAppointmentTypeList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AppointmentType>>> {
        return service.getAppointmentTypes(temp)
    }

    /**
     * Endpoint-first. The service method getProductDetails yields what the repository calls
     * OrderDetails.
     */
    override fun getOrderDetails(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<OrderDetails>> {
        return service.getProductDetails(endpoint!!, temp)
    }

    override fun getDeliveryModeList(): Observable<AlrelioResponse<List<DeliveryMode>>> {
        return service.deliveryModeList()
    }

    /**
     * The path internal/document/getS3PathForUpload is appended with no separator, as in
     * uploadDocument. endpoint is not forced with !!, while token and request are. Kotlin's plus
     * on a nullable String renders null as the text null, so a null endpoint does not throw here.
     * Arguments are evaluated left to right, so the URL string is built before token!! or
     * request!! can throw.
     */
    override fun uploadDocumentS3Path(endpoint: String?, token: String?, request: RequestBody?): Observable<AlrelioResponse<DocumentUpload>> {
        return service.uploadFile(endpoint + "internal/document/getS3PathForUpload", token!!, request!!)
    }

    /**
     * The bare service name complete is the trade-in completion, returning TradeInDeviceDetails.
     */
    override fun completeTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.complete(temp)
    }

    override fun getPaymentDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetailsList>> {
        return service.getPaymentDetails(temp)
    }

    /**
     * Reaches mobileNumberValidation and returns Customer, the same type that registerCustomer and
     * getCustomer return.
     */
    override fun validateMobileNumber(temp: Map<String, Any?>): Observable<AlrelioResponse<Customer>> {
        return service.mobileNumberValidation(temp)
    }

    /**
     * addBelbeVio, removeBelbeVio and getBelbeVioData reach three separate service methods. Only
     * the read returns the BelbeVioData model; the other two return maps.
     */
    override fun addBelbeVio(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.addBelbeVio(temp)
    }

    override fun getCallStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<CallStatus>> {
        return service.getCallStatus(temp)
    }

    override fun getDiagnosisResultTI(temp: Map<String, Any?>): Observable<AlrelioResponse<DiagnosisResultTI>> {
        return service.getDiagnosisDetails(temp)
    }

    /**
     * The service name is spelled getEligibiltyCheckFields, and the nullable map is forced with
     * !!.
     */
    override fun getEligibilityCheckFields(map: Map<String, Any?>?): Observable<AlrelioResponse<EligibilityCheckFields>> {
        return service.getEligibiltyCheckFields(map!!)
    }

    override fun getConsumerServiceRequestDocuments(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getConsumerServiceRequestDocuments(temp)
    }

    override fun getCountries(temp: Map<String, Any?>): Observable<AlrelioResponse<Countries>> {
        return service.getCountries(temp)
    }

    override fun resendPaymentLink(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.resendPaymentLink(map)
    }

    override fun assignServiceRequestToEngineer(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.assignServiceRequestToEngineer(temp)
    }

    /**
     * The service method is getSKUsTI. Brands and products for the same flow come from getBrandsTI
     * and getProductsTI.
     */
    override fun getSkuDeviceDetailsWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<SKUDeviceDetailsWrapper>> {
        return service.getSKUsTI(temp)
    }

    override fun getQrCode(temp: Map<String, Any?>): Observable<AlrelioResponse<QRCode>> {
        return service.generateQrCode(temp)
    }

    /**
     * The Garmevo amount comes from calculateGarmevoAmount. The trade-in amount comes from the
     * differently named calculateAmount.
     */
    override fun getGarmevoAmount(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoAmount>> {
        return service.calculateGarmevoAmount(temp)
    }

    /**
     * Four consumer OTP methods here reach different service calls: requestConsumerOtp,
     * sendConsumerOtp, verifyConsumerOtp and verifyOtpForConsumer. Their payload types differ,
     * HashMap for some and Any for others.
     */
    override fun requestConsumerOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.requestConsumerOtp(temp)
    }

    override fun getRequiredPaymentParams(temp: Map<String, Any?>): Observable<AlrelioResponse<RequiredPaymentParams>> {
        return service.getRequiredPaymentParams(temp)
    }

    /**
     * LoginResponse is returned by five overrides: this one, verifyOtp, verifyEmailLoginOtp,
     * getLoginResponse and generateNewUserAccessToken.
     */
    override fun verifyMobileLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>> {
        return service.verifyMobileLoginOtp(temp)
    }

    /**
     * The get name reaches getPay, yet another source of PaymentDetail alongside loadMoney and
     * getPayableAmount.
     */
    override fun getPayment(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentDetail>> {
        return service.getPay(temp)
    }

    override fun processSuccessfulBulkPayment(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.processSuccessfulBulkPayment(map)
    }

    /**
     * Sales-channel parameters are applied to the map before cancelPlanOrder receives it.
     */
    override fun cancelPlanOrder(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(map)
        return service.cancelPlanOrder(map)
    }

    override fun deleteConsumerAddress(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.deleteAddress(temp)
    }

    /**
     * Sales-channel parameters are applied before checkPurchaseEligibility.
     * checkCancellationEligibility follows the same order.
     */
    override fun getPurchaseEligibility(temp: Map<String, Any?>): Observable<AlrelioResponse<PurchaseEligibility>> {
        AppUtils.addSalesChannelParams(temp)
        return service.checkPurchaseEligibility(temp)
    }

    override fun completeBnplTransaction(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.completeTransaction(endpoint!!, temp)
    }

    /**
     * The get name is a login call. Sending it again is a fresh login request.
     */
    override fun getLoginResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>> {
        return service.login(temp)
    }

    /**
     * The get name reaches registerGarmevo, so this registers. completeGarmevo returns the same
     * Garmevo type for the later step.
     */
    override fun getGarmevo(temp: Map<String, Any?>): Observable<AlrelioResponse<Garmevo>> {
        return service.registerGarmevo(temp)
    }

    /**
     * Endpoint-first. The get name reaches verifyOtpAndCreateConsumer, so the call verifies and
     * can create, not only read.
     */
    override fun getConsumerAuth(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAuth>> {
        return service.verifyOtpAndCreateConsumer(endpoint!!, temp)
    }

    override fun saveRequestMapping(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.saveRequestMapping(temp)
    }

    /**
     * Reaches getInspectionListTI, the trade-in counterpart of getInspectionListGarmevo under
     * getInspectionList.
     */
    override fun getTradeInInspectionQuestionList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<TradeInInspectionQuestions>>> {
        return service.getInspectionListTI(temp)
    }

    override fun getComplianceWarning(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getComplianceWarning(temp)
    }

    override fun getFaultActions(temp: Map<String, Any?>): Observable<AlrelioResponse<FaultActions>> {
        return service.fetchRequestFaultActions(temp)
    }

    override fun verifyOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>> {
        return service.verifyOtp(temp)
    }

    /**
     * The unsigned report comes from fetchDeliveryReport. The signed one comes from
     * fetchSignedDeliveryReport, which takes its map under the parameter name map.
     */
    override fun fetchDeliveryReport(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.fetchDeliveryReport(temp)
    }

    /**
     * Endpoint-first, reaching the endpoint-taking getSkuList. It is distinct from getSKUsTI,
     * which the trade-in flow uses.
     */
    override fun getDmiSkuList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiSkuList>> {
        return service.getSkuList(endpoint!!, temp)
    }

    /**
     * Sales-channel parameters are applied before fetchDiscountOffers, whose result the repository
     * calls PlanDiscounts.
     */
    override fun getPlanDiscounts(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanDiscounts>> {
        AppUtils.addSalesChannelParams(temp)
        return service.fetchDiscountOffers(temp)
    }

    /**
     * This is the only override that calls service.getGarmevoDeviceDetails, even though a
     * repository method with that name exists.
     */
    override fun fetchGarmevoDeviceDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>> {
        return service.getGarmevoDeviceDetails(temp)
    }

    /**
     * The repository says register, the service says set, and the payload is typed Any.
     */
    override fun registerDeviceToken(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.setDeviceToken(temp)
    }

    /**
     * Cancels through logistics. cancelRequestWithoutDispatch is a separate call that returns the
     * same map type.
     */
    override fun cancelRequestWithLogistics(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.cancelRequestWithLogistics(temp)
    }

    /**
     * Sales-channel parameters are applied before this combined add-and-activate call.
     */
    override fun addDeviceAndActivatePlan(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.addDeviceAndActivatePlan(temp)
    }

    override fun getPlanProductList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanProduct>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getFilteredPlanProducts(temp)
    }

    override fun getTradeInAmount(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInAmount>> {
        return service.calculateAmount(temp)
    }

    /**
     * The job list filtered by action status comes from here. getJobList reaches
     * getJobListForSearch, and getActionStatuses supplies the ActionStatus values.
     */
    override fun getJobListResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<JobListResponse>> {
        return service.getJobListBasedOnActionStatus(temp)
    }

    /**
     * No parameters are taken. The repository's Config comes from the service's getAppConfig.
     */
    override fun getConfig(): Observable<AlrelioResponse<Config>> {
        return service.getAppConfig()
    }

    /**
     * The get name reaches createInvoice, so each call asks the service to create one.
     */
    override fun getInvoice(temp: Map<String, Any?>): Observable<AlrelioResponse<Invoice>> {
        return service.createInvoice(temp)
    }

    override fun submitDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.submitDiagnosis(temp)
    }

    /**
     * The repository name says communication log and the service method says call log.
     */
    override fun createCommunicationLog(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.addCallLog(temp)
    }

    override fun getPlanPurchasePrice(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchasePrice>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanPurchaseDetails(temp)
    }

    /**
     * Images go through the parameter map, not a RequestBody as in the upload methods.
     */
    override fun uploadAppleDiagnosticsImages(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.uploadImages(temp)
    }

    override fun verifyConsumerOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.verifyConsumerOtp(temp)
    }

    override fun noonpayCheckout(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.noonpayCheckout(temp)
    }

    /**
     * The repository's single-argument getProductList reaches getProducts. The service also has an
     * endpoint-taking getProductList, which getDmiProductList uses.
     */
    override fun getProductList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Product>>> {
        return service.getProducts(temp)
    }

    override fun getDocumentTypes(temp: Map<String, Any?>): Observable<AlrelioResponse<DocumentTypeList>> {
        return service.getDocumentTypeList(temp)
    }

    override fun sendConsumerOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.sendConsumerOtp(temp)
    }

    /**
     * The only endpoint-first override whose endpoint is non-nullable. It is passed on as given,
     * with no !! and no path appended.
     */
    override fun generateNewUserAccessToken(endpoint: String, temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>> {
        return service.generateNewUserAccessToken(endpoint, temp)
    }

    override fun authenticate(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.authentication(temp)
    }

    /**
     * Sales-channel parameters are applied first. The service method getPriveLixFromImei produces
     * what the repository calls a DevicePlan.
     */
    override fun getDevicePlan(temp: Map<String, Any?>): Observable<AlrelioResponse<DevicePlan>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPriveLixFromImei(temp)
    }

    override fun getJobList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<Job>>> {
        return service.getJobListForSearch(temp)
    }

    override fun blockAndDeductBulkPayment(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.blockAndDeductBulkPayment(temp)
    }

    /**
     * The only override that takes a list. Each element is a HashMap<String, Any> with non-null
     * values, and the list goes to addDocuments as given.
     */
    override fun addTradeInDocuments(temp: ArrayList<HashMap<String, Any>>): Observable<AlrelioResponse<Any>> {
        return service.addDocuments(temp)
    }

    override fun getConsumerRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<AssignedRequests>> {
        return service.getConsumerRequests(temp)
    }

    /**
     * Returns the whole ConsumerServiceRequest rather than just the amounts.
     */
    override fun addAdvanceAndDiscount(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.addAdvanceAndDiscount(temp)
    }

    override fun getProblemDescriptionList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProblemDescription>>> {
        return service.getProblemDescription(temp)
    }

    /**
     * Creation returns the created ConsumerServiceRequest, from carryinRequest.
     */
    override fun createCarryInRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.carryinRequest(temp)
    }

    override fun fetchCompTiaModifiers(temp: Map<String, Any?>): Observable<AlrelioResponse<List<ComptiaModifier>>> {
        return service.fetchCompTiaModifiers(temp)
    }

    override fun removeBelbeVio(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.removeBelbeVio(temp)
    }

    /**
     * Sales-channel parameters are applied before the config lookup by product subcategory.
     */
    override fun getPlanPurchaseConfig(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanPurchaseConfig>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanPurchaseConfigByProductSubcategory(temp)
    }

    override fun getConsumerServiceRequestForWorkshop(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.getConsumerServiceRequestByIdForWorkshop(temp)
    }

    /**
     * The service method is the generic rejectRequest; only the repository name says Garmevo.
     */
    override fun rejectGarmevo(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.rejectRequest(temp)
    }

    override fun getTradeInApplyOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInApplyOffer>> {
        return service.getOffers(temp)
    }

    override fun approveOrRejectEstimation(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.approveOrRejectEstimation(temp)
    }

    /**
     * The service fetches a product SKU mapping, which the repository exposes as PlanDataList.
     */
    override fun getPlanDataList(temp: Map<String, Any?>): Observable<AlrelioResponse<PlanDataList>> {
        return service.fetchProductSkuMapping(temp)
    }

    override fun getDeviceCheckListResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<DeviceCheckListResponse>> {
        return service.getDeviceCheckList(temp)
    }

    /**
     * Sales-channel parameters are applied before getPlanPriceByIdentifiers, which returns a List
     * rather than a wrapper type.
     */
    override fun getPlanPriceList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<PlanPrice>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanPriceByIdentifiers(temp)
    }

    /**
     * One service method covers adding, updating and removing checklist entries. What it does
     * depends on the map contents, not on this class.
     */
    override fun updateGsxServiceRequestChecklist(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.addUpdateRemoveChecklistForServiceRequest(temp)
    }

    /**
     * Pairs by name with verifyGarmevoVerificationCode, which reaches verifyVerificationCode.
     */
    override fun sendGarmevoVerificationCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.sendVerificationCode(temp)
    }

    override fun checkTradeInOfferValidity(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.checkOfferValidity(temp)
    }

    override fun getAppleDiagnosticsStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getDiagnosticsStatus(temp)
    }

    /**
     * Endpoint-first, reaching the endpoint-taking service getBrandList. The repository's own
     * getBrandList(temp) reaches fetchAllBrandDetails instead, so the two same-named methods reach
     * different operations.
     */
    override fun getDmiBrandList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<DmiBrandList>> {
        return service.getBrandList(endpoint!!, temp)
    }

    override fun fetchProvisionalEstimateData(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.fetchProvisionalEstimateData(temp)
    }

    override fun claimWorkshopRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.claimRequestWorkshop(temp)
    }

    override fun getTradeInDiagnosisStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getDiagnosisStatus(temp)
    }

    override fun getAffordabilityDetailsList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AffordabilityDetails>>> {
        return service.getBnplAffordability(endpoint!!, temp)
    }

    /**
     * The payout is generated here. sendTradeInPayoutLink reaches sendPayoutLink separately.
     */
    override fun generateTradeInPayout(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.generatePayout(temp)
    }

    /**
     * Reaches requestOTPTI. The matching verification is verifyTradeInOtp, which calls verifyOTP.
     */
    override fun requestTradeInOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.requestOTPTI(temp)
    }

    override fun getTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.getDetailsTI(temp)
    }

    /**
     * Sales-channel parameters are applied first, then fetchEligiblePlans returns the PlanGroup
     * list.
     */
    override fun getPlanGroupList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanGroup>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.fetchEligiblePlans(temp)
    }

    override fun getRenewalCustomerDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<RenewalCustomerDetails>> {
        return service.getRenewalConsumerDetails(temp)
    }

    override fun getTradeInConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.getConsumerTI(temp)
    }

    /**
     * Endpoint-first. The eligibility check, spelled checkBnplElgibility on the service, returns
     * the Aggregator list.
     */
    override fun getAggregatorList(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Aggregator>>> {
        return service.checkBnplElgibility(endpoint!!, temp)
    }

    override fun getProductSubCategoryDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategoryDetails>>> {
        return service.getEligibleProductSubCategory(temp)
    }

    override fun getCurrencyCountryMapping(temp: Map<String, Any?>): Observable<AlrelioResponse<CurrencyCountryMappingWrapper>> {
        return service.getOrganizationOutletLocationCurrencyMapping(temp)
    }

    override fun updateCounter(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.updateCounter(temp)
    }

    /**
     * Despite the consignment name, the payload is a list of Job.
     */
    override fun viewConsignmentDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Job>>> {
        return service.viewConsignmentDetails(temp)
    }

    /**
     * The nullable map is passed through without !!, so null reaches updateContract unchanged.
     */
    override fun updateContract(map: Map<String, Any?>?): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.updateContract(map)
    }

    override fun getPanDetailsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<PanDetails>>> {
        return service.getPANList(temp)
    }

    override fun getProductSubCategoryList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ProductSubCategory>>> {
        return service.getSubcategories(temp)
    }

    override fun getVideoDiagnosisStatus(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getVideoDiagnosisStatus(temp)
    }

    override fun resendOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.resendOtp(temp)
    }

    /**
     * The service method is postCoreData; only the result type, GSXReservationsList, names
     * reservations.
     */
    override fun getGsxReservationsList(temp: Map<String, Any?>): Observable<AlrelioResponse<GSXReservationsList>> {
        return service.postCoreData(temp)
    }

    override fun getCancellationGarmevoReasonList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<CancellationGarmevoReasons>>> {
        return service.getCancellationReason(temp)
    }

    override fun getJobStatusCount(temp: Map<String, Any?>): Observable<AlrelioResponse<JobStatusCount>> {
        return service.getJobStatusCountForDashboard(temp)
    }

    /**
     * The repository's ScheduleDate list is answered by a slot check with logistics.
     */
    override fun getScheduleDateList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ScheduleDate>>> {
        return service.slotCheckingWithLogistics(temp)
    }

    /**
     * Only document/acknowledgeUpload is appended, with no internal/ prefix, unlike the two other
     * upload paths. The request is a parameter map rather than a RequestBody. token is forced with
     * !!, while a null endpoint is rendered as the text null.
     */
    override fun acknowledgeDocumentUpload(endpoint: String?, token: String?, request: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.uploadFilewithFields(endpoint + "document/acknowledgeUpload", token!!, request)
    }

    /**
     * Sales-channel parameters are applied before sendPaytmOtp, matching verifyPaytmOtp.
     */
    override fun sendPaytmOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.sendPaytmOtp(temp)
    }

    /**
     * Endpoint-first, reaching getPaymentLink. The repository name says create, the service name
     * says get.
     */
    override fun createBnplPaymentLink(endpoint: String?, temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.getPaymentLink(endpoint!!, temp)
    }

    override fun getBrandDeviceDetailWrapper(temp: Map<String, Any?>): Observable<AlrelioResponse<BrandDeviceDetailWrapper>> {
        return service.getBrandsTI(temp)
    }

    override fun verifyGarmevoVerificationCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.verifyVerificationCode(temp)
    }

    /**
     * The repository spells Ds and the service spells DS. The result is the same AttachFile list
     * type as getAttachFileList.
     */
    override fun addDocsForDs(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<AttachFile>>> {
        return service.addDocsForDS(temp)
    }

    /**
     * The repository names the result QuanoLio; the service method names it a product.
     */
    override fun verifyAndCreateQuanoLio(temp: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>> {
        return service.verifyAndCreateProduct(temp)
    }

    override fun getProductFinishedGoodMapping(temp: Map<String, Any?>): Observable<AlrelioResponse<ProductFinishedGoodMappingResponse>> {
        return service.getFinishedGood(temp)
    }

    override fun getSalesMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<SalesMatrix>> {
        return service.getMatrix(temp)
    }

    override fun getAllTradeInDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.getAllDetails(temp)
    }

    override fun getRepairAgainstList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<RepairAgainst>>> {
        return service.getRepairAgainst(temp)
    }

    /**
     * The get name reaches createConsignment. Listing goes through getConsignmentList and
     * viewConsignmentList.
     */
    override fun getConsignment(temp: Map<String, Any?>): Observable<AlrelioResponse<Consignment>> {
        return service.createConsignment(temp)
    }

    override fun getConsignmentList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Consignment>>> {
        return service.viewConsignmentList(temp)
    }

    override fun createLogisticRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.createLogisticRequest(temp)
    }

    /**
     * This lookup of sales channels makes no addSalesChannelParams call of its own.
     */
    override fun getSalesChannelList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<SalesChannel>>> {
        return service.getSalesChannel(temp)
    }

    override fun retrieveDocumentsByCsrId(temp: Map<String, Any?>): Observable<AlrelioResponse<List<UploadedDocuments>>> {
        return service.retrieveDocsByCsrID(temp)
    }

    /**
     * Registration reaches registerOffer. Changes go through updateTradeInOffer and updateOffer.
     */
    override fun registerTradeInOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.registerOffer(temp)
    }

    /**
     * Billing details come back as ConsumerAddress entries. addOrUpdateBillingDetails returns the
     * same list type, and removeBillingDetails returns a map.
     */
    override fun fetchBillingDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service.fetchBillingDetails(temp)
    }

    /**
     * Sales-channel parameters are applied before addPaymentInfo.
     */
    override fun addPaymentInfo(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.addPaymentInfo(temp)
    }

    override fun getDiagnosisSuiteList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<DiagnosisSuite>>> {
        return service.fetchDiagnosticsSuites(temp)
    }

    override fun getTradeInRequests(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInRequests>> {
        return service.getRequests(temp)
    }

    override fun resetPassword(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.resetPassword(temp)
    }

    override fun getAreaList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Area>>> {
        return service.getAreaDetails(temp)
    }

    /**
     * The FilterRequest is forced with !! and sent to the FilterRequest-taking service
     * getConsumerServiceRequest. The repository's own getConsumerServiceRequest takes a map and
     * reaches servicerequestFulfilmentWorkshop.
     */
    override fun getFilteredCsrResponse(request: FilterRequest?): Observable<AlrelioResponse<FilteredCSRResponse>> {
        return service.getConsumerServiceRequest(request!!)
    }

    override fun sendTradeInPayoutLink(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.sendPayoutLink(temp)
    }

    override fun getQuanoLioDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<QuanoLio>> {
        return service.getQuanoLioDetails(temp)
    }

    override fun completeGarmevo(temp: Map<String, Any?>): Observable<AlrelioResponse<Garmevo>> {
        return service.completeGarmevo(temp)
    }

    override fun getBrandList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Brand>>> {
        return service.fetchAllBrandDetails(temp)
    }

    /**
     * Returns Completable directly rather than Observable of a AlrelioResponse, so the caller handles the raw
     * stream result. endpoint is passed as given, with no path added.
     */
    override fun streamDocumentUpload(endpoint: String?, bodyJson: RequestBody?): Completable {
        // Both the URL and the body are forced with !!, so either being null throws before the
        // Completable exists.
        return service.uploadFileToUrl(endpoint!!, bodyJson!!)
    }

    /**
     * The nullable map is forced with !!, and the result is a List rather than an ArrayList.
     */
    override fun getBulkPlanPartnerPaymentList(map: Map<String, Any?>?): Observable<AlrelioResponse<List<BulkPlanPartnerPayment>>> {
        return service.getBulkPlanPartnerPayment(map!!)
    }

    override fun collectAdvancePayment(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.collectAdvancePayment(temp)
    }

    /**
     * The Garmevo update returns GarmevoDeviceDetails, the same type as both Garmevo detail reads.
     */
    override fun updateGarmevoDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoDeviceDetails>> {
        return service.updateDetailsGarmevo(temp)
    }

    /**
     * Updating returns the single ConsumerAddress. addLocation reaches addAddress with the same
     * result type.
     */
    override fun updateLocation(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAddress>> {
        return service.updateLocation(temp)
    }

    /**
     * Lists all counters. getAssignedCounterForUser returns the one Counter tied to the user.
     */
    override fun getCounterList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Counter>>> {
        return service.getCounters(temp)
    }

    override fun getGenerateToken(temp: Map<String, Any?>): Observable<AlrelioResponse<GenerateToken>> {
        return service.generateToken(temp)
    }

    override fun getServiceEngineerList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<ServiceEngineer>>> {
        return service.getEngineersByServiceLocations(temp)
    }

    /**
     * The repository's GstDetails come from the service's gstValidation.
     */
    override fun getGstDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<GstDetails>> {
        return service.gstValidation(temp)
    }

    override fun getVideoDiagnosisResult(temp: Map<String, Any?>): Observable<AlrelioResponse<InspectionQuestionAnswerList>> {
        return service.getVideoDiagnosisResult(temp)
    }

    override fun verifyDiagnosisCode(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.verifyCode(temp)
    }

    override fun removeBillingDetails(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.removeBillingDetails(map)
    }

    /**
     * Reads a Job profile; the same Job type comes back from getJob's register call.
     */
    override fun getJobProfile(temp: Map<String, Any?>): Observable<AlrelioResponse<Job>> {
        return service.getJobProfile(temp)
    }

    override fun updateEstimation(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.updateEstimation(temp)
    }

    override fun updateNameEmail(temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>> {
        return service.updateNameEmail(temp)
    }

    override fun fetchRepairOutcomes(temp: Map<String, Any?>): Observable<AlrelioResponse<RepairOutcomes>> {
        return service.fetchRepairOutcomes(temp)
    }

    /**
     * The service spells PUID and the repository spells Puid.
     */
    override fun getTradeInDeviceDetailsByPuid(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.getDeviceDetailsOnPUID(temp)
    }

    /**
     * The non-workshop fulfilment call, returning the same ConsumerServiceRequest type as its
     * workshop counterpart.
     */
    override fun fulfilServiceRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerServiceRequest>> {
        return service.servicerequestFulfilment(temp)
    }

    /**
     * Like purchasePlan, the payload is a list of untyped maps.
     */
    override fun getCsrDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service.getCSRDetails(temp)
    }

    override fun verifyTradeInOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.verifyOTP(temp)
    }

    override fun fetchReportedSymptoms(temp: Map<String, Any?>): Observable<AlrelioResponse<List<ComponentSymptom>>> {
        return service.fetchReportedSymptoms(temp)
    }

    /**
     * Sales-channel parameters are applied before retailPlanSale.
     */
    override fun retailPlanSale(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.retailPlanSale(temp)
    }

    override fun verifyConsentOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.verifyConsentOtp(temp)
    }

    override fun getCompleteDiagnosisRequirementsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<CompleteDiagnosisRequirements>>> {
        return service.getCompleteDiagnosisRequirements(temp)
    }

    /**
     * Sales-channel parameters are applied before consents are logged. verifyConsentOtp above
     * makes no such call.
     */
    override fun logConsumerConsents(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        AppUtils.addSalesChannelParams(temp)
        return service.logConsumerConsents(temp)
    }

    override fun getActionStatuses(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ActionStatus>>> {
        return service.getActionStatus(temp)
    }

    /**
     * Sales-channel parameters are applied before unlinkAccount.
     */
    override fun unlinkAccount(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.unlinkAccount(temp)
    }

    override fun overrideCosmeticInspection(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.overrideCosmeticInspection(temp)
    }

    /**
     * The service spells initaiteVideoDiagnosis. Keep that spelling when searching for the call.
     */
    override fun initiateVideoDiagnosis(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.initaiteVideoDiagnosis(temp)
    }

    override fun getTradeInDocuments(temp: Map<String, Any?>): Observable<AlrelioResponse<List<AttachFile>>> {
        return service.getDocuments(temp)
    }

    override fun verifyEmailLoginOtp(temp: Map<String, Any?>): Observable<AlrelioResponse<LoginResponse>> {
        return service.verifyEmailOtp(temp)
    }

    override fun fetchReportedIssues(temp: Map<String, Any?>): Observable<AlrelioResponse<List<ReportedIssue>>> {
        return service.fetchReportedIssues(temp)
    }

    override fun registerCustomer(temp: Map<String, Any?>): Observable<AlrelioResponse<Customer>> {
        return service.registerCustomer(temp)
    }

    override fun getIssueList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<Issue>>> {
        return service.getIssues(temp)
    }

    /**
     * The repository's get reaches warrantyValidation, returning Warrantydetails spelled as the
     * type stands.
     */
    override fun getWarrantyDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<Warrantydetails>> {
        return service.warrantyValidation(temp)
    }

    /**
     * The nullable map is forced with !!, so a null argument throws NullPointerException before
     * the request.
     */
    override fun getSoldPlanUpdateConfig(map: Map<String, Any?>?): Observable<AlrelioResponse<SoldPlanUpdateConfig>> {
        return service.fetchSoldPlanUpdateConfig(map!!)
    }

    override fun closeNonHardwareRequest(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.nonHardwareClosure(temp)
    }

    override fun getAssignedCounterForUser(temp: Map<String, Any?>): Observable<AlrelioResponse<Counter>> {
        return service.getAssignedCounterForUser(temp)
    }

    override fun createPassword(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.createPassword(temp)
    }

    override fun addLocation(temp: Map<String, Any?>): Observable<AlrelioResponse<ConsumerAddress>> {
        return service.addAddress(temp)
    }

    override fun getUserDevicesResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<UserDevicesResponse>> {
        return service.getConsumerProductsByBrand(temp)
    }

    override fun getBelbeVioData(temp: Map<String, Any?>): Observable<AlrelioResponse<BelbeVioData>> {
        return service.getBelbeVio(temp)
    }

    /**
     * The get name reaches fetchAndUpdateWalletSettings, a call whose name says it may update
     * settings as well as read them.
     */
    override fun getWalletSettings(temp: Map<String, Any?>): Observable<AlrelioResponse<WalletSettings>> {
        return service.fetchAndUpdateWalletSettings(temp)
    }

    override fun createConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<Consumer>> {
        return service.createConsumer(temp)
    }

    /**
     * Differs from getSoldPlanDocumentList by one letter. This one reaches
     * getSoldPlanDocumentsWithImages, applies no sales-channel parameters, and returns
     * SoldPlanDocuments.
     */
    override fun getSoldPlanDocumentsList(temp: Map<String, Any?>): Observable<AlrelioResponse<List<SoldPlanDocuments>>> {
        return service.getSoldPlanDocumentsWithImages(temp)
    }

    override fun addOrUpdateBillingDetails(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service.addOrUpdateBillingDetails(temp)
    }

    override fun requestDocsForDs(temp: Map<String, Any?>): Observable<AlrelioResponse<Any>> {
        return service.requestDocsForDS(temp)
    }

    override fun getFmip(temp: Map<String, Any?>): Observable<AlrelioResponse<FMIP>> {
        return service.checkFindMyiPhoneStatus(temp)
    }

    override fun getDiscountLimit(temp: Map<String, Any?>): Observable<AlrelioResponse<DiscountLimit>> {
        return service.getDiscountLimit(temp)
    }

    /**
     * Sales-channel parameters are applied first. The post-payment action is answered by
     * checkTransactionsStatus.
     */
    override fun postPaymentAction(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.checkTransactionsStatus(temp)
    }

    override fun validateSerialNumber(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.validateSerialNumber(map)
    }

    /**
     * The repository's Questionnaire comes from the service's getGsxRepairChecklist.
     */
    override fun getQuestionnaire(temp: Map<String, Any?>): Observable<AlrelioResponse<Questionnaire>> {
        return service.getGsxRepairChecklist(temp)
    }

    override fun verifyOtpForConsumer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.verifyOtpForConsumer(temp)
    }

    /**
     * Sales-channel parameters are applied before getPlanPartnerPayment, which yields the
     * PaymentOptionsWrapper.
     */
    override fun getPaymentOptions(temp: Map<String, Any?>): Observable<AlrelioResponse<PaymentOptionsWrapper>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanPartnerPayment(temp)
    }

    /**
     * Sales-channel parameters are applied before getPlanSubCategories.
     */
    override fun getPlanSubCategoryList(temp: Map<String, Any?>): Observable<AlrelioResponse<ArrayList<PlanSubCategory>>> {
        AppUtils.addSalesChannelParams(temp)
        return service.getPlanSubCategories(temp)
    }

    override fun updateTradeInOffer(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.updateOffer(temp)
    }

    override fun fetchSignedDeliveryReport(map: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.fetchSignedDeliveryReport(map)
    }

    /**
     * The get name reaches createDelivery, so each call asks the service to create a delivery.
     */
    override fun getDeliveryChallanResponse(temp: Map<String, Any?>): Observable<AlrelioResponse<DeliveryChallanResponse>> {
        return service.createDelivery(temp)
    }

    override fun getGarmevoMatrix(temp: Map<String, Any?>): Observable<AlrelioResponse<GarmevoMatrix>> {
        return service.getGarmevoMetrics(temp)
    }

    /**
     * The repository spells DashBoard and the service spells Dashboard.
     */
    override fun getDashBoardRights(temp: Map<String, Any?>): Observable<AlrelioResponse<DashBoardRightsRes>> {
        return service.getDashboardRights(temp)
    }

    override fun cancelRequestWithoutDispatch(temp: Map<String, Any?>): Observable<AlrelioResponse<HashMap<String, Any>>> {
        return service.cancelRequestWithoutDispatch(temp)
    }

    /**
     * The last of the nine overrides returning TradeInDeviceDetails. Cancellation answers with the
     * same type as registration and completion.
     */
    override fun cancelTradeIn(temp: Map<String, Any?>): Observable<AlrelioResponse<TradeInDeviceDetails>> {
        return service.cancelTradeIn(temp)
    }
}
