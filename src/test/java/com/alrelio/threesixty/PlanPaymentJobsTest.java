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
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.insurance.viewContract.ViewContractActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.insurance.discount.promoCode.PromoCodeActivity;
import com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import androidx.appcompat.app.AlertDialog;

import com.alrelio.threesixty.payment.paytm.PaymentActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity;
import app.binding.ActivityContactInfoBinding;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import com.google.android.material.tabs.TabLayout;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityPromoCodeBinding;
import app.binding.MoreFilterBinding;
import java.util.Map;

import backend.BackendServer;
import ui.soldplan.SoldPlanDocumentsFragment;

/** The plan-sale payment jobs of areas 8 and 9, each from the screen its caller opens, logged in against the backend. */
@RunWith(RobolectricTestRunner.class)
public class PlanPaymentJobsTest {

    private BackendServer backend;
    private AlrelioApp app;
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        // From the launcher, which keeps the countries' base URLs (the document service's among them), then the login.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class)).setup();
        waitFor(() -> Hawk.contains("ConfigCountryData"));
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void thePlanIsBoughtFromTheAdvanceBalanceOnceTheBuyerHasDeclaredThePaymentByOtpAndAgreedToTheTerms() {
        ReviewPlanPurchaseActivity review = review("Koramangala Service Centre");
        // The country's terms, with their link.
        assertEquals("I have read and agree to the Terms and conditions of this plan.", text(review, R.id.termsText));
        // The location's offer of 10% off, the best without a code, applied by itself; the 18% tax that the price includes.
        assertEquals("-₹149.90 ₹1349.10 ₹205.79", text(review, R.id.discountText) + " " + text(review, R.id.totalAmountText) + " " + text(review, R.id.totalTaxText));
        // The balance covers the plan: no warning.
        assertFalse(review.findViewById(R.id.insufficientBalanceButton).isShown());
        View balance = confirm(review).findViewById(R.id.noteText);
        assertTrue(balance.isShown());
        balance.performClick();
        Intent next = StartTest.waitForNextActivity(review);
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen's message, with the plan's display name or, as here where the plan has none, the word Plan.
        Activity success = open(next);
        assertEquals("Plan purchased successfully.", text(success, R.id.messageText));
        // A paid sale has no link to show or send.
        assertFalse(success.findViewById(R.id.tvPaymentLink).isShown() || success.findViewById(R.id.btn_copy_payment_link).isShown());
        assertEquals(10000 - 1349.1, backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject().get("Balance").getAsDouble(), 0.001);
        // The advance balance is the Advance Pay wallet's: its tab shows what is left and the sale's debit.
        home.findViewById(R.id.ll_advance_pay_tab).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> "₹8,650.90".equals(text(home, R.id.balanceText)) && "₹1,349.10".equals(text(home, R.id.debitedAmountText)));
        JsonObject bought = lastSoldPlan();
        assertEquals("Screen Protection 1 Year 9876501234 1", bought.get("PlanName").getAsString() + " " + bought.get("MobileNo").getAsString()
                + " " + bought.get("Status").getAsInt());
        // The payment declaration, verified by the buyer's OTP, then the terms agreed to at the confirmation.
        List<String> consents = new ArrayList<>();
        for (com.google.gson.JsonElement logged : backend.data().getAsJsonArray("consentLogs")) {
            consents.add(logged.getAsJsonObject().get("ApplicationLegalConfigID").getAsInt() + " " + logged.getAsJsonObject().get("MobileNo").getAsString()
                    + " " + logged.getAsJsonObject().get("ConsentText").getAsString());
        }
        assertEquals(List.of("72 9876501234 I confirm that I pay for this plan myself.",
                "71 9876501234 I have read and agree to the Terms and conditions of this plan."), consents);
        // The device now holds the plan: a second sale of it for the device is refused.
        checkEligibility("Koramangala Service Centre", "Screen Protection 1 Year", "356938035643809");
        waitFor(() -> ("This device already holds Screen Protection 1 Year (" + bought.get("SoldPlanCode").getAsString() + ").").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlanForADeviceAlreadyHandedOverIsSoldToPayLaterAmongTheLocationsPayLaterPlans() {
        ReviewPlanPurchaseActivity review = review("Indiranagar Store");
        review.findViewById(R.id.consentCheckBox).performClick();
        review.findViewById(R.id.payLaterButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.bill_recorded)));
        JsonObject sold = lastSoldPlan();
        assertEquals("14 502 9876501234 1349.1", sold.get("Status").getAsInt() + " " + sold.get("PartnerServiceLocationID").getAsInt() + " " + sold.get("MobileNo").getAsString() + " " + sold.get("PlanAmount").getAsString());
        // In the location's pay-later total that the advance balance pays, at its price less the offer.
        Activity plans = open(ViewNormeVioActivity.createPaymentPendingIntent(app, true));
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(plans.findViewById(R.id.recyclerView));
        waitFor(() -> list.payLaterMessage.getText().length() > 0);
        assertEquals("1 plans worth 1,349.10 can be paid later", list.payLaterMessage.getText().toString());
    }

    @Test
    public void aPromoCodeThatMatchesAnOfferIsAppliedToTheOrderAndOtherCodesAreRefused() {
        ReviewPlanPurchaseActivity review = review("Indiranagar Store");
        assertTrue(review.findViewById(R.id.addPromoButton).isShown());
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
        // In place of the offer applied by itself.
        waitFor(() -> discount.isShown() && discount.getText().toString().contains("200"));
        assertTrue(text(review, R.id.promoAppliedText).contains("SCREEN200"));
        // The payment methods ask the discounted price, which the advance balance pays.
        android.app.Dialog methods = confirm(review);
        assertTrue(StartTest.holdsText(methods.getWindow().getDecorView(), "₹1299.00"));
        methods.findViewById(R.id.noteText).performClick();
        StartTest.waitForNextActivity(review);
        assertEquals(10000 - 1299, backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject().get("Balance").getAsDouble(), 0);
    }

    @Test
    public void aDeviceThatAlreadyHoldsThePlanIsRefusedWithTheBackendsReasonAndAnotherGoesOnToTheSaleWithItsImei() {
        Activity check = checkEligibility("Indiranagar Store", "Screen Protection 1 Year", "356938035643817");
        waitFor(() -> "This device already holds Screen Protection 1 Year (SP-7104).".equals(ShadowToast.getTextOfLatestToast()));
        EditText imei = (EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0);
        // The plan's untitled IMEI field.
        assertEquals("IMEI", imei.getHint().toString());
        imei.setText("356938035643809");
        check.findViewById(R.id.submitButton).performClick();
        Intent next = StartTest.waitForNextActivity(check);
        assertEquals(PurchaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("356938035643809", next.<MileLioDetails>getParcelableExtra("mileLioDetails").getValidatedProduct().getProductUniqueID());
    }

    @Test
    public void aSerialNumberThatTheBrandDoesNotKnowIsRefusedWithItsReasonAndAKnownOneGoesOnToTheDeclaration() {
        // Plan 803's purchase config has the brand check the device's serial number, once the seller confirms.
        Activity details = open(StartTest.waitForNextActivity(checkEligibility("Koramangala Service Centre", "Extended Warranty 2 Years", "356938035643809")));
        List<EditText> serial = new ArrayList<>();
        waitFor(() -> fields(details.findViewById(R.id.productDetailsContainer), serial).size() > 0);
        fields(details.findViewById(R.id.customerDetailsContainer), new ArrayList<>()).get(0).setText("9876501234");
        // An IMEI whose check digit is wrong is refused as such.
        serial.get(0).setText("352099001761482");
        details.findViewById(R.id.submitButton).performClick();
        assertEquals("Enter a valid IMEI of 15 or 16 digits.", ShadowToast.getTextOfLatestToast());
        serial.get(0).setText("352099001761481");
        details.findViewById(R.id.submitButton).performClick();
        TradeInJobsTest.tapInDialog(app.getString(R.string.okay));
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Serial number 352099001761481 is not known to the brand."));
        assertEquals(null, shadowOf(details).peekNextStartedActivity());
        TradeInJobsTest.tapInDialog(app.getString(R.string.okay));
        serial.get(0).setText("356938035643809");
        details.findViewById(R.id.submitButton).performClick();
        TradeInJobsTest.tapInDialog(app.getString(R.string.okay));
        assertEquals(ContactInfoActivity.class.getName(), StartTest.waitForNextActivity(details).getComponent().getClassName());
    }

    @Test
    public void theStatusesLeftInTheFilterNarrowTheSoldPlanTransactions() {
        // The payment-link sales at the location picked on the Buy Plans tab, in the custom date range picked there.
        buyPlans("Koramangala Service Centre");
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
    public void theRazorpayCheckoutPickedAmongTheLocationsGatewaysRecordsItsPaymentFailedOrPaid() throws Exception {
        ReviewPlanPurchaseActivity review = review("Indiranagar Store");
        Intent asked = choosePaymentOnline(review);
        PaymentActivity options = (PaymentActivity) open(asked);
        // noonpay picked first opens its checkout, whose order stays unpaid: the options stay.
        withText(options.findViewById(R.id.paymentOptionsList), "noonpay").performClick();
        Intent noonpay = StartTest.waitForNextActivity(options);
        WebViewActivity page = (WebViewActivity) open(noonpay);
        returnFromCheckout(page);
        waitFor(page::isFinishing);
        shadowOf(options).receiveResult(noonpay, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertFalse(options.isFinishing());
        withText(options.findViewById(R.id.paymentOptionsList), "razorpay").performClick();
        shadowOf(review).receiveResult(asked, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        Intent checkout = StartTest.waitForNextActivity(review);
        assertEquals("com.razorpay.CheckoutActivity", checkout.getComponent().getClassName());
        JsonObject order = backend.data().getAsJsonArray("gatewayOrders").get(1).getAsJsonObject();
        // For the price less the location's offer, as the review showed it.
        assertEquals("razorpay ONLINE 1349.1", order.get("Gateway").getAsString() + " " + order.getAsJsonObject("PaymentInfo").get("PaymentMode").getAsString()
                + " " + order.get("Amount").getAsString());
        // The gateway's answers: first the buyer cancels, then the order is paid.
        review.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.payment_failed)));
        order.addProperty("Status", "paid");
        review.onPaymentSuccess("pay_standin_1");
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
        JsonArray sold = backend.data().getAsJsonArray("soldPlans");
        // The plan sold for the device that the app sent with the order's payment info.
        assertEquals("pay_standin_1 razorpay 356938035643809", sold.get(sold.size() - 1).getAsJsonObject().get("PaymentID").getAsString() + " "
                + sold.get(sold.size() - 1).getAsJsonObject().get("PaymentGateway").getAsString() + " " + lastSoldPlan().get("ProductUniqueID").getAsString());
    }

    @Test
    public void aPartnerWhoseAdvanceBalanceFallsShortPaysItsPayLaterPlansTogetherThroughTheGateway() {
        // Southside Gadgets' one location, where the tab opens (its user holds My Earning, which leaves out the earnings): its two plans awaiting payment.
        ViewNormeVioActivity plans = payLaterPlans("southside.agent", "Southside@123", "Jayanagar Store");
        assertFalse(home.findViewById(R.id.earningsLayout).isShown());
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(plans.findViewById(R.id.recyclerView));
        assertEquals("2 plans worth 5,498.00 can be paid later", list.payLaterMessage.getText().toString());
        list.payLaterButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The advance balance, 2,000, falls short: the sheet warns, and it can't be picked to pay.
        assertTrue(sheet.findViewById(R.id.firstPanel).isShown() && StartTest.holdsText(sheet.findViewById(R.id.firstPanel), app.getString(R.string.insufficient_advance_balance)));
        View pay = sheet.findViewById(R.id.insufficientBalanceButton);
        StartTest.rowWithText(StartTest.list(sheet), app.getString(R.string.payg_bulk_plan_partner_payment)).performClick();
        assertFalse(pay.isEnabled());
        StartTest.rowWithText(StartTest.list(sheet), app.getString(R.string.pay_services_payment)).performClick();
        pay.performClick();
        waitFor(() -> backend.data().has("gatewayOrders"));
        StartTest.answered();
        // The partner's gateway, Razorpay, is handed the order for both plans at their total.
        JsonObject order = backend.data().getAsJsonArray("gatewayOrders").get(0).getAsJsonObject();
        assertEquals("razorpay 5498.0 [7451,7452]", order.get("Gateway").getAsString() + " " + order.get("Amount") + " " + order.getAsJsonObject("Purchase").get("SoldPlanIDArray"));
        // The buyer cancels; then the order is paid, and both plans are activated with the payment recorded.
        plans.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        assertEquals(app.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast());
        order.addProperty("Status", "paid");
        plans.onPaymentSuccess("pay_standin_2");
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.payment_successful)));
        List<String> paid = new ArrayList<>();
        for (com.google.gson.JsonElement element : backend.data().getAsJsonArray("soldPlans")) {
            JsonObject plan = element.getAsJsonObject();
            if (plan.get("PartnerID").getAsInt() == 45) paid.add(plan.get("SoldPlanID") + " " + plan.get("Status") + " " + plan.get("PaymentGateway").getAsString()
                    + " " + plan.getAsJsonArray("Payments").get(0).getAsJsonObject().get("PaymentGatewayTransactionID").getAsString());
        }
        assertEquals(List.of("7451 1 razorpay order_9301", "7452 1 razorpay order_9301"), paid);
    }

    @Test
    public void aPartnerWhoseOneWayToPayIsAnAdvanceBalanceThatFallsShortIsToldSo() {
        // Northside's advance balance of 500 can't pay its plan of 1,499: nothing is paid.
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(payLaterPlans("northside.agent", "Northside@123", "Hebbal Store").findViewById(R.id.recyclerView));
        list.payLaterButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.insufficient_advance_balance)));
        assertEquals(500.0, backend.data().getAsJsonArray("bulkPaymentModes").get(3).getAsJsonObject().get("Balance").getAsDouble(), 0);
    }

    @Test
    public void aPartnerThatPaysOnlyOnlineIsTakenStraightToItsGateway() {
        // Lakeview's gateway is handed the plan's order at once, with no options to pick from.
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(payLaterPlans("lakeview.agent", "Lakeview@123", "Yelahanka Store").findViewById(R.id.recyclerView));
        list.payLaterButton.performClick();
        waitFor(() -> backend.data().has("gatewayOrders"));
        JsonObject order = backend.data().getAsJsonArray("gatewayOrders").get(0).getAsJsonObject();
        assertEquals("razorpay 1499.0 [7471]", order.get("Gateway").getAsString() + " " + order.get("Amount") + " " + order.getAsJsonObject("Purchase").get("SoldPlanIDArray"));
    }

    @Test
    public void aPlanSoldByPaymentLinkShowsTheLinkAsAQrCodeAndSendsItAgain() {
        // The location's payment by link, from the methods sheet.
        ReviewPlanPurchaseActivity review = review("Koramangala Service Centre");
        confirm(review).findViewById(R.id.statusText).performClick();
        Activity success = open(StartTest.waitForNextActivity(review));
        assertTrue(text(success, R.id.messageText).contains("9876501234"));
        JsonArray sent = backend.data().getAsJsonArray("notifications");
        String link = sent.get(0).getAsJsonObject().get("PaymentLink").getAsString();
        assertTrue(success.findViewById(R.id.tvPaymentLink).isShown() && success.findViewById(R.id.btn_copy_payment_link).isShown());
        success.findViewById(R.id.tvPaymentLink).performClick();
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.scan_pay)));
        success.findViewById(R.id.btn_copy_payment_link).performClick();
        waitFor(() -> "Payment link sent to 9876501234.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(link + " " + link, sent.get(0).getAsJsonObject().get("PaymentLink").getAsString() + " "
                + sent.get(1).getAsJsonObject().get("PaymentLink").getAsString());
        // The sale lists among the day's payment links with its price.
        String today = java.time.LocalDate.now().toString();
        Activity links = open(ViewPaymentLinkTransactionsActivity.createIntent(app, app.getString(R.string.custom_date), today, today));
        RecyclerView sold = links.findViewById(R.id.recyclerView);
        waitFor(() -> sold.getAdapter() != null && sold.getAdapter().getItemCount() > 0);
        // The date type and the date range above, which open their pickers, are a size a finger can tap.
        assertTrue(links.findViewById(R.id.dateTypeText).getHeight() >= StartTest.dp(48) && links.findViewById(R.id.calenderIcon).getHeight() >= StartTest.dp(48));
        // Its row says which sale it is: the order and the device, with the price.
        View row = StartTest.rowWithText(sold, "356938035643809");
        assertTrue(StartTest.holdsText(row, "₹1349.10") && StartTest.holdsText(row, "SP-7204"));
    }

    @Test
    public void aStoreWhoseOneWayToPayIsAPaymentLinkSendsItStraightFromTheReview() {
        // Brookefield Store's buyers pay by link alone: the review's button sends it.
        JsonObject sent = linkSent(review("brookefield.agent", "Brookefield@123", "Brookefield Store"), "Send payment link");
        // The sale by link, recorded at the store, whose link went to the buyer.
        JsonArray links = backend.data().getAsJsonArray("paymentLinkPlans");
        JsonObject sale = links.get(links.size() - 1).getAsJsonObject();
        assertEquals("9514 9876501234 " + sale.get("PaymentLink").getAsString(), sale.get("PartnerServiceLocationID") + " " + sent.get("MobileNo").getAsString() + " " + sent.get("PaymentLink").getAsString());
    }

    @Test
    public void aStoreThatTakesOnlyCashRecordsThePlanPaidInCash() {
        ReviewPlanPurchaseActivity review = review("basavanagudi.agent", "Basavanagudi@123", "Basavanagudi Store");
        confirmAs(review, "Collect cash and confirm");
        Activity success = open(StartTest.waitForNextActivity(review));
        assertEquals("Plan purchased successfully.", text(success, R.id.messageText));
        JsonObject sold = lastSoldPlan();
        assertEquals("1 9515 1499.0", sold.get("Status") + " " + sold.get("PartnerServiceLocationID") + " " + sold.getAsJsonArray("Payments").get(0).getAsJsonObject().get("Amount"));
    }

    @Test
    public void aStoreWithNoWayToPayForThePlanSaysSoAndKeepsTheSaleFromGoingAhead() {
        ReviewPlanPurchaseActivity review = review("lakeview.agent", "Lakeview@123", "Yelahanka Store");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.payment_method_not_available)));
        review.findViewById(R.id.consentCheckBox).performClick();
        assertFalse(review.findViewById(R.id.confirmButton).isEnabled());
    }

    @Test
    public void aPlanPaidOnActivationIsSoldUnpaidWithItsInvoiceSentToTheBuyer() {
        // Ring Road Mobiles' plans are paid on activation: at Marathahalli the sale sends the buyer an invoice to pay.
        JsonObject sent = linkSent(review("ringroad.agent", "Ringroad@123", "Marathahalli Store"), "Send invoice");
        JsonObject sold = lastSoldPlan();
        assertEquals("14 ACTIVATION 9876501234 " + sold.get("PaymentLink").getAsString(), sold.get("Status") + " " + sold.get("PaymentType").getAsString() + " "
                + sent.get("MobileNo").getAsString() + " " + sent.get("PaymentLink").getAsString());
    }

    @Test
    public void aPlanPaidOnActivationIsSoldWithTheCodeTheBuyerActivatesItBy() {
        // At Bellandur the sale gives the buyer the plan's activation code, as a QR code.
        ReviewPlanPurchaseActivity review = review("ringroad.agent", "Ringroad@123", "Bellandur Store");
        confirmAs(review, "Send activation code");
        waitFor(() -> lastSoldPlan().has("PlanActivationCode") && ShadowDialog.getLatestDialog() != null
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lastSoldPlan().get("PlanActivationCode").getAsString()));
        assertEquals(8, lastSoldPlan().get("Status").getAsInt());
    }

    @Test
    public void aPartnerWhoseOnlineModeNamesAGatewayTheAppCannotOpenIsToldSo() {
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(payLaterPlans("basavanagudi.agent", "Basavanagudi@123", "Basavanagudi Store").findViewById(R.id.recyclerView));
        list.payLaterButton.performClick();
        waitFor(() -> app.getString(R.string.payment_gateway_unavailable).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlanSalesEventsReachTheAppsAnalytics() {
        // The app's analytics client (Firebase's), as its other listeners such as Crashlytics' breadcrumbs hear its events.
        Map<String, String> events = new java.util.concurrent.ConcurrentHashMap<>();
        AppMeasurementSdk.OnEventListener listener = (origin, name, params, timestamp) -> events.put(name, String.valueOf(params));
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener(listener);
        try {
            ReviewPlanPurchaseActivity review = review("Koramangala Service Centre");
            confirm(review).findViewById(R.id.statusText).performClick();
            StartTest.waitForNextActivity(review);
            waitFor(() -> events.containsKey("plan_sales_plan_purchased"));
        } finally {
            AppMeasurementSdk.getInstance(app).unregisterOnMeasurementEventListener(listener);
        }
        assertTrue(events.get("plan_sales_payment_initiated").contains("payment_gateway=send_payment_link"));
        String purchased = events.get("plan_sales_plan_purchased");
        assertTrue(purchased, purchased.contains("plan_name=Screen Protection 1 Year") && purchased.contains("offline_plan_id=")
                && purchased.matches(".*plan_purchase_date=[^,}]+.*"));
    }

    @Test
    public void theNoonpayWebCheckoutComesBackCancelledAndThenPaid() throws Exception {
        // The location's one gateway is noonpay.
        ReviewPlanPurchaseActivity review = review("Koramangala Service Centre");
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
        // The plan sold holds the device: it is not offered the plan again.
        checkEligibility("Koramangala Service Centre", "Screen Protection 1 Year", "356938035643809");
        String sold = lastSoldPlan().get("SoldPlanCode").getAsString();
        waitFor(() -> ("This device already holds Screen Protection 1 Year (" + sold + ").").equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theIyzipayWebCheckoutIsConfirmedByItsTokenOnlyOnceTheOrderIsPaid() throws Exception {
        for (String status : new String[] {"created", "paid"}) {
            // The location's one gateway is iyzipay.
            ReviewPlanPurchaseActivity review = review("Whitefield Store");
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
        assertEquals("iyz_9302 iyzipay 356938035643809", sold.get(sold.size() - 1).getAsJsonObject().get("PaymentID").getAsString() + " "
                + sold.get(sold.size() - 1).getAsJsonObject().get("PaymentGateway").getAsString() + " " + lastSoldPlan().get("ProductUniqueID").getAsString());
    }

    @Test
    public void thePaytmWalletIsLinkedByOtpAndPaysForThePlanOnceItCoversThePriceAndIsUnlinked() {
        ReviewPlanPurchaseActivity review = review("Indiranagar Store");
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
        assertEquals(5000 - 1349.1, wallet.get("Balance").getAsDouble(), 0.001);
        payWithPaytm(asked, "Paytm wallet 9876501234 covers the payment.");
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> wallet.get("MobileNo").isJsonNull());
    }

    @Test
    public void aSoldPlansRowOpensItsContractWhoseActivationSendsThePaymentLinkAgain() {
        // The Buy Plans tab's sold plans in a custom date range; the pending plan's row.
        buyPlans("Koramangala Service Centre");
        Activity plans = open(ViewNormeVioActivity.createIntentWithDates(app, app.getString(R.string.custom_date), "2026-01-01", "2026-12-31"));
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = StartTest.rowWithText(list, "SP-7101");
        assertTrue(StartTest.holdsText(row, "₹1499.00"));
        row.performClick();
        Intent contract = StartTest.waitForNextActivity(plans);
        assertEquals(7101, contract.getLongExtra("SoldPlanID", 0));
        ViewContractActivity screen = (ViewContractActivity) open(contract);
        Button action = screen.findViewById(R.id.button_positive);
        waitFor(() -> action.isShown());
        assertEquals(app.getString(R.string.text_empty_plan_status_pending_activation), action.getText().toString());
        TextView plan = screen.findViewById(R.id.planNameText);
        waitFor(() -> plan.isShown());
        assertEquals("Screen Protection 1 Year", plan.getText().toString());
        // The device sold with it, its date of purchase and cost as the sale gave them, and its plan's coverage.
        for (String value : new String[] {"356938035648101", "Samsung", "2026-11-28", "₹72,999.00", "One screen repair in a year"}) assertTrue(value, StartTest.holdsText(screen.getWindow().getDecorView(), value));
        action.performClick();
        waitFor(() -> "Payment link sent to 9988776655.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.baseUrl() + "pay/SP-7101", backend.data().getAsJsonArray("notifications").get(0).getAsJsonObject().get("PaymentLink").getAsString());
    }

    @Test
    public void anEnrolledPlansContractShowsItsActivationLinkAsAQrCodeAtTheFirstTap() {
        // The plan sold at Bellandur awaits its activation by the code: its contract, from the day's transactions, shows the code at the first tap.
        confirmAs(review("ringroad.agent", "Ringroad@123", "Bellandur Store"), "Send activation code");
        waitFor(() -> lastSoldPlan().has("PlanActivationCode") && ShadowDialog.getLatestDialog() != null
                && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lastSoldPlan().get("PlanActivationCode").getAsString()));
        String code = lastSoldPlan().get("SoldPlanCode").getAsString();
        // Awaiting its activation, the sale counts as pending among the day's transactions, not failed.
        home = buyPlans("ringroad.agent", "Ringroad@123", "Bellandur Store");
        waitFor(() -> "1 0".equals(text(home, R.id.layout_item_name) + " " + text(home, R.id.txt_merchant)));
        home.findViewById(R.id.viewTransactionsTextView).performClick();
        Activity plans = open(StartTest.waitForNextActivity(home));
        StartTest.answered();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(list, code).performClick();
        ViewContractActivity screen = (ViewContractActivity) open(StartTest.waitForNextActivity(plans));
        Button action = screen.findViewById(R.id.button_positive);
        waitFor(() -> action.isShown() && action.getText().toString().equals(app.getString(R.string.text_empty_plan_status_pending_link)));
        // Unpaid yet, it is paid upfront.
        assertTrue(StartTest.holdsText(screen.getWindow().getDecorView(), "Upfront"));
        action.performClick();
        View qr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && StartTest.holdsText(qr, "Activation link for: Alrelio Care")
                && StartTest.holdsText(qr, lastSoldPlan().get("PlanActivationCode").getAsString()));
    }

    @Test
    public void aPlanPaidUpfrontOrMonthlyIsSoldMonthlyByItsPaymentLinkAsASubscription() {
        // Redmi Care is priced upfront or by the month: picking it asks which, upfront here.
        Activity plans = planPicked("subscription.agent", "Subscribe@123", "Lalbagh Store", "Redmi Care 1 Year");
        chooseBilling("₹2999.00");
        Activity check = check(plans, "862581030581014");
        Activity details = open(StartTest.waitForNextActivity(check));
        List<EditText> fields = new ArrayList<>();
        waitFor(() -> fields(details.findViewById(R.id.customerDetailsContainer), fields).size() > 0);
        fields.get(0).setText("9876501234");
        details.findViewById(R.id.submitButton).performClick();
        declarePayment(details, backend);
        ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
        waitFor(() -> (text(review, R.id.totalAmountText) + " " + text(review, R.id.confirmButton)).equals("₹2999.00 " + app.getString(R.string.demo_pay_online)));
        // The review's Edit turns it into the subscription: priced by the month, and sold by a payment link.
        review.findViewById(R.id.billing_config_button).performClick();
        chooseBilling("₹299.00/month");
        waitFor(() -> (text(review, R.id.totalAmountText) + " " + text(review, R.id.confirmButton)).equals("₹299.00/month Send payment link"));
        assertEquals("₹45.61/month", text(review, R.id.totalTaxText));
        linkSent(review, "Send payment link");
        // Among the day's subscriptions, not the plans to pay later; its contract is paid monthly.
        String code = lastSoldPlan().get("SoldPlanCode").getAsString();
        home.findViewById(R.id.viewTransactionsTextView).performClick();
        ViewNormeVioActivity sold = (ViewNormeVioActivity) open(StartTest.waitForNextActivity(home));
        StartTest.answered();
        assertFalse(sold.findViewById(R.id.payLaterPanel).isShown());
        sold.findViewById(R.id.normeVioSubscriptionTab).performClick();
        waitFor(() -> StartTest.holdsText(sold.findViewById(R.id.normeVioContainer), code));
        StartTest.rowWithText(sold.findViewById(R.id.recyclerView), code).performClick();
        Activity contract = open(StartTest.waitForNextActivity(sold));
        waitFor(() -> StartTest.holdsText(contract.getWindow().getDecorView(), "Monthly"));
    }

    /** Picks the billing config showing the price in the plan's billing sheet, whose radio button then shows it picked, and goes on. */
    private static void chooseBilling(String price) {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartTest.rowWithText(StartTest.list(sheet), price).performClick();
        assertTrue(((android.widget.RadioButton) StartTest.rowWithText(StartTest.list(sheet), price).findViewById(R.id.radioButton)).isChecked());
        sheet.findViewById(R.id.backButton).performClick();
    }

    @Test
    public void anActivatedPlansContractIsCancelledForTheRefundItShows() {
        ViewContractActivity screen = contractOfAPlanSoldToday();
        View cancel = screen.findViewById(R.id.cancelPlanButton);
        waitFor(cancel::isShown);
        // The status's info icon, which explains it, is a size a finger can tap.
        assertTrue(screen.findViewById(R.id.statusInfoIcon).isShown() && screen.findViewById(R.id.statusInfoIcon).getHeight() >= StartTest.dp(48));
        cancel.performClick();
        // The one reason and the one option lead to the refund sheet.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        JsonObject plan = lastSoldPlan();
        waitFor(() -> plan.get("Status").getAsInt() == -4);
        assertEquals(1349.1, plan.get("RefundAmount").getAsDouble(), 0.001);
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Plan " + plan.get("SoldPlanCode").getAsString() + " is cancelled; ₹1349.10 will be refunded."));
        TradeInJobsTest.tapInDialog(app.getString(R.string.title_ok));
        // Its OK shows the contract again, cancelled (not another status), with nothing left to cancel.
        waitFor(() -> !cancel.isShown() && StartTest.holdsText(screen.getWindow().getDecorView(), app.getString(R.string.cancelled)));
    }

    @Test
    public void aContractWhoseCustomerDataCarriesPartnerDetailsListsItsPaymentsInThePaymentsTab() {
        buyPlans("Indiranagar Store");
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 7104));
        // See more lists the customer's other fields in place of the two it showed, none twice.
        TextView more = screen.findViewById(R.id.planDetailsToggle);
        waitFor(() -> more.isShown() && app.getString(R.string.text_see_more).contentEquals(more.getText()));
        more.performClick();
        StringBuilder customer = new StringBuilder();
        StartTest.collectText(screen.findViewById(R.id.planDetailsContainer), customer);
        assertTrue(customer.toString(), customer.indexOf("Email") > 0 && customer.indexOf("Mobile") == customer.lastIndexOf("Mobile"));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals(app.getString(R.string.label_payment), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        RecyclerView payments = screen.findViewById(R.id.fragmentPaymentDetailsRecyclerView2);
        waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() == 1);
        // The payment's transaction and the amount billed.
        assertTrue(StartTest.holdsText(StartTest.rowWithText(payments, "pay_7104"), "1,499.00"));
        // An activated plan has nothing to pay: the balance's Pay now, shown only when the balance falls short, stays hidden.
        assertFalse(screen.findViewById(R.id.balanceActionButton).isShown());
    }

    @Test
    public void aContractAwaitingPaymentIsPaidAtTheLocationsWebCheckout() throws Exception {
        ViewContractActivity screen = contractAwaitingPayment();
        screen.bottomSheetDialog.findViewById(R.id.hintText).performClick();
        Intent checkout = StartTest.waitForNextActivity(screen);
        WebViewActivity page = (WebViewActivity) open(checkout);
        JsonArray orders = backend.data().getAsJsonArray("gatewayOrders");
        assertEquals(1499, orders.get(0).getAsJsonObject().get("Amount").getAsDouble(), 0);
        orders.get(0).getAsJsonObject().addProperty("Status", "paid");
        returnFromCheckout(page);
        waitFor(page::isFinishing);
        shadowOf(screen).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen's message, with the contract's plan; its Continue goes Home.
        Activity success = open(next);
        assertEquals("Screen Protection 1 Year purchased successfully.", text(success, R.id.messageText));
        success.findViewById(R.id.continueButton).performClick();
        assertEquals(HomeActivity.class.getName(), StartTest.waitForNextActivity(success).getComponent().getClassName());
        JsonObject plan = backend.data().getAsJsonArray("soldPlans").get(4).getAsJsonObject();
        assertEquals("1 noonpay", plan.get("Status").getAsInt() + " " + plan.get("PaymentGateway").getAsString());
    }

    @Test
    public void aContractAwaitingPaymentIsPaidFromTheAdvanceBalance() {
        ViewContractActivity screen = contractAwaitingPayment();
        int sold = backend.data().getAsJsonArray("soldPlans").size();
        screen.bottomSheetDialog.findViewById(R.id.noteText).performClick();
        JsonObject plan = backend.data().getAsJsonArray("soldPlans").get(4).getAsJsonObject();
        waitFor(() -> plan.get("Status").getAsInt() == 1);
        // The plan itself is paid, no other sold.
        assertEquals(10000 - 1499, backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject().get("Balance").getAsDouble(), 0);
        assertEquals(sold, backend.data().getAsJsonArray("soldPlans").size());
    }

    @Test
    public void theConsumerOfAPlanSoldInTheAppIsEditedFromItsContractByItsSoldPlanCode() {
        ViewContractActivity screen = contractOfAPlanSoldToday();
        View edit = screen.findViewById(R.id.editConsumerButton);
        // The contract's details tab, once the plan has come.
        waitFor(() -> edit.isShown() && screen.findViewById(R.id.planNameText) != null && screen.findViewById(R.id.planNameText).isShown());
        // The plan's fixed term, code and payment frequency; the device's IMEI and cost as sold.
        for (String value : new String[] {"12 months", "SCR-1Y", "Upfront", "356938035643809", "₹74,999.00"}) assertTrue(value, StartTest.holdsText(screen.getWindow().getDecorView(), value));
        // Sold by a user without GST plan sales, it has no billing details to see more of.
        assertFalse(screen.findViewById(R.id.billingDetailsToggle).isShown());
        // Its status (Activated) reads on the status's pill.
        View details = (View) screen.findViewById(R.id.planNameText).getParent();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) details.findViewById(R.id.statusText)).getCurrentTextColor(),
                ((android.graphics.drawable.GradientDrawable) details.findViewById(R.id.statusContainer).getBackground()).getColor().getDefaultColor()) >= 4.5);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(app.getString(R.string.label_payment), tabs.getTabAt(1).getText().toString());
        edit.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<EditText> fields = fields(sheet, new ArrayList<>());
        fields.get(0).setText("Rohit Verma");
        fields.get(1).setText("rohit@mail.test");
        assertTrue(sheet.findViewById(R.id.submitButton).isEnabled());
        sheet.findViewById(R.id.submitButton).performClick();
        JsonObject sold = lastSoldPlan();
        waitFor(() -> sold.has("EmailID"));
        assertEquals("Rohit Verma rohit@mail.test", sold.get("FirstName").getAsString() + " " + sold.get("EmailID").getAsString());
        // The update's OK shows the contract again, with the consumer's new name.
        TradeInJobsTest.tapInDialog(app.getString(R.string.title_ok));
        waitFor(() -> StartTest.holdsText(screen.getWindow().getDecorView(), "Rohit Verma"));
        // Its Payment tab lists the payment from the balance.
        tabs.getTabAt(1).select();
        RecyclerView payments = screen.findViewById(R.id.fragmentPaymentDetailsRecyclerView2);
        waitFor(() -> payments.getAdapter() != null && payments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aPlanThatAsksForTheDevicesVideoUploadsItsRecordingBeforeThePurchaseDetails() throws Exception {
        Activity check = checkEligibility("Koramangala Service Centre", "Screen Protection Plus 1 Year", "356938035643809");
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
        // Re-record opens the capture again; proceed-with-current goes on with the recording.
        preview.findViewById(R.id.recordButton).performClick();
        assertEquals(ImageUtilityActivity.class.getName(), StartTest.waitForNextActivity(preview).getComponent().getClassName());
        preview.findViewById(R.id.nextButton).performClick();
        Intent details = StartTest.waitForNextActivity(preview);
        assertEquals(PurchaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        String video = details.<MileLioDetails>getParcelableExtra("mileLioDetails").getVideoVerification().getFileUrl();
        try (InputStream in = new URL(video).openStream()) {
            assertEquals("the device on video", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The plan's purchase config asks the buyer's number, with which the sale goes on to its review.
        Activity purchase = open(details);
        List<EditText> fields = new ArrayList<>();
        waitFor(() -> fields(purchase.findViewById(R.id.customerDetailsContainer), fields).size() > 0);
        fields.get(0).setText("9876501234");
        purchase.findViewById(R.id.submitButton).performClick();
        declarePayment(purchase, backend);
        ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(purchase));
        waitFor(() -> text(review, R.id.baseAmountText).length() > 0);
        // Sold from the balance, its contract's Documents tab lists the video filed with the sale, which a tap shows.
        ViewContractActivity contract = contractOfAPlanSoldToday(review);
        TabLayout tabs = contract.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        RecyclerView documents = contract.getSupportFragmentManager().getFragments().stream().filter(tab -> tab instanceof SoldPlanDocumentsFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        waitFor(() -> documents.getAdapter() != null && documents.getAdapter().getItemCount() == 1);
        StartTest.rowWithText(documents, "Device Video").performClick();
        assertEquals(video, shadowOf((WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void aSaleBilledToTheBuyersGstinShowsItsBusinessAndItsContractsBillingIsRemovedAndAddedAgain() {
        // gst.agent sells with GST: the tax details take the buyer's GSTIN and entity type.
        Activity details = gstPurchaseDetails();
        fields(details.findViewById(R.id.taxDetailsContainer), new ArrayList<>()).get(0).setText("29AAGCR4375J1ZU");
        details.findViewById(R.id.entityTypeInput).performClick();
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Company").performClick();
        details.findViewById(R.id.submitButton).performClick();
        // The business registered under it, whose address the sale is billed to.
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rao Traders"));
        TradeInJobsTest.tapInDialog(app.getString(R.string.btn_save_and_continue));
        agreeToTheDeclaration(details);
        ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
        waitFor(() -> text(review, R.id.baseAmountText).length() > 0);
        View gst = review.findViewById(R.id.gstDetailsContainer);
        assertTrue(gst.isShown() && StartTest.holdsText(gst, "Company") && StartTest.holdsText(gst, "29AAGCR4375J1ZU") && StartTest.holdsText(gst, "Rao Traders Private Limited"));
        // Sold from the balance, its contract shows the GSTIN billed, which it removes.
        ViewContractActivity contract = contractOfAPlanSoldToday(review);
        JsonObject sold = lastSoldPlan();
        waitFor(() -> contract.findViewById(R.id.removeBillingButton).isShown());
        assertTrue(StartTest.holdsText(contract.getWindow().getDecorView(), "29AAGCR4375J1ZU"));
        // Its See more is a size a finger can tap.
        assertTrue(contract.findViewById(R.id.billingDetailsToggle).getHeight() >= StartTest.dp(48));
        contract.findViewById(R.id.removeBillingButton).performClick();
        TradeInJobsTest.tapInDialog(app.getString(R.string.text_yes));
        waitFor(() -> !sold.has("BillingDetails"));
        TradeInJobsTest.tapInDialog(app.getString(R.string.title_ok));
        // Add GST bills it to the GSTIN again.
        waitFor(() -> contract.findViewById(R.id.addGstButton).isShown());
        contract.findViewById(R.id.addGstButton).performClick();
        android.app.Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.gstinInput)).setText("29AAGCR4375J1ZU");
        android.widget.AutoCompleteTextView type = entry.findViewById(R.id.entityTypeInput);
        type.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        org.robolectric.util.ReflectionHelpers.<android.widget.ListPopupWindow>getField(type, "mPopup").getListView().performItemClick(null, 1, 1);
        entry.findViewById(R.id.submitButton).performClick();
        TradeInJobsTest.tapInDialog(app.getString(R.string.btn_save_and_continue));
        waitFor(() -> sold.has("BillingDetails"));
        assertEquals("29AAGCR4375J1ZU Company", sold.getAsJsonObject("BillingDetails").get("Customer_GSTIN").getAsString() + " "
                + sold.getAsJsonObject("BillingDetails").get("EntityType").getAsString());
        TradeInJobsTest.tapInDialog(app.getString(R.string.title_ok));
        waitFor(() -> contract.findViewById(R.id.removeBillingButton).isShown());
    }

    @Test
    public void atAStoreWhoseOnlyWayToPayIsTheAdvanceBalanceThePlanIsBoughtFromItAtOnce() {
        Activity details = gstPurchaseDetails("Jayanagar Store");
        details.findViewById(R.id.submitButton).performClick();
        agreeToTheDeclaration(details);
        ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
        waitFor(() -> text(review, R.id.baseAmountText).length() > 0);
        assertEquals(app.getString(R.string.demo_send_advance_payment_link), text(review, R.id.confirmButton));
        review.findViewById(R.id.consentCheckBox).performClick();
        assertTrue(review.findViewById(R.id.confirmButton).isEnabled());
        review.findViewById(R.id.confirmButton).performClick();
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
        assertEquals(10000 - 1499, backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject().get("Balance").getAsDouble(), 0.001);
    }

    @Test
    public void theStoresDeclarationLinksThePlansDocumentsWhichOpenAndAreLoggedWithTheConsent() throws Exception {
        Activity details = gstPurchaseDetails();
        details.findViewById(R.id.submitButton).performClick();
        ContactInfoActivity consent = (ContactInfoActivity) open(StartTest.waitForNextActivity(details));
        TextView text = consent.findViewById(R.id.consentText);
        waitFor(() -> text.getText() instanceof android.text.Spanned);
        assertEquals("I confirm that I pay for this plan myself, and have seen its Insurance card and Related documents.", text.getText().toString());
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        List<String> opened = new ArrayList<>();
        String[] names = {"Screen Protection insurance card", "Intermediary details"};
        for (int i = 0; i < links.length; i++) {
            android.text.style.ClickableSpan link = links[i];
            // A tap before the plan's documents have come in says there are none; a later one lists them.
            waitFor(() -> {
                if (!consent.bottomSheet.isShowing()) link.onClick(text);
                return consent.bottomSheet.isShowing();
            });
            StartTest.rowWithText(StartTest.list(consent.bottomSheet.getWindow().getDecorView()), names[i]).performClick();
            String url = shadowOf((WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).getLastLoadedUrl();
            try (InputStream in = new URL(url).openStream()) {
                opened.add(new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*\\((.*)\\) Tj.*", "$1"));
            }
        }
        assertEquals(List.of("Insurance card: Screen Protection 1 Year", "Intermediary: Metro Mobile Care, for Screen Protection 1 Year"), opened);
        consent.findViewById(R.id.submitConsentButton).performClick();
        waitFor(consent::isFinishing);
        // The consent is logged with the card's link.
        assertTrue(backend.data().getAsJsonArray("consentLogs").get(0).toString().contains(backend.baseUrl() + "files/plan-card.pdf"));
    }

    /** gst.agent's purchase details of plan 801 for a Galaxy S23 at Koramangala, the IMEI checked and the buyer's number typed. */
    private Activity gstPurchaseDetails() {
        return gstPurchaseDetails("Koramangala Service Centre");
    }

    /** The same at the location. */
    private Activity gstPurchaseDetails(String location) {
        Activity details = open(StartTest.waitForNextActivity(checkEligibility("gst.agent", "Gst@1234", location, "Screen Protection 1 Year", "356938035643809")));
        List<EditText> fields = new ArrayList<>();
        waitFor(() -> fields(details.findViewById(R.id.customerDetailsContainer), fields).size() > 0);
        fields.get(0).setText("9876501234");
        return details;
    }

    /** The payment declaration at gst.agent's store, which asks no OTP, agreed to. */
    private static void agreeToTheDeclaration(Activity details) {
        Intent declaration = StartTest.waitForNextActivity(details);
        ContactInfoActivity consent = (ContactInfoActivity) open(declaration);
        consent.findViewById(R.id.submitConsentButton).performClick();
        waitFor(consent::isFinishing);
        shadowOf(details).receiveResult(declaration, shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
    }

    /** sales.agent's Home, with its Buy Plans tab open at the location (its name), which the tab asks for the first time. */
    static HomeActivity buyPlans(String location) {
        return buyPlans("sales.agent", "Sales@123", location);
    }

    /** The seller's Home, with its Buy Plans tab open at the location. */
    static HomeActivity buyPlans(String user, String password, String location) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn(user, password)).setup().get();
        home.findViewById(R.id.ll_buy_plan_tab).performClick();
        waitFor(() -> home.findViewById(R.id.serviceLocationEditText) != null && (text(home, R.id.serviceLocationEditText).contains(location)
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null));
        if (!text(home, R.id.serviceLocationEditText).contains(location)) {
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // One location is picked: no select-all box.
            assertFalse(sheet.findViewById(R.id.checkBox).isShown());
            StartTest.rowWithText(StartTest.list(sheet), location).performClick();
            // The sheet's apply button.
            sheet.findViewById(2131361976).performClick();
        }
        return home;
    }

    /** The plan picked among the plans for a Galaxy S23 sold at the location from the Buy Plans tab, and the IMEI submitted: its check. */
    private Activity checkEligibility(String location, String plan, String imei) {
        return checkEligibility("sales.agent", "Sales@123", location, plan, imei);
    }

    /** The same, sold by the seller. */
    private Activity checkEligibility(String user, String password, String location, String plan, String imei) {
        return check(planPicked(user, password, location, plan), imei);
    }

    /** The plans for the device the seller's configure screen offers at the location, from the Buy Plans tab, the plan picked. */
    private Activity planPicked(String user, String password, String location, String plan) {
        home = buyPlans(user, password, location);
        home.findViewById(R.id.welraVikForSalesLocationLayout).performClick();
        Activity configure = open(StartTest.waitForNextActivity(home));
        waitFor(() -> text(configure, R.id.productInput).length() > 0);
        configure.findViewById(R.id.submitButton).performClick();
        Activity plans = open(shadowOf(configure).getNextStartedActivity());
        RecyclerView list = plans.findViewById(R.id.rvPlans);
        waitFor(() -> list.getChildCount() > 0);
        StartTest.rowWithText(list, plan).performClick();
        return plans;
    }

    /** The eligibility check that the plan picked opened, the IMEI submitted. */
    private Activity check(Activity plans, String imei) {
        Activity check = open(StartTest.waitForNextActivity(plans));
        ((EditText) ((ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0)).setText(imei);
        check.findViewById(R.id.submitButton).performClick();
        return check;
    }

    /** The contract of plan 801 sold today from the advance balance, opened from its row in the Buy Plans tab's sold plans of the day. */
    private ViewContractActivity contractOfAPlanSoldToday() {
        return contractOfAPlanSoldToday(review("Koramangala Service Centre"));
    }

    /** The contract of the plan sold today at the review from the advance balance, opened from its row in the Buy Plans tab's sold plans of the day. */
    private ViewContractActivity contractOfAPlanSoldToday(ReviewPlanPurchaseActivity review) {
        confirm(review).findViewById(R.id.noteText).performClick();
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), StartTest.waitForNextActivity(review).getComponent().getClassName());
        home.findViewById(R.id.viewTransactionsTextView).performClick();
        Activity plans = open(StartTest.waitForNextActivity(home));
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        StartTest.rowWithText(list, lastSoldPlan().get("SoldPlanCode").getAsString()).performClick();
        return (ViewContractActivity) open(StartTest.waitForNextActivity(plans));
    }

    /** The contract of SP-9501, sold at Koramangala and awaiting payment, with its payment methods' sheet open: the price its sale recorded, not the location's offer now. */
    private ViewContractActivity contractAwaitingPayment() {
        buyPlans("Koramangala Service Centre");
        ViewContractActivity screen = (ViewContractActivity) open(ViewContractActivity.newIntent(app, 9501));
        Button action = screen.findViewById(R.id.button_positive);
        waitFor(() -> action.isShown() && action.getText().toString().equals(app.getString(R.string.button_text_payment_options)));
        action.performClick();
        assertTrue(StartTest.holdsText(screen.bottomSheetDialog.getWindow().getDecorView(), "₹1499.00"));
        return screen;
    }

    /** The transactions that the user's Buy Plans tab opens at its one location, once its pay-later plans are summed up. */
    private ViewNormeVioActivity payLaterPlans(String username, String password, String location) {
        home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn(username, password)).setup().get();
        home.findViewById(R.id.ll_buy_plan_tab).performClick();
        waitFor(() -> home.findViewById(R.id.serviceLocationEditText) != null && text(home, R.id.serviceLocationEditText).equals(location)
                && !text(home, R.id.salesCountText).isEmpty());
        home.findViewById(R.id.viewTransactionsTextView).performClick();
        ViewNormeVioActivity plans = (ViewNormeVioActivity) open(StartTest.waitForNextActivity(home));
        app.binding.FragmentPlanListBinding list = DataBindingUtil.findBinding(plans.findViewById(R.id.recyclerView));
        waitFor(() -> list.payLaterMessage.getText().length() > 0);
        // Frames come as the device's clock moves on, so the loading dialogs' endless spinners don't run time ahead.
        ShadowChoreographer.setPaused(true);
        return plans;
    }

    private JsonObject lastSoldPlan() {
        JsonArray sold = backend.data().getAsJsonArray("soldPlans");
        return sold.get(sold.size() - 1).getAsJsonObject();
    }

    /** Agrees to the terms and confirms the review, whose button reads the label. */
    private static void confirmAs(ReviewPlanPurchaseActivity review, String label) {
        Button confirm = review.findViewById(R.id.confirmButton);
        assertEquals(label, confirm.getText().toString());
        review.findViewById(R.id.consentCheckBox).performClick();
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }

    /** The review confirmed as its button's label says, whose success screen names the buyer that the link went to: the link sent. */
    private JsonObject linkSent(ReviewPlanPurchaseActivity review, String label) {
        confirmAs(review, label);
        Activity success = open(StartTest.waitForNextActivity(review));
        assertTrue(text(success, R.id.messageText).contains("9876501234"));
        return backend.data().getAsJsonArray("notifications").get(0).getAsJsonObject();
    }

    /** Confirms the review, which logs the buyer's agreement to the country's terms first: the payment methods' sheet. */
    static android.app.Dialog confirm(ReviewPlanPurchaseActivity review) {
        review.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> review.bottomSheetDialog != null && review.bottomSheetDialog.isShowing());
        return review.bottomSheetDialog;
    }

    /** The review's payment methods, then their online payment: the screen that it opens. */
    static Intent choosePaymentOnline(ReviewPlanPurchaseActivity review) {
        confirm(review).findViewById(R.id.hintText).performClick();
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
    static void returnFromCheckout(WebViewActivity page) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            Matcher refresh = Pattern.compile("url=([^\"]+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(refresh.find());
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, refresh.group(1));
        }
    }

    /**
     * sales.agent's sale of plan 801 for a Galaxy S23 at the location (its name), from Home's Buy Plans tab: the device,
     * the plan, its IMEI, the buyer's number, the payment declaration confirmed by the buyer's OTP, and the order's review.
     */
    private ReviewPlanPurchaseActivity review(String location) {
        return review("sales.agent", "Sales@123", location);
    }

    /** The same sale by the seller. */
    private ReviewPlanPurchaseActivity review(String user, String password, String location) {
        Activity check = checkEligibility(user, password, location, "Screen Protection 1 Year", "356938035643809");
        Activity details = open(StartTest.waitForNextActivity(check));
        List<EditText> fields = new ArrayList<>();
        waitFor(() -> fields(details.findViewById(R.id.customerDetailsContainer), fields).size() > 0);
        // The mobile field's hint, and the error of a sale submitted without the number.
        assertEquals("Enter the mobile number", String.valueOf(fields.get(0).getHint()));
        details.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter a valid mobile number.", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("9876501234");
        details.findViewById(R.id.submitButton).performClick();
        declarePayment(details, backend);
        ReviewPlanPurchaseActivity screen = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
        TextView price = screen.findViewById(R.id.baseAmountText);
        waitFor(() -> price.getText().length() > 0);
        return screen;
    }

    /** The country's payment declaration that the purchase details ask next, confirmed by the OTP sent to the buyer's number. */
    static void declarePayment(Activity details, BackendServer backend) {
        Intent declaration = StartTest.waitForNextActivity(details);
        ContactInfoActivity consent = (ContactInfoActivity) open(declaration);
        ActivityContactInfoBinding form = DataBindingUtil.findBinding(consent.findViewById(R.id.submitButton));
        form.inputField.setText("9876501234");
        form.checkBox.performClick();
        assertTrue(form.submitButton.isShown());
        form.submitButton.performClick();
        StartTest.enterOtp(consent, backend, "9876501234");
        waitFor(consent::isFinishing);
        shadowOf(details).receiveResult(declaration, shadowOf(consent).getResultCode(), shadowOf(consent).getResultIntent());
    }

    static List<EditText> fields(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), found);
        return found;
    }
}
