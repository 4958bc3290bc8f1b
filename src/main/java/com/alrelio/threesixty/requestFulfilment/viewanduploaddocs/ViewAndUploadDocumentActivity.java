/*
 * Screen showing the documents of one consumer service request. onCreate binds the layout and
 * reads the request from the intent. If it is missing, the screen shows a toast and finishes.
 * Otherwise initView fills the header, puts DocumentListFragment in the container and wires the
 * back button. Back finishes the screen when the list fragment is showing; with any other fragment
 * it pops the back stack instead.
 */
package com.alrelio.threesixty.requestFulfilment.viewanduploaddocs;

import app.di3.BaseActivity2;
import app.util.IntentExtras;
import app.util.FragmentHelper;
import app.util.FallbackValue;

import bindings.ActivityViewAndUploadDocumentBinding;

import app.uploaddocs.DocumentListFragment;

import app.di6.ActivityComponent;

import base.BaseView2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

public class ViewAndUploadDocumentActivity extends BaseActivity2 {

    private ActivityViewAndUploadDocumentBinding binding;
    private ConsumerServiceRequest consumerServiceRequest;

    /**
     * The extra key must match the one readRequestExtra reads.
     */
    public static Intent createIntent(Context context, ConsumerServiceRequest consumerServiceRequest) {
        Intent intent = new Intent(context, ViewAndUploadDocumentActivity.class);
        intent.putExtra("ConsumerServiceRequest", consumerServiceRequest);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean showBaseToolbar() {
        return false;
    }

    protected int getFragmentContainerId() {
        return R.id.documentsFragmentContainer;
    }

    /**
     * Needs binding and consumerServiceRequest set; it is called only after readRequestExtra's
     * null check.
     */
    public void initView() {
        bindRequestHeader();
        showDocumentsFragment();
        setupClickListeners();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Whatever fragment currently fills the container decides whether back leaves the screen.
        Fragment fragment = fragmentManager.findFragmentById(R.id.documentsFragmentContainer);

        // If DocumentListFragment is the current fragment, finish the activity
        if (fragment instanceof DocumentListFragment) {
            super.onBackPressed();
            // The same exit animation is used when the screen finishes for a missing request.
            overridePendingTransition(2130772034, 2130771999);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readRequestExtra, because initView writes to
        // binding.header.
        binding = (ActivityViewAndUploadDocumentBinding) bindContentView(2131558550);
        readRequestExtra();
    }

    private void readRequestExtra() {
        Intent intent = getIntent();
        IntentExtras.inject(intent, this);
        consumerServiceRequest = intent.getParcelableExtra("ConsumerServiceRequest");
        if (consumerServiceRequest == null) {
            alrelioToast(getString(2131953840), Toast.LENGTH_SHORT, true);
            finish();
            overridePendingTransition(2130772034, 2130771999);
            // Returning keeps initView from running with a null request.
            return;
        }
        initView();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void bindRequestHeader() {
        binding.header.titleText.setText(getString(2131954081));
        // The product name is set only when both nested objects exist; otherwise the layout's text
        // stays.
        if (consumerServiceRequest.getQuanoLio() != null &&
                consumerServiceRequest.getQuanoLio().getProduct() != null) {
            binding.header.productNameText.setText(
                    consumerServiceRequest.getQuanoLio().getProduct().getProductName());
        }
    }

    private void showDocumentsFragment() {
        // The request ID is resolved through FallbackValue, with -1 given as the alternative,
        // before it is passed to the list fragment.
        FragmentHelper.replaceFragment(
                getSupportFragmentManager(),
                getFragmentContainerId(),
                DocumentListFragment.newInstance(
                        FallbackValue.of(
                                consumerServiceRequest.getConsumerServiceRequestID(),
                                -1
                        ).resolve()
                ),
                true,
                2130772034,
                2130772034
        );
    }

    private void setupClickListeners() {
        binding.header.backButton.setOnClickListener(this::onBackButtonClick);
    }
}
