/*
 * Shows the instruction screen that starts a device diagnostics run for a trade-in and hands off
 * to the QR code screen. onCreate inflates the binding and then reads the extras. If the extras
 * are valid, initView asks the presenter for instructions by sub-category and brand and wires the
 * two buttons. The presenter answers through the TradeInView callbacks, which update the shared
 * tradeInDeviceDetails with instructions and a diagnostic ID before it is passed on. On error, a
 * dialog sends the user to the trade-in questions with diagnostics disabled.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.UserSession;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.binding.ActivityAppleInstructionsBinding;
import com.bumptech.glide.Glide;
import tradein.TradeInPresenter;
import tradein.TradeInView;
import tradein.helpers.TradeInHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.diagnosis.ShowDiagnosisQRCodeActivity;
import com.alrelio.threesixty.tradein.models.Instructions;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class AppleInstructionsActivity extends BaseActivity2 implements TradeInView {

    /**
     * Package-private so AppleInstructionsPresenterInjector can assign it.
     */
    @Inject
    TradeInPresenter presenter;
    ActivityAppleInstructionsBinding binding;

    /**
     * Shared by every callback and mutated by them (instructions, diagnostic ID, diagnostics flag)
     * before it is forwarded to the next screen.
     */
    private TradeInDeviceDetails tradeInDeviceDetails;
    private int flow;
    /**
     * Stays 0 unless the initiation response carries PollingFrequencyInSec; it is forwarded to the
     * QR code screen.
     */
    private int pollingFrequencyInSec = 0;



    /**
     * The extra keys here must match the ones read in loadIntentExtras.
     */
    public static Intent createIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, AppleInstructionsActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("flow", flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Must run after the binding is inflated, because initView touches binding views.
     */
    private void loadIntentExtras() {
        final Intent intent = getIntent();
        IntentExtras.validate(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        // A missing flow extra reads as -1, which fails the check below.
        flow = intent.getIntExtra("flow", -1);
        // this screen only accepts flow 8
        if (flow != 8 || tradeInDeviceDetails == null) {
            // The overridden onBackPressed sends the user to HomeActivity rather than popping the
            // back stack.
            onBackPressed();
        } else {
            initView();
        }
    }


    /**
     * The diagnostics feature is disabled on the details before they are passed along, so the
     * questions screen receives the updated object.
     */
    private void openTradeInQuestions() {
        tradeInDeviceDetails.disableAppleDiagnosticsFeature();
        startActivity(new Intent(TradeInQuestionsActivity.createTradeInIntent(context, tradeInDeviceDetails, new ArrayList<>(), flow, "", true)));
        overridePendingTransition(2130771997, 2130772034);
    }


    private void onStartDiagnosisClicked(View view) {
        // A null trade-in request ID is sent as 0.
        presenter.startDiagnostics(FallbackValue.of(tradeInDeviceDetails.getTradeInRequestID(), 0).resolve());
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_LONG, isError);
    }

    @Override
    public void onDiagnosticsInitiated(HashMap<String, Object> data) {
        // The map values are cast to Double, so a numeric value stored as any other type throws
        // ClassCastException. intValue truncates: 42.0 becomes 42, and 2.9 becomes 2.
        if (data.containsKey("DiagnosticID") && tradeInDeviceDetails != null) {
            Double diagnosticId = (Double) FallbackValue.of(data.get("DiagnosticID"), 0.0).resolve();
            tradeInDeviceDetails.setDiagnosticId(diagnosticId.intValue());
        }
        if (data.containsKey("PollingFrequencyInSec")) {
            pollingFrequencyInSec = ((Double) FallbackValue.of(data.get("PollingFrequencyInSec"), 0.0).resolve()).intValue();
        }
        // Navigation happens only when QR generation returns non-null and a trade-in request
        // exists; otherwise the callback ends silently after storing the values.
        if (AppUtils.generateQrCode(this, "diags://") != null && tradeInDeviceDetails.getTradeInRequest() != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(tracker, "trade_in_diagnosis_initiated", tradeInDeviceDetails, UserSession.getUserId(),
                    "apple_diagnostics", true);
            Intent intent = ShowDiagnosisQRCodeActivity.createTradeInIntent(context,
                    tradeInDeviceDetails, "", pollingFrequencyInSec, "diags://", false, flow);
            startActivity(intent);
        }
    }

    @Override
    public void onInstructionsLoaded(Instructions instructionList) {
        // A null result leaves the title and the stored instructions unchanged.
        if(null == instructionList) return;
        tradeInDeviceDetails.setInstructions(instructionList);
        // The list is stored on the details first, so later screens can read its capture tags even
        // when the bullet text comes out empty.
        SpannableString spannableString = AppUtils.buildBulletList(instructionList.getInstructionDescriptionList(), ContextCompat.getColor(context, 2131099973), 7);
        if (spannableString.length() > 0) {
            binding.title.setText(spannableString);
            binding.title.setLineSpacing(1, 1);
        }
    }

    public void initView() {
        binding.toolbar.headerLogo.setVisibility(View.GONE);
        binding.toolbar.titleText.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText(2131954104);
        // The fetch is skipped unless both sub-category and brand are present; null IDs inside
        // them are sent as 0.
        if (tradeInDeviceDetails.getProductSubCategory() != null && tradeInDeviceDetails.getBrand() != null) {
            presenter.fetchTradeInInstructions(FallbackValue.of(tradeInDeviceDetails.getProductSubCategory().getProductSubCategoryID(), 0).resolve(),
                    FallbackValue.of(tradeInDeviceDetails.getBrand().getBrandID(), 0).resolve());
        }
        Glide.with(context).load(2131230846)
                .into(binding.image);
        setClickListeners();
    }

    public void setClickListeners() {
        binding.button.setOnClickListener(this::onStartDiagnosisClicked);
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }


    /**
     * Does not call super. It always clears back to HomeActivity and finishes this screen, and it
     * serves both the toolbar back button and invalid extras.
     */
    @Override
    public void onBackPressed() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(2130772034, 2130772032);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(2131101136)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean isBaseToolbarEnabled() {
        return false;
    }

    /**
     * The order matters: the binding must exist before loadIntentExtras can reach initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAppleInstructionsBinding) inflateBinding(2131558440);
        loadIntentExtras();
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // openTradeInQuestions is passed as the dialog's callback, so this error route abandons
        // diagnostics for the questions flow.
        DialogUtils.showAlertDialog(bottomSheetDialog, this, context.getString(2131952983), errorMessage, context.getString(2131952971), "",
                true, this::openTradeInQuestions, null, null);
    }

}
