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

import okhttp3.RequestBody as C_2

import java.util.ArrayList
import java.util.HashMap

import io.reactivex.rxjava3.core.Completable as b_2
import io.reactivex.rxjava3.core.Observable as e_2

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
 * calls registerJob), so check the service method before treating a call as read-only. service is
 * declared non-null, so the !! on each call never throws.
 */
class AlrelioApiDelegate(private val service: AlrelioApi) : AlrelioRepository {

    /**
     * endpoint is passed through as given. The delegate does not join it to a path here, unlike
     * the document upload calls.
     */
    override fun getPayJustTransactionList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<PayJustTransactionList>> {
        return service!!.getBnplTransactions(endpoint, temp)
    }

    override fun getWalletTransactionFilterValues(temp: HashMap<String, Any>): e_2<AlrelioResponse<WalletTransactionFilterValues>> {
        return service!!.fetchWalletTransactionFilterValues(temp)
    }

    override fun getVideoVerificationInstructions(temp: HashMap<String, Any>): e_2<AlrelioResponse<VideoVerificationInstructions>> {
        return service!!.getPlanInstructions(temp)
    }

    override fun getWalletTransactionDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<WalletTransactionDetails>> {
        return service!!.fetchAllWalletTransactionDetails(temp)
    }

    override fun getQuanoLio(temp: HashMap<String, Any>): e_2<AlrelioResponse<QuanoLio>> {
        return service!!.addQuanoLioInServiceFlow(temp)
    }

    override fun getWalletDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<WalletDetails>> {
        return service!!.checkAndCreateWallet(temp)
    }

    override fun getTransactionSummary(temp: HashMap<String, Any>): e_2<AlrelioResponse<TransactionSummary>> {
        return service!!.getTransactionSummary(temp)
    }

    /**
     * The name says generic map, but the call is findLoggedInUser. Callers read the logged-in user
     * from the raw map.
     */
    override fun getGenericResponseMap(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.findLoggedInUser(temp)
    }

    override fun getStateList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<State>>> {
        return service!!.getStateCodes(temp)
    }

    override fun uploadDocument(endpoint: String?, token: String?, bodyJson: C_2?): e_2<AlrelioResponse<DocumentUpload>> {
        return service!!.uploadDocument(endpoint + "internal/document/upload", token, bodyJson)
    }

    override fun getSoldPlanList(temp: HashMap<String, Any>): e_2<AlrelioResponse<SoldPlanListWrapper>> {
        return service!!.getSoldPlans(temp)
    }

    override fun getStringMap(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, String>>> {
        return service!!.getConsumerServiceStatusList(temp)
    }

    /**
     * addSalesChannelParams receives the same map that is then sent. Anything it puts into temp
     * goes out with this request and stays in the caller's map afterwards. It must run before the
     * service call, or the request is built without those entries.
     */
    override fun getSoldPlanDocumentList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<SoldPlanDocument>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getSoldPlanDocumentUrls(temp)
    }

    override fun fetchSignedJobsheet(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.fetchSignedJobsheet(temp)
    }

    override fun getPaymentDetail(temp: HashMap<String, Any>): e_2<AlrelioResponse<PaymentDetail>> {
        return service!!.loadMoney(temp)
    }

    /**
     * The order matters as in getSoldPlanDocumentList. The sales channel entries must be in temp
     * before getApplicationLegalConfigs reads it.
     */
    override fun getLegalConfigList(temp: HashMap<String, Any>): e_2<AlrelioResponse<LegalConfigWrapperList>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getApplicationLegalConfigs(temp)
    }

    /**
     * This is one of the calls that enriches temp first. A caller that reuses one map across calls
     * will carry these entries into later requests that do not add them.
     */
    override fun checkAccountBalance(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.checkAccountBalance(temp)
    }

    override fun validateBnplRequest(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.validateBnplRequest(endpoint, temp)
    }

    override fun createPlan(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.createPlan(temp)
    }

    /**
     * The response body is typed Any, so callers can rely only on the AlrelioResponse wrapper, not
     * on a shaped payload.
     */
    override fun saveTradeInConsumerAndProduct(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.saveTradeInConsumerAndProduct(temp)
    }

    override fun getAttachFileList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<AttachFile>>> {
        return service!!.addProofDocuments(temp)
    }

    override fun getProblemList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Problem>>> {
        return service!!.getProblems(temp)
    }

    override fun updateNonSerializedProduct(temp: HashMap<String, Any>): e_2<AlrelioResponse<UpdateNonSerializedProduct>> {
        return service!!.updateNonSerializedDevice(temp)
    }

    override fun overrideVideoDiagnosis(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.overrideVideoDiagnosis(temp)
    }

    override fun releaseToken(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.releaseToken(temp)
    }

    override fun bindTokenToRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.bindTokenToRequest(temp)
    }

    /**
     * This is the only call here whose map is typed HashMap<String, String>. Values must already
     * be strings.
     */
    override fun getConsumerAddressList(temp: HashMap<String, String>): e_2<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service!!.getUserLocationsForProduct(temp)
    }

    override fun getConsumer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Consumer>> {
        return service!!.existsByMobileNo(temp)
    }

    override fun getNonSerializedProductSku(temp: HashMap<String, Any>): e_2<AlrelioResponse<NonSerializedProductSKU>> {
        return service!!.getSkuByProductId(temp)
    }

    override fun getRenewalFilteredResult(temp: HashMap<String, Any>): e_2<AlrelioResponse<RenewalFilteredResult>> {
        return service!!.findConsumerRenewals(temp)
    }

    override fun sendNotification(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.sendNotification(temp)
    }

    override fun requestMobileLoginOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.requestMobileLoginOtp(temp)
    }

    override fun getInvoiceDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<InvoiceDetails>> {
        return service!!.getJobDetailsForCreateInvoice(temp)
    }

    override fun preValidateConsumer(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.preValidateConsumer(temp)
    }

    override fun requestEmailLoginOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.requestEmailLoginOtp(temp)
    }

    override fun iyzipayCheckout(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.iyzipayCheckout(temp)
    }

    /**
     * map is nullable and is forwarded as null without a check. The other nullable-map calls
     * (getCancellationOptionList, getProofRequestDetails, getSkuModelList and the rest) behave the
     * same way.
     */
    override fun purchasePlan(map: HashMap<String, Any>?): e_2<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service!!.purchasePlan(map)
    }

    override fun validateImei(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.validateImei(temp)
    }

    override fun getPartDetailsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<PartDetails>>> {
        return service!!.getParts(temp)
    }

    override fun acceptConsignment(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.acceptConsignment(temp)
    }

    override fun getStatusList(temp: HashMap<String, Any>): e_2<AlrelioResponse<StatusList>> {
        return service!!.getStatusBuckets(temp)
    }

    override fun getModelNames(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service!!.getModelNames(temp)
    }

    /**
     * getTradeInDeviceDetails registers a trade-in. Calling it twice with the same map issues two
     * register calls.
     */
    override fun getTradeInDeviceDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.registerTradeIn(temp)
    }

    override fun getTrackAndTraceList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<TrackAndTrace>>> {
        return service!!.getTrackAndTrace(temp)
    }

    override fun fetchSignedAdvanceReceipt(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.fetchSignedAdvanceReceipt(temp)
    }

    override fun completeAbb(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.completeAbb(temp)
    }

    override fun getPendingGarmevoRequests(temp: HashMap<String, Any>): e_2<AlrelioResponse<PendingGarmevoRequests>> {
        return service!!.getPendingGarmevoRequests(temp)
    }

    override fun initiateAppleDiagnostics(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.initiateAppleDiagnostics(temp)
    }

    override fun getPayableAmount(temp: HashMap<String, Any>): e_2<AlrelioResponse<PaymentDetail>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPayableAmount(temp)
    }

    override fun rateServiceRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.rateServiceRequest(temp)
    }

    /**
     * A "get" name that calls transferCustomerProduct, so this changes data on the server.
     */
    override fun getCustomer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Customer>> {
        return service!!.transferCustomerProduct(temp)
    }

    override fun getServiceLocation(temp: HashMap<String, Any>): e_2<AlrelioResponse<ServiceLocation>> {
        return service!!.getServiceLocationName(temp)
    }

    override fun bulkDeleteTradeInDocs(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.bulkDeleteTradeInDocs(temp)
    }

    override fun getAdvanceReceipts(temp: HashMap<String, Any>): e_2<AlrelioResponse<AdvanceReceipts>> {
        return service!!.getAdvanceReceipts(temp)
    }

    override fun getTradeInRequestMatrix(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInRequestMatrix>> {
        // Returns TradeInRequestMatrix from getTradeInMetrics. The type name and the service name
        // differ, but they refer to the same data.
        return service!!.getTradeInMetrics(temp)
    }

    override fun getBannerList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Banner>>> {
        return service!!.getTradeInBanners(temp)
    }

    override fun getSoldPlanCustomersData(temp: HashMap<String, Any>): e_2<AlrelioResponse<SoldPlanCustomersData>> {
        return service!!.getSoldPlanCustomersData(temp)
    }

    /**
     * This BNPL call takes a caller-supplied endpoint. The base is not fixed by this delegate.
     */
    override fun getDmiSubCategory(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<DmiSubCategory>> {
        return service!!.getBnplProductSubcategories(endpoint, temp)
    }

    override fun updateTradeInDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.updateTradeInDetails(temp)
    }

    override fun getCancellationOptionList(map: HashMap<String, Any>?): e_2<AlrelioResponse<ArrayList<CancellationOption>>> {
        return service!!.getCancellationOptions(map)
    }

    override fun fetchJobsheet(temp: HashMap<String, Any>): e_2<AlrelioResponse<String>> {
        return service!!.fetchJobsheet(temp)
    }

    override fun getCompareRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<CompareRequest>> {
        return service!!.getGarmevoComparison(temp)
    }

    override fun assignNewTokenToCounter(temp: HashMap<String, Any>): e_2<AlrelioResponse<AssignedRequests>> {
        return service!!.assignNewTokenToCounter(temp)
    }

    override fun getAvailableRequestsForToken(temp: HashMap<String, Any>): e_2<AlrelioResponse<AssignedRequests>> {
        return service!!.getAvailableRequestsForToken(temp)
    }

    /**
     * Trade-in FMIP check. It is separate from getFmip, which calls checkFindMyIPhoneStatus and
     * returns FMIP rather than FMIPWrapper.
     */
    override fun getFmipWrapper(temp: HashMap<String, Any>): e_2<AlrelioResponse<FMIPWrapper>> {
        return service!!.checkTradeInFmip(temp)
    }

    override fun addTradeInInspectionQuestion(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.addTradeInInspectionQuestion(temp)
    }

    /**
     * registerJob creates a job even though the name reads as a lookup.
     */
    override fun getJob(temp: HashMap<String, Any>): e_2<AlrelioResponse<Job>> {
        return service!!.registerJob(temp)
    }

    /**
     * fulfilWorkshopServiceRequest performs an action on the request. Do not use it to refresh a
     * request.
     */
    override fun getConsumerServiceRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.fulfilWorkshopServiceRequest(temp)
    }

    override fun getKitComponentList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<KitComponent>>> {
        return service!!.getKitComponents(temp)
    }

    override fun getQrCodeTradeIn(temp: HashMap<String, Any>): e_2<AlrelioResponse<QRCodeTradeIn>> {
        return service!!.generateTradeInQrCode(temp)
    }

    override fun getProductDeviceDetailWrapper(temp: HashMap<String, Any>): e_2<AlrelioResponse<ProductDeviceDetailWrapper>> {
        return service!!.getTradeInProducts(temp)
    }

    override fun getProofRequestDetails(map: HashMap<String, Any>?): e_2<AlrelioResponse<ProofRequestDetails>> {
        return service!!.getProofRequestDetails(map)
    }

    override fun sendProvisionalEstimateToCustomer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.sendProvisionalEstimateToCustomer(temp)
    }

    override fun getWalletDetailsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<WalletDetails>>> {
        return service!!.fetchWalletDetails(temp)
    }

    override fun getServiceLocationList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ServiceLocation>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPartnerServiceLocations(temp)
    }

    override fun updateQuanoLio(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.updateQuanoLio(temp)
    }

    override fun checkManualBookletJobNumber(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.checkManualBookletJobNumber(temp)
    }

    /**
     * getGarmevoDeviceDetails calls getGarmevoDetails, while fetchGarmevoDeviceDetails calls
     * getGarmevoDeviceDetails. The two return the same type from different service calls, so the
     * names are not swapped by mistake.
     */
    override fun getGarmevoDeviceDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoDeviceDetails>> {
        return service!!.getGarmevoDetails(temp)
    }

    override fun getInspectionQuestionAnswerList(temp: HashMap<String, Any>): e_2<AlrelioResponse<InspectionQuestionAnswerList>> {
        return service!!.getCosmeticInspectionResult(temp)
    }

    override fun getDiscountableChargeList(temp: HashMap<String, Any>): e_2<AlrelioResponse<DiscountableChargeList>> {
        return service!!.getDiscountableCharges(temp)
    }

    override fun updateUserStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.updateUserStatus(temp)
    }

    override fun checkMaskedData(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.checkMaskedData(temp)
    }

    override fun getSkuModelList(map: HashMap<String, Any>?): e_2<AlrelioResponse<SkuModelList>> {
        return service!!.getPlanProductSkuModelNos(map)
    }

    override fun initiateDiagnosis(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.initiateDiagnosis(temp)
    }

    /**
     * request may be null and is forwarded unchanged.
     */
    override fun getAssignedRequestsByFilter(request: FilterRequest?): e_2<AlrelioResponse<AssignedRequests>> {
        return service!!.getAssignedRequests(request)
    }

    override fun getWalletAnalytics(temp: HashMap<String, Any>): e_2<AlrelioResponse<WalletAnalytics>> {
        return service!!.fetchWalletAnalytics(temp)
    }

    override fun getTradeInFeature(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInFeature>> {
        return service!!.getTradeInFeature(temp)
    }

    override fun getInstructions(temp: HashMap<String, Any>): e_2<AlrelioResponse<Instructions>> {
        return service!!.getTradeInInstructions(temp)
    }

    override fun getDiagnosisResultData(temp: HashMap<String, Any>): e_2<AlrelioResponse<DiagnosisResultData>> {
        return service!!.fetchGsxDiagnosticsData(temp)
    }

    /**
     * Takes no parameters. getDeliveryModeList and getConfig are the other two such calls.
     */
    override fun getModeList(): e_2<AlrelioResponse<List<Mode>>> {
        return service!!.getAllServiceTypes()
    }

    override fun getQuanoLioList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<QuanoLio>>> {
        return service!!.getCsrDetailsByConsumerReference(temp)
    }

    /**
     * Forwards a possibly null map to calculateRefund.
     */
    override fun getCalculateRefund(map: HashMap<String, Any>?): e_2<AlrelioResponse<CalculateRefund>> {
        return service!!.calculateRefund(map)
    }

    override fun logout(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.logout(temp)
    }

    /**
     * Sales channel entries are added before the plan brand lookup. The same holds for the other
     * plan sale calls below that call AppUtils first.
     */
    override fun getPlanBrandList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<PlanBrand>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanBrandsForSubcategories(temp)
    }

    override fun verifyPaytmOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.verifyPaytmOtp(temp)
    }

    override fun getGarmevoRequests(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoRequests>> {
        return service!!.getGarmevoRequests(temp)
    }

    override fun updateBnplConsumer(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<Consumer>> {
        return service!!.updateBnplConsumer(endpoint, temp)
    }

    override fun getUserProfile(temp: HashMap<String, Any>): e_2<AlrelioResponse<UserProfileResponse>> {
        return service!!.getUserProfile(temp)
    }

    override fun requestBnplOtp(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.requestBnplOtp(endpoint, temp)
    }

    override fun getBnplWebViewUrl(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getBnplWebViewUrl(endpoint, temp)
    }

    override fun getUserStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<UserStatus>> {
        return service!!.getUserStatus(temp)
    }

    override fun getPlanConsumerDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<PlanConsumerDetails>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.fetchPlanConsumerDetails(temp)
    }

    /**
     * Eligibility is checked with the sales channel entries present in temp.
     */
    override fun checkCancellationEligibility(temp: HashMap<String, Any>): e_2<AlrelioResponse<CancellationEligibility>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.checkCancellationEligibility(temp)
    }

    override fun getApplicationFeatureConfig(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getApplicationFeatureConfig(temp)
    }

    override fun createBnplTransaction(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.createBnplTransaction(endpoint, temp)
    }

    override fun getConsumerInvoice(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getConsumerInvoice(temp)
    }

    override fun getDmiProductList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<DmiProductList>> {
        return service!!.getBnplProductList(endpoint, temp)
    }

    override fun getInspectionList(temp: HashMap<String, Any>): e_2<AlrelioResponse<InspectionList>> {
        return service!!.getGarmevoInspectionList(temp)
    }

    override fun getRequestStateList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<RequestState>>> {
        return service!!.getRequestStateList(temp)
    }

    override fun resetTradeIn(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.resetTradeIn(temp)
    }

    override fun getInitiateDiagnosisResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<InitiateDiagnosisResponse>> {
        return service!!.initiateGsxDiagnosis(temp)
    }

    override fun getDiagnosisCertificate(temp: HashMap<String, Any>): e_2<AlrelioResponse<DiagnosisCertificate>> {
        return service!!.viewDiagnosisCertificate(temp)
    }

    /**
     * Nullable map passed through. Unlike getPayableAmount, this call adds no sales channel
     * entries.
     */
    override fun getBulkPlansPayableAmount(map: HashMap<String, Any>?): e_2<AlrelioResponse<PaymentDetail>> {
        return service!!.getBulkPlansPayableAmount(map)
    }

    /**
     * getAdvancePayPaymentDetail calls loadMoneyAdvancePayment, which may move funds. Do not call
     * it only to read details.
     */
    override fun getAdvancePayPaymentDetail(temp: HashMap<String, Any>): e_2<AlrelioResponse<AdvancePayPaymentDetail>> {
        return service!!.loadMoneyAdvancePayment(temp)
    }

    override fun getPayLaterPlan(map: HashMap<String, Any>?): e_2<AlrelioResponse<PayLaterPlan>> {
        return service!!.getPayLaterPlans(map)
    }

    override fun getAdvancePaymentModes(temp: HashMap<String, Any>): e_2<AlrelioResponse<CollectPayment>> {
        return service!!.getAdvancePaymentModes(temp)
    }

    override fun getUpdateSerializedProduct(temp: HashMap<String, Any>): e_2<AlrelioResponse<UpdateSerializedProduct>> {
        return service!!.updateSerializedDevice(temp)
    }

    override fun getAppointmentTypeList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<AppointmentType>>> {
        return service!!.getAppointmentTypes(temp)
    }

    override fun getOrderDetails(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<OrderDetails>> {
        return service!!.getBnplProductDetails(endpoint, temp)
    }

    override fun getDeliveryModeList(): e_2<AlrelioResponse<List<DeliveryMode>>> {
        return service!!.getDeliveryModes()
    }

    override fun uploadDocumentS3Path(endpoint: String?, token: String?, request: C_2?): e_2<AlrelioResponse<DocumentUpload>> {
        return service!!.uploadDocumentFile(endpoint + "internal/document/getS3PathForUpload", token, request)
    }

    override fun completeTradeIn(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.completeTradeIn(temp)
    }

    override fun getPaymentDetailsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<PaymentDetailsList>> {
        return service!!.getPaymentDetails(temp)
    }

    override fun validateMobileNumber(temp: HashMap<String, Any>): e_2<AlrelioResponse<Customer>> {
        return service!!.validateMobileNumber(temp)
    }

    override fun addBelbeVio(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.addBelbeVio(temp)
    }

    override fun getCallStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<CallStatus>> {
        return service!!.getCallStatus(temp)
    }

    override fun getDiagnosisResultTI(temp: HashMap<String, Any>): e_2<AlrelioResponse<DiagnosisResultTI>> {
        return service!!.getDiagnosisDetails(temp)
    }

    override fun getEligibilityCheckFields(map: HashMap<String, Any>?): e_2<AlrelioResponse<EligibilityCheckFields>> {
        return service!!.getEligibilityCheckFields(map)
    }

    override fun getConsumerServiceRequestDocuments(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getConsumerServiceRequestDocuments(temp)
    }

    override fun getCountries(temp: HashMap<String, Any>): e_2<AlrelioResponse<Countries>> {
        return service!!.getCountries(temp)
    }

    override fun resendPaymentLink(map: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.resendPaymentLink(map)
    }

    override fun assignServiceRequestToEngineer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.assignServiceRequestToEngineer(temp)
    }

    override fun getSkuDeviceDetailsWrapper(temp: HashMap<String, Any>): e_2<AlrelioResponse<SKUDeviceDetailsWrapper>> {
        return service!!.getTradeInSkuDetails(temp)
    }

    override fun getQrCode(temp: HashMap<String, Any>): e_2<AlrelioResponse<QRCode>> {
        return service!!.generateDiagnosisQrCode(temp)
    }

    override fun getGarmevoAmount(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoAmount>> {
        return service!!.calculateGarmevoAmount(temp)
    }

    override fun requestConsumerOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.requestConsumerOtp(temp)
    }

    override fun getRequiredPaymentParams(temp: HashMap<String, Any>): e_2<AlrelioResponse<RequiredPaymentParams>> {
        return service!!.getRequiredPaymentParams(temp)
    }

    override fun verifyMobileLoginOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<LoginResponse>> {
        return service!!.verifyMobileLoginOtp(temp)
    }

    override fun getPayment(temp: HashMap<String, Any>): e_2<AlrelioResponse<PaymentDetail>> {
        return service!!.getPayment(temp)
    }

    override fun processSuccessfulBulkPayment(map: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.processSuccessfulBulkPayment(map)
    }

    /**
     * This is the only override that enriches a parameter named map. It is non-null here, so
     * addSalesChannelParams gets a real map.
     */
    override fun cancelPlanOrder(map: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(map)
        return service!!.cancelPlanOrder(map)
    }

    override fun deleteConsumerAddress(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.deleteConsumerAddress(temp)
    }

    /**
     * The purchase eligibility request is sent with the sales channel entries added to temp.
     */
    override fun getPurchaseEligibility(temp: HashMap<String, Any>): e_2<AlrelioResponse<PurchaseEligibility>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.checkPurchaseEligibility(temp)
    }

    override fun completeBnplTransaction(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.completeBnplTransaction(endpoint, temp)
    }

    /**
     * getLoginResponse performs the login call itself.
     */
    override fun getLoginResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<LoginResponse>> {
        return service!!.login(temp)
    }

    override fun getGarmevo(temp: HashMap<String, Any>): e_2<AlrelioResponse<Garmevo>> {
        return service!!.registerGarmevo(temp)
    }

    /**
     * Verifies the BNPL OTP and creates the consumer in one call, so a retry after success may try
     * to create the consumer again.
     */
    override fun getConsumerAuth(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerAuth>> {
        return service!!.verifyBnplOtpAndCreateConsumer(endpoint, temp)
    }

    override fun saveRequestMapping(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.saveRequestMapping(temp)
    }

    override fun getTradeInInspectionQuestionList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<TradeInInspectionQuestions>>> {
        return service!!.getTradeInInspectionList(temp)
    }

    override fun getComplianceWarning(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getComplianceWarning(temp)
    }

    override fun getFaultActions(temp: HashMap<String, Any>): e_2<AlrelioResponse<FaultActions>> {
        return service!!.fetchRequestFaultActions(temp)
    }

    override fun verifyOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<LoginResponse>> {
        return service!!.verifyOtp(temp)
    }

    override fun fetchDeliveryReport(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.fetchDeliveryReport(temp)
    }

    override fun getDmiSkuList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<DmiSkuList>> {
        return service!!.getBnplSkuList(endpoint, temp)
    }

    override fun getPlanDiscounts(temp: HashMap<String, Any>): e_2<AlrelioResponse<PlanDiscounts>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.fetchDiscountOffers(temp)
    }

    override fun fetchGarmevoDeviceDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoDeviceDetails>> {
        return service!!.getGarmevoDeviceDetails(temp)
    }

    override fun registerDeviceToken(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.registerDeviceToken(temp)
    }

    override fun cancelRequestWithLogistics(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.cancelRequestWithLogistics(temp)
    }

    /**
     * Adds the device and activates the plan in one request, with the sales channel entries added
     * first.
     */
    override fun addDeviceAndActivatePlan(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.addDeviceAndActivatePlan(temp)
    }

    override fun getPlanProductList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<PlanProduct>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getFilteredPlanProducts(temp)
    }

    override fun getTradeInAmount(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInAmount>> {
        return service!!.calculateTradeInAmount(temp)
    }

    override fun getJobListResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<JobListResponse>> {
        return service!!.getJobListByActionStatus(temp)
    }

    override fun getConfig(): e_2<AlrelioResponse<Config>> {
        return service!!.getAppConfig()
    }

    override fun getInvoice(temp: HashMap<String, Any>): e_2<AlrelioResponse<Invoice>> {
        return service!!.createInvoice(temp)
    }

    override fun submitDiagnosis(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.submitDiagnosis(temp)
    }

    override fun createCommunicationLog(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.createCommunicationLog(temp)
    }

    override fun getPlanPurchasePrice(temp: HashMap<String, Any>): e_2<AlrelioResponse<PlanPurchasePrice>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanPurchaseDetails(temp)
    }

    override fun uploadAppleDiagnosticsImages(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.uploadAppleDiagnosticsImages(temp)
    }

    override fun verifyConsumerOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.verifyConsumerOtp(temp)
    }

    override fun noonpayCheckout(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.noonpayCheckout(temp)
    }

    override fun getProductList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Product>>> {
        return service!!.getProducts(temp)
    }

    override fun getDocumentTypes(temp: HashMap<String, Any>): e_2<AlrelioResponse<DocumentTypeList>> {
        return service!!.getDocumentTypes(temp)
    }

    override fun sendConsumerOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.sendConsumerOtp(temp)
    }

    /**
     * temp is nullable here and is passed through unchanged.
     */
    override fun generateNewUserAccessToken(endpoint: String?, temp: HashMap<String, Any>?): e_2<AlrelioResponse<LoginResponse>> {
        return service!!.generateNewUserAccessToken(endpoint, temp)
    }

    override fun authenticate(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.authenticate(temp)
    }

    /**
     * getDevicePlan looks plans up by IMEI, with the sales channel entries added first.
     */
    override fun getDevicePlan(temp: HashMap<String, Any>): e_2<AlrelioResponse<DevicePlan>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPriveLixFromImei(temp)
    }

    override fun getJobList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<Job>>> {
        return service!!.searchJobs(temp)
    }

    /**
     * A nullable map goes to a call that blocks and deducts payment, with no guard here.
     */
    override fun blockAndDeductBulkPayment(temp: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.blockAndDeductBulkPayment(temp)
    }

    /**
     * This is the only call that sends a list of maps. Each element describes one document.
     */
    override fun addTradeInDocuments(temp: ArrayList<HashMap<String, Any>>): e_2<AlrelioResponse<Any>> {
        return service!!.addTradeInDocuments(temp)
    }

    override fun getConsumerRequests(temp: HashMap<String, Any>): e_2<AlrelioResponse<AssignedRequests>> {
        return service!!.getConsumerRequests(temp)
    }

    override fun addAdvanceAndDiscount(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.addAdvanceAndDiscount(temp)
    }

    override fun getProblemDescriptionList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ProblemDescription>>> {
        return service!!.getProblemDescriptions(temp)
    }

    override fun createCarryInRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.createCarryInRequest(temp)
    }

    override fun fetchCompTiaModifiers(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<ComptiaModifier>>> {
        return service!!.fetchCompTiaModifiers(temp)
    }

    override fun removeBelbeVio(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.removeBelbeVio(temp)
    }

    override fun getPlanPurchaseConfig(temp: HashMap<String, Any>): e_2<AlrelioResponse<PlanPurchaseConfig>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanPurchaseConfigBySubcategory(temp)
    }

    override fun getConsumerServiceRequestForWorkshop(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.getConsumerServiceRequestForWorkshop(temp)
    }

    override fun rejectGarmevo(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.rejectGarmevo(temp)
    }

    override fun getTradeInApplyOffer(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInApplyOffer>> {
        return service!!.getTradeInOffers(temp)
    }

    override fun approveOrRejectEstimation(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.approveOrRejectEstimation(temp)
    }

    override fun getPlanDataList(temp: HashMap<String, Any>): e_2<AlrelioResponse<PlanDataList>> {
        return service!!.fetchProductSkuMapping(temp)
    }

    override fun getDeviceCheckListResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<DeviceCheckListResponse>> {
        return service!!.getDeviceCheckList(temp)
    }

    override fun getPlanPriceList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<PlanPrice>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanPricesByIdentifiers(temp)
    }

    override fun updateGsxServiceRequestChecklist(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.updateGsxServiceRequestChecklist(temp)
    }

    override fun sendGarmevoVerificationCode(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.sendGarmevoVerificationCode(temp)
    }

    override fun checkTradeInOfferValidity(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.checkTradeInOfferValidity(temp)
    }

    override fun getAppleDiagnosticsStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getAppleDiagnosticsStatus(temp)
    }

    override fun getDmiBrandList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<DmiBrandList>> {
        return service!!.getBnplBrandList(endpoint, temp)
    }

    override fun fetchProvisionalEstimateData(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.fetchProvisionalEstimateData(temp)
    }

    override fun claimWorkshopRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.claimWorkshopRequest(temp)
    }

    override fun getTradeInDiagnosisStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getTradeInDiagnosisStatus(temp)
    }

    override fun getAffordabilityDetailsList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<AffordabilityDetails>>> {
        return service!!.getBnplAffordability(endpoint, temp)
    }

    override fun generateTradeInPayout(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.generateTradeInPayout(temp)
    }

    override fun requestTradeInOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.requestTradeInOtp(temp)
    }

    override fun getTradeInDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.getTradeInDetails(temp)
    }

    override fun getPlanGroupList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<PlanGroup>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.fetchEligiblePlans(temp)
    }

    override fun getRenewalCustomerDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<RenewalCustomerDetails>> {
        return service!!.getRenewalConsumerDetails(temp)
    }

    override fun getTradeInConsumer(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.getTradeInConsumer(temp)
    }

    override fun getAggregatorList(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Aggregator>>> {
        return service!!.checkBnplEligibility(endpoint, temp)
    }

    override fun getProductSubCategoryDetailsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ProductSubCategoryDetails>>> {
        return service!!.getEligibleTradeInSubCategories(temp)
    }

    /**
     * Named for currency-country mapping, but calls getOutletCurrencyMappings.
     */
    override fun getCurrencyCountryMapping(temp: HashMap<String, Any>): e_2<AlrelioResponse<CurrencyCountryMappingWrapper>> {
        return service!!.getOutletCurrencyMappings(temp)
    }

    override fun updateCounter(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.updateCounter(temp)
    }

    override fun viewConsignmentDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Job>>> {
        return service!!.viewConsignmentDetails(temp)
    }

    override fun updateContract(map: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.updateContract(map)
    }

    override fun getPanDetailsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<PanDetails>>> {
        return service!!.getPanList(temp)
    }

    override fun getProductSubCategoryList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ProductSubCategory>>> {
        return service!!.getSubcategories(temp)
    }

    override fun getVideoDiagnosisStatus(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.getVideoDiagnosisStatus(temp)
    }

    override fun resendOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.resendOtp(temp)
    }

    /**
     * getGsxReservationsList calls postCoreData. The result type, not the service name, tells what
     * comes back.
     */
    override fun getGsxReservationsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<GSXReservationsList>> {
        return service!!.postCoreData(temp)
    }

    override fun getCancellationGarmevoReasonList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<CancellationGarmevoReasons>>> {
        return service!!.getTradeInCancellationReasons(temp)
    }

    override fun getJobStatusCount(temp: HashMap<String, Any>): e_2<AlrelioResponse<JobStatusCount>> {
        return service!!.getJobStatusCountForDashboard(temp)
    }

    /**
     * getScheduleDateList calls checkSlotAvailability. The returned dates are the available slots.
     */
    override fun getScheduleDateList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ScheduleDate>>> {
        return service!!.checkSlotAvailability(temp)
    }

    /**
     * Unlike the two upload paths above, this path has no "internal/" prefix. The result is
     * endpoint followed by "document/acknowledgeUpload", with the same slash and null rules.
     */
    override fun acknowledgeDocumentUpload(endpoint: String?, token: String?, request: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.uploadDocumentFields(endpoint + "document/acknowledgeUpload", token, request)
    }

    override fun sendPaytmOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.sendPaytmOtp(temp)
    }

    override fun createBnplPaymentLink(endpoint: String?, temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.createBnplPaymentLink(endpoint, temp)
    }

    override fun getBrandDeviceDetailWrapper(temp: HashMap<String, Any>): e_2<AlrelioResponse<BrandDeviceDetailWrapper>> {
        return service!!.getTradeInBrands(temp)
    }

    override fun verifyGarmevoVerificationCode(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.verifyGarmevoVerificationCode(temp)
    }

    override fun addDocsForDs(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<AttachFile>>> {
        return service!!.addDocsForDs(temp)
    }

    override fun verifyAndCreateQuanoLio(temp: HashMap<String, Any>): e_2<AlrelioResponse<QuanoLio>> {
        return service!!.verifyAndCreateQuanoLio(temp)
    }

    override fun getProductFinishedGoodMapping(temp: HashMap<String, Any>): e_2<AlrelioResponse<ProductFinishedGoodMappingResponse>> {
        return service!!.getFinishedGood(temp)
    }

    override fun getSalesMatrix(temp: HashMap<String, Any>): e_2<AlrelioResponse<SalesMatrix>> {
        return service!!.getBnplMatrix(temp)
    }

    override fun getAllTradeInDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.getAllTradeInDetails(temp)
    }

    override fun getRepairAgainstList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<RepairAgainst>>> {
        return service!!.getRepairAgainst(temp)
    }

    override fun getConsignment(temp: HashMap<String, Any>): e_2<AlrelioResponse<Consignment>> {
        return service!!.createConsignment(temp)
    }

    override fun getConsignmentList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Consignment>>> {
        return service!!.viewConsignmentList(temp)
    }

    override fun createLogisticRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.createLogisticRequest(temp)
    }

    override fun getSalesChannelList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<SalesChannel>>> {
        return service!!.getSalesChannels(temp)
    }

    override fun retrieveDocumentsByCsrId(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<UploadedDocuments>>> {
        return service!!.retrieveDocumentsByCsrId(temp)
    }

    override fun registerTradeInOffer(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.registerTradeInOffer(temp)
    }

    override fun fetchBillingDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service!!.fetchBillingDetails(temp)
    }

    override fun addPaymentInfo(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.addPaymentInfo(temp)
    }

    override fun getDiagnosisSuiteList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<DiagnosisSuite>>> {
        return service!!.fetchDiagnosticsSuites(temp)
    }

    override fun getTradeInRequests(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInRequests>> {
        return service!!.getTradeInRequests(temp)
    }

    override fun resetPassword(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.resetPassword(temp)
    }

    override fun getAreaList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Area>>> {
        return service!!.getAreaDetails(temp)
    }

    override fun getFilteredCsrResponse(request: FilterRequest?): e_2<AlrelioResponse<FilteredCSRResponse>> {
        return service!!.getConsumerServiceRequests(request)
    }

    override fun sendTradeInPayoutLink(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.sendTradeInPayoutLink(temp)
    }

    override fun getQuanoLioDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<QuanoLio>> {
        return service!!.getQuanoLioDetails(temp)
    }

    override fun completeGarmevo(temp: HashMap<String, Any>): e_2<AlrelioResponse<Garmevo>> {
        return service!!.completeGarmevo(temp)
    }

    override fun getBrandList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Brand>>> {
        return service!!.fetchAllBrandDetails(temp)
    }

    /**
     * Returns b_2 directly rather than e_2 of a AlrelioResponse, so the caller handles the raw
     * stream result. endpoint is passed as given, with no path added.
     */
    override fun streamDocumentUpload(endpoint: String?, bodyJson: C_2?): b_2 {
        return service!!.streamDocumentUpload(endpoint, bodyJson)
    }

    override fun getBulkPlanPartnerPaymentList(map: HashMap<String, Any>?): e_2<AlrelioResponse<List<BulkPlanPartnerPayment>>> {
        return service!!.getBulkPlanPartnerPayments(map)
    }

    override fun collectAdvancePayment(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.collectAdvancePayment(temp)
    }

    override fun updateGarmevoDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoDeviceDetails>> {
        return service!!.updateGarmevoDetails(temp)
    }

    override fun updateLocation(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerAddress>> {
        return service!!.updateLocation(temp)
    }

    override fun getCounterList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Counter>>> {
        return service!!.getCounters(temp)
    }

    override fun getGenerateToken(temp: HashMap<String, Any>): e_2<AlrelioResponse<GenerateToken>> {
        return service!!.generateToken(temp)
    }

    override fun getServiceEngineerList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<ServiceEngineer>>> {
        return service!!.getEngineersByServiceLocations(temp)
    }

    /**
     * getGstDetails calls validateGst, so the result reflects a validation rather than stored
     * details.
     */
    override fun getGstDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<GstDetails>> {
        return service!!.validateGst(temp)
    }

    override fun getVideoDiagnosisResult(temp: HashMap<String, Any>): e_2<AlrelioResponse<InspectionQuestionAnswerList>> {
        return service!!.getVideoDiagnosisResult(temp)
    }

    override fun verifyDiagnosisCode(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.verifyDiagnosisCode(temp)
    }

    override fun removeBillingDetails(map: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.removeBillingDetails(map)
    }

    override fun getJobProfile(temp: HashMap<String, Any>): e_2<AlrelioResponse<Job>> {
        return service!!.getJobProfile(temp)
    }

    override fun updateEstimation(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.updateEstimation(temp)
    }

    override fun updateNameEmail(temp: HashMap<String, Any>): e_2<AlrelioResponse<Consumer>> {
        return service!!.updateNameEmail(temp)
    }

    override fun fetchRepairOutcomes(temp: HashMap<String, Any>): e_2<AlrelioResponse<RepairOutcomes>> {
        return service!!.fetchRepairOutcomes(temp)
    }

    override fun getTradeInDeviceDetailsByPuid(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.getTradeInDeviceDetailsByPuid(temp)
    }

    override fun fulfilServiceRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerServiceRequest>> {
        return service!!.fulfilServiceRequest(temp)
    }

    override fun getCsrDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<HashMap<String, Any>>>> {
        return service!!.getCsrDetails(temp)
    }

    override fun verifyTradeInOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.verifyTradeInOtp(temp)
    }

    override fun fetchReportedSymptoms(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<ComponentSymptom>>> {
        return service!!.fetchReportedSymptoms(temp)
    }

    /**
     * retailPlanSale records a sale, with the sales channel entries added to temp before sending.
     */
    override fun retailPlanSale(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.retailPlanSale(temp)
    }

    override fun verifyConsentOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.verifyConsentOtp(temp)
    }

    override fun getCompleteDiagnosisRequirementsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<CompleteDiagnosisRequirements>>> {
        return service!!.getCompleteDiagnosisRequirements(temp)
    }

    /**
     * Consents are logged with the sales channel entries present.
     */
    override fun logConsumerConsents(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.logConsumerConsents(temp)
    }

    override fun getActionStatuses(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ActionStatus>>> {
        return service!!.getActionStatuses(temp)
    }

    override fun unlinkAccount(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.unlinkAccount(temp)
    }

    override fun overrideCosmeticInspection(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.overrideCosmeticInspection(temp)
    }

    override fun initiateVideoDiagnosis(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.initiateVideoDiagnosis(temp)
    }

    override fun getTradeInDocuments(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<AttachFile>>> {
        return service!!.getTradeInDocuments(temp)
    }

    override fun verifyEmailLoginOtp(temp: HashMap<String, Any>): e_2<AlrelioResponse<LoginResponse>> {
        return service!!.verifyEmailLoginOtp(temp)
    }

    override fun fetchReportedIssues(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<ReportedIssue>>> {
        return service!!.fetchReportedIssues(temp)
    }

    override fun registerCustomer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Customer>> {
        return service!!.registerCustomer(temp)
    }

    override fun getIssueList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<Issue>>> {
        return service!!.getIssuesList(temp)
    }

    /**
     * Named getWarrantyDetails but calls validateWarranty.
     */
    override fun getWarrantyDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<Warrantydetails>> {
        return service!!.validateWarranty(temp)
    }

    override fun getSoldPlanUpdateConfig(map: HashMap<String, Any>?): e_2<AlrelioResponse<SoldPlanUpdateConfig>> {
        return service!!.fetchSoldPlanUpdateConfig(map)
    }

    override fun closeNonHardwareRequest(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.closeNonHardwareRequest(temp)
    }

    override fun getAssignedCounterForUser(temp: HashMap<String, Any>): e_2<AlrelioResponse<Counter>> {
        return service!!.getAssignedCounterForUser(temp)
    }

    override fun createPassword(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.createPassword(temp)
    }

    override fun addLocation(temp: HashMap<String, Any>): e_2<AlrelioResponse<ConsumerAddress>> {
        return service!!.addLocation(temp)
    }

    override fun getUserDevicesResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<UserDevicesResponse>> {
        return service!!.getConsumerProductsByBrand(temp)
    }

    override fun getBelbeVioData(temp: HashMap<String, Any>): e_2<AlrelioResponse<BelbeVioData>> {
        return service!!.getBelbeVio(temp)
    }

    /**
     * fetchAndUpdateWalletSettings may change settings as well as read them, depending on what
     * temp holds.
     */
    override fun getWalletSettings(temp: HashMap<String, Any>): e_2<AlrelioResponse<WalletSettings>> {
        return service!!.fetchAndUpdateWalletSettings(temp)
    }

    override fun createConsumer(temp: HashMap<String, Any>): e_2<AlrelioResponse<Consumer>> {
        return service!!.createConsumer(temp)
    }

    override fun getSoldPlanDocumentsList(temp: HashMap<String, Any>): e_2<AlrelioResponse<List<SoldPlanDocuments>>> {
        return service!!.getSoldPlanDocumentsWithImages(temp)
    }

    override fun addOrUpdateBillingDetails(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<ConsumerAddress>>> {
        return service!!.addOrUpdateBillingDetails(temp)
    }

    override fun requestDocsForDs(temp: HashMap<String, Any>): e_2<AlrelioResponse<Any>> {
        return service!!.requestDocsForDs(temp)
    }

    override fun getFmip(temp: HashMap<String, Any>): e_2<AlrelioResponse<FMIP>> {
        return service!!.checkFindMyIPhoneStatus(temp)
    }

    override fun getDiscountLimit(temp: HashMap<String, Any>): e_2<AlrelioResponse<DiscountLimit>> {
        return service!!.getDiscountLimit(temp)
    }

    /**
     * The post-payment action is sent with the sales channel entries added first.
     */
    override fun postPaymentAction(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.postPaymentAction(temp)
    }

    override fun validateSerialNumber(map: HashMap<String, Any>?): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.validateSerialNumber(map)
    }

    override fun getQuestionnaire(temp: HashMap<String, Any>): e_2<AlrelioResponse<Questionnaire>> {
        return service!!.getGsxRepairChecklist(temp)
    }

    override fun verifyOtpForConsumer(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.verifyOtpForConsumer(temp)
    }

    /**
     * getPaymentOptions calls getPlanPartnerPayment after enriching temp.
     */
    override fun getPaymentOptions(temp: HashMap<String, Any>): e_2<AlrelioResponse<PaymentOptionsWrapper>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanPartnerPayment(temp)
    }

    override fun getPlanSubCategoryList(temp: HashMap<String, Any>): e_2<AlrelioResponse<ArrayList<PlanSubCategory>>> {
        AppUtils.addSalesChannelParams(temp)
        return service!!.getPlanSubCategories(temp)
    }

    override fun updateTradeInOffer(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.updateTradeInOffer(temp)
    }

    override fun fetchSignedDeliveryReport(map: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.fetchSignedDeliveryReport(map)
    }

    /**
     * A "get" name that calls createDelivery, so each call creates a delivery.
     */
    override fun getDeliveryChallanResponse(temp: HashMap<String, Any>): e_2<AlrelioResponse<DeliveryChallanResponse>> {
        return service!!.createDelivery(temp)
    }

    override fun getGarmevoMatrix(temp: HashMap<String, Any>): e_2<AlrelioResponse<GarmevoMatrix>> {
        return service!!.getGarmevoMetrics(temp)
    }

    override fun getDashBoardRights(temp: HashMap<String, Any>): e_2<AlrelioResponse<DashBoardRightsRes>> {
        return service!!.getTradeInDashboardRights(temp)
    }

    override fun cancelRequestWithoutDispatch(temp: HashMap<String, Any>): e_2<AlrelioResponse<HashMap<String, Any>>> {
        return service!!.cancelRequestWithoutDispatch(temp)
    }

    override fun cancelTradeIn(temp: HashMap<String, Any>): e_2<AlrelioResponse<TradeInDeviceDetails>> {
        return service!!.cancelTradeIn(temp)
    }
}
