/*
 * Shows the diagnostics test results fetched for one consumer service request passed in the
 * intent. onCreate binds the layout, and loadRequest reads the request, closing the screen if it
 * is absent. Otherwise initView sets the header and back button and asks the injected presenter to
 * fetch diagnostics. The presenter later answers through showDiagnosisResult, which either fills a
 * list and the event number or shows the empty view. The presenter field must be set by the
 * members injector before onCreate reaches initView.
 */
package com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import databinding.ActivityDiagnosticsResultGsxBinding;
import app.di6.ActivityComponent;
import app.diagnosis.DiagnosisPresenter;
import diagnosis.DiagnosisResultHolder;
import app.diagnosis.DiagnosisView;
import base.BaseView2;
import app.di3.BaseActivity2;
import app.util.FallbackValue;
import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrelio.threesixty.data.models.DiagnosisResult;
import com.alrelio.threesixty.data.models.DiagnosisResultData;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

public class DiagnosticsResultGsxActivity extends BaseActivity2 implements DiagnosisView {


    /**
     * Set by DiagnosticsResultGsxActivity_MembersInjector; initView uses it without a null check.
     */
    DiagnosisPresenter presenter;

    private ConsumerServiceRequest consumerServiceRequest;
    private int consumerServiceRequestId;

    private ActivityDiagnosticsResultGsxBinding binding;

    public static Intent newIntent(Context context,ConsumerServiceRequest request) {

        Intent intent = new Intent(context, DiagnosticsResultGsxActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        return IntentExtras.prepare(intent);
    }

    /**
     * The early return after finish() is needed because finish does not stop onCreate, and
     * initView would otherwise dereference the null request. The id is resolved with 0 as the
     * fallback value.
     */
    private void loadRequest() {

        IntentExtras.restore(getIntent(), this);
        consumerServiceRequest = getIntent().getParcelableExtra("ConsumerServiceRequest");
        if (consumerServiceRequest == null) {
            finish();
            return;
        }
        consumerServiceRequestId = FallbackValue
                .of(consumerServiceRequest.getConsumerServiceRequestID(), 0)
                .resolve();
        initView();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * The subtitle joins product name and reference id as "name - ref", for example "Widget - 42".
     * When QuanoLio or its product is null, the subtitle is left as the layout sets it.
     */
    private void showHeader(){

        binding.toolbar.titleText.setText(getString(2131952088));

        if(consumerServiceRequest.getQuanoLio() != null && consumerServiceRequest.getQuanoLio().getProduct()!= null){
            binding.toolbar.subtitleText.setText(String.format("%s - %s",
                    consumerServiceRequest.getQuanoLio().getProduct().getProductName(),consumerServiceRequest.getReferenceId()));
        }
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectDiagnosticsResultGsx(this);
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
        binding = (ActivityDiagnosticsResultGsxBinding) bindLayout(2131558464);
        loadRequest();
    }

    @Override
    public void showProgress() {
        showLoadingDialog( "", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isAnError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isAnError);
    }

    public void bindClickListeners() {

        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * The alternate unique key is preferred, and the product unique id is used only when that key
     * is null or empty. If QuanoLio is null or both keys are empty, no fetch is made, so
     * showDiagnosisResult is never called and neither the list nor the empty view is made visible
     * here.
     */
    public void initView() {

        showHeader();
        bindClickListeners();
        if (consumerServiceRequest.getQuanoLio() != null){

            String uniqueKey = consumerServiceRequest.getQuanoLio().getAlternateUniqueKey();
            if(TextUtils.isEmpty(uniqueKey)){
                uniqueKey = consumerServiceRequest.getQuanoLio().getProductUniqueId();
            }
            if(!TextUtils.isEmpty(uniqueKey)){
                presenter.fetchGsxDiagnostics(consumerServiceRequestId, uniqueKey , consumerServiceRequest.getStatus());
            }

        }
    }

    /**
     * Overrides the transition after the base back handling closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    /**
     * A null anywhere along result, diagnostic test results and test data, or an empty data list,
     * shows the empty view instead. A new adapter with animation off is built on each call.
     * setHasFixedSize tells the RecyclerView that changes to its items do not alter its own size.
     */
    @Override
    public void showDiagnosisResult(DiagnosisResultData result) {

        if(result.getResult() != null && result.getResult().getDiagnosticTestResults() != null
                && result.getResult().getDiagnosticTestResults().getTestResultsData() != null
                && !result.getResult().getDiagnosticTestResults().getTestResultsData().isEmpty()
        ) {

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);

            BindingAdapter adapter =
                    new AdapterBuilder<>(
                            context,
                            DiagnosisResult.class,
                            DiagnosisResultHolder.itemCallback,
                            DiagnosisResultHolder::new)
                            .items(result.getResult().getDiagnosticTestResults().getTestResultsData())
                            .enableAnimation(false)
                            .build();

            binding.resultsList.setVisibility(View.VISIBLE);
            binding.resultsList.setLayoutManager(layoutManager);
            binding.resultsList.setAdapter(adapter);
            binding.resultsList.setHasFixedSize(true);

            binding.eventNumberContainer.setVisibility(View.VISIBLE);
            binding.eventNumberText.setText(result.getDiagnosticsEventNumber());
        } else {
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
