/*
 * Drives a device-selection screen in one of two modes chosen by the flow extra: flows 8, 14 and
 * 15 let the user pick brand, product and SKU for a trade-in, while any other flow shows a
 * read-only garmevo record that the user can continue or skip. onCreate inflates the binding, then
 * readIntentExtras checks the extras and calls initView, which asks the injected presenter for
 * brands, products or SKUs, and the TradeInView overrides receive the lists and fill search
 * adapters and the SKU list. Picking an item clears every later choice and fetches the next level,
 * and applySku then asks the presenter for attributes or inspection questions, whose fields are
 * laid out inline and gated through onDone. The one shared bottomSheetDialog carries searches, the
 * attribute form and dialogs, and the continue buttons open TradeInQuestionsActivity with either
 * the plain details or the collected attribute values.
 */
package com.alrelio.threesixty.addDevice.newSelectModel;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppUtils;
import app.util.FallbackValue;

import app.form.FormField;
import app.form.FormFieldFactory;
import app.form.FormActionListener;

import app.di3.BaseActivity2;

import base.BaseView2;
import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.Option;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail;
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail;
import com.alrelio.threesixty.tradein.models.Garmevo;
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails;
import com.alrelio.threesixty.tradein.models.SKUDeviceDetails;
import com.alrelio.threesixty.tradein.models.SKUModelAttributes;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.tradein.models.TradeInFeature;
import com.alrelio.threesixty.tradein.models.TradeInInspectionQuestions;
import com.alrelio.threesixty.tradein.tradeInQuestions.TradeInQuestionsActivity;

import tradein.helpers.TradeInHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.binding.BrandItemData;
import app.binding.DialogFormScreenBinding;
import app.binding.ActivityNewSelectModelBinding;

import app.tradein.presenter3.TradeInView;
import app.tradein.presenter3.TradeInPresenter;
import app.tradein.adapters.BrandDeviceDetailBinder;
import app.tradein.adapters.ProductDeviceDetailBinder;

import app.di6.ActivityComponent;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import alrelio.base.sdk.common.constants.ConstantsKt;

/**
 * Acts as the presenter's TradeInView, as the FormActionListener whose onDone fires on inline form
 * changes, as the click handler for every bound view, and as the provider of the bottom sheet that
 * BaseView2 code uses.
 */
public class NewSelectModelActivity extends BaseActivity2 implements TradeInView, FormActionListener, View.OnClickListener, BaseView2.BottomSheetProvider {

    /**
     * Set in onCreate before readIntentExtras runs, because initView and every view callback write
     * to it.
     */
    private ActivityNewSelectModelBinding binding;

    /**
     * Filled by activityComponent.inject in injectDependencies; initView, the selection handlers
     * and the button handlers all call it.
     */
    @Inject
    TradeInPresenter presenter;

    /**
     * Extra keys shared by the two create*Intent factories and readIntentExtras; a key written by
     * one and read under another name would arrive as null.
     */
    private static final String INTENT_DEVICE_DETAILS = "tradeInDeviceDetails";
    private static final String INTENT_GARMEVO_DETAILS = "garmevoDeviceDetails";
    private static final String INTENT_FLOW = "flow";

    /**
     * Rebuilt each time showAttributeForm opens the SKU sheet; bindFieldOption and
     * onAttributeConfirm read it while that sheet is open.
     */
    FormField attributeSelector;
    /**
     * Inline form built by showInspectionFields; applySku, applyBrand and applyProduct set it to
     * null, and whether it is null decides which intent the start*Questions methods send.
     */
    FormField garmevoAttributeSelector;

    /**
     * Used by the trade-in flows; in the garmevo flow it comes from an extra that
     * createGarmevoIntent never writes, so it is null there.
     */
    private TradeInDeviceDetails tradeInDetails;
    /**
     * Used by the garmevo flow; createTradeInIntent never writes this extra, so it is null in
     * trade-in flows.
     */
    private GarmevoDeviceDetails garmevoDetails;

    /**
     * Null until showBrands or showProducts builds it, so the search methods check for null before
     * opening a sheet; applyBrand sets the product adapter back to null.
     */
    private BindingAdapter<BrandDeviceDetail, BrandItemData> brandAdapter;
    private BindingAdapter<ProductDeviceDetail, BrandItemData> prodcutAdapter;
    /**
     * Every SKU received since the last brand or product change; showSkuDetails appends to it and
     * applySku looks up the chosen model id here.
     */
    private final List<SKUDeviceDetails> skuDetails = new ArrayList<>();

    /**
     * -1 when the extra is absent; compared against 8, 13, 14 and 15 to pick between the trade-in
     * and garmevo behaviour.
     */
    private int flowType;

    /**
     * Filled by showPhysicalQuestions and handed to the garmevo question intents; it stays null if
     * that callback never ran.
     */
    ArrayList<TradeInInspectionQuestions> inspectionQuestions;

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // Toolbar colours, navigation icon and FAQ flag for this screen; initView and
        // populateGarmevoView later set the title on the same builder and call refreshSystemBars.
        return SystemBarInfoBuilder.
                setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131099678)
                .setNavigationIcon(2131231181)
                .setShowFaq(true)
                .build();
    }

    @Override
    public BottomSheetDialog getBottomSheetDialog() {
        // Search sheets, the attribute form and dialogs all share this instance, so opening one
        // replaces whatever the sheet was showing.
        return bottomSheetDialog;
    }

    @Override
    public BottomSheetDialog getErrorBottomSheet() {
        // Returns the same instance as getBottomSheetDialog, so an error sheet takes the place of
        // any open search or form.
        return bottomSheetDialog;
    }

    @Override
    public void showBrands(List<BrandDeviceDetail> brands) {
        // hide product layout.
        this.binding.productLayout.setVisibility(View.GONE);
        // A new brand list invalidates product and SKU, so their layouts, texts and the stored
        // SKUs are cleared before the adapter is rebuilt.
        this.binding.skuLayout.setVisibility(View.GONE);
        this.binding.continueButton.setVisibility(View.GONE); // hide continue button.

        this.binding.productText.setText("");
        this.binding.skuText.setText("");
        skuDetails.clear();

        // The adapter is only built here; it appears when the brand field is clicked and
        // showBrandSearch opens it, and a tap goes to onBrandSelected.
        this.brandAdapter = new AdapterBuilder<BrandDeviceDetail, BrandItemData>(context, BrandDeviceDetail.class, 2131558781, BrandDeviceDetailBinder::new)
                .setSearchable(true)
                .setShowDivider(false)
                .setOnItemClickListener((pos, item) -> onBrandSelected(pos, item))
                .setItems(brands)
                .build();
    }

    @Override
    public void showProducts(List<ProductDeviceDetail> products) {
        // Shows the product row; the list itself opens only from showProductSearch.
        this.binding.productLayout.setVisibility(View.VISIBLE);

        // Same single-row layout as brands, with taps routed to onProductSelected.
        this.prodcutAdapter = new AdapterBuilder<ProductDeviceDetail, BrandItemData>(context, ProductDeviceDetail.class, 2131558781, ProductDeviceDetailBinder::new)
                .setSearchable(true)
                .setShowDivider(false)
                .setOnItemClickListener((pos, item) -> onProductSelected(pos, item))
                .setItems(products)
                .build();
    }

    @Override
    public void showSkuDetails(List<SKUDeviceDetails> skuDetails,String optionAttr) {
        // The parameter shadows the field: addAll appends the incoming SKUs to the field, and the
        // size check below looks only at the incoming list.
        this.binding.skuLayout.setVisibility(View.VISIBLE);
        this.skuDetails.addAll(skuDetails);
        // Reads the accumulated field, so attribute fields built from earlier SKUs of the same
        // product remain in deviceDetailFields.
        buildAttributeFields(optionAttr);

        // A single SKU needs no choice and is applied at once; for example one SKU with model id
        // 42 calls applySku("42"), and its showSkuAttribute flag, if false, then hides the SKU
        // row.
        if (skuDetails.size() == 1 && skuDetails.get(0) != null) {
            this.applySku(FallbackValue.of(skuDetails.get(0).getSkuModelID(), "").resolve().toString());
            this.binding.skuLayout.setVisibility(!FallbackValue.of(skuDetails.get(0).getShowSkuAttribute(),true).resolve() ? GONE : VISIBLE);
        }
    }

    @Override
    public void showInspectionFields(ArrayList<DeviceDetailField> deviceDetailFields) {
        // Non-empty fields go into an inline form that disables the garmevo button until onDone
        // finds it complete; an empty list makes continuing depend on the flow alone.
        if (!deviceDetailFields.isEmpty()) {
            binding.continueButton.setVisibility(GONE);
            this.binding.attributeFieldsContainer.setVisibility(VISIBLE);
            // Passing this as listener makes the form call onDone on changes, which toggles the
            // continue buttons.
            garmevoAttributeSelector = FormFieldFactory.buildFields(this, deviceDetailFields, this, true, true, false, 2);
            garmevoAttributeSelector.attachTo(this.binding.attributeFieldsContainer);
            this.binding.garmevoContinueButton.setEnabled(false);
        } else {
            // Flow 13 never shows the trade-in continue button; flows 8, 14 and 15 disable the
            // garmevo button.
            binding.continueButton.setVisibility(flowType == 13 ? GONE : VISIBLE);
            this.binding.garmevoContinueButton.setEnabled(flowType == 8 || flowType == 14 || flowType == 15 ? false : true);
        }
    }

    /**
     * Called by the attribute form; it assumes showInspectionFields has built
     * garmevoAttributeSelector.
     */
    @Override
    public void onDone() {
        // Flow 13 gates the garmevo button on form completeness; other flows show the trade-in
        // continue button only when the form can proceed.
        if (flowType == 13) {
            this.binding.continueButton.setVisibility(GONE);
            this.binding.garmevoContinueButton.setEnabled(garmevoAttributeSelector.canProceed());
        } else {
            this.binding.continueButton.setVisibility(garmevoAttributeSelector.canProceed() ? VISIBLE : GONE);
        }
    }

    @Override
    public void showNoInspectionQuestions() {
        // Shows the message and closes the screen, so no further selection is possible.
        showToastMessage(context.getString(2131953840), true);
        finish();
    }

    @Override
    public void showInvalidSelection() {
        // Drops the inline form and shows the continue button so the user can still go on.
        this.binding.attributeFieldsContainer.setVisibility(GONE);
        this.binding.continueButton.setVisibility(VISIBLE);
    }

    @Override
    public void showEmptyList() {
        // An empty result hides the levels below brand.
        this.binding.productLayout.setVisibility(GONE);
        this.binding.skuLayout.setVisibility(GONE);
    }

    @Override
    public void showProductLoadError() {
        // Only the SKU row is hidden; the product row stays visible.
        this.binding.skuLayout.setVisibility(GONE);
    }

    @Override
    public void showNoSkuFound() {
    }

    @Override
    public void showGarmevo(Garmevo garmevoData) {
        // Returns early if either the result or the stored garmevo brand and product are missing,
        // so the dialog is shown only when both names are available.
        if (garmevoData == null || garmevoData.getGarmevoRequest() == null || garmevoDetails.getBrand() == null || garmevoDetails.getProduct() == null) {
            return;
        }
        // Message built from brand and product names, each falling back to an empty string.
        String garmevoMsg = getString(2131953327,
                FallbackValue.of(garmevoDetails.getBrand().getBrandName(), "").resolve(),
                FallbackValue.of(garmevoDetails.getProduct().getProductName(), "").resolve());

        // The reference ID falls back to "-", and the dialog's callback sends the user home.
        TradeInHelper.showRequestSuccessDialog(context.getString(2131952047),
                garmevoMsg,
                "",
                FallbackValue.of(garmevoData.getGarmevoRequest().getTradeInReferenceID(), "-").resolve(),
                getString(2131951783),
                () -> navigateHome(), true, 13, this);
    }

    @Override
    public void showTradeInFeature(TradeInFeature tradeInFeature) {
        // With no feature data the flags on tradeInDetails are left unchanged; questions start
        // either way.
        if(tradeInFeature != null) {
            // A blacklist from either source forces all three diagnostics flags to false;
            // otherwise the three flags are copied from the feature.
            if(FallbackValue.of(tradeInFeature.isDeviceBlacklistedForAppleDiagnostics(), false).resolve() || tradeInDetails.isDeviceBlacklisted()){
                tradeInDetails.setAppleDiagnosticsFeature(false);
                tradeInDetails.setAppleMRIDiagnostics(false);
                tradeInDetails.setAppleCosmeticDiagnostics(false);
            }else {
                tradeInDetails.setAppleDiagnosticsFeature(tradeInFeature.isAppleDiagnosticsFeature());
                tradeInDetails.setAppleMRIDiagnostics(tradeInFeature.isAppleMRIDiagnostics());
                tradeInDetails.setAppleCosmeticDiagnostics(tradeInFeature.isAppleCosmeticDiagnostics());
            }
        }
        // Reached after fetchTradeInFeature from loadSkus, so the questions start only once the
        // flags are set.
        this.startTradeInQuestions();
    }

    @Override
    public void showPhysicalQuestions(ArrayList<TradeInInspectionQuestions> inspectionQuestions) {
        // Only stored here; startGarmevoQuestions sends it on.
        this.inspectionQuestions = inspectionQuestions;
    }

    @Override
    public void showProgress() {
        // Empty message, and the false flag is passed to showLoadingDialog.
        this.showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String msg, boolean showAlertIcon) {
        this.alrelioToast(msg, Toast.LENGTH_LONG, showAlertIcon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before readIntentExtras, since that goes straight on to initView,
        // which writes to it.
        this.binding = (ActivityNewSelectModelBinding) this.inflateBinding(2131558492);
        this.readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the trade-in entry intent; readIntentExtras reads both extras back under the same
     * keys.
     */
    public static Intent createTradeInIntent(Context context, TradeInDeviceDetails tradeInDeviceDetails, int flow) {
        Intent intent = new Intent(context, NewSelectModelActivity.class);
        intent.putExtra(INTENT_DEVICE_DETAILS, tradeInDeviceDetails);
        intent.putExtra(INTENT_FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Builds the garmevo entry intent; tradeInDetails will be null on the screen it opens.
     */
    public static Intent createGarmevoIntent(Context context, GarmevoDeviceDetails garmevoDeviceDetails, int flow) {
        Intent intent = new Intent(context, NewSelectModelActivity.class);
        intent.putExtra(INTENT_GARMEVO_DETAILS, garmevoDeviceDetails);
        intent.putExtra(INTENT_FLOW, flow);
        return IntentExtras.prepare(intent);
    }

    /**
     * Flows 8 and 14 need a product subcategory, and flow 13 needs garmevo details with both brand
     * and product. Without these, the screen returns home before initView runs.
     */
    private void readIntentExtras() {
        // Runs before any extra is read.
        IntentExtras.validate(getIntent(), this);
        tradeInDetails = this.getIntent().getParcelableExtra(INTENT_DEVICE_DETAILS);
        garmevoDetails = this.getIntent().getParcelableExtra(INTENT_GARMEVO_DETAILS);
        // A missing flow reads as -1, which passes both checks and goes to the garmevo view.
        flowType = this.getIntent().getIntExtra(INTENT_FLOW, -1);
        // Each failed check returns right away so initView never runs with missing details;
        // onBackPressed here sends the user home and finishes.
        if ((flowType == 8
                || flowType == 14)
                && (tradeInDetails == null || tradeInDetails.getProductSubCategory() == null)) {
            showToastMessage(getString(2131953840), true);
            onBackPressed();
            return;
        }
        if (flowType == 13 && (garmevoDetails == null || garmevoDetails.getBrand() == null || garmevoDetails.getProduct() == null)) {
            showToastMessage(getString(2131953840), true);
            onBackPressed();
            return;
        }
        this.initView();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen; it always goes home.
        navigateHome();
    }

    private void navigateHome() {
        Intent intent = HomeActivity.newIntent(this.context);
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing HomeActivity instance, and
        // finish removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    /**
     * Flows 8, 14 and 15 are trade-in selection; any other flow shows the read-only garmevo view.
     */
    public void initView() {
        if(flowType == 8
                || flowType == 14 || flowType == 15) {
            // Trade-in mode title; refreshSystemBars applies it.
            SystemBarInfoBuilder.setToolbarTitle(getString(2131953954));
            refreshSystemBars();
            // Every field starts unselected; a prefilled brand below is marked selected again.
            binding.brandText.setSelected(false);
            binding.productText.setSelected(false);
            binding.skuText.setSelected(false);
            binding.deviceIdText.setSelected(false);
            // Flow 15 is not checked for a subcategory in readIntentExtras, so with none it shows
            // the title and bare fields and fetches nothing.
            if (tradeInDetails.getProductSubCategory() != null) {

                // The device ID row appears only when a QuanoLio entry with a unique ID exists.
                if (tradeInDetails.getQuanoLio() != null && tradeInDetails.getQuanoLio().getProductUniqueID() != null) {
                    this.binding.deviceIdLayout.setVisibility(View.VISIBLE);
                    this.binding.deviceIdText.setText(tradeInDetails.getQuanoLio().getProductUniqueID());
                }

                // The alternate ID row needs a non-empty alternate ID.
                if (tradeInDetails.getQuanoLio() != null && !TextUtils.isEmpty(tradeInDetails.getQuanoLio().getAlternateProductUniqueID())) {
                    this.binding.alternateDeviceIdLayout.setVisibility(VISIBLE);
                    this.binding.alternateDeviceIdLabel.setText(context.getString(2131952581));
                    this.binding.alternateDeviceIdText.setText(tradeInDetails.getQuanoLio().getAlternateProductUniqueID());
                    this.binding.alternateDeviceIdText.setSelected(false);
                }

                // A prefilled brand is locked: disabled, with its drawables removed, so it cannot
                // open the brand search.
                if (tradeInDetails.getBrand() != null) {
                    binding.brandText.setText(tradeInDetails.getBrand().getBrandName());
                    binding.brandText.setEnabled(false);
                    binding.brandText.setSelected(true);
                    binding.brandText.setCompoundDrawables(null, null, null, null);
                    if (tradeInDetails.getProduct() != null) {
                        // The product stays clickable, unlike the locked brand.
                        binding.productLayout.setVisibility(VISIBLE);
                        binding.productText.setText(tradeInDetails.getProduct().getProductName());
                        // A prefilled SKU shows the continue button straight away.
                        if (tradeInDetails.getSku() != null) {
                            this.binding.skuText.setVisibility(VISIBLE);
                            binding.skuText.setText(FallbackValue.of(tradeInDetails.getSku().getDisplayName(), "").resolve());
                            binding.continueButton.setVisibility(View.VISIBLE);
                        }
                        // The product ID falls back to 0 when absent.
                        presenter.fetchSkuList(FallbackValue.of(tradeInDetails.getProduct().getProductID(), 0).resolve());
                    }


                    // Products are fetched even when a product is already prefilled, so the
                    // product search has a list to offer.
                    presenter.fetchProducts(FallbackValue.of(tradeInDetails.getBrand().getBrandID(), 0).resolve(), FallbackValue.of(tradeInDetails.getProductSubCategory().getProductSubCategoryID(), -1).resolve());
                } else {
                    // With no brand, the brand list is requested for the subcategory, with -1 as
                    // the fallback ID.
                    presenter.fetchBrands(FallbackValue.of(tradeInDetails.getProductSubCategory().getProductSubCategoryID(), -1).resolve());
                }
            }
        }else {
            populateGarmevoView();
        }
        // Runs for both modes and for flow 15 without a subcategory.
        bindClickListeners();
    }

    /**
     * Fills the read-only garmevo view: each field is disabled, unselected, given the fixed colour
     * and stripped of its drawables.
     */
    private void populateGarmevoView() {
        SystemBarInfoBuilder.setToolbarTitle(getString(2131953325));
        refreshSystemBars();
        binding.titleText.setText(context.getString(2131953131));
        binding.garmevoInfoLayout.setVisibility(View.VISIBLE);
        binding.garmevoDivider.setVisibility(View.VISIBLE);

        // Everything below depends on the brand, so a garmevo with no brand shows only the title
        // and info layouts.
        if (garmevoDetails.getBrand() != null) {
            binding.brandText.setText(FallbackValue.of(garmevoDetails.getBrand().getBrandName(), "").resolve());
            binding.brandText.setEnabled(false);
            binding.brandText.setSelected(false);
            binding.brandText.setTextColor(ContextCompat.getColor(context, 2131099792));
            applyDefaultStyle(binding.brandText);
            binding.brandText.setCompoundDrawables(null, null, null, null);

            if (garmevoDetails.getTradeInRequest() != null) {
                this.binding.referenceIdLayout.setVisibility(View.VISIBLE);
                // The empty prefix means the text is just the CSR reference ID, or empty when it
                // is missing.
                binding.referenceIdText.setText(String.format("%s%s", "", FallbackValue.of(garmevoDetails.getTradeInRequest().getCSRReferenceID(), "").resolve()));
                binding.referenceIdText.setTextColor(ContextCompat.getColor(context, 2131099792));

                // The amount row needs both a trade-in request and an amount; a missing currency
                // formats with an empty code.
                if (garmevoDetails.getTradeInRequest().getTradeInAmount() != null) {
                    this.binding.tradeInAmountLayout.setVisibility(View.VISIBLE);
                    this.binding.tradeInAmountDivider.setVisibility(View.VISIBLE);
                    String currencyCode = garmevoDetails.getCurrency() != null ? garmevoDetails.getCurrency().getCurrencyCode() : "";
                    binding.tradeInAmountText.setText(AppUtils.formatCurrency(garmevoDetails.getTradeInRequest().getTradeInAmount(),currencyCode,false));
                }
            }

            if (garmevoDetails.getProduct() != null) {
                binding.productLayout.setVisibility(VISIBLE);
                binding.productText.setText(FallbackValue.of(garmevoDetails.getProduct().getProductName(), "").resolve());
                binding.productText.setEnabled(false);
                binding.productText.setTextColor(ContextCompat.getColor(context, 2131099792));
                binding.productText.setSelected(false);
                applyDefaultStyle(binding.productText);
                binding.productText.setCompoundDrawables(null, null, null, null);
            }

            // The device ID comes from the garmevo request when present, otherwise from the
            // QuanoLio entry.
            if (garmevoDetails.getGarmevoRequest() != null) {
                binding.deviceIdLayout.setVisibility(View.VISIBLE);
                binding.deviceIdText.setText(FallbackValue.of(garmevoDetails.getGarmevoRequest().getProductUniqueID(), "").resolve());
                binding.deviceIdText.setTextColor(ContextCompat.getColor(context, 2131099792));
            }
            else if (garmevoDetails.getQuanoLio() != null){
                binding.deviceIdLayout.setVisibility(View.VISIBLE);
                binding.deviceIdText.setText(FallbackValue.of(garmevoDetails.getQuanoLio().getProductUniqueID(), "").resolve());
                binding.deviceIdText.setTextColor(ContextCompat.getColor(context, 2131099792));
            }

            // The garmevo SKU is fed through the same path as a fetched list of one, so that it is
            // applied at once.
            if (garmevoDetails.getSku() != null) {
                // Passing a null attribute name makes buildAttributeFields group under "-", and
                // the size-one branch in showSkuDetails then calls applySku, which fetches
                // inspection questions.
                List<SKUDeviceDetails> skuDetailsForGarmevo = new ArrayList<>();
                skuDetailsForGarmevo.add(garmevoDetails.getSku());
                this.showSkuDetails(skuDetailsForGarmevo,null);
            }

            // A non-empty TDD reference ID hides the garmevo continue button.
            if (garmevoDetails.getTradeInRequest() != null && garmevoDetails.getTradeInRequest().getTDDReferenceID() != null && !TextUtils.isEmpty(garmevoDetails.getTradeInRequest().getTDDReferenceID())) {
                // Hides the garmevo continue button; the skip button is not changed here.
                binding.garmevoContinueButton.setVisibility(View.GONE);
            }
        }
    }

    public void bindClickListeners() {
        // All six views share onClick, which branches on the view ID.
        binding.skuText.setOnClickListener(this);
        binding.brandText.setOnClickListener(this);
        binding.productText.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        binding.garmevoContinueButton.setOnClickListener(this);
        binding.skipGarmevoButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Maps the SKU, brand and product containers to their sheets, the trade-in continue button
        // to loadSkus, the skip button to skipGarmevo and the garmevo continue button to
        // startGarmevoQuestions; any other ID does nothing.
        switch (view.getId()) {
            case R.id.cl_skuContainer:
                showAttributeForm();
                break;
            case R.id.cl_brandContainer:
                showBrandSearch();
                break;
            case R.id.cl_prodContainer:
                showProductSearch();
                break;
            case R.id.btn_continue:
                this.loadSkus();
                break;
            case R.id.btn_skip_product_consumer:
                this.skipGarmevo();
                break;
            case R.id.btn_continue_req:
                startGarmevoQuestions();
                break;
        }
    }

    /**
     * Opens a searchable list in the shared sheet, filtered live by the text the user types.
     */
    private void showSearchDialog(BindingAdapter<?, ?> adapter, String dialogTitle, String hint) {
        // The sheet is shared, so any open content is dismissed before it is refilled.
        if (this.bottomSheetDialog.isShowing()) {
            this.bottomSheetDialog.dismiss();
        }
        // Reset any filter applied to the adapter earlier.
        adapter.getFilter().filter("");
        DialogUtils.showSearchSheet(this.bottomSheetDialog,
                this,
                dialogTitle,
                hint, "",
                adapter, null, new TextWatcher() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Runs after each edit, so typing "ga" and then "gal" filters twice.
                        adapter.getFilter().filter(editable);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                }, true, false, true);
    }

    public void showBrandSearch() {
        // Does nothing before showBrands has built the adapter.
        if (this.brandAdapter != null)
            showSearchDialog(this.brandAdapter, this.getString(2131953428), this.getString(2131953437));
    }

    @Override
    public void showNoInitiateGarmevoDialog(String title, String message, String btnText, Boolean cancellable, Runnable btnCallback) {
        // Uses the shared sheet with an empty second button text and no second callback.
        DialogUtils.showDialog(bottomSheetDialog,this,title,message,btnText,"",cancellable,btnCallback,null,null);
    }

    public void showProductSearch() {
        // Does nothing until showProducts has built an adapter, and applyBrand clears it again.
        if(prodcutAdapter != null)
        showSearchDialog(this.prodcutAdapter, this.getString(2131953452), this.getString(2131953439));
    }

    /**
     * Opens the SKU attribute form in the shared sheet from deviceDetailFields; garmevo flows and
     * an empty field list return without opening it.
     */
    public void showAttributeForm() {
        // Skip selecting options for garmevo.
        if (flowType == 13 || deviceDetailFields.isEmpty()){
            return;
        }

        DialogFormScreenBinding formBinding = DialogFormScreenBinding.inflate(LayoutInflater.from(context));
        // Replaces the shared sheet's content, so any previous search or dialog content is gone.
        AppUtils.setBottomSheetContentView(bottomSheetDialog, formBinding.getRoot());
        formBinding.imageView.setVisibility(GONE);
        formBinding.topPanel.setVisibility(GONE);
        formBinding.titleText.setText(getString(2131953485));
        formBinding.subtitleText.setText(getString(2131953440));
        formBinding.subtitleText.setVisibility(VISIBLE);
        formBinding.primaryButton.setVisibility(VISIBLE);

        // Confirm reads the selection and applies the chosen SKU.
        formBinding.primaryButton.setOnClickListener((view) -> this.onAttributeConfirm(view));

        formBinding.firstContainer.setVisibility(VISIBLE);
        // Starts with an empty form in firstContainer, then adds one field per group.
        attributeSelector = FormFieldFactory.buildFields(this, new ArrayList<>(), () -> doNothingFirst(), true, true, false, 2);
        attributeSelector.refresh(formBinding.firstContainer);

        for (DeviceDetailField deviceDetailField : deviceDetailFields) {
            // buildField returns the form to use next, so attributeSelector is reassigned on every
            // iteration.
            attributeSelector = FormFieldFactory.buildField(this, attributeSelector, deviceDetailField, () -> doNothingSecond(), true, true, formBinding.firstContainer);
            // The listener is keyed by the field name, which buildAttributeFields set to one of
            // the group's SKU model IDs.
            attributeSelector.attachListener(deviceDetailField.getField(), (v, data) -> this.bindFieldOption(formBinding, v, data), false);
        }

        this.bottomSheetDialog.show();
    }

    private static void doNothingFirst() {
        // do nothing
    }

    private static void doNothingSecond() {
        // do nothing
    }

    /**
     * Single choice across every group: clearing the whole form first means picking an option in
     * one group drops any option picked in another.
     */
    private void bindFieldOption(DialogFormScreenBinding formBinding, View optionView, Object opt) {
        Option option = (Option) opt;
        attributeSelector.clear();
        attributeSelector.setValue(option.getDisplayText(), option);
        // The confirm button is enabled only while the form holds a value.
        formBinding.primaryButton.setEnabled(!attributeSelector.collectValues().isEmpty());
    }

    /**
     * Applies the first SKU ID found in the form selection, then closes the sheet.
     */
    private void onAttributeConfirm(View view) {
        HashMap<String, Object> selection = attributeSelector.collectValues();
        // An empty selection leaves the sheet open.
        if (selection.isEmpty()) {
            return;
        }

        // Takes the value of the first entry as a list of strings and uses its first item as the
        // SKU model ID.
        ArrayList<String> skuIds = (ArrayList<String>) selection.get(selection.entrySet().iterator().next().getKey());
        if (skuIds != null && !skuIds.isEmpty()) {
            this.applySku(skuIds.get(0));
        }

        this.bottomSheetDialog.dismiss();
    }

    private void onBrandSelected(int pos, Object item) {
        // applyBrand resets product and SKU before the new product list is requested.
        BrandDeviceDetail brandDetail = (BrandDeviceDetail) item;
        this.applyBrand(brandDetail);
        this.bottomSheetDialog.dismiss();

        // Without a subcategory no product list is requested, and the product row stays hidden.
        if (tradeInDetails.getProductSubCategory() != null) {
            presenter.fetchProducts(FallbackValue.of(brandDetail.getBrandID(), 0).resolve(), FallbackValue.of(tradeInDetails.getProductSubCategory().getProductSubCategoryID(), -1).resolve());
        }
    }

    private void onProductSelected(int position, Object item) {
        ProductDeviceDetail productDeviceDetail = (ProductDeviceDetail) item;
        // applyProduct clears the SKU state before the new SKU list is requested.
        this.applyProduct(productDeviceDetail);
        this.bottomSheetDialog.dismiss();

        // Reset the sku list.
        this.skuDetails.clear();
        // Hidden until a SKU is applied and the attribute step makes it visible again.
        this.binding.continueButton.setVisibility(GONE);
        this.presenter.fetchSkuList(FallbackValue.of(productDeviceDetail.getProductID(), 0).resolve());
    }

    /**
     * Compares the SKU model ID, with -1 as its fallback, against the parsed string; for example
     * "42" matches a SKU whose model ID is 42.
     */
    private static Boolean matchesSkuModel(String skuModelId, SKUDeviceDetails skuDetail) {
        return FallbackValue.of(skuDetail.getSkuModelID(), -1).resolve().equals(Integer.valueOf(skuModelId));
    }

    /**
     * Finds the SKU with the given model ID, shows it, and starts the next fetch for the current
     * mode.
     */
    private void applySku(String skuModelId) {
        // Empty input returns here, since Integer.valueOf in matchesSkuModel cannot parse an empty
        // string.
        if (TextUtils.isEmpty(skuModelId)) {
            return;
        }

        SKUDeviceDetails sku = AppUtils.findFirst(this.skuDetails, (skuDet) -> {
            return matchesSkuModel(skuModelId, skuDet);
        });

        // An ID not among the stored SKUs changes nothing.
        if (sku == null) {
            return;
        }

        this.binding.skuText.setText(sku.getDisplayName());
        this.binding.skuText.setSelected(true);

        // Any inline form from an earlier SKU is dropped before the new fields or questions
        // arrive.
        garmevoAttributeSelector = null;
        this.binding.attributeFieldsContainer.removeAllViews();
        this.binding.attributeFieldsContainer.setVisibility(GONE);

        // Trade-in flows keep the SKU on the trade-in details; every other flow is a garmevo.
        if (flowType == 8 || flowType == 14 || flowType == 15) {
            this.tradeInDetails.setSku(sku);
            // The presenter works with the updated tradeInDetails, which now carries the SKU.
            presenter.fetchAttributeList(this.tradeInDetails);
        } else {
            // In garmevo mode the SKU row is styled read-only like the brand and product rows.
            this.binding.skuText.setTextColor(ContextCompat.getColor(context, 2131099792));
            applyDefaultStyle(this.binding.skuText);
            this.binding.skuText.setSelected(false);
            this.binding.skuText.setCompoundDrawables(null, null, null, null);

            // Store SKU in garmevo object and fetch inspection questions.
            garmevoDetails.setSku(sku);
            // The presenter works with garmevoDetails, which now carries the SKU.
            this.presenter.fetchInspectionList(garmevoDetails);
        }
    }

    /**
     * Tints the end compound drawable with the default color.
     * @param textView
     */
    private void applyDefaultStyle(TextView textView){
        // Index 2 of getCompoundDrawablesRelative is the end drawable; the array order is start,
        // top, end, bottom.
        textView.getCompoundDrawablesRelative()[2].setTint(ContextCompat.getColor(context, 2131099792));
    }

    /**
     * Starts the trade-in questions, first fetching feature flags when the brand matches
     * APPLE_BRAND_ID.
     */
    private void loadSkus() {
        // Brand ID 4 needs the trade-in feature lookup before the questions.
        if (tradeInDetails.getBrand() != null && FallbackValue.of(tradeInDetails.getBrand().getBrandID(), 0).resolve() == ConstantsKt.APPLE_BRAND_ID
                && tradeInDetails.getProductSubCategory() != null && tradeInDetails.getProduct() != null) {
            // Needs subcategory, brand and product IDs; the result arrives in showTradeInFeature,
            // which then starts the questions.
            this.presenter.fetchTradeInFeature(FallbackValue.of(tradeInDetails.getProductSubCategory().getProductSubCategoryID(), -1).resolve(),
                    FallbackValue.of(tradeInDetails.getBrand().getBrandID(), 0).resolve()
                    , FallbackValue.of(tradeInDetails.getProduct().getProductID(), 0).resolve());
        } else {
            // Other brands, or missing details, skip the feature lookup.
            this.startTradeInQuestions();
        }
    }

    /**
     * When an attribute form exists, its selection goes with the garmevo, and flow 13 is passed
     * explicitly.
     */
    private void startGarmevoQuestions() {

        // Logged on every tap, before the intent is built.
        TradeInHelper.trackLiquidatorEvent(analyticsManager,"garmevo_initiated",appPreferences.getUserId(), UserSession.isLiquidator(),"garmevo_initiated",true);

        // Default intent carries the current flowType; it is replaced when an inline form exists.
        Intent intent = TradeInQuestionsActivity.createGarmevoIntent(this.context, garmevoDetails, inspectionQuestions, flowType);

        if (garmevoAttributeSelector != null) {
            intent = TradeInQuestionsActivity.createGarmevoWithSkuIntent(this.context, garmevoAttributeSelector.collectValues(), garmevoDetails, inspectionQuestions, 13);
        }


        // The screen is not finished, so going back from the questions returns here.
        this.startActivity(IntentExtras.prepare(intent));

        this.overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Brand, product and SKU must all be set; otherwise it returns without starting anything.
     */
    private void startTradeInQuestions() {
        if (tradeInDetails.getBrand() == null ||
                tradeInDetails.getProduct() == null || tradeInDetails.getSku() == null) {
            return;
        }

        // Plain intent with an empty list, an empty string and false.
        Intent intent = TradeInQuestionsActivity.createTradeInIntent(this.context, tradeInDetails, new ArrayList<>(), this.flowType,"",false);

        if (garmevoAttributeSelector != null) {
            // Logs the form's OptionDisplayText values as text before the intent is swapped for
            // one that carries the form values.
            TradeInHelper.trackTradeInEvent(analyticsManager, "trade_in_product_details_confirmed", tradeInDetails, appPreferences.getUserId(), "attributes", TradeInHelper.INSTANCE.getAttributeValuesText(garmevoAttributeSelector.getValuesFor("OptionDisplayText")));
            intent = TradeInQuestionsActivity.createTradeInWithSkuIntent(this.context, tradeInDetails, garmevoAttributeSelector.collectValues(), new ArrayList<>(), this.flowType);
        }

        // As in the garmevo path, this screen stays on the back stack.
        this.startActivity(IntentExtras.prepare(intent));

        this.overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * Records the brand and resets everything below it, so no stale product, SKU or attribute form
     * survives a brand change.
     */
    private void applyBrand(BrandDeviceDetail brand) {
        this.binding.brandText.setText(brand.toString());
        this.binding.brandText.setSelected(true);

        this.tradeInDetails.setBrand(brand);
        this.tradeInDetails.setProduct(null);

        this.binding.productText.setSelected(false);
        this.binding.productText.setText("");

        this.tradeInDetails.setSku(null);

        this.binding.skuText.setSelected(false);
        this.binding.skuText.setText("");

        // Dropping the product adapter stops showProductSearch from offering the old brand's
        // products until showProducts runs.
        this.prodcutAdapter = null;
        this.skuDetails.clear();
        // Cleared so showAttributeForm cannot offer fields built from the previous brand's SKUs.
        this.deviceDetailFields.clear();

        this.binding.productLayout.setVisibility(GONE);
        this.binding.skuLayout.setVisibility(GONE);

        garmevoAttributeSelector = null;
        this.binding.attributeFieldsContainer.removeAllViews();
        this.binding.attributeFieldsContainer.setVisibility(GONE);
    }

    /**
     * Records the product and resets SKU and attribute state below it.
     */
    private void applyProduct(ProductDeviceDetail product) {
        this.binding.productText.setText(product.toString());
        this.binding.productText.setSelected(true);

        this.tradeInDetails.setProduct(product);
        this.tradeInDetails.setSku(null);

        this.binding.skuText.setSelected(false);
        this.binding.skuText.setText("");

        this.skuDetails.clear();
        // Cleared so the next SKU list rebuilds the attribute fields from scratch.
        this.deviceDetailFields.clear();

        this.binding.skuLayout.setVisibility(GONE);
        garmevoAttributeSelector = null;
        this.binding.attributeFieldsContainer.removeAllViews();
        this.binding.attributeFieldsContainer.setVisibility(GONE);
    }

    /**
     * Filled by buildAttributeFields and read by showAttributeForm; applyBrand and applyProduct
     * clear it.
     */
    List<DeviceDetailField> deviceDetailFields = new ArrayList<>();

    /**
     * Groups SKUs by the value of the attribute named optionAttr, ignoring case; each group
     * becomes a single-choice field whose options are SKU model IDs labelled with the SKU's other
     * attribute values.
     */
    private void buildAttributeFields(String optionAttr){
        if(TextUtils.isEmpty(optionAttr)){
         // "-" is the group key for SKUs without the attribute and is shown as a blank title
         // below.
         optionAttr = "-";
        }
        String attrValue;

        String attrValues;

        HashMap<String,HashMap<String,String>> attrValuesSet = new HashMap<>();
        HashMap<String,String> tempAttrValues ;

        for(SKUDeviceDetails skuDeviceDetail : skuDetails){
            if(skuDeviceDetail.getSkuModelAttributes()!= null && !skuDeviceDetail.getSkuModelAttributes().isEmpty()){
                SKUModelAttributes skuModelAttribute = null;
                attrValues = "";
                // Example with optionAttr "Color": SKU 11 with Color Black, Storage 64GB and RAM
                // 4GB gives key "Black" and label "64GB 4GB".
                for (SKUModelAttributes skuModelAttr : skuDeviceDetail.getSkuModelAttributes()){
                    if(optionAttr.equalsIgnoreCase(skuModelAttr.getName())){
                        skuModelAttribute = skuModelAttr;
                    }else {
                        if(!TextUtils.isEmpty(attrValues)){
                            attrValues += " ";
                        }
                        attrValues += String.format("%s",skuModelAttr.getValue());
                    }
                }
                // A SKU without the named attribute falls into the "-" group.
                attrValue = skuModelAttribute != null ? skuModelAttribute.getValue() : "-";
                tempAttrValues = new HashMap<>();
                // Reuses the map of an existing group, so SKUs 11 and 12, both Black, end up in
                // one field.
                if(attrValuesSet.containsKey(attrValue)){
                    tempAttrValues = attrValuesSet.get(attrValue);
                }
                // A SKU whose only attribute is the grouping one has an empty label and is left
                // out.
                if(!TextUtils.isEmpty(attrValues) && tempAttrValues != null){
                    tempAttrValues.put(String.valueOf(skuDeviceDetail.getSkuModelID()),attrValues);
                    attrValuesSet.put(attrValue,tempAttrValues);
                }
            }
        }
        // A single divider instance is reused between every pair of groups.
        DeviceDetailField deviceDetailDivider = new DeviceDetailField();
        deviceDetailDivider.setField("DividerThin");
        deviceDetailDivider.setType("DividerThin");
        // HashMap iteration order is unspecified, so the order of the groups, and of options
        // within a group, is not fixed.
        for(String key : attrValuesSet.keySet()){
            tempAttrValues = attrValuesSet.get(key);
            if(tempAttrValues != null && !tempAttrValues.isEmpty()) {
                DeviceDetailField deviceDetailField = new DeviceDetailField();
                deviceDetailField.setType("FlexOptions");
                deviceDetailField.setOptionMultiSelect(Boolean.FALSE);
                // The "-" group gets an empty title; the others show the attribute value, for
                // example "Black".
                deviceDetailField.setDisplayText(key.equalsIgnoreCase("-") ? "" :key);
                ArrayList<Option> optionList = new ArrayList<>();
                for (String key2 : tempAttrValues.keySet()) {
                    // Set on every pass, so the field ends up named after the last SKU ID visited;
                    // showAttributeForm attaches its listener under that name.
                    deviceDetailField.setField(key2);
                    optionList.add(new Option(0, key2, tempAttrValues.get(key2), null, null, Boolean.FALSE, Boolean.TRUE, Boolean.FALSE, 0, null));
                }
                deviceDetailField.setOptions(optionList);
                deviceDetailField.setOptionType(1);
                // A divider goes before every group except the first.
                if(!deviceDetailFields.isEmpty()){
                    deviceDetailFields.add(deviceDetailDivider);
                }
                deviceDetailFields.add(deviceDetailField);
            }
        }
    }
    /**
     * Runs only when a trade-in request exists; it logs the skip and asks the presenter to
     * complete the garmevo, with -1 as the fallback request ID.
     */
    private void skipGarmevo(){

        if(this.garmevoDetails != null && this.garmevoDetails.getTradeInRequest() != null ){
            TradeInHelper.trackLiquidatorEvent(analyticsManager,"garmevo_skip_garmevo",appPreferences.getUserId(),UserSession.isLiquidator(),"skip_garmevo",true);

            this.presenter.completeGarmevo(FallbackValue.of(garmevoDetails.getTradeInRequest().getTradeInRequestId(),-1).resolve());
        }
    }
}
