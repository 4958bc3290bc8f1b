package com.alrelio.threesixty;

import static com.alrelio.threesixty.PlanSaleJobsTest.open;
import static com.alrelio.threesixty.PlanSaleJobsTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.insurance.welravik.PlanProduct;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.insurance.discount.promoCode.PromoCodeActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityPromoCodeBinding;
import app.binding.MoreFilterBinding;
import app.sales.SalesFieldUtilsKt;
import java.util.Map;

import backend.BackendServer;

/** The plan-sale payment jobs of areas 8 and 9, each from the screen its caller opens, logged in against the backend. */
@RunWith(RobolectricTestRunner.class)
public class PlanPaymentJobsTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void aPromoCodeThatMatchesAnOfferIsAppliedToTheOrderAndOtherCodesAreRefused() {
        ReviewPlanPurchaseActivity review = review(1);
        review.findViewById(R.id.addPromoButton).performClick();
        Intent asked = shadowOf(review).getNextStartedActivity();
        PromoCodeActivity promo = (PromoCodeActivity) open(asked);
        ActivityPromoCodeBinding form = DataBindingUtil.findBinding(promo.findViewById(R.id.header));
        form.promoCodeInput.setText("SCREEN100");
        assertFalse(form.applyButton.isEnabled());
        assertEquals(View.VISIBLE, form.errorText.getVisibility());
        form.promoCodeInput.setText("SCREEN200");
        form.applyButton.performClick();
        assertTrue(promo.isFinishing());
        shadowOf(review).receiveResult(asked, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonRowView).performClick();
        TextView discount = review.findViewById(R.id.discountText);
        waitFor(() -> discount.isShown() && discount.getText().length() > 0);
        assertTrue(discount.getText().toString(), discount.getText().toString().contains("200"));
        assertTrue(text(review, R.id.promoAppliedText).contains("SCREEN200"));
    }

    @Test
    public void aDeviceThatAlreadyHoldsThePlanIsRefusedWithTheBackendsReasonAndAnotherGoesOnToTheSale() {
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        Plan plan = new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(0), Plan.class);
        details.setSelectedPlan(plan);
        details.setValidatedProduct(new ValidatedProduct());
        SalesFieldUtilsKt.copyPlanProductToProduct(new PlanProduct(1, 3301, "Galaxy S23", 12, 74999.0), details.getValidatedProduct());
        // PlanSaleHelper's eligibility step for a plan that asks for the device's IMEI.
        Activity check = open(CheckEligibilityActivity.createIntent(app, details, SalesFieldUtilsKt.collectRequiredFields(plan, 1), false));
        EditText imei = (EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0);
        imei.setText("356938035643817");
        check.findViewById(R.id.submitButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This device already holds Screen Protection 1 Year (SP-7104).", ShadowToast.getTextOfLatestToast());
        imei.setText("356938035643809");
        check.findViewById(R.id.submitButton).performClick();
        assertEquals(PurchaseDetailsActivity.class.getName(), StartTest.waitForNextActivity(check).getComponent().getClassName());
    }

    @Test
    public void theStatusesLeftInTheFilterNarrowTheSoldPlanTransactions() {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(0), ServiceLocation.class));
        Activity sales = open(ViewPaymentLinkTransactionsActivity.createIntent(app, app.getString(R.string.custom_date), "2026-12-01", "2026-12-31"));
        RecyclerView list = sales.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        sales.findViewById(R.id.filterButton).performClick();
        Intent asked = shadowOf(sales).getNextStartedActivity();
        Activity filter = open(asked);
        MoreFilterBinding form = DataBindingUtil.findBinding(filter.findViewById(R.id.statusRecycler));
        StartTest.rowWithText(form.statusRecycler, app.getString(R.string.complete)).performClick();
        form.applyButton.performClick();
        shadowOf(sales).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theLocationsGatewayIsPickedAndItsPlanSalePaymentIsRecordedFailedOrPaid() {
        ReviewPlanPurchaseActivity review = review(1);
        review.findViewById(R.id.confirmButton).performClick();
        // The methods sheet's online payment: of the location's noonpay and Razorpay, Razorpay goes first.
        review.bottomSheetDialog.findViewById(R.id.hintText).performClick();
        Intent checkout = StartTest.waitForNextActivity(review);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JsonObject order = backend.data().getAsJsonArray("gatewayOrders").get(0).getAsJsonObject();
        assertEquals("razorpay ONLINE", order.get("Gateway").getAsString() + " " + order.getAsJsonObject("PaymentInfo").get("PaymentMode").getAsString());
        // The gateway's answers: first the buyer cancels, then the order is paid.
        review.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.payment_failed)));
        order.addProperty("Status", "paid");
        review.onPaymentSuccess("pay_standin_1");
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
        JsonArray sold = backend.data().getAsJsonArray("soldPlans");
        assertEquals("pay_standin_1 razorpay", sold.get(sold.size() - 1).getAsJsonObject().get("PaymentID").getAsString() + " "
                + sold.get(sold.size() - 1).getAsJsonObject().get("PaymentGateway").getAsString());
    }

    /** The review of plan 801 for a buyer at the store's location (serviceLocations index), as PurchaseDetailsActivity opens it. */
    private ReviewPlanPurchaseActivity review(int location) {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(location), ServiceLocation.class));
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        details.setSelectedPlan(new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(0), Plan.class));
        HashMap<String, Object> purchase = new HashMap<>(Map.of("PlanID", 801, "PlanPriceID", 901, "BrandID", 1, "ProductID", 3301,
                "ProductSubCategoryID", 12, "FirstName", "Rohit Verma", "MobileNo", "9876501234"));
        ReviewPlanPurchaseActivity screen = (ReviewPlanPurchaseActivity) open(ReviewPlanPurchaseActivity.createIntent(app, details, purchase));
        TextView price = screen.findViewById(R.id.baseAmountText);
        waitFor(() -> price.getText().length() > 0);
        return screen;
    }
}
