package com.alrelio.threesixty;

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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.consumer.userDevices.deviceDetails.DeviceDetailsActivity;
import com.alrelio.threesixty.insurance.normeVio.ViewNormeVioActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.serviceestimate.ServiceEstimateActivity;
import com.alrelio.threesixty.tradein.diagnosis.diagnosisResult.DiagnosisResultAppleActivity;
import com.alrelio.threesixty.tradein.diagnosis.initiateTDD.InitiateTDDActivity;
import com.alrelio.threesixty.tradein.instructions.InstructionsActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.DiagnosisResultTradeInBinding;
import app.binding.FragmentPlanListBinding;
import app.binding.ItemDiagnosisResultAppleBinding;
import app.binding.ActivityInstructionsBindingImpl;
import app.binding.PlanItemBinding;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;
import backend.BackendServer;

/** The service and trade-in screens, each opened with the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    private static final String REQUEST = "{\"ConsumerServiceRequestID\":5101,\"ReferenceID\":\"SR-5101\","
            + "\"ServiceTypeID\":1,\"PartnerServiceLocationID\":3,\"IsUnderWarranty\":true,"
            + "\"quanoLio\":{\"ProductName\":\"Galaxy S21\",\"ModelNo\":\"SM-G991B\",\"ProductUniqueID\":\"356938035643809\"}}";
    private static final String TRADE_IN = "{\"instructions\":{\"Instructions\":[{\"title\":\"Remove the SIM\","
            + "\"description\":\"Take out every card\"}],\"PickupInstructionsDisclaimer\":\"Back up your data\"}}";

    private BackendServer backend;
    private AlrelioApp app;
    private ConsumerServiceRequest request;
    private TradeInDeviceDetails tradeIn;

    @Before
    public void logIn() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        StartTest.logIn("store.agent", "Store@123");
        request = new Gson().fromJson(REQUEST, ConsumerServiceRequest.class);
        tradeIn = new Gson().fromJson(TRADE_IN, TradeInDeviceDetails.class);
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void deviceDetailsShowsTheRequestsDevice() {
        Activity screen = open(DeviceDetailsActivity.createIntent(app, request, false));
        assertEquals("Galaxy S21 SM-G991B", text(screen, R.id.deviceDetailsName));
        assertEquals("356938035643809", text(screen, R.id.deviceDetailsUniqueId));
    }

    @Test
    public void deviceInspectionShowsTheChecklistAndFinishedGoodOfTheRequestsProduct() {
        Activity screen = inspect();
        assertEquals("Charger, SIM tray, Screen free of cracks", shown(screen.findViewById(R.id.inspectionCheckList)));
        assertEquals("Galaxy S23 unit FG-S23", ((Spinner) screen.findViewById(R.id.inspectionFinishedGood)).getSelectedItem());
    }

    @Test
    public void inwardInspectionStoresTheTicksAndMovesTheRequestOn() {
        Activity screen = inspect();
        // Each tick is a row a finger can tap.
        assertTrue(((RecyclerView) screen.findViewById(R.id.inspectionCheckList)).getChildAt(0).getHeight() >= StartTest.dp(48));
        ((RecyclerView) screen.findViewById(R.id.inspectionCheckList)).getChildAt(0).performClick();
        screen.findViewById(R.id.inspectionSubmit).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Device inspected", stored().get("Status").getAsString());
        JsonObject ticks = stored().getAsJsonObject("deviceCheckTicks");
        assertEquals("1 0", ticks.getAsJsonObject("31").get("Inward") + " " + ticks.getAsJsonObject("32").get("Inward"));
        JsonObject device = stored().getAsJsonObject("quanoLio");
        assertEquals("S23-256-BLK 256GB 9001", device.get("ConfigDescription").getAsString() + " "
                + device.get("StorageCapacity").getAsString() + " " + device.get("FinishedGoodID"));
    }

    /** ViewRequestActivity's inward inspection of the configuration picked, once all has loaded. */
    private Activity inspect() {
        Activity screen = open(DeviceInspectionActivity.createIntentWithProduct(app, storedRequest(), 0L, "", "inward", 88,
                "S23-256-BLK"));
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return ((RecyclerView) screen.findViewById(R.id.inspectionCheckList)).getChildCount() == 3
                    && screen.findViewById(R.id.inspectionFinishedGood).isShown() && stored().getAsJsonObject("quanoLio").has("StorageCapacity");
        });
        return screen;
    }

    @Test
    public void diagnosisResultShowsEachTestOfTheDevicesDiagnosis() {
        TradeInDeviceDetails diagnosed = new Gson().fromJson("{\"DiagnosisUUID\":\"dg-4471-a9\"}", TradeInDeviceDetails.class);
        Activity screen = open(DiagnosisResultAppleActivity.newIntent(app, diagnosed, 1));
        DiagnosisResultTradeInBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerView2));
        List<ItemDiagnosisResultAppleBinding> rows = rows(binding.recyclerView2);
        Map<String, String> tests = new HashMap<>();
        for (ItemDiagnosisResultAppleBinding row : rows) {
            tests.put(row.titleText.getText().toString(), row.subtitleText.getText().toString());
        }
        assertEquals(Map.of("Battery", "Health: Normal", "Face ID", "Passed"), tests);
        assertEquals("353918102345678", binding.textView5.getText().toString());
    }

    @Test
    public void initiateTddOpensForTheTradeIn() {
        Activity screen = open(InitiateTDDActivity.createIntent(app, tradeIn, 1));
        Intent sdk = shadowOf(screen).getNextStartedActivity();
        assertEquals(SessionCreationActivity.class.getName(), sdk.getComponent().getClassName());
    }

    @Test
    public void instructionsShowTheTradeInsDisclaimer() {
        Activity screen = open(InstructionsActivity.createIntent(app, tradeIn, 1));
        ActivityInstructionsBindingImpl binding = DataBindingUtil.findBinding(screen.findViewById(R.id.recycler_view));
        assertEquals("Back up your data", binding.footerText.getText().toString());
    }

    @Test
    public void serviceEstimateShowsTheRequestsChargesAndWhatTheConsumerPays() {
        Activity screen = estimate();
        assertEquals("Display assembly: 8000.0, Service charge: 500.0", shown(screen.findViewById(R.id.estimateCharges)));
        assertEquals("8500.00", text(screen, R.id.estimateConsumerAmount));
        assertEquals("Display assembly", ((EditText) ((ViewGroup) screen.findViewById(R.id.estimateDiscounts)).getChildAt(0)).getHint());
    }

    @Test
    public void aDiscountWithinTheLimitLowersTheAmountAndTheApprovalIsStored() {
        Activity screen = estimate();
        ((EditText) ((ViewGroup) screen.findViewById(R.id.estimateDiscounts)).getChildAt(0)).setText("1000");
        screen.findViewById(R.id.estimateApplyDiscount).performClick();
        waitFor(() -> text(screen, R.id.estimateConsumerAmount).equals("7500.00"));
        assertEquals("Discount on Display assembly: 1000.0 (Approved)", shown(screen.findViewById(R.id.estimateCharges)).split(", ")[2]);
        screen.findViewById(R.id.estimateApprove).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Estimation approval", stored().get("Status").getAsString());
    }

    /** ViewRequestActivity's estimate, once the request and its discountable charges have loaded. */
    private Activity estimate() {
        Activity screen = open(ServiceEstimateActivity.createIntent(app, storedRequest()));
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.estimateDiscounts)).getChildCount() > 0
                && !text(screen, R.id.estimateConsumerAmount).isEmpty());
        return screen;
    }

    /** The backend's request SR-9101, as the screens' caller holds it. */
    private JsonObject stored() {
        return backend.data().getAsJsonArray("serviceRequests").get(0).getAsJsonObject();
    }

    private ConsumerServiceRequest storedRequest() {
        return new Gson().fromJson(stored(), ConsumerServiceRequest.class);
    }

    /** The texts of the group's rows, in order. */
    private static String shown(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return String.join(", ", texts);
    }

    @Test
    public void viewNormeVioListsTheUpfrontPlansSoldInTheRange() {
        assertEquals(ViewNormeVioActivity.class.getName(), StartTest.tapOnTab("sales.agent", "Sales@123", R.id.ll_buy_plan_tab,
                R.id.viewTransactionsTextView).getComponent().getClassName());
        Activity screen = openNormeVio();
        assertEquals(List.of("Screen Protection 1 Year", "Extended Warranty 2 Years"), planNames(screen));
        assertEquals("2", text(screen, R.id.normeVioCount));
        // The tab shown, Pay later, reads on its selected fill.
        android.widget.Button tab = screen.findViewById(R.id.normeVioPayLaterTab);
        assertTrue(tab.isSelected() && androidx.core.graphics.ColorUtils.calculateContrast(tab.getCurrentTextColor(),
                ((android.graphics.drawable.GradientDrawable) tab.getBackground().getCurrent()).getColor().getDefaultColor()) >= 4.5);
    }

    @Test
    public void theSubscriptionTabListsTheSubscriptionsSold() {
        Activity screen = openNormeVio();
        planNames(screen);
        screen.findViewById(R.id.normeVioSubscriptionTab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("Device Care Monthly"), planNames(screen));
        // The open list's tab shows selected.
        assertTrue(screen.findViewById(R.id.normeVioSubscriptionTab).isSelected() && !screen.findViewById(R.id.normeVioPayLaterTab).isSelected());
    }

    @Test
    public void theSoldPlansListedAreThoseOfTheLocationPickedOnTheBuyPlansTab() {
        DashboardJobsTest.buyPlansAt("Indiranagar Store");
        Activity screen = open(ViewNormeVioActivity.createIntentWithDates(app, app.getString(R.string.custom_date), "2025-01-01", "2026-12-31"));
        List<PlanItemBinding> rows = rows(DataBindingUtil.<FragmentPlanListBinding>findBinding(screen.findViewById(R.id.recyclerView)).recyclerView);
        assertEquals("1 SP-7104", rows.size() + " " + rows.get(0).textView2.getText());
    }

    @Test
    public void payLaterPlansArePaidAtOnceFromTheAdvanceBalance() {
        // The seller picks the location on the Buy Plans tab before opening the list.
        DashboardJobsTest.buyPlansAt("Koramangala Service Centre");
        Activity screen = openNormeVio();
        FragmentPlanListBinding cleared = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerView));
        waitFor(() -> cleared.payLaterMessage.getText().length() > 0);
        assertEquals("2 plans worth 5,498.00 can be paid later", cleared.payLaterMessage.getText().toString());
        // The button that empties the list says so, and takes its rows and panel away until the tab is shown again.
        assertEquals("Clear", cleared.payButton.getText().toString());
        cleared.payButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, screen.findViewById(R.id.payLaterPanel));
        screen.findViewById(R.id.normeVioPayLaterTab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FragmentPlanListBinding list = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerView));
        waitFor(() -> list.payLaterMessage.getText().length() > 0);

        list.payLaterButton.performClick();
        JsonObject advance = backend.data().getAsJsonArray("bulkPaymentModes").get(0).getAsJsonObject();
        waitFor(() -> advance.get("Balance").getAsDouble() == 10000 - 5498);
        waitFor(() -> StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.payment_successful)));
        for (int plan : new int[] {0, 1}) {
            assertEquals(1, backend.data().getAsJsonArray("soldPlans").get(plan).getAsJsonObject().get("Status").getAsInt());
        }
    }

    /** MileLioDashboardFragment's list of the plans sold in a custom date range. */
    private Activity openNormeVio() {
        return open(ViewNormeVioActivity.createIntentWithDates(app, app.getString(R.string.custom_date), "2026-01-01", "2026-12-31"));
    }

    /** The plan names in the rows of the shown tab, once its first page has come. */
    private static List<String> planNames(Activity screen) {
        FragmentPlanListBinding list = DataBindingUtil.findBinding(screen.findViewById(R.id.recyclerView));
        List<PlanItemBinding> rows = rows(list.recyclerView);
        List<String> names = new ArrayList<>();
        for (PlanItemBinding row : rows) {
            names.add(row.textView.getText().toString());
        }
        return names;
    }

    /** The bindings of a list's rows, once the backend's items have come, each bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> List<T> rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.add((T) DataBindingUtil.getBinding(row.itemView));
        }
        return rows;
    }

    private static Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.getClass().getSimpleName() + " closed", screen.isFinishing());
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof EditText ? ((EditText) view).getText().toString() : ((TextView) view).getText().toString();
    }
}
