package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorLoadingActivity;
import com.alrelio.threesixty.dmi.aggregatorDetails.AggregatorSelectionActivity;
import com.alrelio.threesixty.dmi.aggregatorDetails.MoreAggregatorDetailsActivity;
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.BuyProductPlanComboActivity;
import com.alrelio.threesixty.dmi.buyProductPlanComboActivity.DmiWebViewActivity;
import com.alrelio.threesixty.dmi.customerDetails.CustomerDetailsActivity;
import com.alrelio.threesixty.dmi.customerDetails.MoreCustomerDetailsActivity;
import com.alrelio.threesixty.dmi.model.DmiDetails;
import com.alrelio.threesixty.dmi.orderSummary.OrderDetailsActivity;
import com.alrelio.threesixty.dmi.orderSummary.OrderSummaryActivity;
import com.alrelio.threesixty.dmi.selectProductVariant.SelectProductVariantActivity;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.binding.ActivityBuyProductPlanComboBinding;
import app.util.AppUtils;
import backend.BackendServer;

/**
 * A Pay Just sale from the SKU on: the amount, model and plan, the customer's OTP, name and email,
 * the finance aggregators, the device and payment link, the aggregator's page, the order status and
 * details, and the list of Pay Just transactions, each reached from a seed user's login through Home's Pay Just tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayJustSaleJobsTest.Geocoding.class)
public class PayJustSaleJobsTest {

    /** The device's geocoder: every place has an address. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.getDefault());
            address.setPostalCode("560001");
            return Collections.singletonList(address);
        }
    }

    private BackendServer backend;
    private Application app;
    private Location here;
    /** Whether the sale's plan is ticked off on the buy screen. */
    private boolean withoutPlan;
    /** The customer's mobile, the device sold, its sub-category, brand and product, and its SKU's place in their list. */
    private String mobile = "9123456780", device = "490154203237518";
    private String[] product = {"Smartphone", "Samsung", "Galaxy A55"};
    private int sku = 1;
    /** The model picked on the buy screen, for a SKU that has several. */
    private String model;

    @Before
    public void logInAtAKnownPlace() throws Exception {
        backend = StartTest.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).simulateLocation(here);
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void theSkuIsBoughtWithThePlanItsBoxTicksOrNoneOnceUntickedAndAnApplicationIsOpened() {
        BuyProductPlanComboActivity buy = buyScreen();
        ActivityBuyProductPlanComboBinding form = DataBindingUtil.findBinding(buy.findViewById(R.id.btnProceed));
        assertEquals("SM-A556EZKCINS", form.tvModel.getText().toString());
        assertEquals(AppUtils.formatCurrency(42999.0 + 1499.0, "INR", false), form.tvTotalAmount.getText().toString());
        // A plan row's check box reads a word (the code sets none on it).
        assertEquals("Select", ((TextView) PayJustJobsTest.item(buy.findViewById(R.id.rvPlans), 0).findViewById(R.id.checkBox)).getText().toString());
        tapPlansBox(buy, "Accidental damage, 2 years");
        assertEquals(AppUtils.formatCurrency(42999.0 + 2499.0, "INR", false), form.tvTotalAmount.getText().toString());
        tapPlansBox(buy, "Accidental damage, 2 years");
        assertEquals(AppUtils.formatCurrency(42999.0, "INR", false), form.tvTotalAmount.getText().toString());
        form.btnProceed.performClick();

        DmiDetails opened = waitForNextActivity(buy).getParcelableExtra("DmiDetails");
        JsonObject application = application(opened.getApplicationId());
        assertFalse(application.has("plan"));
        assertEquals(42999.0, application.get("productPrice").getAsDouble(), 0);
        assertEquals(12.97, opened.getLat(), 0);
    }

    @Test
    public void anAmountOutsideTheSkusPriceRangeKeepsProceedOff() {
        ActivityBuyProductPlanComboBinding form = DataBindingUtil.findBinding(buyScreen().findViewById(R.id.btnProceed));
        form.ivEditAmount.performClick();
        form.etAmount.setText(AppUtils.getDefaultCurrencySymbol() + "30000");
        assertFalse(form.btnProceed.isEnabled());
        assertEquals(form.etAmount.getContext().getString(R.string.entered_amount_cannt_less_than_biling_amount), form.etAmount.getError());

        form.etAmount.setText(AppUtils.getDefaultCurrencySymbol() + "40000");
        assertTrue(form.btnProceed.isEnabled());
        assertNull(form.etAmount.getError());
        assertEquals(AppUtils.formatCurrency(40000.0 + 1499.0, "INR", false), form.tvTotalAmount.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCustomersMobileIsVerifiedByTheOtpSentAndAnotherOtpIsRefused() {
        CustomerDetailsActivity customer = customer();
        // Its back arrow reads on the toolbar's colour.
        androidx.appcompat.widget.Toolbar bar = customer.getToolbar();
        ImageButton back = null;
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) back = (ImageButton) bar.getChildAt(i);
        Bitmap arrow = Bitmap.createBitmap(back.getWidth(), back.getHeight(), Bitmap.Config.ARGB_8888);
        back.getDrawable().draw(new Canvas(arrow));
        int blue = ((ColorDrawable) bar.getBackground()).getColor(), ink = 0;
        for (int x = 0; x < arrow.getWidth(); x++) for (int y = 0; y < arrow.getHeight(); y++) if (Color.alpha(arrow.getPixel(x, y)) > Color.alpha(ink)) ink = arrow.getPixel(x, y);
        assertTrue(ColorUtils.calculateContrast(ColorUtils.compositeColors(ink, blue), blue) >= 3);
        requestOtp(customer);

        enterOtp(customer, "000000".equals(backend.sentOtp("9123456780")) ? "111111" : "000000");
        waitFor(() -> "Invalid OTP. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(customer).getNextStartedActivity());

        enterOtp(customer, backend.sentOtp("9123456780"));
        Intent next = waitForNextActivity(customer);
        assertEquals(AggregatorLoadingActivity.class.getName(), next.getComponent().getClassName());
        DmiDetails verified = next.getParcelableExtra("DmiDetails");
        assertEquals(3001L, (long) verified.getConsumerID());
        assertFalse(verified.isNew());
    }

    @Test
    public void theCustomersNameAndEmailAreSavedBeforeTheDevice() {
        Intent next = customerNamed();
        assertEquals(MoreAggregatorDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject consumer = backend.data().getAsJsonArray("consumers").get(0).getAsJsonObject();
        assertEquals("Priya N", consumer.get("Name").getAsString());
        assertEquals("priya.n@mail.test", consumer.get("EmailID").getAsString());
    }

    @Test
    public void theAggregatorsFinancingTheTotalAreLoadedAndOfferedForChoice() {
        AggregatorSelectionActivity selection = selection();
        RecyclerView aggregators = StartTest.list(selection.getWindow().getDecorView());
        assertEquals(2, aggregators.getAdapter().getItemCount());
        StartTest.rowWithText(aggregators, "ShopSe EMI");
    }

    @Test
    public void anAggregatorAloneInTheTotalsRangeIsTakenAsItsCodeSaysDmiStraightToItsPageAndNoneLeavesTheCheckOpen() {
        product = new String[]{"Smartphone", "Apple", "iPhone 15 Pro Max"};
        sku = 0;
        BuyProductPlanComboActivity buy = buyScreen();
        // DMI alone: straight to its page.
        AggregatorLoadingActivity loading = verified(customerAt(buy, "155000"));
        proceed(loading);
        assertEquals(DmiWebViewActivity.class.getName(), waitForNextActivity(loading).getComponent().getClassName());
        // Another aggregator alone: the check passed, and Continue, which takes only ShopSe on.
        loading = verified(customerAt(buy, "180000"));
        waitFor(loading.findViewById(R.id.continueButton)::isShown);
        assertTrue(StartTest.holdsText(loading.findViewById(R.id.contentView), loading.getString(R.string.fraud_check_passed)));
        loading.findViewById(R.id.continueButton).performClick();
        assertNull(shadowOf(loading).getNextStartedActivity());
        // None above every aggregator's range: the check stays open.
        loading = verified(customerAt(buy, "199900"));
        StartTest.answered();
        assertFalse(loading.findViewById(R.id.continueButton).isShown());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void aCustomerWithALinkUnpaidIsRefusedTheCheckAndSentToTheLendersPage() {
        linkSent();
        AggregatorLoadingActivity loading = verified(customer());
        proceed(loading);
        assertEquals(DmiWebViewActivity.class.getName(), waitForNextActivity(loading).getComponent().getClassName());
    }

    @Test
    public void theChosenAggregatorsPageOpensForTheLocationTheSaleWasMadeAtAndEndsAtTheExitUrl() {
        AggregatorSelectionActivity selection = selection();
        assertFalse(selection.findViewById(R.id.backButton).isShown());
        pick(selection, "DMI Finance");
        cancel(selection);
        selection.findViewById(R.id.backButton).performClick();
        proceed(selection);

        DmiWebViewActivity page = open(DmiWebViewActivity.class, waitForNextActivity(selection));
        assertEquals(12.97, application("PJ10001").get("lat").getAsDouble(), 0);
        android.webkit.WebView web = page.findViewById(R.id.webContainerWebView1);
        assertEquals(backend.baseUrl() + "aggregator/?applicationId=PJ10001", shadowOf(web).getLastLoadedUrl());
        navigate(web, "https://kyc.example/Get_KYC_Flag_Status-3.0?ref=7");
        assertEquals(backend.baseUrl() + "aggregator/kyc-verification?ref=7", shadowOf(web).getLastLoadedUrl());
        navigate(web, backend.baseUrl() + "aggregator/done?status=ok");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aMockedLocationIsSentAsSpoofedAndTheAggregatorsPageIsRefused() {
        here.setMock(true);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        AggregatorSelectionActivity selection = selection();
        pick(selection, "DMI Finance");

        waitFor(() -> "The device location could not be trusted.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(selection.isFinishing());
        assertFalse(application("PJ10001").has("lat"));
    }

    @Test
    public void theDeviceTypedIsValidatedAndItsPaymentLinkLeadsToTheOrderSummary() {
        Intent next = linkSent();
        assertEquals("PJ10001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.detailText)).getText().toString());
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        JsonObject application = application("PJ10001");
        assertEquals("490154203237518", application.get("deviceId").getAsString());
        assertEquals("Submitted", application.get("status").getAsString());
        assertEquals(44498.0, ((DmiDetails) next.getParcelableExtra("DmiDetails")).getTotalAmount(), 0);
    }

    @Test
    public void theOrderTimelineCompletesThePaymentAndShowsTheDetails() {
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, linkSent());
        RecyclerView timeline = summary.findViewById(R.id.timelineRecycler);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 3);
        inRow(timeline, summary.getString(R.string.try_again)).performClick();
        waitFor(() -> summary.findViewById(R.id.homeButton).isShown());
        assertEquals("Success", application("PJ10001").get("status").getAsString());
        // The device validated, its step shows as done.
        View validated = StartTest.rowWithText(timeline, summary.getString(R.string.device_validated));
        assertEquals(summary.getDrawable(R.drawable.ic_upvoted_xmaterial).getConstantState(),
                ((ImageView) validated.findViewById(R.id.icon)).getDrawable().getConstantState());

        // The row's link is a finger's height.
        View link = inRow(timeline, summary.getString(R.string.view_all_details));
        assertTrue(link.getHeight() >= StartTest.dp(48));
        link.performClick();
        Activity details = open(OrderDetailsActivity.class, waitForNextActivity(summary));
        waitFor(() -> ((TextView) details.findViewById(R.id.transactionIdView)).length() > 0);
        assertEquals("TXN10001", ((TextView) details.findViewById(R.id.transactionIdView)).getText().toString());
        assertEquals("• ShopSe EMI", ((TextView) details.findViewById(R.id.paymentMethodView)).getText().toString());
        assertEquals("Galaxy A55 256GB", ((TextView) details.findViewById(R.id.productNameView)).getText().toString());
        assertEquals(AppUtils.formatCurrency(42999.0 + 1499.0, "", false), ((TextView) details.findViewById(R.id.finalPriceView)).getText().toString());
    }

    @Test
    public void aNewCustomersApplicationIsPendingUntilTheyOpenTheLinkWhichItsCancelShowsAgain() throws Exception {
        mobile = "9000000001";
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, linkSent());
        RecyclerView timeline = summary.findViewById(R.id.timelineRecycler);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 3);
        inRow(timeline, summary.getString(R.string.cancel_application)).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("PJ10001", ((TextView) sheet.findViewById(R.id.detailText)).getText().toString());
        sheet.findViewById(R.id.secondImage).performClick();
        assertFalse(sheet.isShowing());

        // The customer opens the link on their phone; the refreshed timeline has the device validated.
        new java.net.URL(application("PJ10001").get("emailPaymentLink").getAsString()).openStream().close();
        RecyclerView.Adapter<?> pending = timeline.getAdapter();
        summary.findViewById(R.id.refreshButton).performClick();
        waitFor(() -> timeline.getAdapter() != pending);
        inRow(timeline, summary.getString(R.string.try_again));
    }

    @Test
    public void aDeviceKnownAsAnotherModelFailsValidationAndNotifyMeLaterClosesTheSummary() {
        device = "356789012345672";
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, linkSent());
        RecyclerView timeline = summary.findViewById(R.id.timelineRecycler);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 2);
        StartTest.rowWithText(timeline, summary.getString(R.string.device_validation_failed));
        inRow(timeline, summary.getString(R.string.notify_me_later)).performClick();
        assertTrue(summary.isFinishing());
    }

    @Test
    public void aLaptopIsSoldInTheModelPickedAndAnApplesTakesASerialOfTenToTwelveCharacters() {
        product = new String[]{"Laptop", "Apple", "MacBook Air"};
        sku = 0;
        model = "MGN93HN/A";
        MoreAggregatorDetailsActivity device = open(MoreAggregatorDetailsActivity.class, customerNamed());
        assertEquals(model, application("PJ10001").get("productModel").getAsString());
        assertEquals(device.getString(R.string.txt_check_warranty_details_serial_number), StartTest.text(device, R.id.titleText));
        assertFalse(device.findViewById(R.id.scanButton).isShown());
        EditText serial = device.findViewById(R.id.inputField);
        serial.setText("C02XK1A");
        assertFalse(device.findViewById(R.id.submitButton).isShown());
        serial.setText("C02XK1ABJGH5");
        assertTrue(device.findViewById(R.id.submitButton).isShown());
    }

    @Test
    public void aSaleWithoutAPlanGetsItsLinkOnValidationAndCountsOnTheTabOncePaid() {
        withoutPlan = true;
        MoreAggregatorDetailsActivity device = open(MoreAggregatorDetailsActivity.class, customerNamed());
        ((EditText) device.findViewById(R.id.inputField)).setText("490154203237518");
        device.findViewById(R.id.submitButton).performClick();
        // A product sale opens its order summary at once; its link is out, so the timeline offers to complete it.
        OrderSummaryActivity summary = open(OrderSummaryActivity.class, waitForNextActivity(device));
        RecyclerView timeline = summary.findViewById(R.id.timelineRecycler);
        waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == 3);
        inRow(timeline, summary.getString(R.string.try_again)).performClick();
        waitFor(() -> summary.findViewById(R.id.homeButton).isShown());
        // Home's Pay Just tab counts it beside the seed's two sales (one with a plan, 42,000.00).
        summary.findViewById(R.id.homeButton).performClick();
        Activity home = StartTest.open(waitForNextActivity(summary));
        home.findViewById(R.id.ll_pay_just_tab).performClick();
        waitFor(() -> home.findViewById(R.id.tvTotalSales) != null && ((TextView) home.findViewById(R.id.tvTotalSales)).getText().toString().equals("3"));
        assertEquals("1", ((TextView) home.findViewById(R.id.tvPlansAttached)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tvSalesAmount)).getText().toString().contains("84,999"));
    }

    @Test
    public void theUsersPayJustTransactionsAreListedAndAnIncompleteOneResumes() {
        requestOtp(customer());
        Intent intent = StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_pay_just_tab, R.id.tv_view_all);
        Activity list = open(FilteredRequestResultActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = StartTest.rowWithText(rows, "PJ10001");
        assertTrue(StartTest.holdsText(row, "₹44,498.00"));
        assertTrue(StartTest.holdsText(row, "Koramangala Service Centre"));
        // The search takes a transaction ID, which the app sends as the name.
        search(list, "PJ10002");
        assertEquals(list.getString(R.string.no_pay_just), StartTest.text(list, R.id.emptyText));
        search(list, "PJ10001");
        row = StartTest.rowWithText(rows, "PJ10001");
        row.performClick();
        assertEquals(CustomerDetailsActivity.class.getName(), waitForNextActivity(list).getComponent().getClassName());

        // Home's In progress lists the application that is not yet paid.
        RecyclerView inProgress = open(FilteredRequestResultActivity.class, StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_pay_just_tab, R.id.tv_view_by_status)).findViewById(R.id.requestList);
        waitFor(() -> inProgress.getAdapter() != null && inProgress.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theAggregatorsOwnStatusesShowOnTheTimelineAndItsRejectedAndTimedOutApplicationsAreFoundByStatusButNotInProgress() {
        Intent loggedIn = StartTest.launchAndLogIn("payjust.sales", "PayJust@123");
        Activity list = open(FilteredRequestResultActivity.class, StartTest.tapOnTab(loggedIn, R.id.ll_pay_just_tab, R.id.tv_view_all));
        RecyclerView rows = list.findViewById(R.id.requestList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 7);
        // Rejected, timed out, terminated and a failed payment end the timeline as a failure; a validated device is pending.
        for (String id : new String[]{"PJ9221", "PJ9222", "PJ9223", "PJ9224", "PJ9225"}) {
            StartTest.rowWithText(rows, id).performClick();
            OrderSummaryActivity summary = open(OrderSummaryActivity.class, waitForNextActivity(list));
            RecyclerView timeline = summary.findViewById(R.id.timelineRecycler);
            boolean validated = id.equals("PJ9225");
            waitFor(() -> timeline.getAdapter() != null && timeline.getAdapter().getItemCount() == (validated ? 3 : 2));
            StartTest.rowWithText(timeline, summary.getString(validated ? R.string.cancel_application : R.string.device_validation_failed));
        }
        for (String status : new String[]{"Rejected", "Timeout"}) {
            list.findViewById(R.id.advanceFilter).performClick();
            Intent filter = shadowOf(list).getNextStartedActivity();
            Activity search = open(AdvancedSearchActivity.class, filter);
            search.findViewById(R.id.requestStatus).performClick();
            StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), status).performClick();
            search.findViewById(R.id.search).performClick();
            shadowOf(list).receiveResult(filter, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            String found = status.equals("Rejected") ? "PJ9226" : "PJ9227";
            waitFor(() -> rows.getAdapter().getItemCount() == 1 && StartTest.holdsText(PayJustJobsTest.item(rows, 0), found));
        }
        // Home's In progress lists the five under way, not the rejected and timed-out ones.
        RecyclerView inProgress = open(FilteredRequestResultActivity.class, StartTest.tapOnTab(loggedIn, R.id.ll_pay_just_tab, R.id.tv_view_by_status)).findViewById(R.id.requestList);
        waitFor(() -> inProgress.getAdapter() != null && inProgress.getAdapter().getItemCount() == 5);
    }

    /** The query typed in the list's search and submitted, once its answer is in. */
    private static void search(Activity list, String query) {
        ((EditText) list.findViewById(R.id.searchInput)).setText(query);
        list.findViewById(R.id.submit).performClick();
        waitFor(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** From Home's Pay Just tab, the buy screen of the SKU (the Galaxy A55 256GB), as its tap opens it, once its plans are answered. */
    private BuyProductPlanComboActivity buyScreen() {
        Activity variants = open(SelectProductVariantActivity.class, PayJustJobsTest.productPicked(product[0], product[1], product[2]));
        RecyclerView skus = StartTest.list(variants.getWindow().getDecorView());
        waitFor(() -> skus.getAdapter() != null && skus.getAdapter().getItemCount() > sku);
        PayJustJobsTest.item(skus, sku).performClick();
        BuyProductPlanComboActivity buy = open(BuyProductPlanComboActivity.class, waitForNextActivity(variants));
        StartTest.answered();
        return buy;
    }

    /** The customer's screen that the buy screen's Proceed opens at the amount typed. */
    private static CustomerDetailsActivity customerAt(BuyProductPlanComboActivity buy, String amount) {
        ActivityBuyProductPlanComboBinding form = DataBindingUtil.findBinding(buy.findViewById(R.id.btnProceed));
        form.ivEditAmount.performClick();
        form.etAmount.setText(AppUtils.getDefaultCurrencySymbol() + amount);
        form.btnProceed.performClick();
        return open(CustomerDetailsActivity.class, waitForNextActivity(buy));
    }

    /** A finger's tap on the check box of the buy screen's plan row, as the row receives it once the screen is laid out. */
    private static void tapPlansBox(BuyProductPlanComboActivity buy, String plan) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) StartTest.rowWithText(buy.findViewById(R.id.rvPlans), plan);
        tap(row, row.findViewById(R.id.checkBox));
    }

    /** A finger's tap on the middle of the view, as the group holding it receives it once laid out. */
    private static void tap(ViewGroup group, View view) {
        Rect box = new Rect();
        view.getDrawingRect(box);
        group.offsetDescendantRectToMyCoords(view, box);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) group.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, box.centerX(), box.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The customer's screen that the buy screen's Proceed opens, once it has made the application. */
    private CustomerDetailsActivity customer() {
        BuyProductPlanComboActivity buy = buyScreen();
        if (withoutPlan) tapPlansBox(buy, "Accidental damage, 1 year");
        if (model != null) StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), model).performClick();
        buy.findViewById(R.id.btnProceed).performClick();
        return open(CustomerDetailsActivity.class, waitForNextActivity(buy));
    }

    /** The customer's mobile, typed and sent for an OTP. */
    private void requestOtp(CustomerDetailsActivity customer) {
        ((EditText) customer.findViewById(R.id.passwordInput)).setText(mobile);
        customer.findViewById(R.id.backButton).performClick();
        waitFor(() -> backend.sentOtp(mobile) != null && otpDialog(customer) != null);
    }

    private JsonObject application(String id) {
        for (JsonElement element : backend.data().getAsJsonArray("payJustApplications")) {
            if (element.getAsJsonObject().get("applicationId").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw new AssertionError("no application " + id);
    }

    /** The aggregator choice for the customer verified by the OTP sent, as the loading screen opens it. */
    private AggregatorSelectionActivity selection() {
        AggregatorLoadingActivity loading = verified(customer());
        waitFor(() -> loading.findViewById(R.id.continueButton).isShown());
        loading.findViewById(R.id.continueButton).performClick();
        return open(AggregatorSelectionActivity.class, waitForNextActivity(loading));
    }

    /** The aggregators' loading screen for the customer verified by the OTP sent. */
    private AggregatorLoadingActivity verified(CustomerDetailsActivity customer) {
        requestOtp(customer);
        enterOtp(customer, backend.sentOtp(mobile));
        return open(AggregatorLoadingActivity.class, waitForNextActivity(customer));
    }

    /** ShopSe chosen, the customer's name and email saved; the intent of the device's screen. */
    private Intent customerNamed() {
        AggregatorSelectionActivity selection = selection();
        pick(selection, "ShopSe EMI");
        MoreCustomerDetailsActivity more = open(MoreCustomerDetailsActivity.class, waitForNextActivity(selection));
        ((EditText) more.findViewById(R.id.nameInput)).setText("Priya N");
        ((EditText) more.findViewById(R.id.emailField)).setText("priya.n@mail.test");
        more.findViewById(R.id.submitButton).performClick();
        return waitForNextActivity(more);
    }

    /** The device typed and validated, the payment link's sheet closed; the intent of the order summary. */
    private Intent linkSent() {
        MoreAggregatorDetailsActivity device = open(MoreAggregatorDetailsActivity.class, customerNamed());
        ((EditText) device.findViewById(R.id.inputField)).setText(this.device);
        device.findViewById(R.id.submitButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.detailText) != null);
        // The sheet's way on is its Done, tapped where the word reads.
        View done = shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.done));
        tap((ViewGroup) done.getParent(), done);
        return waitForNextActivity(device);
    }

    private static void pick(AggregatorSelectionActivity selection, String name) {
        RecyclerView list = StartTest.list(selection.getWindow().getDecorView());
        StartTest.rowWithText(list, name).performClick();
        selection.findViewById(R.id.backButton).performClick(); // the binding's confirmButton
    }

    /** Cancels the confirmation sheet, which closes and leaves the screen as it is. */
    private static void cancel(Activity screen) {
        String cancel = screen.getString(R.string.dialog_cancel);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancel) != null);
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /** Proceeds on the confirmation sheet, which says where Proceed leads, then waits out the redirect message. */
    private static void proceed(Activity screen) {
        String proceed = screen.getString(R.string.proceed);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), proceed) != null);
        assertTrue(StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Proceed to open the lender's page"));
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), proceed).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    private static DialogFragment otpDialog(FragmentActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(OtpDialogFragment.class.getName());
    }

    private static void enterOtp(FragmentActivity screen, String otp) {
        waitFor(() -> otpDialog(screen) != null && otpDialog(screen).getDialog() != null && otpDialog(screen).getDialog().isShowing());
        AlertDialog dialog = (AlertDialog) otpDialog(screen).getDialog();
        PayJustJobsTest.find(dialog.getWindow().getDecorView(), EditText.class).setText(otp);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void navigate(android.webkit.WebView web, String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The view under the root that shows exactly the text, or null. */
    private static View shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of the list's row that shows the text. */
    private static View inRow(RecyclerView list, String text) {
        return shown(StartTest.rowWithText(list, text), text);
    }
}
