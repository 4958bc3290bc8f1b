package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.home.HomeActivity;
import com.google.gson.JsonObject;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.base.fragment.ScreenAttentionConfirmFragment;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.sdkauth.SessionCreationActivity;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig;
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity;
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import app.databinding.ListBindingBase;
import app.databinding.ListScreenBaseBinding;
import app.databinding.VelsaRenBindingBase;
import app.analytics.AnalyticsEvent;
import app.analytics.RetrofitHolder;
import backend.BackendServer;
import mirrorres.StringRes;
import bindings.CrackScreenIntroBinding;
import tradein.helpers.TradeInHelper;

/** The diagnosis SDK's jobs, from the host's calls into Alrelio to the results it hands back. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisSdkJobsTest {

    private BackendServer backend;
    private HomeActivity home;
    /** What the SDK handed the host's callback: result code, then the result map. */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void logInAndInitTheSdk() throws Exception {
        backend = StartTest.startBackend();
        // From the launcher, as users start: the splash loads the countries, the login picks one.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.actionButton).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, waitForNextActivity(splash)).setup().get();
        StartTest.signIn(DataBindingUtil.findBinding(login.findViewById(R.id.usernameInput)), "store.agent", "Store@123");
        home = Robolectric.buildActivity(HomeActivity.class, waitForNextActivity(login)).setup().get();
        // A device has its Android id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopTheBackend() {
        backend.stop();
        Alrelio.clear();
    }

    @Test
    public void initChecksTheClientKeyAndPointsTheSdkAtTheCountrysServers() {
        assertThrows(RuntimeException.class, () -> Alrelio.init(home.getApplication(), "UnknownClient", true));
        assertNull(Alrelio.getInstance());

        TradeInHelper.initAlrelioSdk(home);
        assertEquals(backend.baseUrl() + "auth/", RetrofitHolder.baseUrl);
        assertEquals(backend.baseUrl() + "docService/", RetrofitHolder.getMirrorBaseUrl());
        // The host leaves the classifier's URLs empty, so the SDK's fixed ones stand.
        assertEquals("https://detect.classifier.example/classify_v9/", RetrofitHolder.getCrackDBaseUrl());
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        assertEquals("360App", pref.getString("rest_client_app_name"));
        assertEquals("2.3.6", pref.getString("MirrorSDKVersion"));
        assertFalse(pref.getBoolean("IsSimulated"));
    }

    @Test
    public void withoutASessionIdTheSdkGetsOneForTheDeviceAndOpensTheScreenTest() {
        Intent intro = startScreenTest("");
        VelsaRenParameters parameters = intro.getParcelableExtra("crackedDetectionParameters");
        assertEquals(CrackScreenIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(backend.data().getAsJsonArray("sdkSessions").get(0).getAsString(), parameters.getUniqueIdentifier().getUniqueValue());
    }

    @Test
    public void anUnregisteredClientIsRefusedAndTheHostToldSo() {
        backend.data().getAsJsonArray("sdkClients").remove(0);
        SessionCreationActivity session = openSessionCreation("");
        waitFor(() -> !results.isEmpty());
        assertEquals(401, results.get(0)[0]);
        assertTrue(session.isFinishing());
    }

    @Test
    public void theScreenTestIntroLoadsTheConfigAndModelThenOpensTheMirrorCamera() {
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, startScreenTest("")).setup().get();
        CrackScreenIntroBinding screen = DataBindingUtil.findBinding(intro.findViewById(R.id.done_button));
        DownloadManager downloads = intro.getSystemService(DownloadManager.class);
        // The config's instructions are shown, and the phone model is fetched from the config's URL.
        waitFor(() -> StartTest.holdsText(screen.recyclerView, "Stand in front of a mirror") && screen.imgLoader.isShown());
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(backend.baseUrl() + "files/models/phone_detection.tflite", shadowOf(shadowOf(downloads).getRequest(download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID)))).getUri().toString());
        assertFalse(screen.btnStart.isEnabled());

        intro.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID))));
        shadowOf(Looper.getMainLooper()).idle();
        screen.btnStart.performClick();
        Intent camera = waitForNextActivity(intro);
        assertEquals(VelsaRenCameraXActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(Boolean.TRUE, ((CrackDConfig) camera.getParcelableExtra("crackDConfig")).getMinVersionSupported());
    }

    @Test
    public void theBackPanelTestOpensFromItsIntroAndBackDoesNotCloseIt() {
        TradeInHelper.initAlrelioSdk(home);
        Alrelio.getInstance().startAlrelioTestAssistantForBackPanel(home, parameters(""), callback(), 8);
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, waitForNextActivity(session)).setup().get();
        CrackScreenIntroBinding screen = DataBindingUtil.findBinding(intro.findViewById(R.id.done_button));
        completeDownloads(intro, 1);
        waitFor(() -> screen.btnStart.isEnabled());
        assertEquals(intro.getString(StringRes.SCREEN_TYPE_BACK_PANEL), screen.textScreenName.getText().toString());
        screen.btnStart.performClick();
        Intent next = waitForNextActivity(intro);
        assertEquals(BackPanelDiagnosisActivity.class.getName(), next.getComponent().getClassName());

        BackPanelDiagnosisActivity panel = Robolectric.buildActivity(BackPanelDiagnosisActivity.class, next).setup().get();
        // Leaving asks first (the error sheet waits while the camera is still loading), it doesn't close.
        panel.onBackPressed();
        assertFalse(panel.isFinishing());
    }

    @Test
    public void anUnsupportedSdkVersionIsSentToTheStore() {
        backend.data().getAsJsonObject("crackDConfig").addProperty("minVersionSupported", false);
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, startScreenTest("")).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), intro.getString(StringRes.UPDATE_APP)));
        assertEquals(0, intro.getSystemService(DownloadManager.class).query(new DownloadManager.Query()).getCount());
    }

    @Test
    public void twoDeviceImageModeLoadsTheProductsConfigAndModelsThenOpensDetection() {
        QuadaRexIntroActivity intro = Robolectric.buildActivity(QuadaRexIntroActivity.class, startTwoDeviceTest("TDDImage")).setup().get();
        ListScreenBaseBinding screen = (ListScreenBaseBinding) intro.getBinding();
        // Product 101 is a regular phone, so the regular config's instructions come.
        waitFor(() -> StartTest.holdsText(screen.recyclerView, "Lay the device face up on a flat surface"));
        screen.primaryImage.performClick();
        assertEquals(backend.baseUrl() + "files/tdd-intro.mp4", shadowOf(intro).getNextStartedActivity().getStringExtra("VideoPath"));
        completeDownloads(intro, 2);
        waitFor(() -> screen.actionButton.isEnabled());
        screen.actionButton.performClick();
        Intent detection = waitForNextActivity(intro);
        assertEquals(QuadaRexDetectionActivity.class.getName(), detection.getComponent().getClassName());
        QuadaRexConfig config = detection.getParcelableExtra("TDDConfig");
        assertEquals("Front", config.getQuadaRexSteps().get(0).getTitleStepName());
    }

    @Test
    public void twoDeviceVideoModeReportsTheDeviceAndOpensTheCapture() {
        QuadaRexVideoIntroActivity intro = Robolectric.buildActivity(QuadaRexVideoIntroActivity.class, startTwoDeviceTest("TDDVideo")).setup().get();
        ListBindingBase screen = intro.getBinding();
        // Without a device token the device's fingerprint goes to the SDK backend, which answers one.
        waitFor(() -> !TextUtils.isEmpty(Alrelio.getInstance().getAlrelioPref().getString("deviceToken")) && screen.btnStart.isEnabled());
        JsonObject reported = backend.data().getAsJsonArray("deviceAtlas").get(0).getAsJsonObject();
        assertEquals(Build.MODEL, reported.getAsJsonObject("Props").get("model").getAsString());
        assertEquals(Alrelio.getInstance().getAlrelioPref().getString("deviceToken"), backend.data().getAsJsonArray("sdkDevices").get(0).getAsJsonObject().get("deviceToken").getAsString());
        screen.btnStart.performClick();
        assertEquals(QuadaRexVideoCaptureActivity.class.getName(), waitForNextActivity(intro).getComponent().getClassName());
    }

    @Test
    public void anExternalClientsEventsGoToTheSdkBackendUnderTheDevicesToken() {
        Robolectric.buildActivity(QuadaRexVideoIntroActivity.class, startTwoDeviceTest("TDDVideo", "SamsungMembers")).setup();
        waitFor(() -> backend.data().has("sdkUsage"));
        JsonObject usage = backend.data().getAsJsonArray("sdkUsage").get(0).getAsJsonObject();
        assertEquals(AnalyticsEvent.EVENT_TDD_VIDEO_OPENED.name(), usage.get("payload").getAsString());
        // The backend keeps usage only under a device token that it issued, for a session it holds.
    }

    @Test
    public void theTwoDeviceResultGoesToTheHostOnDone() {
        TradeInHelper.initAlrelioSdk(home);
        Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(home, parameters("S-1"), null, callback(), 9);
        DocumentDetails front = new DocumentDetails();
        front.setDocServiceUUID("doc-1");
        HashMap<String, DocumentDetails> images = new HashMap<>();
        images.put("Front", front);
        // As the detection screen hands its result on.
        Intent intent = new Intent(home, QuadaRexResultActivity.class).putExtra("crackedDetectionParameters", parameters("S-1"))
                .putExtra("quadaRexConfig", new QuadaRexConfig()).putExtra("TDDImages", images).putExtra("ReferenceID", "S-1");
        QuadaRexResultActivity result = Robolectric.buildActivity(QuadaRexResultActivity.class, intent).setup().get();
        ((VelsaRenBindingBase) result.getBinding()).doneButton.performClick();
        assertEquals(200, results.get(0)[0]);
        HashMap<?, ?> map = (HashMap<?, ?>) results.get(0)[1];
        assertEquals("356789012345671", map.get("IMEI"));
        assertEquals("doc-1", ((DocumentDetails) ((HashMap<?, ?>) map.get("TDDImages")).get("Front")).getDocServiceUUID());
    }

    /** The host's two-device call as the app's proof flow makes it, through the session screen. */
    private Intent startTwoDeviceTest(String mode) {
        return startTwoDeviceTest(mode, "MservApp");
    }

    private Intent startTwoDeviceTest(String mode, String client) {
        TradeInHelper.initAlrelioSdk(home);
        VelsaRenParameters parameters = parameters("");
        parameters.setUniqueIdentifier(new UniqueIdentifier(client, ""));
        parameters.setTddCaptureMode(mode);
        parameters.setProductId("101");
        Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(home, parameters, null, callback(), 9);
        Intent next = shadowOf(home).getNextStartedActivity();
        return waitForNextActivity(Robolectric.buildActivity(SessionCreationActivity.class, next).setup().get());
    }

    /** The device's download manager finishing the SDK's model downloads, one after another. */
    private static void completeDownloads(Activity activity, int count) {
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        for (int done = 0; done < count; done++) {
            int queued = done + 1;
            waitFor(() -> downloads.query(new DownloadManager.Query()).getCount() == queued);
            Cursor download = downloads.query(new DownloadManager.Query());
            for (int row = 0; row <= done; row++) download.moveToNext();
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID))));
        }
    }

    @Test
    public void aFoldableIsAskedToUnfoldBeforeTheScreenTest() {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-F946B");
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, startScreenTest("")).setup().get();
        waitFor(() -> intro.getSupportFragmentManager().findFragmentByTag("AttentionConfirm") instanceof ScreenAttentionConfirmFragment);
    }

    private Intent startScreenTest(String sessionId) {
        SessionCreationActivity session = openSessionCreation(sessionId);
        return waitForNextActivity(session);
    }

    private SessionCreationActivity openSessionCreation(String sessionId) {
        TradeInHelper.initAlrelioSdk(home);
        Alrelio.getInstance().startAlrelioTestAssistant(home, parameters(sessionId), callback(), 7);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SessionCreationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SessionCreationActivity.class, next).setup().get();
    }

    private static VelsaRenParameters parameters(String sessionId) {
        VelsaRenParameters parameters = new VelsaRenParameters();
        parameters.setUniqueIdentifier(new UniqueIdentifier("MservApp", sessionId));
        parameters.setProductUniqueId("356789012345671");
        parameters.setSerialNumber("R58N123ABC");
        parameters.setAppVersion("39");
        return parameters;
    }

    private OnCompletionCallback callback() {
        return new OnCompletionCallback() {
            @Override
            public void onComplete(int resultCode, String title, String message, HashMap<String, Object> resultMap, Bundle data, int requestCode) {
                results.add(new Object[] {resultCode, resultMap});
            }

            @Override
            public void onAccessTokenExpired(int resultCode) {
            }
        };
    }
}
