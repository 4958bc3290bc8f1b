package app.di6

import aboutus.AboutUsFragment
import account.AccountFragment
import analytics.AnalyticsManager
import android.content.Context
import app.counter.HomeFragment
import app.di.AppComponent
import app.di3.ActivityModule
import app.di3.ViewModule
import app.di3.DaggerBottomSheetComponent
import app.di3.LoadingDialogFactory
import app.di3.DialogProvider
import app.dmi3.DmiHomeFragment
import app.milelio.MileLioDashboardFragment
import app.plans.PayLaterPlanFragment
import app.plans.SubscriptionPlanListFragment
import app.product.ProductLookupFragment
import app.quanolio.presenter.CustomerProductsFragment
import app.tradein.repository.AlrelioRepository
import app.uploaddocs.DocumentListFragment
import app.uploaddocs.UploadDocsFragment
import base.BaseView2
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
import com.alrelio.threesixty.insurance.viewContract.ViewContractActivity
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity
import com.alrelio.threesixty.insurance.welravik.eligibleplan.EligiblePlansActivity
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity
import com.alrelio.threesixty.insurance.welravik.renewPlan.RenewPlanActivity
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity
import com.alrelio.threesixty.insurance.welravik.videoVerification.VideoVerificationActivity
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
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity
import com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivity
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity
import com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivity
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity
import com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivity
import com.alrelio.threesixty.tradein.uploadConsent.UploadConsentActivity
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity
import com.alrelio.threesixty.user.country.SelectCountryActivity
import com.alrelio.threesixty.user.profile.ProfileActivity
import consumer.ConsumerDetailFragment
import consumer.ConsumerListFragment
import dagger.internal.Preconditions
import dashboard.DashboardFragment
import documents.DocumentsFragment
import filters.FilterFragment
import garmevo.ui.GarmevoFragment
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
import scheduler.SchedulerProvider
import search.SearchFragment
import settings.SettingsFragment
import support.SupportFragment
import tradein3.TradeInFragment
import ui.base.BaseFragment2
import ui.base.BaseFragmentInjector
import ui.soldplan.SoldPlanDetailFragment
import ui.soldplan.SoldPlanDocumentsFragment
import ui.soldplan.SoldPlanPaymentsFragment

/**
 * The screens' component. Each inject builds the screen's presenter from the repository, the
 * scheduler, the view of the activity module and the context, and sets it through the screen's
 * members injector; a screen without one gets nothing. The other bindings come from [bindings]:
 * the activity component built on the app component and the module's activity (or, for a
 * fragment's component, the host screen's component).
 */
class DaggerActivityComponent internal constructor(
    private val bindings: app.di3.ActivityComponent,
    private val activityModule: ViewModule
) : ActivityComponent, app.di3.ActivityComponent by bindings {

    class Builder internal constructor() {
        private var appComponent: AppComponent? = null
        private var activityModule: ViewModule? = null

        fun appComponent(appComponent: AppComponent): Builder {
            this.appComponent = Preconditions.checkNotNull(appComponent)
            return this
        }

        fun activityModule(activityModule: ViewModule): Builder {
            this.activityModule = Preconditions.checkNotNull(activityModule)
            return this
        }

        fun build(): ActivityComponent {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent::class.java)
            Preconditions.checkBuilderRequirement(activityModule, ViewModule::class.java)
            val bindings = DaggerBottomSheetComponent.builder()
                .activityModule(ActivityModule(activityModule!!.provideActivity()))
                .appComponent(appComponent!!)
                .build()
            return DaggerActivityComponent(bindings, activityModule!!)
        }
    }

    private val repositoryBinding: AlrelioRepository get() = remoteDataSource
    private val schedulerBinding: SchedulerProvider get() = schedulerProvider
    private val viewBinding: BaseView2 get() = DialogProvider.provideDialog(activityModule)
    private val contextBinding: Context get() = context

    /**
     * A fragment's base fields are made on its own host activity.
     */
    private fun injectBaseFragment(instance: BaseFragment2) {
        val host = instance.requireActivity()
        val hostModule = ActivityModule(host)
        BaseFragmentInjector.injectActivity(instance, host)
        BaseFragmentInjector.injectContext(instance, host)
        BaseFragmentInjector.injectLoadingDialog(instance, LoadingDialogFactory.provideLoadingDialog(hostModule, host))
        BaseFragmentInjector.injectNetworkBottomSheet(instance, hostModule.provideBottomSheet())
        BaseFragmentInjector.injectAppConfig(instance, AnalyticsManager(host))
        BaseFragmentInjector.injectNetworkMonitor(instance, alrelioPref)
        BaseFragmentInjector.injectRequestManager(instance, glide)
    }

    override fun inject(target: OverviewFragment) {
    }

    override fun inject(target: SettingsFragment) {
    }

    override fun inject(target: PlansSalesAvailableOffer) {
    }

    override fun inject(target: ConsumerLoginActivity) {
        com.alrelio.threesixty.login.consumerLogin.ConsumerLoginActivityInjector.injectPresenter(target, app.presenter.request.RequestPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: NewSelectModelActivity) {
        com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity_MembersInjector.injectPresenter(target, app.tradein.presenter3.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SelectDeviceConfigActivity) {
        com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigMembersInjector.injectPresenter(target, app.welravik.WelraVikPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AdvancePaySettingActivity) {
        com.alrelio.threesixty.advancePay.setting.AdvancePaySettingActivityInjector.injectPresenter(target, wallet.WalletPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: CalculateTradeInAmountActivity) {
        com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivityInjector.injectPresenter(target, tradein2.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: NonTransferFlowActivity) {
        com.alrelio.threesixty.requestFulfilment.nontransferflow.NonTransferFlowActivity_MembersInjector.injectPresenter(target, app.inspection2.ProviderFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: TradeInInfoActivity) {
        com.alrelio.threesixty.tradein.tradeinInfo.TradeInInfoActivityMembersInjector.injectPresenter(target, app.tradein.TradeInDetailPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SelectCountryActivity) {
    }

    override fun inject(target: OrderDetailsActivity) {
        com.alrelio.threesixty.dmi.orderSummary.OrderDetailsMembersInjector.injectPresenter(target, brimemex.PaymentPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DiagnosticsResultGsxActivity) {
        com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults.DiagnosticsResultGsxActivity_MembersInjector.injectPresenter(target, app.diagnosis.DiagnosisPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: RenewPlanActivity) {
        com.alrelio.threesixty.insurance.welravik.renewPlan.RenewPlanMembersInjector.injectPresenter(target, app.renewal.RenewalPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MoreAggregatorDetailsActivity) {
    }

    override fun inject(target: SplashActivity) {
        com.alrelio.threesixty.splash.SplashActivityMembersInjector.injectPresenter(target, startup.presenter.StartupPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: MMXInvoiceActivity) {
        com.alrelio.threesixty.mmxinfo.invoice.MMXInvoiceActivityMembersInjector.injectPresenter(target, com.alrelio.threesixty.mmxinfo.invoice.MMXInvoicePresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: RequestListFragment) {
    }

    override fun inject(target: PlanListFragment) {
    }

    override fun inject(target: ServiceEstimateActivity) {
        target.presenter = app.discount.ServiceEstimatePresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: InitiateTDDActivity) {
    }

    override fun inject(target: OverrideDiagnosticsActivity) {
        com.alrelio.threesixty.tradein.appleDiagnosis.overrideDiagnostics.OverrideDiagnosticsActivity_MembersInjector.injectPresenter(target, inspection.InspectionViewModelFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ViewContractActivity) {
        com.alrelio.threesixty.insurance.viewContract.ViewContractInjector.injectPresenter(target, app.plan.SoldPlanPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, requestProcessor))
    }

    override fun inject(target: CustomerDetailActivity) {
        com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivityMembersInjector.injectTradeInPresenter(target, app.tradein2.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AccountFragment) {
    }

    override fun inject(target: TokenCustomerDetailsActivity) {
        com.alrelio.threesixty.token.tokencustomerdetails.TokenCustomerDetailsActivity_MembersInjector.injectPresenter(target, app.consumerrequest.ConsumerRequestPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: TradeInApplyOfferActivity) {
        com.alrelio.threesixty.tradein.applyoffer.TradeInApplyOfferActivityInjector.injectPresenter(target, app.tradein.offer.TradeInOfferPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SerialIMEIActivity) {
    }

    override fun inject(target: InstructionsActivity) {
    }

    override fun inject(target: CompleteRequestActivity) {
    }

    override fun inject(target: PlanSummaryFragment) {
    }

    override fun inject(target: SelectModelActivity) {
        target.presenter = app.di8.SelectModelPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: PrintPDFActivity) {
    }

    override fun inject(target: IssueActivity) {
        com.alrelio.threesixty.raiseRequest.issues.IssueActivity_MembersInjector.injectPresenter(target, inspectionrequest.InspectionPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: GSXReservationsActivity) {
        com.alrelio.threesixty.home.zenrador.GSXReservationsActivityInjector.inject(target, com.alrelio.threesixty.home.zenrador.GSXReservationsPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: ViewAndUploadDocumentActivity) {
    }

    override fun inject(target: GenerateTokenActivity) {
    }

    override fun inject(target: ViewNormeVioActivity) {
    }

    override fun inject(target: AddressActivity) {
        com.alrelio.threesixty.consumer.address.AddressActivityInjector.injectPresenter(target, app.presenter.address.AddressPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ReviewTradeInDetailsActivity) {
        com.alrelio.threesixty.tradein.reviewDetails.ReviewTradeInDetailsActivityMembersInjector.injectPresenter(target, app.tradein.presenter2.TradeInDetailPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: OrderSummaryActivity) {
        com.alrelio.threesixty.dmi.orderSummary.OrderSummaryMembersInjector.injectPresenter(target, brimemex.PaymentPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SearchAreaActivity) {
        com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity_MembersInjector.injectPresenter(target, app.search.SearchAreaPresenter(repositoryBinding, viewBinding, schedulerBinding, contextBinding))
        com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity_MembersInjector.injectAnalytics(target, alrelio.base.sdk.base.schedulers.SchedulerProvider_Factory.newInstance())
    }

    override fun inject(target: BuyProductPlanComboActivity) {
        com.alrelio.threesixty.dmi.buyProductPlanComboActivity.BuyProductPlanComboActivityMembersInjector.injectPresenter(target, app.payment2.BrimeMexPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: FilteredRequestResultActivity) {
        com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivityInjector.inject(target, app.feature.RequestListPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: ReviewPlanPurchaseActivity) {
        com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseMembersInjector.injectPresenter(target, app.dalmevex.MileLioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref, requestProcessor))
    }

    override fun inject(target: MMXRequestDetailsActivity) {
        com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsActivityMembersInjector.injectPresenter(target, com.alrelio.threesixty.mmxinfo.requestDetails.MMXRequestDetailsPresenter_Factory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AggregatorSelectionActivity) {
    }

    override fun inject(target: DiagnosisStatusActivity) {
        com.alrelio.threesixty.tradein.diagnosis.DiagnosisStatusActivityInjector.injectPresenter(target, diagnosis.ProductPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: OtherChargesActivity) {
        target.presenter = app.belbevio.BelbeVioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: ImageUtilityActivity) {
    }

    override fun inject(target: SearchFragment) {
    }

    override fun inject(target: ConsumerListFragment) {
    }

    override fun inject(target: TradeInQuestionsActivity) {
        com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivityMembersInjector.injectPresenter(target, app.tradein6.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: DiagnosisResultAppleActivity) {
    }

    override fun inject(target: NotificationsFragment) {
    }

    override fun inject(target: RecordVideoActivity) {
    }

    override fun inject(target: PlanDetailFragment) {
    }

    override fun inject(target: ApprovalActivity) {
        com.alrelio.threesixty.requestFulfilment.approval.ApprovalActivityMembersInjector.injectPresenter(target, app.inspection.InspectionPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ContactInfoActivity) {
    }

    override fun inject(target: DeviceInspectionActivity) {
        target.presenter = com.alrelio.threesixty.requestFulfilment.inspection.InspectionPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: EditPlaceActivity) {
        com.alrelio.threesixty.consumer.address.editPlace.EditPlaceMembersInjector.injectPresenter(target, app.address.AddressPresenter(repositoryBinding, viewBinding, schedulerBinding, contextBinding))
    }

    override fun inject(target: FindCustomerByMobileActivity) {
        target.presenter = findcustomer.FindCustomerPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: ChooseCounterActivity) {
        com.alrelio.threesixty.token.chooseCounter.ChooseCounterActivityMembersInjector.injectPresenter(target, app.counter.ChooseCounterPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: HistoryFragment) {
    }

    override fun inject(target: SelectProductVariantActivity) {
        com.alrelio.threesixty.dmi.selectProductVariant.SelectProductVariantActivityMembersInjector.injectPresenter(target, app.sku.SkuPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: IssueImagesActivity) {
    }

    override fun inject(target: TokenGeneratedActivity) {
    }

    override fun inject(target: AppleInstructionsActivity) {
        com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsPresenterInjector.injectPresenter(target, tradein.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MMXConsignmentActivity) {
        target.presenter = consignments.ConsignmentListPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: HomeActivity) {
    }

    override fun inject(target: PurchaseDetailsActivity) {
    }

    override fun inject(target: OtpActivity) {
        com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivityMembersInjector.injectPresenter(target, app.tradein3.TradeInOtpPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref, requestProcessor))
    }

    override fun inject(target: TrackActivity) {
        com.alrelio.threesixty.requestFulfilment.track.TrackActivityInjector.injectPresenter(target, com.alrelio.threesixty.requestFulfilment.track.TrackPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: CompletionResultActivity) {
    }

    override fun inject(target: CheckEligibilityActivity) {
        target.presenter = app.purchase.eligibility.PurchaseEligibilityPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: FilterFragment) {
    }

    override fun inject(target: OTPActivity) {
        com.alrelio.threesixty.login.consumerLogin.consumerOTP.OTPActivityMembersInjector.injectPresenter(target, auth.OtpPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ProvisionalEstimateActivity) {
        com.alrelio.threesixty.requestFulfilment.provisionalEstimate.ProvisionalEstimateActivity_MembersInjector.injectPresenter(target, app.belbevio.BelbeVioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SelectProductActivity) {
        com.alrelio.threesixty.dmi.selectProduct.SelectProductActivityMembersInjector.injectPresenter(target, app.dmi.DmiPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: PaymentActivity) {
        target.presenter = app.paytm.PaytmWalletPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: ReportsFragment) {
    }

    override fun inject(target: AggregatorLoadingActivity) {
    }

    override fun inject(target: ViewInvoiceActivity) {
        com.alrelio.threesixty.requestFulfilment.viewInvoice.ViewInvoiceActivityInjector.injectPresenter(target, di.factories.ScannerPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MoreFilterActivity) {
    }

    override fun inject(target: SelectPartnerServiceLocationActivity) {
    }

    override fun inject(target: ViewPaymentLinkTransactionsActivity) {
        com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivityMembersInjector.injectPresenter(target, sales.SalesPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MMXJobListActivity) {
        com.alrelio.threesixty.mmxinfo.joblist.JobListActivityMembersInjector.injectPresenter(target, com.alrelio.threesixty.mmxinfo.joblist.JobListPresenterFactory.provideInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: VideoVerificationActivity) {
        com.alrelio.threesixty.insurance.welravik.videoVerification.VideoVerificationActivityMembersInjector.injectPresenter(target, app.talnerix.TalneRixPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: PickerFragment) {
    }

    override fun inject(target: ParcelIntegerWriter) {
    }

    override fun inject(target: PrintWebViewActivity) {
    }

    override fun inject(target: ViewRequestActivity) {
        com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivityMembersInjector.injectDependency(target, app.servicerequest.ServiceRequestPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: UploadConsentActivity) {
    }

    override fun inject(target: BarcodeCaptureActivity) {
    }

    override fun inject(target: CollectAdvanceActivity) {
        com.alrelio.threesixty.requestFulfilment.collectAdvance.CollectAdvanceActivityMembersInjector.injectPresenter(target, payment.PaymentPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ShowDiagnosisQRCodeActivity) {
        com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivityInjector.injectPresenter(target, diagnosis.ListPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MMXIssuesActivity) {
        com.alrelio.threesixty.mmxinfo.Issue.MMXIssuesActivityInjector.injectPresenter(target, com.alrelio.threesixty.mmxinfo.Issue.MMXRepairJobPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AppointmentTypeActivity) {
        com.alrelio.threesixty.token.appointment.AppointmentTypeActivityMembersInjector.injectPresenter(target, app.appointment.AppointmentPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: RequestFilterFragment) {
    }

    override fun inject(target: EligiblePlansActivity) {
        com.alrelio.threesixty.insurance.welravik.eligibleplan.PresenterInjector.injectPresenter(target, app.priveLix.PriveLixPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AddPartActivity) {
        com.alrelio.threesixty.requestFulfilment.parts.addPart.AddPartActivityInjector.injectPresenter(target, partlist.AddPartPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: CustomerTypeActivity) {
        com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivityMembersInjector.injectPresenter(target, customertype.CustomerTypePresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: InventoryFragment) {
    }

    override fun inject(target: DocumentsFragment) {
    }

    override fun inject(target: SubmitGsxDiagnosisActivity) {
        com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.submitDiagnosis.SubmitGsxDiagnosisActivity_MembersInjector.injectPresenter(target, submission.SubmitGsxDiagnosisPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AppleDeviceCaptureActivity) {
    }

    override fun inject(target: PasswordResetActivity) {
        com.alrelio.threesixty.login.passwordReset.PasswordResetActivityInjector.injectPresenter(target, app.password.PasswordPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: CreateNewConsumerActivity) {
        com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerMembersInjector.injectPresenter(target, app.consumer.ConsumerPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: CompareRequestsActivity) {
        com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivityInjector.injectPresenter(target, compare.CompareRequestsPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DigitalSignActivity) {
    }

    override fun inject(target: AddDeviceDetailsActivity) {
        com.alrelio.threesixty.addDevice.addDeviceDetails.AddDeviceDetailsInjector.injectPresenter(target, contract.AddDeviceDetailsPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: InitiateDiagnosisActivity) {
        com.alrelio.threesixty.requestFulfilment.initiateDiagnosis.InitiateDiagnosisActivityMembersInjector.injectPresenter(target, diagnosis.InitiateDiagnosisPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AddAdvanceFundsActivity) {
    }

    override fun inject(target: PartDetailActivity) {
        com.alrelio.threesixty.requestFulfilment.parts.addPart.detail.PartDetailActivityInjector.injectPresenter(target, partdetail.PartDetailPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: WalletFilterActivity) {
        com.alrelio.threesixty.advancePay.transactions.WalletFilterActivityInjector.injectPresenter(target, app.wallet.transactions.WalletTransactionPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DashboardFragment) {
    }

    override fun inject(target: CustomerDetailsActivity) {
        com.alrelio.threesixty.dmi.customerDetails.CustomerDetailsMembersInjector.injectPresenter(target, app.auth2.AuthPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: OverviewListFragment) {
    }

    override fun inject(target: ShowImageActivity) {
        com.alrelio.threesixty.common.ImageUtility.ShowImageActivityMembersInjector.injectPresenter(target, com.alrelio.threesixty.common.ImageUtility.ImagePresenter_Factory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: AppleImageReviewActivity) {
        com.alrelio.threesixty.tradein.appleDiagnosis.appleReview.AppleImageReviewPresenterInjector.injectPresenter(target, review.AppleImageReviewPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: PrintDialogActivity) {
    }

    override fun inject(target: MoreCustomerDetailsActivity) {
        com.alrelio.threesixty.dmi.customerDetails.MoreCustomerDetailsMembersInjector.injectPresenter(target, app.auth2.AuthPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: UploadDeviceImagesActivity) {
    }

    override fun inject(target: LogCallsActivity) {
        com.alrelio.threesixty.requestFulfilment.logcalls.LogCallsActivity_MembersInjector.injectPresenter(target, calllog.LogCallsPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: RateUsActivity) {
        com.alrelio.threesixty.token.rateService.RateUsPresenterInjector.injectPresenter(target, rateus.RateUsPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SupportFragment) {
    }

    override fun inject(target: LoginActivity) {
        com.alrelio.threesixty.login.LoginActivityInjector.injectPresenter(target, login.ProviderFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding, requestProcessor, alrelioPref))
    }

    override fun inject(target: UserDevicesActivity) {
    }

    override fun inject(target: ConsumerDetailFragment) {
    }

    override fun inject(target: AdvancedSearchActivity) {
        com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivityInjector.inject(target, app.status.StatusPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DmiWebViewActivity) {
    }

    override fun inject(target: ShowVideoActivity) {
    }

    override fun inject(target: GarmevoApprovalActivity) {
        com.alrelio.threesixty.tradein.garmevo.storeAproval.GarmevoApprovalActivityInjector.injectPresenter(target, approval.RequoteApprovalPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DeviceDetailsActivity) {
        target.presenter = app.warranty.update.WarrantyPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref)
    }

    override fun inject(target: WriteIssueActivity) {
    }

    override fun inject(target: WebViewActivity) {
    }

    override fun inject(target: AdvancePayTransactionsActivity) {
        com.alrelio.threesixty.advancePay.transactions.AdvancePayTransactionsActivityInjector.injectPresenter(target, app.wallet.transactions.WalletTransactionPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ProfileActivity) {
        com.alrelio.threesixty.user.profile.ProfileMembersInjector.injectPresenter(target, app.consumer.profile.ConsumerProfilePresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: PlanPurchaseSuccessActivity) {
        com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivityMembersInjector.injectPresenter(target, app.di4.ServiceFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SelectSubCategoryActivity) {
        target.presenter = product.subcategory.ProductSubCategoryPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding)
    }

    override fun inject(target: SpeakIssueActivity) {
        com.alrelio.threesixty.raiseRequest.issues.speakIssue.SpeakIssueActivity_MembersInjector.injectPresenter(target, attach.audio.AudioAttachPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: PromoCodeActivity) {
    }

    override fun inject(target: GarmevoFragment) {
        injectBaseFragment(target)
        garmevo.ui.GarmevoFragmentInjector.injectPresenter(target, garmevo.ui.PresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: SoldPlanDetailFragment) {
        injectBaseFragment(target)
        ui.soldplan.SoldPlanDetailFragmentInjector.injectPresenter(target, app.plan.SoldPlanPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, requestProcessor))
    }

    override fun inject(target: SoldPlanPaymentsFragment) {
        injectBaseFragment(target)
        ui.soldplan.SoldPlanPaymentsFragmentInjector.injectPresenter(target, app.plan.SoldPlanPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, requestProcessor))
    }

    override fun inject(target: SoldPlanDocumentsFragment) {
        injectBaseFragment(target)
        ui.soldplan.SoldPlanDocumentsFragmentInjector.injectPresenter(target, app.plan.SoldPlanPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, requestProcessor))
    }

    override fun inject(target: DocumentListFragment) {
        injectBaseFragment(target)
        app.uploaddocs.DocumentListFragmentInjector.injectPresenter(target, com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: UploadDocsFragment) {
        injectBaseFragment(target)
        app.uploaddocs.UploadDocsFragmentInjector.injectPresenter(target, com.alrelio.threesixty.requestFulfilment.viewanduploaddocs.UploadPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: CustomerProductsFragment) {
        injectBaseFragment(target)
        app.quanolio.presenter.CustomerProductsFragmentMembersInjector.injectPresenter(target, app.quanolio.presenter.QuanoLioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: HomeFragment) {
        injectBaseFragment(target)
        app.counter.HomeFragment_MembersInjector.injectPresenter(target, app.counter.CounterPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref))
    }

    override fun inject(target: ProductLookupFragment) {
        injectBaseFragment(target)
        app.product.ProductLookupFragment_MembersInjector.injectPresenter(target, app.product.ProductLookupPresenter_Factory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: DmiHomeFragment) {
        injectBaseFragment(target)
        app.dmi3.DmiHomeFragmentMembersInjector.injectPresenter(target, app.dmi3.DmiPresenterFactory.newInstance(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: MileLioDashboardFragment) {
        injectBaseFragment(target)
        app.milelio.MileLioDashboardFragment_MembersInjector.injectPresenter(target, app.milelio.SoldPlansPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: TradeInFragment) {
        injectBaseFragment(target)
        tradein3.TradeInFragment_MembersInjector.injectPresenter(target, tradein3.TradeInPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding, alrelioPref, AnalyticsManager(target.requireActivity())))
    }

    override fun inject(target: AboutUsFragment) {
        injectBaseFragment(target)
    }

    override fun inject(target: PayLaterPlanFragment) {
        injectBaseFragment(target)
        app.plans.PayLaterPlanFragment_MembersInjector.injectPresenter(target, app.normeVio.NormeVioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: SubscriptionPlanListFragment) {
        injectBaseFragment(target)
        app.plans.SubscriptionPlanListFragment_MembersInjector.injectPresenter(target, app.normeVio.NormeVioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    override fun inject(target: ui.base.BaseFragment2) {
        injectBaseFragment(target)
    }

    override fun inject(target: app.quanolio.presenter.UserDevicesFragment) {
        injectBaseFragment(target)
        app.quanolio.presenter.DevicesFragmentMembersInjector.injectPresenter(target, app.quanolio.presenter.QuanoLioPresenter(repositoryBinding, schedulerBinding, viewBinding, contextBinding))
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
