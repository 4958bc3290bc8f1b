package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
