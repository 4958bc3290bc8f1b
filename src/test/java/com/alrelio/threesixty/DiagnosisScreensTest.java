package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.home.zenrador.GSXReservationsActivity;
import com.alrelio.threesixty.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import advancepay.AdvancePayFragment;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexSteps;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import app.binding.FragmentGsxReservationsBinding;
import app.reservations.ReservationFragment;
import backend.BackendServer;
import profilecreation.DefaultFragment;
import tradein.helpers.TradeInHelper;

/** The diagnosis SDK's capture screens and the home tabs, each opened the way its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisScreensTest {

    private BackendServer backend;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartTest.startBackend();
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
        Alrelio.clear();
    }

    @Test
    public void imageDiagnosisOpensDetectionOnTheConfigsFirstStep() {
        VelsaRenParameters parameters = tddParameters("TDDImage");
        parameters.setOnlyCaptureImages(true);
        Intent intent = Alrelio.showTDDScreen(RuntimeEnvironment.getApplication(), parameters);
        assertEquals(QuadaRexDetectionActivity.class.getName(), intent.getComponent().getClassName());
        Activity detection = Robolectric.buildActivity(QuadaRexDetectionActivity.class, intent).setup().get();
        assertEquals("Hold the phone to the mirror", text(detection, R.id.hintText));
    }

    @Test
    public void theProfileCreationTabShowsItsPage() {
        HomeActivity home = logIn();
        home.findViewById(R.id.ll_profile_creation_tab).performClick();
        assertTrue(shown(home) instanceof DefaultFragment);
    }

    @Test
    public void theAdvancePayTabShowsTheFirstPan() {
        HomeActivity home = logIn();
        home.findViewById(R.id.ll_advance_pay_tab).performClick();
        assertTrue(shown(home) instanceof AdvancePayFragment);
        waitFor(() -> !text(home, R.id.panText).isEmpty());
        assertEquals("Metro Mobile Care", text(home, R.id.panText));
    }

    @Test
    public void reservationsShowTheLocationsDaysFromTheBackend() {
        HomeActivity home = logIn();
        waitFor(() -> home.findViewById(R.id.button_gsx_reservations) != null);
        home.findViewById(R.id.button_gsx_reservations).performClick();
        GSXReservationsActivity reservations = (GSXReservationsActivity) StartTest.open(StartTest.waitForNextActivity(home));
        waitFor(() -> day(reservations) != null && day(reservations).getView() != null);
        FragmentGsxReservationsBinding page = DataBindingUtil.findBinding(day(reservations).getView());
        assertEquals("2026-12-14", page.textView.getText().toString());
        assertEquals("1", page.textView2.getText().toString());
    }

    private static ReservationFragment day(GSXReservationsActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReservationFragment) return (ReservationFragment) fragment;
        }
        return null;
    }

    private VelsaRenParameters tddParameters(String mode) {
        initSdk();
        QuadaRexSteps front = new QuadaRexSteps();
        front.setTitleStepName("Front");
        front.setInstruction("Hold the phone to the mirror");
        QuadaRexConfig config = new QuadaRexConfig();
        config.setQuadaRexSteps(new ArrayList<>(List.of(front)));
        VelsaRenParameters parameters = new VelsaRenParameters();
        parameters.setAppVersion(Alrelio.getCurrentSDKVersion());
        parameters.setTddCaptureMode(mode);
        parameters.setTddConfig(config);
        return parameters;
    }

    /** As the app's diagnosis callers do before they start the SDK. */
    private static void initSdk() {
        TradeInHelper.initAlrelioSdk(Robolectric.buildActivity(LoginActivity.class).get());
    }

    private static HomeActivity logIn() {
        return Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
    }

    private static Fragment shown(HomeActivity home) {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
