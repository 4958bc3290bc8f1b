/*
 * Runs a one-at-a-time inspection questionnaire for either a trade-in device (flows 8, 14 and 15)
 * or a garmevo device (flow 13), then sends the user to the next screen. The static builders pack
 * the device, questions and flow into an intent, and readIntentExtras checks them before initView
 * asks the presenter to fetch or load the questions. The TradeInView callbacks turn each question
 * into a DeviceDetailField and render the first one. Each later field is chained onto
 * currentQuestion, and questionIndex tracks the next field to show. The collected answers, merged
 * with any SKU attributes, go to the presenter, whose results arrive in showDeviceDetails or
 * showGarmevo for routing.
 */
package com.alrelio.threesixty.tradein.tradeInQuestions;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.binding.ActivityTradeInQuestionsBinding;
import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;
import tradein.helpers.TradeInHelper;
import app.tradein6.TradeInPresenter;
import app.tradein6.TradeInView;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;
import base.BaseView2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Option;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions.AppleInstructionsActivity;
import com.alrelio.threesixty.tradein.calculateAmount.CalculateTradeInAmountActivity;
import com.alrelio.threesixty.tradein.consumerLogin.CustomerDetailActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.models.Garmevo;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradeInQuestionsActivity extends BaseActivity2 implements TradeInView, BaseView2.ActionCallback {

    /**
     * Package-private so TradeInQuestionsActivityMembersInjector can assign it; it must be set
     * before initView runs.
     */
    TradeInPresenter presenter;

    private ActivityTradeInQuestionsBinding binding;
    private TradeInDeviceDetails tradeInDetails;
    private GarmevoDeviceDetails garmevoDetails;
    private ArrayList<TradeInInspectionQuestions> inspectionQuestions;
    /**
     * Index of the next field to show in deviceDetailFields: it is 1 after the first field
     * renders, goes up with each added field and down with each removed one.
     */
    private int questionIndex = 0;
    private boolean fallbackToTradeInFlow = false;
    private HashMap<String, Object> skuAttributes;
    /**
     * Head of the chain of rendered fields: buildField takes the previous field and returns the
     * new head, and removeLastView returns the previous one.
     */
    private FormField currentQuestion;
    /**
     * Taken from the header inflated in addDeviceInfoHeader, so it stays null until
     * showDeviceDetailFields has rendered.
     */
    private LinearLayout backLayout;
    private List<DeviceDetailField> deviceDetailFields;
    private int flow;
    private String title;

    /**
     * Sets no title or fallback flag, so readIntentExtras reads a null title and false; the keys
     * here must match the ones read there.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails device,
                                             ArrayList<TradeInInspectionQuestions> questions,
                                             int flow) {
        Intent intent = new Intent(context, TradeInQuestionsActivity.class);
        intent.putExtra("garmevoDeviceDetails", device);
        intent.putExtra("tradeInInspectionQuestion", questions);
        intent.putExtra("flow", flow);
        // Paired with IntentExtras.restore at the start of readIntentExtras.
        return IntentExtras.prepare(intent);
    }

    /**
     * The only builder that sets the title and the fallback flag; with a title, initView also
     * shows the reference id as the subtitle.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails device,
                                             ArrayList<TradeInInspectionQuestions> questions,
                                             int flow, String title, boolean fallbackToTradeInFlow) {
        Intent intent = new Intent(context, TradeInQuestionsActivity.class);
        intent.putExtra("tradeInDeviceDetails", device);
        intent.putExtra("tradeInInspectionQuestion", questions);
        intent.putExtra("flow", flow);
        intent.putExtra("Title", title);
        intent.putExtra("isFallbackToTradeInFlow", fallbackToTradeInFlow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Trade-in variant whose SKU attributes are later merged into the submitted answers by
     * collectAnswers.
     */
    public static Intent createTradeInWithSkuIntent(Context context, TradeInDeviceDetails device,
                                                    HashMap<String, Object> skuAttributes, ArrayList<TradeInInspectionQuestions> questions,
                                                    int flow) {
        Intent intent = new Intent(context, TradeInQuestionsActivity.class);
        intent.putExtra("tradeInDeviceDetails", device);
        intent.putExtra("tradeInInspectionQuestion", questions);
        intent.putExtra("skuAttributes", skuAttributes);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    public static Intent createGarmevoWithSkuIntent(Context context,
                                                    HashMap<String, Object> skuAttributes, GarmevoDeviceDetails device,
                                                    ArrayList<TradeInInspectionQuestions> questions,
                                                    int flow) {
        Intent intent = new Intent(context, TradeInQuestionsActivity.class);
        intent.putExtra("garmevoDeviceDetails", device);
        intent.putExtra("tradeInInspectionQuestion", questions);
        intent.putExtra("skuAttributes", skuAttributes);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(2131231181)
                .setShowFaq(true)
                .build();
    }

    @Override
    protected boolean hasToolbarNavigation() {
        return false;
    }

    /**
     * Routes with the device details this screen was opened with, and with no test diagnosis
     * suggested.
     */
    @Override
    public void onInspectionSaved() {
        showDeviceDetails(tradeInDetails, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityTradeInQuestionsBinding) bindContentView(2131558539);

        // Runs after the content view is bound, because initView and the later rendering write
        // into binding.
        readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void readIntentExtras() {
        IntentExtras.restore(getIntent(), this);

        tradeInDetails = getIntent().getParcelableExtra("tradeInDeviceDetails");
        garmevoDetails = getIntent().getParcelableExtra("garmevoDeviceDetails");
        skuAttributes = AppUtils.getSerializableExtraCompat(getIntent(), "skuAttributes",
                    HashMap.class);
        inspectionQuestions = getIntent().getParcelableArrayListExtra("tradeInInspectionQuestion");
        // A missing flow reads as -1, which fails the check below.
        flow = getIntent().getIntExtra("flow", -1);
        title = getIntent().getStringExtra("Title");
        fallbackToTradeInFlow = getIntent().getBooleanExtra("isFallbackToTradeInFlow", false);

        // Continues only for flow 8, 14 or 15 with a brand and subcategory, or flow 13 with
        // garmevo details and questions; any other combination, including the default flow of -1,
        // shows an error toast and closes.
        if (!((flow == 8 || flow == 14 || flow == 15)
                && tradeInDetails != null && tradeInDetails.getBrand() != null &&
                tradeInDetails.getProductSubCategory() != null)
                && !(flow == 13 && garmevoDetails != null &&
                inspectionQuestions != null)) {
            // fallbackToTradeInFlow is already read here, so a failed check with that flag set
            // goes home through onBackPressed rather than back.
            showToastMessage(getString(2131953840), true);
            onBackPressed();
            return;
        }

        initView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {

        // Without a title, the toolbar shows the request type label for the flow; with one, the
        // formatted trade-in reference id becomes the subtitle.
        if (TextUtils.isEmpty(title)) {
            systemBarInfoBuilder.setToolbarTitle(TradeInHelper.INSTANCE.getRequestTypeLabel(flow, this));
        } else {
            systemBarInfoBuilder.setToolbarTitle(title).setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDetails)));
        }

        // Applies the title changes just made to the builder.
        refreshSystemBars();

        // Trade-in flows fetch the questions for the device through the presenter; flow 13 hands
        // over the questions that came with the intent.
        if (flow == 8 || flow == 14 || flow == 15) {
           presenter.fetchTradeInQuestions(tradeInDetails);
        } else {
            presenter.onQuestionsLoaded(inspectionQuestions);
        }
    }

    @Override
    public void showDeviceDetailFields(final ArrayList<DeviceDetailField> fields) {
        // An empty list renders nothing and leaves questionIndex at 0.
        if (!fields.isEmpty()) {
            deviceDetailFields = fields;
            // Builds an empty root field attached to the content layout, and the device header is
            // then inserted at position 0 so it sits above every question.
            currentQuestion = FormFieldFactory.buildFields(this, new ArrayList<>(),
                    nextQuestionCallback(), true, true, false,
                    2);
            currentQuestion.addView(binding.contentLayout);
            addDeviceInfoHeader();

            // Renders the first field; its listener is attached with false, whereas
            // showNextQuestion attaches later fields with true.
            currentQuestion = FormFieldFactory.buildField(this, currentQuestion,
                    deviceDetailFields.get(questionIndex),
                    nextQuestionCallback(), true, true, binding.contentLayout);
            currentQuestion.attachListener(deviceDetailFields.get(questionIndex).getField(), answerListener(), false);

            questionIndex++;
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, String positiveLabel, Boolean cancelable, Runnable callback) {
        DialogUtils.showBottomSheetDialog(bottomSheetDialog, this, title,
                message, positiveLabel, "", cancelable, callback, null, null);
    }

    private FormActionListener nextQuestionCallback() {
        return () -> showNextQuestion();
    }

    private void showNextQuestion() {

        // Example with three fields: after the first renders, the index is 1. The next callback
        // shows field 1, reveals the back control and sets the index to 2. Field 2 sets it to 3,
        // and the following callback finds 3 equal to the size and submits.
        if (questionIndex < deviceDetailFields.size()) {
            if (questionIndex == 1)
                backLayout.setVisibility(View.VISIBLE);
            currentQuestion = FormFieldFactory.buildField(this, currentQuestion,
                    deviceDetailFields.get(questionIndex),
                    nextQuestionCallback(), true, true, binding.contentLayout);
            currentQuestion.attachListener(deviceDetailFields.get(questionIndex).getField(), answerListener(), true);
            // Waits 200 ms so the new field is laid out before scrolling to it.
            binding.scrollView.postDelayed(() -> scrollToBottom(), 200L);
            questionIndex++;
        } else {
            // Past the last field, the current values are logged to analytics and the answers are
            // submitted with false. readIntentExtras admits only flows 8, 13, 14 and 15, so one of
            // these branches runs.
            if (flow == 8 || flow == 14 || flow == 15) {
                TradeInHelper.INSTANCE.trackTradeInEvent(analytics,
                        "trade_in_inspection_question_answered",
                        tradeInDetails,
                        UserSession.getUserId(),
                        "answer",
                        TradeInHelper.INSTANCE.getAttributeValuesText(currentQuestion.collectValues()));

                presenter.registerTradeInRequest(collectAnswers(), tradeInDetails,
                        false, flow, fallbackToTradeInFlow);
            } else if (flow == 13) {
                TradeInHelper.INSTANCE.trackLiquidatorEvent(analytics,
                        "garmevo_inspection_question_answered",
                        UserSession.getUserId(),
                        UserSession.isLiquidator(),
                        "answer",
                        TradeInHelper.INSTANCE.getAttributeValuesText(currentQuestion.collectValues()));

                presenter.registerGarmevo(collectAnswers(), garmevoDetails, false);
            }
        }
    }

    private HashMap<String, Object> collectAnswers() {
        // SKU attributes are added after the answers, so on a duplicate key the SKU value wins; a
        // null or empty map returns the form values alone.
        if (skuAttributes != null && !skuAttributes.isEmpty()) {
            HashMap<String, Object> allAnswers = new HashMap<>();

            allAnswers.putAll(currentQuestion.collectValues());
            allAnswers.putAll(skuAttributes);

            return allAnswers;
        }

        return currentQuestion.collectValues();
    }

    private void navigateToHome() {
        Intent intent = HomeActivity.newIntent(context);
        // CLEAR_TOP closes the activities above an existing home instance, and finish removes this
        // screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    @Override
    public void showInspectionQuestions(ArrayList<DeviceDetailField> fields,
                                        ArrayList<TradeInInspectionQuestions> questions) {
        // Only questions with at least one answer become fields, and they are appended to the list
        // the caller passed in.
        for (TradeInInspectionQuestions element : questions) {
            if (element.getInspectionAnswers() != null &&
                    !element.getInspectionAnswers().isEmpty()) {
                DeviceDetailField field = new DeviceDetailField();
                field.setType("Options");
                field.setField(element.getQuestionCode());
                field.setDisplayText(element.getQuestion());
                field.setFieldDescription(element.getQuestionDesc());
                field.setOptions(presenter.toOptions(element.getInspectionAnswers()));
                // Flow 8 passed validation with non-null tradeInDetails, so this check cannot hit
                // null details; an overridden Apple diagnosis with a UUID gets a custom button
                // label.
                if (flow == 8 && tradeInDetails.isAppleDiagnosticsORCosmetic() && tradeInDetails.getShouldOverrideDiagnosis() && tradeInDetails.getDaignosisUUID() != null) {
                    field.setButtonText(context.getString(2131951935));
                }


                // SINGLE gives option type 2, or 1 when the first answer has no unselected image
                // URL, and MULTI gives type 3 with multi-select; any other answer type keeps the
                // defaults.
                if ("SINGLE".equalsIgnoreCase(element.getAnswerType())) {
                    field.setOptionType(2);
                    field.setOptionMultiSelect(false);

                    if (TextUtils.isEmpty(element.getInspectionAnswers().get(0)
                            .getUnselectedImageUrl())) {
                        field.setOptionType(1);
                    }

                } else if ("MULTI".equalsIgnoreCase(element.getAnswerType())) {
                    field.setOptionType(3);
                    field.setOptionMultiSelect(true);
                }

                fields.add(field);
            }
        }
    }


    private callbacks.ActionCallback answerListener() {
        return (view, object) -> onAnswerChanged(view, object);
    }

    private void scrollToBottom() {
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    // A non-null view means the user stepped back; otherwise an option was chosen
    private void onAnswerChanged(View view, Object params) {
        if (view != null) {
            // Example: at index 2 the removal leaves 1, meaning only the first question remains,
            // so the back control is hidden.
            currentQuestion = currentQuestion.removeLastView(binding.contentLayout);
            questionIndex--;
            if (questionIndex == 1)
                backLayout.setVisibility(View.GONE);

        } else {
            Option option = (Option) params;

            // A null flag counts as not the last option.
            Boolean isLastOption = FallbackValue.of(option.isLastOption(),
                    false).resolve();

            // Only a last option opens the confirmation; other answers move forward through
            // nextQuestionCallback.
            if (isLastOption) {
                showSubmitConfirmation();
            }

        }
    }

    /**
     * Confirmed submission, sent with true, unlike the false used when showNextQuestion runs past
     * the last field.
     */
    private void submitTradeInAnswers() {
        presenter.registerTradeInRequest(collectAnswers(), tradeInDetails,
                true, flow, fallbackToTradeInFlow);
    }

    private void submitGarmevoAnswers() {
        presenter.registerGarmevo(collectAnswers(), garmevoDetails, true);
    }

    /**
     * Removes the last field and then rebuilds the one at the same index, so the question shows
     * again without earlier input. Example with three fields at index 3: removal leaves 2,
     * showNextQuestion rebuilds field 2, and the index returns to 3.
     */
    private void goToPreviousQuestion() {
        currentQuestion = currentQuestion.removeLastView(binding.contentLayout);
        questionIndex--;
        showNextQuestion();
    }

    /**
     * The dialog cannot be cancelled: the positive action submits by flow, and the other action
     * returns to the last question.
     */
    private void showSubmitConfirmation() {
        DialogUtils.showBottomSheetDialog(bottomSheetDialog, this,
                getString(2131951753),
                "",
                getString(2131954144),
                getString(2131952908),
                false, (flow == 8 || flow == 14 || flow == 15) ?
                        () -> submitTradeInAnswers() : () -> submitGarmevoAnswers(),
                () -> goToPreviousQuestion(), null);
    }

    @Override
    public void showToastMessage(String message, boolean error) {
        alrelioToast(message, Toast.LENGTH_LONG, error);
    }

    private void addDeviceInfoHeader() {

        View view = LayoutInflater.from(context).
                inflate(2131558758, null);
        TextView productlabel = view.findViewById(R.id.tv_product_name);
        TextView productNumber = view.findViewById(R.id.tv_product_uid);
        TextView productSubCategory = view.findViewById(R.id.tv_sub_category);
        backLayout = view.findViewById(R.id.backLayout);

        // The label reads "product, sku" only when both are present; a null product name leaves
        // the text starting with the comma.
        if (flow == 8 || flow == 14 || flow == 15) {
            if (tradeInDetails.getProduct() != null && tradeInDetails.getSku() != null) {
                productlabel.setText(String.format("%s, %s", FallbackValue.of(tradeInDetails.getProduct().getProductName(), "").resolve(),
                        tradeInDetails.getSku().getDisplayName()));
            }
            // The unique id comes from QuanoLio when present, and otherwise from the request; with
            // neither, the field keeps its layout text.
            if (tradeInDetails.getQuanoLio() != null) {
                productNumber.setText(tradeInDetails.getQuanoLio().getProductUniqueID());
            } else if (tradeInDetails.getTradeInRequest() != null)
                productNumber.setText(tradeInDetails.getTradeInRequest().getProductUniqueId());

            productSubCategory.setText(tradeInDetails.isSmartPhoneSubcategory() ? getString(2131952060) : getString(2131953509));


        } else {
            if (garmevoDetails.getProduct() != null && garmevoDetails.getSku() != null) {
                productlabel.setText(String.format("%s, %s", FallbackValue.of(garmevoDetails.getProduct().getProductName(), "").resolve(),
                        garmevoDetails.getSku().getDisplayName()));
            }
            if (garmevoDetails.getQuanoLio() != null) {
                productNumber.setText(garmevoDetails.getQuanoLio().getProductUniqueID());
            } else if (garmevoDetails.getGarmevoRequest() != null)
                productNumber.setText(garmevoDetails.getGarmevoRequest().getProductUniqueID());

            productSubCategory.setText(garmevoDetails.isSmartPhoneSubcategory() ? getString(2131952060) : getString(2131953509));
        }
        // Position 0 puts the header above the root field added earlier.
        binding.contentLayout.addView(view, 0);
    }

    @Override
    public void showDeviceDetails(TradeInDeviceDetails details, boolean testDiagnosisSuggested) {
        // Details without a trade-in request are ignored, and the user stays on this screen.
        if (details != null && details.getTradeInRequest() != null) {
            // Flags are copied from the intent's tradeInDetails onto the details that are passed
            // on.
            details.setImageCapturingSDK(tradeInDetails.isImageCapturingSDKEnable());
            details.setAppleMRIDiagnostics(tradeInDetails.isAppleMRIDiagnostics());


            if (tradeInDetails.getAbbDetails() != null) {
                details.setAbbDetails(tradeInDetails.getAbbDetails());
            }

            Intent intent = CalculateTradeInAmountActivity.createTradeInIntent(this,
                    details,
                    flow);

            // Goes to customer details when a test diagnosis is suggested, for flow 14, or when
            // the request says diagnosis does not apply; a null value counts as applicable.
            if (testDiagnosisSuggested
                    || flow == 14
                    || !FallbackValue.of(details.getTradeInRequest()
                    .isDiagnosisApplicable(), true).resolve()) {
                intent = CustomerDetailActivity.tradeInIntent(context,
                        details,
                        true,
                        TradeInHelper.INSTANCE.getRequestTypeCode(details.getTradeInRequest().getTypeOfRequest(context)));

            } else if (flow == 8) {
                // In flow 8, an Apple diagnostics or cosmetic check that is not overridden goes to
                // the Apple instructions and finishes this screen.
                if(tradeInDetails.isAppleDiagnosticsORCosmetic() && !tradeInDetails.getShouldOverrideDiagnosis()){
                    details.setAppleDiagnosticsFeature(tradeInDetails.isAppleDiagnosticsEnable());
                    details.setAppleCosmeticDiagnostics(tradeInDetails.isAppleCosmeticDiagnostics());

                    startActivity(AppleInstructionsActivity.createIntent(context,
                            details,
                            flow));

                    finish();
                    overridePendingTransition(2130772033, 2130772034);
                    return;
                }
                else if ((tradeInDetails.isVideoDiagnosisEnabled() || tradeInDetails.isTDDFlow()) && !tradeInDetails.getShouldOverrideDiagnosis()) {
                    details.setVideoDiagnosis(tradeInDetails.isVideoDiagnosisEnabled());
                    details.setTDD(tradeInDetails.isTDDFlow());

                    startActivity(InitiateTDDActivity.createIntent(context,
                            details,
                            flow));

                    return;
                }
            }

            // Default route: amount calculation, unless replaced above by customer details.
            startActivity(intent);
            finish();
            overridePendingTransition(2130771997, 2130772034);
        }
    }

    @Override
    public void showGarmevo(Garmevo garmevo) {
        Intent intent;

        // Garmevo requests that are not functional go to customer details, and all others go to
        // amount calculation.
        if (garmevo.getGarmevoRequest() != null && !garmevo.getIsFunctional()) {
            intent = CustomerDetailActivity.garmevoIntent(this,
                    garmevoDetails, garmevo.getGarmevoRequest(), null,
                    true,
                    flow);
        } else {
            intent = CalculateTradeInAmountActivity.createGarmevoIntent(this,
                    garmevo.getGarmevoRequest(), garmevoDetails, garmevo.getIsFunctional(),
                    flow);
        }

        // This screen finishes on either route, so back from the next screen skips the questions.
        startActivity(intent);
        finish();
        overridePendingTransition(2130771997, 2130772034);
    }


    @Override
    protected void configureInjection(ActivityComponent component) {
        // This call sets the presenter field that initView and the other handlers use.
        component.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // The activity itself serves as the BaseView2 the base class works with.
        return this;
    }

    @Override
    public BottomSheetDialog getBottomSheetDialog() {
        return this.bottomSheetDialog;
    }

    @Override
    public void onBackPressed() {
        // With the fallback flag set, back goes home and clears the stack; otherwise it is a
        // normal back with a transition.
        if (fallbackToTradeInFlow) {
            navigateToHome();
        } else {
            super.onBackPressed();
            overridePendingTransition(2130772034, 2130771999);
        }
    }
}
