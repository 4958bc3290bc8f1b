package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.DeviceInspectionActivity;
import com.alrelio.threesixty.requestFulfilment.viewrequest.ViewRequestActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import advancepay.AdvancePayFragment;
import app.binding.HomeBinding;
import app.counter.HomeFragment;
import backend.BackendServer;

/** Home's tabs, the consumer's addresses and issues, and the device checks, each from a login against the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceJobsTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void homeShowsOnlyTheTabsOfTheUsersFeaturesAndOpensThem() {
        // store.agent has the service features and Advance Pay, none of trade-in, garmevo, plans or Pay Just.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        HomeBinding tabs = DataBindingUtil.findBinding(home.findViewById(R.id.homeIcon));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(View.VISIBLE, tabs.advancePayTab.getVisibility());
        for (View hidden : new View[] {tabs.tradeInTab, tabs.garmevoTab, tabs.buyPlanTab, tabs.payJustTab}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        tabs.advancePayTab.performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AdvancePayFragment);
        assertTrue(tabs.advancePayIcon.isSelected());
    }

    @Test
    public void aMaskedAppleDeviceGoesToTheInwardInspectionAsUndiagnosable() {
        JsonObject request = backend.data().getAsJsonArray("serviceRequests").get(0).getAsJsonObject();
        request.getAsJsonObject("quanoLio").addProperty("isAppleBrandID", true);
        request.addProperty("isDataMasked", true);
        StartTest.logIn("store.agent", "Store@123");
        // As HomeFragment's row opens the request.
        ViewRequestActivity screen = Robolectric.buildActivity(ViewRequestActivity.class,
                ViewRequestActivity.createIntent(app, 9101, "HomeFragment")).setup().get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.tvStatus)).getText().length() > 0);
        screen.findViewById(R.id.tap_customer_fm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), app.getString(R.string.unmasking_device_details)));
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        Intent next = StartTest.waitForNextActivity(screen);
        assertEquals(DeviceInspectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("inward", next.getStringExtra("CheckType"));
        assertTrue(next.getBooleanExtra("IsUnDiagnosable", false));
    }
}
