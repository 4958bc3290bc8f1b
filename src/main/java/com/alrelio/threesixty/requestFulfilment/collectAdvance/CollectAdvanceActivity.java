/*
 * Collects an advance or stage payment for a consumer service request. readIntentExtras closes the
 * screen when the request extra is missing; otherwise initView sets the titles, asks the
 * PaymentPresenter for payment modes and installs the listeners. The presenter answers through
 * showCollectPayment or onPaymentModesFailed, and both leave a paymentSummary set (built-in cash
 * and card modes when none arrive) and may lock the amount. Picking a mode from the sheet asks the
 * presenter for that mode's extra fields, which FormFieldFactory renders. updateSubmitVisibility
 * shows submit only when the inputs are complete, and onPaymentSuccess broadcasts the request and
 * closes the screen.
 */
package com.alrelio.threesixty.requestFulfilment.collectAdvance;

import app.util.IntentExtras;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.RxBus2;

import app.ui.input.EditTextPrefixKt;
import app.ui.input.PrefixTextListener;
import app.ui.input.PrefixTextWatcher;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ImageCardLayout;
import app.binding.ActivityCollectAdvanceBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.viewholders.DownloadViewHolder;

import payment.PaymentPresenter;
import payment.PaymentView;
import payment.collect.CollectPayment;
import payment.collect.PaymentMode;
import payment.collect.ViewParam;

import base.BaseView2;
public class CollectAdvanceActivity extends BaseActivity2 implements PaymentView, FormActionListener,
        View.OnClickListener {

    /**
     * Package-private for CollectAdvanceActivityMembersInjector; it must be set before initView,
     * which calls fetchAdvancePaymentModes.
     */
    PaymentPresenter presenter;

    private ActivityCollectAdvanceBinding binding;
    private BindingAdapter<PaymentMode, ImageCardLayout> paymentMethodAdapter;

    /**
     * Built only by showDeviceDetailFields; a cash mode without fields leaves the earlier value in
     * place, and the isCash checks in updateSubmitVisibility and submitPayment skip it.
     */
    private FormField customFieldsHandler;

    private String currencyCode;
    /**
     * Either the locked payable total as text or what afterTextChanged last read; "" when the
     * field is emptied.
     */
    private String amount;

    private CollectPayment paymentSummary;
    private PaymentMode selectedPaymentMethod;

    private boolean isReceivePaymentStage;
    private ConsumerServiceRequest request;

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(CollectAdvanceActivity.this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    public static Intent createIntent(Context context, ConsumerServiceRequest request,
                                      boolean isReceivePaymentStage) {
        Intent intent = new Intent(context, CollectAdvanceActivity.class);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("isReceivePaymentStage", isReceivePaymentStage);
        return IntentExtras.addAuthExtras(intent);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitleColorRes(R.color.global_black)
                .setToolbarColorRes(R.color.global_background).setNavigationBarColorRes(R.color.sky_grey_1)
                .setNavigationIcon(R.drawable.ic_back_navigation).build();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    private CollectPayment buildPaymentSummary() {
        // Default modes used when the presenter supplies none: cash with no extra fields, and card
        // with one required alphanumeric TransactionNumber field.
        List<PaymentMode> modes = new ArrayList<>();

        modes.add(new PaymentMode(1, "CASH", getString(R.string.cash), 0,
                new ArrayList<>()));

        List<ViewParam> cardViewParams = new ArrayList<>();
        cardViewParams.add(new ViewParam("TransactionNumber", getString(R.string.transaction_number),
                "Alphanumeric", true, "Text", null));

        PaymentMode card = new PaymentMode(5, "CARD", getString(R.string.card),
                0, cardViewParams);
        modes.add(card);

        // A null consumer amount counts as 0; "150.5" becomes 150.5.
        double amount = request.getConsumerAmount() == null ? 0 : Double.parseDouble(request.getConsumerAmount());

        return new CollectPayment(modes, false, isReceivePaymentStage, amount, getString(R.string.order_id_text));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.validateExtras(intent, this);
        isReceivePaymentStage = intent.getBooleanExtra("isReceivePaymentStage", false);

        request = intent.getParcelableExtra("ConsumerServiceRequest");
        // A missing request shows a toast, finishes with the slide-off animation and returns
        // before initView, so nothing else touches the null request.
        if (request == null) {
            showToastMessage(getString(R.string.unable_to_read_data), true);
            finish();
            overridePendingTransition(R.anim.no_animation, R.anim.slide_off_right);
            return;
        }

        initView();
    }

    private static DownloadViewHolder createMethodViewModel(ImageCardLayout layout) {
        return new DownloadViewHolder<>(layout, false);
    }

    private void onPaymentMethodSelected(int position, Object item) {
        // The item comes from paymentMethodAdapter, so it is a PaymentMode; dialog is the sheet
        // that showPaymentSheet opened, closed once a choice is made.
        selectPaymentMethod((PaymentMode) item);
        dialog.dismiss();
    }

    private void selectPaymentMethod(PaymentMode paymentMethod) {
        selectedPaymentMethod = paymentMethod;
        // Hidden on every new choice until showDeviceDetailFields or onDone runs
        // updateSubmitVisibility for the new mode's fields.
        binding.submitButton.setVisibility(View.GONE);
        binding.paymentMethodField.setText(paymentMethod.getDisplayText());
        presenter.handleDeviceDetailFields(paymentMethod);
    }

    private void updateAmountField() {
        // Only a positive payable total locks the field: 250.0 sets amount to "250.0", disables
        // editing and shows it after currencyCode. Zero or null leaves the field editable for the
        // user.
        if (FallbackValue.of(paymentSummary.getTotalAmountPayable(), 0.0d).resolve() > 0) {
            amount = FallbackValue.of(paymentSummary.getTotalAmountPayable(), 0.0d).resolve().toString();
            binding.amountField.setEnabled(false);
            EditTextPrefixKt.setTextWithPrefix(binding.amountField, currencyCode, amount);
        }
    }

    private void setupPaymentAdapter() {
        paymentMethodAdapter = new AdapterBuilder<PaymentMode, ImageCardLayout>(screenContext,
                PaymentMode.class, R.layout.item_mode,
                CollectAdvanceActivity::createMethodViewModel).setSelectable(true)
                .setOnItemSelectedListener(this::onPaymentMethodSelected)
                .setItems(paymentSummary.getPaymentModes()).build();
    }

    private void showPaymentSheet() {
        // Built on the first opening from paymentSummary's modes and reused afterwards, so the
        // sheet needs showCollectPayment or onPaymentModesFailed to have run first.
        if (paymentMethodAdapter == null)
            setupPaymentAdapter();

        DialogUtils.showAdapterSheet(dialog, this, getString(R.string.select_payment_method),
                "", paymentMethodAdapter, null);
    }

    private void updateSubmitVisibility() {
        // Short-circuit order matters: selectedPaymentMethod is only dereferenced once
        // paymentMethodField has text, and selectPaymentMethod sets both together. With amount "0"
        // submit stays hidden; with "120" and cash it shows; with card it also needs canProceed.
        if (TextUtils.isEmpty(amount) || !(Double.parseDouble(FallbackValue.of(amount, "0").resolve()) > 0) ||
                TextUtils.isEmpty(binding.paymentMethodField.getText().toString()) ||
                (!selectedPaymentMethod.isCash() && !customFieldsHandler.canProceed())) {
            binding.submitButton.setVisibility(View.GONE);
        } else {
            binding.submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPaymentModesFailed() {
        paymentSummary = buildPaymentSummary();
        updateAmountField();
    }

    @Override
    public void onDone() {
        // Re-checks the submit rules whenever this callback fires, so changes in the custom fields
        // can reveal the button.
        updateSubmitVisibility();
    }

    @Override
    public void showCollectPayment(CollectPayment paymentSummary) {
        // Fall back to the default payment modes when none are returned
        if (paymentSummary.getPaymentModes() == null || paymentSummary.getPaymentModes().isEmpty())
            this.paymentSummary = buildPaymentSummary();
        else
            this.paymentSummary = paymentSummary;

        // Both branches leave paymentSummary non-null before the amount is checked.
        updateAmountField();
    }

    @Override
    public void onPaymentSuccess() {
        // Same event name that ApprovalActivity posts, so listeners refresh the request the same
        // way after either screen.
        RxBus2.post("consumerRequestUpdated", request);
        onBackPressed();
    }

    void submitPayment() {
        // This branch builds a field map and sends the full advance payment; the other branch only
        // reports "Payment received" with the mode, using -1 for a missing service type or request
        // id.
        if (request.isAppleBrandID()) {
            HashMap<String, Object> fieldsMap = new HashMap<>();
            fieldsMap.put("Mode", selectedPaymentMethod.getPaymentMode());
            fieldsMap.put("Amount", amount);

            // Cash skips the custom fields; a failed validate returns without calling the
            // presenter.
            if (!selectedPaymentMethod.isCash() && customFieldsHandler != null) {
                if (!customFieldsHandler.validate())
                    return;
                // Added after Mode and Amount, so a custom field keyed "Mode" or "Amount" would
                // replace those entries.
                fieldsMap.putAll(customFieldsHandler.collectValues());
            }

            for (Map.Entry<String, Object> entry : fieldsMap.entrySet()) {
                // Any value the helper rejects stops the submit before the presenter is called.
                if (IntentExtras.isInvalidInput(entry.getValue().toString(), this))
                    return;
            }

            presenter.collectAdvancePayment(request, paymentSummary, fieldsMap);
        } else {
            presenter.updateServiceRequest(
                    FallbackValue.of(request.getServiceTypeID(), -1).resolve(),
                    FallbackValue.of(request.getConsumerServiceRequestID(), -1).resolve(),
                    "", "Payment received", selectedPaymentMethod.getPaymentMode());
        }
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

    public void initView() {
        String toolbarTitle = getString(isReceivePaymentStage ? R.string.advance_payment_text
                : R.string.collect_advance);
        SystemBarInfoBuilder.setToolbarTitle(toolbarTitle);
        refreshSystemBars();

        binding.submitButton.setText(toolbarTitle);
        // Must be set before the length filter and before setupListeners, which hands it to
        // PrefixTextWatcher.
        currencyCode = AppUtils.getDefaultCurrencySymbol();

        presenter.fetchAdvancePaymentModes(request, isReceivePaymentStage);
        // The cap is 7 plus the symbol's length; with a one-character symbol that is 8, leaving
        // seven characters beyond the symbol.
        binding.amountField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7 + currencyCode.length())});
        setupListeners();
    }

    @Override
    public void showDeviceDetailFields(ArrayList<DeviceDetailField> fields) {
        // Clears the previous mode's fields before anything is shown for the new one.
        binding.customFieldsContainer.removeAllViews();

        // Not all payment modes will require device details
        // e.g: Cash
        if (selectedPaymentMethod.isCash() && fields.isEmpty()) {
            updateSubmitVisibility();
            return;
        }

        // This activity is passed as the form's listener, so field events come back through its
        // FormActionListener callbacks.
        customFieldsHandler = FormFieldFactory.buildFields(this, fields, this,
                true, true, false, 2);
        customFieldsHandler.attachTo(binding.customFieldsContainer);
    }

    public void setupListeners() {
        binding.paymentMethodField.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.amountField.addTextChangedListener(new PrefixTextWatcher(binding.amountField, currencyCode, new PrefixTextListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field stores "", which updateSubmitVisibility treats as no amount.
                amount = TextUtils.isEmpty(editable) ? "" : editable.toString();

                updateSubmitVisibility();
            }
        }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the screen slides off to the right.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_off_right);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Only the payment method field and the submit button use this listener; other ids fall
        // through to the empty default.
        switch (v.getId()) {
            case R.id.paymentMethodField:
                showPaymentSheet();
                break;

            case R.id.submitButton:
                submitPayment();
                break;

            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCollectAdvanceBinding) bindContentView(R.layout.activity_collect_advance);
        // The binding must exist before readIntentExtras, because initView and setupListeners use
        // it.
        readIntentExtras();
    }

}
