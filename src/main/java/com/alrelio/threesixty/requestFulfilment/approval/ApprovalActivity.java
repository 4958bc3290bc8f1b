/*
 * Shows the estimate for a consumer service request, with a currency title, the amount and a
 * read-only charge list, and lets the user approve it, ask for a change or reject it. The request
 * arrives as a parcelable extra. onCreate binds the layout and then calls readRequestExtra, which
 * closes the screen when the request is missing and otherwise builds the view. Each action button
 * opens a confirmation input dialog, and the note entered there goes to the injected
 * InspectionPresenter. Success comes back through onRequestUpdated or onEstimateUpdated, which
 * post the request on RxBus2 under "consumerRequestUpdated" and close the screen.
 */
package com.alrelio.threesixty.requestFulfilment.approval;

import app.inspection.InspectionPresenter;
import app.inspection.InspectionView;

import app.util.IntentExtras;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.RxBus2;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityApprovalBinding;
import databinding.ChargeItemLayout;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.Charge;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.provisionalEstimate.ChargeViewHolder;

import java.util.ArrayList;
import java.util.List;

import base.BaseView2;
public class ApprovalActivity extends BaseActivity2 implements InspectionView, View.OnClickListener {

    /**
     * Package-private so ApprovalActivityMembersInjector can assign it; onDestroy checks it for
     * null before detaching.
     */
    InspectionPresenter presenter;

    private ActivityApprovalBinding binding;
    private BindingAdapter<Charge, ChargeItemLayout> adapter;

    private ConsumerServiceRequest request;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(ApprovalActivity.this);
    }

    @Override
    protected BaseView2 createPresenter() {
        // The activity itself acts as the view that the base class receives.
        return this;
    }

    public static Intent createIntent(Context context, ConsumerServiceRequest request) {
        Intent intent = new Intent(context, ApprovalActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        return IntentExtras.addAuthExtras(intent);
    }

    /**
     * Uses screenContext as the context argument. The list cannot be selected and its rows
     * cannot be edited.
     */
    private void initChargesAdapter(List<Charge> charges) {
        adapter = new AdapterBuilder<Charge, ChargeItemLayout>(screenContext, Charge.class, R.layout.item_divided_estimate,
                this::createEstimateView)
                .setSelectable(false)
                .setShowDivider(false)
                .setItems(charges).build();
    }

    private void readRequestExtra() {
        Intent intent = getIntent();
        // With no intent, initView never runs and the screen stays unpopulated.
        if (intent != null) {
            IntentExtras.validateExtras(intent, this);
            request = getIntent().getParcelableExtra("ConsumerServiceRequest");
            if (request == null) {
                showToastMessage(getString(R.string.unable_to_read_data), true);
                // onBackPressed both closes the screen and plays the slide-off animation; the
                // return keeps initView from running with a null request.
                onBackPressed();
                return;
            }
            initView();
        }
    }

    private ChargeViewHolder createEstimateView(ChargeItemLayout binding) {
        // Each row gets its own EstimateListener, which ignores taps and reports charges as not
        // editable.
        return new ChargeViewHolder(binding, new EstimateListener(this));
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.request_estimation_title))
                .setToolbarTitleColorRes(R.color.global_black).setToolbarColorRes(R.color.global_background)
                .setNavigationBarColorRes(R.color.global_white).setNavigationIcon(R.drawable.ic_back_navigation).build();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    public void onEstimateUpdated() {
        // Posts the current request field, which onRequestUpdated has already replaced with the
        // presenter's copy when the update came that way.
        RxBus2.post("consumerRequestUpdated", request);
        onBackPressed();
    }

    @Override
    public void onRequestUpdated(ConsumerServiceRequest request) {
        // Assigned before onEstimateUpdated so that the posted object is the updated request.
        this.request = request;

        onEstimateUpdated();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Runs only after readRequestExtra has confirmed that request is non-null; the three steps
     * below all read it.
     */
    public void initView() {
        binding.estimateTitle.setText(String.format("%s (%s)", getString(R.string.estimate),
                AppUtils.getDefaultCurrencySymbol().trim()));
        binding.amountText.setText(AppUtils.formatCurrency(FallbackValue.of(String.valueOf(request.getConsumerAmount()), "0.0").resolve(), "", false));

        setupCharges();

        updateActionButtons();

        setClickListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so this screen leaves by sliding off to the right.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_off_right);
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each case opens a confirmation with an input field; the method reference receives the
        // typed note once the user confirms.
        switch (v.getId()) {
            case R.id.approveButton:
                DialogUtils.showInputDialog(dialog, this,
                        getString(R.string.title_confirmation),
                        getString(R.string.confirm_approve_estimate),
                        true, this::submitApproval);
                break;

            case R.id.changeRequestButton:
                DialogUtils.showInputDialog(dialog, this,
                        getString(R.string.title_confirmation),
                        getString(R.string.confirm_request_change_estimate),
                        true, this::submitChangeRequest);
                break;

            case R.id.rejectButton:
                DialogUtils.showInputDialog(dialog, this,
                        getString(R.string.title_confirmation),
                        getString(R.string.confirm_reject_estimate),
                        true, this::submitRejection);
                break;

            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityApprovalBinding) bindContentView(R.layout.activity_approval);
        readRequestExtra();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    private void submitApproval(String note) {
        // Approval and rejection both go through updateRequest with a status string; only the
        // change request uses updateEstimate.
        presenter.updateRequest(request.getConsumerServiceRequestID(), "Estimation approval", note);
    }

    private void submitChangeRequest(String note) {
        presenter.updateEstimate(request.getConsumerServiceRequestID(), note);
    }

    private void submitRejection(String note) {
        presenter.updateRequest(request.getConsumerServiceRequestID(), "Estimation rejected", note);
    }

    public void setClickListeners() {
        binding.approveButton.setOnClickListener(this);
        binding.changeRequestButton.setOnClickListener(this);
        binding.rejectButton.setOnClickListener(this);
    }

    private void updateActionButtons() {
        // A null status becomes "", which fails the match below. The match ignores case, so
        // "ESTIMATION GENERATED" shows the approve button and hides the pending view.
        String requestStatus = FallbackValue.of(request.getStatus(), "").resolve();

        boolean showApprovalActions = requestStatus.equalsIgnoreCase("Estimation generated");

        // Only the approve button and the pending view are toggled; the change and reject buttons
        // keep whatever visibility the layout gives them.
        binding.approveButton.setVisibility(showApprovalActions ? View.VISIBLE : View.GONE);
        binding.pendingStatusView.setVisibility(showApprovalActions ? View.GONE : View.VISIBLE);
    }

    private void setupCharges() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(screenContext);
        binding.chargesRecyclerView.setLayoutManager(layoutManager);

        // Null charges become an empty list, so the adapter is built with no rows.
        List<Charge> charges = FallbackValue.of(request.getCharges(), new ArrayList<Charge>()).resolve();
        initChargesAdapter(charges);
        // initChargesAdapter has assigned the adapter field by this point; reversing the two calls
        // would attach null.
        binding.chargesRecyclerView.setAdapter(adapter);
    }
}
