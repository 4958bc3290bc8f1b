/*
 * Drives a phone-number lookup screen: the user types a number capped at the session's mobile
 * length, ticks the checkbox, and Continue asks the presenter to search for a consumer. The
 * presenter answers through the RequestView callbacks. These open consumer creation or the
 * consumer's devices screen, or, when the token feature is on and the consumer has a reference id,
 * run a chain of steps: devices under repair may raise a rating prompt, then requests available
 * for a token are shown as a confirmation dialog or a selectable list. Choosing a request opens a
 * waiting-time sheet whose confirm asks the presenter for an appointment token. The consumer field
 * is set by showConsumer and read by every later step.
 */
package com.alrelio.threesixty.login.consumerLogin;

import app.util.IntentExtras;
import app.util.ImageBottomSheetDialog;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppSettings;
import app.util.FallbackValue;

import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import app.presenter.request.RequestPresenter;
import app.presenter.request.RequestView;

import app.features.AppFeature;
import app.adapters.QuanoLioViewHolder;
import app.binding.ActivityConsumerLoginBinding;
import app.binding.ProductItemBinding;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.document.AlertDialogBuilder;
import listeners.ItemClickListener;
import base.BaseView2;
import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alrelio.threesixty.common.bottomSheet.models.BottomSheetInfo;
import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.AppointmentType;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.QuanoLio;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.login.consumerLogin.consumerOTP.OTPActivity;
import com.alrelio.threesixty.raiseRequest.createnewconsumer.CreateNewConsumerActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.TokenGeneratedActivity;
import com.alrelio.threesixty.token.appointment.AppointmentTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsumerLoginActivity extends BaseActivity2 implements RequestView, View.OnClickListener {

    /**
     * Package-private so ConsumerLoginActivityInjector.injectPresenter can assign it; every
     * search, fetch and token call goes through it.
     */
    RequestPresenter presenter;

    private ActivityConsumerLoginBinding binding;

    /**
     * Set only by showConsumer when it receives a non-null consumer, and null before that; the
     * fetch, appointment and token steps read it.
     */
    private Consumer consumer;

    @Override
    protected void injectComponents(ActivityComponent activityComponent) {
        // Fills the injected fields, including presenter, through the activity component.
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // The activity itself is the view the base class works with.
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because every setup step reads views from it.
        binding = (ActivityConsumerLoginBinding) inflateBinding(2131558455);
        initView();

        // Intent extras are applied only after the views and listeners are set up.
        IntentExtras.processIntent(getIntent(), this);
    }

    @Override
    protected SystemBarInfo buildSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(2131952819))
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(2131231198)
                .build();
    }

    @Override
    protected boolean showBackNavigation() {
        return false;
    }


    /**
     * With no consumer the creation screen is prefilled with the typed number; otherwise the known
     * consumer is handed over for completion.
     */
    private void openCreateConsumer(Consumer consumer) {

        if(consumer==null){
            Intent createConsumerActivity = CreateNewConsumerActivity.createIntentWithMobileNumber(context,binding.editText.getText().toString());
            startActivity(createConsumerActivity);
        }else{
            startActivity(CreateNewConsumerActivity.createIntentForConsumer(context,consumer));
        }

        overridePendingTransition(2130771997, 2130772034);
    }



    /**
     * Does nothing until a consumer has been found; a missing consumer id or service location is
     * sent as -1.
     */
    private void fetchConsumerProducts() {
        if(consumer!=null) {
            presenter.fetchAvailableRequestsForToken(FallbackValue.of(consumer.getConsumerID(),-1L).resolve(), FallbackValue.of(UserSession.getFirstServiceLocation(),-1).resolve());
        }
    }



    private ItemClickListener createProductClickListener() {
        return (parentView, itemData, position) -> onProductClicked(parentView, itemData, position);
    }

    private void onProductClicked(View parentView, Object itemData, int position) {
        QuanoLio quanoLio = (QuanoLio) itemData;
        showWaitingTimeSheet(quanoLio.getConsumerServiceRequest());
    }

    private QuanoLioViewHolder createProductAdapter(ProductItemBinding binding) {
        return new QuanoLioViewHolder(binding, createProductClickListener(), imageLoader);
    }

    /**
     * Runs from the rating prompt's action and requests an OTP for the typed number together with
     * the device list; a blank number sends nothing.
     */
    private void submitReferenceList(List<QuanoLio> productList) {
        String phoneNumber = binding.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) {
            presenter.requestOtp(phoneNumber,productList);
        }
    }

    private void onServiceRequestConfirmed(ConsumerServiceRequest serviceRequest) {
        showWaitingTimeSheet(serviceRequest);
    }



    @Override
    public void showToastMessage(String message, boolean success) {
        alrelioToast(message, Toast.LENGTH_SHORT, success);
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
     * The Continue state is computed once before the listeners are attached, so the button starts
     * disabled while the field is empty or the checkbox is unchecked.
     */
    public void initView() {
        setupInputFields();
        updateContinueButton();
        showKeyboard(binding.editText);
        setupTermsText();
        bindListeners();
    }

    @Override
    public void onConsumerNotFound() {
        openCreateConsumer(null);
    }

    @Override
    public void showSingleRequest(ConsumerServiceRequest serviceRequest) {
        // Needs both a request and its appointment type, otherwise it falls through to the
        // appointment-type screen. The title name comes from the consumer, falling back to the
        // request's own name, and the message names the product when one is present. The first
        // callback opens the waiting-time sheet and the second goes to the appointment-type
        // screen.
        if (serviceRequest != null && serviceRequest.getAppointmentType() != null) {
            String consumerName = consumer != null ? consumer.getName() : "";
            if (TextUtils.isEmpty(consumerName) && !TextUtils.isEmpty(serviceRequest.getName())) {
                consumerName = serviceRequest.getName();
            }

            String message = context.getString(2131954135);
            if (serviceRequest.getQuanoLio() != null && serviceRequest.getQuanoLio().getProduct() != null && !TextUtils.isEmpty(serviceRequest.getQuanoLio().getProduct().getProductName())) {
                message = getString(2131954136, serviceRequest.getQuanoLio().getProduct().getProductName());
            }

            String finalConsumerName = consumerName;
            String finalMessage = message;
            DialogUtils.showConfirmationDialog(dialogHost, this, String.format(getString(2131954129), finalConsumerName), finalMessage, getString(2131954144), getString(2131951987), false, () -> onServiceRequestConfirmed(serviceRequest), this::showNoActiveRequests, null);
        } else {
            showNoActiveRequests();
        }
    }


    @Override
    public void showRequestList(List<ConsumerServiceRequest> serviceRequest) {
        // Flips each request's link: the request's QuanoLio is detached and given a back-reference
        // to the request, so the list holds QuanoLio items that onProductClicked can read the
        // request from. The two objects then no longer point at each other. Null records and
        // records without a QuanoLio are skipped, so three records where one is null and one has
        // no QuanoLio yield a single item. The name fallback takes the first non-empty request
        // name.
        List<QuanoLio> consumerProducts = new ArrayList<>();
        String consumerName = consumer != null ? consumer.getName() : "";
        for (ConsumerServiceRequest serviceRequestRecord : serviceRequest) {
            if (serviceRequestRecord != null) {
                if (TextUtils.isEmpty(consumerName) && !TextUtils.isEmpty(serviceRequestRecord.getName())) {
                    consumerName = serviceRequestRecord.getName();
                }

                QuanoLio quanoLio = serviceRequestRecord.getQuanoLio();
                if (quanoLio != null) {
                    serviceRequestRecord.setQuanoLio(null);
                    quanoLio.setConsumerServiceRequest(serviceRequestRecord);
                    consumerProducts.add(quanoLio);
                }
            }
        }

        // When nothing survives the filtering, the flow goes straight to the appointment-type
        // screen.
        if (consumerProducts.size() > 0) {
            BindingAdapter<QuanoLio, ?> adapter = new AdapterBuilder<>(context, QuanoLio.class, 2131558813, this::createProductAdapter)
                    .setClickable(true)
                    .setItems(consumerProducts)
                    .build();

            DialogUtils.showSelectionSheet(dialogHost, this, String.format(getString(2131954129), consumerName), getString(2131953174), getString(2131951981), adapter, true, this::showNoActiveRequests);
        } else {
            showNoActiveRequests();
        }
    }

    @Override
    public void showDevicesUnderRepair(List<QuanoLio> serviceRequest) {
        // The first device whose request has display info with showRating true and a missing or
        // zero rating raises the rating prompt, and the return skips the product fetch. A null or
        // empty list, or a list with no match, goes on to fetch products.
        if (serviceRequest != null && serviceRequest.size() > 0) {
            for (QuanoLio quanoLio : serviceRequest) {
                if (quanoLio.getConsumerServiceRequest() != null && quanoLio.getConsumerServiceRequest().getDisplayInfo() != null && FallbackValue.of(quanoLio.getConsumerServiceRequest().getDisplayInfo().getShowRating(), false).resolve() && FallbackValue.of(quanoLio.getConsumerServiceRequest().getRating(), 0).resolve() == 0) {
                    showRatingPrompt(serviceRequest);
                    return;
                }
            }
        }
        fetchConsumerProducts();
    }


    @Override
    public void showNoDevicesUnderRepair() {
        fetchConsumerProducts();
    }

    @Override
    public void showConsumer(Consumer consumer) {
        // A null consumer opens creation with the typed number. With the token feature on and a
        // reference id present, active requests are fetched. A blank name leads to completing the
        // consumer, and anything else opens the devices screen.
        if (consumer != null) {
            this.consumer = consumer;
            if (UserSession.getFeatureList().contains(AppFeature.TOKEN_SYSTEM.getCode()) && !TextUtils.isEmpty(consumer.getCustomerReferenceId())) {
                presenter.fetchActiveRequests(consumer.getCustomerReferenceId());
            } else if (TextUtils.isEmpty(FallbackValue.of(consumer.getName(), null).resolve())) {
                openCreateConsumer(consumer);
            } else {
                Intent intent = UserDevicesActivity.createIntentForProducts(context, consumer.getConsumerID(), null, "", 0L);
                // CLEAR_TASK with NEW_TASK empties the current task, so Back from the devices
                // screen does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(2130772034, 2130772033);
            }
        } else {
            openCreateConsumer(null);
        }
    }

    @Override
    public void showNoActiveRequests() {
        // Without a found consumer this does nothing; otherwise it replaces the task with the
        // appointment-type screen.
        if(consumer!=null) {
            Intent intent = AppointmentTypeActivity.createIntent(context, consumer);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(2130772033, 2130772034);
        }
    }

    @Override
    public void showProducts(List<QuanoLio> apiProductList) {

        // The list is copied into a new ArrayList for the OTP intent; this screen stays on the
        // back stack.
        startActivity(OTPActivity.createIntent(context,consumer,new ArrayList<>(apiProductList)));

        overridePendingTransition(2130771997, 2130772034);

    }

    @Override
    public void showAppointmentToken(AppointmentType appointmentType, String token, long tokenId) {
        appointmentType.setAllowRepairCreation(0);
        startActivity(TokenGeneratedActivity.createIntent(context, consumer, appointmentType, token, tokenId));
        overridePendingTransition(2130772034, 2130772033);
    }

    /**
     * Shows the message in a sheet. Confirm restarts the app at the splash screen and cancel only
     * dismisses it.
     */
    @Override
    public void showError(String message) {
        hideKeyboard();
        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setMessage(message);
        bottomSheetInfo.setPositiveText(context.getString(2131952971));
        ImageBottomSheetDialog dialog = new ImageBottomSheetDialog(context, bottomSheetInfo, false);
        dialog.setListener(new ImageBottomSheetDialog.ActionListener() {
            @Override
            public void onConfirm(Object data) {
                dialog.dismiss();
                navigateToSplash();
            }

            @Override
            public void onCancel(Object data) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The sheet cannot be cancelled, so it leaves only through its two actions.
        dialog.setCancelable(false);
    }

    public void bindListeners() {
        binding.button.setOnClickListener(this);
        binding.checkBox.setOnClickListener(this);
        // Each edit re-evaluates the Continue button, so it tracks the typed length as it changes.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateContinueButton();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One id only re-evaluates the Continue state and the other starts the search; any other
        // id is ignored.
        switch (v.getId()) {
            case 2131362071:
                updateContinueButton();
                break;
            case 2131361970:
                onContinueClicked();
                break;
        }
    }

    private void setupInputFields() {
        binding.phoneCodeText.setText(UserSession.getPhoneCode());
        // The length filter stops typing beyond the session's mobile length; the minimum length is
        // still enforced by isMobileLengthAllowed.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileLength())});
    }

    /**
     * The span offsets are derived from the lengths of the same strings, joined in the same order
     * as textToBeSet. For example, with a prefix of 10 characters, a terms label of 5, a connector
     * of 5 and a privacy label of 7, the terms span is 11–16, the privacy span is 21–28 and the
     * text is 28 long. Any change to the concatenation must be mirrored here.
     */
    private void setupTermsText() {
        // + 1 skips the space between the prefix and the terms link
        int startMyService = getString(2131952690).length() + 1;
        int endMyService = startMyService + getString(2131953897).length();
        int startUrService = endMyService + getString(2131951733).length();
        int endUrService = startUrService + getString(2131953200).length();

        String textToBeSet = getString(2131952690) + " " + getString(2131953897) + getString(2131951733) + getString(2131953200);
        SpannableString spannableString = new SpannableString(textToBeSet);
        ClickableSpan termsConditionsSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Logger.log("Clicked tnc");
                openTermsAndConditions();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, 2131099717));
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Logger.log("Clicked privacy policy");
                openPrivacyPolicy();

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, 2131099717));
            }
        };
        spannableString.setSpan(termsConditionsSpan, startMyService, endMyService, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicySpan, startUrService, endUrService, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.termsText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the pressed-link background.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Enabled only when the trimmed number is non-empty, its length is allowed by the session and
     * the checkbox is ticked.
     */
    public void updateContinueButton() {
        String phoneNumber = binding.editText.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(phoneNumber) && UserSession.isMobileLengthAllowed(phoneNumber.length()) && binding.checkBox.isChecked();
        binding.button.setEnabled(enable);
    }

    /**
     * Checks the number again before searching; the checkbox requirement is enforced only through
     * the button's enabled state.
     */
    public void onContinueClicked() {
        String phoneNumber = binding.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber) && UserSession.isMobileLengthAllowed(phoneNumber.length())) {
            presenter.searchConsumer(phoneNumber, ConsumerLoginActivity.this);
        }
    }

    private void showRatingPrompt(List<QuanoLio> consumerProducts) {
        // The dialog's action sends the whole device list on to the OTP request.
        DialogUtils.showMessageDialog(dialogHost, this, 0, getString(2131953164), "", "", getString(2131952678), false, () -> submitReferenceList(consumerProducts));
    }

    private void navigateToSplash() {
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP with NEW_TASK brings the splash screen forward over this one, which then
        // finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set after the base back handling so that it applies to this
        // screen's closing.
        overridePendingTransition(2130772034, 2130772032);
    }

    public void openTermsAndConditions() {
        new AlertDialogBuilder(context, AppSettings.getTermsUrl(), getString(2131953897), true, null, null, null, null, Boolean.FALSE, Boolean.FALSE).show();
    }

    public void openPrivacyPolicy() {

       new AlertDialogBuilder(context, AppSettings.getPrivacyPolicyUrl(), getString(2131953200), true, null, null, null, null, Boolean.FALSE, Boolean.FALSE).show();    }


    /**
     * The sheet message prefers the appointment type's waiting-time message, then its formatted
     * waiting time, each followed by the base text, and falls back to the base text alone. Confirm
     * asks the presenter for a token using the first service location and the consumer's id, and
     * cancel only dismisses the sheet.
     */
    public void showWaitingTimeSheet(ConsumerServiceRequest serviceRequest) {
        hideKeyboard();
        AppointmentType requestAppointmentType = serviceRequest.getAppointmentType();
        String message = context.getString(2131954135);
        if (requestAppointmentType != null) {
            if (!TextUtils.isEmpty(requestAppointmentType.getWaitingTimeMessage())) {
                message = String.format("%s %s", requestAppointmentType.getWaitingTimeMessage(), context.getString(2131954135));
            } else if (!TextUtils.isEmpty(requestAppointmentType.getWaitingTime())) {
                message = String.format("%s %s", String.format(context.getString(2131954150), requestAppointmentType.getWaitingTime()), context.getString(2131954135));
            }
        }

        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setTitle(context.getString(2131951756));
        bottomSheetInfo.setMessage(message);
        bottomSheetInfo.setPositiveText(context.getString(2131954144));
        bottomSheetInfo.setNegativeText(context.getString(2131952908));
        ImageBottomSheetDialog dialog = new ImageBottomSheetDialog(this, bottomSheetInfo, false);
        dialog.setListener(new ImageBottomSheetDialog.ActionListener() {
            @Override
            public void onConfirm(Object data) {
                presenter.generateAppointmentToken(serviceRequest, UserSession.getFirstServiceLocation(), consumer.getConsumerID());
            }

            @Override
            public void onCancel(Object data) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setCancelable(false);
    }

}
