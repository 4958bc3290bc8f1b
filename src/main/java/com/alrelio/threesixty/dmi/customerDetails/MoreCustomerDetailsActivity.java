/*
 * Collects a customer's name and email, saves them through the auth presenter's profile update,
 * then opens the more-aggregator-details screen. onCreate binds the layout, and extractDetails
 * reads the DmiDetails parcel, finishing if it is absent, before initView sets up filters and
 * listeners. The submit button is shown only while both fields pass a check that runs after every
 * edit. A click sends the profile with the consumer and application IDs, and the presenter's
 * showProfileUpdated callback copies the fields into DmiDetails before navigating. The OTP
 * callbacks of AuthView do nothing here.
 */
package com.alrelio.threesixty.dmi.customerDetails;

import app.auth2.AuthPresenter;
import app.auth2.AuthView;
import app.binding.MoreCustomerDetailsBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.util.AppUtils;
import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.aggregatorDetails.MoreAggregatorDetailsActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;

public class MoreCustomerDetailsActivity extends BaseActivity2 implements AuthView {

    /**
     * Assigned by MoreCustomerDetailsMembersInjector through injectDependencies; used only for
     * updateProfile.
     */
    AuthPresenter presenter;

    private MoreCustomerDetailsBinding binding;
    private DmiDetails dmiDetails;

    public static Intent newIntent(Context context, DmiDetails dmiDetails) {
        Intent intent = new Intent(context, MoreCustomerDetailsActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * Finishing on a missing parcel skips initView, so no listeners are bound and the later
     * callbacks cannot reach a null dmiDetails.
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
        activityComponent.injectMoreCustomerDetails(this);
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

    @Override
    public void setOtpSent(boolean otpSent) {
        // Not applicable for this screen
    }

    @Override
    public void showAuthenticated(long consumerID, boolean isNew) {
        // Not applicable for this screen
    }

    /**
     * The fields are read again when the callback arrives, so DmiDetails receives whatever they
     * hold at that moment, trimmed, before the next screen opens.
     */
    @Override
    public void showProfileUpdated() {
        dmiDetails.setCustomerName(binding.nameInput.getText().toString().trim());
        dmiDetails.setCustomerEmail(binding.emailField.getText().toString().trim());
        openAggregatorDetails();
    }

    public void initView() {
        bindListeners();
        // The name passes through the AppUtils.createModule() filter and then a 50-character cap;
        // the email field gets no input filter.
        binding.nameInput.setFilters(new InputFilter[]{AppUtils.createModule(), new InputFilter.LengthFilter(50)});
    }

    public void bindListeners() {
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // Each field gets its own watcher, and both run the same check, so editing either field
        // re-evaluates the button.
        binding.nameInput.addTextChangedListener(createTextWatcher());
        binding.emailField.addTextChangedListener(createTextWatcher());
    }

    /**
     * Hands the updated DmiDetails to the next screen; the slide-in animation applies to this
     * transition because it is set right after startActivity.
     */
    public void openAggregatorDetails() {
        startActivity(MoreAggregatorDetailsActivity.createIntent(this, dmiDetails));
        overridePendingTransition(R.anim.anim_left_to_right_slide_in, R.anim.anim_none);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_right_to_left_slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before extractDetails, because initView uses it.
        binding = (MoreCustomerDetailsBinding) bindView(R.layout.activity_more_customer_details);
        extractDetails();
    }

    private void onSubmitClicked(View view) {
        // Both IDs are objects that can be null, and the update is sent only when both are
        // present; otherwise the click does nothing.
        if(dmiDetails.getConsumerID() == null || dmiDetails.getApplicationId() == null){
            return;
        }

        String name = binding.nameInput.getText().toString().trim();
        String email = binding.emailField.getText().toString().trim();

        presenter.updateProfile(
                name,
                email,
                dmiDetails.getConsumerID(),
                dmiDetails.getApplicationId()
        );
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
                updateSubmitVisibility();
            }
        };
    }

    private void updateSubmitVisibility() {
        String name = binding.nameInput.getText().toString().trim();
        String email = binding.emailField.getText().toString();
        // The name only has to be non-empty once trimmed; the email is tested untrimmed, so a trailing
        // space makes it invalid and hides the button.
        boolean isValid = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(email) && email.matches(Patterns.EMAIL_ADDRESS.pattern());
        binding.submitButton.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }
}
