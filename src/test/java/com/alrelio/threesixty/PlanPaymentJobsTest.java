package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.open;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.common.webView.WebViewActivity;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.insurance.viewContract.ViewContractActivity;
import com.alrelio.threesixty.insurance.welravik.PlanProduct;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.insurance.discount.promoCode.PromoCodeActivity;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.videoVerification.VideoVerificationActivity;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import androidx.appcompat.app.AlertDialog;

import com.alrelio.threesixty.payment.paytm.PaymentActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import com.google.gson.JsonParser;
import com.google.android.material.tabs.TabLayout;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // From the launcher, which keeps the countries' base URLs (the document service's among them), then the login.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class)).setup();
        waitFor(() -> Hawk.contains("ConfigCountryData"));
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
        Activity check = checkEligibility("356938035643817");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This device already holds Screen Protection 1 Year (SP-7104).", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0)).setText("356938035643809");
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
    public void theRazorpayCheckoutPickedAmongTheLocationsGatewaysRecordsItsPaymentFailedOrPaid() {
        ReviewPlanPurchaseActivity review = review(1);
        Intent asked = choosePaymentOnline(review);
        PaymentActivity options = (PaymentActivity) open(asked);
        withText(options.findViewById(R.id.paymentOptionsList), "razorpay").performClick();
        shadowOf(review).receiveResult(asked, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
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

    @Test
    public void aPlanSoldByPaymentLinkShowsTheLinkAsAQrCodeAndSendsItAgain() {
        // The location's payment by link, from the methods sheet.
        ReviewPlanPurchaseActivity review = review(0);
        review.findViewById(R.id.confirmButton).performClick();
        review.bottomSheetDialog.findViewById(R.id.statusText).performClick();
        Activity success = open(StartTest.waitForNextActivity(review));
        assertTrue(text(success, R.id.messageText).contains("9876501234"));
        JsonArray sent = backend.data().getAsJsonArray("notifications");
        String link = sent.get(0).getAsJsonObject().get("PaymentLink").getAsString();
        success.findViewById(R.id.tvPaymentLink).performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.scan_pay)));
        success.findViewById(R.id.btn_copy_payment_link).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment link sent to 9876501234.", ShadowToast.getTextOfLatestToast());
        assertEquals(link + " " + link, sent.get(0).getAsJsonObject().get("PaymentLink").getAsString() + " "
                + sent.get(1).getAsJsonObject().get("PaymentLink").getAsString());
    }

    @Test
    public void aPlanSalesEventsReachTheAppsAnalytics() {
        // The app's analytics client (Firebase's), as its other listeners such as Crashlytics' breadcrumbs hear its events.
        Map<String, String> events = new java.util.concurrent.ConcurrentHashMap<>();
        AppMeasurementSdk.OnEventListener listener = (origin, name, params, timestamp) -> events.put(name, String.valueOf(params));
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener(listener);
        try {
            ReviewPlanPurchaseActivity review = review(0);
            review.findViewById(R.id.confirmButton).performClick();
            review.bottomSheetDialog.findViewById(R.id.statusText).performClick();
            StartTest.waitForNextActivity(review);
            waitFor(() -> events.containsKey("plan_sales_plan_purchased"));
        } finally {
            AppMeasurementSdk.getInstance(app).unregisterOnMeasurementEventListener(listener);
        }
        assertTrue(events.get("plan_sales_payment_initiated").contains("payment_gateway=send_payment_link"));
        String purchased = events.get("plan_sales_plan_purchased");
        assertTrue(purchased, purchased.contains("plan_name=Screen Protection 1 Year") && purchased.contains("offline_plan_id="));
    }

    @Test
    public void theNoonpayWebCheckoutComesBackCancelledAndThenPaid() throws Exception {
        // The location's one gateway is noonpay.
        ReviewPlanPurchaseActivity review = review(0);
        Intent checkout = choosePaymentOnline(review);
        WebViewActivity page = (WebViewActivity) open(checkout);
        returnFromCheckout(page);
        waitFor(page::isFinishing);
        assertEquals("The gateway reports the payment as failed or cancelled.", ShadowToast.getTextOfLatestToast());
        backend.data().getAsJsonArray("gatewayOrders").get(0).getAsJsonObject().addProperty("Status", "paid");
        page = (WebViewActivity) open(checkout);
        returnFromCheckout(page);
        waitFor(page::isFinishing);
        shadowOf(review).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
    }

    @Test
    public void theIyzipayWebCheckoutIsConfirmedByItsTokenOnlyOnceTheOrderIsPaid() throws Exception {
        // The location's one gateway is iyzipay.
        JsonObject gateway = backend.data().getAsJsonArray("planPaymentGateways").get(2).getAsJsonObject();
        gateway.addProperty("GatewayName", "iyzipay");
        gateway.getAsJsonObject("Gateway").addProperty("Name", "iyzipay");
        for (String status : new String[] {"created", "paid"}) {
            ReviewPlanPurchaseActivity review = review(0);
            Intent checkout = choosePaymentOnline(review);
            WebViewActivity page = (WebViewActivity) open(checkout);
            JsonArray orders = backend.data().getAsJsonArray("gatewayOrders");
            orders.get(orders.size() - 1).getAsJsonObject().addProperty("Status", status);
            returnFromCheckout(page);
            waitFor(page::isFinishing);
            shadowOf(review).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            if (status.equals("created")) {
                waitFor(review::isFinishing);
                assertEquals("The gateway reports the payment as failed or cancelled.", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
            }
        }
        JsonArray sold = backend.data().getAsJsonArray("soldPlans");
        assertEquals("iyz_9302 iyzipay", sold.get(sold.size() - 1).getAsJsonObject().get("PaymentID").getAsString() + " "
                + sold.get(sold.size() - 1).getAsJsonObject().get("PaymentGateway").getAsString());
    }

    @Test
    public void thePaytmWalletIsLinkedByOtpAndPaysForThePlanOnceItCoversThePriceAndIsUnlinked() {
        ReviewPlanPurchaseActivity review = review(1);
        Intent asked = choosePaymentOnline(review);
        PaymentActivity options = payWithPaytm(asked, "No Paytm wallet is linked yet.");
        press(AlertDialog.BUTTON_NEUTRAL);
        answer("9876501234");
        // OtpDialogFragment, sent to the number.
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.resend_otp)));
        answer(backend.sentOtp("9876501234"));
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Paytm wallet 9876501234 does not cover the payment."));
        press(AlertDialog.BUTTON_POSITIVE);
        shadowOf(review).receiveResult(asked, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        waitFor(() -> "The balance is not sufficient for this plan.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject wallet = backend.data().getAsJsonArray("paytmWallets").get(0).getAsJsonObject();
        wallet.addProperty("Balance", 5000);
        asked = choosePaymentOnline(review);
        options = payWithPaytm(asked, "Paytm wallet 9876501234 covers the payment.");
        press(AlertDialog.BUTTON_POSITIVE);
        shadowOf(review).receiveResult(asked, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
        assertEquals(5000 - 1499, wallet.get("Balance").getAsDouble(), 0);
        payWithPaytm(asked, "Paytm wallet 9876501234 covers the payment.");
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> wallet.get("MobileNo").isJsonNull());
    }

    @Test
    public void aSoldPlansRowOpensItsContractWhoseActivationSendsThePaymentLinkAgain() {
        // MileLioDashboardFragment's sold plans in a custom date range; the pending plan's row.
        Activity plans = open(ViewNormeVioActivity.createIntentWithDates(app, app.getString(R.string.custom_date), "2026-01-01", "2026-12-31"));
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(list, "SP-7101").performClick();
        Intent contract = StartTest.waitForNextActivity(plans);
        assertEquals(7101, contract.getLongExtra("SoldPlanID", 0));
        ViewContractActivity screen = (ViewContractActivity) open(contract);
        Button action = screen.findViewById(R.id.actionButton);
        waitFor(() -> action.isShown());
        assertEquals(app.getString(R.string.text_empty_plan_status_pending_activation), action.getText().toString());
        TextView plan = screen.findViewById(R.id.planNameText);
        waitFor(() -> plan.isShown());
        assertEquals("Screen Protection 1 Year", plan.getText().toString());
        action.performClick();
        waitFor(() -> "Payment link sent to 9988776655.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.baseUrl() + "pay/SP-7101", backend.data().getAsJsonArray("notifications").get(0).getAsJsonObject().get("PaymentLink").getAsString());
    }

    @Test
    public void anActivatedPlansContractIsCancelledForTheRefundItShows() {
        // A user with the plan-cancellation right.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config").getAsJsonArray("FeatureRights").add(2507);
        StartTest.logIn("store.agent", "Store@123");
        JsonObject plan = backend.data().getAsJsonArray("soldPlans").get(2).getAsJsonObject();
        plan.addProperty("DateOfPurchase", LocalDate.now() + " 11:05:00");
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 7103));
        View cancel = screen.findViewById(R.id.cancelPlanButton);
        waitFor(cancel::isShown);
        cancel.performClick();
        // The one reason and the one option lead to the refund sheet.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        waitFor(() -> plan.get("Status").getAsInt() == 5);
        assertEquals(299, plan.get("RefundAmount").getAsDouble(), 0);
    }

    @Test
    public void aContractWhoseCustomerDataCarriesPartnerDetailsListsItsPaymentsInThePaymentsTab() {
        JsonObject plan = backend.data().getAsJsonArray("soldPlans").get(3).getAsJsonObject();
        plan.add("PartnerDetails", JsonParser.parseString("{\"PartnerName\": \"Alrelio Retail\"}"));
        plan.addProperty("PaymentFrequency", "UPFRONT");
        plan.add("Payments", JsonParser.parseString("[{\"PaymentGatewayTransactionID\": \"pay_7104\", \"TransactionAmount\": 1499.0, \"CurrencySymbol\": \"Rs\"}]"));
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 7104));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(app.getString(R.string.label_payment), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView payments = screen.findViewById(R.id.fragmentPaymentDetailsRecyclerView2);
        waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(payments, "pay_7104");
    }

    @Test
    public void aContractAwaitingPaymentIsPaidAtTheLocationsWebCheckout() throws Exception {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(0), ServiceLocation.class));
        backend.data().getAsJsonArray("soldPlans").get(3).getAsJsonObject().addProperty("Status", 9);
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 7104));
        Button action = screen.findViewById(R.id.actionButton);
        waitFor(() -> action.isShown() && action.getText().toString().equals(app.getString(R.string.button_text_payment_options)));
        action.performClick();
        screen.bottomSheetDialog.findViewById(R.id.hintText).performClick();
        Intent checkout = StartTest.waitForNextActivity(screen);
        WebViewActivity page = (WebViewActivity) open(checkout);
        JsonArray orders = backend.data().getAsJsonArray("gatewayOrders");
        orders.get(0).getAsJsonObject().addProperty("Status", "paid");
        returnFromCheckout(page);
        waitFor(page::isFinishing);
        shadowOf(screen).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(screen).getComponent().getClassName());
        JsonObject plan = backend.data().getAsJsonArray("soldPlans").get(3).getAsJsonObject();
        assertEquals("1 noonpay", plan.get("Status").getAsInt() + " " + plan.get("PaymentGateway").getAsString());
    }

    @Test
    public void aContractsConsumerIsEditedFromItsScreen() {
        // A user with the update-contract right.
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config").getAsJsonArray("FeatureRights").add(2819);
        StartTest.logIn("store.agent", "Store@123");
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 7101));
        View edit = screen.findViewById(R.id.editConsumerButton);
        // The contract's details tab, once the plan has come.
        waitFor(() -> edit.isShown() && screen.findViewById(R.id.planNameText) != null && screen.findViewById(R.id.planNameText).isShown());
        edit.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) withText(sheet, "Karan")).setText("Karan Mehta");
        ((EditText) withText(sheet, "")).setText("karan@mail.test");
        assertTrue(sheet.findViewById(R.id.submitButton).isEnabled());
        sheet.findViewById(R.id.submitButton).performClick();
        JsonObject sold = backend.data().getAsJsonArray("soldPlans").get(0).getAsJsonObject();
        waitFor(() -> sold.has("EmailID"));
        assertEquals("Karan Mehta karan@mail.test", sold.get("FirstName").getAsString() + " " + sold.get("EmailID").getAsString());
    }

    @Test
    public void aPlanThatAsksForTheDevicesVideoUploadsItsRecordingBeforeThePurchaseDetails() throws Exception {
        backend.data().getAsJsonArray("eligiblePlans").get(0).getAsJsonObject()
                .add("PlanConfig", com.google.gson.JsonParser.parseString("{\"RequiredDiagnosticTestsForPurchase\": [\"DeviceVideo\"]}"));
        Activity check = checkEligibility("356938035643809");
        // PlanActionHandlerWithPrice asks for the video with the plan's instructions.
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.video_verification_confirm)));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(2131951956)).performClick();
        Activity screen = open(StartTest.waitForNextActivity(check));
        assertEquals("Show the device", text(screen, R.id.titleText));
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        screen.findViewById(R.id.recordButton).performClick();
        Intent capture = StartTest.waitForNextActivity(screen);
        assertEquals(ImageUtilityActivity.class.getName(), capture.getComponent().getClassName());
        // The media screen's recording.
        ImageUtilityActivity.capturedFile = java.io.File.createTempFile("device", ".mp4");
        java.nio.file.Files.writeString(ImageUtilityActivity.capturedFile.toPath(), "the device on video");
        ImageUtilityActivity.mimeType = "video/mp4";
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Activity preview = open(StartTest.waitForNextActivity(screen));
        preview.findViewById(R.id.recordButton).performClick();
        Intent details = StartTest.waitForNextActivity(preview);
        assertEquals(PurchaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        try (InputStream in = new URL(details.<MileLioDetails>getParcelableExtra("mileLioDetails").getVideoVerification().getFileUrl()).openStream()) {
            assertEquals("the device on video", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** CheckEligibilityActivity as PlanSaleHelper opens it for plan 801, which asks for the device's IMEI: this IMEI submitted. */
    private Activity checkEligibility(String imei) {
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        Plan plan = new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(0), Plan.class);
        details.setSelectedPlan(plan);
        details.setValidatedProduct(new ValidatedProduct());
        SalesFieldUtilsKt.copyPlanProductToProduct(new PlanProduct(1, 3301, "Galaxy S23", 12, 74999.0), details.getValidatedProduct());
        Activity check = open(CheckEligibilityActivity.createIntent(app, details, SalesFieldUtilsKt.collectRequiredFields(plan, 1), false));
        ((EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0)).setText(imei);
        check.findViewById(R.id.submitButton).performClick();
        return check;
    }

    /** The review's payment methods, then their online payment: the screen that it opens. */
    private static Intent choosePaymentOnline(ReviewPlanPurchaseActivity review) {
        review.findViewById(R.id.confirmButton).performClick();
        review.bottomSheetDialog.findViewById(R.id.hintText).performClick();
        return StartTest.waitForNextActivity(review);
    }

    /** The payment options screen that the review opened, with Paytm picked: its wallet's balance shows this message. */
    private PaymentActivity payWithPaytm(Intent asked, String message) {
        PaymentActivity options = (PaymentActivity) open(asked);
        withText(options.findViewById(R.id.paymentOptionsList), "Paytm").performClick();
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message));
        return options;
    }

    /** Presses the latest dialog's button, whose click the dialog hands on through the main looper. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the answer into the latest dialog's field and confirms it. */
    private static void answer(String text) {
        ((EditText) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "")).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The first view inside the view (or itself) that shows exactly the text: with "", the first empty field. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && (text.isEmpty() ? view instanceof EditText && ((TextView) view).length() == 0
                : ((TextView) view).getText().toString().equals(text))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Loads the checkout page that the web view shows and follows it back to the app's callback, as the browser would. */
    private static void returnFromCheckout(WebViewActivity page) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            Matcher refresh = Pattern.compile("url=([^\"]+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(refresh.find());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, refresh.group(1));
        }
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
