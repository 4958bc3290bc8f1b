/*
 * Collects a GSX diagnosis submission for one consumer service request: a description, notes and a
 * dynamic form built from the requirement list passed in the intent. onCreate binds the layout,
 * and readIntentExtras builds the screen only when the request, the requirement list and a
 * non-zero request id are all present. Text watchers and form callbacks recompute whether the
 * submit button is shown. Submitting hands the trimmed texts and form values to the injected
 * presenter. On success the activity publishes an update event on RxBus and closes.
 */
package com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.submitDiagnosis;

import databinding.ActivitySubmitGsxDiagnosisBinding;
import app.di6.ActivityComponent;
import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;
import base.BaseView2;
import submission.SubmitGsxDiagnosisPresenter;
import submission.SubmitGsxDiagnosisView;
import app.di3.BaseActivity2;
import app.util.FallbackValue;
import app.util.IntentExtras;
import alrelio.base.sdk.util.RxBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.CompleteDiagnosisRequirements;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitGsxDiagnosisActivity extends BaseActivity2 implements
        SubmitGsxDiagnosisView,
        FormActionListener,
        View.OnClickListener {

    /**
     * Set by SubmitGsxDiagnosisActivity_MembersInjector and used without a null check in initView
     * and onClick.
     */
    SubmitGsxDiagnosisPresenter presenter;

    private ConsumerServiceRequest consumerServiceRequest;
    private int consumerServiceRequestId;
    /**
     * Requirements read from the completeGsxList extra; each becomes one form field in initView.
     */
    private ArrayList<CompleteDiagnosisRequirements> completeRequirements;
    private boolean canDiagnose;

    /**
     * Stays null when initView is skipped; the text watchers that read it are added only inside
     * initView.
     */
    private FormField requirementsForm;
    private ActivitySubmitGsxDiagnosisBinding binding;

    public static Intent newIntent(Context context,
                                   ConsumerServiceRequest consumerServiceRequest,
                                   ArrayList<CompleteDiagnosisRequirements> completeRequirements,
                                   boolean canDiagnose) {

        Intent intent = new Intent(context, SubmitGsxDiagnosisActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        intent.putParcelableArrayListExtra("completeGsxList", completeRequirements);
        intent.putExtra("canDiagnose", canDiagnose);
        return IntentExtras.prepare(intent);
    }

    private void showHeader() {
        binding.toolbar.titleText.setText(getString(2131952088));
        if (consumerServiceRequest.getQuanoLio() != null && consumerServiceRequest.getQuanoLio().getProduct() != null) {
            binding.toolbar.subtitleText.setText(String.format("%s - %s",
                    consumerServiceRequest.getQuanoLio().getProduct().getProductName(), consumerServiceRequest.getReferenceId()));
        }
    }

    /**
     * canDiagnose defaults to true when the extra is absent. If the request is null, the list is
     * missing or the resolved id is 0 (the fallback), initView is not called, leaving no header,
     * listeners or form.
     */
    private void readIntentExtras() {
        IntentExtras.restore(getIntent(), this);
        consumerServiceRequest = getIntent().getParcelableExtra("ConsumerServiceRequest");
        canDiagnose = getIntent().getBooleanExtra("canDiagnose", true);
        if (consumerServiceRequest != null) {
            consumerServiceRequestId = FallbackValue
                    .of(consumerServiceRequest.getConsumerServiceRequestID(), 0)
                    .resolve();

            completeRequirements = getIntent()
                    .getParcelableArrayListExtra("completeGsxList");

            if (completeRequirements != null && consumerServiceRequestId != 0) {
                initView();
            }
        }
    }

    @Override
    public void onDone() {
        updateSubmitVisibility();
    }

    /**
     * Static path used by the anonymous TextWatcher; it does the same as calling
     * updateSubmitVisibility on the activity.
     */
    static void refreshSubmitState(SubmitGsxDiagnosisActivity activity) {
        activity.updateSubmitVisibility();
    }

    /**
     * The submit button is visible only when description and notes are non-blank after trimming
     * and the form validates. For example, notes of "  " trim to empty and hide the button.
     * Because && short-circuits, validate runs only once both texts pass.
     */
    private void updateSubmitVisibility() {
        boolean isValid = !TextUtils.isEmpty(binding.descriptionInput.getText().toString().trim())
                && !TextUtils.isEmpty(binding.notesInput.getText().toString().trim())
                && requirementsForm.validate();

        binding.submitButton.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns each form entry into a map with the keys Type and RequirementInput, so key "Serial"
     * with value "A1" gives {Type=Serial, RequirementInput=A1}. The value goes through
     * FallbackValue with "" as the fallback before toString. List order follows the HashMap key
     * iteration, which is not defined.
     */
    private ArrayList<HashMap<String, String>> collectRequirementInputs() {
        final HashMap<String, Object> requirementValues = requirementsForm.collectValues();
        final ArrayList<HashMap<String, String>> submitValues = new ArrayList<>();
        for (String requirementType : requirementValues.keySet()) {

            HashMap<String, String> map = new HashMap<>();
            map.put("Type", requirementType);
            map.put("RequirementInput", FallbackValue.of(requirementValues.get(requirementType), "").resolve().toString());
            submitValues.add(map);
        }
        return submitValues;
    }

    /**
     * Only afterTextChanged acts, so the submit state is recomputed once per edit; the other two
     * callbacks are required by the interface.
     */
    private TextWatcher createTextWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitState(SubmitGsxDiagnosisActivity.this);
            }
        };
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectSubmitGsxDiagnosis(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean shouldShowBottomBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySubmitGsxDiagnosisBinding) bindLayout(2131558534);
        readIntentExtras();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isAnError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isAnError);
    }

    /**
     * The presenter converts each requirement into a DeviceDetailField before the factory builds
     * the form, which is then attached to the requirements container.
     */
    public void initView() {

        showHeader();
        bindListeners();

        final List<DeviceDetailField> deviceDetailFields = new ArrayList<>();
        for (CompleteDiagnosisRequirements complete : completeRequirements) {
            deviceDetailFields.add(presenter.toDeviceDetailField(complete));
        }

        requirementsForm = FormFieldFactory
                .buildFields(this,
                        deviceDetailFields,
                        this, true,
                        true,
                        false,
                        2);
        requirementsForm.attachTo(binding.requirementsContainer);
    }

    public void bindListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.toolbar.backButton.setOnClickListener(this);
        binding.descriptionInput.addTextChangedListener(createTextWatcher());
        binding.notesInput.addTextChangedListener(createTextWatcher());
    }

    /**
     * Overrides the transition after the base back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // The submit case passes notes first and description second, both trimmed, with the
        // collected requirement inputs and canDiagnose.
        switch (v.getId()) {
            case R.id.btnSubmitDiagnosis:

                presenter.submitDiagnosis(consumerServiceRequestId,
                        binding.notesInput.getText().toString().trim(),
                        binding.descriptionInput.getText().toString().trim(),
                        collectRequirementInputs(), canDiagnose);
                break;
            case 2131362631:
                onBackPressed();
                break;
        }
    }

    /**
     * Publishes under the consumerRequestUpdated key before closing, then overrides the transition
     * for the finishing screen.
     */
    @Override
    public void onSubmitSuccess() {

        RxBus.publish("consumerRequestUpdated", new Object());
        finish();
        overridePendingTransition(2130772034, 2130771999);
    }
}
