/*
 * Collects a customer's mobile number, asks the auth presenter to send an OTP, and after
 * verification passes the details on to the aggregator loading screen. onCreate binds the layout,
 * then extractDetails reads the DmiDetails parcel and either finishes the screen or wires the
 * input and the submit button. A submit calls requestOtp, and the presenter's setOtpSent callback
 * opens the OTP dialog. The dialog's entry and resend callbacks go back to the presenter, and
 * showAuthenticated stores the number, consumer ID and new-customer flag in DmiDetails before
 * starting the next screen. Every presenter call is skipped while the application ID is null.
 */
package com.alrelio.threesixty.dmi.customerDetails;

import app.auth2.AuthPresenter;
import app.auth2.AuthView;
import app.binding.ActivityCustomerDetailsBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.util.IntentExtras;
import app.util.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorLoadingActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;

import alrelio.base.sdk.util.GeneralUtilsKt;

public class CustomerDetailsActivity extends BaseActivity2 implements AuthView, OtpDialogFragment.OtpActionListener {

    /**
     * Left package-private so CustomerDetailsMembersInjector can assign it during
     * injectDependencies; all OTP requests and verifications go through it.
     */
    AuthPresenter presenter;

    private ActivityCustomerDetailsBinding binding;
    private DmiDetails dmiDetails;

    /**
     * Stores the details under the "DmiDetails" key that extractDetails reads back, and returns
     * whatever IntentExtras.attachExtras yields for the intent.
     */
    public static Intent newIntent(Context context, DmiDetails dmiDetails) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * When the parcel is missing the screen finishes before initView, so no listeners are attached
     * and dmiDetails is never dereferenced.
     */
    private void extractDetails() {
        IntentExtras.injectExtras(getIntent(), this);
        dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        if (dmiDetails == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectCustomerDetails(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitle(getString(R.string.title_aggregator_details))
                .setToolbarTitleColorRes(R.color.color_white)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.color_black)
                .setNavigationIcon(R.drawable.ic_back_arrow)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onDataReady() {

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
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * The flag is ignored, so the dialog opens on every callback, including one that passes false.
     */
    @Override
    public void setOtpSent(boolean otpSent) {
        showPaytmDialog();
    }

    /**
     * A consumer ID of zero or below leaves the user on this screen. The stored mobile number is
     * re-read from the input field at callback time, trimmed, rather than taken from the dialog.
     */
    @Override
    public void showAuthenticated(long consumerID, boolean isNew) {
        if (consumerID > 0) {
            dmiDetails.setCustomerMobileNumber(binding.inputField.getText().toString().trim());
            dmiDetails.setConsumerID(consumerID);
            dmiDetails.setNew(isNew);
            startActivity(AggregatorLoadingActivity.getStartIntent(this, dmiDetails));
            overridePendingTransition(R.anim.anim_none, R.anim.anim_left_to_right_slide_in);
        }
    }

    @Override
    public void showProfileUpdated() {

    }

    public void initView() {
        bindClickListeners();
        // Caps typing at UserSession.getMobileLength() characters; the empty anonymous subclass
        // behaves as a plain LengthFilter.
        binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileLength()) {
        }});
        binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.inputField.addTextChangedListener(createTextWatcher());
    }

    public void bindClickListeners() {
        binding.actionButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_right_to_left_slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before extractDetails, because initView uses it.
        binding = (ActivityCustomerDetailsBinding) bindView(R.layout.activity_customer_details);
        extractDetails();
    }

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
                // Runs after every edit, so the button is visible only while UserSession accepts
                // the current length and is hidden for any other length.
                binding.actionButton.setVisibility(UserSession.isMobileLengthAllowed(binding.inputField.length()) ? View.VISIBLE : View.GONE);
            }
        };
    }

    /**
     * The first request passes false as the second argument; a resend from the dialog passes the
     * dialog's shouldHit instead.
     */
    private void onSubmitClicked(View view) {
        if (dmiDetails.getApplicationId() == null){
            return;
        }
        presenter.requestOtp(binding.inputField.getText().toString().trim(), false, dmiDetails.getApplicationId());
    }

    /**
     * The dialog is shown only when GeneralUtilsKt.notDead(this) returns true, and it gets the
     * trimmed number currently in the input field.
     */
    private void showPaytmDialog() {
        if (GeneralUtilsKt.notDead(this)) {
            OtpDialogFragment
                    .newInstance(
                            getString(R.string.label_otp_configuration),
                            binding.inputField.getText().toString().trim(),
                            true,
                            "",
                            0,
                            17,
                            false
                    )
                    .show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
        }
    }

    /**
     * The wallet and device-fee amounts are unused here; verification uses the msisdn reported by
     * the dialog together with the application ID.
     */
    @Override
    public void onOtpEntered(String otp, String msisdn, String walletAmount, int deviceFeePaymentAmount) {

        if (dmiDetails.getApplicationId() == null){
            return;
        }

        presenter.verifyOtp(msisdn, otp, dmiDetails.getApplicationId());
    }

    /**
     * Uses the dialog's msisdn, not the input field, so the OTP is re-sent to the number the
     * dialog holds.
     */
    @Override
    public void onOtpResendRequested(String msisdn, boolean shouldHit, int deviceFeePaymentAmount) {
        if (dmiDetails.getApplicationId() == null){
            return;
        }
        presenter.requestOtp(msisdn, shouldHit, dmiDetails.getApplicationId());
    }
}
