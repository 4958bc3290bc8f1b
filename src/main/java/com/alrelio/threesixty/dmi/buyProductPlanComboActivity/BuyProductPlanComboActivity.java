/*
 * Shows one SKU from the DmiDetails passed in the intent, lets the user pick a model, adjust the
 * amount and pick a plan, then starts payment. Control runs from readIntentData through initView
 * to setupListeners and bindSkuDetails. Choosing a model asks the presenter for the SKU mapping,
 * and its plans come back through showPlans. dmiDetails is the shared state: the amount watcher,
 * the model picker and the plan list write into it, and updatePriceSummary and updateSaveButton
 * read it back. Proceed fetches the current location, onLocationResolved stores it and calls
 * presenter.startPayment, and showApplicationId then opens the customer details screen.
 */
package com.alrelio.threesixty.dmi.buyProductPlanComboActivity;

import app.di3.BaseBindingActivity;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import app.ui.input.EditTextPrefixKt;
import app.ui.input.PrefixTextListener;
import app.ui.input.PrefixTextWatcher;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.plans.PlanViewHolder;

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import base.BaseView2;
import app.viewholders.DownloadViewHolder;

import gallery.SkuImagePagerAdapter;

import app.dmi2.DmiSheetHelper;

import app.di6.ActivityComponent;

import places.LocationView;
import com.google.android.libraries.places.api.model.Place;

import app.screen.ScreenController;

import app.binding.ItemSkuPlansDetailsBinding;
import app.binding.ImageCardLayout;
import app.binding.ActivityBuyProductPlanComboBinding;

import app.payment2.BrimeMexPresenter;
import app.payment2.PaymentView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.customerDetails.CustomerDetailsActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.ProductSkuPlansDetails;
import com.alrelio.threesixty.dmi.model.Sku;
import com.alrelio.threesixty.dmi.model.SkuImages;
import com.alrelio.threesixty.dmi.model.SkuModel;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BuyProductPlanComboActivity extends BaseBindingActivity<ActivityBuyProductPlanComboBinding> implements PaymentView, LocationView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_product_plan_combo;
    }

    /**
     * Set by BuyProductPlanComboActivityMembersInjector when injectDependencies runs; it serves
     * both the SKU mapping fetch and payment.
     */
    BrimeMexPresenter presenter;

    /**
     * Stays null until showPlans receives a non-empty list, which is why addPlanToSelection and
     * selectAndAddPlan check it first.
     */
    private BindingAdapter<ProductSkuPlansDetails, ItemSkuPlansDetailsBinding> planAdapter;

    /**
     * The one object that every chosen model, plan, amount and location is written into before it
     * is handed to the presenter or the next screen.
     */
    private DmiDetails dmiDetails;

    private Sku sku;

    /**
     * Kept so onDestroy can cancel the slider timer started in setupImageSlider.
     */
    private Timer imageTimer;

    /**
     * The "DmiDetails" key must match the one readIntentData reads, and IntentExtras.secure here
     * is paired with IntentExtras.verify there.
     */
    public static Intent newIntent(Context context, DmiDetails dmiDetails) {
        Intent i = new Intent(context, BuyProductPlanComboActivity.class);
        i.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.secure(i);
    }

    @Override
    public void onActivityReady(Bundle savedInstanceState) {
        super.onActivityReady(savedInstanceState);
        readIntentData();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectBuyProductPlanComboActivity(this);
    }

    private void readIntentData() {
        IntentExtras.verify(getIntent(), this);
        dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        // Without details or a SKU there is nothing to bind, so the screen closes and initView is
        // never reached.
        if (dmiDetails == null || dmiDetails.getSku() == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(R.color.dark)
                .setNavigationBarColorRes(R.color.white)
                .setDisableBaseToolbar(Boolean.TRUE)
                .build();
    }

    @Override
    protected boolean shouldRequestPermissions() {
        return false;
    }

    @Override
    protected ScreenController getScreenController() {
        return null;
    }

    @Override
    protected void onLocationUnavailable() {
    }

    @Override
    protected void onLocationReceived(Location loc, int pos) {
    }

    public void initView() {
        // sku must be set before the listeners and the binding run, because both read it.
        sku = dmiDetails.getSku();
        setupListeners();
        bindSkuDetails();
    }

    private void updateSaveButton() {
        // Proceed is enabled only when a model is chosen and DmiSheetHelper.isPriceInRange accepts
        // the edited amount; this reruns after each amount edit and each model selection.
        binding.btnProceed.setEnabled(
                dmiDetails.getSkuModelSelectedMpn() != null
                        && DmiSheetHelper.isPriceInRange(dmiDetails.getProductEditedAmount(), sku)
        );
    }

    public void setupListeners() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.btnProceed.setOnClickListener(this::onNextClicked);
        binding.ivEditAmount.setOnClickListener(this::onEditAmountClicked);

        binding.etAmount.addTextChangedListener(new PrefixTextWatcher(binding.etAmount, AppUtils.getDefaultCurrencySymbol(), new PrefixTextListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable s) {
                // Accepts plain digits or digits, one dot and more digits, so "1200" and "1200.50"
                // parse, while "1200." or "1,200" fall to the else branch.
                if (!TextUtils.isEmpty(s) && (TextUtils.isDigitsOnly(s) || s.toString().matches("[0-9]+\\.[0-9]+"))) {
                    double amount = Double.parseDouble(s.toString());
                    // The amount is stored even when it is out of range; the field error and the
                    // disabled Proceed button mark it instead.
                    dmiDetails.setProductEditedAmount(amount);
                    if (!DmiSheetHelper.isPriceInRange(amount, sku)) {
                        binding.etAmount.setError(getString(R.string.entered_amount_cannt_less_than_biling_amount));
                    } else {
                        binding.etAmount.setError(null);
                    }
                } else {
                    // Unparseable or empty text counts as an amount of 0.0 and always shows the
                    // error.
                    dmiDetails.setProductEditedAmount(0.0);
                    binding.etAmount.setError(getString(R.string.entered_amount_cannt_less_than_biling_amount));
                }

                // Both run on every edit, valid or not, so the total and the Proceed button follow
                // the latest text.
                updatePriceSummary();
                updateSaveButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onNextClicked(View v) {
        // Proceed does not pay directly; payment starts in onLocationResolved once a location
        // comes back.
        fetchCurrentLocation();
    }

    private void onEditAmountClicked(View v) {
        // The amount field starts disabled in bindSkuDetails; the edit icon unlocks it and shows
        // the underline.
        binding.amountUnderline.setVisibility(View.VISIBLE);
        binding.layoutAmount.setPadding(0, 0, 0, 0);
        binding.etAmount.setEnabled(true);
    }

    private void onModelClicked(View v) {
        showModelPicker(sku.getSkuModels());
    }

    /**
     * Used as the holder factory for the model picker adapter.
     */
    private static DownloadViewHolder createModelHolder(ImageCardLayout view) {
        return new DownloadViewHolder<>(view, false);
    }

    private void onModelSelected(
            BottomSheetDialog dialog,
            int pos,
            Object item
    ) {
        // The cast holds because the picker adapter is built for SkuModel items.
        selectModel((SkuModel) item);
        dialog.dismiss();    }

    private PlanViewHolder createPlanHolder(ItemSkuPlansDetailsBinding itemBinding) {
        // Plan rows are built here, which is what lets setPlanHolderChecked cast every holder to
        // PlanViewHolder.
        return new PlanViewHolder(itemBinding, glide);
    }

    private static void setPlanHolderChecked(
            AbstractBetterViewHolder holder,
            boolean clicked
    ) {
        ((PlanViewHolder) holder).setChecked(clicked);
    }

    /**
     * Selection callback of the single-select plan list: unchecking clears the stored plan,
     * checking stores it, and either way the total is recomputed.
     */
    private void onPlanClicked(
            int position,
            Object item,
            boolean isChecked
    ) {
        if (!isChecked) {
            deselectPlan((ProductSkuPlansDetails) item);
        } else {
            applySelectedPlan((ProductSkuPlansDetails) item, true);
        }
    }

    /**
     * Only marks the plan in the adapter; unlike selectAndAddPlan it leaves the plan stored in
     * dmiDetails as it is.
     */
    private void addPlanToSelection(ProductSkuPlansDetails plan) {
        if (planAdapter != null) {
            planAdapter.addToSelectedItems(plan);
        }
    }

    private void deselectPlan(ProductSkuPlansDetails plan) {
        applySelectedPlan(plan, false);
    }

    private void selectModel(SkuModel model) {
        // The model is stored before updateSaveButton runs, so the button sees the new choice.
        dmiDetails.setSkuModelSelectedMpn(model);
        binding.tvModel.setText(model.toString());
        updateSaveButton();
        // Selecting a model triggers a fetch of the sku mapping. When plans come back,
        // showPlans is called.
        presenter.fetchSkuMapping(dmiDetails, model);
    }

    private void applySelectedPlan(ProductSkuPlansDetails plan, boolean addToSelection) {
        // With addToSelection false the stored plan is cleared, and the plan argument has no
        // effect.
        dmiDetails.setSelectedPlan(addToSelection ? plan : null);
        updatePriceSummary();
    }

    /**
     * Marks the plan in the adapter and stores it, so the checked row and the total agree when
     * plans first appear.
     */
    private void selectAndAddPlan(ProductSkuPlansDetails plan) {
        if (planAdapter != null) {
            planAdapter.addToSelectedItems(plan);
        }
        applySelectedPlan(plan, true);
    }

    private void bindSkuDetails() {
        binding.tvProductName.setText(FallbackValue.of(sku.getProductName(), "").resolve());

        setupImageSlider(sku.getSkuImages());

        // A null or empty detail list hides the variant line instead of showing an empty one.
        if (sku.getSkuDetails() != null && sku.getSkuDetails().size() != 0) {
            binding.tvVariantSummary.setText(DmiSheetHelper.buildVariantSummary(sku, ""));
        } else {
            binding.tvVariantSummary.setVisibility(View.GONE);
        }

        // The amount stays read-only until the edit icon is tapped.
        binding.etAmount.setEnabled(false);

        double mrp = DmiSheetHelper.getPriceOfType(sku, "MRP");
        // At an MRP of zero or less, the amount in dmiDetails is left as it came and the field
        // stays empty.
        if (mrp > 0.0) {
            dmiDetails.setProductEditedAmount(mrp);
            // The amount is written with two decimals and a dot separator, so the text matches
            // the digit pattern in the watcher whatever the device locale.
            EditTextPrefixKt.setTextWithPrefix(binding.etAmount, AppUtils.getDefaultCurrencySymbol(), String.format(Locale.US, "%.02f", mrp));
        }
        // The formatted MRP is shown as the total under the Total label until a plan changes it.
        if (!TextUtils.isEmpty(DmiSheetHelper.formatMrp(sku))) {
            binding.tvTotalAmount.setText(DmiSheetHelper.formatMrp(sku));
           binding.tvTotalLabel.setText(getString(R.string.total));
        }
        if (sku.getSkuModels() != null && sku.getSkuModels().size() != 0) {
            // One model is selected at once, which also starts the plan fetch; several open the
            // picker immediately and keep the model text tappable to reopen it; none hides the
            // model row and shows an error.
            if (sku.getSkuModels().size() == 1) {
                selectModel(sku.getSkuModels().get(0));
            } else {
                binding.tvModel.setText(getString(R.string.model));
                binding.tvModel.setOnClickListener(this::onModelClicked);
                showModelPicker(sku.getSkuModels());
            }
        } else {
            binding.tvModel.setVisibility(View.GONE);
            showToastMessage(getString(R.string.err_unable_to_load_model_details), true);
        }
    }

    private void showModelPicker(List<SkuModel> skuModels) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // Not cancelable, so the sheet stays until a model is picked and onModelSelected dismisses
        // it.
        dialog.setCancelable(false);

        BindingAdapter<SkuModel, ImageCardLayout> adapter = new AdapterBuilder<>(screenContext, SkuModel.class, R.layout.widget_image_card, BuyProductPlanComboActivity::createModelHolder)
                .setClickEnabled(true)
                .setOnItemClickListener((pos, item) -> this.onModelSelected(dialog, pos, item))
                .setItems(skuModels)
                .build();

        DialogUtils.showListBottomSheet(dialog, this, getString(R.string.model), "", adapter, null);
    }

    private void setupImageSlider(List<SkuImages> skuImages) {
        if (sku.getSkuImages() == null || sku.getSkuImages().size() == 0) {
            binding.layoutImages.setVisibility(View.GONE);
        } else {
            SkuImagePagerAdapter adapter = new SkuImagePagerAdapter(this, glide, skuImages);
            binding.vpImages.setAdapter(adapter);
            binding.tabIndicator.setupWithViewPager(binding.vpImages, true);

            // Auto-advances the image pager, wrapping back to the first image
            Timer timer = new Timer();
            imageTimer = timer;
            // The first step comes after 4000 ms, then one every 6000 ms; with three images the
            // pager moves 0, 1, 2, 0.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The timer runs on its own thread, so the pager is moved on the UI thread.
                    runOnUiThread(() -> {
                        if (binding.vpImages.getCurrentItem() < skuImages.size() - 1) {
                            binding.vpImages.setCurrentItem(binding.vpImages.getCurrentItem() + 1);
                        } else {
                            binding.vpImages.setCurrentItem(0);
                        }
                    });
                }
            }, 4000, 6000);
        }
    }

    private void setupPlanList(List<ProductSkuPlansDetails> planList) {
        // Each call replaces planAdapter. Any earlier selection is lost, and showPlans
        // reselects the first plan.
        planAdapter = new AdapterBuilder<>(screenContext, ProductSkuPlansDetails.class, R.layout.item_sku_plans_details, this::createPlanHolder)
                .setClickEnabled(false)
                .setSelectionEnabled(true)
                .setSelectionMode(AdapterBuilder.SINGLE)
                .setKeepSelection(true)
                .setOnSelectionBind(BuyProductPlanComboActivity::setPlanHolderChecked)
                .setOnItemSelectionChanged(this::onPlanClicked)
                .setItems(planList)
                .build();

        binding.rvPlans.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells the RecyclerView that item changes do not resize the list.
        binding.rvPlans.setHasFixedSize(true);
        binding.rvPlans.setAdapter(planAdapter);
    }

    private void updatePriceSummary() {
        // With no plan selected, the currency code is empty and AppUtils.formatCurrency decides
        // how to display it.
        String currencyCode = dmiDetails.getSelectedPlan() != null
                ? dmiDetails.getSelectedPlan().getCurrencyCode()
                : "";

        // A null edited amount counts as 0.0.
        double amount = FallbackValue.of(dmiDetails.getProductEditedAmount(), 0.0).resolve();

        // Example: an amount of 1000.00 and a plan price of 199 give 1199.00 under Pay now; a null
        // or zero plan price keeps the amount alone under Total.
        if (dmiDetails.getSelectedPlan() != null
                && dmiDetails.getSelectedPlan().getPlanPrice() != null
                && dmiDetails.getSelectedPlan().getPlanPrice() > 0) {
            amount += dmiDetails.getSelectedPlan().getPlanPrice();
            binding.tvTotalLabel.setText(getString(R.string.pay_now));
        } else {
            binding.tvTotalLabel.setText(getString(R.string.total));
        }

        binding.tvTotalAmount.setText(AppUtils.formatCurrency(amount, currencyCode, false));
    }

    private void showPlanConfirmation(ProductSkuPlansDetails plan) {
        // Example: an edited amount of 1000.00 gives a net payable of 300.00, formatted in the
        // plan's currency and passed to the presenter's repair cost sheet together with callbacks
        // that deselect the plan or mark it in the adapter.
        double amount = FallbackValue.of(dmiDetails.getProductEditedAmount(), 0.0).resolve();
        // 30% of the edited product amount
        double netPayable = amount * 30 / 100;

        presenter.showRepairCostSheet(
                bottomSheetDialog,
                this,
                AppUtils.formatCurrency(FallbackValue.of(netPayable, "0.0").resolve(),
                        FallbackValue.of(plan.getCurrencyCode(), "").resolve(),
                        false),
                plan,
                glide,
                () -> deselectPlan(plan),
                () -> addPlanToSelection(plan)
        );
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
    public void onRequestStarted(String userId) {
        showProgress();

    }

    @Override
    public void showApplicationId(String applicationId) {
        // The application id is stored first so it travels with dmiDetails to the customer details
        // screen.
        dmiDetails.setApplicationId(applicationId);
        startActivity(CustomerDetailsActivity.newIntent(this, dmiDetails));
        overridePendingTransition(R.anim.slide_up, R.anim.stay);

    }

    @Override
    public void onAddressNotFound() {

    }

    @Override
    public void showPlans(List<ProductSkuPlansDetails> plan) {
        // A null or empty list hides the plan section; otherwise the list is rebuilt and its first
        // plan is selected, so a plan is always chosen whenever plans exist.
        if (plan == null || plan.size() == 0) {
            binding.layoutPlans.setVisibility(View.GONE);
        } else {
            binding.layoutPlans.setVisibility(View.VISIBLE);
            setupPlanList(plan);
            selectAndAddPlan(plan.get(0));
        }
    }

    @Override
    public void onLocationDisabled() {

    }

    @Override
    public void showToastMessage(String toasmsg, boolean introsError) {
        alrelioToast(toasmsg, Toast.LENGTH_SHORT, introsError);
    }

    @Override
    public void onPlacesFetched(List<Place> placesList) {

    }

    @Override
    public void onAddressSelected(Address address) {

    }

    @Override
    public void onLocationResolved(double lat, double lng, List<? extends Address> addressList, String id) {
        // Coordinates are stored before payment starts, so the payment request carries them.
        dmiDetails.setLat(lat);
        dmiDetails.setLng(lng);
        presenter.startPayment(dmiDetails);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer task from moving the pager after the activity is gone.
        if (imageTimer != null) {
            imageTimer.cancel();
            imageTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation slides the screen down while the one beneath it stays in place.
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    @Override
    public void onPermissionDeniedForever() {

    }
}
