package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.open;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.common.webView.WebViewActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.mileLioDashboard.SelectPartnerServiceLocationActivity;
import com.alrelio.threesixty.insurance.normeVio.moreFilter.MoreFilterActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.eligibleplan.EligiblePlansActivity;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.user.country.SelectCountryActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.binding.EligiblePlanItemBinding;
import app.binding.PlanItemBinding;
import app.binding.SubCategoryItemData;
import app.binding.LoginActivityBinding;
import app.binding.ActivityContactInfoBinding;
import backend.BackendServer;

/** The plan-sale screens of area 8, each opened with the intent its caller builds, logged in against the backend. */
@RunWith(RobolectricTestRunner.class)
public class PlanSaleJobsTest {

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
        StartTest.stop(backend);
    }

    @Test
    public void theLocationPickedForPlanSalesIsKept() {
        // MileLioDashboardFragment's location picker.
        Activity screen = open(SelectPartnerServiceLocationActivity.createIntent(app));
        RecyclerView list = screen.findViewById(R.id.locationsRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Indiranagar Store", ((TextView) list.getChildAt(1).findViewById(R.id.playlistImageCardSubtitle)).getText().toString());
        list.getChildAt(1).performClick();
        screen.findViewById(R.id.confirmButton).performClick();
        assertEquals(502, (int) Hawk.<ServiceLocation>get("SelectedServiceLocation").getPartnerServiceLocationID());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDeviceIsConfiguredFromTheCountrysCatalogueAndItsPlansAsked() {
        // MileLioDashboardFragment's sale at the user's sales location.
        Activity screen = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        TextView product = screen.findViewById(R.id.productInput);
        waitFor(() -> product.getText().length() > 0);
        assertEquals("Mobile Phones Samsung Galaxy S23", text(screen, R.id.subCategoryInput) + " " + text(screen, R.id.brandInput)
                + " " + product.getText());
        // A new sale's title (the renewal has its own screen).
        assertTrue(StartTest.holdsText(screen.getWindow().getDecorView(), "Select device"));
        screen.findViewById(R.id.submitButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EligiblePlansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3301, (int) next.<MileLioDetails>getParcelableExtra("mileLioDetails").getProduct().getProductId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLaptopsPlansAreListedAndAPickedPlanIsCheckedForEligibilityAndReviewedWithTheLocationsOffer() {
        // Laptops are sold in the UAE: a seller there, signed in with that country picked, sells plans for them.
        Activity configure = open(StartTest.tapOnTab(logInInTheUae("dubai.agent", "Dubai@123"), R.id.ll_buy_plan_tab, R.id.welraVikDevicesLayout));
        waitFor(() -> text(configure, R.id.productInput).equals("XPS 13"));
        assertEquals("Laptops", text(configure, R.id.subCategoryInput));
        configure.findViewById(R.id.submitButton).performClick();
        Activity screen = open(shadowOf(configure).getNextStartedActivity());
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        assertEquals(1, plans.getAdapter().getItemCount());
        EligiblePlanItemBinding row = DataBindingUtil.getBinding(plans.getChildAt(0));
        assertEquals("Laptop Care 2 Years", row.planNameText.getText().toString());
        plans.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckEligibilityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(802, (int) next.<MileLioDetails>getParcelableExtra("mileLioDetails").getSelectedPlan().getPlanId());
        // A sale for a device asks the plan's fields for that flow.
        Activity check = open(next);
        android.view.ViewGroup fields = check.findViewById(R.id.eligibilityFields);
        EditText serial = (EditText) fields.getChildAt(0), date = (EditText) fields.getChildAt(1);
        assertEquals("Serial number Date of purchase", serial.getHint() + " " + date.getHint());
        // The date left out is marked required; once picked from the picker it is no longer.
        serial.setText("CN0XPS13A7781");
        check.findViewById(R.id.submitButton).performClick();
        assertNotNull(date.getError());
        date.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> date.length() > 0);
        assertNull(date.getError());
        check.findViewById(R.id.submitButton).performClick();
        // The plan's purchase config in the UAE asks the buyer's mobile, of the nine digits that the country allows.
        Activity details = open(StartTest.waitForNextActivity(check));
        List<EditText> buyer = new ArrayList<>();
        waitFor(() -> PlanPaymentJobsTest.fields(details.findViewById(R.id.customerDetailsContainer), buyer).size() > 0);
        buyer.get(0).setText("501234568");
        details.findViewById(R.id.submitButton).performClick();
        FragmentActivity review = (FragmentActivity) open(StartTest.waitForNextActivity(details));
        TextView total = review.findViewById(R.id.totalAmountText);
        waitFor(() -> total.getText().length() > 0);
        // Deira's offer of AED 50 off, applied by itself, and the way to pay online there.
        assertEquals("-AED50.00 AED349.00 " + app.getString(R.string.demo_pay_online), text(review, R.id.discountText) + " " + total.getText()
                + " " + text(review, R.id.confirmButton));
        // Paying asks the buyer's OTP for the country's terms first: its instruction reads whole, not cut.
        review.findViewById(R.id.confirmButton).performClick();
        waitFor(() -> review.getSupportFragmentManager().findFragmentByTag(OtpDialogFragment.class.getName()) != null);
        TextView instruction = ((DialogFragment) review.getSupportFragmentManager().findFragmentByTag(OtpDialogFragment.class.getName())).requireDialog().findViewById(R.id.alertTitle);
        waitFor(() -> instruction.getLayout() != null);
        assertEquals(app.getString(R.string.demo_paytm_otp_consent) + " 0", instruction.getText() + " " + instruction.getLayout().getEllipsisCount(instruction.getLineCount() - 1));
    }

    @Test
    public void aSellerWhoChecksEligibilityFirstGivesTheDevicesDetailsAndItsSkuAndGetsThePlanPricedForIt() {
        Activity configure = open(StartTest.tapOnTab("eligibility.agent", "Eligible@123", R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        // OnePlus's plans ask the serial, the purchase date, the address and the SKU model first.
        android.view.ViewGroup form = configure.findViewById(R.id.eligibilityFormContainer);
        waitFor(() -> form.isShown() && configure.findViewById(R.id.addressFormContainer).isShown());
        List<EditText> address = PlanPaymentJobsTest.fields(configure.findViewById(R.id.addressFormContainer), new ArrayList<>());
        assertEquals("OnePlus Address Pincode", text(configure, R.id.brandInput) + " " + address.get(0).getHint() + " " + address.get(1).getHint());
        PlanPaymentJobsTest.fields(form, new ArrayList<>()).get(0).setText("A1B2C3D4E5");
        // The purchase date is picked with a tap on its field.
        StartTest.tap(form.findViewById(R.id.containerLayout));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        // The SKU is searched by its model number.
        configure.findViewById(R.id.skuInput).performClick();
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PlanPaymentJobsTest.fields(sheet, new ArrayList<>()).get(0).setText("CPH");
        RecyclerView skus = StartTest.list(sheet);
        waitFor(() -> skus.getAdapter() != null && skus.getAdapter().getItemCount() == 2);
        StartTest.rowWithText(skus, "CPH2663 | OnePlus Nord 4 128GB").performClick();
        address.get(0).setText("12 Residency Road");
        address.get(1).setText("560025");
        configure.findViewById(R.id.submitButton).performClick();
        // Only the plan with prices is offered, with the details given under the device.
        Activity screen = open(shadowOf(configure).getNextStartedActivity());
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals("Complete Care 1 Year", ((EligiblePlanItemBinding) DataBindingUtil.getBinding(plans.getChildAt(0))).planNameText.getText().toString());
        screen.findViewById(R.id.view_toggle).performClick();
        assertTrue(screen.findViewById(R.id.tvAddress).isShown());
        assertEquals("Address 12 Residency Road, 560025", text(screen, R.id.tvAddressLabel) + " " + text(screen, R.id.tvAddress));
        // The plan is priced for the SKU's product.
        plans.getChildAt(0).performClick();
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(PurchaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        com.alrelio.threesixty.data.models.Plan plan = next.<MileLioDetails>getParcelableExtra("mileLioDetails").getSelectedPlan();
        assertEquals("9312 2499.0", plan.getPlanPriceID() + " " + plan.getTotalPrice());
    }

    @Test
    public void aDevicesWarrantyIsCheckedByItsImeiAndItsPlansListed() {
        EligiblePlansActivity screen = imeiChecked("354678112345678");
        screen.<RecyclerView>findViewById(R.id.rvPlans).getChildAt(0).performClick();
        // The plan's disclaimer is agreed to first.
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartTest.holdsText(sheet, "Liquid damage is not covered by this plan."));
        sheet.findViewById(R.id.buttonRowView).performClick();
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(PurchaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The device sold for is the one the warranty records know by the IMEI, bought on their date.
        MileLioDetails sale = next.getParcelableExtra("mileLioDetails");
        assertEquals("354678112345678 2025-11-20", sale.getValidatedProduct().getSerialNumber() + " " + sale.getValidatedProduct().getDateOfPurchase());
    }

    @Test
    public void aDeviceWhoseModelTheWarrantyRecordsCannotVerifyIsCheckedForEligibilityFirst() {
        EligiblePlansActivity screen = imeiChecked("354678112345686");
        screen.<RecyclerView>findViewById(R.id.rvPlans).getChildAt(0).performClick();
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(CheckEligibilityActivity.class.getName(), next.getComponent().getClassName());
        // The check asks the plan's IMEI, which the sale then goes on with.
        Activity check = open(next);
        EditText imei = (EditText) ((android.view.ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0);
        assertEquals("IMEI", imei.getHint().toString());
        imei.setText("354678112345686");
        check.findViewById(R.id.submitButton).performClick();
        assertEquals("354678112345686", StartTest.waitForNextActivity(check).<MileLioDetails>getParcelableExtra("mileLioDetails").getValidatedProduct().getProductUniqueID());
    }

    @Test
    public void aPlanWhoseEligibilityAsksADateIsCheckedForItFirstAndItsPurchaseAsksAValidIdentityNumber() {
        Activity screen = pixelTyped("353910112345676");
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0 && plans.getAdapter().getItemCount() == 4);
        // The warranty records know the device, yet each plan's check asks the date that its eligibility names.
        List<String> asked = new ArrayList<>();
        EditText date = null;
        Activity check = null;
        for (String plan : new String[] {"Pixel Repair Care 1 Year", "Pixel Owner Cover 1 Year", "Pixel Extended Warranty 1 Year"}) {
            StartTest.rowWithText(plans, plan).performClick();
            check = open(StartTest.waitForNextActivity(screen));
            date = (EditText) ((android.view.ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0);
            asked.add(date.getHint().toString());
        }
        assertEquals(List.of("Repair date", "Birth date", "Warranty end date"), asked);
        // The brand's warranty may end a year from now.
        date.performClick();
        java.util.Calendar ahead = java.util.Calendar.getInstance();
        ahead.add(java.util.Calendar.YEAR, 1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() > ahead.getTimeInMillis());
        picker.updateDate(ahead.get(java.util.Calendar.YEAR), ahead.get(java.util.Calendar.MONTH), ahead.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditText end = date;
        waitFor(() -> end.getText().toString().startsWith(ahead.get(java.util.Calendar.YEAR) + "-"));
        check.findViewById(R.id.submitButton).performClick();
        // Its purchase takes the buyer's identity number only when its check digits hold.
        Activity details = open(StartTest.waitForNextActivity(check));
        List<EditText> buyer = new ArrayList<>();
        waitFor(() -> PlanPaymentJobsTest.fields(details.findViewById(R.id.customerDetailsContainer), buyer).size() == 2);
        buyer.get(0).setText("9876501234");
        buyer.get(1).setText("12345678951");
        details.findViewById(R.id.submitButton).performClick();
        waitFor(() -> "Please enter a valid identity number.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        buyer.get(1).setText("12345678950");
        details.findViewById(R.id.submitButton).performClick();
        assertEquals(ContactInfoActivity.class.getName(), StartTest.waitForNextActivity(details).getComponent().getClassName());
    }

    @Test
    public void aPlanPricedForTheDeviceWhoseEligibilityNamesItsPurchaseCostIsCheckedWhenTheRecordsHoldNone() {
        Activity screen = pixelTyped("353910112345692");
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        // Google's records hold no cost for this Pixel 8, so the plan's check asks what its eligibility collects: the IMEI.
        StartTest.rowWithText(plans, "Pixel Value Cover 1 Year").performClick();
        Activity check = open(StartTest.waitForNextActivity(screen));
        EditText imei = (EditText) ((android.view.ViewGroup) check.findViewById(R.id.eligibilityFields)).getChildAt(0);
        assertEquals("IMEI", imei.getHint().toString());
        imei.setText("353910112345692");
        check.findViewById(R.id.submitButton).performClick();
        // The device checked is priced for the plan, and its purchase goes on.
        Intent details = StartTest.waitForNextActivity(check);
        assertEquals(PurchaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3999.0, details.<MileLioDetails>getParcelableExtra("mileLioDetails").getSelectedPlan().getTotalPrice(), 0);
    }

    @Test
    public void aDeviceTheWarrantyRecordsHoldNoPurchaseDateForIsCheckedForEligibilityAndSoldWithIt() throws Exception {
        Activity screen = pixelTyped("353910112345684");
        // Google asks the date that its records lack: the sheet says so, and its OK leaves the check to run.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.view.View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartTest.holdsText(sheet, "Purchase details needed"));
        sheet.findViewById(R.id.positiveButton).performClick();
        assertTrue(screen.findViewById(R.id.btn_check_eligibility).isShown());
        screen.findViewById(R.id.btn_check_eligibility).performClick();
        Intent asked = StartTest.waitForNextActivity(screen);
        Activity check = open(asked);
        android.view.ViewGroup fields = check.findViewById(R.id.eligibilityFields);
        fields.getChildAt(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 5, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The invoice is an image added from the gallery.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        StartTest.list(fields).getChildAt(0).findViewById(R.id.add_file_button).performClick();
        Intent chooser = StartTest.waitForNextActivity(check);
        Activity utility = Robolectric.buildActivity(com.alrelio.threesixty.common.ImageUtility.ImageUtilityActivity.class, chooser).setup().get();
        utility.findViewById(R.id.tv_gallery).performClick();
        java.io.File invoice = new java.io.File(app.getFilesDir(), "invoice.png");
        android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(invoice));
        shadowOf(utility).receiveResult(StartTest.waitForNextActivity(utility), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(invoice)));
        shadowOf(check).receiveResult(chooser, shadowOf(utility).getResultCode(), null);
        check.findViewById(R.id.submitButton).performClick();
        assertTrue(check.isFinishing());
        shadowOf(screen).receiveResult(asked, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        // Each plan's own check (the owner's birth date, the last repair's date) runs next; the plan is sold for the device bought on the date given, with its invoice among the sale's documents.
        for (String[] plan : new String[][] {{"Pixel Owner Cover 1 Year", "1990-05-01"}, {"Pixel Repair Care 1 Year", "2025-08-01"}}) {
            StartTest.rowWithText(plans, plan[0]).performClick();
            Activity own = open(StartTest.waitForNextActivity(screen));
            ((EditText) ((android.view.ViewGroup) own.findViewById(R.id.eligibilityFields)).getChildAt(0)).setText(plan[1]);
            own.findViewById(R.id.submitButton).performClick();
            Activity details = open(StartTest.waitForNextActivity(own));
            List<EditText> buyer = new ArrayList<>();
            waitFor(() -> PlanPaymentJobsTest.fields(details.findViewById(R.id.customerDetailsContainer), buyer).size() == 1);
            buyer.get(0).setText("9876501234");
            details.findViewById(R.id.submitButton).performClick();
            PlanPaymentJobsTest.declarePayment(details, backend);
            ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
            waitFor(() -> text(review, R.id.baseAmountText).length() > 0 && StartTest.holdsText(review.getWindow().getDecorView(), "03-06-2025"));
            PlanPaymentJobsTest.confirm(review).findViewById(R.id.noteText).performClick();
            StartTest.waitForNextActivity(review);
            com.google.gson.JsonArray sold = backend.data().getAsJsonArray("soldPlans");
            com.google.gson.JsonObject last = sold.get(sold.size() - 1).getAsJsonObject();
            assertEquals(plan[0], last.get("PlanName").getAsString());
            assertEquals("DeviceInvoice", last.getAsJsonArray("Documents").get(0).getAsJsonObject().get("DocumentType").getAsString());
        }
    }

    /** pixel.agent's plan sale for the Pixel 8, with the IMEI typed. */
    private Activity pixelTyped(String imei) {
        Activity configure = open(StartTest.tapOnTab("pixel.agent", "Pixel@123", R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        waitFor(() -> text(configure, R.id.productInput).equals("Pixel 8"));
        configure.findViewById(R.id.submitButton).performClick();
        Activity screen = open(shadowOf(configure).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.etSerialNumber)).setText(imei);
        return screen;
    }

    /** warranty.agent's plans for the Moto G84 with the IMEI typed, as its warranty check lists them. */
    private EligiblePlansActivity imeiChecked(String imei) {
        Activity configure = open(StartTest.tapOnTab("warranty.agent", "Warranty@123", R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        waitFor(() -> text(configure, R.id.productInput).equals("Moto G84"));
        configure.findViewById(R.id.submitButton).performClick();
        EligiblePlansActivity screen = (EligiblePlansActivity) open(shadowOf(configure).getNextStartedActivity());
        // Motorola checks the Moto G84's warranty by its IMEI.
        assertTrue(screen.findViewById(R.id.etSerialNumber).isShown());
        ((EditText) screen.findViewById(R.id.etSerialNumber)).setText(imei);
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        assertEquals("Moto Care 1 Year", ((EligiblePlanItemBinding) DataBindingUtil.getBinding(plans.getChildAt(0))).planNameText.getText().toString());
        return screen;
    }

    /** Logs the seed user in with the UAE picked on the login, started from the launcher, which loads the countries that the login offers (and routes on the user logged in before); the intent of the screen it opens. */
    private static Intent logInInTheUae(String username, String password) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, StartTest.launcher()).setup().get();
        waitFor(() -> Hawk.contains("ConfigCountryData"));
        StartTest.waitForNextActivity(splash);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput));
        form.countryPicker.performClick();
        Intent pick = shadowOf(login).getNextStartedActivity();
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        RecyclerView countries = select.findViewById(R.id.countryList);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getItemCount() == 2);
        StartTest.rowWithText(countries, "United Arab Emirates (+971)").performClick();
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitFor(() -> form.countryNameText.getText().toString().equals("UNITED ARAB EMIRATES"));
        StartTest.signIn(form, username, password);
        return StartTest.waitForNextActivity(login);
    }

    @Test
    public void aSerialCheckedForItsWarrantyInTheUaeAsksTheConsentToKeepDataAbroadFirst() {
        Activity configure = open(StartTest.tapOnTab(logInInTheUae("gulf.warranty", "Gulf@123"), R.id.ll_buy_plan_tab, R.id.welraVikForSalesLocationLayout));
        // Lenovo checks the warranty of all its laptops by their serial: no product is asked.
        waitFor(() -> text(configure, R.id.brandInput).equals("Lenovo") && configure.findViewById(R.id.submitButton).isEnabled());
        configure.findViewById(R.id.submitButton).performClick();
        Activity screen = open(shadowOf(configure).getNextStartedActivity());
        assertEquals("Serial number", text(screen, R.id.tvInputLabel));
        ((EditText) screen.findViewById(R.id.etSerialNumber)).setText("PF3XK9LM");
        Intent consent = StartTest.waitForNextActivity(screen);
        ContactInfoActivity abroad = (ContactInfoActivity) open(consent);
        assertTrue(StartTest.holdsText(abroad.getWindow().getDecorView(), "I agree that my data may be kept in the United Arab Emirates and abroad."));
        ActivityContactInfoBinding form = DataBindingUtil.findBinding(abroad.findViewById(R.id.submitButton));
        form.inputField.setText("509876543");
        form.checkBox.performClick();
        form.submitButton.performClick();
        StartTest.enterOtp(abroad, backend, "509876543");
        waitFor(abroad::isFinishing);
        shadowOf(screen).receiveResult(consent, shadowOf(abroad).getResultCode(), shadowOf(abroad).getResultIntent());
        RecyclerView plans = screen.findViewById(R.id.rvPlans);
        waitFor(() -> plans.getChildCount() > 0);
        assertEquals("ThinkPad Care 1 Year", ((EligiblePlanItemBinding) DataBindingUtil.getBinding(plans.getChildAt(0))).planNameText.getText().toString());
    }

    @Test
    public void theOffersAtThePickedLocationAreListedNarrowedToADeviceAndADeviceCanBeChosen() {
        HomeActivity home = PlanPaymentJobsTest.buyPlans("Koramangala Service Centre");
        // The tab's Sales header stands clear of its info icon.
        android.view.View sales = home.findViewById(R.id.tv_iv_take_screenshot);
        int[] icon = new int[2], title = new int[2];
        sales.findViewById(R.id.iv_icon).getLocationInWindow(icon);
        sales.findViewById(R.id.tv_request_action_text).getLocationInWindow(title);
        assertTrue(icon[0] + sales.findViewById(R.id.iv_icon).getWidth() < title[0]);
        home.findViewById(R.id.availableOffersTextView).performClick();
        Activity screen = open(StartTest.waitForNextActivity(home));
        RecyclerView offers = screen.findViewById(R.id.offers_title);
        waitFor(() -> offers.getChildCount() > 0);
        assertEquals(1, offers.getAdapter().getItemCount());
        SubCategoryItemData row = DataBindingUtil.getBinding(offers.getChildAt(0));
        assertEquals("10% off Screen Protection on Galaxy phones", row.contentText.getText().toString());
        // The offer button narrows them to a device: its sub-category shows as a chip.
        screen.findViewById(R.id.button_positive).performClick();
        Intent filter = shadowOf(screen).getNextStartedActivity();
        Activity device = open(filter);
        waitFor(() -> text(device, R.id.subCategoryInput).equals("Mobile Phones"));
        device.findViewById(R.id.submitButton).performClick();
        shadowOf(screen).receiveResult(filter, Activity.RESULT_OK, shadowOf(device).getResultIntent());
        RecyclerView chips = screen.findViewById(R.id.avail_plans);
        waitFor(() -> chips.getChildCount() == 1);
        assertTrue(StartTest.holdsText(chips.getChildAt(0), "Mobile Phones"));
        // The offers only inform; the way on is the select-device control below them.
        assertTrue(StartTest.holdsText(screen.findViewById(R.id.loader_progress), "Select device"));
        screen.findViewById(R.id.loader_progress).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectDeviceConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, (int) next.<MileLioDetails>getParcelableExtra("mileLioDetails").getFlow());
    }

    @Test
    public void aRenewalFoundByItsDeviceIsSoldAgainWithItsPlan() {
        Activity screen = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.renewPlanLayout));
        RecyclerView renewals = screen.findViewById(R.id.renewPlanRecyclerView4);
        waitFor(() -> renewals.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.renewPlanEditText3)).setText("356938035643809");
        waitFor(() -> renewals.getAdapter().getItemCount() == 1 && renewals.getChildCount() == 1);
        assertEquals("Karan Mehta", ((TextView) renewals.getChildAt(0).findViewById(R.id.customerName)).getText().toString());
        // Her mobile number, which calls her, is a size a finger can tap.
        assertTrue(renewals.getChildAt(0).findViewById(R.id.mobileNumber).getHeight() >= StartTest.dp(48));
        renewals.getChildAt(0).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        MileLioDetails sale = next.getParcelableExtra("mileLioDetails");
        assertEquals("801 356938035643809", sale.getSelectedPlan().getPlanId() + " " + sale.getValidatedProduct().getProductUniqueID());
        // The purchase details start from the renewal's customer.
        Activity details = open(next);
        waitFor(() -> StartTest.holdsText(details.getWindow().getDecorView(), "9988776655"));
    }

    @Test
    public void aRenewalSoldFromTheAdvanceBalanceIsNoLongerUpForRenewal() {
        ReviewPlanPurchaseActivity review = renewalReview("Indiranagar Store", "490154203237518", "9123456780");
        // The terms' links read on the white.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(review.<TextView>findViewById(R.id.termsText).getLinkTextColors().getDefaultColor(), android.graphics.Color.WHITE) >= 4.5);
        PlanPaymentJobsTest.confirm(review).findViewById(R.id.noteText).performClick();
        StartTest.waitForNextActivity(review);
        // Sold again, the plan is no longer among those up for renewal; the other still is.
        assertEquals("Karan Mehta", renewalLeft());
    }

    @Test
    public void aRenewalPaidAtTheLocationsWebCheckoutIsNoLongerUpForRenewal() throws Exception {
        // Koramangala's one gateway is noonpay, whose order the app sends without the renewal's code.
        ReviewPlanPurchaseActivity review = renewalReview("Koramangala Service Centre", "356938035643809", "9988776655");
        Intent checkout = PlanPaymentJobsTest.choosePaymentOnline(review);
        WebViewActivity page = (WebViewActivity) open(checkout);
        backend.data().getAsJsonArray("gatewayOrders").get(0).getAsJsonObject().addProperty("Status", "paid");
        PlanPaymentJobsTest.returnFromCheckout(page);
        waitFor(page::isFinishing);
        shadowOf(review).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        StartTest.waitForNextActivity(review);
        assertEquals("Priya Nair", renewalLeft());
    }

    /** sales.agent's review of the renewal of the device (its IMEI) found on the Renew screen at the location, its customer's number (mobile) shown in the purchase details. */
    private ReviewPlanPurchaseActivity renewalReview(String location, String imei, String mobile) {
        HomeActivity home = PlanPaymentJobsTest.buyPlans(location);
        home.findViewById(R.id.renewPlanLayout).performClick();
        Activity screen = open(StartTest.waitForNextActivity(home));
        RecyclerView renewals = screen.findViewById(R.id.renewPlanRecyclerView4);
        waitFor(() -> renewals.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.renewPlanEditText3)).setText(imei);
        waitFor(() -> renewals.getAdapter().getItemCount() == 1 && renewals.getChildCount() == 1);
        renewals.getChildAt(0).performClick();
        Activity details = open(StartTest.waitForNextActivity(screen));
        waitFor(() -> StartTest.holdsText(details.getWindow().getDecorView(), mobile));
        details.findViewById(R.id.submitButton).performClick();
        PlanPaymentJobsTest.declarePayment(details, backend);
        ReviewPlanPurchaseActivity review = (ReviewPlanPurchaseActivity) open(StartTest.waitForNextActivity(details));
        waitFor(() -> text(review, R.id.baseAmountText).length() > 0);
        return review;
    }

    /** The customer of the one renewal that the Renew screen, opened again from Home, lists. */
    private String renewalLeft() {
        RecyclerView left = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.renewPlanLayout)).findViewById(R.id.renewPlanRecyclerView4);
        waitFor(() -> left.getAdapter().getItemCount() == 1 && left.getChildCount() == 1);
        return ((TextView) left.getChildAt(0).findViewById(R.id.customerName)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePaymentLinkSalesAtTheLocationAreListedAndCanBeFiltered() {
        HomeActivity home = PlanPaymentJobsTest.buyPlans("Koramangala Service Centre");
        home.findViewById(R.id.viewPaymentLinksTextView).performClick();
        assertEquals(ViewPaymentLinkTransactionsActivity.class.getName(), StartTest.waitForNextActivity(home).getComponent().getClassName());
        // In the custom date range picked on the tab.
        Activity screen = open(ViewPaymentLinkTransactionsActivity.createIntent(app, app.getString(R.string.custom_date), "2026-12-01", "2026-12-31"));
        RecyclerView sales = screen.findViewById(R.id.recyclerView);
        waitFor(() -> sales.getAdapter() != null && sales.getAdapter().getItemCount() == 2);
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = sales.getAdapter().createViewHolder(sales, sales.getAdapter().getItemViewType(i));
            sales.getAdapter().bindViewHolder(row, i);
            PlanItemBinding item = DataBindingUtil.getBinding(row.itemView);
            plans.add(item.textView.getText() + " " + item.textView2.getText() + " " + item.textView3.getText() + " " + item.textView4.getText());
        }
        assertEquals(List.of("Rohit Verma SP-7201 356938035643825 ₹1499.00", "Anita Desai SP-7202 490154203237534 ₹3999.00"), plans);
        // Its date type and range read as the pickers they are: boxed, each with a picker's arrow.
        for (int picker : new int[] {R.id.dateTypeText, R.id.calenderIcon}) {
            TextView field = screen.findViewById(picker);
            assertTrue(field.getBackground() != null && field.getCompoundDrawablesRelative()[2] != null);
        }
        screen.findViewById(R.id.filterButton).performClick();
        Intent filter = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreFilterActivity.class.getName(), filter.getComponent().getClassName());
        // The statuses in its strip, which a tap takes out, are a size a finger can tap.
        Activity filters = open(filter);
        RecyclerView strip = filters.findViewById(R.id.statusRecycler);
        waitFor(() -> strip.getChildCount() > 0);
        assertTrue(strip.getChildAt(0).getHeight() >= StartTest.dp(48));
        // The status sheet's Clear deselects every status (onResetClicked), and Apply applies the statuses picked.
        filters.findViewById(R.id.statusButton).performClick();
        assertEquals("Clear Apply", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.labelText)).getText() + " "
                + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.button_positive)).getText());
        // Its Clear is a size a finger can tap.
        TextView clear = ShadowDialog.getLatestDialog().findViewById(R.id.labelText);
        waitFor(() -> clear.getHeight() > 0);
        assertTrue(clear.getHeight() >= StartTest.dp(48) && clear.getWidth() >= StartTest.dp(48));
    }


}
