/*
 * Drives one step of a product picker per screen: each instance reads a parcelled DmiDetails from
 * its intent and finds the first step still unfilled (sub category, then brand, then product). It
 * then either asks DmiPresenter for data or shows a list the details already carry. DmiPresenter
 * answers through the DmiView callbacks below. Picking a brand writes it into dmiDetails and
 * starts a new instance of this same activity with the updated details, so brand steps stack new
 * screens. A brand list from the presenter also starts a new instance. Picking a product hands off
 * to SelectProductVariantActivity, while picking a sub category stays here and asks for brands.
 */
package com.alrelio.threesixty.dmi.selectProduct;

import app.util.DialogUtils;
import app.util.IntentExtras;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ImageCardLayout;
import app.binding.ActivitySelectProductBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import app.dmi.DmiPresenter;
import app.dmi.DmiView;
import app.inspection2.ResultListener;
import app.viewholders.DownloadViewHolder;
import base.BaseView2;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.model.Brand;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.DmiProductList;
import com.alrelio.threesixty.dmi.model.DmiSubCategory;
import com.alrelio.threesixty.dmi.model.Product;
import com.alrelio.threesixty.dmi.model.ProductSubCategory;
import com.alrelio.threesixty.dmi.selectProductVariant.SelectProductVariantActivity;

import java.util.List;

public class SelectProductActivity extends BaseActivity2 implements DmiView {
    /**
     * Package-private so SelectProductActivityMembersInjector, in this package, can assign it;
     * initView and the listeners below call it and need it set first.
     */
    DmiPresenter presenter;
    private ActivitySelectProductBinding binding;
    /**
     * The selection gathered so far; the item listeners mutate it and pass it to the next screen's
     * intent.
     */
    private DmiDetails dmiDetails;

    /**
     * The "DmiDetails" key must match the one loadDetails reads back, or the next screen finds
     * null and finishes.
     */
    public static Intent newIntent(final Context context, final DmiDetails dmiDetails) {
        final Intent intent = new Intent(context, SelectProductActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.decorate(intent);
    }

    private void loadDetails() {
        IntentExtras.handle(getIntent(), this);

        this.dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        // Without details there is no step to show, so the screen closes before any view work.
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
     * The first unfilled step wins: with a sub category set, a brand list of three and no brand,
     * the brand list is shown; with one brand or none listed, control falls to the product step.
     */
    public void initView() {

        // Walks the selection step by step: sub category, then brand, then product
        if (dmiDetails.getSubCategory() == null) {
            systemBarBuilder.setToolbarTitle(getString(2131953430));
            presenter.loadSubcategories();
        } else if ((dmiDetails.getBrandList() != null && dmiDetails.getBrandList().size() > 1) && dmiDetails.getBrand() == null) {
            systemBarBuilder.setToolbarTitle(getString(2131953428));
            this.showBrandList2(dmiDetails.getBrandList());
        } else if (dmiDetails.getProduct() == null) {
            systemBarBuilder.setToolbarTitle(getString(2131953465));
            // Products are requested only when both ids are known; otherwise only the title
            // changes.
            if (dmiDetails.getBrand() != null && dmiDetails.getSubCategory() != null) {
                presenter.loadProducts(dmiDetails.getBrand().getBrandID(), dmiDetails.getSubCategory().getProductSubCategoryID());

            }
        }

        // Applies whichever toolbar title the branch above set.
        refreshSystemBars();
    }

    /**
     * Used for every list on this screen, whether it holds sub categories, brands or products.
     */
    private static DownloadViewHolder createBrandViewHolder(ImageCardLayout imageCardLayout) {
        return new DownloadViewHolder<>(imageCardLayout, false);
    }

    /**
     * The position is ignored; only the clicked item reaches the listener.
     */
    private static void bindItem(ResultListener c, int position, Object item) {
        c.onResult(item);
    }

    /**
     * listName becomes the dialog title when the list is empty, and that dialog's action backs out
     * to the previous step.
     */
    private void showItemList(List list, Class objectClass, ResultListener resultListener, String listName) {
        if (list.size() > 0) {

            final BindingAdapter adapter =
                new AdapterBuilder<>(this.screenContext, objectClass, 2131558782, SelectProductActivity::createBrandViewHolder)
                    .setItemClickEnabled(true)
                    .setOnItemClickListener((position, item)-> bindItem(resultListener, position, item))
                    .setItems(list).build();

            // The list is rebuilt on the same RecyclerView for each step, replacing any earlier
            // adapter.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.screenContext));
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
        } else {
            DialogUtils.showInfoDialog(this.bottomSheetDialog, this, listName, "", () -> {
                this.onBackPressed();
            }, false);
        }
    }

    private void showBrandList2(List<Brand> brandList) {
        ResultListener c = new ResultListener<Brand>() {
            @Override
            public void onResult(Brand brand) {
                dmiDetails.setBrand(brand);
                // The new instance sees a brand set and no product, so its initView goes to the
                // product step.
                startActivity(newIntent(SelectProductActivity.this, dmiDetails));
                overridePendingTransition(2130771997, 2130772034);
            }
        };
        // The empty-list title is a format string filled with the nested resource naming the item
        // kind.
        showItemList(brandList, Brand.class, c, getString(2131952933, getString(2131951805)));
    }


    @Override
    public void showBrandList(List<Brand> brandList) {
        // The list rides in the details to a new instance, whose initView shows it only when it
        // has more than one brand and none is chosen.
        dmiDetails.setBrandList(brandList);
        startActivity(newIntent(this, dmiDetails));
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showBrand(Brand brand) {
        // With the brand set, the new instance skips the brand step and loads products.
        dmiDetails.setBrand(brand);
        startActivity(newIntent(this, dmiDetails));
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showProductList(DmiProductList dmiProductList) {
        // A missing list returns without drawing anything, leaving the screen empty.
        if (dmiProductList == null || dmiProductList.getProductList() == null)
            return;
        List<Product> productList = dmiProductList.getProductList();

        ResultListener c = new ResultListener<Product>() {
            @Override
            public void onResult(Product product) {
                dmiDetails.setProduct(product);
                // Products end this activity's chain; the variant screen takes over the same
                // details.
                startActivity(SelectProductVariantActivity.newIntent(SelectProductActivity.this, dmiDetails));
                overridePendingTransition(2130771997, 2130772034);
            }
        };
        showItemList(productList, Product.class, c, getString(2131952933, getString(2131953216)));

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the reverse animation pair of the forward transitions above.
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before loadDetails, because initView and showItemList draw into
        // binding.recyclerView.
        this.binding = (ActivitySelectProductBinding) bindContentView(2131558521);
        loadDetails();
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


    @Override
    public void showSubCategory(DmiSubCategory category) {
        if (category == null || category.getProductSubCategoryList() == null)
            return;
        List<ProductSubCategory> productList = category.getProductSubCategoryList();
        ResultListener c = new ResultListener<ProductSubCategory>() {
            @Override
            public void onResult(ProductSubCategory productSubCategory) {
                // No new screen opens here; the presenter's answer to loadBrands (showBrandList or
                // showBrand) starts the next instance with this sub category already stored.
                dmiDetails.setSubCategory(productSubCategory);
                presenter.loadBrands();
            }
        };

        showItemList(productList, ProductSubCategory.class, c, getString(2131952933, getString(2131951859)));
    }
}
