/*
 * Lists the parts for a consumer service request and lets the user pick one to open in the part
 * detail screen. The request arrives as an intent extra. onCreate binds the view and reads that
 * extra, finishing the screen if it is absent. It then fills the header, wires the back button and
 * asks the presenter to load the request. The presenter drives the screen through the view
 * callbacks, and showParts builds the adapter and links the search field to its filter. A tapped
 * part is opened through the result launcher, and a RESULT_OK coming back is passed on to this
 * screen's caller before it closes.
 */
package com.alrelio.threesixty.requestFulfilment.parts.addPart;

import app.util.IntentExtras;

import partlist.AddPartPresenter;
import partlist.AddPartView;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AddPartBinding;
import app.binding.ItemAddPartBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.ui.input.ActivityLauncher;

import com.alrelio.threesixty.data.models.PartDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.parts.addPart.detail.PartDetailActivity;

import java.util.List;

import base.BaseView2;
public class AddPartActivity extends BaseActivity2 implements AddPartView {

    /**
     * Package-visible so AddPartActivityInjector can assign it. It has to be set before initView
     * runs, because initView calls presenter.loadRequest.
     */
    AddPartPresenter presenter;
    private BindingAdapter<PartDetails, ItemAddPartBinding> adapter;
    private ConsumerServiceRequest request;
    private AddPartBinding binding;
    /**
     * Created from the activity itself at construction; its callback is attached separately in
     * onCreate by registerResultCallback.
     */
    private final ActivityLauncher<Intent, ActivityResult> resultLauncher = ActivityLauncher.create(this);

    /**
     * The request is stored under "ConsumerServiceRequest", the same key readIntentExtras reads,
     * so the two must stay in step.
     */
    public static Intent createIntent(Context context, ConsumerServiceRequest request) {
        Intent intent = new Intent(context, AddPartActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        return IntentExtras.addCommonExtras(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, because initView writes into
        // binding.header.
        binding = (AddPartBinding) setContentBinding(2131558430);
        readIntentExtras();
        registerResultCallback();
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // The base toolbar is disabled here, matching usesBaseToolbar returning false, since the
        // screen draws its own header from the binding.
        return systemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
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

    public void setupListeners() {
        binding.header.backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the screen finishes with the custom transition.
        super.onBackPressed();
        closeWithAnimation();
    }

    private void registerResultCallback() {
        resultLauncher.setCallback(result -> handleResult(result));
    }

    private void closeWithAnimation() {
        finish();
        // Called right after finish so the exit uses these transitions rather than the default
        // ones.
        overridePendingTransition(2130772034, 2130771999);
    }

    /**
     * Only RESULT_OK is forwarded and closes the list; any other result from the detail screen
     * leaves the list open so another part can be picked.
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            closeWithAnimation();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Common extras are injected before the request is read.
        IntentExtras.injectExtras(intent, this);
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        // A missing request ends the screen before initView, so neither the header nor the
        // presenter ever sees a null request.
        if (request == null) {
            finish();
            return;
        }
        initView();
    }

    /**
     * The header and listeners are set up before the presenter loads, since loading can call back
     * into showProgress or showParts.
     */
    public void initView() {
        populateHeader();
        setupListeners();
        presenter.loadRequest(request);
    }

    private void populateHeader() {
        binding.header.title.setText(getString(2131951692));
        // The subtitle is set only when both getQuanoLio() and its product are present, and it
        // joins the product name and reference id with " - ". Otherwise it keeps its layout value.
        if (request.getQuanoLio() != null && request.getQuanoLio().getProduct() != null) {
            binding.header.subtitle.setText(String.format("%s - %s", request.getQuanoLio().getProduct().getProductName(), request.getReferenceId()));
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

    /**
     * Puts a newly built adapter for the given parts into the list and links the search field to
     * that adapter's filter.
     */
    @Override
    public void showParts(List<PartDetails> parts) {
        setupAdapter(parts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.searchField.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters by the whole current text, not just the changed characters.
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void setupAdapter(List<PartDetails> parts) {
        // Load-more and the empty view are both off, and every row's holder comes from
        // createViewHolder.
        adapter = new AdapterBuilder<>(context, PartDetails.class, 2131558748, this::createViewHolder)
                .enableLoadMore(false)
                .setEmptyViewEnabled(false)
                .setItems(parts)
                .build();
    }

    private PartDetailViewHolder createViewHolder(ItemAddPartBinding binding) {
        return new PartDetailViewHolder(binding, this::onPartClicked);
    }

    private void onPartClicked(View view, Object data, int position) {
        // The cast holds because this adapter is built only over PartDetails.
        PartDetails part = (PartDetails) data;
        // The flag is set on the adapter's own item before it is sent to the detail screen.
        part.setIsTaxable(true);
        resultLauncher.launch(PartDetailActivity.createIntent(context, request, part));
        overridePendingTransition(2130771997, 2130772034);
    }

}
