/*
 * Maps Android layout resource ids to data-binding classes for this module. A static table turns
 * each registered R.layout id into a small local id, and several extra resource ids share a slot
 * with another layout. getDataBinder switches on that local id, checks that the root view carries
 * the expected tag string and builds the matching binding; ids the first switch does not cover go
 * to one of four helper methods chosen by numeric range. getLayoutId works the other way, from a
 * tag string to an R.layout id, through a map that is built on first use. collectDependencies
 * names three other mappers for layouts this class does not know.
 */
package com.alrelio.threesixty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActivityPaymentBindingImpl;
import app.binding.ActivityOtpBinding;
import app.binding.AddAdvanceFundsBinding;
import app.binding.AddDeviceDetailsBinding;
import app.binding.AddPartBinding;
import app.binding.AddressBinding;
import app.binding.AggregatorLoadingBinding;
import app.binding.AggregatorSelectionBinding;
import app.binding.AllTransactionsBinding;
import app.binding.AppleDiagnosticsToolbarBinding;
import app.binding.AppointmentTypeBinding;
import app.binding.ItemStatusBinding;
import app.binding.BarcodeCaptureBinding;
import app.binding.BottomsheetDeselectPlanBinding;
import app.binding.BottomsheetPieChartBinding;
import app.binding.ButtonBindingImpl;
import app.binding.ActivityCustomerDetailBindingImpl;
import app.binding.ActivityServiceEstimateBinding;
import app.binding.CalculateTradeinAmountBinding;
import app.binding.ActivityAppleCaptureBindingImpl;
import app.binding.ItemDisplayDeviceSidesBindingImpl;
import app.binding.ItemGarmevoBindingImpl;
import app.binding.FragmentProfileSettingsBindingImpl;
import app.binding.FragmentGsxReservationsBindingImpl;
import app.binding.ItemInstructionsBindingImpl;
import app.binding.ItemMultichoiceCheckboxBindingImpl;
import app.binding.ItemSkuPlansDetailsBindingImpl;
import app.binding.CheckedRowBindingImpl;
import app.binding.ItemIssueBindingImpl;
import app.binding.CompareRequestBinding;
import app.binding.CompleteRequestBinding;
import app.binding.CompletionResultBinding;
import app.binding.ContactInfoBinding;
import app.binding.DynamicFieldOptionsBindingImpl;
import app.binding.ActivityImageUtilityBindingImpl;
import app.binding.CreateNewConsumerBinding;
import app.binding.CustomerDetailsBinding;
import app.binding.ItemPendingRequestBindingImpl;
import binding.ActivityViewAndUploadDocumentBindingImpl;
import binding.ActivityAddEligibilityInfoBindingImpl;
import app.binding.ItemPayjustTransactionHistoryBindingImpl;
import app.binding.ItemTradeinBinding;
import app.binding.FragmentAddServiceAddressNewBindingImpl;
import app.binding.ActivityTradeInPaymentInfoBindingImpl;
import app.binding.ActivityAdvancePayTransactionBindingImpl;
import app.binding.ActivityGarmevoAprovalBindingImpl;
import app.binding.ActivityReviewTradeInDetailsBindingImpl;
import app.binding.ActivityReviewPlanPurchaseBindingImpl;
import app.binding.ActivityViewInvoiceBindingImpl;
import app.binding.DiagnosisResultBinding;
import app.binding.DiagnosisResultTradeInBinding;
import app.binding.ActivityDiagnosisStatusBindingImpl;
import app.binding.DynamicFieldFlexOptionsBinding;
import app.binding.DynamicFieldImagesBinding;
import app.binding.ActivityLogCallsBindingImpl;
import app.binding.ActivityOtpDetailsBindingImpl;
import app.binding.ActivityUploadConsumerIdProofBindingImpl;
import app.binding.FilteredRequestResultBinding;
import app.binding.ActivityAdvancedSearchActivityBindingImpl;
import app.binding.ActivityDigitalSignBinding;
import app.binding.ItemPartChargeBinding;
import app.binding.FragmentPayJustHomeBindingImpl;
import app.binding.ActivityConsumerLoginBindingImpl;
import app.binding.FragmentAdvancePayBinding;
import app.binding.FragmentHomeBinding;
import app.binding.FragmentOverviewBinding;
import app.binding.FragmentPaymentDetailsBinding;
import app.binding.FragmentProfileAboutBinding;
import app.binding.FragmentProfileBinding;
import app.binding.FragmentProfileGeneralBinding;
import app.binding.FragmentGarmevoDashboardBinding;
import app.binding.FragmentSerialNoBinding;
import app.binding.FragmentViewDocumentsBinding;
import app.binding.FragmentViewNormeVioBinding;
import app.binding.BaseLayoutBinding;
import app.binding.GenerateTokenBinding;
import app.binding.ItemAddressBindingImpl;
import app.binding.ItemChargeDetailsBindingImpl;
import app.binding.HomeBinding;
import app.binding.ActivityDeviceDetailsBindingImpl;
import app.binding.IconTextItemBinding;
import app.binding.ItemCountryDataBindingImpl;
import app.binding.ImageButtonBinding;
import app.binding.ImageCardBinding;
import app.binding.ImageCardBindingImpl;
import app.binding.ItemAboutAlrelioIconBindingImpl;
import app.binding.ItemAddPartBindingImpl;
import app.binding.ImageTextBinding;
import app.binding.SerItemDateFieldBindingImpl;
import app.binding.InitiateDiagnosisBinding;
import app.binding.InitiateTddActivityBinding;
import app.binding.IssueBinding;
import app.binding.IssueImagesBinding;
import app.binding.ItemAboutAlrelioBinding;
import app.binding.ItemBottomSheetWithListBinding;
import binding.ItemBottomSheetWithListWithoutChevronBinding;
import app.binding.CouponVerifiedDialogBindingImpl;
import app.binding.ItemAppointmentBinding;
import app.binding.ActivityFindCustomerByMobileBindingImpl;
import app.binding.ItemDeviceInspectionBinding;
import app.binding.ItemDiagnosisResultAppleBinding;
import app.binding.ItemDiagnosticsResultBinding;
import app.binding.ItemDiscountAmountBinding;
import app.binding.ItemDocumentBinding;
import app.binding.ItemDropDownBinding;
import app.binding.ItemFlexOptionBinding;
import app.binding.ItemHandoverInvoiceBinding;
import app.binding.ItemDeviceDetailBinding;
import app.binding.ItemHeaderBinding;
import app.binding.SerItemDropDownFieldBinding;
import app.binding.ItemIssueFlexBinding;
import app.binding.BsPaymentSubscrptionOptionBinding;
import app.binding.ItemFinancePartnerBindingImpl;
import app.binding.ItemOrderSummaryTimelineBinding;
import app.binding.ItemPaymentDetailsBinding;
import app.binding.ItemPlaceSearchSuggestionBinding;
import app.binding.ItemPlanBinding;
import app.binding.ItemPlanTransactionsBindingImpl;
import app.binding.ItemProvisionalEstimateBinding;
import app.binding.ItemPromoCodeBinding;
import app.binding.ItemSavedAddressesBinding;
import app.binding.ItemSelectedProblemBinding;
import app.binding.ItemSerialHelpContentBinding;
import app.binding.ItemGarmevoValidationBinding;
import app.binding.ItemSubscriptionBinding;
import app.binding.ActivityMoreAggregatorDetailsBindingImpl;
import app.binding.ItemTradeinApplyOfferBinding;
import app.binding.ItemUserDevicesBinding;
import app.binding.ItemWalletTransactionBinding;
import app.binding.TransactionItemBindingImpl;
import app.binding.LayoutMileLioStatsConstrainBinding;
import app.binding.LayoutToolTipBinding;
import app.binding.ActivityInstructionsBindingImpl;
import app.binding.ItemProductVariantBindingImpl;
import app.binding.ActivityMmxissuesBindingImpl;
import app.binding.ActivityChooseCounterBindingImpl;
import binding.ListScreenBinding;
import app.binding.ActivitySelectSubCategoryBinding;
import app.binding.ActivitySelectModelBinding;
import app.binding.FilterAvailableOfferBindingImpl;
import app.binding.LoginBinding;
import app.binding.ActivityWriteIssueBindingImpl;
import app.binding.ActivityApplySelectedTradeInOfferBinding;
import app.binding.ActivityDeviceInspectionBinding;
import app.binding.ActivityBuyProductPlanComboBindingImpl;
import app.binding.MmxInvoiceBinding;
import app.binding.MmxRequestDetailsBinding;
import app.binding.MoreCustomerDetailsBinding;
import app.binding.MoreFilterBinding;
import app.binding.NewSelectModelBinding;
import app.binding.OtherChargesBinding;
import app.binding.ActivityEditProfileBindingImpl;
import app.binding.ActivitySelectProductVariantBindingImpl;
import app.binding.PasswordResetBinding;
import app.binding.PaymentLinkTransactionsBinding;
import app.binding.ActivityPlanPurchaseSuccessBindingImpl;
import app.binding.FragmentPlanSalesBindingImpl;
import app.binding.FragmentSoldPlanPerformanceBindingImpl;
import app.binding.PlansSalesAvailableOfferBinding;
import app.binding.ActivityGenerateProEstimateBindingImpl;
import app.binding.ItemTrackAndTraceBindingImpl;
import app.binding.PrintPdfActivityBinding;
import app.binding.PrintWebViewBinding;
import app.binding.ActivityOrderDetailsBindingImpl;
import app.binding.ProfileHeaderBinding;
import app.binding.ItemTrackTimelineBinding;
import app.binding.ItemDevicePictureBindingImpl;
import app.binding.ProgressImageBinding;
import app.binding.ActivityTokenCustomerDetailsBindingImpl;
import app.binding.ActivityMmxconsignmentBindingImpl;
import app.binding.ActivityMmxjoblistBindingImpl;
import app.binding.PromoCodeBinding;
import app.binding.ItemFilterSelctedContentBindingImpl;
import app.binding.ActivityPartDetailBindingImpl;
import app.binding.RateUsBinding;
import app.binding.ItemSoldPlanBindingImpl;
import app.binding.ActivityUploadDeviceImagesBindingImpl;
import app.binding.FragmentDocumentsBindingImpl;
import app.binding.RequestItemBindingImpl;
import app.binding.FragmentUploadDocumentsBindingImpl;
import app.binding.ActivitySelectProductBindingImpl;
import app.binding.FragmentMyDevicesBindingImpl;
import app.binding.RenewPlanBinding;
import app.binding.ActivityAppleInstructionsBindingImpl;
import app.binding.ActivityCheckEligibilityBindingImpl;
import app.binding.ActivityNonTransferFlowBindingImpl;
import app.binding.ActivityViewRequestBindingImpl;
import app.binding.SearchAreaBinding;
import app.binding.ItemUploadDocumentBindingImpl;
import app.binding.ActivityProfileBindingImpl;
import app.binding.ActivitySellPlanBindingImpl;
import app.binding.ActivityEligiblePlansBindingImpl;
import app.binding.ActivitySelectCountryBindingImpl;
import app.binding.SelectDeviceConfigBinding;
import app.binding.SelectServiceLocationBinding;
import app.binding.ActivitySerialNoBindingImpl;
import app.binding.SerItemAutoCompleteTextFieldBinding;
import app.binding.SerItemBoolFieldBinding;
import app.binding.SerItemClickableFieldBinding;
import app.binding.SerItemLabelValueFieldBinding;
import app.binding.SerItemTextFieldBinding;
import app.binding.SerItemTextareaFieldBinding;
import app.binding.ActivityCollectAdvanceBindingImpl;
import app.binding.ActivityApprovalBindingImpl;
import app.binding.FragmentTradeInDashboardBindingImpl;
import app.binding.ActivityAdvanceSettingBindingImpl;
import app.binding.ShowDiagnosisQrcodeBinding;
import app.binding.ShowQrCodeBinding;
import app.binding.SpeakIssueBinding;
import app.binding.SplashBinding;
import app.binding.SerItemDividerFieldBindingImpl;
import app.binding.ActivityCustomerTypeBindingImpl;
import app.binding.SubmitGsxDiagnosisBinding;
import app.binding.ItemDeviceDetailsBindingImpl;
import app.binding.ItemViewDocumentBindingImpl;
import app.binding.ActivityGsxreservationsBindingImpl;
import binding.TabScreenBinding;
import app.binding.TextBindingImpl;
import app.binding.TextRowBindingImpl;
import app.binding.TokenGeneratedBinding;
import app.binding.ActivityAppleImageReviewBindingImpl;
import app.binding.TrackBinding;
import app.binding.TradeInQuestionsBinding;
import app.binding.ItemTaxBinding;
import app.binding.UserDevicesBinding;
import app.binding.VideoBannerBinding;
import app.binding.VideoPlayerBinding;
import app.binding.VideoVerificationBinding;
import app.binding.ViewContractBinding;
import app.binding.WalletFilterBinding;
import app.binding.ActivityDmiWebviewBindingImpl;
import app.binding.ActivityWebviewBindingImpl;

import databinding.HomeFragmentBindingImpl;
import bindings.FilterActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The two static tables are the only state. Both are filled once, during class initialization, and
 * only read after that, so one instance behaves the same as many. A layout is served here only if
 * INTERNAL_LAYOUT_ID_LOOKUP has an entry for its resource id and the switch chosen for that local
 * id's range has a case for it. For any other id getDataBinder returns null, which leaves the
 * layout to other mappers, such as those listed by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats any value not above 0 as an unregistered layout; a layout given local id 0 could never
   * be bound. Values only need to be positive and distinct: they label switch cases, and Java
   * rejects two equal case constants in one switch, so a clash shows up at build time.
   */
  private static final int LAYOUT_ACTIVITYADDADVANCEFUNDS = 1;

  private static final int LAYOUT_ACTIVITYADDDEVICEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYADDPART = 3;

  /**
   * Value 4 is separate from LAYOUT_ITEMADDRESS (155) and LAYOUT_ADDRESSACTIVITY (251). The three
   * serve activity_address, item_address and address_activity, and the switches bind them with
   * three different classes, so each needs its own slot.
   */
  private static final int LAYOUT_ACTIVITYADDRESS = 4;

  private static final int LAYOUT_ACTIVITYADVANCEPAYTRANSACTION = 5;

  private static final int LAYOUT_ACTIVITYADVANCESETTING = 6;

  private static final int LAYOUT_ACTIVITYADVANCEDSEARCHACTIVITY = 7;

  private static final int LAYOUT_ACTIVITYAGGREGATORLOADING = 8;

  /**
   * Ids from 1 to 50 are handled directly in the first switch of getDataBinder. Any local id that
   * switch does not match is then routed by numeric value alone, so the block a constant is
   * declared in has no effect on where it is handled.
   */
  private static final int LAYOUT_ACTIVITYAGGREGATORSELECTION = 9;

  private static final int LAYOUT_ACTIVITYALLTRANSACTIONS = 10;

  private static final int LAYOUT_ACTIVITYAPPLECAPTURE = 11;

  private static final int LAYOUT_ACTIVITYAPPLEIMAGEREVIEW = 12;

  private static final int LAYOUT_ACTIVITYAPPLEINSTRUCTIONS = 13;

  private static final int LAYOUT_ACTIVITYAPPLYSELECTEDTRADEINOFFER = 14;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTTYPE = 15;

  private static final int LAYOUT_ACTIVITYAPPROVAL = 16;

  private static final int LAYOUT_ACTIVITYBARCODECAPTURE = 17;

  private static final int LAYOUT_ACTIVITYBUYPRODUCTPLANCOMBO = 18;

  private static final int LAYOUT_ACTIVITYCALCULATETRADEINAMOUNT = 19;

  private static final int LAYOUT_ACTIVITYCHECKELIGIBILITY = 20;

  private static final int LAYOUT_ACTIVITYCHOOSECOUNTER = 21;

  private static final int LAYOUT_ACTIVITYCOLLECTADVANCE = 22;

  /**
   * activity_compare_request (23) and item_compare_request (160) are different layouts with
   * different local ids and different binding classes; only their tags tell them apart at runtime.
   */
  private static final int LAYOUT_ACTIVITYCOMPAREREQUEST = 23;

  private static final int LAYOUT_ACTIVITYCOMPLETEREQUEST = 24;

  private static final int LAYOUT_ACTIVITYCOMPLETIONRESULT = 25;

  private static final int LAYOUT_ACTIVITYCONSUMERLOGIN = 26;

  private static final int LAYOUT_ACTIVITYCONTACTINFO = 27;

  private static final int LAYOUT_ACTIVITYCREATENEWCONSUMER = 28;

  /**
   * Values 29 and 30 keep activity_customer_detail and activity_customer_details apart. The
   * resource names differ by one letter, and each case checks its own tag and builds its own
   * class. Swapping the two values in the static block would make every inflation of either layout
   * fail its tag check.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERDETAIL = 29;

  private static final int LAYOUT_ACTIVITYCUSTOMERDETAILS = 30;

  private static final int LAYOUT_ACTIVITYCUSTOMERTYPE = 31;

  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 32;

  private static final int LAYOUT_ACTIVITYDEVICEINSPECTION = 33;

  private static final int LAYOUT_ACTIVITYDIAGNOSISRESULT = 34;

  private static final int LAYOUT_ACTIVITYDIAGNOSISRESULTTRADEIN = 35;

  private static final int LAYOUT_ACTIVITYDIAGNOSISSTATUS = 36;

  private static final int LAYOUT_ACTIVITYDIGITALSIGN = 37;

  private static final int LAYOUT_ACTIVITYDMIWEBVIEW = 38;

  private static final int LAYOUT_ACTIVITYELIGIBLEPLANS = 39;

  private static final int LAYOUT_ACTIVITYFILTEREDREQUESTRESULT = 40;

  private static final int LAYOUT_ACTIVITYFINDCUSTOMERBYMOBILE = 41;

  private static final int LAYOUT_ACTIVITYGENERATEPROESTIMATE = 42;

  private static final int LAYOUT_ACTIVITYGENERATETOKEN = 43;

  private static final int LAYOUT_ACTIVITYGSXRESERVATIONS = 44;

  /**
   * activity_home (45), fragment_home (134) and home_fragment (231) are three separate layouts
   * with three local ids, bound by HomeBinding, FragmentHomeBinding and HomeFragmentBindingImpl
   * respectively, and each lands in a different switch.
   */
  private static final int LAYOUT_ACTIVITYHOME = 45;

  private static final int LAYOUT_ACTIVITYIMAGEUTILITY = 46;

  /**
   * This group of values (291, then 333 to 336 and 301) is declared among the low ids but is
   * numerically above 200. getDataBinder sends every local id above LAYOUT_ITEMREQUOTE (200) to
   * internalGetViewDataBinding3, so these cases live there and not in the first switch. Only the
   * number decides routing.
   */
  private static final int LAYOUT_DOCUMENTIMAGEFIELD = 291;

  private static final int LAYOUT_ITEMTRADEINREQUESTS = 333;

  private static final int LAYOUT_LAYOUTTEXTINPUT = 334;

  private static final int LAYOUT_OPTIONITEMSELECTION = 335;

  private static final int LAYOUT_CHARGEITEM = 336;
  /**
   * 301 is lower than its neighbours 333 to 336 but still above 200, so button_bar is handled with
   * them in internalGetViewDataBinding3. A new id declared here must also be above 200. Otherwise
   * a range check would send it to a helper with no case for it, and getDataBinder would return
   * null.
   */
  private static final int LAYOUT_BUTTONBAR = 301;

  /**
   * Numbering resumes at 47 after the interleaved high ids. 47 to 50 still have their cases in the
   * first switch of getDataBinder, and 51 onward go to the helpers.
   */
  private static final int LAYOUT_ACTIVITYINITIATEDIAGNOSIS = 47;

  private static final int LAYOUT_ACTIVITYINITIATETDDACTIVITY = 48;

  private static final int LAYOUT_ACTIVITYINSTRUCTIONS = 49;

  private static final int LAYOUT_ACTIVITYISSUE = 50;

  private static final int LAYOUT_ACTIVITYISSUEIMAGES = 51;

  private static final int LAYOUT_ACTIVITYLOGCALLS = 52;

  private static final int LAYOUT_ACTIVITYLOGIN = 53;

  private static final int LAYOUT_ACTIVITYMMXREQUESTDETAILS = 54;

  private static final int LAYOUT_ACTIVITYMMXCONSIGNMENT = 55;

  private static final int LAYOUT_ACTIVITYMMXINVOICE = 56;

  private static final int LAYOUT_ACTIVITYMMXISSUES = 57;

  private static final int LAYOUT_ACTIVITYMMXJOBLIST = 58;

  private static final int LAYOUT_ACTIVITYMOREAGGREGATORDETAILS = 59;

  private static final int LAYOUT_ACTIVITYMORECUSTOMERDETAILS = 60;

  private static final int LAYOUT_ACTIVITYMOREFILTER = 61;

  private static final int LAYOUT_ACTIVITYNEWSELECTMODEL = 62;

  private static final int LAYOUT_ACTIVITYNONTRANSFERFLOW = 63;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 64;

  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 65;

  private static final int LAYOUT_ACTIVITYOTHERCHARGES = 66;

  private static final int LAYOUT_ACTIVITYOTP = 67;

  private static final int LAYOUT_ACTIVITYOTPDETAILS = 68;

  /**
   * The static block puts activity_edit_profile in slot 69, and the case for 69 checks the
   * activity_edit_profile tag and builds ActivityEditProfileBindingImpl. When tracing this layout,
   * follow the resource name and the number, not the constant name.
   */
  private static final int LAYOUT_ACTIVITYOVERRIDEDIAGNOSTICS = 69;

  private static final int LAYOUT_ACTIVITYPARTDETAIL = 70;

  private static final int LAYOUT_ACTIVITYPASSWORDRESET = 71;

  private static final int LAYOUT_ACTIVITYPAYMENT = 72;

  private static final int LAYOUT_ACTIVITYPAYMENTLINKTRANSACTIONS = 73;

  private static final int LAYOUT_ACTIVITYPLANPURCHASESUCCESS = 74;

  private static final int LAYOUT_ACTIVITYPLANSSALESAVAILABLEOFFER = 75;

  private static final int LAYOUT_ACTIVITYPRINTPDFACTIVITY = 76;

  private static final int LAYOUT_ACTIVITYPRINTWEBVIEW = 77;

  private static final int LAYOUT_ACTIVITYPROFILE = 78;

  private static final int LAYOUT_ACTIVITYPROMOCODE = 79;

  private static final int LAYOUT_ACTIVITYRATEUS = 80;

  private static final int LAYOUT_ACTIVITYRECORDVIDEO = 81;

  private static final int LAYOUT_ACTIVITYRENEWPLAN = 82;

  /**
   * Slot 83 also holds a layout whose resource name differs from the constant's name. The case for
   * 83 in internalGetViewDataBinding0 checks that layout's tag, so search by the value or by the
   * case to tie them together.
   */
  private static final int LAYOUT_ACTIVITYREQUOTEAPROVAL = 83;

  private static final int LAYOUT_ACTIVITYREVIEWPLANPURCHASE = 84;

  private static final int LAYOUT_ACTIVITYREVIEWTRADEINDETAILS = 85;

  private static final int LAYOUT_ACTIVITYSEARCHAREA = 86;

  private static final int LAYOUT_ACTIVITYSELECTCOUNTRY = 87;

  private static final int LAYOUT_ACTIVITYSELECTDEVICECONFIG = 88;

  private static final int LAYOUT_ACTIVITYSELECTMODEL = 89;

  private static final int LAYOUT_ACTIVITYSELECTPRODUCT = 90;

  private static final int LAYOUT_ACTIVITYSELECTPRODUCTVARIANT = 91;

  private static final int LAYOUT_ACTIVITYSELECTSERVICELOCATION = 92;

  private static final int LAYOUT_ACTIVITYSELECTSUBCATEGORY = 93;

  private static final int LAYOUT_ACTIVITYSELLPLAN = 94;

  private static final int LAYOUT_ACTIVITYSERIALNO = 95;

  private static final int LAYOUT_ACTIVITYSERVICEESTIMATE = 96;

  private static final int LAYOUT_ACTIVITYSHOWDIAGNOSISQRCODE = 97;

  private static final int LAYOUT_ACTIVITYSHOWIMAGE = 98;

  private static final int LAYOUT_ACTIVITYSHOWQRCODE = 99;

  private static final int LAYOUT_ACTIVITYSHOWVIDEO = 100;

  /**
   * 101 is the upper bound for internalGetViewDataBinding0. getDataBinder compares the local id
   * against this very constant, so giving it another value moves the split point between the first
   * two helpers. Each id from 51 to 101 has to keep its case in that helper.
   */
  private static final int LAYOUT_ACTIVITYSPEAKISSUE = 101;

  /**
   * 102 opens the range served by internalGetViewDataBinding1, which runs up to
   * LAYOUT_FRAGMENTVIEWDOCUMENTS (150). Worked example: local id 102 fails the <= 101 test and
   * passes the <= 150 test, so activity_splash is bound in that helper.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 102;

  private static final int LAYOUT_ACTIVITYSUBMITGSXDIAGNOSIS = 103;

  private static final int LAYOUT_ACTIVITYTOKENCUSTOMERDETAILS = 104;

  private static final int LAYOUT_ACTIVITYTOKENGENERATED = 105;

  private static final int LAYOUT_ACTIVITYTRACK = 106;

  private static final int LAYOUT_ACTIVITYTRADEINPAYMENTINFO = 107;

  private static final int LAYOUT_ACTIVITYTRADEINQUESTIONS = 108;

  private static final int LAYOUT_ACTIVITYUPLOADCONSUMERIDPROOF = 109;

  private static final int LAYOUT_ACTIVITYUPLOADDEVICEIMAGES = 110;

  private static final int LAYOUT_ACTIVITYUSERDEVICES = 111;

  private static final int LAYOUT_ACTIVITYVIDEOVERIFICATION = 112;

  private static final int LAYOUT_ACTIVITYVIEWANDUPLOADDOCUMENT = 113;

  private static final int LAYOUT_ACTIVITYVIEWCONTRACT = 114;

  private static final int LAYOUT_ACTIVITYVIEWINVOICE = 115;

  private static final int LAYOUT_ACTIVITYVIEWREQUEST = 116;

  private static final int LAYOUT_ACTIVITYVIEWSOLDPLANS = 117;

  private static final int LAYOUT_ACTIVITYWALLETFILTER = 118;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 119;

  private static final int LAYOUT_ACTIVITYWRITEISSUE = 120;

  private static final int LAYOUT_APPLEDIAGNOSTICSTOOLBAR = 121;

  private static final int LAYOUT_BASELAYOUT = 122;

  private static final int LAYOUT_BOTTOMSHEETDESELECTPLAN = 123;

  /**
   * Slots 123 and 124 each serve two resources: bottomsheet_deselect_plan with
   * button_panel_binding, and bottomsheet_pie_chart with pie_chart. The extra pairing is made in
   * the static block, and both cases in internalGetViewDataBinding1 accept only the bottomsheet
   * tags.
   */
  private static final int LAYOUT_BOTTOMSHEETPIECHART = 124;

  private static final int LAYOUT_BSPAYMENTSUBSCRPTIONOPTION = 125;

  private static final int LAYOUT_DYNAMICFIELDFLEXOPTIONS = 126;

  private static final int LAYOUT_DYNAMICFIELDIMAGES = 127;

  private static final int LAYOUT_DYNAMICFIELDOPTIONS = 128;

  private static final int LAYOUT_FILTERAVAILABLEOFFER = 129;

  private static final int LAYOUT_FRAGMENTADDSERVICEADDRESSNEW = 130;

  private static final int LAYOUT_FRAGMENTADVANCEPAY = 131;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 132;

  private static final int LAYOUT_FRAGMENTGSXRESERVATIONS = 133;

  private static final int LAYOUT_FRAGMENTHOME = 134;

  private static final int LAYOUT_FRAGMENTMYDEVICES = 135;

  private static final int LAYOUT_FRAGMENTOVERVIEW = 136;

  private static final int LAYOUT_FRAGMENTPAYJUSTHOME = 137;

  private static final int LAYOUT_FRAGMENTPAYMENTDETAILS = 138;

  private static final int LAYOUT_FRAGMENTPLANSALES = 139;

  private static final int LAYOUT_FRAGMENTPROFILE = 140;

  private static final int LAYOUT_FRAGMENTPROFILEABOUT = 141;

  private static final int LAYOUT_FRAGMENTPROFILEGENERAL = 142;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 143;

  private static final int LAYOUT_FRAGMENTREQUOTEDASHBOARD = 144;

  /**
   * Declared between 144 and 145 but valued 275, so this layout is bound in
   * internalGetViewDataBinding3 by a class from the bindings package. The neighbouring 144 binds a
   * different layout in internalGetViewDataBinding1. Adjacent declarations can land in different
   * helpers.
   */
  private static final int LAYOUT_FRAGMENTGARMEVO = 275;

  private static final int LAYOUT_FRAGMENTSERIALNO = 145;

  private static final int LAYOUT_FRAGMENTSOLDPLANPERFORMANCE = 146;

  private static final int LAYOUT_FRAGMENTTRADEINDASHBOARD = 147;

  private static final int LAYOUT_FRAGMENTUPLOADDOCUMENTS = 148;

  /**
   * The coupon dialog takes 149 in the middle of the fragment ids. Its numeric value alone places
   * its case in internalGetViewDataBinding1, next to the fragment layouts.
   */
  private static final int LAYOUT_COUPONVERIFIEDDIALOG = 149;

  /**
   * 150 is the upper bound for internalGetViewDataBinding1, read directly by the second range
   * check in getDataBinder. Changing this value moves the boundary between the second and third
   * helpers.
   */
  private static final int LAYOUT_FRAGMENTVIEWDOCUMENTS = 150;

  /**
   * 151 starts internalGetViewDataBinding2's range, which ends at LAYOUT_ITEMREQUOTE (200). Its
   * case binds fragment_view_plan_transactions with FragmentViewNormeVioBinding, a class whose
   * name does not follow the layout name, so trace it by the tag string.
   */
  private static final int LAYOUT_FRAGMENTVIEWPLANTRANSACTIONS = 151;

  private static final int LAYOUT_ITEMABOUTSERVIFY = 152;

  private static final int LAYOUT_ITEMABOUTSERVIFYICON = 153;

  private static final int LAYOUT_ITEMADDPART = 154;

  private static final int LAYOUT_ITEMADDRESS = 155;

  private static final int LAYOUT_ITEMAPPOINTMENT = 156;

  private static final int LAYOUT_ITEMBOTTOMSHEETWITHLIST = 157;

  private static final int LAYOUT_ITEMBOTTOMSHEETWITHLISTWITHOUTCHEVRON = 158;

  private static final int LAYOUT_ITEMCHARGEDETAILS = 159;

  private static final int LAYOUT_ITEMCOMPAREREQUEST = 160;

  private static final int LAYOUT_ITEMCOUNTRYDATA = 161;

  private static final int LAYOUT_ITEMDEVICEDETAIL = 162;

  private static final int LAYOUT_ITEMDEVICEDETAILS = 163;

  private static final int LAYOUT_ITEMDEVICEINSPECTION = 164;

  private static final int LAYOUT_ITEMDEVICEPICTURE = 165;

  private static final int LAYOUT_ITEMDIAGNOSISRESULTAPPLE = 166;

  private static final int LAYOUT_ITEMDIAGNOSTICSRESULT = 167;

  private static final int LAYOUT_ITEMDISCOUNTAMOUNT = 168;

  private static final int LAYOUT_ITEMDISPLAYDEVICESIDES = 169;

  private static final int LAYOUT_ITEMDOCUMENT = 170;

  private static final int LAYOUT_ITEMDROPDOWN = 171;

  /**
   * item_filter_card (172) and item_filter_chip (244) get the same binding class,
   * ImageButtonBinding, but keep separate local ids and separate cases. Each case checks its own
   * tag, so neither layout can be bound as the other.
   */
  private static final int LAYOUT_ITEMFILTERCARD = 172;

  private static final int LAYOUT_ITEMFILTERSELCTEDCONTENT = 173;

  private static final int LAYOUT_ITEMFILTEREDJOB = 174;

  private static final int LAYOUT_ITEMFINANCEPARTNER = 175;

  private static final int LAYOUT_ITEMFLEXOPTION = 176;

  private static final int LAYOUT_ITEMHANDOVERINVOICE = 177;

  private static final int LAYOUT_ITEMHEADER = 178;

  private static final int LAYOUT_ITEMIMAGETEXT = 179;

  private static final int LAYOUT_ITEMINSPECTIONQA = 180;

  private static final int LAYOUT_ITEMINSTRUCTIONS = 181;

  private static final int LAYOUT_ITEMISSUE = 182;

  private static final int LAYOUT_ITEMISSUEFLEX = 183;

  /**
   * item_list_view_with_image (184) and item_mode (185) sit next to each other but use two
   * distinct classes, ImageCardBinding and ImageCardBindingImpl. Each class is shared with other
   * layouts further on.
   */
  private static final int LAYOUT_ITEMLISTVIEWWITHIMAGE = 184;

  /**
   * 185 is the most shared local id. The static block maps eleven layout resource ids to it:
   * item_mode plus ten others. All of them reach one case, which accepts only the item_mode tag
   * and builds ImageCardBindingImpl.
   */
  private static final int LAYOUT_ITEMMODE = 185;

  private static final int LAYOUT_ITEMMULTICHOICECHECKBOX = 186;

  private static final int LAYOUT_ITEMORDERSUMMARYTIMELINE = 187;

  private static final int LAYOUT_ITEMPARTCHARGE = 188;

  private static final int LAYOUT_ITEMPAYJUSTTRANSACTIONHISTORY = 189;

  private static final int LAYOUT_ITEMPAYMENTDETAILS = 190;

  private static final int LAYOUT_ITEMPENDINGREQUEST = 191;

  private static final int LAYOUT_ITEMPLACESEARCHSUGGESTION = 192;

  private static final int LAYOUT_ITEMPLAN = 193;

  private static final int LAYOUT_ITEMPLANTRANSACTIONS = 194;

  private static final int LAYOUT_ITEMPRODUCTVARIANT = 195;

  private static final int LAYOUT_ITEMPROMOCODE = 196;

  private static final int LAYOUT_ITEMPROVISIONALESTIMATE = 197;

  private static final int LAYOUT_ITEMRENEW = 198;

  private static final int LAYOUT_ITEMREQUESTACTION = 199;

  /**
   * 200 is the upper bound for internalGetViewDataBinding2 and the last split point in
   * getDataBinder. Every local id above it goes to internalGetViewDataBinding3: 201 to 244, the
   * scattered 246 to 262, and 270 to 358.
   */
  private static final int LAYOUT_ITEMREQUOTE = 200;

  /**
   * 201 is the first value past all three range checks. It and every higher id fall through them
   * to internalGetViewDataBinding3, whatever block the constant is declared in.
   */
  private static final int LAYOUT_ITEMREQUOTEVALIDATION = 201;

  private static final int LAYOUT_ITEMSAVEDADDRESSES = 202;

  private static final int LAYOUT_ITEMSELECTEDPROBLEM = 203;

  private static final int LAYOUT_ITEMSERIALHELPCONTENT = 204;

  private static final int LAYOUT_ITEMSIMPLEMULTICHOICE = 205;

  private static final int LAYOUT_ITEMSKUPLANSDETAILS = 206;

  private static final int LAYOUT_ITEMSOLDPLAN = 207;

  private static final int LAYOUT_ITEMSTATUS = 208;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 209;

  private static final int LAYOUT_ITEMTAX = 210;

  private static final int LAYOUT_ITEMTRACKANDTRACE = 211;

  private static final int LAYOUT_ITEMTRACKTIMELINE = 212;

  private static final int LAYOUT_ITEMTRADEIN = 213;

  private static final int LAYOUT_ITEMTRADEINAPPLYOFFER = 214;

  private static final int LAYOUT_ITEMUPLOADDOCUMENT = 215;

  private static final int LAYOUT_ITEMUSERDEVICES = 216;

  private static final int LAYOUT_ITEMVIEWDOCUMENT = 217;

  private static final int LAYOUT_ITEMWALLETTRANSACTION = 218;

  private static final int LAYOUT_LAYOUTPLANSALESSTATSCONSTRAIN = 219;

  private static final int LAYOUT_LAYOUTTOOLTIP = 220;

  private static final int LAYOUT_SERITEMAUTOCOMPLETETEXTFIELD = 221;

  private static final int LAYOUT_SERITEMBOOLFIELD = 222;

  private static final int LAYOUT_SERITEMCLICKABLEFIELD = 223;

  private static final int LAYOUT_SERITEMDATEFIELD = 224;

  private static final int LAYOUT_SERITEMDIVIDERFIELD = 225;

  private static final int LAYOUT_SERITEMDROPDOWNFIELD = 226;

  private static final int LAYOUT_SERITEMLABELVALUEFIELD = 227;

  /**
   * The textarea and text-field ids are declared in reverse numeric order, 229 before 228. Routing
   * compares numbers and a switch selects cases by value, so only distinctness matters here.
   */
  private static final int LAYOUT_SERITEMTEXTAREAFIELD = 229;

  private static final int LAYOUT_SERITEMTEXTFIELD = 228;

  private static final int LAYOUT_SERVITEMBUTTON = 230;

  private static final int LAYOUT_HOMEFRAGMENT = 231;

  private static final int LAYOUT_REQUESTITEM = 232;

  private static final int LAYOUT_ROWOPTIONSSINGLECHOICE = 233;

  private static final int LAYOUT_ITEMTAG = 234;

  private static final int LAYOUT_OPTIONGRIDFIELD = 235;

  private static final int LAYOUT_ITEMDIVIDEDESTIMATE = 236;

  private static final int LAYOUT_ITEMTRADEININSPECTIONCONFIRMATION = 237;

  private static final int LAYOUT_JOBLISTITEM = 238;

  private static final int LAYOUT_PAYMENTDETAILSINFOGRID = 239;

  private static final int LAYOUT_LAYOUTCOMPSITEPLANDISCOUNT = 240;

  private static final int LAYOUT_LAYOUTCONSUMERREQUESTDETAIL = 241;

  private static final int LAYOUT_FILTERACTIVITY = 242;

  private static final int LAYOUT_ITEMSELECTOR = 243;

  /**
   * Besides item_filter_chip, the static block maps layout_filter_margin_edt onto 244, so both
   * resources reach the item_filter_chip case and its tag check.
   */
  private static final int LAYOUT_ITEMFILTERCHIP = 244;

  private static final int LAYOUT_ICONTEXTITEMBASE = 246;

  /**
   * brand_item and item_brand both map to 247. The case accepts only the brand_item tag and builds
   * ImageCardBinding, the class item_list_view_with_image (184) also uses.
   */
  private static final int LAYOUT_BRANDITEM = 247;

  private static final int LAYOUT_LAYOUTNEWFILTERITEM = 248;

  private static final int LAYOUT_ACTIVITYADDELIGIBILITYINFO = 249;

  private static final int LAYOUT_PRODUCTITEM = 250;

  /**
   * address_activity's case builds binding.AddressActivityBindingImpl by its fully qualified name.
   * The class is not imported, so that package prefix is what resolves it in the switch.
   */
  private static final int LAYOUT_ADDRESSACTIVITY = 251;

  /**
   * 270 and 252 are declared next to each other, out of numeric order. Both exceed 200, so
   * product_lookup and download_item are bound in internalGetViewDataBinding3 wherever they are
   * declared.
   */
  private static final int LAYOUT_PRODUCTLOOKUP = 270;
  private static final int LAYOUT_DOWNLOADITEM = 252;

  private static final int LAYOUT_CARDIMAGEITEMLAYOUT = 253;

  private static final int LAYOUT_CHECKEDROW = 254;

  /**
   * 260 and 261 (faculty) are bound in internalGetViewDataBinding3 by SoldPlanDetailBindingImpl
   * and RecyclerPanelBaseImpl. The switch names both classes in full, with their package.
   */
  private static final int LAYOUT_SOLDPLANDETAILCUSTOM = 260;

  private static final int LAYOUT_FACULTY = 261;

  /**
   * 337, 338 and 358 extend the high block. Each is above 200 and has its case near the end of
   * internalGetViewDataBinding3, alongside 262.
   */
  private static final int LAYOUT_ITEMTEXTVALUE = 337;

  private static final int LAYOUT_CONTENTITEM = 338;

  private static final int LAYOUT_DIALOGFOOTER = 358;

  /**
   * activity_trade_in_apply_offer (262) is a separate layout from item_tradein_apply_offer (214)
   * and from activity_apply_selected_trade_in_offer (14). Each has its own tag, local id and
   * binding class.
   */
  private static final int LAYOUT_ACTIVITYTRADEINAPPLYOFFER = 262;

  /**
   * Initial capacity 232 equals the number of local ids, so filling the table does not grow it.
   * Raise this when layouts are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(232);

  static {
    // Each put keys the table by an R.layout resource id and stores the local id for that layout.
    // The switches only ever see local ids, so this block is the one place that ties a resource to
    // its case. Worked example: R.layout.activity_add_advance_funds maps to 1, which the first
    // case of the first switch binds with AddAdvanceFundsBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_add_advance_funds, LAYOUT_ACTIVITYADDADVANCEFUNDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_add_device_details, LAYOUT_ACTIVITYADDDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_add_part, LAYOUT_ACTIVITYADDPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_address, LAYOUT_ACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_advance_pay_transaction, LAYOUT_ACTIVITYADVANCEPAYTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_advance_setting, LAYOUT_ACTIVITYADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_advanced_search_activity, LAYOUT_ACTIVITYADVANCEDSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_aggregator_loading, LAYOUT_ACTIVITYAGGREGATORLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_aggregator_selection, LAYOUT_ACTIVITYAGGREGATORSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_all_transactions, LAYOUT_ACTIVITYALLTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_apple_capture, LAYOUT_ACTIVITYAPPLECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_apple_image_review, LAYOUT_ACTIVITYAPPLEIMAGEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_apple_instructions, LAYOUT_ACTIVITYAPPLEINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_apply_selected_trade_in_offer, LAYOUT_ACTIVITYAPPLYSELECTEDTRADEINOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_appointment_type, LAYOUT_ACTIVITYAPPOINTMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_approval, LAYOUT_ACTIVITYAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_barcode_capture, LAYOUT_ACTIVITYBARCODECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_buy_product_plan_combo, LAYOUT_ACTIVITYBUYPRODUCTPLANCOMBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_calculate_tradein_amount, LAYOUT_ACTIVITYCALCULATETRADEINAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_check_eligibility, LAYOUT_ACTIVITYCHECKELIGIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_choose_counter, LAYOUT_ACTIVITYCHOOSECOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_collect_advance, LAYOUT_ACTIVITYCOLLECTADVANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_compare_request, LAYOUT_ACTIVITYCOMPAREREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_complete_request, LAYOUT_ACTIVITYCOMPLETEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_completion_result, LAYOUT_ACTIVITYCOMPLETIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_consumer_login, LAYOUT_ACTIVITYCONSUMERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_contact_info, LAYOUT_ACTIVITYCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_create_new_consumer, LAYOUT_ACTIVITYCREATENEWCONSUMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_customer_detail, LAYOUT_ACTIVITYCUSTOMERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_customer_details, LAYOUT_ACTIVITYCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_customer_type, LAYOUT_ACTIVITYCUSTOMERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_device_inspection, LAYOUT_ACTIVITYDEVICEINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_diagnosis_result, LAYOUT_ACTIVITYDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_diagnosis_result_trade_in, LAYOUT_ACTIVITYDIAGNOSISRESULTTRADEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_diagnosis_status, LAYOUT_ACTIVITYDIAGNOSISSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_digital_sign, LAYOUT_ACTIVITYDIGITALSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_dmi_webview, LAYOUT_ACTIVITYDMIWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_eligible_plans, LAYOUT_ACTIVITYELIGIBLEPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_filtered_request_result, LAYOUT_ACTIVITYFILTEREDREQUESTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_find_customer_by_mobile, LAYOUT_ACTIVITYFINDCUSTOMERBYMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_generate_pro_estimate, LAYOUT_ACTIVITYGENERATEPROESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_generate_token, LAYOUT_ACTIVITYGENERATETOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_gsxreservations, LAYOUT_ACTIVITYGSXRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_image_utility, LAYOUT_ACTIVITYIMAGEUTILITY);
    // These six entries give the out-of-sequence ids 291, 333 to 336 and 301 their resources.
    // SparseIntArray keeps its keys sorted by resource id whatever the insertion order, so listing
    // them mid-block changes nothing about lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.document_image_field, LAYOUT_DOCUMENTIMAGEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_trade_in_requests, LAYOUT_ITEMTRADEINREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_text_input, LAYOUT_LAYOUTTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.option_item_selection, LAYOUT_OPTIONITEMSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.charge_item, LAYOUT_CHARGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.button_bar, LAYOUT_BUTTONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_initiate_diagnosis, LAYOUT_ACTIVITYINITIATEDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_initiate_tdd_activity, LAYOUT_ACTIVITYINITIATETDDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_instructions, LAYOUT_ACTIVITYINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_issue, LAYOUT_ACTIVITYISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_issue_images, LAYOUT_ACTIVITYISSUEIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_log_calls, LAYOUT_ACTIVITYLOGCALLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_mmx_request_details, LAYOUT_ACTIVITYMMXREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_mmxconsignment, LAYOUT_ACTIVITYMMXCONSIGNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_mmxinvoice, LAYOUT_ACTIVITYMMXINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_mmxissues, LAYOUT_ACTIVITYMMXISSUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_mmxjoblist, LAYOUT_ACTIVITYMMXJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_more_aggregator_details, LAYOUT_ACTIVITYMOREAGGREGATORDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_more_customer_details, LAYOUT_ACTIVITYMORECUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_more_filter, LAYOUT_ACTIVITYMOREFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_new_select_model, LAYOUT_ACTIVITYNEWSELECTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_non_transfer_flow, LAYOUT_ACTIVITYNONTRANSFERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_other_charges, LAYOUT_ACTIVITYOTHERCHARGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_otp_details, LAYOUT_ACTIVITYOTPDETAILS);
    // activity_edit_profile is stored under local id 69. The case for 69 in
    // internalGetViewDataBinding0 checks exactly this layout's tag, so this pairing and that case
    // must change together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_edit_profile, LAYOUT_ACTIVITYOVERRIDEDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_part_detail, LAYOUT_ACTIVITYPARTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_password_reset, LAYOUT_ACTIVITYPASSWORDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_payment_link_transactions, LAYOUT_ACTIVITYPAYMENTLINKTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_plan_purchase_success, LAYOUT_ACTIVITYPLANPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_plans_sales_available_offer, LAYOUT_ACTIVITYPLANSSALESAVAILABLEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_print_pdf_activity, LAYOUT_ACTIVITYPRINTPDFACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_print_web_view, LAYOUT_ACTIVITYPRINTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_promo_code, LAYOUT_ACTIVITYPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_rate_us, LAYOUT_ACTIVITYRATEUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_record_video, LAYOUT_ACTIVITYRECORDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_renew_plan, LAYOUT_ACTIVITYRENEWPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_garmevo_aproval, LAYOUT_ACTIVITYREQUOTEAPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_review_plan_purchase, LAYOUT_ACTIVITYREVIEWPLANPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_review_trade_in_details, LAYOUT_ACTIVITYREVIEWTRADEINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_search_area, LAYOUT_ACTIVITYSEARCHAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_country, LAYOUT_ACTIVITYSELECTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_device_config, LAYOUT_ACTIVITYSELECTDEVICECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_model, LAYOUT_ACTIVITYSELECTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_product, LAYOUT_ACTIVITYSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_product_variant, LAYOUT_ACTIVITYSELECTPRODUCTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_service_location, LAYOUT_ACTIVITYSELECTSERVICELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_select_sub_category, LAYOUT_ACTIVITYSELECTSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_sell_plan, LAYOUT_ACTIVITYSELLPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_serial_no, LAYOUT_ACTIVITYSERIALNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_service_estimate, LAYOUT_ACTIVITYSERVICEESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_show_diagnosis_qrcode, LAYOUT_ACTIVITYSHOWDIAGNOSISQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_show_image, LAYOUT_ACTIVITYSHOWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_show_qr_code, LAYOUT_ACTIVITYSHOWQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_show_video, LAYOUT_ACTIVITYSHOWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_speak_issue, LAYOUT_ACTIVITYSPEAKISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_submit_gsx_diagnosis, LAYOUT_ACTIVITYSUBMITGSXDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_token_customer_details, LAYOUT_ACTIVITYTOKENCUSTOMERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_token_generated, LAYOUT_ACTIVITYTOKENGENERATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_track, LAYOUT_ACTIVITYTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_trade_in_payment_info, LAYOUT_ACTIVITYTRADEINPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_trade_in_questions, LAYOUT_ACTIVITYTRADEINQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_upload_consumer_id_proof, LAYOUT_ACTIVITYUPLOADCONSUMERIDPROOF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_upload_device_images, LAYOUT_ACTIVITYUPLOADDEVICEIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_user_devices, LAYOUT_ACTIVITYUSERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_video_verification, LAYOUT_ACTIVITYVIDEOVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_view_and_upload_document, LAYOUT_ACTIVITYVIEWANDUPLOADDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_view_contract, LAYOUT_ACTIVITYVIEWCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_view_invoice, LAYOUT_ACTIVITYVIEWINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_view_request, LAYOUT_ACTIVITYVIEWREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_view_sold_plans, LAYOUT_ACTIVITYVIEWSOLDPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_wallet_filter, LAYOUT_ACTIVITYWALLETFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_write_issue, LAYOUT_ACTIVITYWRITEISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.apple_diagnostics_toolbar, LAYOUT_APPLEDIAGNOSTICSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.base_layout, LAYOUT_BASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.bottomsheet_deselect_plan, LAYOUT_BOTTOMSHEETDESELECTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.bottomsheet_pie_chart, LAYOUT_BOTTOMSHEETPIECHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.bs_payment_subscrption_option, LAYOUT_BSPAYMENTSUBSCRPTIONOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.dynamic_field_flex_options, LAYOUT_DYNAMICFIELDFLEXOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.dynamic_field_images, LAYOUT_DYNAMICFIELDIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.dynamic_field_options, LAYOUT_DYNAMICFIELDOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.filter_available_offer, LAYOUT_FILTERAVAILABLEOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_add_service_address_new, LAYOUT_FRAGMENTADDSERVICEADDRESSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_advance_pay, LAYOUT_FRAGMENTADVANCEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_gsx_reservations, LAYOUT_FRAGMENTGSXRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_my_devices, LAYOUT_FRAGMENTMYDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_pay_just_home, LAYOUT_FRAGMENTPAYJUSTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_payment_details, LAYOUT_FRAGMENTPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_plan_sales, LAYOUT_FRAGMENTPLANSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_profile_about, LAYOUT_FRAGMENTPROFILEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_profile_general, LAYOUT_FRAGMENTPROFILEGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    // 144 is routed to internalGetViewDataBinding1. The next entry, 275, is above 200 and goes to
    // internalGetViewDataBinding3, so these two neighbouring fragment entries resolve in different
    // helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_garmevo_dashboard, LAYOUT_FRAGMENTREQUOTEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_garmevo, LAYOUT_FRAGMENTGARMEVO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_serial_no, LAYOUT_FRAGMENTSERIALNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_sold_plan_performance, LAYOUT_FRAGMENTSOLDPLANPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_trade_in_dashboard, LAYOUT_FRAGMENTTRADEINDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_upload_documents, LAYOUT_FRAGMENTUPLOADDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.coupon_verified_dialog, LAYOUT_COUPONVERIFIEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_view_documents, LAYOUT_FRAGMENTVIEWDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.fragment_view_plan_transactions, LAYOUT_FRAGMENTVIEWPLANTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_about_alrelio, LAYOUT_ITEMABOUTSERVIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_about_alrelio_icon, LAYOUT_ITEMABOUTSERVIFYICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_add_part, LAYOUT_ITEMADDPART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_appointment, LAYOUT_ITEMAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_bottom_sheet_with_list, LAYOUT_ITEMBOTTOMSHEETWITHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_bottom_sheet_with_list_without_chevron, LAYOUT_ITEMBOTTOMSHEETWITHLISTWITHOUTCHEVRON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_charge_details, LAYOUT_ITEMCHARGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_compare_request, LAYOUT_ITEMCOMPAREREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_country_data, LAYOUT_ITEMCOUNTRYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_device_detail, LAYOUT_ITEMDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_device_details, LAYOUT_ITEMDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_device_inspection, LAYOUT_ITEMDEVICEINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_device_picture, LAYOUT_ITEMDEVICEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_diagnosis_result_apple, LAYOUT_ITEMDIAGNOSISRESULTAPPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_diagnostics_result, LAYOUT_ITEMDIAGNOSTICSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_discount_amount, LAYOUT_ITEMDISCOUNTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_display_device_sides, LAYOUT_ITEMDISPLAYDEVICESIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_document, LAYOUT_ITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_drop_down, LAYOUT_ITEMDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_filter_card, LAYOUT_ITEMFILTERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_filter_selcted_content, LAYOUT_ITEMFILTERSELCTEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_filtered_job, LAYOUT_ITEMFILTEREDJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_finance_partner, LAYOUT_ITEMFINANCEPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_flex_option, LAYOUT_ITEMFLEXOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_handover_invoice, LAYOUT_ITEMHANDOVERINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_image_text, LAYOUT_ITEMIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_inspection_qa, LAYOUT_ITEMINSPECTIONQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_instructions, LAYOUT_ITEMINSTRUCTIONS);
    // attach_file_item has no local id of its own and reuses 165. The case for 165 accepts only
    // the item_device_picture tag. A view from attach_file_item gets a binding only if its root
    // carries that tag; any other non-null tag throws IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.attach_file_item, LAYOUT_ITEMDEVICEPICTURE);
    // check_text reuses 181 the same way, so it lands in the item_instructions case and must pass
    // that case's tag check to be bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.check_text, LAYOUT_ITEMINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_issue, LAYOUT_ITEMISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_issue_flex, LAYOUT_ITEMISSUEFLEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_list_view_with_image, LAYOUT_ITEMLISTVIEWWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_mode, LAYOUT_ITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_multichoice_checkbox, LAYOUT_ITEMMULTICHOICECHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_order_summary_timeline, LAYOUT_ITEMORDERSUMMARYTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_part_charge, LAYOUT_ITEMPARTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_payjust_transaction_history, LAYOUT_ITEMPAYJUSTTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_payment_details, LAYOUT_ITEMPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_pending_request, LAYOUT_ITEMPENDINGREQUEST);
    // A second resource is placed on 191 next to item_pending_request. Both resolve to the
    // item_pending_request case and ItemPendingRequestBindingImpl, and that case checks
    // item_pending_request's tag only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_pending_garmevo, LAYOUT_ITEMPENDINGREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_place_search_suggestion, LAYOUT_ITEMPLACESEARCHSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_plan, LAYOUT_ITEMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_plan_transactions, LAYOUT_ITEMPLANTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_product_variant, LAYOUT_ITEMPRODUCTVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_promo_code, LAYOUT_ITEMPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_provisional_estimate, LAYOUT_ITEMPROVISIONALESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_renew, LAYOUT_ITEMRENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_request_action, LAYOUT_ITEMREQUESTACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_garmevo, LAYOUT_ITEMREQUOTE);
    // Two resource ids share local id 200 here. Both reach the last case of
    // internalGetViewDataBinding2, which requires the tag of the first of the pair.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_garmevo_request, LAYOUT_ITEMREQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_garmevo_validation, LAYOUT_ITEMREQUOTEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_saved_addresses, LAYOUT_ITEMSAVEDADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_selected_problem, LAYOUT_ITEMSELECTEDPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_serial_help_content, LAYOUT_ITEMSERIALHELPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_simple_multichoice, LAYOUT_ITEMSIMPLEMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_sku_plans_details, LAYOUT_ITEMSKUPLANSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_sold_plan, LAYOUT_ITEMSOLDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_status, LAYOUT_ITEMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_tax, LAYOUT_ITEMTAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_track_and_trace, LAYOUT_ITEMTRACKANDTRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_track_timeline, LAYOUT_ITEMTRACKTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_tradein, LAYOUT_ITEMTRADEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_tradein_apply_offer, LAYOUT_ITEMTRADEINAPPLYOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_upload_document, LAYOUT_ITEMUPLOADDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_user_devices, LAYOUT_ITEMUSERDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_view_document, LAYOUT_ITEMVIEWDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_wallet_transaction, LAYOUT_ITEMWALLETTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_plan_sales_stats_constrain, LAYOUT_LAYOUTPLANSALESSTATSCONSTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_tool_tip, LAYOUT_LAYOUTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_auto_complete_text_field, LAYOUT_SERITEMAUTOCOMPLETETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_bool_field, LAYOUT_SERITEMBOOLFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_clickable_field, LAYOUT_SERITEMCLICKABLEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_date_field, LAYOUT_SERITEMDATEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_divider_field, LAYOUT_SERITEMDIVIDERFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_drop_down_field, LAYOUT_SERITEMDROPDOWNFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_label_value_field, LAYOUT_SERITEMLABELVALUEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_text_field, LAYOUT_SERITEMTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.ser_item_textarea_field, LAYOUT_SERITEMTEXTAREAFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.serv_item_button, LAYOUT_SERVITEMBUTTON);
    // home_fragment (231) is unrelated to fragment_home (134). They use different local ids, tags
    // and binding classes, in different helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.request_item, LAYOUT_REQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.row_options_single_choice, LAYOUT_ROWOPTIONSSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.option_grid_field, LAYOUT_OPTIONGRIDFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_tradein_inspection_confirmation, LAYOUT_ITEMTRADEININSPECTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_divided_estimate, LAYOUT_ITEMDIVIDEDESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.job_list_item, LAYOUT_JOBLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.payment_details_info_grid, LAYOUT_PAYMENTDETAILSINFOGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_compsite_plan_discount, LAYOUT_LAYOUTCOMPSITEPLANDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_consumer_request_detail, LAYOUT_LAYOUTCONSUMERREQUESTDETAIL);
    // filter_activity's binding class is imported from the bindings package, while most classes in
    // this mapper come from app.binding. Moving that class means updating the import as well as
    // this entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.filter_activity, LAYOUT_FILTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_selector, LAYOUT_ITEMSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_filter_chip, LAYOUT_ITEMFILTERCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.icon_text_item_base, LAYOUT_ICONTEXTITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.brand_item, LAYOUT_BRANDITEM);
    // item_brand shares 247 with brand_item, so both reach the brand_item case and must carry its
    // tag to be bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_brand, LAYOUT_BRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_new_filter_item, LAYOUT_LAYOUTNEWFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_add_eligibility_info, LAYOUT_ACTIVITYADDELIGIBILITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.product_item, LAYOUT_PRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.address_activity, LAYOUT_ADDRESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.product_lookup, LAYOUT_PRODUCTLOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.download_item, LAYOUT_DOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.card_image_item_layout, LAYOUT_CARDIMAGEITEMLAYOUT);
    // checked_row (254) and item_simple_multichoice (205) have separate slots and tags, but both
    // cases build CheckedRowBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.checked_row, LAYOUT_CHECKEDROW);
    // row_address stands for item_address.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.row_address, LAYOUT_ITEMADDRESS);
    // selectable_item stands for item_mode, activity_inspection_note for activity_write_issue.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.selectable_item, LAYOUT_ITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_inspection_note, LAYOUT_ACTIVITYWRITEISSUE);
    // activity_video_recorder stands for activity_record_video.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_video_recorder, LAYOUT_ACTIVITYRECORDVIDEO);
    // item_single_line_action stands for item_mode.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_single_line_action, LAYOUT_ITEMMODE);
    // plan_purchase_success joins activity_plan_purchase_success on 74. The case in
    // internalGetViewDataBinding0 checks only the activity_plan_purchase_success tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.plan_purchase_success, LAYOUT_ACTIVITYPLANPURCHASESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.sold_plan_detail_custom, LAYOUT_SOLDPLANDETAILCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.faculty, LAYOUT_FACULTY);
    // info_grid_2 is placed on 138, the fragment_payment_details slot, whose case in
    // internalGetViewDataBinding1 builds FragmentPaymentDetailsBinding. payment_details_info_grid
    // has its own slot, 239, and is bound with ItemPaymentDetailsBinding instead.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.info_grid_2, LAYOUT_FRAGMENTPAYMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_text_value, LAYOUT_ITEMTEXTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.content_item, LAYOUT_CONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.dialog_footer, LAYOUT_DIALOGFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.activity_trade_in_apply_offer, LAYOUT_ACTIVITYTRADEINAPPLYOFFER);
    // row_dual_icon stands for item_tradein_apply_offer.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.row_dual_icon, LAYOUT_ITEMTRADEINAPPLYOFFER);
    // text_with_icon stands for item_mode.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.text_with_icon, LAYOUT_ITEMMODE);
    // item_adapter_padding_edge_less_card_icon stands for item_mode.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_adapter_padding_edge_less_card_icon, LAYOUT_ITEMMODE);
    // list_item4 stands for item_mode.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.list_item4, LAYOUT_ITEMMODE);
    // item_sub_category stands for item_inspection_qa.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_sub_category, LAYOUT_ITEMINSPECTIONQA);
    // layout_filter_margin_edt stands for item_filter_chip.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.layout_filter_margin_edt, LAYOUT_ITEMFILTERCHIP);
    // detail_screen and view_group_detail stand for activity_trade_in_payment_info and item_tradein.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.detail_screen, LAYOUT_ACTIVITYTRADEINPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.view_group_detail, LAYOUT_ITEMTRADEIN);
    // list_base stands for activity_upload_consumer_id_proof (UploadConsentActivity).
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.list_base, LAYOUT_ACTIVITYUPLOADCONSUMERIDPROOF);
    // widget_image_card, image_card_layout, image_btn_sheet_item, view_download_file and item_linear_progress stand for item_mode.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.widget_image_card, LAYOUT_ITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.image_card_layout, LAYOUT_ITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.image_btn_sheet_item, LAYOUT_ITEMMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.view_download_file, LAYOUT_ITEMMODE);
    // After this entry, eleven resource ids lead to local id 185. SparseIntArray.put replaces the
    // value for a key that is already present, so if a resource were listed twice the later entry
    // would win.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_linear_progress, LAYOUT_ITEMMODE);
    // item_card_base and field_auto_complete stand for ser_item_date_field and ser_item_auto_complete_text_field;
    // row_button, CustomerDetailActivity's top-up choice, is a button bound as serv_item_button.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.item_card_base, LAYOUT_SERITEMDATEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.field_auto_complete, LAYOUT_SERITEMAUTOCOMPLETETEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.row_button, LAYOUT_SERVITEMBUTTON);
    // button_panel_binding and pie_chart stand for bottomsheet_deselect_plan and bottomsheet_pie_chart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.button_panel_binding, LAYOUT_BOTTOMSHEETDESELECTPLAN);
    // This is the last write to the table. Class initialization completes before any static member
    // can be used from another thread, so getDataBinder only ever reads the finished table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alrelio.threesixty.R.layout.pie_chart, LAYOUT_BOTTOMSHEETPIECHART);
  }

  /**
   * Lists mappers for layouts that other libraries bring into the app. The data-binding runtime
   * uses them together with this mapper, so a layout this class returns null for can still be
   * bound by one of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added next, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call constructs new mapper instances rather than handing back shared ones. The androidx
    // base-adapters mapper comes first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from two further packages follow, in a fixed order. The list order is the order the
    // caller sees them in.
    result.add(new alrelio.base.sdk.DataBinderMapperImpl());
    result.add(new alrelio.consumer.mirrortestsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves layoutId to a local id, rejects a root without a tag, then picks the binding class by
   * local id and checks that the root's tag names the expected layout. Ids 1 to 50 are handled in
   * the switch here; any other registered id falls through to the helper for its range. Worked
   * example: R.layout.row_address gives 155. 155 is above 101 and 150 but not above 200, so
   * internalGetViewDataBinding2 handles it, demands the tag layout/item_address_0 and returns
   * ItemAddressBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table. That is how unregistered
    // layouts are told apart, since no local id is 0 or negative.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unregistered layout skips every check and returns null without touching view. A null view
    // therefore causes a NullPointerException only for a registered layout, at getTag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helpers, so each case compares the same value.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag throws here, before any case runs. A tag that is
      // present but wrong instead reaches the IllegalArgumentException of its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch holds the cases for local ids 1 to 50 only. An id it does not match leaves the
      // switch without returning, and the range checks after it take over.
      switch(localizedLayoutId) {
        // Every case has one shape: compare the expected tag literal using equals, build the
        // binding if it matches, otherwise throw with the received tag in the message.
        case  LAYOUT_ACTIVITYADDADVANCEFUNDS: {
          // equals is called on the literal, so a non-String tag compares false instead of
          // throwing. The expected tag is layout/ plus the layout name plus _0, and a root tagged
          // for any other layout, even one sharing this local id, fails here.
          if ("layout/activity_add_advance_funds_0".equals(tag)) {
            return new AddAdvanceFundsBinding(component, view);
          }
          // String concatenation prints the tag through its toString, so the message shows the
          // actual value even when the tag is not a String.
          throw new IllegalArgumentException("The tag for activity_add_advance_funds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICEDETAILS: {
          if ("layout/activity_add_device_details_0".equals(tag)) {
            return new AddDeviceDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPART: {
          if ("layout/activity_add_part_0".equals(tag)) {
            return new AddPartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_part is invalid. Received: " + tag);
        }
        // Local id 4 only. row_address and item_address go to 155 and address_activity to 251,
        // each with its own case elsewhere.
        case  LAYOUT_ACTIVITYADDRESS: {
          if ("layout/activity_address_0".equals(tag)) {
            return new AddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANCEPAYTRANSACTION: {
          if ("layout/activity_advance_pay_transaction_0".equals(tag)) {
            return new ActivityAdvancePayTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advance_pay_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANCESETTING: {
          if ("layout/activity_advance_setting_0".equals(tag)) {
            return new ActivityAdvanceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advance_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANCEDSEARCHACTIVITY: {
          if ("layout/activity_advanced_search_activity_0".equals(tag)) {
            return new ActivityAdvancedSearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advanced_search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGGREGATORLOADING: {
          if ("layout/activity_aggregator_loading_0".equals(tag)) {
            return new AggregatorLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aggregator_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGGREGATORSELECTION: {
          if ("layout/activity_aggregator_selection_0".equals(tag)) {
            return new AggregatorSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aggregator_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLTRANSACTIONS: {
          if ("layout/activity_all_transactions_0".equals(tag)) {
            return new AllTransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_transactions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLECAPTURE: {
          if ("layout/activity_apple_capture_0".equals(tag)) {
            return new ActivityAppleCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apple_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLEIMAGEREVIEW: {
          if ("layout/activity_apple_image_review_0".equals(tag)) {
            return new ActivityAppleImageReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apple_image_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLEINSTRUCTIONS: {
          if ("layout/activity_apple_instructions_0".equals(tag)) {
            return new ActivityAppleInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apple_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYSELECTEDTRADEINOFFER: {
          if ("layout/activity_apply_selected_trade_in_offer_0".equals(tag)) {
            return new ActivityApplySelectedTradeInOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_selected_trade_in_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTTYPE: {
          if ("layout/activity_appointment_type_0".equals(tag)) {
            return new AppointmentTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPROVAL: {
          if ("layout/activity_approval_0".equals(tag)) {
            return new ActivityApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBARCODECAPTURE: {
          if ("layout/activity_barcode_capture_0".equals(tag)) {
            return new BarcodeCaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_barcode_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYPRODUCTPLANCOMBO: {
          if ("layout/activity_buy_product_plan_combo_0".equals(tag)) {
            return new ActivityBuyProductPlanComboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_product_plan_combo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALCULATETRADEINAMOUNT: {
          if ("layout/activity_calculate_tradein_amount_0".equals(tag)) {
            return new CalculateTradeinAmountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculate_tradein_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKELIGIBILITY: {
          if ("layout/activity_check_eligibility_0".equals(tag)) {
            return new ActivityCheckEligibilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_eligibility is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSECOUNTER: {
          if ("layout/activity_choose_counter_0".equals(tag)) {
            return new ActivityChooseCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_counter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTADVANCE: {
          if ("layout/activity_collect_advance_0".equals(tag)) {
            return new ActivityCollectAdvanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_advance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPAREREQUEST: {
          if ("layout/activity_compare_request_0".equals(tag)) {
            return new CompareRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETEREQUEST: {
          if ("layout/activity_complete_request_0".equals(tag)) {
            return new CompleteRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complete_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLETIONRESULT: {
          if ("layout/activity_completion_result_0".equals(tag)) {
            return new CompletionResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_completion_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMERLOGIN: {
          if ("layout/activity_consumer_login_0".equals(tag)) {
            return new ActivityConsumerLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumer_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTINFO: {
          if ("layout/activity_contact_info_0".equals(tag)) {
            return new ContactInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATENEWCONSUMER: {
          if ("layout/activity_create_new_consumer_0".equals(tag)) {
            return new CreateNewConsumerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_new_consumer is invalid. Received: " + tag);
        }
        // Cases 29 and 30 must each keep their own tag literal. The layouts differ by a single
        // letter, so a literal copied from one case into the other would reject the layout this
        // case binds.
        case  LAYOUT_ACTIVITYCUSTOMERDETAIL: {
          if ("layout/activity_customer_detail_0".equals(tag)) {
            return new ActivityCustomerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERDETAILS: {
          if ("layout/activity_customer_details_0".equals(tag)) {
            return new CustomerDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERTYPE: {
          if ("layout/activity_customer_type_0".equals(tag)) {
            return new ActivityCustomerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDETAILS: {
          if ("layout/activity_device_details_0".equals(tag)) {
            return new ActivityDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINSPECTION: {
          if ("layout/activity_device_inspection_0".equals(tag)) {
            return new ActivityDeviceInspectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAGNOSISRESULT: {
          if ("layout/activity_diagnosis_result_0".equals(tag)) {
            return new DiagnosisResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnosis_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAGNOSISRESULTTRADEIN: {
          if ("layout/activity_diagnosis_result_trade_in_0".equals(tag)) {
            return new DiagnosisResultTradeInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnosis_result_trade_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAGNOSISSTATUS: {
          if ("layout/activity_diagnosis_status_0".equals(tag)) {
            return new ActivityDiagnosisStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diagnosis_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIGITALSIGN: {
          if ("layout/activity_digital_sign_0".equals(tag)) {
            return new ActivityDigitalSignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_digital_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDMIWEBVIEW: {
          if ("layout/activity_dmi_webview_0".equals(tag)) {
            return new ActivityDmiWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dmi_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYELIGIBLEPLANS: {
          if ("layout/activity_eligible_plans_0".equals(tag)) {
            return new ActivityEligiblePlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eligible_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTEREDREQUESTRESULT: {
          if ("layout/activity_filtered_request_result_0".equals(tag)) {
            return new FilteredRequestResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filtered_request_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDCUSTOMERBYMOBILE: {
          if ("layout/activity_find_customer_by_mobile_0".equals(tag)) {
            return new ActivityFindCustomerByMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_customer_by_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEPROESTIMATE: {
          if ("layout/activity_generate_pro_estimate_0".equals(tag)) {
            return new ActivityGenerateProEstimateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_pro_estimate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATETOKEN: {
          if ("layout/activity_generate_token_0".equals(tag)) {
            return new GenerateTokenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_token is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGSXRESERVATIONS: {
          if ("layout/activity_gsxreservations_0".equals(tag)) {
            return new ActivityGsxreservationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gsxreservations is invalid. Received: " + tag);
        }
        // HomeBinding is built only by this case. fragment_home and home_fragment are bound by
        // other classes, in internalGetViewDataBinding1 and internalGetViewDataBinding3.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEUTILITY: {
          if ("layout/activity_image_utility_0".equals(tag)) {
            return new ActivityImageUtilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_utility is invalid. Received: " + tag);
        }
        // Ids 47 to 50 are declared after the out-of-sequence constants but still belong to this
        // first switch, since all four are at most 50.
        case  LAYOUT_ACTIVITYINITIATEDIAGNOSIS: {
          if ("layout/activity_initiate_diagnosis_0".equals(tag)) {
            return new InitiateDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_initiate_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINITIATETDDACTIVITY: {
          if ("layout/activity_initiate_tdd_activity_0".equals(tag)) {
            return new InitiateTddActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_initiate_tdd_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTRUCTIONS: {
          if ("layout/activity_instructions_0".equals(tag)) {
            return new ActivityInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_instructions is invalid. Received: " + tag);
        }
        // 50 is the last id this switch covers. The next in sequence, 51, falls through to the
        // range checks and is bound in internalGetViewDataBinding0.
        case  LAYOUT_ACTIVITYISSUE: {
          if ("layout/activity_issue_0".equals(tag)) {
            return new IssueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_issue is invalid. Received: " + tag);
        }
      }
      // Layouts past the first block are handled by the helpers below, split by id range
      if (localizedLayoutId <= LAYOUT_ACTIVITYSPEAKISSUE) {
        // Covers ids 51 to 101. The first switch has already consumed 1 to 50, so this test needs
        // only an upper bound.
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Covers ids 102 to 150. Worked example: LAYOUT_FRAGMENTHOME is 134, which fails <= 101 and
      // passes <= 150, so fragment_home is bound in internalGetViewDataBinding1.
      if (localizedLayoutId <= LAYOUT_FRAGMENTVIEWDOCUMENTS) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      // Covers ids 151 to 200. LAYOUT_ITEMMODE (185) lands here, and with it all eleven resource
      // ids mapped to that slot.
      if (localizedLayoutId <= LAYOUT_ITEMREQUOTE) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
      // Everything above 200 goes to the last helper, including 246 to 262 and 270 to 358.
      // Whatever the helper returns is passed back unchanged.
      return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
    }
    // Reached only when the layout is not in the table. Every local id the table can yield has a
    // case in the switch its range selects, so a registered layout ends in a binding or an
    // exception.
    return null;
  }

  /**
   * Serves local ids 51 to 101. Behaviour is the same as if these cases sat in the first switch;
   * only the range test in getDataBinder decides that this method runs.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each value from 51 to 101 has a case below, so for any registered layout the method returns
    // a binding or throws.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYISSUEIMAGES: {
        if ("layout/activity_issue_images_0".equals(tag)) {
          return new IssueImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_issue_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGCALLS: {
        if ("layout/activity_log_calls_0".equals(tag)) {
          return new ActivityLogCallsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_calls is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMXREQUESTDETAILS: {
        if ("layout/activity_mmx_request_details_0".equals(tag)) {
          return new MmxRequestDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mmx_request_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMXCONSIGNMENT: {
        if ("layout/activity_mmxconsignment_0".equals(tag)) {
          return new ActivityMmxconsignmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mmxconsignment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMXINVOICE: {
        if ("layout/activity_mmxinvoice_0".equals(tag)) {
          return new MmxInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mmxinvoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMXISSUES: {
        if ("layout/activity_mmxissues_0".equals(tag)) {
          return new ActivityMmxissuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mmxissues is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMMXJOBLIST: {
        if ("layout/activity_mmxjoblist_0".equals(tag)) {
          return new ActivityMmxjoblistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mmxjoblist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREAGGREGATORDETAILS: {
        if ("layout/activity_more_aggregator_details_0".equals(tag)) {
          return new ActivityMoreAggregatorDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_aggregator_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORECUSTOMERDETAILS: {
        if ("layout/activity_more_customer_details_0".equals(tag)) {
          return new MoreCustomerDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_customer_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREFILTER: {
        if ("layout/activity_more_filter_0".equals(tag)) {
          return new MoreFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSELECTMODEL: {
        if ("layout/activity_new_select_model_0".equals(tag)) {
          return new NewSelectModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_select_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNONTRANSFERFLOW: {
        if ("layout/activity_non_transfer_flow_0".equals(tag)) {
          return new ActivityNonTransferFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_non_transfer_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAILS: {
        if ("layout/activity_order_details_0".equals(tag)) {
          return new ActivityOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
      }
      // activity_order_summary is bound with ListScreenBinding from the binding package, not
      // app.binding. That import is what resolves the class here.
      case  LAYOUT_ACTIVITYORDERSUMMARY: {
        if ("layout/activity_order_summary_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERCHARGES: {
        if ("layout/activity_other_charges_0".equals(tag)) {
          return new OtherChargesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_charges is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new ActivityOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTPDETAILS: {
        if ("layout/activity_otp_details_0".equals(tag)) {
          return new ActivityOtpDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_details is invalid. Received: " + tag);
      }
      // This is local id 69. It checks the activity_edit_profile tag, which matches the pairing
      // made in the static block.
      case  LAYOUT_ACTIVITYOVERRIDEDIAGNOSTICS: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARTDETAIL: {
        if ("layout/activity_part_detail_0".equals(tag)) {
          return new ActivityPartDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_part_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDRESET: {
        if ("layout/activity_password_reset_0".equals(tag)) {
          return new PasswordResetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_reset is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENT: {
        if ("layout/activity_payment_0".equals(tag)) {
          return new ActivityPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTLINKTRANSACTIONS: {
        if ("layout/activity_payment_link_transactions_0".equals(tag)) {
          return new PaymentLinkTransactionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_link_transactions is invalid. Received: " + tag);
      }
      // Local id 74 is also the slot of plan_purchase_success, yet this case accepts only the
      // activity_plan_purchase_success tag.
      case  LAYOUT_ACTIVITYPLANPURCHASESUCCESS: {
        if ("layout/activity_plan_purchase_success_0".equals(tag)) {
          return new ActivityPlanPurchaseSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plan_purchase_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLANSSALESAVAILABLEOFFER: {
        if ("layout/activity_plans_sales_available_offer_0".equals(tag)) {
          return new PlansSalesAvailableOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plans_sales_available_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTPDFACTIVITY: {
        if ("layout/activity_print_pdf_activity_0".equals(tag)) {
          return new PrintPdfActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_pdf_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRINTWEBVIEW: {
        if ("layout/activity_print_web_view_0".equals(tag)) {
          return new PrintWebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_print_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROMOCODE: {
        if ("layout/activity_promo_code_0".equals(tag)) {
          return new PromoCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promo_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATEUS: {
        if ("layout/activity_rate_us_0".equals(tag)) {
          return new RateUsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_us is invalid. Received: " + tag);
      }
      // Reached both from activity_record_video and from activity_video_recorder, which the static
      // block maps to 81. VideoPlayerBinding is built only when the tag is
      // activity_record_video's.
      case  LAYOUT_ACTIVITYRECORDVIDEO: {
        if ("layout/activity_record_video_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRENEWPLAN: {
        if ("layout/activity_renew_plan_0".equals(tag)) {
          return new RenewPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_renew_plan is invalid. Received: " + tag);
      }
      // Local id 83. As in the static block, the resource named in the tag check differs from the
      // constant's name, so trace this case by its tag.
      case  LAYOUT_ACTIVITYREQUOTEAPROVAL: {
        if ("layout/activity_garmevo_aproval_0".equals(tag)) {
          return new ActivityGarmevoAprovalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_garmevo_aproval is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWPLANPURCHASE: {
        if ("layout/activity_review_plan_purchase_0".equals(tag)) {
          return new ActivityReviewPlanPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_plan_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWTRADEINDETAILS: {
        if ("layout/activity_review_trade_in_details_0".equals(tag)) {
          return new ActivityReviewTradeInDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_trade_in_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHAREA: {
        if ("layout/activity_search_area_0".equals(tag)) {
          return new SearchAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCOUNTRY: {
        if ("layout/activity_select_country_0".equals(tag)) {
          return new ActivitySelectCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTDEVICECONFIG: {
        if ("layout/activity_select_device_config_0".equals(tag)) {
          return new SelectDeviceConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTMODEL: {
        if ("layout/activity_select_model_0".equals(tag)) {
          return new ActivitySelectModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPRODUCT: {
        if ("layout/activity_select_product_0".equals(tag)) {
          return new ActivitySelectProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTPRODUCTVARIANT: {
        if ("layout/activity_select_product_variant_0".equals(tag)) {
          return new ActivitySelectProductVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_product_variant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTSERVICELOCATION: {
        if ("layout/activity_select_service_location_0".equals(tag)) {
          return new SelectServiceLocationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_service_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTSUBCATEGORY: {
        if ("layout/activity_select_sub_category_0".equals(tag)) {
          return new ActivitySelectSubCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_sub_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELLPLAN: {
        if ("layout/activity_sell_plan_0".equals(tag)) {
          return new ActivitySellPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sell_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERIALNO: {
        if ("layout/activity_serial_no_0".equals(tag)) {
          return new ActivitySerialNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_serial_no is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICEESTIMATE: {
        if ("layout/activity_service_estimate_0".equals(tag)) {
          return new ActivityServiceEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWDIAGNOSISQRCODE: {
        if ("layout/activity_show_diagnosis_qrcode_0".equals(tag)) {
          return new ShowDiagnosisQrcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_diagnosis_qrcode is invalid. Received: " + tag);
      }
      // activity_show_image is bound by ProgressImageBinding, and activity_show_video, two cases
      // later, by VideoBannerBinding. The class names do not follow the layout names.
      case  LAYOUT_ACTIVITYSHOWIMAGE: {
        if ("layout/activity_show_image_0".equals(tag)) {
          return new ProgressImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWQRCODE: {
        if ("layout/activity_show_qr_code_0".equals(tag)) {
          return new ShowQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_qr_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWVIDEO: {
        if ("layout/activity_show_video_0".equals(tag)) {
          return new VideoBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_video is invalid. Received: " + tag);
      }
      // 101 is the highest id this helper accepts. LAYOUT_ACTIVITYSPEAKISSUE is also the constant
      // getDataBinder compares against when it chooses this method.
      case  LAYOUT_ACTIVITYSPEAKISSUE: {
        if ("layout/activity_speak_issue_0".equals(tag)) {
          return new SpeakIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_issue is invalid. Received: " + tag);
      }
    }
    // Returned for an id in this range that has no case, and passed straight back to the caller of
    // getDataBinder.
    return null;
  }

  /**
   * Serves 102 to 150: activity screens from splash to write issue, toolbars, bottom sheets,
   * dynamic fields and fragment layouts. Worked example: LAYOUT_BOTTOMSHEETPIECHART is 124, so
   * both bottomsheet_pie_chart and pie_chart, mapped to 124 in the static block, reach the case
   * here.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBMITGSXDIAGNOSIS: {
        if ("layout/activity_submit_gsx_diagnosis_0".equals(tag)) {
          return new SubmitGsxDiagnosisBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_submit_gsx_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOKENCUSTOMERDETAILS: {
        if ("layout/activity_token_customer_details_0".equals(tag)) {
          return new ActivityTokenCustomerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token_customer_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOKENGENERATED: {
        if ("layout/activity_token_generated_0".equals(tag)) {
          return new TokenGeneratedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_token_generated is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRACK: {
        if ("layout/activity_track_0".equals(tag)) {
          return new TrackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_track is invalid. Received: " + tag);
      }
      // Local id 107 also receives detail_screen from the static block. Only the
      // activity_trade_in_payment_info tag yields ActivityTradeInPaymentInfoBindingImpl.
      case  LAYOUT_ACTIVITYTRADEINPAYMENTINFO: {
        if ("layout/activity_trade_in_payment_info_0".equals(tag)) {
          return new ActivityTradeInPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_in_payment_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADEINQUESTIONS: {
        if ("layout/activity_trade_in_questions_0".equals(tag)) {
          return new TradeInQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_in_questions is invalid. Received: " + tag);
      }
      // Local id 109 also receives list_base. The tag test accepts only
      // activity_upload_consumer_id_proof.
      case  LAYOUT_ACTIVITYUPLOADCONSUMERIDPROOF: {
        if ("layout/activity_upload_consumer_id_proof_0".equals(tag)) {
          return new ActivityUploadConsumerIdProofBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_consumer_id_proof is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPLOADDEVICEIMAGES: {
        if ("layout/activity_upload_device_images_0".equals(tag)) {
          return new ActivityUploadDeviceImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_device_images is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDEVICES: {
        if ("layout/activity_user_devices_0".equals(tag)) {
          return new UserDevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOVERIFICATION: {
        if ("layout/activity_video_verification_0".equals(tag)) {
          return new VideoVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWANDUPLOADDOCUMENT: {
        if ("layout/activity_view_and_upload_document_0".equals(tag)) {
          return new ActivityViewAndUploadDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_and_upload_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWCONTRACT: {
        if ("layout/activity_view_contract_0".equals(tag)) {
          return new ViewContractBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWINVOICE: {
        if ("layout/activity_view_invoice_0".equals(tag)) {
          return new ActivityViewInvoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWREQUEST: {
        if ("layout/activity_view_request_0".equals(tag)) {
          return new ActivityViewRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_request is invalid. Received: " + tag);
      }
      // activity_view_sold_plans is bound with TabScreenBinding from the binding package. The
      // class name does not match the layout, so its import is the place to look.
      case  LAYOUT_ACTIVITYVIEWSOLDPLANS: {
        if ("layout/activity_view_sold_plans_0".equals(tag)) {
          return new TabScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_sold_plans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWALLETFILTER: {
        if ("layout/activity_wallet_filter_0".equals(tag)) {
          return new WalletFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Local id 120 also serves activity_inspection_note. As with every shared slot, only
      // activity_write_issue's tag passes.
      case  LAYOUT_ACTIVITYWRITEISSUE: {
        if ("layout/activity_write_issue_0".equals(tag)) {
          return new ActivityWriteIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_write_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_APPLEDIAGNOSTICSTOOLBAR: {
        if ("layout/apple_diagnostics_toolbar_0".equals(tag)) {
          return new AppleDiagnosticsToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for apple_diagnostics_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_BASELAYOUT: {
        if ("layout/base_layout_0".equals(tag)) {
          return new BaseLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_layout is invalid. Received: " + tag);
      }
      // Local id 123 also receives button_panel_binding, but only the bottomsheet_deselect_plan
      // tag is accepted.
      case  LAYOUT_BOTTOMSHEETDESELECTPLAN: {
        if ("layout/bottomsheet_deselect_plan_0".equals(tag)) {
          return new BottomsheetDeselectPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_deselect_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPIECHART: {
        if ("layout/bottomsheet_pie_chart_0".equals(tag)) {
          return new BottomsheetPieChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_pie_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_BSPAYMENTSUBSCRPTIONOPTION: {
        if ("layout/bs_payment_subscrption_option_0".equals(tag)) {
          return new BsPaymentSubscrptionOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bs_payment_subscrption_option is invalid. Received: " + tag);
      }
      // DynamicFieldFlexOptionsBinding is also built for option_grid_field (235) in
      // internalGetViewDataBinding3. Each of the two cases keeps its own tag.
      case  LAYOUT_DYNAMICFIELDFLEXOPTIONS: {
        if ("layout/dynamic_field_flex_options_0".equals(tag)) {
          return new DynamicFieldFlexOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_field_flex_options is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICFIELDIMAGES: {
        if ("layout/dynamic_field_images_0".equals(tag)) {
          return new DynamicFieldImagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_field_images is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICFIELDOPTIONS: {
        if ("layout/dynamic_field_options_0".equals(tag)) {
          return new DynamicFieldOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_field_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERAVAILABLEOFFER: {
        if ("layout/filter_available_offer_0".equals(tag)) {
          return new FilterAvailableOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_available_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDSERVICEADDRESSNEW: {
        if ("layout/fragment_add_service_address_new_0".equals(tag)) {
          return new FragmentAddServiceAddressNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_service_address_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVANCEPAY: {
        if ("layout/fragment_advance_pay_0".equals(tag)) {
          return new FragmentAdvancePayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advance_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTS: {
        if ("layout/fragment_documents_0".equals(tag)) {
          return new FragmentDocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGSXRESERVATIONS: {
        if ("layout/fragment_gsx_reservations_0".equals(tag)) {
          return new FragmentGsxReservationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gsx_reservations is invalid. Received: " + tag);
      }
      // fragment_home uses FragmentHomeBinding, while home_fragment (231) uses
      // HomeFragmentBindingImpl from the databinding package. The two layouts have different tags
      // and local ids.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYDEVICES: {
        if ("layout/fragment_my_devices_0".equals(tag)) {
          return new FragmentMyDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOVERVIEW: {
        if ("layout/fragment_overview_0".equals(tag)) {
          return new FragmentOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYJUSTHOME: {
        if ("layout/fragment_pay_just_home_0".equals(tag)) {
          return new FragmentPayJustHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_just_home is invalid. Received: " + tag);
      }
      // Local id 138 is also where info_grid_2 is placed. This case admits only the
      // fragment_payment_details tag.
      case  LAYOUT_FRAGMENTPAYMENTDETAILS: {
        if ("layout/fragment_payment_details_0".equals(tag)) {
          return new FragmentPaymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANSALES: {
        if ("layout/fragment_plan_sales_0".equals(tag)) {
          return new FragmentPlanSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plan_sales is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEABOUT: {
        if ("layout/fragment_profile_about_0".equals(tag)) {
          return new FragmentProfileAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_about is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEGENERAL: {
        if ("layout/fragment_profile_general_0".equals(tag)) {
          return new FragmentProfileGeneralBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_general is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESETTINGS: {
        if ("layout/fragment_profile_settings_0".equals(tag)) {
          return new FragmentProfileSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
      }
      // Local id 144 is paired in the static block with a dashboard fragment layout whose tag is
      // checked here. 275, a different fragment layout, is bound in internalGetViewDataBinding3.
      case  LAYOUT_FRAGMENTREQUOTEDASHBOARD: {
        if ("layout/fragment_garmevo_dashboard_0".equals(tag)) {
          return new FragmentGarmevoDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_garmevo_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERIALNO: {
        if ("layout/fragment_serial_no_0".equals(tag)) {
          return new FragmentSerialNoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_serial_no is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOLDPLANPERFORMANCE: {
        if ("layout/fragment_sold_plan_performance_0".equals(tag)) {
          return new FragmentSoldPlanPerformanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sold_plan_performance is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRADEINDASHBOARD: {
        if ("layout/fragment_trade_in_dashboard_0".equals(tag)) {
          return new FragmentTradeInDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_in_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPLOADDOCUMENTS: {
        if ("layout/fragment_upload_documents_0".equals(tag)) {
          return new FragmentUploadDocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_upload_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONVERIFIEDDIALOG: {
        if ("layout/coupon_verified_dialog_0".equals(tag)) {
          return new CouponVerifiedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_verified_dialog is invalid. Received: " + tag);
      }
      // 150 is the upper bound compared in getDataBinder, so this is the last case of this helper.
      // 151 goes to the next helper.
      case  LAYOUT_FRAGMENTVIEWDOCUMENTS: {
        if ("layout/fragment_view_documents_0".equals(tag)) {
          return new FragmentViewDocumentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_documents is invalid. Received: " + tag);
      }
    }
    // Returned for an id in 102 to 150 with no case. Every such id the table can yield has one
    // above.
    return null;
  }

  /**
   * Serves 151 to 200, mostly list-item layouts. Several slots here also receive alias resources
   * from the static block: 155 for row_address, 165 for attach_file_item, 180 for
   * item_sub_category, 181 for check_text and 185 for ten extra layouts.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTVIEWPLANTRANSACTIONS: {
        if ("layout/fragment_view_plan_transactions_0".equals(tag)) {
          return new FragmentViewNormeVioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_plan_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTSERVIFY: {
        if ("layout/item_about_alrelio_0".equals(tag)) {
          return new ItemAboutAlrelioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_alrelio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMABOUTSERVIFYICON: {
        if ("layout/item_about_alrelio_icon_0".equals(tag)) {
          return new ItemAboutAlrelioIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_alrelio_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPART: {
        if ("layout/item_add_part_0".equals(tag)) {
          return new ItemAddPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_part is invalid. Received: " + tag);
      }
      // Local id 155 is reached by item_address and by row_address. ItemAddressBindingImpl is
      // built only for the item_address tag.
      case  LAYOUT_ITEMADDRESS: {
        if ("layout/item_address_0".equals(tag)) {
          return new ItemAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPOINTMENT: {
        if ("layout/item_appointment_0".equals(tag)) {
          return new ItemAppointmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_appointment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMSHEETWITHLIST: {
        if ("layout/item_bottom_sheet_with_list_0".equals(tag)) {
          return new ItemBottomSheetWithListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_with_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMSHEETWITHLISTWITHOUTCHEVRON: {
        if ("layout/item_bottom_sheet_with_list_without_chevron_0".equals(tag)) {
          return new ItemBottomSheetWithListWithoutChevronBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_with_list_without_chevron is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHARGEDETAILS: {
        if ("layout/item_charge_details_0".equals(tag)) {
          return new ItemChargeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_charge_details is invalid. Received: " + tag);
      }
      // item_compare_request is bound with databinding.ItemQuestionBindingImpl, named in full
      // because it is not imported. activity_compare_request (23) uses CompareRequestBinding
      // instead.
      case  LAYOUT_ITEMCOMPAREREQUEST: {
        if ("layout/item_compare_request_0".equals(tag)) {
          return new databinding.ItemQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compare_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRYDATA: {
        if ("layout/item_country_data_0".equals(tag)) {
          return new ItemCountryDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEDETAIL: {
        if ("layout/item_device_detail_0".equals(tag)) {
          return new ItemDeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEDETAILS: {
        if ("layout/item_device_details_0".equals(tag)) {
          return new ItemDeviceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEINSPECTION: {
        if ("layout/item_device_inspection_0".equals(tag)) {
          return new ItemDeviceInspectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_inspection is invalid. Received: " + tag);
      }
      // Local id 165: item_device_picture and attach_file_item both arrive here, and the tag must
      // be item_device_picture's.
      case  LAYOUT_ITEMDEVICEPICTURE: {
        if ("layout/item_device_picture_0".equals(tag)) {
          return new ItemDevicePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIAGNOSISRESULTAPPLE: {
        if ("layout/item_diagnosis_result_apple_0".equals(tag)) {
          return new ItemDiagnosisResultAppleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diagnosis_result_apple is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIAGNOSTICSRESULT: {
        if ("layout/item_diagnostics_result_0".equals(tag)) {
          return new ItemDiagnosticsResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_diagnostics_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISCOUNTAMOUNT: {
        if ("layout/item_discount_amount_0".equals(tag)) {
          return new ItemDiscountAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discount_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDISPLAYDEVICESIDES: {
        if ("layout/item_display_device_sides_0".equals(tag)) {
          return new ItemDisplayDeviceSidesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_display_device_sides is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOCUMENT: {
        if ("layout/item_document_0".equals(tag)) {
          return new ItemDocumentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDROPDOWN: {
        if ("layout/item_drop_down_0".equals(tag)) {
          return new ItemDropDownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drop_down is invalid. Received: " + tag);
      }
      // ImageButtonBinding is also built for item_filter_chip (244). The two cases differ only in
      // the tag literal and local id.
      case  LAYOUT_ITEMFILTERCARD: {
        if ("layout/item_filter_card_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERSELCTEDCONTENT: {
        if ("layout/item_filter_selcted_content_0".equals(tag)) {
          return new ItemFilterSelctedContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_selcted_content is invalid. Received: " + tag);
      }
      // item_filtered_job is bound with ProfileHeaderBinding, the same class used for
      // job_list_item (238) and layout_consumer_request_detail (241).
      case  LAYOUT_ITEMFILTEREDJOB: {
        if ("layout/item_filtered_job_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filtered_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINANCEPARTNER: {
        if ("layout/item_finance_partner_0".equals(tag)) {
          return new ItemFinancePartnerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_finance_partner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLEXOPTION: {
        if ("layout/item_flex_option_0".equals(tag)) {
          return new ItemFlexOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flex_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHANDOVERINVOICE: {
        if ("layout/item_handover_invoice_0".equals(tag)) {
          return new ItemHandoverInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_handover_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADER: {
        if ("layout/item_header_0".equals(tag)) {
          return new ItemHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
      }
      // item_image_text is bound with TextBindingImpl, whose name does not follow the layout;
      // trace it by tag.
      case  LAYOUT_ITEMIMAGETEXT: {
        if ("layout/item_image_text_0".equals(tag)) {
          return new TextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_text is invalid. Received: " + tag);
      }
      // TextRowBindingImpl serves three layouts: this one, item_tradein_inspection_confirmation
      // (237) and layout_compsite_plan_discount (240). item_sub_category is also mapped onto 180
      // and must carry this tag.
      case  LAYOUT_ITEMINSPECTIONQA: {
        if ("layout/item_inspection_qa_0".equals(tag)) {
          return new TextRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspection_qa is invalid. Received: " + tag);
      }
      // Local id 181 is reached by item_instructions and check_text. Only the item_instructions
      // tag builds ItemInstructionsBindingImpl.
      case  LAYOUT_ITEMINSTRUCTIONS: {
        if ("layout/item_instructions_0".equals(tag)) {
          return new ItemInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instructions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMISSUE: {
        if ("layout/item_issue_0".equals(tag)) {
          return new ItemIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_issue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMISSUEFLEX: {
        if ("layout/item_issue_flex_0".equals(tag)) {
          return new ItemIssueFlexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_issue_flex is invalid. Received: " + tag);
      }
      // ImageCardBinding and ImageCardBindingImpl are two distinct classes. This case uses the
      // first, shared with brand_item (247); item_mode and four other layouts use the second.
      case  LAYOUT_ITEMLISTVIEWWITHIMAGE: {
        if ("layout/item_list_view_with_image_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_view_with_image is invalid. Received: " + tag);
      }
      // Eleven resource ids arrive at local id 185, and only the item_mode tag passes.
      // ImageCardBindingImpl is also built by the cases for item_selector, layout_new_filter_item,
      // download_item and card_image_item_layout.
      case  LAYOUT_ITEMMODE: {
        if ("layout/item_mode_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTICHOICECHECKBOX: {
        if ("layout/item_multichoice_checkbox_0".equals(tag)) {
          return new ItemMultichoiceCheckboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multichoice_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSUMMARYTIMELINE: {
        if ("layout/item_order_summary_timeline_0".equals(tag)) {
          return new ItemOrderSummaryTimelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_summary_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTCHARGE: {
        if ("layout/item_part_charge_0".equals(tag)) {
          return new ItemPartChargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_part_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYJUSTTRANSACTIONHISTORY: {
        if ("layout/item_payjust_transaction_history_0".equals(tag)) {
          return new ItemPayjustTransactionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payjust_transaction_history is invalid. Received: " + tag);
      }
      // ItemPaymentDetailsBinding is also built for payment_details_info_grid (239), which has its
      // own slot and tag.
      case  LAYOUT_ITEMPAYMENTDETAILS: {
        if ("layout/item_payment_details_0".equals(tag)) {
          return new ItemPaymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_details is invalid. Received: " + tag);
      }
      // Local id 191 has two resources mapped to it, and this case admits only the
      // item_pending_request tag.
      case  LAYOUT_ITEMPENDINGREQUEST: {
        if ("layout/item_pending_request_0".equals(tag)) {
          return new ItemPendingRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pending_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLACESEARCHSUGGESTION: {
        if ("layout/item_place_search_suggestion_0".equals(tag)) {
          return new ItemPlaceSearchSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_place_search_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAN: {
        if ("layout/item_plan_0".equals(tag)) {
          return new ItemPlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANTRANSACTIONS: {
        if ("layout/item_plan_transactions_0".equals(tag)) {
          return new ItemPlanTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTVARIANT: {
        if ("layout/item_product_variant_0".equals(tag)) {
          return new ItemProductVariantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_variant is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMOCODE: {
        if ("layout/item_promo_code_0".equals(tag)) {
          return new ItemPromoCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promo_code is invalid. Received: " + tag);
      }
      // ItemProvisionalEstimateBinding is shared with item_divided_estimate (236) in
      // internalGetViewDataBinding3.
      case  LAYOUT_ITEMPROVISIONALESTIMATE: {
        if ("layout/item_provisional_estimate_0".equals(tag)) {
          return new ItemProvisionalEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_provisional_estimate is invalid. Received: " + tag);
      }
      // item_renew is bound with ImageTextBinding; the class name does not follow the layout name.
      case  LAYOUT_ITEMRENEW: {
        if ("layout/item_renew_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_renew is invalid. Received: " + tag);
      }
      // IconTextItemBinding also serves icon_text_item_base (246). Each case checks its own tag.
      case  LAYOUT_ITEMREQUESTACTION: {
        if ("layout/item_request_action_0".equals(tag)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_request_action is invalid. Received: " + tag);
      }
      // 200 is the last id of this helper. Two resources map here, and the first of the pair
      // supplies the tag that must match.
      case  LAYOUT_ITEMREQUOTE: {
        if ("layout/item_garmevo_0".equals(tag)) {
          return new ItemGarmevoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_garmevo is invalid. Received: " + tag);
      }
    }
    // Returned for an id in 151 to 200 with no case. Every such id the table can yield has one.
    return null;
  }

  /**
   * Serves every local id above 200: 201 to 244, 246 to 254, 260 to 262, and 270, 275, 291, 301,
   * 333 to 338 and 358. Case order inside the switch has no effect, since Java selects by value,
   * which is why the high ids can sit first.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // button_bar (301) is bound with app.databinding.ButtonBarBindingImpl, written in full
      // because it is not imported. Several classes in this helper are referenced the same way.
      case  LAYOUT_BUTTONBAR: {
        if ("layout/button_bar_0".equals(tag)) {
          return new app.databinding.ButtonBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_bar is invalid. Received: " + tag);
      }
      // The next five cases (291 and 333 to 336) also name their app.binding classes in full, so
      // they resolve without imports.
      case  LAYOUT_DOCUMENTIMAGEFIELD: {
        if ("layout/document_image_field_0".equals(tag)) {
          return new app.binding.DocumentImageFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for document_image_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADEINREQUESTS: {
        if ("layout/item_trade_in_requests_0".equals(tag)) {
          return new app.binding.CardSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_in_requests is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEXTINPUT: {
        if ("layout/layout_text_input_0".equals(tag)) {
          return new app.binding.TextInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_input is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONITEMSELECTION: {
        if ("layout/option_item_selection_0".equals(tag)) {
          return new app.binding.OptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for option_item_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_CHARGEITEM: {
        if ("layout/charge_item_0".equals(tag)) {
          return new app.binding.ChargeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for charge_item is invalid. Received: " + tag);
      }
      // 201 is the first contiguous id past the last split point. The slot is paired in the static
      // block with a validation item layout whose tag is checked here.
      case  LAYOUT_ITEMREQUOTEVALIDATION: {
        if ("layout/item_garmevo_validation_0".equals(tag)) {
          return new ItemGarmevoValidationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_garmevo_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDADDRESSES: {
        if ("layout/item_saved_addresses_0".equals(tag)) {
          return new ItemSavedAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEDPROBLEM: {
        if ("layout/item_selected_problem_0".equals(tag)) {
          return new ItemSelectedProblemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERIALHELPCONTENT: {
        if ("layout/item_serial_help_content_0".equals(tag)) {
          return new ItemSerialHelpContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_serial_help_content is invalid. Received: " + tag);
      }
      // CheckedRowBindingImpl also serves checked_row (254), and each case keeps its own tag.
      case  LAYOUT_ITEMSIMPLEMULTICHOICE: {
        if ("layout/item_simple_multichoice_0".equals(tag)) {
          return new CheckedRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_multichoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSKUPLANSDETAILS: {
        if ("layout/item_sku_plans_details_0".equals(tag)) {
          return new ItemSkuPlansDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sku_plans_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOLDPLAN: {
        if ("layout/item_sold_plan_0".equals(tag)) {
          return new ItemSoldPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sold_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATUS: {
        if ("layout/item_status_0".equals(tag)) {
          return new ItemStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_status is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIPTION: {
        if ("layout/item_subscription_0".equals(tag)) {
          return new ItemSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAX: {
        if ("layout/item_tax_0".equals(tag)) {
          return new ItemTaxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tax is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRACKANDTRACE: {
        if ("layout/item_track_and_trace_0".equals(tag)) {
          return new ItemTrackAndTraceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_track_and_trace is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRACKTIMELINE: {
        if ("layout/item_track_timeline_0".equals(tag)) {
          return new ItemTrackTimelineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_track_timeline is invalid. Received: " + tag);
      }
      // Local id 213 also receives view_group_detail, but only the item_tradein tag builds
      // ItemTradeinBinding.
      case  LAYOUT_ITEMTRADEIN: {
        if ("layout/item_tradein_0".equals(tag)) {
          return new ItemTradeinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tradein is invalid. Received: " + tag);
      }
      // Local id 214 also receives row_dual_icon, and this tag check decides whether it binds.
      case  LAYOUT_ITEMTRADEINAPPLYOFFER: {
        if ("layout/item_tradein_apply_offer_0".equals(tag)) {
          return new ItemTradeinApplyOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tradein_apply_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADDOCUMENT: {
        if ("layout/item_upload_document_0".equals(tag)) {
          return new ItemUploadDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERDEVICES: {
        if ("layout/item_user_devices_0".equals(tag)) {
          return new ItemUserDevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWDOCUMENT: {
        if ("layout/item_view_document_0".equals(tag)) {
          return new ItemViewDocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_document is invalid. Received: " + tag);
      }
      // item_wallet_transaction is bound with TransactionItemBindingImpl; the class name does not
      // follow the layout.
      case  LAYOUT_ITEMWALLETTRANSACTION: {
        if ("layout/item_wallet_transaction_0".equals(tag)) {
          return new TransactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet_transaction is invalid. Received: " + tag);
      }
      // layout_plan_sales_stats_constrain is bound with LayoutMileLioStatsConstrainBinding. Search
      // by tag, since the two names differ.
      case  LAYOUT_LAYOUTPLANSALESSTATSCONSTRAIN: {
        if ("layout/layout_plan_sales_stats_constrain_0".equals(tag)) {
          return new LayoutMileLioStatsConstrainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plan_sales_stats_constrain is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLTIP: {
        if ("layout/layout_tool_tip_0".equals(tag)) {
          return new LayoutToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tool_tip is invalid. Received: " + tag);
      }
      // Local id 221 also receives field_auto_complete, and only the
      // ser_item_auto_complete_text_field tag passes.
      case  LAYOUT_SERITEMAUTOCOMPLETETEXTFIELD: {
        if ("layout/ser_item_auto_complete_text_field_0".equals(tag)) {
          return new SerItemAutoCompleteTextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_auto_complete_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMBOOLFIELD: {
        if ("layout/ser_item_bool_field_0".equals(tag)) {
          return new SerItemBoolFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_bool_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMCLICKABLEFIELD: {
        if ("layout/ser_item_clickable_field_0".equals(tag)) {
          return new SerItemClickableFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_clickable_field is invalid. Received: " + tag);
      }
      // Local id 224 also receives item_card_base, and only the ser_item_date_field tag passes.
      case  LAYOUT_SERITEMDATEFIELD: {
        if ("layout/ser_item_date_field_0".equals(tag)) {
          return new SerItemDateFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_date_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMDIVIDERFIELD: {
        if ("layout/ser_item_divider_field_0".equals(tag)) {
          return new SerItemDividerFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_divider_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMDROPDOWNFIELD: {
        if ("layout/ser_item_drop_down_field_0".equals(tag)) {
          return new SerItemDropDownFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_drop_down_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMLABELVALUEFIELD: {
        if ("layout/ser_item_label_value_field_0".equals(tag)) {
          return new SerItemLabelValueFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_label_value_field is invalid. Received: " + tag);
      }
      // 228 and 229 are declared in reverse order but are distinct values, so this case and the
      // textarea case never collide.
      case  LAYOUT_SERITEMTEXTFIELD: {
        if ("layout/ser_item_text_field_0".equals(tag)) {
          return new SerItemTextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_text_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SERITEMTEXTAREAFIELD: {
        if ("layout/ser_item_textarea_field_0".equals(tag)) {
          return new SerItemTextareaFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ser_item_textarea_field is invalid. Received: " + tag);
      }
      // Local id 230 also receives row_button, but only the serv_item_button tag builds
      // ButtonBindingImpl.
      case  LAYOUT_SERVITEMBUTTON: {
        if ("layout/serv_item_button_0".equals(tag)) {
          return new ButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for serv_item_button is invalid. Received: " + tag);
      }
      // home_fragment is bound with HomeFragmentBindingImpl from the databinding package, and is
      // distinct from fragment_home (134).
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REQUESTITEM: {
        if ("layout/request_item_0".equals(tag)) {
          return new RequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for request_item is invalid. Received: " + tag);
      }
      // app.binding.OptionTextBindingImpl serves both row_options_single_choice (233) and item_tag
      // (234), each with its own tag.
      case  LAYOUT_ROWOPTIONSSINGLECHOICE: {
        if ("layout/row_options_single_choice_0".equals(tag)) {
          return new app.binding.OptionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_options_single_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAG: {
        if ("layout/item_tag_0".equals(tag)) {
          return new app.binding.OptionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      // option_grid_field reuses DynamicFieldFlexOptionsBinding, the class
      // dynamic_field_flex_options (126) uses.
      case  LAYOUT_OPTIONGRIDFIELD: {
        if ("layout/option_grid_field_0".equals(tag)) {
          return new DynamicFieldFlexOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_grid_field is invalid. Received: " + tag);
      }
      // The second of three layouts bound with TextRowBindingImpl.
      case  LAYOUT_ITEMTRADEININSPECTIONCONFIRMATION: {
        if ("layout/item_tradein_inspection_confirmation_0".equals(tag)) {
          return new TextRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tradein_inspection_confirmation is invalid. Received: " + tag);
      }
      // item_divided_estimate reuses ItemProvisionalEstimateBinding from item_provisional_estimate
      // (197).
      case  LAYOUT_ITEMDIVIDEDESTIMATE: {
        if ("layout/item_divided_estimate_0".equals(tag)) {
          return new ItemProvisionalEstimateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_divided_estimate is invalid. Received: " + tag);
      }
      // job_list_item is the second of three layouts bound with ProfileHeaderBinding.
      case  LAYOUT_JOBLISTITEM: {
        if ("layout/job_list_item_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for job_list_item is invalid. Received: " + tag);
      }
      // payment_details_info_grid reuses ItemPaymentDetailsBinding from item_payment_details
      // (190).
      case  LAYOUT_PAYMENTDETAILSINFOGRID: {
        if ("layout/payment_details_info_grid_0".equals(tag)) {
          return new ItemPaymentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_details_info_grid is invalid. Received: " + tag);
      }
      // The third layout bound with TextRowBindingImpl.
      case  LAYOUT_LAYOUTCOMPSITEPLANDISCOUNT: {
        if ("layout/layout_compsite_plan_discount_0".equals(tag)) {
          return new TextRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_compsite_plan_discount is invalid. Received: " + tag);
      }
      // The third layout bound with ProfileHeaderBinding.
      case  LAYOUT_LAYOUTCONSUMERREQUESTDETAIL: {
        if ("layout/layout_consumer_request_detail_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_request_detail is invalid. Received: " + tag);
      }
      // FilterActivityBindingImpl comes from the bindings package through an import, not from
      // app.binding.
      case  LAYOUT_FILTERACTIVITY: {
        if ("layout/filter_activity_0".equals(tag)) {
          return new FilterActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_activity is invalid. Received: " + tag);
      }
      // item_selector is one of five layouts bound with ImageCardBindingImpl.
      case  LAYOUT_ITEMSELECTOR: {
        if ("layout/item_selector_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selector is invalid. Received: " + tag);
      }
      // Local id 244 also receives layout_filter_margin_edt. ImageButtonBinding is the same class
      // item_filter_card uses.
      case  LAYOUT_ITEMFILTERCHIP: {
        if ("layout/item_filter_chip_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_ICONTEXTITEMBASE: {
        if ("layout/icon_text_item_base_0".equals(tag)) {
          return new IconTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for icon_text_item_base is invalid. Received: " + tag);
      }
      // Local id 247 is reached by brand_item and item_brand, and only the brand_item tag builds
      // ImageCardBinding.
      case  LAYOUT_BRANDITEM: {
        if ("layout/brand_item_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for brand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWFILTERITEM: {
        if ("layout/layout_new_filter_item_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_filter_item is invalid. Received: " + tag);
      }
      // ActivityAddEligibilityInfoBindingImpl is imported from the binding package rather than
      // app.binding.
      case  LAYOUT_ACTIVITYADDELIGIBILITYINFO: {
        if ("layout/activity_add_eligibility_info_0".equals(tag)) {
          return new ActivityAddEligibilityInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_eligibility_info is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTITEM: {
        if ("layout/product_item_0".equals(tag)) {
          return new app.binding.ProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
      }
      // binding.AddressActivityBindingImpl is named in full here. activity_address (4) and
      // item_address (155) have their own classes.
      case  LAYOUT_ADDRESSACTIVITY: {
        if ("layout/address_activity_0".equals(tag)) {
          return new binding.AddressActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_activity is invalid. Received: " + tag);
      }
      // Local id 275 is bound with bindings.FragmentRequoteBindingImpl, named in full. 144 is a
      // different fragment layout with its case in internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTGARMEVO: {
        if ("layout/fragment_garmevo_0".equals(tag)) {
          return new bindings.FragmentRequoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_garmevo is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLOOKUP: {
        if ("layout/product_lookup_0".equals(tag)) {
          return new app.binding.ProductLookupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_lookup is invalid. Received: " + tag);
      }
      // download_item and card_image_item_layout, the next case, both build ImageCardBindingImpl.
      case  LAYOUT_DOWNLOADITEM: {
        if ("layout/download_item_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDIMAGEITEMLAYOUT: {
        if ("layout/card_image_item_layout_0".equals(tag)) {
          return new ImageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_image_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKEDROW: {
        if ("layout/checked_row_0".equals(tag)) {
          return new CheckedRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checked_row is invalid. Received: " + tag);
      }
      // sold_plan_detail_custom (260) is bound with app.binding.SoldPlanDetailBindingImpl, named
      // in full.
      case  LAYOUT_SOLDPLANDETAILCUSTOM: {
        if ("layout/sold_plan_detail_custom_0".equals(tag)) {
          return new app.binding.SoldPlanDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sold_plan_detail_custom is invalid. Received: " + tag);
      }
      // faculty (261) is bound with app.binding.RecyclerPanelBaseImpl; the class name does not
      // follow the layout name.
      case  LAYOUT_FACULTY: {
        if ("layout/faculty_0".equals(tag)) {
          return new app.binding.RecyclerPanelBaseImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faculty is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXTVALUE: {
        if ("layout/item_text_value_0".equals(tag)) {
          return new app.binding.TitleValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_value is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTITEM: {
        if ("layout/content_item_0".equals(tag)) {
          return new app.binding.ContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFOOTER: {
        if ("layout/dialog_footer_0".equals(tag)) {
          return new app.binding.DialogFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_footer is invalid. Received: " + tag);
      }
      // 262 is the last case. Any id above 200 without a case would reach the null below.
      case  LAYOUT_ACTIVITYTRADEINAPPLYOFFER: {
        if ("layout/activity_trade_in_apply_offer_0".equals(tag)) {
          return new app.binding.TradeInApplyOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_in_apply_offer is invalid. Received: " + tag);
      }
    }
    // Returned for an id above 200 with no case. Each such id the table can yield has one.
    return null;
  }

  /**
   * Overload for layouts whose root is a merge, where the binding spans several top-level views.
   * For null or empty arrays it returns null. For a registered layout whose first view has no tag
   * it throws RuntimeException. In every other case, tagged or unregistered, it returns null, so
   * this overload never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 from SparseIntArray.get marks a layout that is not in the
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout id, for callers that know only the
   * tag. A null tag returns 0 at once, and an unknown tag also gives 0. Worked example:
   * layout/item_mode_0 gives R.layout.item_mode, while layout/selectable_item_0 gives 0, because
   * alias resources have no tag entries.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, which loads that class and runs its static
    // block, so the string map is built only when a tag lookup is first requested.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Testing for null avoids unboxing a missing value, which would throw NullPointerException. 0
    // is never a valid resource id, so it serves as the not-found result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0 is registered, so SparseArray.get returns
   * null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose table is created the first time convertBrIdToString touches it, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // 0 is the id the data-binding library reserves for a change to all properties, and _all is
      // the name returned for it.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. Keys are exact tag strings in the
   * layout/name_0 form, the same strings the switch cases compare against, and values are R.layout
   * ids. Alias resources from INTERNAL_LAYOUT_ID_LOOKUP have no key here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity only sets the initial size. HashMap resizes when its load factor is exceeded,
     * so more entries than the figure cost a resize, not correctness.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(232);

    static {
      // Each entry pairs a tag with the R.layout id of the same layout. A key that differed from
      // its case's literal would make getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_add_advance_funds_0", com.alrelio.threesixty.R.layout.activity_add_advance_funds);
      sKeys.put("layout/activity_add_device_details_0", com.alrelio.threesixty.R.layout.activity_add_device_details);
      sKeys.put("layout/activity_add_part_0", com.alrelio.threesixty.R.layout.activity_add_part);
      sKeys.put("layout/activity_address_0", com.alrelio.threesixty.R.layout.activity_address);
      sKeys.put("layout/activity_advance_pay_transaction_0", com.alrelio.threesixty.R.layout.activity_advance_pay_transaction);
      sKeys.put("layout/activity_advance_setting_0", com.alrelio.threesixty.R.layout.activity_advance_setting);
      sKeys.put("layout/activity_advanced_search_activity_0", com.alrelio.threesixty.R.layout.activity_advanced_search_activity);
      sKeys.put("layout/activity_aggregator_loading_0", com.alrelio.threesixty.R.layout.activity_aggregator_loading);
      sKeys.put("layout/activity_aggregator_selection_0", com.alrelio.threesixty.R.layout.activity_aggregator_selection);
      sKeys.put("layout/activity_all_transactions_0", com.alrelio.threesixty.R.layout.activity_all_transactions);
      sKeys.put("layout/activity_apple_capture_0", com.alrelio.threesixty.R.layout.activity_apple_capture);
      sKeys.put("layout/activity_apple_image_review_0", com.alrelio.threesixty.R.layout.activity_apple_image_review);
      sKeys.put("layout/activity_apple_instructions_0", com.alrelio.threesixty.R.layout.activity_apple_instructions);
      sKeys.put("layout/activity_apply_selected_trade_in_offer_0", com.alrelio.threesixty.R.layout.activity_apply_selected_trade_in_offer);
      sKeys.put("layout/activity_appointment_type_0", com.alrelio.threesixty.R.layout.activity_appointment_type);
      sKeys.put("layout/activity_approval_0", com.alrelio.threesixty.R.layout.activity_approval);
      sKeys.put("layout/activity_barcode_capture_0", com.alrelio.threesixty.R.layout.activity_barcode_capture);
      sKeys.put("layout/activity_buy_product_plan_combo_0", com.alrelio.threesixty.R.layout.activity_buy_product_plan_combo);
      sKeys.put("layout/activity_calculate_tradein_amount_0", com.alrelio.threesixty.R.layout.activity_calculate_tradein_amount);
      sKeys.put("layout/activity_check_eligibility_0", com.alrelio.threesixty.R.layout.activity_check_eligibility);
      sKeys.put("layout/activity_choose_counter_0", com.alrelio.threesixty.R.layout.activity_choose_counter);
      sKeys.put("layout/activity_collect_advance_0", com.alrelio.threesixty.R.layout.activity_collect_advance);
      sKeys.put("layout/activity_compare_request_0", com.alrelio.threesixty.R.layout.activity_compare_request);
      sKeys.put("layout/activity_complete_request_0", com.alrelio.threesixty.R.layout.activity_complete_request);
      sKeys.put("layout/activity_completion_result_0", com.alrelio.threesixty.R.layout.activity_completion_result);
      sKeys.put("layout/activity_consumer_login_0", com.alrelio.threesixty.R.layout.activity_consumer_login);
      sKeys.put("layout/activity_contact_info_0", com.alrelio.threesixty.R.layout.activity_contact_info);
      sKeys.put("layout/activity_create_new_consumer_0", com.alrelio.threesixty.R.layout.activity_create_new_consumer);
      sKeys.put("layout/activity_customer_detail_0", com.alrelio.threesixty.R.layout.activity_customer_detail);
      sKeys.put("layout/activity_customer_details_0", com.alrelio.threesixty.R.layout.activity_customer_details);
      sKeys.put("layout/activity_customer_type_0", com.alrelio.threesixty.R.layout.activity_customer_type);
      sKeys.put("layout/activity_device_details_0", com.alrelio.threesixty.R.layout.activity_device_details);
      sKeys.put("layout/activity_device_inspection_0", com.alrelio.threesixty.R.layout.activity_device_inspection);
      sKeys.put("layout/activity_diagnosis_result_0", com.alrelio.threesixty.R.layout.activity_diagnosis_result);
      sKeys.put("layout/activity_diagnosis_result_trade_in_0", com.alrelio.threesixty.R.layout.activity_diagnosis_result_trade_in);
      sKeys.put("layout/activity_diagnosis_status_0", com.alrelio.threesixty.R.layout.activity_diagnosis_status);
      sKeys.put("layout/activity_digital_sign_0", com.alrelio.threesixty.R.layout.activity_digital_sign);
      sKeys.put("layout/activity_dmi_webview_0", com.alrelio.threesixty.R.layout.activity_dmi_webview);
      sKeys.put("layout/activity_eligible_plans_0", com.alrelio.threesixty.R.layout.activity_eligible_plans);
      sKeys.put("layout/activity_filtered_request_result_0", com.alrelio.threesixty.R.layout.activity_filtered_request_result);
      sKeys.put("layout/activity_find_customer_by_mobile_0", com.alrelio.threesixty.R.layout.activity_find_customer_by_mobile);
      sKeys.put("layout/activity_generate_pro_estimate_0", com.alrelio.threesixty.R.layout.activity_generate_pro_estimate);
      sKeys.put("layout/activity_generate_token_0", com.alrelio.threesixty.R.layout.activity_generate_token);
      sKeys.put("layout/activity_gsxreservations_0", com.alrelio.threesixty.R.layout.activity_gsxreservations);
      sKeys.put("layout/activity_home_0", com.alrelio.threesixty.R.layout.activity_home);
      sKeys.put("layout/activity_image_utility_0", com.alrelio.threesixty.R.layout.activity_image_utility);
      sKeys.put("layout/activity_initiate_diagnosis_0", com.alrelio.threesixty.R.layout.activity_initiate_diagnosis);
      sKeys.put("layout/activity_initiate_tdd_activity_0", com.alrelio.threesixty.R.layout.activity_initiate_tdd_activity);
      sKeys.put("layout/activity_instructions_0", com.alrelio.threesixty.R.layout.activity_instructions);
      sKeys.put("layout/activity_issue_0", com.alrelio.threesixty.R.layout.activity_issue);
      sKeys.put("layout/activity_issue_images_0", com.alrelio.threesixty.R.layout.activity_issue_images);
      sKeys.put("layout/activity_log_calls_0", com.alrelio.threesixty.R.layout.activity_log_calls);
      sKeys.put("layout/activity_login_0", com.alrelio.threesixty.R.layout.activity_login);
      sKeys.put("layout/activity_mmx_request_details_0", com.alrelio.threesixty.R.layout.activity_mmx_request_details);
      sKeys.put("layout/activity_mmxconsignment_0", com.alrelio.threesixty.R.layout.activity_mmxconsignment);
      sKeys.put("layout/activity_mmxinvoice_0", com.alrelio.threesixty.R.layout.activity_mmxinvoice);
      sKeys.put("layout/activity_mmxissues_0", com.alrelio.threesixty.R.layout.activity_mmxissues);
      sKeys.put("layout/activity_mmxjoblist_0", com.alrelio.threesixty.R.layout.activity_mmxjoblist);
      sKeys.put("layout/activity_more_aggregator_details_0", com.alrelio.threesixty.R.layout.activity_more_aggregator_details);
      sKeys.put("layout/activity_more_customer_details_0", com.alrelio.threesixty.R.layout.activity_more_customer_details);
      sKeys.put("layout/activity_more_filter_0", com.alrelio.threesixty.R.layout.activity_more_filter);
      sKeys.put("layout/activity_new_select_model_0", com.alrelio.threesixty.R.layout.activity_new_select_model);
      sKeys.put("layout/activity_non_transfer_flow_0", com.alrelio.threesixty.R.layout.activity_non_transfer_flow);
      sKeys.put("layout/activity_order_details_0", com.alrelio.threesixty.R.layout.activity_order_details);
      sKeys.put("layout/activity_order_summary_0", com.alrelio.threesixty.R.layout.activity_order_summary);
      sKeys.put("layout/activity_other_charges_0", com.alrelio.threesixty.R.layout.activity_other_charges);
      sKeys.put("layout/activity_otp_0", com.alrelio.threesixty.R.layout.activity_otp);
      sKeys.put("layout/activity_otp_details_0", com.alrelio.threesixty.R.layout.activity_otp_details);
      // The tag for activity_edit_profile is keyed here like any other entry, so getLayoutId
      // resolves it even though its local id sits in a slot whose constant name differs.
      sKeys.put("layout/activity_edit_profile_0", com.alrelio.threesixty.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_part_detail_0", com.alrelio.threesixty.R.layout.activity_part_detail);
      sKeys.put("layout/activity_password_reset_0", com.alrelio.threesixty.R.layout.activity_password_reset);
      sKeys.put("layout/activity_payment_0", com.alrelio.threesixty.R.layout.activity_payment);
      sKeys.put("layout/activity_payment_link_transactions_0", com.alrelio.threesixty.R.layout.activity_payment_link_transactions);
      sKeys.put("layout/activity_plan_purchase_success_0", com.alrelio.threesixty.R.layout.activity_plan_purchase_success);
      sKeys.put("layout/activity_plans_sales_available_offer_0", com.alrelio.threesixty.R.layout.activity_plans_sales_available_offer);
      sKeys.put("layout/activity_print_pdf_activity_0", com.alrelio.threesixty.R.layout.activity_print_pdf_activity);
      sKeys.put("layout/activity_print_web_view_0", com.alrelio.threesixty.R.layout.activity_print_web_view);
      sKeys.put("layout/activity_profile_0", com.alrelio.threesixty.R.layout.activity_profile);
      sKeys.put("layout/activity_promo_code_0", com.alrelio.threesixty.R.layout.activity_promo_code);
      sKeys.put("layout/activity_rate_us_0", com.alrelio.threesixty.R.layout.activity_rate_us);
      sKeys.put("layout/activity_record_video_0", com.alrelio.threesixty.R.layout.activity_record_video);
      sKeys.put("layout/activity_renew_plan_0", com.alrelio.threesixty.R.layout.activity_renew_plan);
      sKeys.put("layout/activity_garmevo_aproval_0", com.alrelio.threesixty.R.layout.activity_garmevo_aproval);
      sKeys.put("layout/activity_review_plan_purchase_0", com.alrelio.threesixty.R.layout.activity_review_plan_purchase);
      sKeys.put("layout/activity_review_trade_in_details_0", com.alrelio.threesixty.R.layout.activity_review_trade_in_details);
      sKeys.put("layout/activity_search_area_0", com.alrelio.threesixty.R.layout.activity_search_area);
      sKeys.put("layout/activity_select_country_0", com.alrelio.threesixty.R.layout.activity_select_country);
      sKeys.put("layout/activity_select_device_config_0", com.alrelio.threesixty.R.layout.activity_select_device_config);
      sKeys.put("layout/activity_select_model_0", com.alrelio.threesixty.R.layout.activity_select_model);
      sKeys.put("layout/activity_select_product_0", com.alrelio.threesixty.R.layout.activity_select_product);
      sKeys.put("layout/activity_select_product_variant_0", com.alrelio.threesixty.R.layout.activity_select_product_variant);
      sKeys.put("layout/activity_select_service_location_0", com.alrelio.threesixty.R.layout.activity_select_service_location);
      sKeys.put("layout/activity_select_sub_category_0", com.alrelio.threesixty.R.layout.activity_select_sub_category);
      sKeys.put("layout/activity_sell_plan_0", com.alrelio.threesixty.R.layout.activity_sell_plan);
      sKeys.put("layout/activity_serial_no_0", com.alrelio.threesixty.R.layout.activity_serial_no);
      sKeys.put("layout/activity_service_estimate_0", com.alrelio.threesixty.R.layout.activity_service_estimate);
      sKeys.put("layout/activity_show_diagnosis_qrcode_0", com.alrelio.threesixty.R.layout.activity_show_diagnosis_qrcode);
      sKeys.put("layout/activity_show_image_0", com.alrelio.threesixty.R.layout.activity_show_image);
      sKeys.put("layout/activity_show_qr_code_0", com.alrelio.threesixty.R.layout.activity_show_qr_code);
      sKeys.put("layout/activity_show_video_0", com.alrelio.threesixty.R.layout.activity_show_video);
      sKeys.put("layout/activity_speak_issue_0", com.alrelio.threesixty.R.layout.activity_speak_issue);
      sKeys.put("layout/activity_splash_0", com.alrelio.threesixty.R.layout.activity_splash);
      sKeys.put("layout/activity_submit_gsx_diagnosis_0", com.alrelio.threesixty.R.layout.activity_submit_gsx_diagnosis);
      sKeys.put("layout/activity_token_customer_details_0", com.alrelio.threesixty.R.layout.activity_token_customer_details);
      sKeys.put("layout/activity_token_generated_0", com.alrelio.threesixty.R.layout.activity_token_generated);
      sKeys.put("layout/activity_track_0", com.alrelio.threesixty.R.layout.activity_track);
      sKeys.put("layout/activity_trade_in_payment_info_0", com.alrelio.threesixty.R.layout.activity_trade_in_payment_info);
      sKeys.put("layout/activity_trade_in_questions_0", com.alrelio.threesixty.R.layout.activity_trade_in_questions);
      sKeys.put("layout/activity_upload_consumer_id_proof_0", com.alrelio.threesixty.R.layout.activity_upload_consumer_id_proof);
      sKeys.put("layout/activity_upload_device_images_0", com.alrelio.threesixty.R.layout.activity_upload_device_images);
      sKeys.put("layout/activity_user_devices_0", com.alrelio.threesixty.R.layout.activity_user_devices);
      sKeys.put("layout/activity_video_verification_0", com.alrelio.threesixty.R.layout.activity_video_verification);
      sKeys.put("layout/activity_view_and_upload_document_0", com.alrelio.threesixty.R.layout.activity_view_and_upload_document);
      sKeys.put("layout/activity_view_contract_0", com.alrelio.threesixty.R.layout.activity_view_contract);
      sKeys.put("layout/activity_view_invoice_0", com.alrelio.threesixty.R.layout.activity_view_invoice);
      sKeys.put("layout/activity_view_request_0", com.alrelio.threesixty.R.layout.activity_view_request);
      sKeys.put("layout/activity_view_sold_plans_0", com.alrelio.threesixty.R.layout.activity_view_sold_plans);
      sKeys.put("layout/activity_wallet_filter_0", com.alrelio.threesixty.R.layout.activity_wallet_filter);
      sKeys.put("layout/activity_webview_0", com.alrelio.threesixty.R.layout.activity_webview);
      sKeys.put("layout/activity_write_issue_0", com.alrelio.threesixty.R.layout.activity_write_issue);
      sKeys.put("layout/apple_diagnostics_toolbar_0", com.alrelio.threesixty.R.layout.apple_diagnostics_toolbar);
      sKeys.put("layout/base_layout_0", com.alrelio.threesixty.R.layout.base_layout);
      sKeys.put("layout/bottomsheet_deselect_plan_0", com.alrelio.threesixty.R.layout.bottomsheet_deselect_plan);
      sKeys.put("layout/bottomsheet_pie_chart_0", com.alrelio.threesixty.R.layout.bottomsheet_pie_chart);
      sKeys.put("layout/bs_payment_subscrption_option_0", com.alrelio.threesixty.R.layout.bs_payment_subscrption_option);
      sKeys.put("layout/dynamic_field_flex_options_0", com.alrelio.threesixty.R.layout.dynamic_field_flex_options);
      sKeys.put("layout/dynamic_field_images_0", com.alrelio.threesixty.R.layout.dynamic_field_images);
      sKeys.put("layout/dynamic_field_options_0", com.alrelio.threesixty.R.layout.dynamic_field_options);
      sKeys.put("layout/filter_available_offer_0", com.alrelio.threesixty.R.layout.filter_available_offer);
      sKeys.put("layout/fragment_add_service_address_new_0", com.alrelio.threesixty.R.layout.fragment_add_service_address_new);
      sKeys.put("layout/fragment_advance_pay_0", com.alrelio.threesixty.R.layout.fragment_advance_pay);
      sKeys.put("layout/fragment_documents_0", com.alrelio.threesixty.R.layout.fragment_documents);
      sKeys.put("layout/fragment_gsx_reservations_0", com.alrelio.threesixty.R.layout.fragment_gsx_reservations);
      sKeys.put("layout/fragment_home_0", com.alrelio.threesixty.R.layout.fragment_home);
      sKeys.put("layout/fragment_my_devices_0", com.alrelio.threesixty.R.layout.fragment_my_devices);
      sKeys.put("layout/fragment_overview_0", com.alrelio.threesixty.R.layout.fragment_overview);
      sKeys.put("layout/fragment_pay_just_home_0", com.alrelio.threesixty.R.layout.fragment_pay_just_home);
      sKeys.put("layout/fragment_payment_details_0", com.alrelio.threesixty.R.layout.fragment_payment_details);
      sKeys.put("layout/fragment_plan_sales_0", com.alrelio.threesixty.R.layout.fragment_plan_sales);
      sKeys.put("layout/fragment_profile_0", com.alrelio.threesixty.R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_about_0", com.alrelio.threesixty.R.layout.fragment_profile_about);
      sKeys.put("layout/fragment_profile_general_0", com.alrelio.threesixty.R.layout.fragment_profile_general);
      sKeys.put("layout/fragment_profile_settings_0", com.alrelio.threesixty.R.layout.fragment_profile_settings);
      sKeys.put("layout/fragment_garmevo_dashboard_0", com.alrelio.threesixty.R.layout.fragment_garmevo_dashboard);
      sKeys.put("layout/fragment_garmevo_0", com.alrelio.threesixty.R.layout.fragment_garmevo);
      sKeys.put("layout/fragment_serial_no_0", com.alrelio.threesixty.R.layout.fragment_serial_no);
      sKeys.put("layout/fragment_sold_plan_performance_0", com.alrelio.threesixty.R.layout.fragment_sold_plan_performance);
      sKeys.put("layout/fragment_trade_in_dashboard_0", com.alrelio.threesixty.R.layout.fragment_trade_in_dashboard);
      sKeys.put("layout/fragment_upload_documents_0", com.alrelio.threesixty.R.layout.fragment_upload_documents);
      sKeys.put("layout/coupon_verified_dialog_0", com.alrelio.threesixty.R.layout.coupon_verified_dialog);
      sKeys.put("layout/fragment_view_documents_0", com.alrelio.threesixty.R.layout.fragment_view_documents);
      sKeys.put("layout/fragment_view_plan_transactions_0", com.alrelio.threesixty.R.layout.fragment_view_plan_transactions);
      sKeys.put("layout/item_about_alrelio_0", com.alrelio.threesixty.R.layout.item_about_alrelio);
      sKeys.put("layout/item_about_alrelio_icon_0", com.alrelio.threesixty.R.layout.item_about_alrelio_icon);
      sKeys.put("layout/item_add_part_0", com.alrelio.threesixty.R.layout.item_add_part);
      sKeys.put("layout/item_address_0", com.alrelio.threesixty.R.layout.item_address);
      sKeys.put("layout/item_appointment_0", com.alrelio.threesixty.R.layout.item_appointment);
      sKeys.put("layout/item_bottom_sheet_with_list_0", com.alrelio.threesixty.R.layout.item_bottom_sheet_with_list);
      sKeys.put("layout/item_bottom_sheet_with_list_without_chevron_0", com.alrelio.threesixty.R.layout.item_bottom_sheet_with_list_without_chevron);
      sKeys.put("layout/item_charge_details_0", com.alrelio.threesixty.R.layout.item_charge_details);
      sKeys.put("layout/item_compare_request_0", com.alrelio.threesixty.R.layout.item_compare_request);
      sKeys.put("layout/item_country_data_0", com.alrelio.threesixty.R.layout.item_country_data);
      sKeys.put("layout/item_device_detail_0", com.alrelio.threesixty.R.layout.item_device_detail);
      sKeys.put("layout/item_device_details_0", com.alrelio.threesixty.R.layout.item_device_details);
      sKeys.put("layout/item_device_inspection_0", com.alrelio.threesixty.R.layout.item_device_inspection);
      sKeys.put("layout/item_device_picture_0", com.alrelio.threesixty.R.layout.item_device_picture);
      sKeys.put("layout/item_diagnosis_result_apple_0", com.alrelio.threesixty.R.layout.item_diagnosis_result_apple);
      sKeys.put("layout/item_diagnostics_result_0", com.alrelio.threesixty.R.layout.item_diagnostics_result);
      sKeys.put("layout/item_discount_amount_0", com.alrelio.threesixty.R.layout.item_discount_amount);
      sKeys.put("layout/item_display_device_sides_0", com.alrelio.threesixty.R.layout.item_display_device_sides);
      sKeys.put("layout/item_document_0", com.alrelio.threesixty.R.layout.item_document);
      sKeys.put("layout/item_drop_down_0", com.alrelio.threesixty.R.layout.item_drop_down);
      sKeys.put("layout/item_filter_card_0", com.alrelio.threesixty.R.layout.item_filter_card);
      sKeys.put("layout/item_filter_selcted_content_0", com.alrelio.threesixty.R.layout.item_filter_selcted_content);
      sKeys.put("layout/item_filtered_job_0", com.alrelio.threesixty.R.layout.item_filtered_job);
      sKeys.put("layout/item_finance_partner_0", com.alrelio.threesixty.R.layout.item_finance_partner);
      sKeys.put("layout/item_flex_option_0", com.alrelio.threesixty.R.layout.item_flex_option);
      sKeys.put("layout/item_handover_invoice_0", com.alrelio.threesixty.R.layout.item_handover_invoice);
      sKeys.put("layout/item_header_0", com.alrelio.threesixty.R.layout.item_header);
      sKeys.put("layout/item_image_text_0", com.alrelio.threesixty.R.layout.item_image_text);
      sKeys.put("layout/item_inspection_qa_0", com.alrelio.threesixty.R.layout.item_inspection_qa);
      sKeys.put("layout/item_instructions_0", com.alrelio.threesixty.R.layout.item_instructions);
      sKeys.put("layout/item_issue_0", com.alrelio.threesixty.R.layout.item_issue);
      sKeys.put("layout/item_issue_flex_0", com.alrelio.threesixty.R.layout.item_issue_flex);
      sKeys.put("layout/item_list_view_with_image_0", com.alrelio.threesixty.R.layout.item_list_view_with_image);
      sKeys.put("layout/item_mode_0", com.alrelio.threesixty.R.layout.item_mode);
      sKeys.put("layout/item_multichoice_checkbox_0", com.alrelio.threesixty.R.layout.item_multichoice_checkbox);
      sKeys.put("layout/item_order_summary_timeline_0", com.alrelio.threesixty.R.layout.item_order_summary_timeline);
      sKeys.put("layout/item_part_charge_0", com.alrelio.threesixty.R.layout.item_part_charge);
      sKeys.put("layout/item_payjust_transaction_history_0", com.alrelio.threesixty.R.layout.item_payjust_transaction_history);
      sKeys.put("layout/item_payment_details_0", com.alrelio.threesixty.R.layout.item_payment_details);
      sKeys.put("layout/item_pending_request_0", com.alrelio.threesixty.R.layout.item_pending_request);
      sKeys.put("layout/item_place_search_suggestion_0", com.alrelio.threesixty.R.layout.item_place_search_suggestion);
      sKeys.put("layout/item_plan_0", com.alrelio.threesixty.R.layout.item_plan);
      sKeys.put("layout/item_plan_transactions_0", com.alrelio.threesixty.R.layout.item_plan_transactions);
      sKeys.put("layout/item_product_variant_0", com.alrelio.threesixty.R.layout.item_product_variant);
      sKeys.put("layout/item_promo_code_0", com.alrelio.threesixty.R.layout.item_promo_code);
      sKeys.put("layout/item_provisional_estimate_0", com.alrelio.threesixty.R.layout.item_provisional_estimate);
      sKeys.put("layout/item_renew_0", com.alrelio.threesixty.R.layout.item_renew);
      sKeys.put("layout/item_request_action_0", com.alrelio.threesixty.R.layout.item_request_action);
      sKeys.put("layout/item_garmevo_0", com.alrelio.threesixty.R.layout.item_garmevo);
      sKeys.put("layout/item_garmevo_validation_0", com.alrelio.threesixty.R.layout.item_garmevo_validation);
      sKeys.put("layout/item_saved_addresses_0", com.alrelio.threesixty.R.layout.item_saved_addresses);
      sKeys.put("layout/item_selected_problem_0", com.alrelio.threesixty.R.layout.item_selected_problem);
      sKeys.put("layout/item_serial_help_content_0", com.alrelio.threesixty.R.layout.item_serial_help_content);
      sKeys.put("layout/item_simple_multichoice_0", com.alrelio.threesixty.R.layout.item_simple_multichoice);
      sKeys.put("layout/item_sku_plans_details_0", com.alrelio.threesixty.R.layout.item_sku_plans_details);
      sKeys.put("layout/item_sold_plan_0", com.alrelio.threesixty.R.layout.item_sold_plan);
      sKeys.put("layout/item_status_0", com.alrelio.threesixty.R.layout.item_status);
      sKeys.put("layout/item_subscription_0", com.alrelio.threesixty.R.layout.item_subscription);
      sKeys.put("layout/item_tax_0", com.alrelio.threesixty.R.layout.item_tax);
      sKeys.put("layout/item_track_and_trace_0", com.alrelio.threesixty.R.layout.item_track_and_trace);
      sKeys.put("layout/item_track_timeline_0", com.alrelio.threesixty.R.layout.item_track_timeline);
      sKeys.put("layout/item_tradein_0", com.alrelio.threesixty.R.layout.item_tradein);
      sKeys.put("layout/item_tradein_apply_offer_0", com.alrelio.threesixty.R.layout.item_tradein_apply_offer);
      sKeys.put("layout/item_upload_document_0", com.alrelio.threesixty.R.layout.item_upload_document);
      sKeys.put("layout/item_user_devices_0", com.alrelio.threesixty.R.layout.item_user_devices);
      sKeys.put("layout/item_view_document_0", com.alrelio.threesixty.R.layout.item_view_document);
      sKeys.put("layout/item_wallet_transaction_0", com.alrelio.threesixty.R.layout.item_wallet_transaction);
      sKeys.put("layout/layout_plan_sales_stats_constrain_0", com.alrelio.threesixty.R.layout.layout_plan_sales_stats_constrain);
      sKeys.put("layout/layout_tool_tip_0", com.alrelio.threesixty.R.layout.layout_tool_tip);
      sKeys.put("layout/ser_item_auto_complete_text_field_0", com.alrelio.threesixty.R.layout.ser_item_auto_complete_text_field);
      sKeys.put("layout/ser_item_bool_field_0", com.alrelio.threesixty.R.layout.ser_item_bool_field);
      sKeys.put("layout/ser_item_clickable_field_0", com.alrelio.threesixty.R.layout.ser_item_clickable_field);
      sKeys.put("layout/ser_item_date_field_0", com.alrelio.threesixty.R.layout.ser_item_date_field);
      sKeys.put("layout/ser_item_divider_field_0", com.alrelio.threesixty.R.layout.ser_item_divider_field);
      sKeys.put("layout/ser_item_drop_down_field_0", com.alrelio.threesixty.R.layout.ser_item_drop_down_field);
      sKeys.put("layout/ser_item_label_value_field_0", com.alrelio.threesixty.R.layout.ser_item_label_value_field);
      sKeys.put("layout/ser_item_text_field_0", com.alrelio.threesixty.R.layout.ser_item_text_field);
      sKeys.put("layout/ser_item_textarea_field_0", com.alrelio.threesixty.R.layout.ser_item_textarea_field);
      sKeys.put("layout/serv_item_button_0", com.alrelio.threesixty.R.layout.serv_item_button);
      sKeys.put("layout/home_fragment_0", com.alrelio.threesixty.R.layout.home_fragment);
      sKeys.put("layout/request_item_0", com.alrelio.threesixty.R.layout.request_item);
      sKeys.put("layout/row_options_single_choice_0", com.alrelio.threesixty.R.layout.row_options_single_choice);
      sKeys.put("layout/item_tag_0", com.alrelio.threesixty.R.layout.item_tag);
      sKeys.put("layout/option_grid_field_0", com.alrelio.threesixty.R.layout.option_grid_field);
      sKeys.put("layout/item_tradein_inspection_confirmation_0", com.alrelio.threesixty.R.layout.item_tradein_inspection_confirmation);
      sKeys.put("layout/item_divided_estimate_0", com.alrelio.threesixty.R.layout.item_divided_estimate);
      sKeys.put("layout/job_list_item_0", com.alrelio.threesixty.R.layout.job_list_item);
      sKeys.put("layout/payment_details_info_grid_0", com.alrelio.threesixty.R.layout.payment_details_info_grid);
      sKeys.put("layout/layout_compsite_plan_discount_0", com.alrelio.threesixty.R.layout.layout_compsite_plan_discount);
      sKeys.put("layout/layout_consumer_request_detail_0", com.alrelio.threesixty.R.layout.layout_consumer_request_detail);
      sKeys.put("layout/filter_activity_0", com.alrelio.threesixty.R.layout.filter_activity);
      sKeys.put("layout/item_selector_0", com.alrelio.threesixty.R.layout.item_selector);
      sKeys.put("layout/item_filter_chip_0", com.alrelio.threesixty.R.layout.item_filter_chip);
      sKeys.put("layout/icon_text_item_base_0", com.alrelio.threesixty.R.layout.icon_text_item_base);
      sKeys.put("layout/brand_item_0", com.alrelio.threesixty.R.layout.brand_item);
      sKeys.put("layout/layout_new_filter_item_0", com.alrelio.threesixty.R.layout.layout_new_filter_item);
      sKeys.put("layout/activity_add_eligibility_info_0", com.alrelio.threesixty.R.layout.activity_add_eligibility_info);
      sKeys.put("layout/product_item_0", com.alrelio.threesixty.R.layout.product_item);
      sKeys.put("layout/address_activity_0", com.alrelio.threesixty.R.layout.address_activity);
      sKeys.put("layout/product_lookup_0", com.alrelio.threesixty.R.layout.product_lookup);
      sKeys.put("layout/download_item_0", com.alrelio.threesixty.R.layout.download_item);
      sKeys.put("layout/card_image_item_layout_0", com.alrelio.threesixty.R.layout.card_image_item_layout);
      sKeys.put("layout/checked_row_0", com.alrelio.threesixty.R.layout.checked_row);
      sKeys.put("layout/sold_plan_detail_custom_0", com.alrelio.threesixty.R.layout.sold_plan_detail_custom);
      sKeys.put("layout/faculty_0", com.alrelio.threesixty.R.layout.faculty);
      sKeys.put("layout/item_text_value_0", com.alrelio.threesixty.R.layout.item_text_value);
      sKeys.put("layout/content_item_0", com.alrelio.threesixty.R.layout.content_item);
      sKeys.put("layout/dialog_footer_0", com.alrelio.threesixty.R.layout.dialog_footer);
      sKeys.put("layout/activity_trade_in_apply_offer_0", com.alrelio.threesixty.R.layout.activity_trade_in_apply_offer);
      // The out-of-sequence layouts (301, 291 and 333 to 336) are listed last. HashMap lookups do
      // not depend on insertion order, so their position only affects reading.
      sKeys.put("layout/button_bar_0", com.alrelio.threesixty.R.layout.button_bar);
      sKeys.put("layout/document_image_field_0", com.alrelio.threesixty.R.layout.document_image_field);
      sKeys.put("layout/item_trade_in_requests_0", com.alrelio.threesixty.R.layout.item_trade_in_requests);
      sKeys.put("layout/layout_text_input_0", com.alrelio.threesixty.R.layout.layout_text_input);
      sKeys.put("layout/option_item_selection_0", com.alrelio.threesixty.R.layout.option_item_selection);
      // This is the last entry. Nothing else writes the map after class initialization, so
      // getLayoutId always reads it as finished.
      sKeys.put("layout/charge_item_0", com.alrelio.threesixty.R.layout.charge_item);
    }
  }
}
