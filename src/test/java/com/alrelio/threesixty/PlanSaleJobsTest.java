package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.open;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.insurance.mileLioDashboard.SelectPartnerServiceLocationActivity;
import com.alrelio.threesixty.insurance.normeVio.moreFilter.MoreFilterActivity;
import com.alrelio.threesixty.insurance.normeVio.paymentLink.ViewPaymentLinkTransactionsActivity;
import com.alrelio.threesixty.data.models.Attributes;
import com.alrelio.threesixty.data.models.CountryData;
import com.alrelio.threesixty.data.models.LegalConfigWrapper;
import com.alrelio.threesixty.data.models.Plan;
import com.alrelio.threesixty.data.models.ValidatedProduct;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.PlanProduct;
import com.alrelio.threesixty.insurance.welravik.contactInfo.ContactInfoActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.PurchaseDetailsActivity;
import com.alrelio.threesixty.insurance.welravik.planpurchasesuccess.PlanPurchaseSuccessActivity;
import com.alrelio.threesixty.insurance.welravik.revieworder.ReviewPlanPurchaseActivity;
import com.alrelio.threesixty.insurance.welravik.eligibleplan.EligiblePlansActivity;
import com.alrelio.threesixty.insurance.welravik.selectdevice.SelectDeviceConfigActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.EligiblePlanItemBinding;
import app.binding.PlanItemBinding;
import app.binding.ScreenBinding;
import app.binding.SubCategoryItemData;
import app.sales.SalesFieldUtilsKt;
import app.util.UserSession;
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
        backend.stop();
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
        screen.findViewById(R.id.submitButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EligiblePlansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3301, (int) next.<MileLioDetails>getParcelableExtra("mileLioDetails").getProduct().getProductId());
    }

    @Test
    public void aLaptopsPlansAreListedAndAPickedPlanIsCheckedForEligibility() {
        // The user's country sells laptops as well as phones, so the sale of plans for devices starts with the pick of a sub-category.
        backend.data().getAsJsonArray("planSubCategories").get(1).getAsJsonObject().addProperty("CountryCode", "IN");
        Activity configure = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.welraVikDevicesLayout));
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Laptops"));
        StartTest.rowWithText(StartTest.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Laptops").performClick();
        waitFor(() -> text(configure, R.id.productInput).equals("XPS 13"));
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
    }

    @Test
    public void theOffersAtThePickedLocationAreListedNarrowedToADeviceAndADeviceCanBeChosen() {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(0), ServiceLocation.class));
        Activity screen = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.availableOffersTextView));
        RecyclerView offers = screen.findViewById(R.id.offers_title);
        waitFor(() -> offers.getChildCount() > 0);
        assertEquals(1, offers.getAdapter().getItemCount());
        SubCategoryItemData row = DataBindingUtil.getBinding(offers.getChildAt(0));
        assertEquals("10% off Screen Protection on Galaxy phones", row.contentText.getText().toString());
        // The offer button narrows them to a device: its sub-category shows as a chip.
        screen.findViewById(R.id.actionButton).performClick();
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
    public void thePurchaseDetailsAskedByThePlansConfigAreValidatedAndTakenToTheReview() {
        // CountriesFetchUseCase keeps the countries the app sells in.
        Hawk.put("allCountryData", new Gson().fromJson(backend.data().getAsJsonArray("countries"), new TypeToken<ArrayList<CountryData>>() { }.getType()));
        UserSession.updateCurrentCountry("IN", false);
        // PlanActionHandlerWithPrice's step for a priced plan that needs no device video.
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        details.setSelectedPlan(new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(0), Plan.class));
        details.setValidatedProduct(new ValidatedProduct());
        SalesFieldUtilsKt.copyPlanProductToProduct(new PlanProduct(1, 3301, "Galaxy S23", 12, 74999.0), details.getValidatedProduct());
        Activity screen = open(PurchaseDetailsActivity.buildStartIntent(app, details));
        List<EditText> fields = new ArrayList<>();
        waitFor(() -> editTexts(screen.findViewById(R.id.customerDetailsContainer), fields).size() == 1);
        fields.get(0).setText("9876501234");
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReviewPlanPurchaseActivity.class.getName(), next.getComponent().getClassName());
        Map<?, ?> purchase = (Map<?, ?>) next.getSerializableExtra("purchaseDetails");
        assertEquals("9876501234", purchase.get("MobileNo"));
    }

    @Test
    public void theConsumersConsentIsVerifiedByOtpAndLoggedAndTheSaleGoesOn() {
        // LegalConfigUseCase keeps the country's legal configs; this one asks the consumer's OTP with the consent.
        LegalConfigWrapper abroad = new Gson().fromJson("{\"ApplicationLegalConfigID\": 91, \"LegalConfigID\": 12, \"legalConfig\":"
                + " {\"LegalConfigID\": 12, \"LegalConfigCode\": \"DATA_ABROAD_360\", \"Text\": \"My data may be kept abroad.\","
                + " \"RequiresOTP\": true}}", LegalConfigWrapper.class);
        Hawk.put("LegalConfigs", new ArrayList<>(List.of(abroad)));
        // PurchaseDetailsActivity's consent step.
        ContactInfoActivity screen = (ContactInfoActivity) open(ContactInfoActivity.createIntentWithDetails(app, abroad, new MileLioDetails(), "", "",
                new ArrayList<>()));
        ScreenBinding form = DataBindingUtil.findBinding(screen.findViewById(R.id.submitButton));
        assertEquals("My data may be kept abroad.", form.contactConsentText.getText().toString());
        form.inputField.setText("9876501234");
        form.checkBox.performClick();
        form.submitButton.performClick();
        StartTest.enterOtp(screen, backend, "9876501234");
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject logged = backend.data().getAsJsonArray("consentLogs").get(0).getAsJsonObject();
        assertEquals("91 9876501234 My data may be kept abroad.", logged.get("ApplicationLegalConfigID").getAsInt() + " "
                + logged.get("MobileNo").getAsString() + " " + logged.get("ConsentText").getAsString());
    }

    @Test
    public void theReviewedPlanIsBoughtFromTheAdvanceBalance() {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(0), ServiceLocation.class));
        MileLioDetails details = new MileLioDetails();
        details.setFlow(1);
        details.setSelectedPlan(new Gson().fromJson(backend.data().getAsJsonArray("eligiblePlans").get(0), Plan.class));
        // PurchaseDetailsActivity's purchase parameters for the plan, the device and the buyer.
        HashMap<String, Object> purchase = new HashMap<>(Map.of("PlanID", 801, "PlanPriceID", 901, "BrandID", 1, "ProductID", 3301,
                "ProductSubCategoryID", 12, "FirstName", "Rohit Verma", "MobileNo", "9876501234"));
        ReviewPlanPurchaseActivity screen = (ReviewPlanPurchaseActivity) open(ReviewPlanPurchaseActivity.createIntent(app, details, purchase));
        TextView price = screen.findViewById(R.id.baseAmountText);
        waitFor(() -> price.getText().length() > 0);
        assertTrue(price.getText().toString(), price.getText().toString().contains("1,499"));
        screen.findViewById(R.id.confirmButton).performClick();
        screen.bottomSheetDialog.findViewById(R.id.noteText).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PlanPurchaseSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10000 - 1499, backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject().get("Balance").getAsDouble(), 0);
        JsonArray sold = backend.data().getAsJsonArray("soldPlans");
        JsonObject bought = sold.get(sold.size() - 1).getAsJsonObject();
        assertEquals("Screen Protection 1 Year 9876501234 1", bought.get("PlanName").getAsString() + " " + bought.get("MobileNo").getAsString()
                + " " + bought.get("Status").getAsInt());
    }

    @Test
    public void aRenewalFoundByItsDeviceIsSoldAgainWithItsPlan() {
        Activity screen = open(StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab, R.id.renewPlanLayout));
        RecyclerView renewals = screen.findViewById(R.id.renewPlanRecyclerView4);
        waitFor(() -> renewals.getAdapter().getItemCount() == 2);
        ((EditText) screen.findViewById(R.id.renewPlanEditText3)).setText("356938035643809");
        waitFor(() -> renewals.getAdapter().getItemCount() == 1 && renewals.getChildCount() == 1);
        assertEquals("Karan Mehta", ((TextView) renewals.getChildAt(0).findViewById(R.id.customerName)).getText().toString());
        renewals.getChildAt(0).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseDetailsActivity.class.getName(), next.getComponent().getClassName());
        MileLioDetails sale = next.getParcelableExtra("mileLioDetails");
        assertEquals("801 356938035643809", sale.getSelectedPlan().getPlanId() + " " + sale.getValidatedProduct().getProductUniqueID());
    }

    @Test
    public void thePaymentLinkSalesAtTheLocationAreListedAndCanBeFiltered() {
        Hawk.put("SelectedServiceLocation", new Gson().fromJson(backend.data().getAsJsonArray("serviceLocations").get(0), ServiceLocation.class));
        assertEquals(ViewPaymentLinkTransactionsActivity.class.getName(), StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab,
                R.id.viewPaymentLinksTextView).getComponent().getClassName());
        // In a custom date range.
        Activity screen = open(ViewPaymentLinkTransactionsActivity.createIntent(app, app.getString(R.string.custom_date), "2026-12-01", "2026-12-31"));
        RecyclerView sales = screen.findViewById(R.id.recyclerView);
        waitFor(() -> sales.getAdapter() != null && sales.getAdapter().getItemCount() == 2);
        List<String> plans = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = sales.getAdapter().createViewHolder(sales, sales.getAdapter().getItemViewType(i));
            sales.getAdapter().bindViewHolder(row, i);
            PlanItemBinding item = DataBindingUtil.getBinding(row.itemView);
            plans.add(item.textView.getText() + " " + item.textView4.getText());
        }
        assertEquals(List.of("Rohit Verma ₹1499.00", "Anita Desai ₹3999.00"), plans);
        screen.findViewById(R.id.filterButton).performClick();
        assertEquals(MoreFilterActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<EditText> editTexts(View view, List<EditText> found) {
        found.clear();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
