/*
 * Shows the SKUs of the product picked on the previous screen and lets the user choose one. The
 * screen reads DmiDetails from its intent, titles the toolbar with the product name and asks
 * SkuPresenter for that product's SKUs, which come back through showSkus. When the presenter finds
 * filter values for the chosen sub category, a horizontal single-selection list of variants sits
 * above the SKU list. Selecting a variant rebuilds the SKU list filtered to it. Picking a SKU
 * stores it in the details and moves on to BuyProductPlanComboActivity.
 */
package com.alrelio.threesixty.dmi.selectProductVariant;

import app.sku.SkuPresenter;
import app.sku.SkuView;

import app.util.FallbackValue;
import app.util.DialogUtils;
import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ItemProductVariantBinding;
import app.binding.ActivitySelectProductVariantBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import app.viewholders.StringViewHolder;
import skulist.SkuViewHolder;

import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.BuyProductPlanComboActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.Sku;

import java.util.ArrayList;
import java.util.List;

public class SelectProductVariantActivity extends BaseActivity2 implements SkuView {
    /**
     * Package-private so SelectProductVariantActivityMembersInjector can assign it.
     */
    SkuPresenter presenter;
    /**
     * Holds the variant adapter so onItemSelectionChanged can re-select an item; the SKU list uses
     * its own local adapter.
     */
    BindingAdapter adapter;
    private ActivitySelectProductVariantBinding binding;
    private DmiDetails dmiDetails;


    public static Intent newIntent(final Context context, final DmiDetails dmiDetails) {
        final Intent intent = new Intent(context, SelectProductVariantActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.decorate(intent);
    }

    private void loadDetails() {
        IntentExtras.handle(getIntent(), this);
        this.dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        if (this.dmiDetails == null) {
            finish();
        } else {
            initView();
        }
    }

    @Override
    protected void injectDependencies(final ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarBuilder.setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    protected boolean isRootScreen() {
        return false;
    }


    /**
     * With no product in the details, no title is set and no SKUs are requested.
     */
    public void initView() {
        if (dmiDetails.getProduct() != null) {
            final String value = FallbackValue.of(dmiDetails.getProduct().getProductName(), "").resolve();
            systemBarBuilder.setToolbarTitle(value);
            refreshSystemBars();
            presenter.loadSkuList(dmiDetails.getProduct().getProductID());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivitySelectProductVariantBinding) bindContentView(2131558522);
        loadDetails();
    }


    @Override
    public void showSkus(List<Sku> skus) {
        // An empty or missing result shows an info dialog whose action backs out.
        if (skus == null || skus.size() <= 0) {
            DialogUtils.showInfoDialog(this.bottomSheetDialog, this, getString(2131952933, getString(2131953216)), "", this::onBackPressed, false);
            return;
        }
        // The lists are built only when the details carry a sub category.
        if (dmiDetails.getSubCategory() != null) {
            // Wrapped in an ArrayList so the variants can be read by index below.
            List<String> variants = new ArrayList<>(presenter.getFilterValues(skus, dmiDetails.getSubCategory()));
            if (variants.size() > 0) {
                // The first variant starts selected and filters the SKU list: variants such as "A"
                // and "B" show only A's SKUs at first.
                showSubCategories(variants, skus);
                showSkus(variants.get(0), skus);
            } else {
                // An empty variant string makes showSkus skip filtering, so every SKU is listed.
                binding.secondList.setVisibility(View.GONE);
                showSkus("", skus);
            }
        }

    }

    private static void setItemSelected(AbstractBetterViewHolder baseViewHolder, boolean isSelected) {
        // The variant adapter builds StringViewHolder items, so this cast matches what it
        // receives.
        StringViewHolder c = (StringViewHolder) baseViewHolder;
        c.getBinding().container.setSelected(isSelected);
    }

    /**
     * skuList is the full SKU list captured when the variant adapter was built, so each filter
     * starts from all SKUs.
     */
    private void onItemSelectionChanged(List skuList, int position, Object item, boolean isSelected) {
        // Keeps one variant selected: a deselected item is selected again
        if (!isSelected) {
            adapter.addToSelectedItems(item);
        } else {
            // Items are Strings because the variant adapter is built with String.class.
            String variant = (String) item;
            showSkus(variant, skuList);
        }
    }

    /**
     * The variant string is passed to each SKU row; glide comes from the base activity.
     */
    private SkuViewHolder createSkuViewHolder(String subCategory, ItemProductVariantBinding listItemBase) {
        return new SkuViewHolder(listItemBase, subCategory, glide);
    }

    private void onSkuSelected(int position, Object item) {
        // The chosen SKU travels to the next screen inside the same details.
        dmiDetails.setSku((Sku) item);
        startActivity(BuyProductPlanComboActivity.newIntent(this, dmiDetails));
        overridePendingTransition(2130771997, 2130772034);
    }

    /**
     * skuList holds variant names and skuObjectList holds the SKUs; skuList must not be empty
     * because item 0 is selected below.
     */
    private void showSubCategories(List<String> skuList, List skuObjectList) {
        adapter =
                new AdapterBuilder<>(this.screenContext, String.class, 2131558779, StringViewHolder::new)
                        .setItemClickEnabled(false)
                        .setSelectable(true)
                        .setSelectionMode(AdapterBuilder.SINGLE)
                        .setSingleSelection(true)
                        .setSelectionBinder((holder, isSelected)-> setItemSelected(holder, isSelected))
                        .setOnSelectionChangedListener((position, item, isSelected)-> {
                            onItemSelectionChanged(skuObjectList, position, item, isSelected);
                        })
                        .setItems(skuList).build();

        binding.secondList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.secondList.setHasFixedSize(true);
        binding.secondList.setAdapter(adapter);
        // Marks the first variant selected, matching the SKU filter that showSkus applies right
        // after this call.
        adapter.addToSelectedItems(skuList.get(0));
    }

    /**
     * Each call builds a new adapter and replaces the one on firstList.
     */
    private void showSkus(String variant, List<Sku> skus) {
        List<Sku> filterSkus = skus;
        if (!TextUtils.isEmpty(variant)) {
            filterSkus = presenter.filterSkusByVariant(variant, skus);
        }
        final BindingAdapter adapter =
                new AdapterBuilder<Sku, ItemProductVariantBinding>(this.screenContext, Sku.class, 2131558792, (i) -> createSkuViewHolder(variant, i))
            .setItemClickEnabled(true)
            .setOnItemClickListener((position, item)-> onSkuSelected(position, item))
            .setItems(filterSkus).build();

        binding.firstList.setLayoutManager(new LinearLayoutManager(this));
        binding.firstList.setHasFixedSize(true);
        binding.firstList.setAdapter(adapter);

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
    public void showToastMessage(String s, boolean isError) {
        alrelioToast(s, Toast.LENGTH_SHORT, isError);
    }
}
