package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.rowWithText;
import static com.alrelio.threesixty.StartTest.list;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.token.tokencustomerdetails.TokenCustomerDetailsActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.binding.FragmentPlanSalesBinding;
import app.milelio.MileLioDashboardFragment;
import backend.BackendServer;

/** The home tabs and dashboards, opened from home or from their callers' intents, against the backend. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void serviceCentreHomeShowsTheCounterGoesOnlineAndOpensTheAssignedRequest() {
        HomeActivity home = logIn("token.agent", "Token@123");
        TextView counter = home.findViewById(R.id.stateText);
        waitFor(() -> counter.getText().toString().equals("Counter 2"));
        // The counter's start time, 09:00 UTC, shown in the device's zone.
        assertEquals(new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date.from(Instant.parse("2026-12-12T09:00:00Z"))),
                ((TextView) home.findViewById(R.id.tokenText)).getText().toString());

        assertTrue(home.findViewById(R.id.button_counter_online).isShown());
        home.findViewById(R.id.button_counter_online).performClick();
        JsonObject stored = backend.data().getAsJsonArray("userStatuses").get(0).getAsJsonObject().getAsJsonObject("UserData");
        waitFor(() -> stored.get("Status").getAsString().equals("online"));

        assertTrue(home.findViewById(R.id.button_appointments).isShown());
        home.findViewById(R.id.button_appointments).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TokenCustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        ConsumerServiceRequest request = next.getParcelableExtra("ConsumerServiceRequest");
        assertEquals("SR-9101 Karan Mehta", request.getReferenceId() + " " + request.getConsumer().getName());
    }

    @Test
    public void verifyCustomerByPhoneOffersTheCallCentreNumberAndByEmailWritesToTheSupportAddress() {
        HomeActivity home = logIn("store.agent", "Store@123");
        assertTrue(home.findViewById(R.id.button_select_imei_type).isShown());
        home.findViewById(R.id.button_select_imei_type).performClick();
        HomeDeviceJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.phone)).performClick();
        // Phone offers the call centre's number to call, and writes no mail.
        assertNull(shadowOf(home).getNextStartedActivity());
        waitFor(() -> list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "18001020304");
        // Email offers the config's support address to write to.
        home.findViewById(R.id.button_select_imei_type).performClick();
        HomeDeviceJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.email)).performClick();
        waitFor(() -> list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "support@alrelio.test").performClick();
        assertEquals("mailto:support@alrelio.test", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHomeSearchListsTheMatchingRequests() {
        HomeActivity home = logIn("store.agent", "Store@123");
        ((TextView) home.findViewById(R.id.searchInput)).setText("9123456780");
        assertTrue(home.findViewById(R.id.button_search).isShown());
        home.findViewById(R.id.button_search).performClick();
        Intent results = shadowOf(home).getNextStartedActivity();
        FilteredRequestResultActivity screen = Robolectric.buildActivity(FilteredRequestResultActivity.class, results).setup().get();
        assertEquals("Priya Nair", text(firstRow(screen.findViewById(R.id.requestList)), R.id.tvName));
        // The search takes a name as well, as its hint says.
        assertEquals("Name, mobile number or IMEI", ((TextView) home.findViewById(R.id.searchInput)).getHint().toString());
        ((TextView) home.findViewById(R.id.searchInput)).setText("Meera");
        home.findViewById(R.id.button_search).performClick();
        FilteredRequestResultActivity named = Robolectric.buildActivity(FilteredRequestResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Meera Iyer", text(firstRow(named.findViewById(R.id.requestList)), R.id.tvName));
        assertEquals("Name, mobile number or IMEI", ((TextView) named.findViewById(R.id.searchInput)).getHint().toString());
        // A name that matches no request says that none was found, not that there are none yet.
        ((TextView) home.findViewById(R.id.searchInput)).setText("Zubin");
        home.findViewById(R.id.button_search).performClick();
        FilteredRequestResultActivity none = Robolectric.buildActivity(FilteredRequestResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) none.findViewById(R.id.emptyText)).length() > 0);
        assertEquals("No service requests found.", ((TextView) none.findViewById(R.id.emptyText)).getText().toString());
        // A user of the Indiranagar Store alone finds Priya Nair's request there (SR-9102), not her one at Koramangala.
        HomeActivity indiranagar = logIn("ravi.counter", "Counter@123");
        ((TextView) indiranagar.findViewById(R.id.searchInput)).setText("9123456780");
        indiranagar.findViewById(R.id.button_search).performClick();
        RecyclerView found = Robolectric.buildActivity(FilteredRequestResultActivity.class, shadowOf(indiranagar).getNextStartedActivity()).setup().get().findViewById(R.id.requestList);
        assertTrue(StartTest.holdsText(firstRow(found), "Closed"));
        assertEquals(1, found.getAdapter().getItemCount());
    }

    @Test
    public void advancedSearchByABackendModeAndStatusListsTheirRequests() {
        AdvancedSearchActivity search = advancedSearch();
        search.findViewById(R.id.mode).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Pick-up").performClick();
        // One tap on the status shows the backend's statuses once they arrive.
        search.findViewById(R.id.requestStatus).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Status"));
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Closed").performClick();
        assertEquals("Closed", ((TextView) search.findViewById(R.id.requestStatus)).getText().toString());
        assertTrue(search.findViewById(R.id.search).isShown());
        search.findViewById(R.id.search).performClick();
        FilteredRequestResultActivity results = Robolectric.buildActivity(FilteredRequestResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertEquals("Priya Nair", text(firstRow(results.findViewById(R.id.requestList)), R.id.tvName));
        // Each filter shows as a chip whose Remove drops it.
        RecyclerView chips = results.findViewById(R.id.filterList);
        assertEquals(2, chips.getAdapter().getItemCount());
        firstRow(chips).findViewById(R.id.removeButton).performClick();
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.filterList)).getAdapter().getItemCount());
        // Remove searches again by the filter left, which finds Priya Nair's request alone.
        waitFor(() -> results.findViewById(R.id.requestList).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.requestList)).getAdapter().getItemCount());
    }

    @Test
    public void advancedSearchByAServiceCategoryListsItsRequests() {
        AdvancedSearchActivity search = advancedSearch();
        // The first tap asks for the backend's categories; once they are in, a tap lists them.
        waitFor(() -> !search.findViewById(R.id.serviceCategory).performClick() || (ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItemCount() == 3));
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Closed").performClick();
        search.findViewById(R.id.search).performClick();
        RecyclerView found = Robolectric.buildActivity(FilteredRequestResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get().findViewById(R.id.requestList);
        assertEquals("Priya Nair", text(firstRow(found), R.id.tvName));
        assertEquals(1, found.getAdapter().getItemCount());
    }

    /** Also: the offers asked for the location chosen come whole, unpaged (the stand-in once failed them, and a toast said "Something went wrong"). */
    @Test
    public void theBuyPlansTabShowsTodaysSalesAtTheUsersLocation() {
        HomeActivity home = buyPlansAt("Koramangala Service Centre");
        waitFor(() -> home.findViewById(R.id.salesCountText) != null
                && text(home.getWindow().getDecorView(), R.id.salesCountText).equals("1"));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.recurringPaymentsText));
        assertEquals("₹299.00", text(home.getWindow().getDecorView(), R.id.salesValueText));
        // The figures' info icons read on the tab's white.
        android.content.res.ColorStateList info = home.<android.widget.ImageView>findViewById(R.id.mileLioInfoView).getImageTintList();
        assertTrue(info != null && androidx.core.graphics.ColorUtils.calculateContrast(info.getDefaultColor(), android.graphics.Color.WHITE) >= 3);
        // and are a size a finger can tap.
        assertTrue(home.findViewById(R.id.mileLioInfoView).getHeight() >= StartTest.dp(48));
        // Each explains the figure it stands beside.
        List<String> tips = new ArrayList<>();
        for (int icon : new int[] {R.id.mileLioInfoView, R.id.earningsCountInfoView, R.id.renewalsInfoView, R.id.commissionInfoView}) {
            home.findViewById(icon).performClick();
            PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tips.add(((TextView) ((ViewGroup) home.findViewById(icon).getParent()).getChildAt(0)).getText() + ": " + ((TextView) tip.getContentView()).getText());
            tip.dismiss();
        }
        assertEquals(List.of("Sales value (₹): The total price of the plans sold, upfront and subscription.", "Number of sales: How many plans were sold.",
                "Recurring payments: How many of the plans sold are subscriptions, paid in recurring payments.", "Earnings (₹): What you earn on the plans sold."), tips);
        // The offers' answer, which comes beside the sales', has come.
        StartTest.answered();
        assertNull(ShadowToast.getTextOfLatestToast());
        FragmentPlanSalesBinding dashboard = DataBindingUtil.findBinding(home.findViewById(R.id.welraVikForSalesLocationLayout));
        assertTrue(dashboard.availableOffersView.isShown());
        // A tap on the sales count shows its split in the pie chart sheet.
        home.findViewById(R.id.salesCountCard).performClick();
        assertEquals(home.getString(2131952959), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.labelThree));
        // The sales value's split: the day's one sale, a subscription, is its one slice.
        home.findViewById(R.id.salesValueCard).performClick();
        PieData slices = ShadowDialog.getLatestDialog().<PieChart>findViewById(R.id.chart).getData();
        assertEquals("1 (₹299.00)", slices.getDataSet().getEntries().size() + " " + slices.getDataSet().getEntries().get(0).getLabel());
        // It takes the Subscription legend's colour.
        assertEquals(TextViewCompat.getCompoundDrawableTintList(ShadowDialog.getLatestDialog().findViewById(R.id.labelOne)).getDefaultColor(),
                slices.getDataSet().getColor(0));
        // The day's transactions, one successful and one pending, are the rows of the transactions list that the tab opens: its upfront tab's, then its subscriptions tab's.
        waitFor(() -> "1".contentEquals(dashboard.successfulCountText.getText()));
        assertEquals("1 0", dashboard.pendingCountText.getText() + " " + dashboard.failedCountText.getText());
        home.findViewById(R.id.viewTransactionsTextView).performClick();
        android.app.Activity list = StartTest.open(StartTest.waitForNextActivity(home));
        waitFor(() -> StartTest.text(list, R.id.normeVioCount).equals("1"));
        list.findViewById(R.id.normeVioSubscriptionTab).performClick();
        waitFor(() -> StartTest.text(list, R.id.normeVioCount).equals("1"));
    }

    @Test
    public void theBuyPlansTabsSupportOffersEachConfiguredNumberAndAddress() {
        HomeActivity home = buyPlansAt("Koramangala Service Centre");
        waitFor(() -> home.findViewById(R.id.supportTextView) != null);
        // The brand's numbers to call, its addresses to write to: the one picked is dialled or written to.
        for (String[] contact : new String[][] {{home.getString(R.string.call_us), "18001020305", "tel:18001020305"},
                {home.getString(R.string.email_us), "plans@alrelio.test", "mailto:plans@alrelio.test"}}) {
            home.findViewById(R.id.supportTextView).performClick();
            HomeDeviceJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), contact[0]).performClick();
            waitFor(() -> list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
            RecyclerView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertEquals(2, choices.getAdapter().getItemCount());
            rowWithText(choices, contact[1]).performClick();
            assertEquals(contact[2], shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void thePayJustTabShowsTheUsersSalesMatrix() {
        HomeActivity home = logIn("sales.agent", "Sales@123");
        home.findViewById(R.id.ll_pay_just_tab).performClick();
        waitFor(() -> home.findViewById(R.id.tvTotalSales) != null
                && text(home.getWindow().getDecorView(), R.id.tvTotalSales).equals("2"));
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.tvPlansAttached));
        // Each count reads its label.
        assertEquals(home.getString(R.string.sales_count), text(home.getWindow().getDecorView(), R.id.formScreenTextView15));
        assertEquals(home.getString(R.string.plans_attached), text(home.getWindow().getDecorView(), R.id.mileLioTextView14));
        // New sale reads on its orange.
        View sale = home.findViewById(R.id.logoImage);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) ((android.view.ViewGroup) sale.getParent()).getChildAt(1)).getCurrentTextColor(),
                ((android.graphics.drawable.ColorDrawable) sale.getBackground()).getColor()) >= 4.5);
    }

    @Test
    public void eachUserSeesTheTabsOfTheirRights() {
        assertEquals("Home Profile Advance Pay", tabs(logIn("store.agent", "Store@123")));
        assertEquals("Home Profile Buy Plans Pay Just Advance Pay", tabs(logIn("sales.agent", "Sales@123")));
        assertEquals("Home Profile Trade-in Garmevo", tabs(logIn("tradein.agent", "Trade@123")));
        assertEquals("Home Profile", tabs(logIn("token.agent", "Token@123")));
    }

    @Test
    public void aUserWithoutTheServiceRightsStartsOnTheirBuyPlansTabAndBackLeavesTheApp() {
        HomeActivity home = (HomeActivity) StartTest.open(StartTest.launchAndLogIn("gst.agent", "Gst@1234"));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MileLioDashboardFragment);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theGarmevoTabOpensItsRequestList() {
        HomeActivity home = logIn("tradein.agent", "Trade@123");
        home.findViewById(R.id.ll_request_tab).performClick();
        // Its Help is a size a finger can tap.
        waitFor(() -> home.findViewById(R.id.tv_help) != null && home.findViewById(R.id.tv_help).getWidth() > 0);
        assertTrue(home.findViewById(R.id.tv_help).getWidth() >= StartTest.dp(48));
        home.findViewById(R.id.layoutViewAllRequest).performClick();
        assertEquals(FilteredRequestResultActivity.class.getName(), StartTest.waitForNextActivity(home).getComponent().getClassName());
    }

    /** The Buy Plans tab of the plan seller, who works at three locations: the tab asks which, and the pick is applied. */
    static HomeActivity buyPlansAt(String location) {
        HomeActivity home = logIn("sales.agent", "Sales@123");
        home.findViewById(R.id.ll_buy_plan_tab).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItemCount() == 3);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A location ticked first, which the tick of the one wanted replaces.
        rowWithText(list(sheet), "Whitefield Store").performClick();
        rowWithText(list(sheet), location).performClick();
        sheet.findViewById(R.id.button_positive).performClick(); // the sheet's apply button
        return home;
    }

    /** The labels of the tabs that the home shows. */
    private static String tabs(HomeActivity home) {
        ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_home_tab).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? " " : "").append(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
            }
        }
        return shown.toString();
    }

    private static HomeActivity logIn(String username, String password) {
        return Robolectric.buildActivity(HomeActivity.class, StartTest.logIn(username, password)).setup().get();
    }

    /** The advanced search that store.agent's Home opens. */
    private static AdvancedSearchActivity advancedSearch() {
        HomeActivity home = logIn("store.agent", "Store@123");
        home.findViewById(R.id.button_search_simple).performClick();
        return Robolectric.buildActivity(AdvancedSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The list's first row as its adapter binds it, once the backend's answer has filled the list. */
    private static View firstRow(RecyclerView list) {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
