/*
 * Shows the amount offered for a traded-in device and collects the customer's name, mobile, email
 * and, for home pickup, address before asking for an OTP; flow 13 shows a garmevo amount and leads
 * to image upload instead. onCreate reads the intent extras and picks a path: initView for
 * trade-in flows 8, 14 and 15, initGarmevoFlow for flow 13, or an error toast and back. Most data
 * arrives through TradeInView callbacks from tradeInPresenter, such as showTradeInAmount,
 * onApplyOfferSuccess, showConsumerDetails and showGarmevoAmount. These write shared fields like
 * tradeInAmount, assuredAmount and selectedOffer, which the click handlers read later. Offer and
 * top-up changes each re-request the amount, so showTradeInAmount redraws the card, and an expiry
 * countdown runs from server timestamps until the screen is destroyed.
 */
package com.alrelio.threesixty.tradein.consumerLogin;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.di3.BaseActivity2;
import app.binding.AssuredAmountBinding;
import app.binding.ButtonBinding;
import app.binding.ActivityCustomerDetailBinding;
import app.binding.ItemTradeinApplyOfferBindingBase;
import app.binding.TopUpBinding;
import app.di6.ActivityComponent;
import tradein.helpers.TradeInHelper;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.ui.input.ActivityLauncher;
import logging.Logger;
import base.BaseView2;
import app.garmevo.GarmevoReasonsDialog;
import app.tradein2.ChoiceItemView;
import app.tradein2.TradeInPresenter;
import app.tradein2.TradeInView;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.applyoffer.TradeInApplyOfferActivity;
import com.alrelio.threesixty.tradein.consumerLogin.otp.OtpActivity;
import com.alrelio.threesixty.tradein.diagnosis.diagnosisResult.DiagnosisResultAppleActivity;
import com.alrelio.threesixty.tradein.models.ABBRequest;
import com.alrelio.threesixty.tradein.models.Amount;
import com.alrelio.threesixty.tradein.models.AmountGarmevo;
import com.alrelio.threesixty.tradein.models.Offer;
import com.alrelio.threesixty.tradein.models.GarmevoAmount;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.GarmevoRequest;
import com.alrelio.threesixty.tradein.models.TradeInAmount;
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer;
import com.alrelio.threesixty.tradein.models.TradeInConsumer;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest.CompareRequestsActivity;
import com.alrelio.threesixty.tradein.uploadDeviceImages.UploadDeviceImagesActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;

public class CustomerDetailActivity extends BaseActivity2 implements TradeInView, View.OnClickListener, BaseView2.ActionCallback {
    /**
     * Device and request data for the trade-in flows. It is set from the intent, and its consumer,
     * offer and ABB request are filled in as the customer works through the screen, before it is
     * passed to the OTP and apply-offer screens.
     */
    private TradeInDeviceDetails tradeInDeviceDetails;
    private GarmevoDeviceDetails garmevoDeviceDetails;
    /**
     * Set from the intent in the garmevo flow; garmevoAmount may instead arrive later through
     * showGarmevoAmount.
     */
    private GarmevoAmount garmevoAmount;
    private GarmevoRequest garmevoRequest;
    /**
     * When true, leaving by back also opens the home screen and clears the activities above it.
     */
    private boolean launchHomeOnBack = false;
    /**
     * Whether the garmevo amount differs from the original trade-in amount; computed in
     * showGarmevoDetails and forwarded to the upload and compare screens.
     */
    private boolean amountDifferent = false;
    /**
     * Flow code from the intent, -1 when absent. Handled values are 8, 14 and 15 for trade-in and
     * 13 for garmevo. Only flow 8 allows top-ups, and flow 15 turns the assured maximum into an
     * ABB amount.
     */
    int flow;
    /**
     * Offer the customer applied, or null. It is cleared on each apply-offer result and by
     * resetToTradeIn, and set through showOfferDetails; many visibility rules below switch on it.
     */
    private Offer selectedOffer;
    /**
     * Amount chosen by pickAmount from the latest trade-in response; its minimum is the figure
     * shown on the card.
     */
    private Amount assuredAmount;
    /**
     * Adapter for the offer sheet, built only once offers load in onApplyOfferSuccess;
     * showOfferDialog does nothing while it is null.
     */
    private BindingAdapter<Offer, ItemTradeinApplyOfferBindingBase> offerSelectionList;
    private ActivityCustomerDetailBinding binding;
    /**
     * The top-up sheet; setDialogInputText finds its input field through this reference.
     */
    private BottomSheetDialog bottomSheetDialog;
    TradeInPresenter tradeInPresenter;
    /**
     * Preset top-up amounts as strings, rebuilt each time the top-up sheet opens.
     */
    private BindingAdapter<String, ButtonBinding> topUpSelectionList;
    /**
     * At most one expiry countdown runs; startCountdown cancels the old timer before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Latest trade-in amount response; later clicks read its top-up and offer amounts so they are
     * kept when the amount is re-requested.
     */
    private TradeInAmount tradeInAmount;
    /**
     * Launches the apply-offer screen; its result is routed to onOfferResult once
     * registerResultLauncher has run.
     */
    private final ActivityLauncher<Intent, ActivityResult> applyOfferLauncher = ActivityLauncher.create(this);

    /**
     * Chooses the cellular label when the product's sub-category is the mobile constant or 13, and
     * the generic product label otherwise. A null sub-category counts as 0, and a missing product
     * also gives the generic label.
     */
    private String getProductTypeLabel() {
        if (tradeInDeviceDetails.getProduct() != null && (FallbackValue.of(tradeInDeviceDetails.getProduct().getProductSubCategoryID(), 0).get() == ConstantsKt.PRODUCT_SUB_CATEGORY_MOBILE || FallbackValue.of(tradeInDeviceDetails.getProduct().getProductSubCategoryID(), 0).get() == 13)) {
            return getString(R.string.cellular);
        }
        return getString(R.string.abb_product_text);
    }

    @Override
    protected void injectComponent(ActivityComponent c) {
        c.inject(this);
    }

    /**
     * Reads every extra written by tradeInIntent or garmevoIntent under the same keys, then routes
     * to a flow. A garmevo intent carries no tradeInDeviceDetails, so it reaches initGarmevoFlow
     * only when its flow is 13. A trade-in intent whose details are null falls to the error path,
     * even for flow 8.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.inject(intent, this);
        tradeInDeviceDetails = intent.getParcelableExtra("tradeInDeviceDetails");
        launchHomeOnBack = intent.getBooleanExtra("launchHomeOnBack", false);
        garmevoDeviceDetails = intent.getParcelableExtra("garmevoDeviceDetails");
        garmevoAmount = intent.getParcelableExtra("garmevoAmount");
        garmevoRequest = intent.getParcelableExtra("garmevoRequest");
        flow = getIntent().getIntExtra("flow", -1);
        // Flows 8, 14 and 15 are the trade-in flows and need tradeInDeviceDetails. Flow 13 is the
        // garmevo flow and uses the garmevo extras instead. Any other case shows an error and
        // leaves the screen.
        if ((flow != 8 && flow != 14 && flow != 15) || tradeInDeviceDetails == null) {
            if (flow == 13) {
                initGarmevoFlow();
            } else {
                showToastMessage(getString(com.alrelio.corexservify.R.string.error_page_did_not_intent_message), false);
                onBackPressed();
            }
        } else {
            initView();
        }
    }

    /**
     * The binding must be inflated first because both init paths write to its views. The result
     * callback is registered afterwards, which is early enough because an offer can only be
     * launched later from a user click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCustomerDetailBinding) inflateContentBinding(R.layout.activity_customer_detail);
        readIntentExtras();
        registerResultLauncher();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from writing to expiryText after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The super call finishes this screen first. When launchHomeOnBack is set, goHome then
        // starts home with CLEAR_TOP; otherwise only the exit animation is set. The error paths in
        // readIntentExtras and initView also come through here.
        super.onBackPressed();
        if (launchHomeOnBack) {
            goHome();
        } else {
            overridePendingTransition(R.anim.fade_out, R.anim.slide_out_right);
        }
    }

    /**
     * Attached to name, email and address, so each edit re-checks whether submit may be shown.
     */
    private TextWatcher createValidationWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
    }

    /**
     * Attached to the mobile input. Any edit discards the consumer looked up for the previous
     * number and clears and locks name and email, so details never carry over between numbers.
     * Once UserSession accepts the length, a lookup starts, and its result reaches
     * showConsumerDetails, which unlocks the fields again.
     */
    private TextWatcher createFormResetWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit stays hidden until the new lookup fills or unlocks the fields.
                binding.submitButton.setVisibility(View.GONE);
                if (tradeInDeviceDetails != null) {
                    tradeInDeviceDetails.setConsumer(null);
                }
                binding.nameInput.setEnabled(false);
                binding.emailInput.setEnabled(false);
                binding.nameInput.setText("");
                binding.emailInput.setText("");
                // Address is cleared only while it is shown, that is, while a home pickup offer is
                // selected.
                if (binding.addressLayout.getVisibility() == View.VISIBLE) {
                    binding.addressInput.setText("");
                }
                if (UserSession.isMobileLengthAllowed(binding.mobileInput.length())) {
                    tradeInPresenter.requestConsumer(binding.mobileInput.getText().toString().trim());
                }
            }
        };
    }

    private View.OnFocusChangeListener createFocusListener() {
        return CustomerDetailActivity::onFieldFocusChanged;
    }

    private static void onFieldFocusChanged(View view, boolean hasFocus) {
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(R.color.primary_text)
                .setToolbarColorRes(R.color.primary)
                .setNavigationBarColorRes(R.color.black_effective)
                .setNavigationIcon(R.drawable.ic_arrow_back_dark_24px)
                .setShowFaq(true)
                .build();
    }

    /**
     * Builds the intent for trade-in flows. The keys must match those read in readIntentExtras,
     * and flow should be 8, 14 or 15 for the screen to stay open.
     */
    public static Intent tradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, boolean launchHomeOnBack, int flow) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("tradeInDeviceDetails", tradeInDeviceDetails);
        intent.putExtra("launchHomeOnBack", launchHomeOnBack);
        intent.putExtra("flow", flow);
        return IntentExtras.complete(intent);
    }

    /**
     * Builds the intent for the garmevo flow. No tradeInDeviceDetails is put, so readIntentExtras
     * accepts it only with flow 13. Either garmevoAmount or garmevoRequest must be non-null, or
     * initGarmevoFlow only shows an error toast.
     */
    public static Intent garmevoIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, GarmevoRequest garmevoRequest, GarmevoAmount garmevoAmount, boolean launchHomeOnBack, int flow) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("garmevoDeviceDetails", garmevoDeviceDetails);
        intent.putExtra("garmevoAmount", garmevoAmount);
        intent.putExtra("garmevoRequest", garmevoRequest);
        intent.putExtra("launchHomeOnBack", launchHomeOnBack);
        intent.putExtra("flow", flow);
        return IntentExtras.complete(intent);
    }

    /**
     * Callback for the top-up success dialog, whose button needs no extra action.
     */
    private static void doNothing() {
    }

    /**
     * The cast holds because the top-up adapter builds its holders with ChoiceItemView::new; the
     * offer helper below relies in the same way on OfferViewHolder::new.
     */
    private static void setChoiceItemChecked(AbstractBetterViewHolder holder, boolean checked) {
        ((ChoiceItemView) holder).setSelectedState(checked);
    }

    private static void setOfferItemChecked(AbstractBetterViewHolder holder, boolean checked) {
        ((OfferViewHolder) holder).setSelectedState(checked);
    }

    /**
     * CLEAR_TOP brings an existing home screen forward and removes the screens above it; this
     * screen is finished as well.
     */
    private void goHome() {
        Intent intent = HomeActivity.newIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.no_transition, R.anim.fade_out);
        finish();
    }

    /**
     * Copies a tapped preset amount into the top-up sheet's input. Clearing and then appending
     * leaves the cursor at the end. The text change runs validateTopUpAmount, which enables
     * continue and re-highlights the matching preset. A selection not from the UI, or an empty
     * item, only clears the input.
     */
    private void setDialogInputText(int position, Object item, boolean fromUi) {
        if (bottomSheetDialog != null) {
             EditText et_top = bottomSheetDialog.findViewById(R.id.editText);
             if(et_top!=null) {
                 String text = (String) item;
                 if (fromUi && !TextUtils.isEmpty(text)) {
                     et_top.setText("");
                     et_top.append(text);
                     et_top.requestFocus();
                 } else {
                     et_top.setText("");
                 }
             }
        }
    }

    /**
     * The sheet is dismissed first; the binding still holds the typed text, which submitTopUp
     * reads.
     */
    private void onTopUpConfirmed(TopUpBinding topUpBinding, View v) {
        bottomSheetDialog.dismiss();
        submitTopUp(topUpBinding);
    }

    private static void dismissBottomSheet(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * The inherited dialog holds the selection sheet shown by showOfferDialog, so it is closed
     * before the apply-offer screen opens.
     */
    private void onOfferChosen(int position, Object item) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        applyOffer((Offer) item);
    }

    /**
     * Offers are selectable and clickable; a click goes straight to onOfferChosen, with no
     * separate confirm step.
     */
    private BindingAdapter<Offer, ItemTradeinApplyOfferBindingBase> createOfferList(List<Offer> list) {
        return new AdapterBuilder<Offer, ItemTradeinApplyOfferBindingBase>(context, Offer.class, R.layout.row_dual_icon, OfferViewHolder::new)
                .setSelectable(true)
                .setSelectionStateBinder((holder, checked) -> setOfferItemChecked(holder, checked))
                .setItems(list)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onOfferChosen(position, item))
                .build();
    }

    /**
     * Single, toggleable selection of preset amounts; each selection change is copied into the
     * sheet's input by setDialogInputText.
     */
    private BindingAdapter<String, ButtonBinding> createTopUpOptions(List<String> list) {
        return new AdapterBuilder<String, ButtonBinding>(context, String.class, R.layout.row_button, ChoiceItemView::new)
                .setToggleable(true)
                .setSelectable(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setSelectionStateBinder((holder, checked) -> setChoiceItemChecked(holder, checked))
                .setOnItemSelectedListener((position, item, fromUi) -> setDialogInputText(position, item, fromUi))
                .setItems(list)
                .build();
    }

    /**
     * Sets up the trade-in screen and decides where the amount comes from. With a trade-in
     * request, the amount is fetched and drawn later by showTradeInAmount. With only an ABB
     * request, the amount is already in the intent, so the offer, top-up and assured range parts
     * are hidden. With neither, the screen shows an error and leaves.
     */
    public void initView() {
        systemBarInfoBuilder
            .setToolbarTitle(getString(R.string.customer_details_title))
            .setToolbarSubTitle(TradeInHelper.INSTANCE.formatTradeInReferenceTitle(this, TradeInHelper.INSTANCE.getTradeInReferenceId(tradeInDeviceDetails)));
        refreshSystemBars();

        setClickListeners();
        // Flow 14 is labelled as the amount without diagnosis.
        binding.amountCard.amountLabel.setText(this.context.getString(flow == 14 ? R.string.trade_in_amount_non_diagnosis_text :R.string.trade_in_amount_text));
        // Names pass the AppUtils filter and are capped at 50 characters; the mobile input is
        // capped at the length UserSession allows.
        binding.nameInput.setFilters(new InputFilter[]{AppUtils.createModule(), new InputFilter.LengthFilter(50)});
        binding.mobileInput.setFilters((new InputFilter[]{new InputFilter.LengthFilter(UserSession.getMobileLength()) {
        }}));
        binding.phoneCodeText.setText(UserSession.getPhoneCode());
        TradeInHelper.INSTANCE.setTradeInDeviceLabel(tradeInDeviceDetails,binding.amountCard.deviceLabel);
        // The diagnosis result button needs a product unique id on the trade-in request and a
        // diagnosis UUID, found either on the details or on the request.
        boolean isTradeInRequest = (tradeInDeviceDetails.getTradeInRequest() != null && tradeInDeviceDetails.getTradeInRequest().getProductUniqueId() != null);
        boolean isDaignosisId = !TextUtils.isEmpty(tradeInDeviceDetails.getDaignosisUUID()) || (tradeInDeviceDetails.getTradeInRequest() != null && !TextUtils.isEmpty(tradeInDeviceDetails.getTradeInRequest().getDaignosisUUID()));
        if (isTradeInRequest && isDaignosisId) {
            binding.amountCard.diagnosisResultButton.setVisibility(View.VISIBLE);
        }
        if (tradeInDeviceDetails.getTradeInRequest() != null) {
            // A missing request id is sent as 0.
            Integer id = FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get();
            binding.amountCard.assuredRangeButton.setVisibility(View.VISIBLE);
            // No top-up is passed and topUpDialog is false, so the first render shows no success
            // dialog.
            tradeInPresenter.requestTradeInAmount(id, flow, null, false);
        } else if (tradeInDeviceDetails.getAbbRequest() != null) {
            binding.amountCard.offerAmountText.setVisibility(View.GONE);
            binding.amountCard.assuredRangeButton.setVisibility(View.GONE);
            binding.amountCard.topUpAmountText.setVisibility(View.GONE);
            binding.topUpButton.setVisibility(View.GONE);
            showTradeInError();
            showAbbAmount(tradeInDeviceDetails);
        } else {
            showToastMessage(getString(com.alrelio.corexservify.R.string.error_page_did_not_intent_message), false);
            onBackPressed();
        }

    }

    @Override
    public void showTradeInError() {
        binding.offerListSection.setVisibility(View.GONE);
        binding.noOfferView.setVisibility(View.VISIBLE);
        binding.offerTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.uploadImagesButton.setVisibility(View.GONE);
    }

    /**
     * Handles the return from the apply-offer screen. The selected offer is cleared first, so a
     * cancelled or empty result leaves no offer applied; only showOfferDetails sets it again. For
     * a trade-in request with an offer that has an MPN, the amount is re-requested with the offer,
     * and the current top-up is passed so it is not lost.
     */
    private void onOfferResult(ActivityResult activityResult) {
        selectedOffer = null;
        if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            Offer offer = activityResult.getData().getParcelableExtra("Offer");
            if (offer != null) {
                TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_offer_applied", tradeInDeviceDetails, appPreferences.getUserId(), "offer_name_applied", offer.getOfferName());

                if (tradeInDeviceDetails.getTradeInRequest() != null && offer.getMPN() != null) {
                    Integer id = FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get();
                    if (tradeInAmount != null && tradeInAmount.getTopUpAmount() != null && tradeInAmount.getTopUpAmount().getTopUp() != null) {
                        tradeInPresenter.requestAmountWithOffer(id, offer, tradeInAmount.getTopUpAmount().getTopUp());
                    } else {
                        tradeInPresenter.requestAmountWithOffer(id, offer, null);
                    }
                }

            }
        }
    }

    private void registerResultLauncher() {
        applyOfferLauncher.setCallback(this::onOfferResult);
    }

    /**
     * Opens a sheet showing the maximum of the amount chosen by pickAmount, followed by an
     * asterisk. Nothing opens when there is no amount or no maximum, and the currency code falls
     * back to an empty string.
     */
    public void showAssuredAmountDialog() {
        Amount assuredAmount1 = pickAmount(this.tradeInAmount);
        String code = this.tradeInAmount.getCurrency() != null ? this.tradeInAmount.getCurrency().getCurrencyCode() : "";
        if (assuredAmount1 != null && assuredAmount1.getMaxAmount() != null) {
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_view_assured_amount", tradeInDeviceDetails, appPreferences.getUserId(), "view_assured_amount", true);
            BottomSheetDialog bottomSheetDialog1 = new BottomSheetDialog(this);
            bottomSheetDialog1.setCancelable(true);
            AssuredAmountBinding assuredAmountBinding = AssuredAmountBinding.inflate(LayoutInflater.from(this.context));
            AppUtils.setBottomSheetView(bottomSheetDialog1, assuredAmountBinding.getRootView());
            assuredAmountBinding.titleText.setText(this.getString(R.string.abb_sub_heading));
            assuredAmountBinding.subtitleText.setVisibility(View.VISIBLE);
            assuredAmountBinding.subtitleText.setTextAppearance(R.style.body_subtitle2);
            assuredAmountBinding.subtitleText.setText(String.format("%s*", AppUtils.formatCurrency(assuredAmount1.getMaxAmount(), code, false)));
            assuredAmountBinding.captionText.setText(this.getString(R.string.abb_disclaimer_abb));
            assuredAmountBinding.actionButton.setText(this.context.getString(R.string.action_ok_got_it));
            assuredAmountBinding.actionButton.setOnClickListener((view) -> dismissBottomSheet(bottomSheetDialog1, view));
            bottomSheetDialog1.show();
        }
    }

    /**
     * Logs the view, then opens the Apple diagnosis result for the current details and flow.
     */
    private void openDiagnosisResult() {
        TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_apple_diagnostics_result_viewed", tradeInDeviceDetails, appPreferences.getUserId(), "apple_diagnostics_result_checked", true);
        startActivity(DiagnosisResultAppleActivity.newIntent(context, tradeInDeviceDetails, flow));
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }

    /**
     * Swaps which of the two views is shown, judged by hideView. If hideView is visible, it is
     * hidden and showView is shown; otherwise the reverse, so two calls restore the starting
     * state.
     */
    private void toggleViews(TextView showView, View hideView) {
        boolean isOfferVisible = hideView.getVisibility() == View.VISIBLE;
        showView.setVisibility(isOfferVisible ? View.VISIBLE : View.GONE);
        hideView.setVisibility(isOfferVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Routes all buttons to onClick and wires the watchers; both flows call this. The mobile input
     * gets the reset watcher and the other inputs get the validation watcher.
     */
    public void setClickListeners() {
        binding.submitButton.setOnClickListener(this);
        binding.amountCard.assuredRangeButton.setOnClickListener(this);
        binding.removeOfferButton.setOnClickListener(this);
        binding.applyOfferButton.setOnClickListener(this);
        binding.uploadImagesButton.setOnClickListener(this);
        binding.helpButton.setOnClickListener(this);
        binding.compareButton.setOnClickListener(this);
        binding.amountCard.diagnosisResultButton.setOnClickListener(this);
        binding.emailInput.setOnFocusChangeListener(createFocusListener());
        binding.nameInput.setOnFocusChangeListener(createFocusListener());
        binding.mobileInput.setOnFocusChangeListener(createFocusListener());
        binding.emailInput.addTextChangedListener(createValidationWatcher());
        binding.nameInput.addTextChangedListener(createValidationWatcher());
        binding.addressInput.addTextChangedListener(createValidationWatcher());
        binding.mobileInput.addTextChangedListener(createFormResetWatcher());
        binding.topUpButton.setOnClickListener(this);
        binding.amountCard.removeTopUpButton.setOnClickListener(this);
    }

    /**
     * Sets up the garmevo screen: a title with the garmevo reference, click handling and the
     * device label. Unlike initView, a missing amount and request only shows a toast and leaves
     * the screen open.
     */
    private void initGarmevoFlow() {
        systemBarInfoBuilder
                .setToolbarTitle(getString(R.string.garmevo_amount_header))
                .setToolbarSubTitle(TradeInHelper.INSTANCE.formatGarmevoReferenceTitle(this, TradeInHelper.INSTANCE.getGarmevoReferenceId(garmevoRequest)));
        refreshSystemBars();
        setClickListeners();

        TradeInHelper.INSTANCE.setGarmevoDeviceLabel(garmevoDeviceDetails, binding.amountCard.deviceLabel);

        // Garmevo data that arrived through the intent is shown directly; otherwise it is fetched,
        // and the result comes back through showGarmevoAmount.
        if (garmevoAmount != null) {
            showGarmevoDetails();
        } else if (garmevoRequest != null) {
            String tradeInReference = FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").get();
            tradeInPresenter.requestGarmevoAmount(tradeInReference, appPreferences.getUserId());
        } else {
            showToastMessage(getString(com.alrelio.corexservify.R.string.error_page_did_not_intent_message), false);
        }
    }

    /**
     * Dereferences garmevoAmount, and garmevoRequest on the verification path, so both are
     * expected to be set. The upload screen opens on top and this screen stays, so back returns
     * here, unlike openUploadAfterGarmevo, which finishes.
     */
    private void openUploadImages() {
        // The store that traded the device in verifies the requote first; its reply opens the OTP screen.
        if (garmevoAmount.getPslDetails() != null) {
            tradeInPresenter.sendVerificationCode(FallbackValue.of(garmevoRequest.getTradeInReferenceID(), "").get(), appPreferences.getUserId());
            return;
        }
        // Logs whether the amounts differed before the upload starts.
        TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_starts_uploading_device_images", appPreferences.getUserId(), UserSession.isLiquidator(), "is_amount_different", amountDifferent);
        startActivity(UploadDeviceImagesActivity.createGarmevoAmountIntent(context, garmevoDeviceDetails, garmevoRequest, amountDifferent, flow));
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }

    /**
     * This override opens the garmevo OTP screen rather than closing a sheet.
     */
    @Override
    public void dismissBottomSheet() {
        // Takes no arguments, so it is separate from the static two-argument helper that only
        // closes a sheet. The OTP screen receives all the garmevo data and the flow.
        startActivity(OtpActivity.createGarmevoIntent(context, garmevoDeviceDetails, garmevoRequest, garmevoAmount, flow));
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }

    private void openCompareRequests() {
        TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_view_compared_details", appPreferences.getUserId(), UserSession.isLiquidator(), "view_compared_details", true);
        // Passes amountDifferent so the compare screen knows whether the two amounts differ; this
        // screen stays open beneath it.
        startActivity(CompareRequestsActivity.createIntent(this, garmevoDeviceDetails, garmevoRequest, garmevoAmount, amountDifferent, flow));
        overridePendingTransition(R.anim.no_transition, R.anim.fade_out);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches on view id, and ids not listed do nothing. The suppression silences the lint
        // warning about switching on resource ids.
        switch (v.getId()) {
            case R.id.btnSubmit:
                submitConsumer();
                break;

            case R.id.btn_upload_images:
                openUploadImages();
                break;

            case R.id.tvGetHelp:
                showReferenceDialog();
                break;

            case R.id.tv_apply_offer:
                showOfferDialog();
                break;

            case R.id.tv_top_up_tradin:
                showTopUpOptions();
                break;

            case R.id.fl_load_more_container:
                // Removes the applied offer and restores the plain trade-in amount.
                resetToTradeIn();
                break;
            case R.id.fl_clear_offer_container:
                // Removes the applied top-up.
                resetTopUp();
                break;

            case R.id.cl_assurance_range:
                showAssuredAmountDialog();
                break;

            case R.id.btnCompareRequests:
                openCompareRequests();
                break;

            case R.id.tv_display_apple_diagnosis_result:
                openDiagnosisResult();
                break;

        }

    }

    /**
     * Reads garmevoDeviceDetails without a null check, so the help button is meant only for the
     * garmevo flow.
     */
    private void showReferenceDialog() {
        GarmevoReasonsDialog dialog;
        // The request attached to the device details comes first, and the intent's garmevoRequest
        // is the fallback; with neither, no dialog opens.
        if (garmevoDeviceDetails.getGarmevoRequest() != null) {
            dialog = GarmevoReasonsDialog.newInstanceWithTradeInId(garmevoDeviceDetails.getGarmevoRequest().getTradeinRequestID(), flow, true);
            dialog.show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
        } else if (garmevoRequest != null) {
            dialog = GarmevoReasonsDialog.newInstanceWithTradeInId(garmevoRequest.getTradeinRequestID(), flow, true);
            dialog.show(getSupportFragmentManager(), GarmevoReasonsDialog.class.getName());
        }
    }

    /**
     * Renders the garmevo amount card from garmevoAmount, which must be set. The customer form and
     * assured range are hidden because the garmevo flow collects no customer data here. The
     * countdown and description use the same server timestamps as the trade-in path, with a
     * different expiry message.
     */
    private void showGarmevoDetails() {
        binding.amountCard.assuredRangeButton.setVisibility(View.GONE);
        binding.customerForm.setVisibility(View.GONE);
        binding.uploadImagesButton.setVisibility(View.VISIBLE);
        binding.garmevoInfo.getRoot().setVisibility(View.VISIBLE);
        String code = garmevoAmount.getCurrency() != null ? garmevoAmount.getCurrency().getCurrencyCode() : "";

        AmountGarmevo garmevoAmountValue = getGarmevoAmountValue(garmevoAmount);


        // The amount section stays as it is when the amount block or its garmevo figure is
        // missing.
        if (garmevoAmountValue != null && garmevoAmountValue.getGarmevoAmount() != null) {
            binding.amountSection.setVisibility(View.VISIBLE);
            binding.amountCard.amountLabel.setText(R.string.label_garmevo_amount);
            binding.amountCard.amountText.setText(String.format("%s*", AppUtils.formatCurrency(garmevoAmountValue.getGarmevoAmount(), code, false)));
            // When the garmevo matches the original trade-in amount, there is nothing to compare.
            // The amount UI is hidden and this screen moves straight to image upload and then
            // finishes.
            if (garmevoAmountValue.getGarmevoAmount().equals(garmevoAmountValue.getTradeInAmount())) {

                binding.compareButton.setVisibility(View.GONE);
                binding.garmevoInfo.getRoot().setVisibility(View.GONE);
                binding.uploadImagesButton.setVisibility(View.GONE);
                binding.amountSection.setVisibility(View.GONE);
                amountDifferent = false;
                // finish only schedules the close, so the rest of this method still runs and
                // updates the views.
                openUploadAfterGarmevo();
            } else {
                // equals gives false when the trade-in amount is null, so a missing original
                // amount is treated as different.
                amountDifferent = true;
                binding.compareButton.setVisibility(View.VISIBLE);
                binding.uploadImagesButton.setVisibility(View.VISIBLE);

            }
        }

        if (garmevoAmount != null
                && garmevoAmount.getTradeInDetails() != null
                && !TextUtils.isEmpty(garmevoAmount.getTradeInDetails().getTradeInExpiryTime())
                && !TextUtils.isEmpty(garmevoAmount.getTradeInDetails().getCurrentTimeStamp())) {
            // Both times are reformatted into the pattern startCountdown parses; the server's
            // current time is used rather than the device clock.
            String expiryTime = DateUtils.convertDate(garmevoAmount.getTradeInDetails().getTradeInExpiryTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            String currentTimeStamp = DateUtils.convertDate(garmevoAmount.getTradeInDetails().getCurrentTimeStamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            String message = getString(R.string.offer_expires_in);
            startCountdown(expiryTime, currentTimeStamp, message);
        } else {
            binding.amountCard.expiryText.setVisibility(View.GONE);
        }

        if (garmevoAmount != null
                && garmevoAmount.getTradeInDetails() != null
                && garmevoAmount.getTradeInDetails().getDiagnosisTimeStamp() != null) {

            // Converted to day-month-year with a 12-hour time for the last-diagnosed message.
            String diagnosisDate = DateUtils.convertDate(garmevoAmount.getTradeInDetails().getDiagnosisTimeStamp(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy - hh:mm aa", context);
            binding.amountCard.descriptionText.setText(getString(R.string.last_diagnosed_on, diagnosisDate));
        } else {
            // Without a description, the card's bottom padding drops to 8 pixels while the other
            // sides keep the dimen_16 offset.
            int p = getResources().getDimensionPixelOffset(R.dimen.dimen_16);
            binding.amountCard.cardContent.setPadding(p, p, p, 8);
            binding.amountCard.descriptionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGarmevoAmount(GarmevoAmount garmevoAmount) {
        // Result of the fetch started in initGarmevoFlow. The amount is stored first because
        // showGarmevoDetails and the later click handlers read the field.
        this.garmevoAmount = garmevoAmount;
        showGarmevoDetails();
    }

    /**
     * Copies the form into tradeInDeviceDetails and asks for an OTP. The selected offer, possibly
     * null, is attached each time. When the lookup found no consumer, a new one is built with the
     * phone code's plus sign removed, so "+44" becomes "44". A looked-up consumer keeps its other
     * fields; only email, name and address are overwritten. Address is null unless the home pickup
     * field is shown.
     */
    public void submitConsumer() {
        tradeInDeviceDetails.setOffer(selectedOffer);
        if (tradeInDeviceDetails.getConsumer() == null) {
            tradeInDeviceDetails.setConsumer(new TradeInConsumer(null,
                    binding.nameInput.getText().toString().trim(),
                    binding.mobileInput.getText().toString().trim(),
                    binding.emailInput.getText().toString().trim(),
                    binding.addressLayout.getVisibility() == View.VISIBLE ? binding.addressInput.getText().toString().trim() : null,
                    UserSession.getPhoneCode().replace("+", "")));
        } else {
            tradeInDeviceDetails.getConsumer().setEmailID(binding.emailInput.getText().toString().trim());
            tradeInDeviceDetails.getConsumer().setName(binding.nameInput.getText().toString().trim());
            tradeInDeviceDetails.getConsumer().setAddress(binding.addressLayout.getVisibility() == View.VISIBLE ? binding.addressInput.getText().toString().trim() : null);
        }
        tradeInPresenter.requestOtp(tradeInDeviceDetails, flow);
    }

    @Override
    public void hideTradeInProgress() {
        // Despite its name, this override opens the trade-in OTP screen with the current details,
        // amount and flow, and this screen stays on the back stack.
        startActivity(OtpActivity.createTradeInIntent(context, tradeInDeviceDetails, tradeInAmount, flow));
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }

    @Override
    public void onApplyOfferSuccess(TradeInApplyOffer tradeInApplyOffer) {
        // Handles the offer list requested in showTradeInAmount. When offers exist, the offer
        // section is refreshed and the sheet adapter is rebuilt, so showOfferDialog shows the
        // latest list. A null or empty list shows the no-offer state.
        if (tradeInApplyOffer != null && tradeInApplyOffer.getOfferList() != null && !tradeInApplyOffer.getOfferList().isEmpty()) {
            refreshOfferSection();
            offerSelectionList = createOfferList(tradeInApplyOffer.getOfferList());
            binding.offerListSection.setVisibility(View.VISIBLE);
        } else {
            showTradeInError();
        }
    }

    @Override
    public void showOfferDetails(Offer offer) {
        // Only stores the offer; the views change when the next showTradeInAmount or
        // refreshOfferSection reads it.
        selectedOffer = offer;
    }

    @Override
    public void showNoOffers() {
        // When no offers exist, the screen closes and returns home.
        goHome();
    }

    /**
     * When the details carry an ABB request, shows its amount in the card in place of the trade-in
     * figure. The description becomes the product type label, then the product name and SKU in
     * bold, parsed from HTML; a missing name or SKU shows as empty. It also stores the given
     * details, which every caller in this class passes as the same field.
     */
    public void showAbbAmount(TradeInDeviceDetails tradeInDeviceDetails) {
        if (tradeInDeviceDetails.getAbbRequest() != null) {
            binding.amountCard.offerAmountText.setVisibility(View.GONE);
            binding.amountCard.assuredRangeButton.setVisibility(View.GONE);
            binding.amountCard.topUpAmountText.setVisibility(View.GONE);
            this.tradeInDeviceDetails=tradeInDeviceDetails;
            String code = tradeInDeviceDetails.getCurrency() != null ? tradeInDeviceDetails.getCurrency().getCurrencyCode() : "";
            if (tradeInDeviceDetails.getAbbRequest().getAbbAmount() != null) {
                binding.amountSection.setVisibility(View.VISIBLE);
                binding.amountCard.amountLabel.setText(R.string.label_abb_amount);
                binding.amountCard.amountText.setText(String.format("%s*", AppUtils.formatCurrency(tradeInDeviceDetails.getAbbRequest().getAbbAmount(), code, false)));
                if (tradeInDeviceDetails.getProduct() != null) {

                    String product = getProductTypeLabel() + " <b>" + FallbackValue.of(tradeInDeviceDetails.getProduct().getProductName(), "").get() + "</b> <b>" + FallbackValue.of(tradeInDeviceDetails.getSku(), "").get() + "</b>";
                    binding.amountCard.descriptionText.setText(TextUtils2.toSpanned(product));
                    binding.amountCard.descriptionText.setVisibility(View.VISIBLE);

                }
            }
        }
     }

    @Override
    public void showTradeInAmount(TradeInAmount tradeInAmount, boolean topUpDialog) {
        // Main render for a trade-in amount response. It stores the response, picks an amount with
        // pickAmount, shows its minimum, then either fetches offers or redraws the applied one.
        // Next come the top-up button, the description, the flow 15 ABB conversion, the countdown
        // and, only when topUpDialog is true, the top-up summary and success dialog. In this class
        // only submitTopUp requests with true.
        this.tradeInAmount = tradeInAmount;
        String code = tradeInAmount.getCurrency() != null ? tradeInAmount.getCurrency().getCurrencyCode() : "";
        assuredAmount = pickAmount(tradeInAmount);
        if (assuredAmount != null && assuredAmount.getMinAmount() != null) {
            binding.amountSection.setVisibility(View.VISIBLE);
            binding.amountCard.amountText.setText(String.format("%s*", AppUtils.formatCurrency(assuredAmount.getMinAmount(), code, false)));
            // Without an offer, offers for the minimum amount are requested and the list stays
            // hidden until onApplyOfferSuccess. With an offer, the remove control is shown and the
            // offer section is redrawn.
            if (selectedOffer == null) {
                tradeInPresenter.requestOffers(tradeInDeviceDetails, assuredAmount.getMinAmount(),flow);
                binding.offerListSection.setVisibility(View.GONE);
            } else {
                toggleViews(binding.removeOfferButton, binding.applyOfferLayout);
            refreshOfferSection();
            }
        }
        // Top-ups are offered only in flow 8, when a maximum exists and no offer is applied.
        if(flow == 8 && tradeInAmount.getTopUpAmount()!=null && tradeInAmount.getTopUpAmount().getMaxTopUp()!=null && selectedOffer==null) {
            binding.topUpButton.setVisibility(View.VISIBLE);
        } else {
            binding.topUpButton.setVisibility(View.GONE);
        }

        if (tradeInAmount.getTradeInDetails() != null && tradeInAmount.getTradeInDetails().getDiagnosisTimeStamp() != null) {
            String diagnosis = DateUtils.convertDate(tradeInAmount.getTradeInDetails().getDiagnosisTimeStamp(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy - hh:mm aa", this.context);
            // Four messages: with or without an applied top-up, each with or without an offer. The
            // offer variant replaces the text set just before it.
            if(tradeInAmount.getTopUpAmount()!=null && tradeInAmount.getTopUpAmount().getTopUp()!=null) {
                binding.amountCard.descriptionText.setText(this.getString(R.string.offer_price_without_offer_message,diagnosis));
                if (selectedOffer!=null) {
                    binding.amountCard.descriptionText.setText(this.getString(R.string.expires_within_present,diagnosis));
                }
            }  else {
                binding.amountCard.descriptionText.setText(this.getString(R.string.last_diagnosed_on, diagnosis));
                if (selectedOffer!=null) {
                    binding.amountCard.descriptionText.setText(this.getString(R.string.assured_amount_valid_for_3_days, diagnosis));
                }
            }
        } else {
            binding.amountCard.descriptionText.setText(getString(R.string.assured_amount_disclaimer_longer));
        }

        // Flow 15 turns the assured maximum into an ABB request, and showAbbAmount then overwrites
        // the label and figure set above. A maximum that is missing or 0 or less leaves the
        // trade-in figure.
        if (flow == 15) {
            if(assuredAmount!=null && assuredAmount.getMaxAmount() != null && assuredAmount.getMaxAmount() > 0)  {
                ABBRequest abbRequest = new ABBRequest();
                abbRequest.setAbbAmount(assuredAmount.getMaxAmount());
                if (tradeInDeviceDetails.getAbbDetails() != null) {
                    abbRequest.setPlanName(FallbackValue.of(tradeInDeviceDetails.getAbbDetails().getPlanName(), "").get());
                }
                this.tradeInDeviceDetails.setAbbRequest(abbRequest);
                showAbbAmount(tradeInDeviceDetails);
            }
        }
        if (tradeInAmount.getTradeInDetails() != null
                && !TextUtils.isEmpty(tradeInAmount.getTradeInDetails().getTradeInExpiryTime())
                && !TextUtils.isEmpty(tradeInAmount.getTradeInDetails().getCurrentTimeStamp())) {
            String expiryTime = DateUtils.convertDate(tradeInAmount.getTradeInDetails().getTradeInExpiryTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            String currentTimeStamp = DateUtils.convertDate(tradeInAmount.getTradeInDetails().getCurrentTimeStamp(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", context);
            String message = getString(R.string.offer_expires_in_with_offer);
            startCountdown(expiryTime, currentTimeStamp, message);
        } else {
            binding.amountCard.expiryText.setVisibility(View.GONE);
        }
        // Shown after a top-up submit: the top-up line, the remove control only when no offer is
        // applied, and a success dialog quoting the top-up and the new minimum. When the response
        // lacks the top-up or the minimum, the top-up line and remove control are hidden.
        if (topUpDialog) {
            if (tradeInAmount.getTopUpAmount() != null && tradeInAmount.getTopUpAmount().getTopUp() != null  && assuredAmount!=null && assuredAmount.getMinAmount()!=null) {
                binding.topUpText.setText(this.getString(R.string.edit_tradein));
                binding.amountCard.topUpAmountText.setVisibility(View.VISIBLE);
                binding.amountCard.topUpAmountText.setText(String.format("%s: %s", getString(R.string.additional_topup_amount), AppUtils.formatCurrency(tradeInAmount.getTopUpAmount().getTopUp(), "", false)));
                if (selectedOffer == null) {
                    binding.amountCard.removeTopUpButton.setVisibility(View.VISIBLE);
                } else {
                    binding.amountCard.removeTopUpButton.setVisibility(View.GONE);
                }
                TradeInHelper.INSTANCE.showRequestSuccessDialog(getString(R.string.top_up_successful),String.format(getString(R.string.top_up_success_message),AppUtils.formatCurrency(tradeInAmount.getTopUpAmount().getTopUp(), "", false),AppUtils.formatCurrency(assuredAmount.getMinAmount(), "", false)),"", "-", getString(R.string.action_ok_got_it), CustomerDetailActivity::doNothing, false, flow, this);
            } else {
                binding.amountCard.topUpAmountText.setVisibility(View.GONE);
                binding.amountCard.removeTopUpButton.setVisibility(View.GONE);
            }
        }
    }

      private void refreshOfferSection() {
        // Shows the offer section only when an offer is selected. The name and bonus lines are
        // then filled, since a visible section implies selectedOffer is set. The bonus value
        // defaults to 0 when missing, and the minimum amount is redrawn at the end.
        updateOfferVisibility(this.selectedOffer == null);
        if (binding.offerSection.getVisibility() == View.VISIBLE) {
            binding.offerNameText.setText(FallbackValue.of(selectedOffer.getOfferName(), "").get());
            binding.offerLabelText.setText(getString(R.string.label_additional_cashback));

            if (selectedOffer != null && tradeInAmount != null && tradeInAmount.getOfferAmount() != null) {
                binding.amountCard.offerAmountText.setText(String.format("%s: %s", getString(R.string.bonus_offer_amount), AppUtils.formatCurrency(FallbackValue.of(tradeInAmount.getOfferAmount().getOfferValue(), 0).get(), "", false)));
            } else {
                binding.amountCard.offerAmountText.setVisibility(View.GONE);
            }
        }
        refreshAssuredMin();
    }

    private void refreshAssuredMin() {
        // Formats the minimum with an empty currency code.
        if (assuredAmount != null && assuredAmount.getMinAmount() != null) {
            binding.amountCard.amountText.setText(String.format("%s*", AppUtils.formatCurrency(assuredAmount.getMinAmount(), "", false)));
        }
    }

    @Override
    public void showConsumerDetails(TradeInConsumer tradeInConsumerDetail) {
        // Result of the lookup started by the mobile reset watcher. Both fields are unlocked
        // first. A found consumer fills them and becomes the details' consumer, and each field
        // that came back non-empty is locked again. A null result leaves both fields empty and
        // editable, and the address is filled only while its field is shown.
        binding.nameInput.setEnabled(true);
        binding.emailInput.setEnabled(true);
        if (tradeInConsumerDetail != null) {
            tradeInDeviceDetails.setConsumer(tradeInConsumerDetail);
            binding.nameInput.setText(tradeInConsumerDetail.getName());
            binding.emailInput.setText(tradeInConsumerDetail.getEmailID());
            if (!TextUtils.isEmpty(tradeInConsumerDetail.getName())) {
                binding.nameInput.setEnabled(false);
            }
            if (binding.addressLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tradeInConsumerDetail.getAddress())) {
                binding.addressInput.setText(tradeInConsumerDetail.getAddress());
            }
            if (!TextUtils.isEmpty(tradeInConsumerDetail.getEmailID())) {
                binding.emailInput.setEnabled(false);
            }
        }

        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Shows submit only when all of these hold: the mobile length is accepted, the name is not
        // empty, an email is already on the looked-up consumer or is typed and matches the
        // platform email pattern, and an address is given whenever the address field is shown.
        // When IntentExtras.isInvalid rejects the name or email, the current visibility is kept.
        String cName = binding.nameInput.getText().toString();
        String email = binding.emailInput.getText().toString();
        if (!IntentExtras.isInvalid(cName, this) && !IntentExtras.isInvalid(email, this)) {
            binding.submitButton.setVisibility(UserSession.isMobileLengthAllowed(binding.mobileInput.length()) && !TextUtils.isEmpty(cName) && ((tradeInDeviceDetails.getConsumer() != null && !TextUtils.isEmpty(tradeInDeviceDetails.getConsumer().getEmailID())) || (!TextUtils.isEmpty(email) && email.matches(Patterns.EMAIL_ADDRESS.pattern()))) && (binding.addressLayout.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(binding.addressInput.getText())) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showToastMessage(String message, boolean isLongDuration) {
        alrelioToast(message, Toast.LENGTH_LONG, isLongDuration);
    }

    @Override
    public void showConfirmDialog(String title, String message, String buttonText, Boolean cancelable, Runnable onConfirm) {
        DialogUtils.showAlertDialog(dialog, this, title, message, buttonText, "", cancelable, onConfirm, null, null);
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
    protected boolean isSystemBarsHidden() {
        return false;
    }

    @Override
    public BottomSheetDialog getBottomSheet() {
        return dialog;
    }

    @Override
    protected BaseView2 getActivityFeatures() {
        return this;
    }

    private void updateOfferVisibility(boolean hide) {
        // hide is true when no offer is selected. Besides the offer section, this sets the top-up
        // controls: the button appears in flow 8 with a maximum and no offer, and the remove
        // control appears only when a top-up is applied.
        binding.offerSection.setVisibility(hide ?View.GONE:View.VISIBLE);

        if (flow == 8 && tradeInAmount != null &&
                tradeInAmount.getTopUpAmount()!=null && tradeInAmount.getTopUpAmount().getMaxTopUp()!=null
                && hide) {
            binding.topUpButton.setVisibility(View.VISIBLE);
            if(tradeInAmount.getTopUpAmount().getTopUp()!=null) {
                binding.amountCard.removeTopUpButton.setVisibility(View.VISIBLE);
            }

        }
        else {
            binding.topUpButton.setVisibility(View.GONE);
            binding.amountCard.removeTopUpButton.setVisibility(View.GONE);

        }
        // Only the exact value CUSTOMER_HOME_PICKUP shows the address field, cleared; any other
        // collection type hides it.
        if(selectedOffer != null && !TextUtils.isEmpty(selectedOffer.getDeviceCollectionType()) && selectedOffer.getDeviceCollectionType().equals("CUSTOMER_HOME_PICKUP")) {
            binding.addressInput.setText("");
            binding.addressLayout.setVisibility(View.VISIBLE);

        }
        else
            binding.addressLayout.setVisibility(View.GONE);
        // Re-checks submit because showing or hiding the address changes its rule.
        updateSubmitButton();
        binding.amountCard.offerAmountText.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void applyOffer(Offer offer) {
        if (GeneralUtilsKt.notDead(this)) {
            // Logs the choice and opens the apply-offer screen with the offer and its MPNs; the
            // result comes back to onOfferResult.
            TradeInHelper.INSTANCE.trackTradeInEvent(analyticsManager, "trade_in_offer_selected", tradeInDeviceDetails, appPreferences.getUserId(), "offer_name", offer.getOfferName());
            applyOfferLauncher.launch(TradeInApplyOfferActivity.newIntent(context, tradeInDeviceDetails, offer, offer.getMpns(), false, flow));
            overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
        }
    }

    void showOfferDialog() {
        // Does nothing until onApplyOfferSuccess has built the adapter.
        if (offerSelectionList != null) {
            DialogUtils.showSelectionSheet(dialog, this, getString(R.string.choose_upgrade_offer), "", offerSelectionList, null);
        }
    }
    void resetToTradeIn() {
        // Removes the applied offer: hides its section, swaps back to the apply control and
        // re-requests the amount without an offer. An applied top-up is passed along so it is not
        // dropped.
        selectedOffer = null;
        updateOfferVisibility(true);
        toggleViews(binding.removeOfferButton, binding.applyOfferLayout);
        if (tradeInDeviceDetails.getTradeInRequest() != null) {
            Integer id = FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get();
            if (tradeInAmount!=null && tradeInAmount.getTopUpAmount() != null && tradeInAmount.getTopUpAmount().getTopUp() != null) {
                tradeInPresenter.requestTradeInAmount(id,flow,tradeInAmount.getTopUpAmount().getTopUp(), false);
            } else {
                tradeInPresenter.requestTradeInAmount(id, flow,null, false);
            }
        }
    }

    void resetTopUp() {
        // Removes the top-up: restores the button text, hides the top-up line and remove control,
        // and re-requests the amount with no top-up.
        binding.topUpText.setText(this.context.getString(R.string.top_up_tradein));
        binding.amountCard.topUpAmountText.setVisibility(View.GONE);
        binding.amountCard.removeTopUpButton.setVisibility(View.GONE);
        if (tradeInDeviceDetails.getTradeInRequest() != null) {
            Integer id = FallbackValue.of(tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get();
            tradeInPresenter.requestTradeInAmount(id, flow,null, false);
        }
    }

    private void showTopUpOptions() {
        // Builds up to three presets from the maximum top-up: 100, a rounded midpoint and the
        // rounded maximum. Any value not above 100 is skipped, and so is a maximum equal to the
        // midpoint. For a maximum of 1250, the midpoint (1250 + 100) / 2 = 675 rounds to 700, and
        // 1250 would round up to 1300, above the maximum, so it becomes 1200; the options are 100,
        // 700 and 1200. For 130, both round to 100, so only 100 is offered.
        if(tradeInAmount!=null && tradeInAmount.getTopUpAmount()!=null
                && tradeInAmount.getTopUpAmount().getMaxTopUp()!=null
                && tradeInAmount.getTopUpAmount().getMaxTopUp()>0) {
            List<String> topupTradein = new ArrayList<>();
            // For a maximum below 100, such as 80, both values round to 0 and 100 is not added, so
            // the sheet opens with no presets.
            int mean = roundTopUpOption((tradeInAmount.getTopUpAmount().getMaxTopUp() + 100) / 2.0, tradeInAmount.getTopUpAmount().getMaxTopUp());
            int max = roundTopUpOption(tradeInAmount.getTopUpAmount().getMaxTopUp(), tradeInAmount.getTopUpAmount().getMaxTopUp());
            if (tradeInAmount.getTopUpAmount().getMaxTopUp() >= 100) {
                topupTradein.add(String.valueOf(100));
            }
            if (mean > 100) {
                topupTradein.add(String.valueOf(mean));
            }
            if (max > 100 && max != mean) {
                topupTradein.add(String.valueOf(max));
            }
            topUpSelectionList = createTopUpOptions(topupTradein);
            showTopUpDialog();
        }
    }

    // Rounds to the nearest hundred; rounds down instead when rounding up would exceed the maximum.
    public static int roundTopUpOption(double topUpValue, double topUpMax) {
        // r is the remainder below the hundred, and 50 or more rounds up. For 675, r = 75 and l =
        // 675 + 25 = 700. The result is 0 when a value under 100 would round up past the maximum,
        // as with 80 and a maximum of 80.
        double r = topUpValue % 100;
        int l = (int) ((r < 50) ? (topUpValue - r) : (100 - r) + topUpValue);

        return (l > topUpMax) ? (int) (topUpValue - r) : l;
    }

    private void showTopUpDialog() {
        // Opens the top-up sheet: a message with the formatted maximum, an input labelled with the
        // default currency symbol, a horizontal row of presets, and a continue button leading to
        // onTopUpConfirmed. The sheet is stored in bottomSheetDialog so setDialogInputText can
        // reach its input.
        if (topUpSelectionList != null && tradeInAmount!=null && tradeInAmount.getTopUpAmount()!=null && tradeInAmount.getTopUpAmount().getMaxTopUp()!=null) {
            double maxValue = tradeInAmount.getTopUpAmount().getMaxTopUp();
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setCancelable(true);
            TopUpBinding topUpBinding = TopUpBinding.inflate(LayoutInflater.from(this.context));
            AppUtils.setBottomSheetView(bottomSheetDialog, topUpBinding.getRoot());
            topUpBinding.titleText.setText(this.getString(R.string.confirm_text));
            topUpBinding.descriptionText.setVisibility(View.VISIBLE);
            topUpBinding.descriptionText.setText(TextUtils2.toSpanned(String.format(getString(R.string.top_up_tradein_text), AppUtils.formatCurrency(maxValue, "", false))));
            topUpBinding.inputLabel.setText(String.format("%s (%s)", getString(R.string.enter_value), AppUtils.getDefaultCurrencySymbol()));
            addTopUpWatcher(topUpBinding, maxValue);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
            topUpBinding.optionsList.setLayoutManager(linearLayoutManager);
            // Adds dimen_8 spacing to the right of every preset button.
            topUpBinding.optionsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = context.getResources().getDimensionPixelSize(R.dimen.dimen_8);
                }
            });

            topUpBinding.optionsList.setAdapter(topUpSelectionList);
            topUpBinding.continueButton.setText(getString(R.string.continue_text));
            topUpBinding.continueButton.setOnClickListener(v -> onTopUpConfirmed(topUpBinding, v));
            bottomSheetDialog.show();
        }
    }

    private void addTopUpWatcher(TopUpBinding topUpBinding, double maxValue) {
        // Validation runs after each change, including text written by setDialogInputText.
        topUpBinding.amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                validateTopUpAmount(s, topUpBinding, maxValue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Parses the input and controls continue. Above maxValue, the maximum error shows and continue
     * is disabled; above 0 and within the maximum, the error is cleared and continue enabled; 0 or
     * less only disables. Text that is not a number, such as a lone ".", shows the invalid value
     * error. For any parsed value, the preset selection is cleared and the first equal preset is
     * selected, so typing 700 or 700.0 highlights "700".
     */
    private void validateTopUpAmount(Editable s, TopUpBinding topUpBinding, double maxValue) {
        try {
            if (s.length() > 0) {
                double value = Double.parseDouble(s.toString());
                if (value > maxValue) {
                    topUpBinding.errorText.setText(String.format(this.getString(R.string.top_up_max_value), AppUtils.formatCurrency( maxValue, "", false)));
                    topUpBinding.errorText.setVisibility(View.VISIBLE);
                    topUpBinding.continueButton.setEnabled(false);
                } else if (value > 0.0D) {
                    topUpBinding.errorText.setVisibility(View.GONE);
                    topUpBinding.continueButton.setEnabled(true);
                } else {
                    topUpBinding.continueButton.setEnabled(false);
                }

                // Highlight the preset option matching the typed value, if any.
                if (this.topUpSelectionList != null && !this.topUpSelectionList.getAll().isEmpty()) {
                    this.topUpSelectionList.resetAllItems(this.topUpSelectionList.getAll());
                    Iterator<String> iterator = this.topUpSelectionList.getAll().iterator();

                    while(iterator.hasNext()) {
                        String topUp = iterator.next();
                        if (value == Double.parseDouble(topUp)) {
                            this.topUpSelectionList.addToSelectedItems(topUp);
                            return;
                        }
                    }
                }
            } else {
                topUpBinding.continueButton.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            topUpBinding.errorText.setText(this.context.getString(R.string.error_tradein_topup_invalid_value));
            topUpBinding.errorText.setVisibility(View.VISIBLE);
            topUpBinding.continueButton.setEnabled(false);
        }

    }

    /**
     * Sends the typed top-up with topUpDialog true, so the response redraws through
     * showTradeInAmount with the success dialog. Empty input, or details without a trade-in
     * request, send nothing; text that fails to parse shows a toast.
     */
    private void submitTopUp(TopUpBinding topUpBinding) {
        try {
            String topUpVal = topUpBinding.amountInput.getText().toString().trim();
            if (!TextUtils.isEmpty(topUpVal)) {
                double value = Double.parseDouble(topUpVal);
                if (this.tradeInDeviceDetails != null && this.tradeInDeviceDetails.getTradeInRequest() != null) {
                    Integer id = FallbackValue.of(this.tradeInDeviceDetails.getTradeInRequest().getTradeInRequestId(), 0).get();
                    this.tradeInPresenter.requestTradeInAmount(id, this.flow, value, true);
                }
            }
        } catch (NumberFormatException e) {
            showToastMessage(this.context.getString(R.string.error_page_did_not_intent_message), true);
        }

    }

    /**
     * Same upload path as openUploadImages without the store check, but this screen then finishes,
     * so back does not return to an amount that needs no comparison.
     */
    private void openUploadAfterGarmevo() {
        TradeInHelper.INSTANCE.trackLiquidatorEvent(analyticsManager, "garmevo_starts_uploading_device_images", appPreferences.getUserId(), UserSession.isLiquidator(), "is_amount_different", amountDifferent);
        startActivity(UploadDeviceImagesActivity.createGarmevoAmountIntent(context, garmevoDeviceDetails, garmevoRequest, amountDifferent, flow));
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
        finish();
    }

    /**
     * Returns the first non-null of getNpoAmount, getAbbAmount, getWDiagnosisAmount and
     * getWoDiagnosisAmount, in that order, or null when all are null.
     */
    private Amount pickAmount(TradeInAmount tradeInAmount) {
        if (tradeInAmount.getNpoAmount() != null) {
            return tradeInAmount.getNpoAmount();
        } else if (tradeInAmount.getAbbAmount() != null) {
            return tradeInAmount.getAbbAmount();
        } else if (tradeInAmount.getWDiagnosisAmount() != null) {
            return tradeInAmount.getWDiagnosisAmount();
        } else {
            return tradeInAmount.getWoDiagnosisAmount() != null ? tradeInAmount.getWoDiagnosisAmount() : null;
        }
    }
    /**
     * Counts down over the gap between two server timestamps, both in yyyy-MM-dd HH:mm:ss, so the
     * device clock does not affect the length. For an expiry five minutes after the current time,
     * the duration is 300000 ms, updated every second. Any earlier timer is cancelled first. A
     * parse failure is only logged and leaves expiryText as it was.
     */
    private void startCountdown(String expiryTime, String currentTimeStamp, String message) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {
            // startDate holds the expiry and endDate the current time, despite their names.
            Date startDate = format.parse(expiryTime);
            Date endDate = format.parse(currentTimeStamp);

            if (startDate != null && endDate != null) {
                long startTime = startDate.getTime();
                long endTime = endDate.getTime();
                long duration = startTime - endTime;
                if (this.countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duration, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into minutes and seconds: 125000 ms gives 2
                        // minutes 5 seconds. Under a minute, for example 42000 ms, only seconds
                        // are shown, and the result fills the message's format placeholder.
                        int milliseconds = (int) millisUntilFinished;
                        int totalMinutes = milliseconds / 60000;
                        int totalSeconds = milliseconds % 60000 / 1000;
                        String minutes = totalMinutes == 0 ? totalSeconds + getString(R.string.seconds_short_code) : totalMinutes + getString(R.string.min_value) + " " + totalSeconds + getString(R.string.seconds_short_code);
                        binding.amountCard.expiryText.setText(String.format(message, minutes));

                    }

                    @Override
                    public void onFinish() {
                        // Hides the countdown once the time has run out.
                        binding.amountCard.expiryText.setVisibility(View.GONE);
                    }
                };
                binding.amountCard.expiryText.setVisibility(View.VISIBLE);
                countDownTimer.start();
            } else {
                binding.amountCard.expiryText.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            if (e.getLocalizedMessage() != null) {
                Logger.d(e.getLocalizedMessage());
            }
        }

    }

    private AmountGarmevo getGarmevoAmountValue(GarmevoAmount garmevoAmount) {
        // Passes getAmount through, which may be null; showGarmevoDetails checks both this and its
        // garmevo figure.
        if(garmevoAmount.getAmount() != null)
            return garmevoAmount.getAmount();
        else
            return null;

    }

}
