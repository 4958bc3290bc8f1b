package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.android.fcm.MyFirebaseMessagingService;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.GenerateTokenActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.prefs.AlrelioPreferences;
import app.util.UserSession;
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

        StartTest.logIn("store.agent", "Store@123");
    }

    @After
    public void stopTheBackend() {
        backend.stop();
    }

    @Test
    public void launchWithAStoredSessionSkipsLoginForTokenGeneration() {
        assertEquals(GenerateTokenActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        GenerateTokenActivity screen = Robolectric.buildActivity(GenerateTokenActivity.class,
                GenerateTokenActivity.createIntent(app)).setup().get();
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

    @Test
    public void launchFetchesTheUsersCurrentRightsAndOpensTheNextScreenOnce() {
        JsonArray rights = new JsonArray();
        rights.add(238);
        backend.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("config").add("FeatureRights", rights);
        Hawk.delete("appConfig");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        waitFor(() -> Hawk.contains("appConfig") && UserSession.getFeatureList().equals(List.of(238)));

        assertEquals(GenerateTokenActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
    }

    private Intent launch() {
        return waitForNextActivity(Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get());
    }
}
