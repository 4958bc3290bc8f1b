/*
 * Shows the plans a customer's product qualifies for and starts the sale of the plan picked.
 * readIntentData takes the sales details from the intent, and setupViewForMode picks one of three
 * paths: a simple-flow lookup using the displayed serial, a warranty-check path where a typed or
 * scanned identifier is validated and sent to the presenter, or a direct plan fetch. The presenter
 * answers through the PriveLixView callbacks, chiefly onProductValidated, showEligiblePlans,
 * setPlansEmpty and showFetchError. These update the shared salesDetails, product, plans and
 * awaitingPlans fields and the layout. selectPlan then hands a copy of the sales details, with
 * plan and billing config set, to PlanSaleHelper.
 */
package com.alrelio.threesixty.insurance.welravik.eligibleplan;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.LegalConsentKt;
import app.util.UserSession;

import app.ui.adapters.PlanDiscountOfferBinder;

import app.sales.PlanSaleHelper;
import app.sales.SalesFieldUtilsKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.binding.EligiblePlanItemBinding;
import app.binding.PermissionHelper;
import app.binding.SubCategoryItemData;
import app.priveLix.PriveLixPresenter;
import app.priveLix.PriveLixView;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.features.AppFeature;
import app.ui.input.ActivityLauncher;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.BillingConfig;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.CountriesKt;
import com.alrelio.threesixty.data.models.LegalConfigWrapper;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.PlanDiscountOffers;
import com.alrelio.threesixty.data.models.PlanDiscounts;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.data.models.WarrantyCheckDetails;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity;

import config.BuildFlags;
import base.BaseView2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves both as the presenter's view and as the click listener for the views wired in
 * setListeners.
 */
public class EligiblePlansActivity
        extends BaseActivity2
        implements PriveLixView, View.OnClickListener {

    /**
     * Binding for the layout inflated in onCreate; every view access goes through it, so it must
     * be set before readIntentData runs initView.
     */
    private PermissionHelper binding;

    /**
     * Package-private so PresenterInjector can assign it directly; onDestroy checks it for null
     * before detaching.
     */
    PriveLixPresenter presenter;

    /**
     * Null until a presenter reply brings a non-empty list; showEligiblePlans replaces it with a
     * fresh copy, onInputChanged empties it in the warranty-check flow, and selectPlan reads
     * clicked positions from it.
     */
    private ArrayList<Plan> plans;

    /**
     * Read from the "mileLioDetails" extra; readIntentData finishes the activity when it is
     * absent, and most methods dereference it without a check.
     */
    private MileLioDetails salesDetails;

    /**
     * Emptied at the start of each onInputChanged call.
     */
    private final HashMap<String, Object> extras = new HashMap<>();

    /**
     * Product the plans are fetched for: it starts as the validated product from the sales
     * details, is replaced by the product returned with each plan list, and is created on demand
     * in onEligibilityResult.
     */
    private ValidatedProduct product;

    /**
     * Flow value from the sales details, or 1 when that is null; fetchEligiblePlans receives only
     * whether it equals 10.
     */
    private int productCategory;

    /**
     * True from an input change until showEligiblePlans arrives; while it is true, setPlansEmpty
     * keeps the no-plans message hidden, so a list cleared by typing is not reported as having no
     * plans.
     */
    private boolean awaitingPlans = false;

    /**
     * Opens CheckEligibilityActivity; its result goes to onEligibilityResult once
     * registerResultLaunchers sets the callback.
     */
    private final ActivityLauncher<Intent, ActivityResult>
            eligibilityLauncher = ActivityLauncher.create(this);

    /**
     * Opens ContactInfoActivity from navigateNext; a RESULT_OK result resubmits the serial through
     * onContactInfoResult.
     */
    private final ActivityLauncher<Intent, ActivityResult>
            contactInfoLauncher = ActivityLauncher.create(this);

    private void onContactInfoResult(ActivityResult result) {

        // Any other result code sends nothing. On OK the field text is re-read and trimmed, since
        // only the legal config was passed to the contact screen.
        if (result.getResultCode() == Activity.RESULT_OK) {
            String serial =
                    binding.etSerialNumber.getText()
                            .toString()
                            .trim();
            submitIdentifier(serial);
        }
    }

    /**
     * Posted 500 ms after the focus request in setupViewForMode, so the field is focused by the
     * time the keyboard is requested.
     */
    private void showKeyboardAfterDelay() {
        showKeyboard(binding.etSerialNumber);
    }

    /**
     * Continuation run after billing-config selection in selectPlan; it does nothing when the copy
     * has no selected plan.
     */
    private void proceedWithPlan(MileLioDetails mileLioDetails) {

        if (mileLioDetails.getSelectedPlan() != null) {
            PlanSaleHelper.INSTANCE.proceedWithPlanSale(
                    mileLioDetails,
                    mileLioDetails.getSelectedPlan(),
                    this
            );
        }
    }

    private void showKeyboardOnResume() {
        showKeyboard(binding.etSerialNumber);
    }

    /**
     * Scan callback: an empty or null result leaves the field untouched, while a non-empty one
     * replaces the text, which fires the text watcher and so the whole onInputChanged path. The
     * map argument is ignored.
     */
    private void fillSerialNumber(String s, HashMap map) {

        if (!TextUtils.isEmpty(s))
            binding.etSerialNumber.setText(s);
    }

    private static PlanDiscountOfferBinder createPlanSummaryHolder(SubCategoryItemData data) {
        return new PlanDiscountOfferBinder(data, false);
    }

    /**
     * Each plan row gets a callback that opens the discount dialog with that row's discounts and
     * plan name.
     */
    private PlanViewHolder createPlanViewHolder(EligiblePlanItemBinding binding) {
        return new PlanViewHolder(binding, this, (discounts, s) -> {
            showDiscountDialog(discounts, s);
        });
    }

    private void onPlanItemClick(int position, Object item) {
        selectPlan(position);
    }

    private static void doNothing() {}

    private void showImeiHelpDialog() {
        // The brand-four flag is passed inverted as the first scan option and also picks between a
        // string resource and an empty string for a later argument; the lambda returns null as the
        // callback's return value.
        boolean isBrandIdFour = salesDetails.isBrandIdFour();
        AppUtils.startBarcodeScanWithPermission(this, (s, map) -> {
            fillSerialNumber(s, map);
            return null;
        }, !isBrandIdFour, false, true, isBrandIdFour ? getString(2131953510) : "", "", isBrandIdFour);
    }

    /**
     * Expands or collapses the details group only when the CHECK_ELIGIBILITY_FIRST feature is on
     * and a validated product exists; otherwise it just strips the toggle's drawables. Unlike
     * showPurchaseDetails, the simple-flow build flag alone does not enable it.
     */
    private void toggleHelpVisibility() {

        if (UserSession.getFeatureList().contains(AppFeature.CHECK_ELIGIBILITY_FIRST.getCode())
                && salesDetails.getValidatedProduct() != null) {
            if (binding.groupDetails.getVisibility() == View.GONE) {
                binding.groupDetails.setVisibility(View.VISIBLE);
                // The end drawable swaps between two icons for the expanded and collapsed states;
                // the start, top and bottom drawables stay empty.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        binding.tvToggleDetails,
                        0,
                        0,
                        2131231180,
                        0
                );
            } else {
                binding.groupDetails.setVisibility(View.GONE);
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        binding.tvToggleDetails,
                        0,
                        0,
                        2131231177,
                        0
                );
            }
        } else {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.tvToggleDetails, 0, 0, 0, 0);
        }
    }

    private void showDiscountDialog(PlanDiscounts discounts, String planName) {

        // The offers list is display-only, so its rows are not clickable; each row is bound
        // through createPlanSummaryHolder.
        BindingAdapter adapter =
                new AdapterBuilder<PlanDiscountOffers, SubCategoryItemData>(
                        context,
                        PlanDiscountOffers.class,
                        2131558775,
                        binding -> createPlanSummaryHolder(binding)
                )
                        .setClickable(false)
                        .setItems(discounts.getPlanDiscountOffers())
                        .build();

        // Example: two offers where at least one is not a promo code give true; a null list, a
        // single offer, or only promo-code offers give false.
        boolean couponsAllowed =
                discounts.getPlanDiscountOffers() != null
                        && discounts.getPlanDiscountOffers().size() > 1
                        && !discounts.hasOnlyPromoCodeDiscounts();

        DialogUtils.showListDialog(
                bottomSheetDialog,
                this,
                getString(2131952967),
                String.format("%s %s", getString(2131952282), planName),
                "",
                "",
                adapter,
                null,
                null,
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    // Each change filters the adapter by the typed text and then forces a full
                    // redraw.
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void afterTextChanged(Editable s) {
                        adapter.getFilter().filter(s);
                        adapter.notifyDataSetChanged();
                    }
                },
                false,
                false,
                true,
                getString(2131952968),
                couponsAllowed
        );
    }

    private void showPurchaseDetails() {

        // The product line is "brand|model" when a SKU model is set and non-empty, else
        // "brand|product name" when the product has a name, else just the brand; for example,
        // brand X with model Y gives "X|Y".
        if (salesDetails.getBrand() != null) {

            binding.layoutProduct.setVisibility(View.VISIBLE);

            StringBuilder productString = new StringBuilder(salesDetails.getBrand().toString());

            if (salesDetails.getProductSkuModel() != null
                    && !TextUtils.isEmpty(salesDetails.getProductSkuModel().toString())) {

                productString.append("|").append(salesDetails.getProductSkuModel().toString());

            } else if (product != null
                    && !TextUtils.isEmpty(product.getProductName())) {

                productString.append("|").append(product.getProductName());
            }

            binding.tvProduct.setText(productString.toString());
        }

        // Detail rows appear in the simple flow or when the feature list has
        // CHECK_ELIGIBILITY_FIRST, and in either case only with a validated product.
        boolean eligibilityFeatureEnabled =
                BuildFlags.isSimpleFlow ||
                        UserSession.getFeatureList()
                                .contains(AppFeature.CHECK_ELIGIBILITY_FIRST.getCode());

        // Each row is made visible only when its value is present; nothing here hides a row again,
        // so rows shown by an earlier call stay visible.
        if (eligibilityFeatureEnabled && salesDetails.getValidatedProduct() != null) {

            if (!TextUtils.isEmpty(salesDetails.getValidatedProduct().getDateOfPurchase())) {

                binding.layoutPurchaseDate.setVisibility(View.VISIBLE);
                binding.tvPurchaseDate.setText(
                        DateUtils.formatDate(
                                salesDetails.getValidatedProduct().getDateOfPurchase(),
                                "dd-MM-yyyy",
                                context
                        )
                );
            }

            // A null or zero cost counts as absent; the amount is formatted for the session's
            // current country.
            if (salesDetails.getValidatedProduct().getProductPurchaseCost() != null
                    && salesDetails.getValidatedProduct().getProductPurchaseCost() > 0) {

                binding.layoutPurchaseCost.setVisibility(View.VISIBLE);
                binding.tvPurchaseCost.setText(
                        AppUtils.formatCurrency(
                                salesDetails.getValidatedProduct().getProductPurchaseCost(),
                                UserSession.getCurrentCountryCode(false, context),
                                false
                        )
                );
            }

            if (!TextUtils.isEmpty(salesDetails.getValidatedProduct().getSerialNumber())) {

                binding.layoutSerialNumber.setVisibility(View.VISIBLE);
                binding.tvSerialNumber.setText(
                        salesDetails.getValidatedProduct().getSerialNumber()
                );
            }

            if (salesDetails.getEligibleConsumerAddress() != null) {

                ConsumerAddress consumerAddress = salesDetails.getEligibleConsumerAddress();

                binding.layoutAddress.setVisibility(View.VISIBLE);

                // Boolean.TRUE.equals treats a null flag as false, which sends it to the
                // full-address branch; in single-field mode only the pin code is shown.
                if (Boolean.TRUE.equals(salesDetails.getAskSingleConsumerAddressField())) {

                    binding.tvAddressLabel.setText(
                            2131953095
                    );

                    binding.tvAddress.setText(
                            consumerAddress.getPinCode()
                    );

                } else {

                    binding.tvAddressLabel.setText(
                            2131951702
                    );

                    binding.tvAddress.setText(
                            CountriesKt.getDisplayAddress(
                                    salesDetails.getEligibleConsumerAddress()
                            )
                    );
                }
            }

        } else {
            // Without the feature or a validated product, the toggle loses its drawables, the same
            // fallback toggleHelpVisibility uses.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.tvToggleDetails, 0, 0, 0, 0);
        }
    }

    private void setupPlansList() {

        // Rebuilt on each call from the current plans list; a row click goes to selectPlan with
        // the clicked position.
        BindingAdapter adapter =
                new AdapterBuilder<Plan, EligiblePlanItemBinding>(
                        context,
                        Plan.class,
                        2131558790,
                        binding -> createPlanViewHolder(binding)
                )
                        .setClickable(true)
                        .setItems(plans)
                        .setOnItemClickListener((position, item) -> {
                            onPlanItemClick(position, item);
                        })
                        .build();

        configureRecyclerView(binding.rvPlans);
        binding.rvPlans.setAdapter(adapter);
    }

    private void configureRecyclerView(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    // Warns when the validated product belongs to another sub-category than the selected one.
    private void checkSubCategory(int subCategory, String productSubcategory) {

        // An empty sub-category name is replaced by a string resource before it goes into the
        // message.
        if (TextUtils.isEmpty(productSubcategory))
            productSubcategory = getString(2131951627);

        // Compares the selected sub-category's id, read as 0 when null, with the product's id:
        // selected 5 and product 7 show the dialog, while 5 and 5 do not. Nothing is shown when no
        // sub-category is selected.
        if (salesDetails.getSubCategory() != null &&
                subCategory != FallbackValue.of(
                        salesDetails.getSubCategory().getProductSubCategoryId(),
                        0
                )
                        .resolve()
        ){
            DialogUtils.showMessageDialog(
                    bottomSheetDialog,
                    this,
                    0,
                    getString(2131954097),
                    "",
                    getString(2131952106, productSubcategory),
                    getString(2131952971),
                    false,
                    null
            );
        }
    }

    /**
     * Controls the eligibility-check button's visibility; callers pass true when the input or
     * lookup should offer the eligibility check.
     */
    private void setErrorVisible(boolean visible) {
        binding.btnCheckEligibility.setVisibility(
                visible ? View.VISIBLE : View.GONE
        );
    }

    /**
     * Static bridge that lets the anonymous text watcher in setListeners reach the private
     * onInputChanged.
     */
    static void onInputTextChanged(
            EligiblePlansActivity eligiblePlansActivity,
            CharSequence text) {

        eligiblePlansActivity.onInputChanged(text);
    }

    private void validateInput(CharSequence text) {

        // The next, retry and eligibility buttons are all hidden first, so only a later branch can
        // bring one back.
        binding.btnNext.setVisibility(
                View.GONE
        );

        showRetryButton(
                false
        );

        showNextButton(
                false
        );

        // Without allowed values in the warranty details, no input is accepted here. Text that
        // matches them moves on through navigateNext, and anything else keeps the eligibility
        // button hidden.
        if (salesDetails.getWarrantyCheckDetails() != null &&
                salesDetails.getWarrantyCheckDetails()
                        .getAllowedValues() != null) {

            boolean isValid = AppUtils.validateAllowedValues(
                    text.toString(),
                    salesDetails.getWarrantyCheckDetails()
                            .getAllowedValues(),
                    this,
                    salesDetails.isBrandIdFour()
            );

            if (isValid) {

                navigateNext(text);

            } else {
                setErrorVisible(false);
            }

        } else {
            setErrorVisible(false);
        }
    }

    private void onInputChanged(CharSequence editable) {

        extras.clear();

        // In the warranty-check flow, plans are cleared and awaitingPlans is set before
        // validation, so updatePlansVisibility hides the old list without showing the no-plans
        // message.
        if (salesDetails.isEligibleForWarrantyCheck()) {

            if (plans != null) {
                plans.clear();
            }

            awaitingPlans = true;

            updatePlansVisibility();
        }

        validateInput(editable);
    }

    /**
     * salesDetails travels under the "mileLioDetails" key. readIntentData reads that same key
     * back, so the two must stay in sync.
     */
    public static Intent createIntent(
            Context context,
            MileLioDetails salesDetails) {

        Intent intent = new Intent(
                context,
                EligiblePlansActivity.class
        );

        intent.putExtra(
                "mileLioDetails",
                salesDetails
        );

        // The intent passes through IntentExtras.mark before it is returned; readIntentData calls
        // IntentExtras.restoreExtras on the received intent.
        return IntentExtras
                .mark(intent);
    }

    private void submitIdentifier(String serialNumber) {

        hideKeyboard();

        // Returns early, with the field still enabled, when IntentExtras.isBlocked reports the
        // identifier.
        if (IntentExtras.isBlocked(serialNumber, this)) {
            return;
        }

        // Stays disabled until a presenter callback runs; setPlansEmpty, showConfirmExit,
        // onProductValidated, showFetchError and showEligiblePlans each re-enable it.
        binding.etSerialNumber.setEnabled(false);

        // The IMEI lookup runs only when both brand and sub-category are set.
        if (salesDetails.getBrand() != null &&
                salesDetails.getSubCategory() != null) {

            presenter.fetchPriveLixByImei(
                    serialNumber,
                    salesDetails
            );
        }
    }

    private void navigateNext(CharSequence text) {

        // A non-null data-abroad config sends the user to the contact-info screen first, and the
        // serial is submitted from its OK result. Only without a config is the text submitted
        // here, and only if it is all digits.
        LegalConfigWrapper wrapper =
                LegalConsentKt.findDataAbroadConfig();

        if (wrapper != null) {

            contactInfoLauncher.launch(
                    ContactInfoActivity.createIntent(
                            context,
                            wrapper
                    )
            );

            overridePendingTransition(
                    2130771997,
                    2130772034
            );

        } else if (TextUtils.isDigitsOnly(text)) {

            submitIdentifier(text.toString());

        } else {
            // Input that passed the allowed-values check but holds non-digits gets the
            // eligibility-check button instead of a lookup.
            setErrorVisible(true);
        }
    }

    /**
     * Callbacks must be set before either launcher is used; onCreate calls this after
     * readIntentData.
     */
    private void registerResultLaunchers() {

        eligibilityLauncher.setCallback(result -> {
            onEligibilityResult(result);
        });

        contactInfoLauncher.setCallback(result -> {
            onContactInfoResult(result);
        });
    }

    /**
     * A missing mileLioDetails extra finishes the screen at once, so later methods assume
     * salesDetails is non-null. The flow defaults to 1 when absent.
     */
    private void readIntentData() {

        Intent intent = getIntent();

        IntentExtras
                .restoreExtras(intent, this);

        salesDetails = (MileLioDetails) intent.getParcelableExtra(
                "mileLioDetails"
        );

        if (salesDetails != null) {

            productCategory = FallbackValue.of(
                    salesDetails.getFlow(),
                    1
            )
                    .resolve();

            product = salesDetails.getValidatedProduct();

            // initView needs salesDetails and product, so it runs only after both are assigned.
            initView();

        } else {
            finish();
        }
    }

    private void setupInputField() {

        WarrantyCheckDetails warrantyDetails =
                salesDetails.getWarrantyCheckDetails();

        // Without allowed values, the field keeps its default input type and filters and gets only
        // a generic label.
        if (warrantyDetails == null ||
                warrantyDetails.getAllowedValues() == null ||
                warrantyDetails.getAllowedValues().isEmpty()) {

            binding.tvInputLabel.setText(
                    getString(
                            2131953510
                    )
            );

            return;
        }

        String allowedValues = AppUtils.buildAllowedValuesText(
                warrantyDetails.getAllowedValues(),
                context
        );

        // The scan button shows only when the allowed-values text contains "imei" in any case:
        // "Serial / IMEI" shows it, while "Serial" hides it.
        binding.btnScan.setVisibility(
                allowedValues.toLowerCase()
                        .contains(
                                "IMEI".toLowerCase()
                        ) ? View.VISIBLE : View.GONE
        );

        binding.tvInputLabel.setText(allowedValues);

        binding.etSerialNumber.setHint(
                getString(
                        2131952549,
                        allowedValues
                )
        );

        // The maximum length comes from the warranty details, called with 16.
        int maxLength = warrantyDetails.getMaxLengthAllowed(
                16
        );

        if (warrantyDetails.isAlphaNumeric()) {

            // setFilters replaces any filters already set; this path keeps the default input type
            // and upper-cases letters.
            binding.etSerialNumber.setFilters(new InputFilter[]{
                    AppUtils.getAlphanumFilter(),
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(maxLength) {}
            });

        } else {

            // Numeric identifiers get a number keyboard along with the caps and length filters.
            binding.etSerialNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

            binding.etSerialNumber.setFilters(new InputFilter[]{
                    new InputFilter.AllCaps(),
                    new InputFilter.LengthFilter(maxLength) {}
            });
        }
    }

    private void updatePlansVisibility() {

        // A null list counts as empty; the adapter is rebuilt only when there are plans, and
        // otherwise only the empty state is set.
        boolean isEmpty =
                plans == null || plans.isEmpty();

        setPlansEmpty(isEmpty);

        if (!isEmpty) {
            setupPlansList();
        }
    }

    private void setupViewForMode() {

        boolean isEligibleFlow =
                salesDetails.isEligibleForWarrantyCheck();

        // The build flag takes precedence over the sales details: in the simple flow no input is
        // shown, and the lookup uses tvSerialNumber, which showPurchaseDetails filled earlier in
        // initView.
        if (BuildFlags.isSimpleFlow) {

            toggleHelpVisibility();
            binding.layoutInput.setVisibility(View.GONE);

            presenter.fetchPriveLixByImei(
                    binding.tvSerialNumber.getText().toString().trim(),
                    salesDetails
            );

        } else if (isEligibleFlow) {

            // Warranty-check flow: the plan list stays hidden until an identifier is validated and
            // looked up.
            setupInputField();

            binding.layoutInput.setVisibility(View.VISIBLE);
            binding.layoutPlans.setVisibility(View.GONE);
            binding.etSerialNumber.requestFocus();

            new Handler().postDelayed(
                    EligiblePlansActivity.this::showKeyboardAfterDelay,
                    500
            );

        } else {

            // Otherwise plans are fetched straight away for the product from the intent.
            binding.layoutInput.setVisibility(View.GONE);
            binding.layoutPlans.setVisibility(View.VISIBLE);

            presenter.fetchEligiblePlans(
                    product,
                    productCategory == 10,
                    salesDetails
            );
        }
    }

    /**
     * Only the fields present in the returned map are copied onto product, and a null value
     * becomes "". Plans are then fetched again. If product is null, an empty one is created first.
     */
    private void onEligibilityResult(ActivityResult result) {

        Intent data = result.getData();

        if (data != null) {

            HashMap<String, Object> eligibilityData =
                    AppUtils.getSerializableExtraCompat(
                            data,
                            "data",
                            HashMap.class
                    );

            if (eligibilityData != null) {

                if (product == null) {
                    product = new ValidatedProduct();
                }

                // DateOfPurchase goes to the warranty purchase date and DeviceDateOfPurchase to
                // the device purchase date; openEligibilityCheck requests only the device date and
                // the invoice.
                if (eligibilityData.containsKey(
                        RequiredFields.RequiredFieldConstants.DateOfPurchase.name()
                )) {

                    product.setWarrantyDateOfPurchase(
                            FallbackValue.of(
                                    eligibilityData.get(
                                            RequiredFields.RequiredFieldConstants.DateOfPurchase.name()
                                    ),
                                    ""
                            ).resolve().toString()
                    );
                }

                if (eligibilityData.containsKey(
                        RequiredFields.RequiredFieldConstants.DeviceDateOfPurchase.name()
                )) {

                    product.setDateOfPurchase(
                            FallbackValue.of(
                                    eligibilityData.get(
                                            RequiredFields.RequiredFieldConstants.DeviceDateOfPurchase.name()
                                    ),
                                    ""
                            ).resolve().toString()
                    );
                }

                if (eligibilityData.containsKey(
                        RequiredFields.RequiredFieldConstants.DeviceInvoice.name()
                )) {

                    // The invoice value is cast to a raw ArrayList without a fallback, so a null
                    // entry is stored as null.
                    product.setDeviceInvoice((ArrayList) eligibilityData.get(RequiredFields
                            .RequiredFieldConstants
                            .DeviceInvoice.name()));
                }

                // Plans are refetched only when the result carried a data map; a result with no
                // intent or no map changes nothing.
                presenter.fetchEligiblePlans(
                        product,
                        productCategory == 10,
                        salesDetails
                );
            }
        }
    }

    @Override
    public void setPlansEmpty(boolean empty) {

        // Each reply re-enables the field that submitIdentifier disabled; the plans area is shown,
        // and the list is hidden when empty.
        binding.etSerialNumber.setEnabled(true);

        binding.layoutPlans.setVisibility(View.VISIBLE);

        binding.rvPlans.setVisibility(
                empty ? View.GONE : View.VISIBLE
        );

        // The no-plans message needs a finished lookup and text that still matches the allowed
        // values. For example, an empty reply for valid text shows the message and the header,
        // while during typing or with invalid text the message stays hidden.
        boolean validInput = !awaitingPlans &&
                salesDetails.getWarrantyCheckDetails() != null &&
                salesDetails.getWarrantyCheckDetails()
                        .getAllowedValues() != null &&
                AppUtils.validateAllowedValues(
                        binding.etSerialNumber
                                .getText()
                                .toString(),
                        salesDetails.getWarrantyCheckDetails()
                                .getAllowedValues(),
                        this,
                        salesDetails.isBrandIdFour()
                );

        if (validInput) {

            binding.tvNoPlans.setVisibility(
                    empty ? View.VISIBLE : View.GONE
            );

            binding.viewPlansHeader.setVisibility(
                    View.VISIBLE
            );

        } else {
            // The header keeps whatever visibility it already had.
            binding.tvNoPlans.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConfirmExit(boolean showEligibilityAction) {

        binding.etSerialNumber.setEnabled(true);

        binding.layoutPlans.setVisibility(View.VISIBLE);

        binding.rvPlans.setVisibility(View.GONE);

        binding.viewPlansHeader.setVisibility(View.GONE);

        Runnable action;

        // When the eligibility action is requested outside the simple flow, the dialog's confirm
        // does nothing and the eligibility button is shown instead; otherwise confirming leaves
        // the screen through onBackPressed.
        if (showEligibilityAction && !BuildFlags.isSimpleFlow) {
            action = EligiblePlansActivity::doNothing;
            setErrorVisible(true);
        } else{
            action = this::onBackPressed;
        }

        DialogUtils.showConfirmDialog(
                bottomSheetDialog,
                this,
                getString(2131952916),
                getString(2131952917),
                getString(2131952971),
                "",
                false,
                action,
                null,
                null
        );
    }

    public void openEligibilityCheck() {

        // Requests only the device purchase date and the invoice, each with empty labels and every
        // boolean false; the answer returns through onEligibilityResult.
        ArrayList<RequiredFields> requiredFields = new ArrayList<>();

        requiredFields.add(
                new RequiredFields(
                        RequiredFields.RequiredFieldConstants.DeviceDateOfPurchase.name(),
                        "",
                        "",
                        RequiredFields.RequiredFieldConstants.DeviceDateOfPurchase.name(),
                        false,
                        false,
                        "",
                        false,
                        new int[0]
                )
        );

        requiredFields.add(
                new RequiredFields(
                        RequiredFields.RequiredFieldConstants.DeviceInvoice.name(),
                        "",
                        "",
                        RequiredFields.RequiredFieldConstants.DeviceInvoice.name(),
                        false,
                        false,
                        "",
                        false,
                        new int[0]
                )
        );

        eligibilityLauncher.launch(
                CheckEligibilityActivity.createIntent(
                        context,
                        salesDetails,
                        requiredFields,
                        true
                )
        );

        overridePendingTransition(
                2130771997,
                2130772034
        );
    }

    @Override
    protected void injectComponents(ActivityComponent activityComponent2) {
        // Passes this activity to the component so its injected fields get filled.
        activityComponent2.inject(
                this
        );
    }

    public void setListeners() {

        // All four views share onClick, which dispatches on the view id.
        binding.btnScan.setOnClickListener(this);
        binding.btnCheckEligibility.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvToggleDetails.setOnClickListener(this);

        // Each edit, including text set from a scan, reruns the full onInputChanged path.
        binding.etSerialNumber.addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {

                        EligiblePlansActivity.onInputTextChanged(
                                EligiblePlansActivity.this,
                                s.toString()
                        );
                    }
                }
        );
    }

    @Override
    public void onProductValidated(ValidatedProduct validatedProduct) {

        binding.etSerialNumber.setEnabled(true);

        // A null reply becomes an empty product flagged as unverified, so the flow continues with
        // only the typed serial.
        if (validatedProduct == null) {

            validatedProduct = new ValidatedProduct();

            validatedProduct.setModelUnverified(true);
        }

        // The serial always comes from the input field and overrides any value in the reply.
        validatedProduct.setSerialNumber(
                binding.etSerialNumber.getText().toString()
        );

        // When the sales details hold a plan product, its data is copied onto the validated
        // product and plans are fetched here; without one, the user picks a device configuration
        // on another screen.
        if (salesDetails.getProduct() != null) {

            SalesFieldUtilsKt.copyPlanProductToProduct(
                    salesDetails.getProduct(),
                    validatedProduct
            );

            salesDetails.setValidatedProduct(
                    validatedProduct
            );

            presenter.fetchEligiblePlans(
                    validatedProduct,
                    productCategory == 10,
                    salesDetails
            );

        } else {

            salesDetails.setValidatedProduct(validatedProduct);

            startActivity(
                    SelectDeviceConfigActivity.createIntent(this, salesDetails)
            );

            overridePendingTransition(
                    2130771997,
                    2130772034
            );
        }
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {

        return systemBarInfoBuilder.setToolbarTitle(
                getString(2131953461)
        )
                .setToolbarTitleColorRes(
                        2131101110
                )
                .setToolbarColorRes(
                        2131101105
                )
                .setNavigationBarColorRes(
                        2131099678
                )
                .setNavigationIcon(
                        2131231181
                )
                .build();
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void showFetchError(String error) {
        // A null or empty error falls back to a string resource; the list is then redrawn from
        // whatever plans remain.
        binding.etSerialNumber.setEnabled(true);
        showToastMessage(
                !TextUtils.isEmpty(error) ?
                        error : getString(2131953840),
                true
        );

        updatePlansVisibility();
    }

    public void selectPlan(int position) {

        // The selected plan and billing config are set on a copy, so the screen's own salesDetails
        // does not receive them.
        MileLioDetails salesDetailsClone =
                salesDetails.copy();

        Plan selectedPlan = plans.get(position);

        salesDetailsClone.setSelectedPlan(selectedPlan);

        // An existing product is given the field's serial and attached only in the warranty-check
        // flow; otherwise the copy keeps whatever validated product it already held. With no
        // product, a new one holding just the serial is attached.
        if (product != null) {

            if (salesDetailsClone.isEligibleForWarrantyCheck()) {

                product.setSerialNumber(
                        binding.etSerialNumber.getText().toString()
                );

                salesDetailsClone.setValidatedProduct(product);
            }

        } else {

            ValidatedProduct tempProduct =
                    new ValidatedProduct();

            tempProduct.setSerialNumber(
                    binding.etSerialNumber.getText().toString()
            );

            salesDetailsClone.setValidatedProduct(tempProduct);
        }

        // Without upfront payment, the first billing config is taken, so a plan with configs A and
        // B uses A, and an empty list only shows a toast. With upfront payment, the user chooses a
        // config first and proceedWithPlan continues the sale.
        if (!selectedPlan.isUpfrontPaymentAllowed()) {

            boolean noBillingConfig =
                    selectedPlan.getAllBillingConfigList()
                            .isEmpty();

            if (noBillingConfig) {

                showToastMessage(
                        getString(2131953992),
                        true
                );

            } else {

                salesDetailsClone.setSelectedBillingConfig(
                        selectedPlan.getAllBillingConfigList()
                                .get(0)
                );

                PlanSaleHelper.INSTANCE.proceedWithPlanSale(
                        salesDetailsClone,
                        selectedPlan,
                        this
                );
            }

        } else {

            SalesFieldUtilsKt.showBillingConfigSelection(
                    salesDetailsClone,
                    this,
                    () -> proceedWithPlan(salesDetailsClone)
            );
        }
    }

    @Override
    public void showNextButton(boolean show) {

        // Hides the eligibility button and reuses btnNext with the next label; showRetryButton
        // uses the same button with the retry label.
        setErrorVisible(false);

        binding.btnNext.setVisibility(
                show ? View.VISIBLE : View.GONE
        );

        binding.btnNext.setText(
                2131953014
        );
    }

    @Override
    public void showEligiblePlans(List<Plan> list,
                                  ValidatedProduct validatedProduct) {

        // Cleared before updatePlansVisibility so that setPlansEmpty may show the no-plans message
        // for this reply.
        awaitingPlans = false;

        setErrorVisible(false);

        binding.etSerialNumber.setEnabled(true);

        if (validatedProduct != null) {

            // The returned product replaces the current one, refreshes the detail rows and feeds
            // the sub-category check, which receives 0 for a null id.
            product = validatedProduct;

            showPurchaseDetails();

            checkSubCategory(
                    FallbackValue.of(
                            validatedProduct.getProductSubCategoryID(),
                            0
                    )
                            .resolve(),
                    validatedProduct.getProductSubCategory()
            );
        }

        // A null or empty list keeps the previous plans; in the warranty-check flow onInputChanged
        // has already emptied them, so that case shows as no plans.
        if (list != null && !list.isEmpty()) {
            plans = new ArrayList<>(list);
        }

        updatePlansVisibility();
    }

    @Override
    public void showRetryButton(boolean show) {

        setErrorVisible(false);

        binding.btnNext.setVisibility(
                show ? View.VISIBLE : View.GONE
        );

        binding.btnNext.setText(
                2131951683
        );
    }

    @Override
    public void hideProgress() {
        // Clickability is paired with the progress bar, so the next button is disabled while
        // progress shows.
        binding.btnNext.setClickable(true);
        binding.progressBar.setVisibility(View.GONE);
    }

    public void initView() {

        // Details are filled before setupViewForMode because the simple flow reads tvSerialNumber
        // from them.
        showPurchaseDetails();

        setupViewForMode();

        setListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after the back navigation; the confirm action in
        // showConfirmExit also comes through here.
        overridePendingTransition(
                2130772034,
                2130771999
        );
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {

        // Views whose id matches no case are ignored.
        switch (v.getId()) {

            case R.id.btn_next:
                submitIdentifier(binding.etSerialNumber.getText().toString().trim());
                break;

            case R.id.view_toggle:
                toggleHelpVisibility();
                break;

            case R.id.btn_numpad:
                showImeiHelpDialog();
                break;

            case R.id.btn_check_eligibility:
                openEligibilityCheck();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before readIntentData, which calls initView when the extra is
        // present.
        binding = (PermissionHelper)
                inflateBinding(
                        2131558469
                );

        readIntentData();

        registerResultLaunchers();
    }

    @Override
    protected void onDestroy() {

        // Guarded because the field is set only by injection.
        if (presenter != null) {
            presenter.detach();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // salesDetails is null when readIntentData finished the activity. In the warranty-check
        // flow, the field is re-enabled and refocused on every resume, and the keyboard is
        // requested 500 ms later.
        if (salesDetails != null &&
                salesDetails.isEligibleForWarrantyCheck()) {

            binding.etSerialNumber.setEnabled(true);

            binding.etSerialNumber.requestFocus();

            new Handler().postDelayed(
                    this::showKeyboardOnResume,
                    500
            );
        }
    }

    @Override
    public void showProgress() {
        binding.btnNext.setClickable(false);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage(String statusMessage,
                                 boolean isError) {
        alrelioToast(
                statusMessage,
                Toast.LENGTH_SHORT,
                isError
        );
    }
}
