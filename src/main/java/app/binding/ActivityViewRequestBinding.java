/*
 * Gives callers direct, typed references to the views of one large layout: 140 references in all,
 * one of them the HeaderBinding toolbar. A subclass finds the views and passes them to the single
 * constructor in one fixed order, and the constructor stores each in the final field of the same
 * name while handing the component, root and local field count to ViewDataBinding. Nothing here
 * reads or updates a view, so all binding work and dirty tracking are left to subclasses and
 * ViewDataBinding. The field declarations, the parameter list and the assignments all run in the
 * same order, which is what keeps them lined up.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract, so instances only come from a subclass that supplies the views; the class adds fields
 * and a constructor but no methods.
 */
abstract public class ActivityViewRequestBinding extends ViewDataBinding {
    /**
     * View parameters 1 and 2, counted after the three leading arguments. Both are ImageViews, so
     * passing them swapped still compiles and puts each image in the other's field.
     */
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.ImageView avatarImage;
    /**
     * Nine LinearLayouts at view parameters 3 to 11 in name order: sectionOneLayout is 3 and
     * sectionNineLayout is 11.
     */
    @NonNull
    public final android.widget.LinearLayout sectionOneLayout;
    @NonNull
    public final android.widget.LinearLayout sectionTwoLayout;
    @NonNull
    public final android.widget.LinearLayout sectionThreeLayout;
    @NonNull
    public final android.widget.LinearLayout sectionFourLayout;
    @NonNull
    public final android.widget.LinearLayout sectionFiveLayout;
    @NonNull
    public final android.widget.LinearLayout sectionSixLayout;
    @NonNull
    public final android.widget.LinearLayout sectionSevenLayout;
    @NonNull
    public final android.widget.LinearLayout sectionEightLayout;
    @NonNull
    public final android.widget.LinearLayout sectionNineLayout;
    /**
     * Parameter 12, the only Material component among the fields, placed between the section
     * layouts and the first RequestActionView run.
     */
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;
    /**
     * RequestActionView fields are numbered One to ThirtyFive by name, but layout fields split
     * them into six runs, so a name's number is not its position. This first run covers parameters
     * 13 to 22, from requestActionOne to requestActionTen.
     */
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionOne;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwo;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThree;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionFour;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionFive;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionSix;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionSeven;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionEight;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionNine;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTen;
    /**
     * Parameters 23 to 25 break the RequestActionView run. headerLayout and footerLayout are both
     * RelativeLayouts, so swapping those two compiles, while bodyLayout is a LinearLayout and a
     * slip involving it is caught by the compiler.
     */
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout bodyLayout;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    /**
     * Second run, parameters 26 to 31; requestActionEleven follows footerLayout directly.
     */
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionEleven;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwelve;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirteen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionFourteen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionFifteen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionSixteen;
    /**
     * Parameters 32 and 33, two RelativeLayouts between the second and third runs whose order
     * alone tells them apart.
     */
    @NonNull
    public final android.widget.RelativeLayout detailLayout;
    @NonNull
    public final android.widget.RelativeLayout summaryLayout;
    /**
     * Third run, parameters 34 to 40, Seventeen through TwentyThree.
     */
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionSeventeen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionEighteen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionNineteen;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwenty;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyOne;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyTwo;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyThree;
    /**
     * Parameters 41 and 42. noticeLayout is a RelativeLayout and noticeContainer a LinearLayout,
     * so unlike the same-typed pairs the compiler catches these two being swapped.
     */
    @NonNull
    public final android.widget.RelativeLayout noticeLayout;
    @NonNull
    public final android.widget.LinearLayout noticeContainer;
    /**
     * Fourth run, nine views at parameters 43 to 51, ending with requestActionThirtyTwo.
     */
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyFour;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyFive;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentySix;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentySeven;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyEight;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyNine;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirty;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyOne;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyTwo;
    /**
     * Parameter 52, the only layout between the fourth run and requestActionThirtyThree and
     * requestActionThirtyFour at 53 and 54.
     */
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyThree;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyFour;
    /**
     * Parameter 55 is a HeaderBinding rather than a View, so the header's own views are reached
     * through its fields. It separates requestActionThirtyFive at 56 from the run before it.
     */
    @NonNull
    public final HeaderBinding toolbar;
    @NonNull
    public final com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyFive;
    /**
     * Parameters 57 and 58, two RelativeLayouts whose order alone keeps them apart.
     */
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    @NonNull
    public final android.widget.RelativeLayout errorLayout;
    /**
     * Parameters 59 and 60; VerticalSwipeRefresh and ScrollView are different types, so a swap
     * here fails to compile.
     */
    @NonNull
    public final com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh swipeRefresh;
    @NonNull
    public final android.widget.ScrollView scrollView;
    /**
     * Eighteen TextViews at parameters 61 to 78, labelOne to labelEighteen in name order. They all
     * share one type, so a shift of one position at the call site moves every later label without
     * a compile error.
     */
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final android.widget.TextView labelThree;
    @NonNull
    public final android.widget.TextView labelFour;
    @NonNull
    public final android.widget.TextView labelFive;
    @NonNull
    public final android.widget.TextView labelSix;
    @NonNull
    public final android.widget.TextView labelSeven;
    @NonNull
    public final android.widget.TextView labelEight;
    @NonNull
    public final android.widget.TextView labelNine;
    @NonNull
    public final android.widget.TextView labelTen;
    @NonNull
    public final android.widget.TextView labelEleven;
    @NonNull
    public final android.widget.TextView labelTwelve;
    @NonNull
    public final android.widget.TextView labelThirteen;
    @NonNull
    public final android.widget.TextView labelFourteen;
    @NonNull
    public final android.widget.TextView labelFifteen;
    @NonNull
    public final android.widget.TextView labelSixteen;
    @NonNull
    public final android.widget.TextView labelSeventeen;
    @NonNull
    public final android.widget.TextView labelEighteen;
    @NonNull
    public final android.view.View dividerView;
    /**
     * From here on the fields carry no nullness annotation, so they declare no promise to callers
     * that a view is present. They come from one trailing run of parameters, 80 to 140, sorted by
     * name in ASCII order, unlike the group above.
     */
    public final View addFromGoogleMaps;
    /**
     * Thirty-two Buttons at parameters 81 to 112. Name order puts btnGenerateInvoice just before
     * btnGenerateInvoiceAux and btnPrint before btnPrintAux, because a name sorts ahead of any
     * longer name that starts with it.
     */
    public final Button btnAdvanceCollection;
    public final Button btnCall;
    public final Button btnChangeConsumer;
    public final Button btnCwodCancel;
    public final Button btnDeviceDetails;
    public final Button btnDeviceDispatch;
    public final Button btnDeviceInspect;
    public final Button btnDeviceReceiveInitiate;
    public final Button btnDeviceReturn;
    public final Button btnDiagnoseDevice;
    public final Button btnDiagnosticResult;
    public final Button btnGenerateInvoice;
    public final Button btnGenerateInvoiceAux;
    public final Button btnGenerateJobsheet;
    public final Button btnGenerateJobsheetAux;
    public final Button btnLogCalls;
    public final Button btnNonTransferFlow;
    public final Button btnPartsRequest;
    public final Button btnPrint;
    public final Button btnPrintAux;
    public final Button btnProvisionalEstimate;
    public final Button btnRepairCancel;
    public final Button btnRepairCompleted;
    public final Button btnRepairInitiate;
    public final Button btnServiceApprovalCancel;
    public final Button btnServiceApprovalCompleted;
    public final Button btnServiceApprovalInitiate;
    public final Button btnServiceEstimateView;
    public final Button btnStartDiagnosticConsole;
    public final Button btnStartDiagnosticConsolepage;
    public final Button btnTapCustomer;
    public final Button btnUploadDocuments;
    /**
     * Eleven LinearLayouts at parameters 113 to 123; consumerMobileLayout comes before
     * consumerNameLayout because M sorts before N.
     */
    public final LinearLayout consumerMobileLayout;
    public final LinearLayout consumerNameLayout;
    public final LinearLayout createdDateLayout;
    public final LinearLayout deviceInfoLayout;
    public final LinearLayout oldIdentifierLayout;
    public final LinearLayout preferredDateLayout;
    public final LinearLayout productIdentifiersLayout;
    public final LinearLayout productLayout;
    public final LinearLayout requestIdLayout;
    public final LinearLayout requestInfoLayout;
    public final LinearLayout scheduledLayout;
    /**
     * Parameter 124, typed as plain View like addFromGoogleMaps and wRid, so any view subclass
     * fits here.
     */
    public final View tapCustomerFm;
    /**
     * Thirteen TextViews at parameters 125 to 137. Because they share one type, inserting a new
     * one means shifting every later argument by one at the call site.
     */
    public final TextView tvAlternateUniqueKey;
    public final TextView tvConsumerMobile;
    public final TextView tvConsumerName;
    public final TextView tvCreatedDate;
    public final TextView tvLastUpdated;
    public final TextView tvNotice;
    public final TextView tvOldIdentifier;
    public final TextView tvPreferredDate;
    public final TextView tvProductUniqueId;
    public final TextView tvScheduledDate;
    public final TextView tvStatus;
    public final TextView tvWarrantyStatus;
    public final TextView tvWarrantyTill;
    /**
     * Parameter 138. wRid sorts before warrantyStatusLayout because uppercase R has a lower
     * character code than lowercase a.
     */
    public final View wRid;
    public final LinearLayout warrantyStatusLayout;
    public final LinearLayout warrantyTillLayout;

    /**
     * Takes the binding component, the root and the local field count first, then the 140
     * references. Each one is stored as given, with no check beyond its declared type. Adding,
     * removing or renaming a view means changing the field, this parameter, its assignment and the
     * caller's argument list together, keeping the same position in all four.
     */
    protected ActivityViewRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logoImage
        , android.widget.ImageView avatarImage
        , android.widget.LinearLayout sectionOneLayout
        , android.widget.LinearLayout sectionTwoLayout
        , android.widget.LinearLayout sectionThreeLayout
        , android.widget.LinearLayout sectionFourLayout
        , android.widget.LinearLayout sectionFiveLayout
        , android.widget.LinearLayout sectionSixLayout
        , android.widget.LinearLayout sectionSevenLayout
        , android.widget.LinearLayout sectionEightLayout
        , android.widget.LinearLayout sectionNineLayout
        , com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionOne
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwo
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThree
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionFour
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionFive
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionSix
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionSeven
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionEight
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionNine
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTen
        , android.widget.RelativeLayout headerLayout
        , android.widget.LinearLayout bodyLayout
        , android.widget.RelativeLayout footerLayout
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionEleven
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwelve
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirteen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionFourteen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionFifteen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionSixteen
        , android.widget.RelativeLayout detailLayout
        , android.widget.RelativeLayout summaryLayout
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionSeventeen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionEighteen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionNineteen
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwenty
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyOne
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyTwo
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyThree
        , android.widget.RelativeLayout noticeLayout
        , android.widget.LinearLayout noticeContainer
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyFour
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyFive
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentySix
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentySeven
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyEight
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionTwentyNine
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirty
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyOne
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyTwo
        , android.widget.LinearLayout actionsLayout
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyThree
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyFour
        , HeaderBinding toolbar
        , com.alrelio.threesixty.common.customviews.RequestActionView requestActionThirtyFive
        , android.widget.RelativeLayout contentLayout
        , android.widget.RelativeLayout errorLayout
        , com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh swipeRefresh
        , android.widget.ScrollView scrollView
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        , android.widget.TextView labelSix
        , android.widget.TextView labelSeven
        , android.widget.TextView labelEight
        , android.widget.TextView labelNine
        , android.widget.TextView labelTen
        , android.widget.TextView labelEleven
        , android.widget.TextView labelTwelve
        , android.widget.TextView labelThirteen
        , android.widget.TextView labelFourteen
        , android.widget.TextView labelFifteen
        , android.widget.TextView labelSixteen
        , android.widget.TextView labelSeventeen
        , android.widget.TextView labelEighteen
        , android.view.View dividerView
    , View addFromGoogleMaps, Button btnAdvanceCollection, Button btnCall, Button btnChangeConsumer, Button btnCwodCancel, Button btnDeviceDetails, Button btnDeviceDispatch, Button btnDeviceInspect, Button btnDeviceReceiveInitiate, Button btnDeviceReturn, Button btnDiagnoseDevice, Button btnDiagnosticResult, Button btnGenerateInvoice, Button btnGenerateInvoiceAux, Button btnGenerateJobsheet, Button btnGenerateJobsheetAux, Button btnLogCalls, Button btnNonTransferFlow, Button btnPartsRequest, Button btnPrint, Button btnPrintAux, Button btnProvisionalEstimate, Button btnRepairCancel, Button btnRepairCompleted, Button btnRepairInitiate, Button btnServiceApprovalCancel, Button btnServiceApprovalCompleted, Button btnServiceApprovalInitiate, Button btnServiceEstimateView, Button btnStartDiagnosticConsole, Button btnStartDiagnosticConsolepage, Button btnTapCustomer, Button btnUploadDocuments, LinearLayout consumerMobileLayout, LinearLayout consumerNameLayout, LinearLayout createdDateLayout, LinearLayout deviceInfoLayout, LinearLayout oldIdentifierLayout, LinearLayout preferredDateLayout, LinearLayout productIdentifiersLayout, LinearLayout productLayout, LinearLayout requestIdLayout, LinearLayout requestInfoLayout, LinearLayout scheduledLayout, View tapCustomerFm, TextView tvAlternateUniqueKey, TextView tvConsumerMobile, TextView tvConsumerName, TextView tvCreatedDate, TextView tvLastUpdated, TextView tvNotice, TextView tvOldIdentifier, TextView tvPreferredDate, TextView tvProductUniqueId, TextView tvScheduledDate, TextView tvStatus, TextView tvWarrantyStatus, TextView tvWarrantyTill, View wRid, LinearLayout warrantyStatusLayout, LinearLayout warrantyTillLayout) {
        // ViewDataBinding receives only these three values; the views are held in this class's own
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Every final field is assigned exactly once below, so leaving one out fails to compile,
        // while two crossed same-typed assignments would compile and bind the wrong views.
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.sectionFiveLayout = sectionFiveLayout;
        this.sectionSixLayout = sectionSixLayout;
        this.sectionSevenLayout = sectionSevenLayout;
        this.sectionEightLayout = sectionEightLayout;
        this.sectionNineLayout = sectionNineLayout;
        this.loadingIndicator = loadingIndicator;
        this.requestActionOne = requestActionOne;
        this.requestActionTwo = requestActionTwo;
        this.requestActionThree = requestActionThree;
        this.requestActionFour = requestActionFour;
        this.requestActionFive = requestActionFive;
        this.requestActionSix = requestActionSix;
        this.requestActionSeven = requestActionSeven;
        this.requestActionEight = requestActionEight;
        this.requestActionNine = requestActionNine;
        this.requestActionTen = requestActionTen;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.requestActionEleven = requestActionEleven;
        this.requestActionTwelve = requestActionTwelve;
        this.requestActionThirteen = requestActionThirteen;
        this.requestActionFourteen = requestActionFourteen;
        this.requestActionFifteen = requestActionFifteen;
        this.requestActionSixteen = requestActionSixteen;
        this.detailLayout = detailLayout;
        this.summaryLayout = summaryLayout;
        this.requestActionSeventeen = requestActionSeventeen;
        this.requestActionEighteen = requestActionEighteen;
        this.requestActionNineteen = requestActionNineteen;
        this.requestActionTwenty = requestActionTwenty;
        this.requestActionTwentyOne = requestActionTwentyOne;
        this.requestActionTwentyTwo = requestActionTwentyTwo;
        this.requestActionTwentyThree = requestActionTwentyThree;
        this.noticeLayout = noticeLayout;
        this.noticeContainer = noticeContainer;
        this.requestActionTwentyFour = requestActionTwentyFour;
        this.requestActionTwentyFive = requestActionTwentyFive;
        this.requestActionTwentySix = requestActionTwentySix;
        this.requestActionTwentySeven = requestActionTwentySeven;
        this.requestActionTwentyEight = requestActionTwentyEight;
        this.requestActionTwentyNine = requestActionTwentyNine;
        this.requestActionThirty = requestActionThirty;
        this.requestActionThirtyOne = requestActionThirtyOne;
        this.requestActionThirtyTwo = requestActionThirtyTwo;
        this.actionsLayout = actionsLayout;
        this.requestActionThirtyThree = requestActionThirtyThree;
        this.requestActionThirtyFour = requestActionThirtyFour;
        // Stored as given; nothing in this class links the toolbar binding to this binding's
        // rebind passes.
        this.toolbar = toolbar;
        this.requestActionThirtyFive = requestActionThirtyFive;
        this.contentLayout = contentLayout;
        this.errorLayout = errorLayout;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.dividerView = dividerView;
        // Assignments for the unannotated fields follow the same name order as their parameters.
        this.addFromGoogleMaps = addFromGoogleMaps;
        this.btnAdvanceCollection = btnAdvanceCollection;
        this.btnCall = btnCall;
        this.btnChangeConsumer = btnChangeConsumer;
        this.btnCwodCancel = btnCwodCancel;
        this.btnDeviceDetails = btnDeviceDetails;
        this.btnDeviceDispatch = btnDeviceDispatch;
        this.btnDeviceInspect = btnDeviceInspect;
        this.btnDeviceReceiveInitiate = btnDeviceReceiveInitiate;
        this.btnDeviceReturn = btnDeviceReturn;
        this.btnDiagnoseDevice = btnDiagnoseDevice;
        this.btnDiagnosticResult = btnDiagnosticResult;
        this.btnGenerateInvoice = btnGenerateInvoice;
        this.btnGenerateInvoiceAux = btnGenerateInvoiceAux;
        this.btnGenerateJobsheet = btnGenerateJobsheet;
        this.btnGenerateJobsheetAux = btnGenerateJobsheetAux;
        this.btnLogCalls = btnLogCalls;
        this.btnNonTransferFlow = btnNonTransferFlow;
        this.btnPartsRequest = btnPartsRequest;
        this.btnPrint = btnPrint;
        this.btnPrintAux = btnPrintAux;
        this.btnProvisionalEstimate = btnProvisionalEstimate;
        this.btnRepairCancel = btnRepairCancel;
        this.btnRepairCompleted = btnRepairCompleted;
        this.btnRepairInitiate = btnRepairInitiate;
        this.btnServiceApprovalCancel = btnServiceApprovalCancel;
        this.btnServiceApprovalCompleted = btnServiceApprovalCompleted;
        this.btnServiceApprovalInitiate = btnServiceApprovalInitiate;
        this.btnServiceEstimateView = btnServiceEstimateView;
        this.btnStartDiagnosticConsole = btnStartDiagnosticConsole;
        this.btnStartDiagnosticConsolepage = btnStartDiagnosticConsolepage;
        this.btnTapCustomer = btnTapCustomer;
        this.btnUploadDocuments = btnUploadDocuments;
        this.consumerMobileLayout = consumerMobileLayout;
        this.consumerNameLayout = consumerNameLayout;
        this.createdDateLayout = createdDateLayout;
        this.deviceInfoLayout = deviceInfoLayout;
        this.oldIdentifierLayout = oldIdentifierLayout;
        this.preferredDateLayout = preferredDateLayout;
        this.productIdentifiersLayout = productIdentifiersLayout;
        this.productLayout = productLayout;
        this.requestIdLayout = requestIdLayout;
        this.requestInfoLayout = requestInfoLayout;
        this.scheduledLayout = scheduledLayout;
        this.tapCustomerFm = tapCustomerFm;
        this.tvAlternateUniqueKey = tvAlternateUniqueKey;
        this.tvConsumerMobile = tvConsumerMobile;
        this.tvConsumerName = tvConsumerName;
        this.tvCreatedDate = tvCreatedDate;
        this.tvLastUpdated = tvLastUpdated;
        this.tvNotice = tvNotice;
        this.tvOldIdentifier = tvOldIdentifier;
        this.tvPreferredDate = tvPreferredDate;
        this.tvProductUniqueId = tvProductUniqueId;
        this.tvScheduledDate = tvScheduledDate;
        this.tvStatus = tvStatus;
        this.tvWarrantyStatus = tvWarrantyStatus;
        this.tvWarrantyTill = tvWarrantyTill;
        this.wRid = wRid;
        this.warrantyStatusLayout = warrantyStatusLayout;
        this.warrantyTillLayout = warrantyTillLayout;
    }

}
