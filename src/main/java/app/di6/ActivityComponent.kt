/*
 * Lists the members a dependency graph must offer to fill the injected fields of each screen and
 * helper class, and inherits the entries of app.di3.ActivityComponent. Callers pass themselves to
 * inject, and Kotlin picks the overload by the argument's static type, so a class without its own
 * overload binds to the most specific supertype that has one, such as BaseFragment2, or fails to
 * compile if none matches. The named injectX members at the end have default bodies that only
 * forward to the matching overload. Adding a screen means importing its class and declaring one
 * more overload here.
 */
package app.di6

import account.AccountFragment
import garmevo.ui.GarmevoFragment
import ui.soldplan.SoldPlanDetailFragment
import ui.soldplan.SoldPlanPaymentsFragment
import ui.soldplan.SoldPlanDocumentsFragment
import app.uploaddocs.DocumentListFragment
import app.uploaddocs.UploadDocsFragment
import app.quanolio.presenter.CustomerProductsFragment
import app.counter.HomeFragment
import app.product.ProductLookupFragment
import app.dmi3.DmiHomeFragment
import app.milelio.MileLioDashboardFragment
import tradein3.TradeInFragment
import aboutus.AboutUsFragment
import app.plans.PayLaterPlanFragment
import app.plans.SubscriptionPlanListFragment
import com.alrelio.threesixty.addDevice.addDeviceDetails.AddDeviceDetailsActivity
import com.alrelio.threesixty.addDevice.gsx.SerialIMEIActivity
import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity
import com.alrelio.threesixty.addDevice.selectModel.SelectModelActivity
import com.alrelio.threesixty.addDevice.selectSubcategory.SelectSubCategoryActivity
import com.alrelio.threesixty.advancePay.addFund.AddAdvanceFundsActivity
import com.alrelio.threesixty.advancePay.setting.AdvancePaySettingActivity
import com.alrelio.threesixty.advancePay.transactions.AdvancePayTransactionsActivity
import com.alrelio.threesixty.advancePay.transactions.WalletFilterActivity
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity
import com.alrelio.threesixty.common.ImageUtility.RecordVideoActivity
import com.alrelio.threesixty.common.ImageUtility.ShowImageActivity
import com.alrelio.threesixty.common.ImageUtility.ShowVideoActivity
import com.alrelio.threesixty.common.digitalSign.DigitalSignActivity
import com.alrelio.threesixty.common.print.PrintDialogActivity
import com.alrelio.threesixty.common.print.PrintPDFActivity
import com.alrelio.threesixty.common.print.PrintWebViewActivity
import com.alrelio.threesixty.common.qrscanner.BarcodeCaptureActivity
import com.alrelio.threesixty.common.webView.WebViewActivity
import com.alrelio.threesixty.consumer.address.AddressActivity
import com.alrelio.threesixty.consumer.address.editPlace.EditPlaceActivity
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity
import com.alrelio.threesixty.consumer.userDevices.deviceDetails.DeviceDetailsActivity
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorLoadingActivity
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorSelectionActivity
import com.alrelio.threesixty.dmi.aggregatorDetails.MoreAggregatorDetailsActivity
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.BuyProductPlanComboActivity
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.DmiWebViewActivity
import com.alrelio.threesixty.dmi.customerDetails.CustomerDetailsActivity
import com.alrelio.threesixty.dmi.customerDetails.MoreCustomerDetailsActivity
import com.alrelio.threesixty.dmi.orderSummary.OrderDetailsActivity
import com.alrelio.threesixty.dmi.orderSummary.OrderSummaryActivity
import com.alrelio.threesixty.dmi.selectProduct.SelectProductActivity
import com.alrelio.threesixty.dmi.selectProductVariant.SelectProductVariantActivity
import com.alrelio.threesixty.home.HomeActivity
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity
import com.alrelio.threesixty.home.zenrador.GSXReservationsActivity
import com.alrelio.threesixty.insurance.discount.promoCode.PromoCodeActivity
import com.alrelio.threesixty.insurance.discount.validOffers.PlansSalesAvailableOffer
import com.alrelio.threesixty.insurance.mileLioDashboard.SelectPartnerServiceLocationActivity
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity
import com.alrelio.threesixty.insurance.normeVio.moreFilter.MoreFilterActivity
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity
import com.alrelio.threesixty.insurance.welravik.eligibleplan.EligiblePlansActivity
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity
import com.alrelio.threesixty.insurance.welravik.renewPlan.RenewPlanActivity
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity
import com.alrelio.threesixty.insurance.welravik.videoVerification.VideoVerificationActivity
import com.alrelio.threesixty.insurance.viewContract.ViewContractActivity
import com.alrelio.threesixty.login.LoginActivity
import com.alrelio.threesixty.login.consumerLogin.ConsumerLoginActivity
import com.alrelio.threesixty.login.consumerLogin.consumerOTP.OTPActivity
import com.alrelio.threesixty.login.passwordReset.PasswordResetActivity
import com.alrelio.threesixty.mmxinfo.Issue.MMXIssuesActivity
import com.alrelio.threesixty.mmxinfo.consignment.MMXConsignmentActivity
import com.alrelio.threesixty.mmxinfo.invoice.MMXInvoiceActivity
import com.alrelio.threesixty.mmxinfo.joblist.MMXJobListActivity
import com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsActivity
import com.alrelio.threesixty.payment.paytm.PaymentActivity
import com.alrelio.threesixty.raiseRequest.completeRequest.CompleteRequestActivity
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity
import com.alrelio.threesixty.raiseRequest.createnewrequest.FindCustomerByMobileActivity
import com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivity
import com.alrelio.threesixty.raiseRequest.issues.IssueActivity
import com.alrelio.threesixty.raiseRequest.issues.issueImage.IssueImagesActivity
import com.alrelio.threesixty.raiseRequest.issues.speakIssue.SpeakIssueActivity
import com.alrelio.threesixty.raiseRequest.issues.writeIssue.WriteIssueActivity
import com.alrelio.threesixty.requestFulfilment.approval.ApprovalActivity
import com.alrelio.threesixty.requestFulfilment.collectAdvance.CollectAdvanceActivity
import com.alrelio.threesixty.requestFulfilment.completion.CompletionResultActivity
import com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults.DiagnosticsResultGsxActivity
import com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.submitDiagnosis.SubmitGsxDiagnosisActivity
import com.alrelio.threesixty.requestFulfilment.initiateDiagnosis.InitiateDiagnosisActivity
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity
import com.alrelio.threesixty.requestFulfilment.logcalls.LogCallsActivity
import com.alrelio.threesixty.requestFulfilment.nontransferflow.NonTransferFlowActivity
import com.alrelio.threesixty.requestFulfilment.parts.addPart.AddPartActivity
import com.alrelio.threesixty.requestFulfilment.parts.addPart.detail.PartDetailActivity
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.ProvisionalEstimateActivity
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.other_charges.OtherChargesActivity
import com.alrelio.threesixty.requestFulfilment.serviceestimate.ServiceEstimateActivity
import com.alrelio.threesixty.requestFulfilment.track.TrackActivity
import com.alrelio.threesixty.requestFulfilment.viewInvoice.ViewInvoiceActivity
import com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.ViewAndUploadDocumentActivity
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity
import com.alrelio.threesixty.splash.SplashActivity
import com.alrelio.threesixty.token.GenerateTokenActivity
import com.alrelio.threesixty.token.TokenGeneratedActivity
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity
import com.alrelio.threesixty.token.chooseCounter.ChooseCounterActivity
import com.alrelio.threesixty.token.rateService.RateUsActivity
import com.alrelio.threesixty.token.tokencustomerdetails.TokenCustomerDetailsActivity
import com.alrelio.threesixty.tradein.appleDiagnosis.appleCaptureVideo.AppleDeviceCaptureActivity
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity
import com.alrelio.threesixty.tradein.appleDiagnosis.appleReview.AppleImageReviewActivity
import com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity
import com.alrelio.threesixty.tradein.applyoffer.TradeInApplyOfferActivity
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity
import com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivity
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity
import com.alrelio.threesixty.tradein.diagnosis.diagnosisResult.DiagnosisResultAppleActivity
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity
import com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivity
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity
import com.alrelio.threesixty.user.country.SelectCountryActivity
import com.alrelio.threesixty.user.profile.ProfileActivity
import consumer.ConsumerDetailFragment
import consumer.ConsumerListFragment
import dashboard.DashboardFragment
import documents.DocumentsFragment
import filters.FilterFragment
import history.HistoryFragment
import inventory.InventoryFragment
import notifications.NotificationsFragment
import overview.OverviewFragment
import overview.OverviewListFragment
import parcel.ParcelIntegerWriter
import picker.PickerFragment
import plans.PlanDetailFragment
import plans.PlanListFragment
import plans.PlanSummaryFragment
import reports.ReportsFragment
import requests.RequestFilterFragment
import requests.RequestListFragment
import search.SearchFragment
import settings.SettingsFragment
import support.SupportFragment

/**
 * Injection entry points for the app's screens.
 */
interface ActivityComponent : app.di3.ActivityComponent {
    /**
     * The entries follow no alphabetical or feature order, so search by type before adding one; a
     * second declaration with the same parameter type is rejected as a conflicting overload, and
     * one whose type is already declared in app.di3.ActivityComponent would need the override
     * modifier.
     */
    fun inject(target: OverviewFragment)

    fun inject(target: SettingsFragment)

    fun inject(target: PlansSalesAvailableOffer)

    /**
     * ConsumerLoginActivity from login.consumerLogin is a separate type from
     * CustomerDetailActivity and OtpActivity in tradein.consumerLogin, and each has its own
     * overload.
     */
    fun inject(target: ConsumerLoginActivity)

    fun inject(target: NewSelectModelActivity)

    fun inject(target: SelectDeviceConfigActivity)

    /**
     * Also reached through injectAdvancePaySetting, which forwards here.
     */
    fun inject(target: AdvancePaySettingActivity)

    fun inject(target: CalculateTradeInAmountActivity)

    fun inject(target: NonTransferFlowActivity)

    fun inject(target: TradeInInfoActivity)

    fun inject(target: SelectCountryActivity)

    fun inject(target: OrderDetailsActivity)

    fun inject(target: DiagnosticsResultGsxActivity)

    fun inject(target: RenewPlanActivity)

    fun inject(target: MoreAggregatorDetailsActivity)

    fun inject(target: SplashActivity)

    fun inject(target: MMXInvoiceActivity)

    fun inject(target: RequestListFragment)

    fun inject(target: PlanListFragment)

    fun inject(target: ServiceEstimateActivity)

    fun inject(target: InitiateTDDActivity)

    fun inject(target: OverrideDiagnosticsActivity)

    fun inject(target: ViewContractActivity)

    fun inject(target: CustomerDetailActivity)

    fun inject(target: AccountFragment)

    fun inject(target: TokenCustomerDetailsActivity)

    fun inject(target: TradeInApplyOfferActivity)

    fun inject(target: SerialIMEIActivity)

    fun inject(target: InstructionsActivity)

    fun inject(target: CompleteRequestActivity)

    fun inject(target: PlanSummaryFragment)

    /**
     * SelectModelActivity and NewSelectModelActivity come from different packages and are distinct
     * parameter types, so each needs its own overload.
     */
    fun inject(target: SelectModelActivity)

    fun inject(target: PrintPDFActivity)

    fun inject(target: IssueActivity)

    fun inject(target: GSXReservationsActivity)

    fun inject(target: ViewAndUploadDocumentActivity)

    fun inject(target: GenerateTokenActivity)

    fun inject(target: ViewNormeVioActivity)

    fun inject(target: AddressActivity)

    fun inject(target: ReviewTradeInDetailsActivity)

    fun inject(target: OrderSummaryActivity)

    fun inject(target: SearchAreaActivity)

    fun inject(target: BuyProductPlanComboActivity)

    fun inject(target: FilteredRequestResultActivity)

    fun inject(target: ReviewPlanPurchaseActivity)

    fun inject(target: MMXRequestDetailsActivity)

    fun inject(target: AggregatorSelectionActivity)

    fun inject(target: DiagnosisStatusActivity)

    fun inject(target: OtherChargesActivity)

    fun inject(target: ImageUtilityActivity)

    fun inject(target: SearchFragment)

    fun inject(target: ConsumerListFragment)

    fun inject(target: TradeInQuestionsActivity)

    fun inject(target: DiagnosisResultAppleActivity)

    fun inject(target: NotificationsFragment)

    fun inject(target: RecordVideoActivity)

    fun inject(target: PlanDetailFragment)

    fun inject(target: ApprovalActivity)

    fun inject(target: ContactInfoActivity)

    fun inject(target: DeviceInspectionActivity)

    fun inject(target: EditPlaceActivity)

    fun inject(target: FindCustomerByMobileActivity)

    fun inject(target: ChooseCounterActivity)

    fun inject(target: HistoryFragment)

    fun inject(target: SelectProductVariantActivity)

    fun inject(target: IssueImagesActivity)

    fun inject(target: TokenGeneratedActivity)

    fun inject(target: AppleInstructionsActivity)

    fun inject(target: MMXConsignmentActivity)

    fun inject(target: HomeActivity)

    fun inject(target: PurchaseDetailsActivity)

    /**
     * This OtpActivity is the one from tradein.consumerLogin.otp; OTPActivity further down comes
     * from login.consumerLogin.consumerOTP, and the two overloads differ only by that type.
     */
    fun inject(target: OtpActivity)

    fun inject(target: TrackActivity)

    fun inject(target: CompletionResultActivity)

    fun inject(target: CheckEligibilityActivity)

    fun inject(target: FilterFragment)

    fun inject(target: OTPActivity)

    fun inject(target: ProvisionalEstimateActivity)

    fun inject(target: SelectProductActivity)

    fun inject(target: PaymentActivity)

    fun inject(target: ReportsFragment)

    fun inject(target: AggregatorLoadingActivity)

    fun inject(target: ViewInvoiceActivity)

    fun inject(target: MoreFilterActivity)

    fun inject(target: SelectPartnerServiceLocationActivity)

    fun inject(target: ViewPaymentLinkTransactionsActivity)

    fun inject(target: MMXJobListActivity)

    fun inject(target: VideoVerificationActivity)

    fun inject(target: PickerFragment)

    /**
     * ParcelIntegerWriter, from the parcel package, is taken as a target just like the screens;
     * nothing in this interface limits targets to activities or fragments.
     */
    fun inject(target: ParcelIntegerWriter)

    fun inject(target: PrintWebViewActivity)

    fun inject(target: ViewRequestActivity)

    fun inject(target: UploadConsentActivity)

    fun inject(target: BarcodeCaptureActivity)

    fun inject(target: CollectAdvanceActivity)

    fun inject(target: ShowDiagnosisQRCodeActivity)

    fun inject(target: MMXIssuesActivity)

    fun inject(target: AppointmentTypeActivity)

    fun inject(target: RequestFilterFragment)

    fun inject(target: EligiblePlansActivity)

    fun inject(target: AddPartActivity)

    fun inject(target: CustomerTypeActivity)

    fun inject(target: InventoryFragment)

    fun inject(target: DocumentsFragment)

    fun inject(target: SubmitGsxDiagnosisActivity)

    fun inject(target: AppleDeviceCaptureActivity)

    fun inject(target: PasswordResetActivity)

    fun inject(target: CreateNewConsumerActivity)

    fun inject(target: CompareRequestsActivity)

    fun inject(target: DigitalSignActivity)

    fun inject(target: AddDeviceDetailsActivity)

    fun inject(target: InitiateDiagnosisActivity)

    fun inject(target: AddAdvanceFundsActivity)

    fun inject(target: PartDetailActivity)

    fun inject(target: WalletFilterActivity)

    fun inject(target: DashboardFragment)

    /**
     * CustomerDetailsActivity here is from dmi.customerDetails, not the tradein
     * CustomerDetailActivity declared earlier; injectCustomerDetails forwards to this overload.
     */
    fun inject(target: CustomerDetailsActivity)

    fun inject(target: OverviewListFragment)

    fun inject(target: ShowImageActivity)

    fun inject(target: AppleImageReviewActivity)

    fun inject(target: PrintDialogActivity)

    fun inject(target: MoreCustomerDetailsActivity)

    fun inject(target: UploadDeviceImagesActivity)

    fun inject(target: LogCallsActivity)

    fun inject(target: RateUsActivity)

    fun inject(target: SupportFragment)

    fun inject(target: LoginActivity)

    fun inject(target: UserDevicesActivity)

    fun inject(target: ConsumerDetailFragment)

    fun inject(target: AdvancedSearchActivity)

    fun inject(target: DmiWebViewActivity)

    fun inject(target: ShowVideoActivity)

    fun inject(target: GarmevoApprovalActivity)

    fun inject(target: DeviceDetailsActivity)

    fun inject(target: WriteIssueActivity)

    fun inject(target: WebViewActivity)

    fun inject(target: AdvancePayTransactionsActivity)

    fun inject(target: ProfileActivity)

    fun inject(target: PlanPurchaseSuccessActivity)

    fun inject(target: SelectSubCategoryActivity)

    fun inject(target: SpeakIssueActivity)

    fun inject(target: PromoCodeActivity)

    fun inject(target: GarmevoFragment)

    fun inject(target: SoldPlanDetailFragment)

    fun inject(target: SoldPlanPaymentsFragment)

    fun inject(target: SoldPlanDocumentsFragment)

    fun inject(target: DocumentListFragment)

    fun inject(target: UploadDocsFragment)

    fun inject(target: CustomerProductsFragment)

    fun inject(target: HomeFragment)

    fun inject(target: ProductLookupFragment)

    fun inject(target: DmiHomeFragment)

    fun inject(target: MileLioDashboardFragment)

    fun inject(target: TradeInFragment)

    fun inject(target: AboutUsFragment)

    fun inject(target: PayLaterPlanFragment)

    fun inject(target: SubscriptionPlanListFragment)

    /**
     * Written fully qualified with no import, so it binds to
     * app.quanolio.presenter.UserDevicesFragment; it is a different type from the
     * UserDevicesActivity overload from consumer.userDevices.
     */
    fun inject(target: app.quanolio.presenter.UserDevicesFragment)

    /** A fragment with only the base fields. */
    fun inject(target: ui.base.BaseFragment2)

    // The named forms some screens call hand on to their inject overloads.
    fun injectAdvancePaySetting(target: AdvancePaySettingActivity) = inject(target)
    /**
     * Each forwarder's parameter has the exact target type, so its inject call binds at compile
     * time to that type's own overload; widening a parameter to a supertype would route the call
     * to whatever overload matches the supertype, or fail to compile.
     */
    fun injectAdvancePayTransactions(target: AdvancePayTransactionsActivity) = inject(target)
    fun injectAggregatorLoadingActivity(target: AggregatorLoadingActivity) = inject(target)
    fun injectAggregatorSelectionActivity(target: AggregatorSelectionActivity) = inject(target)
    fun injectBuyProductPlanComboActivity(target: BuyProductPlanComboActivity) = inject(target)
    /**
     * Implementations may override these default bodies, and one that does so no longer
     * necessarily runs the matching inject overload.
     */
    fun injectCompletionResult(target: CompletionResultActivity) = inject(target)
    fun injectCustomerDetails(target: CustomerDetailsActivity) = inject(target)
    fun injectCustomerTypeActivity(target: CustomerTypeActivity) = inject(target)
    fun injectDiagnosticsResultGsx(target: DiagnosticsResultGsxActivity) = inject(target)
    fun injectDmiWebViewActivity(target: DmiWebViewActivity) = inject(target)
    fun injectFindCustomerByMobileActivity(target: FindCustomerByMobileActivity) = inject(target)
    fun injectLogCallsActivity(target: LogCallsActivity) = inject(target)
    fun injectMoreCustomerDetails(target: MoreCustomerDetailsActivity) = inject(target)
    fun injectNonTransferFlowActivity(target: NonTransferFlowActivity) = inject(target)
    fun injectOrderDetails(target: OrderDetailsActivity) = inject(target)
    fun injectProfileActivity(target: ProfileActivity) = inject(target)
    fun injectSelectCountryActivity(target: SelectCountryActivity) = inject(target)
    fun injectSubmitGsxDiagnosis(target: SubmitGsxDiagnosisActivity) = inject(target)
    fun injectTrackActivity(target: TrackActivity) = inject(target)
    fun injectViewInvoiceActivity(target: ViewInvoiceActivity) = inject(target)
    fun injectWalletFilter(target: WalletFilterActivity) = inject(target)
    /**
     * Since every forwarder has a body, they add no abstract members, so an implementation only
     * has to supply the inject overloads and the inherited members.
     */
    fun injectWriteIssueActivity(target: WriteIssueActivity) = inject(target)
}
