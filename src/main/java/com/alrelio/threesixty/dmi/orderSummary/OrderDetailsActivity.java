/*
 * Shows the summary of a completed order for one application: it fetches the order by application
 * ID and fills the product, plan, totals, payment, charges and consumer sections. onCreate binds
 * the layout, and extractDetails reads the DmiDetails parcel, finishing if it is absent, before
 * initView asks PaymentPresenter for the order. The presenter answers through showOrderDetails,
 * where each section is filled from its part of the response or hidden when that part is null. The
 * affordability, transaction and payment callbacks of PaymentView are empty on this screen.
 */
package com.alrelio.threesixty.dmi.orderSummary;

import app.binding.ActivityOrderDetailsBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.dmi.model.AffordabilityDetails;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.model.OrderDetails;
import com.alrelio.threesixty.dmi.model.Sku;

import brimemex.PaymentPresenter;
import brimemex.PaymentView;

import app.dmi2.DmiSheetHelper;

public class OrderDetailsActivity extends BaseActivity2 implements PaymentView {

    /**
     * Set through activityComponent.injectOrderDetails; its fetchOrderDetails result comes back
     * through showOrderDetails.
     */
    PaymentPresenter presenter;

    private ActivityOrderDetailsBinding binding;
    private DmiDetails dmiDetails;

    /**
     * Stores the details under the "DmiDetails" key that extractDetails reads back.
     */
    public static Intent newIntent(Context context, DmiDetails dmiDetails) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("DmiDetails", dmiDetails);
        return IntentExtras.attachExtras(intent);
    }

    /**
     * Here the parcel is read before IntentExtras.injectExtras runs; a missing parcel finishes the
     * screen before any fetch starts.
     */
    private void extractDetails() {
        dmiDetails = getIntent().getParcelableExtra("DmiDetails");
        IntentExtras.injectExtras(getIntent(), this);
        if (dmiDetails == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectOrderDetails(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarTitle(getString(R.string.title_activity_phone_detail_product))
                .setToolbarTitleColorRes(R.color.color_white)
                .setToolbarColorRes(R.color.colorPrimary)
                .setNavigationBarColorRes(R.color.color_black_tx_add)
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

    /**
     * The three prices start at zero and stay zero when missing, and zero is then treated as
     * absent: a zero price is never written to its view and can hide the totals section.
     */
    @Override
    public void showOrderDetails(OrderDetails orderDetails) {

        double productPrice = 0;
        double mrp = 0;
        double planPrice = 0;

        if (orderDetails.getProduct() != null) {
            binding.productNameView.setText(orderDetails.getProduct().getProductName());

            // A null sub-category falls back to 0, which picks the serial-number label.
            int productCategory = FallbackValue.of(orderDetails.getProduct().getProductSubCategoryID(), 0).resolve();
            // Sub-category 12 is labelled with the IMEI string, all others with the serial number string
            if (12 == productCategory) {
                binding.deviceIdView.setText(String.format("%s: %s", getString(R.string.imei), orderDetails.getProduct().getDeviceId()));
            } else {
                binding.deviceIdView.setText(String.format("%s: %s", getString(R.string.serial_number), orderDetails.getProduct().getDeviceId()));
            }

            if (!TextUtils.isEmpty(orderDetails.getProduct().getImageUrl())) {
                imageLoader.load(orderDetails.getProduct().getImageUrl()).into(binding.productImageView);
            }

            // A throwaway Sku is built only to feed DmiSheetHelper.buildVariantSummary; an empty
            // summary leaves skuView with its layout text.
            if (orderDetails.getProduct().getSkuDetails() != null && !orderDetails.getProduct().getSkuDetails().isEmpty()) {
                Sku sku = new Sku();
                sku.setSkuDetails(orderDetails.getProduct().getSkuDetails());
                String variantSummary = DmiSheetHelper.buildVariantSummary(sku, "");
                if (!TextUtils.isEmpty(variantSummary)) {
                    binding.skuView.setText(variantSummary);
                }
            }

            if (orderDetails.getProduct().getProductPrice() != null) {
                productPrice = orderDetails.getProduct().getProductPrice();
            }
            if (orderDetails.getProduct().getMRP() != null) {
                mrp = orderDetails.getProduct().getMRP();
            }

            if (productPrice != 0) {
                binding.priceView.setText(AppUtils.formatCurrency(productPrice, "", false));
            }
        } else {
            binding.productSection.setVisibility(View.GONE);
        }

        if (orderDetails.getPlan() != null && orderDetails.getPlan().getPlanDetails() != null) {
            binding.planNameView.setText(orderDetails.getPlan().getPlanDetails().getPlanDisplayName());
            // A null validity falls back to an empty string, which shows just "for ".
            binding.planValidityView.setText(String.format("for %s", FallbackValue.of(orderDetails.getPlan().getPlanDetails().getPlanValidity(), "").resolve()));

            if (!TextUtils.isEmpty(orderDetails.getPlan().getPlanProductSKUImage())) {
                imageLoader.load(orderDetails.getPlan().getPlanProductSKUImage()).into(binding.planImageView);
            }

            if (orderDetails.getPlan().getPlanPrice() != null) {
                planPrice = orderDetails.getPlan().getPlanPrice();
            }

            if (planPrice != 0) {
                binding.planPriceView.setText(AppUtils.formatCurrency(planPrice, "", false));
            }
        } else {
            binding.planSection.setVisibility(View.GONE);
        }

        // Totals appear only when both the product price and the MRP are non-zero. With MRP 1000,
        // price 800 and plan 150, this shows an MRP total of 1150, a discount of 200 and a final
        // price of 950. The plan price adds to both totals but not to the discount, and it counts
        // as 0 when there is no plan.
        if (productPrice != 0 && mrp != 0) {
            binding.mrpTotalView.setText(AppUtils.formatCurrency(mrp + planPrice, "", false));
            binding.discountView.setText(AppUtils.formatCurrency(mrp - productPrice, "", false));
            binding.finalPriceView.setText(AppUtils.formatCurrency(productPrice + planPrice, "", false));
        } else {
            binding.totalSection.setVisibility(View.GONE);
        }

        // The transaction ID is set whenever payment details exist, but the method text only when
        // a method is present.
        if (orderDetails.getPaymentDetails() != null) {
            binding.transactionIdView.setText(orderDetails.getPaymentDetails().getTransactionId());
            if (orderDetails.getPaymentDetails().getMethod() != null) {
                binding.paymentMethodView.setText(orderDetails.getPaymentDetails().getMethod().getText());
            }
        } else {
            binding.paymentSection.setVisibility(View.GONE);
        }

        // Each charge line is set independently, so a null amount leaves that view unchanged while
        // the others still fill in.
        if (orderDetails.getCharges() != null) {
            if (orderDetails.getCharges().getAmount() != null) {
                binding.chargesAmountView.setText(AppUtils.formatCurrency(orderDetails.getCharges().getAmount(), "", false));
            }
            if (orderDetails.getCharges().getDiscount() != null) {
                binding.chargesDiscountView.setText(AppUtils.formatCurrency(orderDetails.getCharges().getDiscount(), "", false));
            }
            if (orderDetails.getCharges().getSettlement() != null) {
                binding.settlementView.setText(AppUtils.formatCurrency(orderDetails.getCharges().getSettlement(), "", false));
            }
            if (orderDetails.getCharges().getNetSettlement() != null) {
                binding.netSettlementView.setText(AppUtils.formatCurrency(orderDetails.getCharges().getNetSettlement(), "", false));
            }
        } else {
            binding.chargesSection.setVisibility(View.GONE);
        }

        if (orderDetails.getConsumer() != null) {
            binding.consumerNameView.setText(orderDetails.getConsumer().getName());
            // Formats as "+code-number", so code 91 with number 9876543210 reads "+91-9876543210";
            // a null part prints as "null" through String.format.
            binding.consumerPhoneView.setText(String.format("+%s-%s", orderDetails.getConsumer().getPhoneCode(), orderDetails.getConsumer().getMobileNo()));
            binding.consumerEmailView.setText(orderDetails.getConsumer().getEmailID());
        } else {
            binding.consumerSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAffordability(AffordabilityDetails affordabilityDetails) {

    }

    @Override
    public void onTransactionCreated(String gatewayId) {

    }

    @Override
    public void onPaymentCompleted() {

    }

    /**
     * Runs before the fetch in initView and currently has no body.
     */
    public void setupViews() {
    }

    /**
     * Reached only when the parcel exists, and the views are filled once the presenter calls
     * showOrderDetails.
     */
    public void initView() {
        setupViews();
        presenter.fetchOrderDetails(dmiDetails.getApplicationId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_none, R.anim.anim_right_to_left_slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before extractDetails, because showOrderDetails writes to it once
        // the fetch returns.
        binding = (ActivityOrderDetailsBinding) bindView(R.layout.activity_order_details);
        extractDetails();
    }
}
