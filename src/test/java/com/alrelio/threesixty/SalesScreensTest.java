package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.holdsText;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.PaymentOptions;
import com.alrelio.threesixty.data.models.RequiredFields;
import com.alrelio.threesixty.data.models.mmx.PendingAction;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.insurance.welravik.MileLioDetails;
import com.alrelio.threesixty.insurance.welravik.eligibilityCheck.CheckEligibilityActivity;
import com.alrelio.threesixty.mmxinfo.consignment.MMXConsignmentActivity;
import com.alrelio.threesixty.mmxinfo.joblist.MMXJobListActivity;
import com.alrelio.threesixty.payment.paytm.PaymentActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

/** The sales and store screens open from their callers' intents, after a login, and show what they are given or fetch. */
@RunWith(RobolectricTestRunner.class)
public class SalesScreensTest {

    private final Gson gson = new Gson();
    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void logInAgainstTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
        assertEquals(HomeActivity.class.getName(), StartTest.logIn("store.agent", "Store@123").getComponent().getClassName());
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void checkEligibilityAsksForThePlansRequiredFields() {
        MileLioDetails sale = gson.fromJson("{\"flow\": 1}", MileLioDetails.class);
        RequiredFields date = gson.fromJson("{\"Title\": \"Device purchase date\", \"Key\": \"PurchaseDate\"}", RequiredFields.class);
        RequiredFields hidden = gson.fromJson("{\"Title\": \"Internal\", \"Key\": \"Ref\", \"isHidden\": true}", RequiredFields.class);
        Intent intent = CheckEligibilityActivity.createIntent(app, sale, new ArrayList<>(List.of(date, hidden)), false);
        CheckEligibilityActivity screen = Robolectric.buildActivity(CheckEligibilityActivity.class, intent).setup().get();
        LinearLayout fields = screen.findViewById(R.id.eligibilityFields);
        assertEquals(1, fields.getChildCount());
        assertEquals("Device purchase date", ((EditText) fields.getChildAt(0)).getHint().toString());
    }

    @Test
    public void consignmentsAwaitingAcceptanceListTheLocationsConsignments() {
        PendingAction accept = new PendingAction("MMX", "ACP", "Awaiting acceptance", 1);
        MMXConsignmentActivity screen = Robolectric.buildActivity(MMXConsignmentActivity.class,
                MMXConsignmentActivity.createIntent(app, accept)).setup().get();
        assertTrue(holdsText(firstRow(screen.findViewById(R.id.progressListRecyclerView3)), "ST-8801 (1)\n2026-12-10"));
    }

    @Test
    public void aPendingTransferListsTheJobsWaitingForIt() {
        PendingAction transfer = new PendingAction("MMX", "TRN", "Ready to transfer", 1);
        MMXJobListActivity screen = Robolectric.buildActivity(MMXJobListActivity.class,
                MMXJobListActivity.createIntent(app, transfer)).setup().get();
        assertTrue(holdsText(firstRow(screen.findViewById(R.id.progressListRecyclerView4)), "Galaxy S23"));
    }

    @Test
    public void paymentListsThePlansOnlineGateways() {
        ArrayList<PaymentOptions> options = new ArrayList<>(List.of(
                gson.fromJson("{\"GatewayName\": \"Paytm\", \"IsOnlinePayment\": true}", PaymentOptions.class),
                gson.fromJson("{\"GatewayName\": \"Cash\", \"IsOnlinePayment\": false}", PaymentOptions.class)));
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class,
                PaymentActivity.newIntent(app, options, new HashMap<>())).setup().get();
        LinearLayout list = screen.findViewById(R.id.paymentOptionsList);
        assertEquals(1, list.getChildCount());
        assertEquals("Paytm", ((TextView) list.getChildAt(0)).getText().toString());
    }

    /** The list's first row as its adapter binds it, once the backend's answer has filled the list. */
    private static View firstRow(RecyclerView list) {
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row.itemView;
    }
}
