/*
 * Shows one chosen part of a service request with its name and price, and submits it once a source
 * and a condition are picked. The request and part arrive as extras, and if either is missing the
 * screen finishes before building the view. submitPart reads the two radio groups and marks the
 * part as type "Part". It then hands the request IDs, the part and both choices to the presenter.
 * When the presenter calls onDetailSaved, RESULT_OK is set and the screen closes, which
 * AddPartActivity's result handler forwards to its own caller.
 */
package com.alrelio.threesixty.requestFulfilment.parts.addPart.detail;

import app.util.FallbackValue;
import app.util.AppUtils;
import app.util.IntentExtras;

import partdetail.PartDetailPresenter;
import partdetail.PartDetailView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.binding.ActivityPartDetailBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.PartDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import base.BaseView2;
public class PartDetailActivity extends BaseActivity2 implements PartDetailView, View.OnClickListener {

    /**
     * Package-visible so PartDetailActivityInjector can set it, and it must be set before
     * submitPart runs.
     */
    PartDetailPresenter presenter;
    private ConsumerServiceRequest request;
    private PartDetails details;
    private ActivityPartDetailBinding binding;

    /**
     * The keys here must match the ones readIntentExtras reads back.
     */
    public static Intent createIntent(Context context, ConsumerServiceRequest request, PartDetails part) {
        Intent intent = new Intent(context, PartDetailActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("part_details", part);
        return IntentExtras.addCommonExtras(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before readIntentExtras, because initView writes into it.
        binding = (ActivityPartDetailBinding) setContentBinding(2131558500);
        readIntentExtras();
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    protected boolean usesBaseToolbar() {
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Both buttons share this activity as their listener, and onClick tells them apart by view id.
     */
    public void setupListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.header.backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeWithAnimation();
    }

    public void closeWithAnimation() {
        finish();
        overridePendingTransition(2130772034, 2130771999);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.injectExtras(getIntent(), this);
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        details = intent.getParcelableExtra("part_details");
        // Both extras are required. Finishing here skips initView, so the header, name and price
        // are never read from a null object.
        if (request == null || details == null) {
            finish();
            return;
        }
        initView();
    }

    public void initView() {
        populateHeader();
        setupListeners();
        // The name goes through FallbackValue with an empty string as its fallback.
        binding.nameText.setText(FallbackValue.of(details.getName(), "").resolve());
        // The price goes through FallbackValue with 0.0 as its fallback and is then formatted by
        // AppUtils.formatCurrency with an empty second argument.
        binding.priceText.setText(AppUtils.formatCurrency(FallbackValue.of(details.getPartPrice().getPrice(), 0.0).resolve(), "", false));
    }

    private void populateHeader() {
        binding.header.title.setText(getString(2131951692));
        if (request.getQuanoLio() != null && request.getQuanoLio().getProduct() != null) {
            binding.header.subtitle.setText(String.format("%s - %s", request.getQuanoLio().getProduct().getProductName(), request.getReferenceId()));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.submitButton:
                submitPart();
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(2131953205), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isNetworkError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isNetworkError);
    }

    @Override
    public void onDetailSaved() {
        // The result is set before finishing so AddPartActivity receives RESULT_OK and closes too.
        setResult(RESULT_OK);
        closeWithAnimation();
    }

    public void submitPart() {
        // Both the source and the condition have to be chosen before submitting
        boolean isSourceSelected = binding.conditionGroup.getCheckedRadioButtonId() != -1 && binding.sourceGroup.getCheckedRadioButtonId() != -1;
        // getCheckedRadioButtonId returns -1 when a RadioGroup has nothing checked. For example,
        // if the new condition is checked but no source is, isSourceSelected is false and only the
        // toast is shown.
        boolean isOriginal = binding.sourceGroup.getCheckedRadioButtonId() == R.id.originalRadio;
        boolean isNew = binding.conditionGroup.getCheckedRadioButtonId() == R.id.newRadio;
        if (!isSourceSelected) {
            showToastMessage(getString(2131951658), true);
            return;
        }
        // The type is set on the same details object read from the intent, right before it is
        // sent.
        details.setType("Part");
        // The request and service type IDs are passed through FallbackValue with -1 as their
        // fallback, and the location ID is sent as a string.
        presenter.submit(FallbackValue.of(request.getConsumerServiceRequestID(), -1).resolve(), FallbackValue.of(request.getServiceTypeID(), -1).resolve(), String.valueOf(request.getPartnerServiceLocationID()), details, isOriginal, isNew);
    }
}
