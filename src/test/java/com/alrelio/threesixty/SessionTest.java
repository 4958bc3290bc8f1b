package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.android.fcm.MyFirebaseMessagingService;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.GenerateTokenActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.databinding.DataBindingUtil;

import app.binding.ActivityGenerateTokenBinding;
import app.prefs.AlrelioPreferences;
import backend.BackendServer;

/**
 * The session once a store user has logged in: the next launch routes past login, logging out
 * ends the session at the backend and here, and a refreshed push token reaches the backend on
 * the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private BackendServer backend;
    private AlrelioApp app;

    @Before
    public void logInAgainstTheBackend() throws Exception {
        backend = StartTest.startBackend();
        app = (AlrelioApp) RuntimeEnvironment.getApplication();

        StartTest.logInFromLauncher("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
    }

    @Test
    public void launchWithAStoredSessionSkipsLoginForTokenGenerationOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartTest.launcher()).setup().get();
        assertEquals(GenerateTokenActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        Activity screen = StartTest.open(launch());
        ((ActivityGenerateTokenBinding) DataBindingUtil.findBinding(screen.findViewById(R.id.buttonBack))).container.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        assertEquals(LoginActivity.class.getName(), waitForNextActivity(screen).getComponent().getClassName());
        assertFalse(new AlrelioPreferences(app).isUserLoggedIn());
    }

    @Test
    public void aRefreshedPushTokenReachesTheBackendOnTheNextStart() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c0e7a1d4386");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-7");
        launch();
        waitFor(() -> backend.data().getAsJsonArray("devices").size() > 0);

        JsonElement device = backend.data().getAsJsonArray("devices").get(0);
        assertEquals("fcm-token-7", device.getAsJsonObject().get("DeviceToken").getAsString());
        assertEquals(1001, device.getAsJsonObject().get("UserID").getAsLong());
    }

    private Intent launch() {
        return waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, StartTest.launcher()).setup().get());
    }
}
