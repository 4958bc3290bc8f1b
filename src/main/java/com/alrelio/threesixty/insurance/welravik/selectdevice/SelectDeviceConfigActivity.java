/*
 * Runs a screen where the user narrows a device down by sub-category, brand, product and, where
 * the plan asks for it, an SKU model, then fills in eligibility and address fields. onCreate reads
 * the intent and initView starts the chain by fetching sub-categories or applying one already
 * chosen. Each level's list comes back through a show* callback. The callback applies a single
 * entry at once or offers a search dialog, and applying a level fetches or prepares the next.
 * Choices build up in the one shared salesDetails object, and picking a higher level clears the
 * fields below it. Submit copies form values into salesDetails and either returns it as the result
 * or opens EligiblePlansActivity.
 */
package com.alrelio.threesixty.insurance.welravik.selectdevice;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import base.BaseView2;
import app.binding.DialogFormScreenBinding;
import app.binding.ImageCardLayout;
import binding.ActivityAddEligibilityInfoBinding;
import config.BuildFlags;
import app.inspection2.ResultListener;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.viewholders.DownloadViewHolder;
import app.features.AppFeature;
import app.form.FormActionListener;
import app.form.FormField;
import app.form.FormFieldFactory;
import pagination.EndlessScrollListener;
import pagination.PaginatedView;
import app.sales.SalesFieldUtilsKt;
import app.welravik.WelraVikPresenter;
import app.welravik.WelraVikView;
import util.AddressFieldUtils;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.UserSession;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.consumer.address.searchArea.SearchAreaActivity;
import com.alrelio.threesixty.data.models.AddressConfig;
import com.alrelio.threesixty.data.models.ConsumerAddress;
import com.alrelio.threesixty.data.models.DeviceDetailField;
import com.alrelio.threesixty.data.models.EligibilityCheckFields;
import com.alrelio.threesixty.data.models.ProductSkuModel;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.data.models.WarrantyCheckDetails;
import com.alrelio.threesixty.insurance.welravik.PlanBrand;
import com.alrelio.threesixty.insurance.welravik.PlanProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.PlanSubCategory;
import com.alrelio.threesixty.insurance.welravik.eligibleplan.EligiblePlansActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the WelraVikView the presenter answers and as the single click listener for every
 * input set in setListeners.
 */
public class SelectDeviceConfigActivity extends BaseActivity2 implements WelraVikView, View.OnClickListener {

    /**
     * Bound in onCreate before readIntentExtras runs, because initView and everything after it
     * writes to these views.
     */
    private ActivityAddEligibilityInfoBinding binding;

    /**
     * Filled by injectDependencies; every list, eligibility and SKU request on this screen goes
     * through it.
     */
    WelraVikPresenter presenter;

    /**
     * Read from the intent under "mileLioDetails"; if it is missing the activity finishes. It
     * holds the chosen sub-category, brand, product, SKU, warranty details, validated product and
     * address, and is passed on as it stands at submit.
     */
    private MileLioDetails salesDetails;

    /**
     * Cached lists: when a cache is non-empty, the matching request method shows it again instead
     * of fetching. applyBrand sets products to null, so choosing a brand always leads to a fresh
     * product fetch.
     */
    private List<PlanSubCategory> subCategories;

    private List<PlanBrand> brands;

    private List<PlanProduct> products;

    /**
     * The SKU results built up for the current query across pages. The SKU adapter is built over
     * this same list object in showSkuSheet.
     */
    private List<ProductSkuModel> skuModels;

    /**
     * True only when planType is 10. It is passed to every list fetch and turns off the brand-wide
     * warranty shortcut in applyBrand.
     */
    private boolean isSpecialFlow;

    /**
     * From the "isDiscountFilter" extra. When true, submit is enabled as soon as a sub-category or
     * brand is applied, and submitting returns a result instead of opening the plans screen.
     */
    private boolean isDiscountFilter;

    /**
     * Null until showEligibilityFields builds it from a non-empty field list. From then on its
     * canProceed result gates the submit button.
     */
    private FormField productForm;

    /**
     * Built only by refreshAddressForm, and only when address configs exist and yield at least one
     * field.
     */
    private FormField addressForm;

    /**
     * Replaced each time the SKU sheet opens. resetSkuSearch and showSkuModels write to it, so SKU
     * responses assume the sheet has been opened at least once.
     */
    private DialogFormScreenBinding sheetBinding;

    private BottomSheetDialog sheetDialog;

    /**
     * Built once and then reused across sheet openings through resetAllItems.
     */
    private BindingAdapter<ProductSkuModel, ImageCardLayout> skuAdapter;

    /**
     * The latest text typed in the SKU sheet. A fetch is sent only when it has more than two
     * characters.
     */
    private String searchQuery;

    /**
     * pageNumber is the next SKU page to request. It returns to 1 on every new query and rises by
     * one after each response.
     */
    private int pageSize = 30, pageNumber = 1;

    /**
     * Updated after each SKU response; the sheet's endless scroll treats false as the last page.
     */
    private boolean hasMorePages = false;

    /**
     * Taken from salesDetails' flow, with 1 used when that is missing.
     */
    private int planType;

    /**
     * Created empty in readIntentExtras, so it is never null once the view is set up. It is filled
     * from the area search result and from the address form values at submit.
     */
    private ConsumerAddress consumerAddress;

    /**
     * Decides which address fields refreshAddressForm builds. It stays null until
     * showEligibilityFields takes one of its address branches.
     */
    private ArrayList<AddressConfig> addressConfigs;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        // Has to run for presenter to be usable; the first fetch happens in initView.
        activityComponent.inject(this);
    }

    /**
     * Routes each tappable view by id. The landmark row goes through resultLauncher, so the picked
     * address comes back in onActivityResult rather than here.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subCategoryInput:
                requestSubCategories();
                break;
            case R.id.brandInput:
                requestBrands();
                break;
            case R.id.productInput:
                requestProducts();
                break;
            case R.id.skuInput:
                showSkuSheet();
                break;
            case R.id.landmarkLayout:
                resultLauncher.launch(SearchAreaActivity.createIntent(context, planType, true, 0L, true));
                overridePendingTransition(R.anim.slide_in_right_fast, R.anim.no_animation);
                break;
            case R.id.submitButton:
                submitSalesDetails();
                break;
        }
    }

    /**
     * Does nothing until a sub-category is chosen. Otherwise it clears the product and SKU inputs
     * and the stored SKU model, hides the eligibility sections and disables submit, because those
     * values belonged to the previous brand.
     */
    private void requestBrands() {
        if (salesDetails.getSubCategory() != null) {
            binding.productInput.setText("");
            binding.skuInput.setText("");
            salesDetails.setProductSkuModel(null);
            binding.eligibilityPromptLayout.setVisibility(View.GONE);
            binding.eligibilityFieldsLayout.setVisibility(View.GONE);
            binding.eligibilityFormContainer.setVisibility(View.GONE);
            binding.submitButton.setEnabled(false);

            // The cached brands belong to the sub-category they were fetched for, and this method
            // only reuses them.
            if (brands != null && !brands.isEmpty()) {
                showBrands(brands);
            } else {
                presenter.fetchPlanBrands(salesDetails.getSubCategory().getProductSubCategoryId(), isSpecialFlow);
            }
        }
    }

    /**
     * Needs both a sub-category and a brand; without them a tap on the product input does nothing.
     */
    private void requestProducts() {
        if (salesDetails.getSubCategory() != null && salesDetails.getBrand() != null) {
            if (products != null && !products.isEmpty()) {
                showProducts(products);
            } else {
                presenter.fetchFilteredPlanProducts(salesDetails.getSubCategory().getProductSubCategoryId(), salesDetails.getBrand().getBrandId(), isSpecialFlow);
            }
        }
    }

    /**
     * Clears every field below the sub-category and disables submit before the list is shown
     * again. This way a new choice never sits next to stale brand, product or SKU values.
     */
    private void requestSubCategories() {
        binding.brandInput.setText("");
        binding.productInput.setText("");
        binding.skuInput.setText("");
        salesDetails.setProductSkuModel(null);
        binding.subCategoryLayout.setVisibility(View.GONE);
        binding.eligibilityPromptLayout.setVisibility(View.GONE);
        binding.eligibilityFieldsLayout.setVisibility(View.GONE);
        binding.eligibilityFormContainer.setVisibility(View.GONE);
        binding.submitButton.setEnabled(false);

        if (subCategories != null && !subCategories.isEmpty()) {
            showSubCategories(subCategories);
        } else {
            presenter.fetchPlanSubCategories(isSpecialFlow);
        }
    }

    /**
     * Builds a new bottom sheet on every tap. Typing in it starts a fresh paged SKU search, and
     * scrolling to the end loads further pages of the same query.
     */
    private void showSkuSheet() {
        sheetDialog = new BottomSheetDialog(this);
        if (sheetDialog.getWindow() != null) {
            sheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        sheetBinding = DialogFormScreenBinding.inflate(LayoutInflater.from(this));
        AppUtils.setBottomSheetContent(sheetDialog, sheetBinding.getRoot());

        sheetBinding.subtitleText.setText(getString(R.string.consumer_select_sku_sub_header));

        sheetBinding.titleText.setVisibility(View.VISIBLE);
        sheetBinding.titleText.setText(getString(R.string.label_product_sku_model));

        sheetBinding.topPanel.setVisibility(View.VISIBLE);
        sheetBinding.inputField.setHint(R.string.label_enter_sku_model);
        sheetBinding.inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the search from page 1. For a query of one or two characters
                // no request is sent, and the spinner shown by resetSkuSearch stays up. For an
                // empty query the spinner is hidden.
                searchQuery = s.toString();
                resetSkuSearch();
                if (!TextUtils.isEmpty(searchQuery)) {
                    if (searchQuery.length()>2){
                        loadMoreSkusIfNeeded();
                    }
                } else {
                    sheetBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Empties the shared list so the sheet opens with no results from an earlier query.
        if (skuModels != null) {
            skuModels.clear();
        } else {
            skuModels = new ArrayList<>();
        }

        // The first opening builds the adapter over skuModels. Later openings reset the existing
        // adapter to the now-empty list.
        if (skuAdapter == null) {
            requestBrandsList(skuModels);
        } else {
            skuAdapter.resetAllItems(skuModels);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        sheetBinding.recyclerView.setLayoutManager(layoutManager);
        sheetBinding.recyclerView.setHasFixedSize(true);
        sheetBinding.recyclerView.setAdapter(skuAdapter);

        // The progress bar doubles as the in-flight flag: isLoading is true while it shows, so
        // scrolling cannot ask for a page before the previous response hides it. The threshold of
        // 30 matches the starting pageSize.
        sheetBinding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, new PaginatedView() {
            @Override
            public boolean isLoading() {
                return sheetBinding.progressBar.getVisibility() == View.VISIBLE;
            }

            @Override
            public boolean isLastPage() {
                return !hasMorePages;
            }

            @Override
            public void loadMoreItems() {
                loadMoreSkusIfNeeded();
            }
        }, 30));
        sheetBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Shows the sheet only while the activity is not finishing, and only if it is not already
        // visible.
        if (!isFinishing()) {
            if (sheetDialog != null && !sheetDialog.isShowing()) {
                sheetDialog.show();
            }
        }
    }

    /**
     * Shows the spinner, which keeps isLoading true, empties the results, sets pageNumber back to
     * 1 and hides the list until showSkuModels answers.
     */
    private void resetSkuSearch() {

        sheetBinding.progressBar.setVisibility(View.VISIBLE);
        if (skuModels != null) {
            skuModels.clear();
        }
        pageNumber = 1;
        sheetBinding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Skips the request without a sub-category, brand or query. Otherwise it asks for page
     * pageNumber with pageSize items. For example, after the first response for "abc", pageNumber
     * is 2, so scrolling requests page 2.
     */
    private void loadMoreSkusIfNeeded() {
        if (salesDetails == null || salesDetails.getSubCategory() == null || salesDetails.getBrand() == null) {
            return;
        }

        if (TextUtils.isEmpty(searchQuery))
            return;
        presenter.fetchPlanProductSkuModelNos(salesDetails.getSubCategory().getProductSubCategoryId(), salesDetails.getBrand().getBrandId(),
                searchQuery, pageSize, pageNumber);
    }

    /**
     * Builds the paginated SKU adapter over the given list, with clicks routed to onSkuSelected.
     * showSkuSheet passes skuModels, while showSkuModels passes the response list when no adapter
     * exists yet.
     */
    private void requestBrandsList(List<ProductSkuModel> skuModels) {

        skuAdapter = new AdapterBuilder<>(context, ProductSkuModel.class, R.layout.list_item4, SelectDeviceConfigActivity::createViewHolderForSku)
                .setClickable(true)
                .setPaginated(true)
                .setOnItemClickListener((position, item) -> onSkuSelected(position, item))
                .setItems(skuModels)
                .build();

    }

    @Override
    public void showProgress() {
        // Shows a blocking loading dialog with an empty message.
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        // isError is passed through to the toast helper.
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    /**
     * Caches the list and picks one of three cases. Empty shows an error whose action is
     * onBackPressed, leaving the screen. A single entry is applied at once and the input is
     * locked. Several open a search dialog.
     */
    @Override
    public void showSubCategories(List<PlanSubCategory> subCategories) {
        this.subCategories = subCategories;
        if (this.subCategories != null) {
            if (subCategories.isEmpty()) {
                showError(getString(R.string.error_list_empty, getString(R.string.label_sub_categories)), false, getString(R.string.label_back), this::onBackPressed);
            } else if (subCategories.size() == 1) {
                binding.subCategoryInput.setEnabled(false);
                applySubCategory(subCategories.get(0));
            } else {
                showSearchDialog(getString(R.string.consumer_select_subcategory_sub_header), subCategories, PlanSubCategory.class, new ResultListener<PlanSubCategory>() {
                    @Override
                    public void onResult(PlanSubCategory subCategory) {
                        // Clearing the brand first makes applySubCategory fetch brands for the new
                        // sub-category instead of reapplying a brand from the old one.
                        salesDetails.setBrand(null);
                        applySubCategory(subCategory);
                    }
                });
            }
        }
    }

    /**
     * Handles the same three cases as sub-categories. When empty, the sub-category section is
     * hidden and the error action is a no-op. A single brand is applied and locked, and several
     * re-enable the input before the dialog opens.
     */
    @Override
    public void showBrands(List<PlanBrand> brands) {
        this.brands = brands;
        if (this.brands != null) {
            if (brands.isEmpty()) {
                binding.subCategoryLayout.setVisibility(View.GONE);
                showError(getString(R.string.error_list_empty, getString(R.string.label_brands)), false, getString(R.string.label_back), SelectDeviceConfigActivity::onEmptyBrands);
            } else if (brands.size() == 1) {
                binding.brandInput.setEnabled(false);
                applyBrand(brands.get(0));
            } else {
                binding.brandInput.setEnabled(true);
                showSearchDialog(getString(R.string.consumer_select_brand_sub_header), brands, PlanBrand.class, new ResultListener<PlanBrand>() {
                    @Override
                    public void onResult(PlanBrand brand) {
                        applyBrand(brand);
                    }
                });
            }
        }
    }

    /**
     * An empty product list shows the product prompt only in the compact flow before reporting the
     * error. A single product is applied without a dialog.
     */
    @Override
    public void showProducts(List<PlanProduct> products) {
        this.products = products;
        if (this.products != null) {
            if (products.isEmpty()) {
                binding.eligibilityPromptLayout.setVisibility(BuildFlags.isCompactFlow ? View.VISIBLE : View.GONE);
                showError(getString(R.string.error_list_empty, getString(R.string.hint_select_matching_product)), false, getString(R.string.label_back), SelectDeviceConfigActivity::onEmptyProducts);
            } else if (products.size() == 1) {
                applyProduct(products.get(0));
            } else {
                showSearchDialog(getString(R.string.consumer_select_product_sub_header), products, PlanProduct.class, new ResultListener<PlanProduct>() {
                    @Override
                    public void onResult(PlanProduct product) {
                        applyProduct(product);
                    }
                });
            }
        }
    }

    /**
     * Turns the returned field names into a form. For example, with fields ["SKUModel",
     * "Landmark"] and no pin-code address needed, outside the new flow the SKU section is shown
     * and the landmark picker is revealed. In that case no address configs are built from the
     * names.
     */
    @Override
    public void showEligibilityFields(EligibilityCheckFields eligibilityCheckFields) {
        if (eligibilityCheckFields != null) {

            boolean skuModelRequired = (eligibilityCheckFields.getSuperGroupEligibilityCheckFields() != null &&
                    !eligibilityCheckFields.getSuperGroupEligibilityCheckFields().isEmpty()) &&
                    eligibilityCheckFields.getSuperGroupEligibilityCheckFields().contains("SKUModel");

            // In the new flow the SKU and product sections are left as they are. Otherwise, when
            // no SKU model is required, setWarrantyVisible(false) also fetches the product list.
            if (!BuildFlags.isNewFlow) {
                setWarrantyVisible(skuModelRequired);
            }

            List<RequiredFields> requiredFields = SalesFieldUtilsKt.buildRequiredFieldsFromNames(eligibilityCheckFields.getSuperGroupEligibilityCheckFields());

            // When no required fields come back, no form, landmark or address section is shown,
            // and productForm keeps any earlier value.
            if (!requiredFields.isEmpty()) {
                binding.eligibilityFormContainer.setVisibility(View.VISIBLE);

                // Each field change calls onFormChanged, which keeps the submit button in step
                // with the form.
                productForm = FormFieldFactory.buildFields
                        (this, SalesFieldUtilsKt.toDeviceDetailFields(context, requiredFields, salesDetails, alrelioPref),
                                () -> {
                                    onFormChanged();
                                },
                                true, true, false, 1);

                productForm.attachTo(binding.eligibilityFormContainer);

                // When an address is needed for the pin code, both the landmark picker and the
                // plan-type address configs are used. Otherwise a "Landmark" field shows only the
                // picker, and any other field list builds address configs from the names.
                if (SalesFieldUtilsKt.requiresAddressForPinCode(eligibilityCheckFields)) {
                    binding.landmarkLayout.setVisibility(View.VISIBLE);
                    addressConfigs = SalesFieldUtilsKt.getAddressConfigs(this, planType);
                    refreshAddressForm();
                } else if (eligibilityCheckFields.getSuperGroupEligibilityCheckFields() != null) {
                    if (eligibilityCheckFields.getSuperGroupEligibilityCheckFields().contains("Landmark")) {
                        binding.landmarkLayout.setVisibility(View.VISIBLE);
                    } else {
                        addressConfigs = SalesFieldUtilsKt.buildAddressConfigs(eligibilityCheckFields.getSuperGroupEligibilityCheckFields());
                        refreshAddressForm();
                    }
                }
            }
        }
    }

    /**
     * Returns early without an address or configs. It runs again after each area search result, so
     * the form is rebuilt from the updated consumerAddress.
     */
    private void refreshAddressForm() {
        if (consumerAddress == null || addressConfigs == null || addressConfigs.isEmpty()) {
            return;
        }

        binding.addressLayout.setVisibility(View.VISIBLE);
        ArrayList<DeviceDetailField> addressFields = AddressFieldUtils.buildAddressFields(context, consumerAddress, addressConfigs, planType);

        if (!addressFields.isEmpty()) {
            addressForm = FormFieldFactory.buildFields(this, addressFields, new FormActionListener() {
                @Override
                public void onDone() {
                    // The address form re-evaluates submit only when input is done, not on every
                    // change.
                    binding.submitButton.setEnabled(isFormValid());
                }
            }, true, true, false, 3);
            addressForm.attachTo(binding.addressFormContainer);
        }

        ArrayList<String> stateNames = UserSession.getStateNames();
        // The state options go onto any existing addressForm even when addressFields was empty and
        // no new form was built this time.
        if (!stateNames.isEmpty() && addressForm != null) {
            addressForm.setOptions("State", stateNames);
        }
    }

    /**
     * Only reachable through the productForm callback, so productForm is already set. A form that
     * cannot proceed disables submit whatever else is filled in.
     */
    private void onFormChanged() {
        if (productForm.canProceed()) {
            binding.submitButton.setEnabled(isFormValid());
        } else {
            binding.submitButton.setEnabled(false);
        }
    }

    /**
     * Needs both a sub-category and a brand. True shows the SKU section. False shows the product
     * prompt and fetches the matching products, which later arrive in showProducts.
     */
    private void setWarrantyVisible(boolean isVisible) {
        if (salesDetails.getSubCategory() == null || salesDetails.getBrand() == null) {
            return;
        }

        if (isVisible) {
            binding.eligibilityFieldsLayout.setVisibility(View.VISIBLE);
            binding.eligibilityPromptLayout.setVisibility(View.GONE);
        } else {
            binding.eligibilityFieldsLayout.setVisibility(View.GONE);
            binding.eligibilityPromptLayout.setVisibility(View.VISIBLE);
            presenter.fetchFilteredPlanProducts(salesDetails.getSubCategory().getProductSubCategoryId(), salesDetails.getBrand().getBrandId(), isSpecialFlow);
        }
    }

    /**
     * Records the brand and clears the product and cached products. It then takes one of three
     * paths: brand-wide warranty details, the discount filter, or the eligibility-first feature,
     * with the product prompt as the fallback.
     */
    private void applyBrand(PlanBrand brand) {
        if (salesDetails.getSubCategory() == null) {
            return;
        }

        salesDetails.setBrand(brand);

        binding.brandInput.setText(brand.getBrandName());
        binding.brandInput.setTextAppearance(R.style.AlrelioTextAppearance_WhiteB1_Bold);

        salesDetails.setProduct(null);
        products = null;

        // Warranty check details that are valid for the whole brand are applied right away
        if (brand.getWarrantyCheckDetails() != null && FallbackValue.of(brand.getWarrantyCheckDetails().getValidForEntireBrand(), false).resolve() && !isSpecialFlow) {
            // In the new flow the eligibility fields still have to be fetched, while in the old
            // flow submit is enabled at once because the warranty details already cover the whole
            // brand.
            salesDetails.setWarrantyCheckDetails(brand.getWarrantyCheckDetails());
            if (BuildFlags.isNewFlow) {
                if (salesDetails.getSubCategory() != null && salesDetails.getBrand() != null) {
                    presenter.fetchEligibilityCheckFields(salesDetails.getSubCategory().getProductSubCategoryId(), salesDetails.getBrand().getBrandId());
                }
            } else {
                binding.submitButton.setEnabled(true);
            }
        } else {
            // Any warranty details from an earlier brand are dropped here, and submitSalesDetails
            // may set product-level ones later.
            salesDetails.setWarrantyCheckDetails(null);

            if (isDiscountFilter) {
                binding.submitButton.setEnabled(true);
            } else if (UserSession.getFeatureList().contains(AppFeature.CHECK_ELIGIBILITY_FIRST.getCode()) && salesDetails.getSubCategory() != null && salesDetails.getBrand() != null) {
                presenter.fetchEligibilityCheckFields(salesDetails.getSubCategory().getProductSubCategoryId(), salesDetails.getBrand().getBrandId());
            } else {
                setWarrantyVisible(false);
            }
        }
    }

    /**
     * Submit state is recomputed because the product text is one of the inputs isFormValid checks.
     */
    private void applyProduct(PlanProduct product) {
        salesDetails.setProduct(product);
        binding.productInput.setText(product.getProductName());
        binding.productInput.setTextAppearance(R.style.AlrelioTextAppearance_WhiteB1_Bold);
        binding.submitButton.setEnabled(isFormValid());
    }

    /**
     * Records the sub-category. When the sales details already carry a brand, for example one
     * passed in through the intent, it reapplies that brand instead of fetching brands.
     */
    private void applySubCategory(PlanSubCategory subCategory) {
        salesDetails.setSubCategory(subCategory);

        binding.subCategoryInput.setText(subCategory.getProductSubCategory());
        binding.subCategoryInput.setTextAppearance(R.style.AlrelioTextAppearance_WhiteB1_Bold);
        // The sub-category section stays hidden in the compact flow even after a choice is made.
        binding.subCategoryLayout.setVisibility(BuildFlags.isCompactFlow ? View.GONE : View.VISIBLE);

        // The discount filter needs only a sub-category, so submit is enabled without fetching
        // brands.
        if (isDiscountFilter) {
            binding.submitButton.setEnabled(true);
        } else if (salesDetails.getBrand() == null) {
            presenter.fetchPlanBrands(subCategory.getProductSubCategoryId(), isSpecialFlow);
        } else {
            applyBrand(salesDetails.getBrand());
        }
    }

    /**
     * Without the eligibility-first feature every state counts as valid. With it, productForm must
     * allow proceeding and a visible landmark must be filled. The new flow then passes. Otherwise
     * either the visible SKU section needs SKU text or the visible product prompt needs product
     * text.
     */
    private boolean isFormValid() {

        if (!UserSession.getFeatureList().contains(AppFeature.CHECK_ELIGIBILITY_FIRST.getCode())) {
            return true;
        }

        if (productForm != null && !productForm.canProceed()) {
            return false;
        }

        if (binding.landmarkLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.landmarkInput.getText())) {
            return false;
        }

        // && binds tighter than ||. For example, in the old flow with the prompt visible and
        // product text "X" the result is true, and with neither section visible it is false.
        return BuildFlags.isNewFlow ||
                ((binding.eligibilityFieldsLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.skuInput.getText()) ||
                        binding.eligibilityPromptLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(binding.productInput.getText())));
    }

    /**
     * Puts the final product, SKU, form and address values into salesDetails, then hands it on. A
     * failing address form stops submission. Product form values are copied only when that form
     * validates.
     */
    private void submitSalesDetails() {
        // Per-product warranty details are resolved through the product's id, with -1 used
        // when that id is missing.
        if (salesDetails.getBrand() != null && salesDetails.getProduct() != null && salesDetails.getBrand().getWarrantyCheckDetails() != null) {
            WarrantyCheckDetails checkDetails = salesDetails.getBrand().getWarrantyCheckDetails()
                    .getWarrantyCheckDetailsForProduct(FallbackValue.of(salesDetails.getProduct().getProductId(), -1).resolve());
            salesDetails.setWarrantyCheckDetails(checkDetails);
        }

        // The copies below write into the validated product, so it must exist first.
        if (salesDetails.getValidatedProduct() == null) {
            salesDetails.setValidatedProduct(new ValidatedProduct());
        }

        SalesFieldUtilsKt.copyPlanProductToProduct(salesDetails.getProduct(), salesDetails.getValidatedProduct());

        SalesFieldUtilsKt.copySkuModelToProduct(salesDetails.getProductSkuModel(), salesDetails.getValidatedProduct());

        // Only purchase date and IMEI or serial are read from the product form. The IMEI or serial
        // fills both the serial number and the unique id.
        if (productForm != null && productForm.validate()) {
            HashMap<String, Object> map = productForm.collectValues();
            if (map != null) {
                if (map.containsKey(RequiredFields.RequiredFieldConstants.ProductPurchaseDate.name())) {
                    String dateOfPurchase = (String) map.get(RequiredFields.RequiredFieldConstants.ProductPurchaseDate.name());
                    salesDetails.getValidatedProduct().setDateOfPurchase(dateOfPurchase);
                }

                if (map.containsKey(RequiredFields.RequiredFieldConstants.imeiOrSerial.name())) {
                    String imeiOrSerial = (String) map.get(RequiredFields.RequiredFieldConstants.imeiOrSerial.name());
                    salesDetails.getValidatedProduct().setSerialNumber(imeiOrSerial);
                    salesDetails.getValidatedProduct().setProductUniqueID(imeiOrSerial);
                }
            }
        }

        // An address form that fails validation ends the submit without navigating or setting a
        // result.
        if (addressForm != null) {
            if (!addressForm.validate())
                return;

            HashMap<String, Object> map = addressForm.collectValues();
            if (map != null && !map.isEmpty()) {

                // A form that returns only "PinCode" marks the sale as asking for a single address
                // field.
                if (map.size() == 1 && map.containsKey("PinCode")) {
                    salesDetails.setAskSingleConsumerAddressField(true);

                    consumerAddress.setPinCode((String) map.get("PinCode"));
                    consumerAddress.setZipcode((String) map.get("PinCode"));
                }

                if (map.containsKey("Address")) {
                    consumerAddress.setAddress((String) map.get("Address"));
                }

                if (map.containsKey("UserLandmark")) {
                    consumerAddress.setUserLandmark((String) map.get("UserLandmark"));
                }

                if (map.containsKey("Landmark")) {
                    consumerAddress.setLandmark((String) map.get("Landmark"));
                }

                // "Zipcode" and "PinCode" both set pin and zip together. "PinCode" is applied
                // after "Zipcode", so it wins when both are present.
                if (map.containsKey("Zipcode")) {
                    consumerAddress.setPinCode((String) map.get("Zipcode"));
                    consumerAddress.setZipcode((String) map.get("Zipcode"));
                }

                if (map.containsKey("PinCode")) {
                    consumerAddress.setPinCode((String) map.get("PinCode"));
                    consumerAddress.setZipcode((String) map.get("PinCode"));
                }

                if (map.containsKey("State")) {
                    consumerAddress.setState((String) map.get("State"));
                }

                if (map.containsKey("City")) {
                    consumerAddress.setCity((String) map.get("City"));
                }

                // The address is attached only when the form returned at least one value.
                salesDetails.setEligibleConsumerAddress(consumerAddress);
            }
        }

        // With the discount filter, the updated details go back under the same key they came in
        // on, and the screen closes. Otherwise the plans screen opens and this one stays on the
        // back stack.
        if (isDiscountFilter) {
            Intent result = new Intent();
            result.putExtra("mileLioDetails", salesDetails);

            setResult(RESULT_OK, result);
            onBackPressed();
        } else {
            startActivity(EligiblePlansActivity.createIntent(this, salesDetails));
            overridePendingTransition(R.anim.slide_in_right, R.anim.no_animation);
        }
    }

    /**
     * The "mileLioDetails" key must match the one readIntentExtras reads.
     */
    public static Intent createIntent(Context context, MileLioDetails salesDetails) {
        Intent intent = new Intent(context, SelectDeviceConfigActivity.class);
        intent.putExtra("mileLioDetails", salesDetails);
        return IntentExtras.wrap(intent);
    }

    /**
     * Adds the discount flag to the intent from createIntent, so IntentExtras.wrap is applied to
     * it twice.
     */
    public static Intent createIntentWithDiscount(Context context, MileLioDetails salesDetails, boolean isDiscountFilter) {
        Intent intent = createIntent(context, salesDetails);
        intent.putExtra("isDiscountFilter", isDiscountFilter);
        return IntentExtras.wrap(intent);
    }

    @Override
    protected boolean isRootScreen() {
        // Marks this screen as not the root, so it is left through back navigation.
        return false;
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitleColorRes(R.color.textColorWhite)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.backDrop54)
                .build();
    }

    /**
     * Called last in initView, so taps are handled only after the first fetch or apply has
     * started.
     */
    public void setListeners() {
        binding.subCategoryInput.setOnClickListener(this);
        binding.brandInput.setOnClickListener(this);
        binding.productInput.setOnClickListener(this);
        binding.skuInput.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.landmarkLayout.setOnClickListener(this);
    }

    /**
     * The toolbar title, navigation icon and submit label depend on the discount filter. A
     * sub-category already in the details skips the first fetch and cascades straight into brands.
     */
    public void initView() {
        systemBarInfoBuilder.setToolbarTitle(getString(isDiscountFilter ? R.string.new_warranty_screen_title : R.string.renewal_warranty_screen_title))
                .setNavigationIcon(isDiscountFilter ? R.drawable.ic_nav_left : R.drawable.ic_nav_close);

        refreshSystemBars();

        skuModels = new ArrayList<>();

        binding.detailsLayout.setVisibility(BuildFlags.isCompactFlow ? View.GONE : View.VISIBLE);
        binding.submitButton.setText(getString(isDiscountFilter ? R.string.label_apply : R.string.label_show_plans));

        if (salesDetails.getSubCategory() == null) {
            presenter.fetchPlanSubCategories(isSpecialFlow);
        } else {
            applySubCategory(salesDetails.getSubCategory());
        }
        setListeners();
    }

    /**
     * Reads the wrapped extras first, then the details. Without details the activity finishes and
     * initView never runs, so no other method touches the null salesDetails.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.readExtras(getIntent(), this);

        salesDetails = intent.getParcelableExtra("mileLioDetails");

        if (salesDetails != null) {
            planType = FallbackValue.of(salesDetails.getFlow(), 1).resolve();
            isSpecialFlow = planType == 10;
            isDiscountFilter = intent.getBooleanExtra("isDiscountFilter", false);
            consumerAddress = new ConsumerAddress();
            initView();
        } else {
            finish();
        }
    }

    // RECYCLER ADAPTER SETUP
    private BindingAdapter createSearchAdapter(List items, Class<?> dataClass, ResultListener resultListener) {
        // Builds a generic click list for the search dialog, and every row tap goes to
        // onItemSelected with the caller's listener.
        return new AdapterBuilder<>(context, dataClass, R.layout.list_item4, SelectDeviceConfigActivity::createViewHolder)
                .setClickable(true)
                .setOnItemClickListener((position, item) -> onItemSelected(resultListener, position, item))
                .setItems(items)
                .build();
    }

    private static DownloadViewHolder createViewHolder(ImageCardLayout layout) {
        return new DownloadViewHolder<>(layout, false);
    }

    /**
     * Delivers the picked item before closing the dialog, so a listener that opens a new dialog
     * has it closed by showSearchDialog first.
     */
    private void onItemSelected(ResultListener listener, int position, Object item) {
        listener.onResult(item);
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
    }

    /**
     * Used as the error action for an empty brand list. Unlike the empty sub-category case, which
     * passes onBackPressed, it leaves the screen open.
     */
    private static void onEmptyBrands() {
        // Do nothing
    }

    /**
     * Used as the error action for an empty product list, and it leaves the screen open.
     */
    private static void onEmptyProducts() {
        // Do nothing
    }

    private static DownloadViewHolder createViewHolderForSku(ImageCardLayout layout) {
        return new DownloadViewHolder<>(layout, false);
    }

    /**
     * Stores the SKU and shows its toString text, then re-evaluates submit, since that text feeds
     * isFormValid, and closes the sheet.
     */
    private void onSkuSelected(int position, Object item) {

        ProductSkuModel skuModel = ((ProductSkuModel) item);
        salesDetails.setProductSkuModel(skuModel);
        binding.skuInput.setText((skuModel.toString()));
        binding.skuInput.setTextAppearance(R.style.AlrelioTextAppearance_WhiteB1_Bold);

        binding.submitButton.setEnabled(isFormValid());

        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);

    /**
     * Copies the picked landmark, coordinates, pin code, country code, state and city into the
     * existing consumerAddress, so values such as Address stay untouched. It then rebuilds the
     * address form from the result.
     */
    private void onActivityResult(ActivityResult result) {
        // 42 is returned by the area search screen together with the picked address
        if (result.getResultCode() == 42) {
            Intent data = result.getData();
            if (data != null) {
                ConsumerAddress consumerAddress = data.getParcelableExtra("ConsumerAddress");
                if (consumerAddress != null) {
                    binding.landmarkInput.setText(consumerAddress.getLandmark());
                    this.consumerAddress.setLandmark(consumerAddress.getLandmark());
                    this.consumerAddress.setUserLandmark(consumerAddress.getUserLandmark());
                    this.consumerAddress.setLat(consumerAddress.getLat());
                    this.consumerAddress.setLng(consumerAddress.getLng());
                    this.consumerAddress.setPinCode(consumerAddress.getPinCode());
                    this.consumerAddress.setCountryCode(consumerAddress.getCountryCode());
                    this.consumerAddress.setState(consumerAddress.getState());
                    this.consumerAddress.setCity(consumerAddress.getCity());
                    refreshAddressForm();
                }
            }
        }
    }

    /**
     * Closes any open search dialog before opening a new one. Filtering with "" first shows every
     * item, and each edit filters again.
     */
    private void showSearchDialog(String title, List items, Class<?> dataClass, ResultListener resultListener) {
        if (searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        BindingAdapter adapter = createSearchAdapter(items, dataClass, resultListener);
        adapter.getFilter().filter("");

        DialogUtils.showSearchDialog(searchDialog, this, title, "", "", adapter, null, new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable text) {
                adapter.getFilter().filter(text);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // do nothing
            }
        }, true, false, true);
    }

    /**
     * Hiding the spinner first clears the isLoading flag used by the endless scroll. An empty
     * response shows the empty message but still moves the page counter on.
     */
    @Override
    public void showSkuModels(List<ProductSkuModel> skuModels, int pageSize, int pageNumber) {

        sheetBinding.progressBar.setVisibility(View.GONE);

        if (skuModels == null || skuModels.isEmpty()) {
            sheetBinding.recyclerView.setVisibility(View.GONE);
            sheetBinding.valueText.setVisibility(View.VISIBLE);
            sheetBinding.valueText.setText(R.string.consumer_empty_skus);
            sheetBinding.progressBar.setVisibility(View.GONE);
        } else {
            // When the sheet has not built an adapter yet, it is built over the response list
            // itself.
            if (skuAdapter == null) {
                requestBrandsList(skuModels);
            }
            sheetBinding.valueText.setVisibility(View.GONE);
            sheetBinding.recyclerView.setVisibility(View.VISIBLE);
            // The first page replaces the shown list and later pages extend it, so the adapter
            // holds every page loaded for the current query.
            if (this.pageNumber == 1) {
                this.skuModels.clear();
            }
            this.skuModels.addAll(skuModels);
            skuAdapter.resetAllItems(this.skuModels);
        }

        this.pageSize = pageSize;
        // A response whose page number equals the one requested means more may follow. For
        // example, requesting page 1 and getting 1 sets hasMorePages to true and pageNumber to 2,
        // and any other returned number ends scrolling.
        this.hasMorePages = (pageNumber == (this.pageNumber));
        this.pageNumber = this.pageNumber + 1;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before readIntentExtras, because initView writes to its views.
        binding = (ActivityAddEligibilityInfoBinding) setContentBinding(R.layout.activity_add_eligibility_info);

        readIntentExtras();
    }

    @Override
    public void onBackPressed() {
        // Plays a slide-out after the default back handling, which includes the exit in the
        // discount-filter submit path.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right);
    }
}
