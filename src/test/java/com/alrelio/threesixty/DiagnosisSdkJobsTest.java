package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Activity;
import android.app.DownloadManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.speech.tts.TextToSpeech;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.alrelio.threesixty.home.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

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
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow;
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData;
import alrelio.consumer.mirrortestsdk.velsaren.models.TDDResultFlow;
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexResultActivity;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoCaptureActivity;
import alrelio.consumer.mirrortestsdk.velsaren.twodevicevideo.QuadaRexVideoIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity;
import app.databinding.BackPanelFragment;
import app.databinding.ButtonBarBinding;
import app.databinding.CameraOverlayBaseBinding;
import app.databinding.ErrorDialogBinding;
import app.databinding.ActivityTwoDeviceVideoCaptureBinding;
import app.databinding.CameraPreviewBaseBinding;
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.CameraCaptureActivity;
import app.databinding.ActivityTwoDeviceVideoIntroBinding;
import app.databinding.ServFragmentVideoBinding;
import review.QuadaRexVideoFragment;
import app.databinding.ListScreenBaseBinding;
import app.databinding.RecyclerScreenBinding;
import review.QuadaRexReviewFragment;
import app.databinding.ActivityTwoDeviceResultBinding;
import app.analytics.AnalyticsEvent;
import app.analytics.RetrofitHolder;
import backend.BackendServer;
import mirrorres.StringRes;
import bindings.CrackScreenIntroBinding;
import tradein.helpers.TradeInHelper;

/** The diagnosis SDK's jobs, from the host's calls into Alrelio to the results it hands back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagnosisSdkJobsTest {

    private BackendServer backend;
    private HomeActivity home;
    /** What the SDK handed the host's callback: result code, then the result map. */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void logInAndInitTheSdk() throws Exception {
        backend = StartTest.startBackend();
        // From the launcher, as users start: the splash loads the countries, the login picks one.
        home = Robolectric.buildActivity(HomeActivity.class, StartTest.launchAndLogIn("store.agent", "Store@123")).setup().get();
        // A device has its Android id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopTheBackend() {
        StartTest.stop(backend);
        ProcessCameraProvider.lens = null;
        ProcessCameraProvider.front = null;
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
        // A host app whose signature the SDK backend doesn't hold.
        Alrelio.init(home.getApplication(), "BulkDiagnosis", true).setBaseUrls(backend.baseUrl() + "auth/", "", "", backend.baseUrl() + "docService/").build();
        VelsaRenParameters parameters = parameters("");
        parameters.setUniqueIdentifier(new UniqueIdentifier("BulkDiagnosis", ""));
        Alrelio.getInstance().startAlrelioTestAssistant(home, parameters, callback(), 7);
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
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
    public void theMirrorTestReadsTheShownCodeBackAndTheClassifierPassesAWholeScreen() {
        VelsaRenCameraXActivity camera = openMirrorCamera();
        ButtonBarBinding result = DataBindingUtil.getBinding(mirrorUntil(camera, 240, false, "ResultScreen"));
        assertTrue(result.firstButton.isShown());
        result.firstButton.performClick();
        assertEquals(200, results.get(0)[0]);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void aCrackedScreenFailsAndAScreenNotSeenGetsItsInstructions() {
        VelsaRenCameraXActivity camera = openMirrorCamera();
        // The code is read, but no lit screen is in the picture: the classifier's instructions come one dialog per issue.
        ErrorDialogBinding issue = ErrorDialogBinding.bind(mirrorUntil(camera, 185, false, "ErrorScreen"));
        assertEquals("Screen not seen", issue.issueHeader.getText().toString());
        assertNotNull(StartTest.rowWithText(issue.issueList, "Face the mirror with the phone's screen."));
        // Retried with a crack across the glass: the failed result, accepted, ends the test as failed.
        issue.confirmButton.performClick();
        ButtonBarBinding result = DataBindingUtil.getBinding(mirrorUntil(camera, 240, true, "ResultScreen"));
        assertTrue(result.secondButton.isShown() && !result.firstButton.isShown());
        result.secondButton.performClick();
        assertEquals(400, results.get(0)[0]);
    }

    /** The screen test from the host's call to its mirror camera, the classifier's host set to this machine's. */
    private VelsaRenCameraXActivity openMirrorCamera() {
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, startScreenTest("")).setup().get();
        RetrofitHolder.setCrackDBaseUrl(backend.baseUrl() + "crackd/classify_v9/");
        CrackScreenIntroBinding screen = DataBindingUtil.findBinding(intro.findViewById(R.id.done_button));
        completeDownloads(intro, 1);
        waitFor(() -> screen.btnStart.isEnabled());
        screen.btnStart.performClick();
        return Robolectric.buildActivity(VelsaRenCameraXActivity.class, waitForNextActivity(intro)).setup().get();
    }

    private static String shownCode(VelsaRenCameraXActivity camera) {
        return camera.<CameraOverlayBaseBinding>getActivityBinding().textView3.getText().toString();
    }

    /** What the front camera sees in the mirror: the lit screen with its code, reversed; a crack runs across it or not. */
    private static Bitmap mirror(String code, int screenLight, boolean cracked) {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D pen = picture.createGraphics();
        pen.setColor(new java.awt.Color(screenLight, screenLight, screenLight));
        pen.fillRect(60, 40, 280, 320);
        pen.setColor(java.awt.Color.BLACK);
        pen.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 52));
        pen.drawString(code, 75, 230);
        if (cracked) {
            pen.setStroke(new java.awt.BasicStroke(3));
            pen.drawLine(70, 60, 330, 150);
        }
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) bitmap.setPixel(399 - x, y, picture.getRGB(x, y));
        }
        return bitmap;
    }

    /**
     * The view of the dialog the camera screen shows under the tag once the mirror shows it its code; a code
     * the OCR can't make out is left for the screen's next one (a new code each 30 s).
     */
    private static View mirrorUntil(VelsaRenCameraXActivity camera, int screenLight, boolean cracked, String tag) {
        for (int tries = 0; ; tries++) {
            ProcessCameraProvider.front = mirror(shownCode(camera), screenLight, cracked);
            long end = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                androidx.fragment.app.Fragment dialog = camera.getSupportFragmentManager().findFragmentByTag(tag);
                if (dialog != null && dialog.getView() != null) return dialog.getView();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no " + tag, tries < 4);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        }
    }

    @Test
    public void theBackPanelTestOpensFromItsIntroAndBackDoesNotCloseIt() {
        BackPanelDiagnosisActivity panel = openBackPanel();
        // Leaving asks first (the error sheet waits while the camera is still loading), it doesn't close.
        panel.onBackPressed();
        assertFalse(panel.isFinishing());
    }

    @Test
    public void theBackPanelGuidesRefusesAShotTakenWhileThePhoneMovedAndPassesALevelOneOfAWholePanel() {
        Sensor accelerometer = accelerometer();
        SensorManager sensors = home.getSystemService(SensorManager.class);
        BackPanelDiagnosisActivity panel = openBackPanel();
        ProcessCameraProvider.lens = phoneOn(200);
        // The device's speech engine comes up; the attention prompt goes after five seconds, and the instruction is spoken.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().contains(panel.getString(R.string.back_panel_instruction)));
        BackPanelFragment screen = (BackPanelFragment) panel.getBinding();
        runUntil(() -> panel.getUseCase() != null);

        // Tilted between the focus and the picture: the shot is refused.
        screen.fabCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, ((ProcessCameraProvider.Lens) panel.getCamera()).focus.getMeteringPointsAf().get(0).getX(), 0f);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 5f, 8f}).build());
        runUntil(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), panel.getString(R.string.code1Title)));

        // Held level, the shot goes to the classifier: no trace runs across the black panel, and the pass reaches the host.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_retry).performClick();
        ButtonBarBinding result = levelShot(panel, accelerometer);
        assertTrue(result.firstButton.isShown() && !result.secondButton.isShown());
        result.firstButton.performClick();
        assertEquals(200, results.get(0)[0]);
    }

    @Test
    public void aDarkTraceAcrossTheBackPanelFailsIt() {
        Sensor accelerometer = accelerometer();
        BackPanelDiagnosisActivity panel = openBackPanel();
        ProcessCameraProvider.lens = crackedPhone();
        runUntil(() -> panel.getUseCase() != null);
        ButtonBarBinding result = levelShot(panel, accelerometer);
        assertTrue(result.secondButton.isShown() && !result.firstButton.isShown());
        result.secondButton.performClick();
        assertEquals(400, results.get(0)[0]);
    }

    /** The device's accelerometer, and the beep the back-panel test plays. */
    private Sensor accelerometer() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(home.getSystemService(SensorManager.class)).addSensor(accelerometer);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + home.getPackageName() + "/" + R.raw.capture_beep),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        return accelerometer;
    }

    /** A shot taken with the phone held level; the result the back-panel test shows for it. */
    private static ButtonBarBinding levelShot(BackPanelDiagnosisActivity panel, Sensor accelerometer) {
        SensorManager sensors = panel.getSystemService(SensorManager.class);
        ((BackPanelFragment) panel.getBinding()).fabCapture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 0f, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.5f, 0f, 9.6f}).build());
        View[] result = new View[1];
        runUntil(() -> {
            androidx.fragment.app.Fragment dialog = panel.getSupportFragmentManager().findFragmentByTag("ResultScreen");
            return dialog != null && (result[0] = dialog.getView()) != null;
        });
        return DataBindingUtil.getBinding(result[0]);
    }

    /** The back-panel test, from the host's call through the session and intro screens, the classifier's host set to this machine's. */
    private BackPanelDiagnosisActivity openBackPanel() {
        TradeInHelper.initAlrelioSdk(home);
        Alrelio.getInstance().startAlrelioTestAssistantForBackPanel(home, parameters(""), callback(), 8);
        SessionCreationActivity session = Robolectric.buildActivity(SessionCreationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, waitForNextActivity(session)).setup().get();
        RetrofitHolder.setCrackDBackPanelUrl(backend.baseUrl() + "crackd/classify_back_v9/");
        CrackScreenIntroBinding screen = DataBindingUtil.findBinding(intro.findViewById(R.id.done_button));
        completeDownloads(intro, 1);
        waitFor(() -> screen.btnStart.isEnabled());
        assertEquals(intro.getString(StringRes.SCREEN_TYPE_BACK_PANEL), screen.textScreenName.getText().toString());
        screen.btnStart.performClick();
        Intent next = waitForNextActivity(intro);
        assertEquals(BackPanelDiagnosisActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BackPanelDiagnosisActivity.class, next).setup().get();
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
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals(backend.baseUrl() + "files/tdd-intro.mp4", shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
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
        ActivityTwoDeviceVideoIntroBinding screen = intro.getBinding();
        // Without a device token the device's fingerprint goes to the SDK backend, which answers one.
        waitFor(() -> !TextUtils.isEmpty(Alrelio.getInstance().getAlrelioPref().getString("deviceToken")) && screen.btnStart.isEnabled());
        // The intro lists the config's instructions.
        waitFor(() -> screen.rvInstructions.getAdapter() != null && screen.rvInstructions.getAdapter().getItemCount() == 1);
        JsonObject reported = backend.data().getAsJsonArray("deviceAtlas").get(0).getAsJsonObject();
        assertEquals(Build.MODEL, reported.getAsJsonObject("Props").get("model").getAsString());
        assertEquals(Alrelio.getInstance().getAlrelioPref().getString("deviceToken"), backend.data().getAsJsonArray("sdkDevices").get(0).getAsJsonObject().get("deviceToken").getAsString());
        screen.btnStart.performClick();
        assertEquals(QuadaRexVideoCaptureActivity.class.getName(), waitForNextActivity(intro).getComponent().getClassName());
    }

    @Test
    public void twoDeviceVideoModeRecordsTheDeviceAndHandsTheUploadedClipBack() throws Exception {
        QuadaRexVideoIntroActivity intro = Robolectric.buildActivity(QuadaRexVideoIntroActivity.class, startTwoDeviceTest("TDDVideo")).setup().get();
        waitFor(() -> intro.getBinding().btnStart.isEnabled());
        intro.getBinding().btnStart.performClick();
        QuadaRexVideoCaptureActivity capture = Robolectric.buildActivity(QuadaRexVideoCaptureActivity.class, waitForNextActivity(intro)).setup().get();
        ProcessCameraProvider.lens = phoneOn(200);
        runUntil(() -> capture.getUseCase() != null);
        ActivityTwoDeviceVideoCaptureBinding screen = (ActivityTwoDeviceVideoCaptureBinding) capture.getBinding();
        // One tap starts the recording, the next one stops it, as the control then says.
        screen.imageView.performClick();
        runUntil(() -> capture.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(StartTest.holdsText(capture.getWindow().getDecorView(), capture.getString(R.string.textStopRecording)));
        screen.imageView.performClick();
        View[] review = new View[1];
        runUntil(() -> capture.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof QuadaRexVideoFragment && (review[0] = fragment.getView()) != null));
        ServFragmentVideoBinding clip = DataBindingUtil.findBinding(review[0]);
        clip.firstButton.performClick();
        runUntil(() -> !results.isEmpty());
        assertEquals(200, results.get(0)[0]);
        DocumentDetails video = (DocumentDetails) ((HashMap<?, ?>) results.get(0)[1]).get("TDDVideos");
        // The document service holds the clip as recorded.
        try (java.io.InputStream uploaded = new java.net.URL(video.getUrl()).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(new java.io.File(video.getLocalFilePath()).toPath()), uploaded.readAllBytes());
        }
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
    public void twoDeviceImageModePhotographsTheDetectedDeviceAndShowsItsGradesThenHandsTheResultOnDone() {
        QuadaRexDetectionActivity detection = openDetection(AddDeviceDiagnosisFlow.DIAGNOSTICS, TDDResultFlow.SHOW_RESULT);
        // A black phone on a light table, under this phone's back camera.
        ProcessCameraProvider.lens = phoneOn(200);
        RecyclerScreenBinding review = waitForReview(detection);
        // The review covers the camera screen.
        assertEquals(0, detection.findViewById(R.id.frameContainer).getTop());
        assertEquals("Accept and diagnose", review.secondaryButton.getText().toString());
        review.secondaryButton.performClick();
        takeTheExtraPictures(detection);
        Intent result = runUntilNextActivity(detection);
        assertEquals(QuadaRexResultActivity.class.getName(), result.getComponent().getClassName());
        HashMap<?, ?> images = (HashMap<?, ?>) result.getSerializableExtra("TDDImages");
        // The extra pictures that the config asks for join the device's.
        assertEquals(Set.of("Front", "Side0", "Side1"), images.keySet());
        assertNotNull(((DocumentDetails) images.get("Side1")).getDocServiceUUID());
        DocumentDetails front = (DocumentDetails) images.get("Front");
        // The picture the classifier judged is the one uploaded to the document service.
        assertEquals(front.getDocServiceUUID(), backend.data().getAsJsonArray("sdkClassified").get(0).getAsJsonObject()
                .getAsJsonObject("image").get("docServiceUUID").getAsString());
        QuadaRexResultActivity grades = Robolectric.buildActivity(QuadaRexResultActivity.class, result).setup().get();
        ActivityTwoDeviceResultBinding screen = (ActivityTwoDeviceResultBinding) grades.getBinding();
        // The result says what it is: its title shows beside Back.
        assertTrue(screen.toolbar.tvTitle.isShown() && screen.toolbar.tvTitle.length() > 0);
        // Each bar marks the grade the backend gave, every picture being accepted.
        assertEquals("A", markedGrade(screen.gstScreenCondition));
        assertEquals("A", markedGrade(screen.gstBodyCondition));
        // The grades not given read on what is drawn behind them.
        ViewGroup labels = screen.gstScreenCondition.findViewById(R.id.llSeekbarDescription);
        assertTrue(StartTest.contrastBehind((TextView) labels.getChildAt(1)) >= 4.5);
        screen.doneButton.performClick();
        assertEquals(200, results.get(0)[0]);
        HashMap<?, ?> map = (HashMap<?, ?>) results.get(0)[1];
        assertEquals("356789012345672", map.get("IMEI"));
        assertEquals(front.getDocServiceUUID(), ((DocumentDetails) ((HashMap<?, ?>) map.get("TDDImages")).get("Front")).getDocServiceUUID());
    }

    /** The label a shown grade bar marks, in the active style's colour. */
    private static String markedGrade(View bar) {
        ViewGroup labels = bar.findViewById(R.id.llSeekbarDescription);
        for (int i = 0; bar.isShown() && i < labels.getChildCount(); i++) {
            TextView label = (TextView) labels.getChildAt(i);
            if (label.getCurrentTextColor() == Color.parseColor("#212121")) return label.getText().toString();
        }
        return null;
    }

    @Test
    public void withNoDeviceInTheFrameNothingIsTakenAndTheUserIsAskedToTryAgain() {
        QuadaRexDetectionActivity detection = openDetection(AddDeviceDiagnosisFlow.DIAGNOSTICS, TDDResultFlow.SHOW_RESULT);
        // The camera sees only the table: the phone model finds nothing, and the step's frame check gives up.
        ProcessCameraProvider.lens = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        ProcessCameraProvider.lens.eraseColor(Color.LTGRAY);
        runUntil(() -> ShadowDialog.getLatestDialog() != null && StartTest.holdsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detection.getString(R.string.cannot_proceed_retry)));
        assertTrue(StartTest.holdsText(detection.getWindow().getDecorView(), detection.getString(R.string.phone_not_detected)));
        assertFalse(backend.data().has("sdkClassified"));
        // Without the config's manual override there is no control to take the picture by hand.
        assertFalse(detection.findViewById(R.id.cameraOverlay).isShown());
    }

    @Test
    public void aPictureFailingTheQualityCheckIsSentBackToBeTakenAgain() {
        QuadaRexDetectionActivity detection = openDetection(AddDeviceDiagnosisFlow.DIAGNOSTICS, TDDResultFlow.SHOW_RESULT);
        // The phone stands out from the dim table, but the picture is too dark to judge.
        ProcessCameraProvider.lens = phoneOn(70);
        RecyclerScreenBinding review = waitForReview(detection);
        assertFalse(review.primaryButton.isShown());
        assertEquals(detection.getString(R.string.try_again), review.secondaryButton.getText().toString());
        review.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        review.recyclerView.layout(0, 0, 1080, 1920);
        review.recyclerView.getChildAt(0).performClick();
        Intent image = shadowOf(detection).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("The picture is too dark. Move to a brighter place.", ((QuadaRexResult) image.getParcelableExtra("quadaRexResult")).getClassifyImage().getErrorMessage());
        review.secondaryButton.performClick();
        // Trying again starts the camera screen anew.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detection.isDestroyed());
    }

    /** The extra pictures that the two-device config asks for once the device is photographed: both sides taken on their camera screen. */
    static void takeTheExtraPictures(Activity detection) {
        Intent extra = runUntilNextActivity(detection);
        // The device plays the shutter sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + detection.getPackageName() + "/" + R.raw.camera_shutterclick),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        CameraCaptureActivity sidesScreen = Robolectric.buildActivity(CameraCaptureActivity.class, extra).setup().get();
        CameraPreviewBaseBinding screen = (CameraPreviewBaseBinding) sidesScreen.getBinding();
        runUntil(() -> sidesScreen.getUseCase() != null);
        // The camera's picture fills the screen above its capture control; back asks whether to stay, and Yes stays.
        assertTrue(screen.previewView.getHeight() > 0 && screen.captureButton.isShown());
        sidesScreen.onBackPressed();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartTest.holdsText(sheet, "Stay in the self-test?"));
        sheet.findViewById(R.id.btnPositive).performClick();
        assertFalse(sidesScreen.isFinishing());
        // The second picture is the last the config allows, so it submits both.
        screen.captureButton.performClick();
        runUntil(() -> screen.doneButton.isShown());
        screen.captureButton.performClick();
        runUntil(sidesScreen::isFinishing);
        shadowOf(detection).receiveResult(extra, shadowOf(sidesScreen).getResultCode(), shadowOf(sidesScreen).getResultIntent());
    }

    @Test
    public void anExpiredSessionIsRenewedOnceAndThePlanActivationDiagnosisReachesTheHost() {
        // The server lets the session go before the diagnosis is sent.
        int sessions = acceptPlanActivationPictures(() -> backend.data().add("sdkSessionTimes", new JsonObject()));
        assertEquals(200, results.get(0)[0]);
        DiagnosisResultData diagnosis = (DiagnosisResultData) ((HashMap<?, ?>) results.get(0)[1]).get("TDDDiagnosisResult");
        assertEquals(backend.data().getAsJsonArray("sdkDiagnoses").get(0).getAsJsonObject().get("DiagnosisUUID").getAsString(), diagnosis.getDiagnosisUUID());
        assertEquals(sessions + 1, backend.data().getAsJsonArray("sdkSessions").size());
    }

    @Test
    public void aSessionExpiredAgainAfterItsRenewalEndsTheTestWithoutASecondRenewal() {
        // Sessions now expire as soon as they are given.
        int sessions = acceptPlanActivationPictures(() -> backend.data().addProperty("sdkSessionSeconds", 0));
        assertEquals(405, results.get(0)[0]);
        assertEquals(sessions + 1, backend.data().getAsJsonArray("sdkSessions").size());
        assertFalse(backend.data().has("sdkDiagnoses"));
    }

    /** A plan activation's pictures taken and accepted, the server changed first; the sessions given till then. */
    private int acceptPlanActivationPictures(Runnable onTheServer) {
        QuadaRexDetectionActivity detection = openDetection(AddDeviceDiagnosisFlow.PLAN_ACTIVATION, TDDResultFlow.NO_RESULT);
        ProcessCameraProvider.lens = phoneOn(200);
        RecyclerScreenBinding review = waitForReview(detection);
        int sessions = backend.data().getAsJsonArray("sdkSessions").size();
        onTheServer.run();
        review.secondaryButton.performClick();
        // A diagnosed device is asked for its extra pictures; a test that ends goes straight back to the host.
        runUntil(() -> !results.isEmpty() || shadowOf(detection).peekNextStartedActivity() != null);
        if (results.isEmpty()) takeTheExtraPictures(detection);
        runUntil(() -> !results.isEmpty());
        return sessions;
    }

    /** The two-device image test's camera screen, opened from its intro once the config and models are in. */
    private QuadaRexDetectionActivity openDetection(AddDeviceDiagnosisFlow flow, TDDResultFlow resultFlow) {
        VelsaRenParameters parameters = parameters("");
        parameters.setTddCaptureMode("TDDImage");
        parameters.setProductId("101");
        parameters.setAddDeviceDiagnosisFlow(flow);
        parameters.setTddResultFlow(resultFlow);
        QuadaRexIntroActivity intro = Robolectric.buildActivity(QuadaRexIntroActivity.class, startTwoDeviceTest(parameters)).setup().get();
        ListScreenBaseBinding screen = (ListScreenBaseBinding) intro.getBinding();
        completeDownloads(intro, 2);
        waitFor(() -> screen.actionButton.isEnabled());
        screen.actionButton.performClick();
        return Robolectric.buildActivity(QuadaRexDetectionActivity.class, waitForNextActivity(intro)).setup().get();
    }

    /** A black phone lying on a table of the given grey. */
    static Bitmap phoneOn(int table) {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(table, table, table));
        new Canvas(picture).drawRect(140, 80, 260, 320, new Paint());
        return picture;
    }

    /** A phone with a grey back lying on a light table, a crack running across it from corner to corner. */
    static Bitmap crackedPhone() {
        Bitmap picture = phoneOn(200);
        Paint grey = new Paint();
        grey.setColor(Color.rgb(110, 110, 110));
        new Canvas(picture).drawRect(140, 80, 260, 320, grey);
        Paint crack = new Paint();
        crack.setStrokeWidth(4);
        new Canvas(picture).drawLine(145, 85, 255, 315, crack);
        return picture;
    }

    /** The review the camera screen shows once its pictures are taken, uploaded and classified. */
    static RecyclerScreenBinding waitForReview(QuadaRexDetectionActivity detection) {
        View[] review = new View[1];
        runUntil(() -> detection.getSupportFragmentManager().getFragments().stream().anyMatch(fragment ->
                fragment instanceof QuadaRexReviewFragment && (review[0] = fragment.getView()) != null));
        return DataBindingUtil.findBinding(review[0]);
    }

    /** Runs the device's clock on (camera frames, delayed steps) until the condition holds. */
    static void runUntil(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static Intent runUntilNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The host's two-device call as the app's proof flow makes it, through the session screen. */
    private Intent startTwoDeviceTest(String mode) {
        return startTwoDeviceTest(mode, "MservApp");
    }

    private Intent startTwoDeviceTest(String mode, String client) {
        VelsaRenParameters parameters = parameters("");
        parameters.setUniqueIdentifier(new UniqueIdentifier(client, ""));
        parameters.setTddCaptureMode(mode);
        parameters.setProductId("101");
        return startTwoDeviceTest(parameters);
    }

    private Intent startTwoDeviceTest(VelsaRenParameters parameters) {
        TradeInHelper.initAlrelioSdk(home);
        Alrelio.getInstance().startAlrelioQuadaRexDiagnosis(home, parameters, null, callback(), 9);
        Intent next = shadowOf(home).getNextStartedActivity();
        return waitForNextActivity(Robolectric.buildActivity(SessionCreationActivity.class, next).setup().get());
    }

    /** The device's download manager finishing the SDK's model downloads, one after another. */
    static void completeDownloads(Activity activity, int count) {
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        for (int done = 0; done < count; done++) {
            int queued = done + 1;
            waitFor(() -> downloads.query(new DownloadManager.Query()).getCount() == queued);
            Cursor download = downloads.query(new DownloadManager.Query());
            for (int row = 0; row <= done; row++) download.moveToNext();
            long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
            try {
                java.nio.file.Files.write(new java.io.File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath()).toPath(), new byte[] {1});
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID))));
        }
    }

    @Test
    public void aFoldableIsAskedToUnfoldBeforeTheScreenTest() {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-F946B");
        CrackScreenIntroActivity intro = Robolectric.buildActivity(CrackScreenIntroActivity.class, startScreenTest("")).setup().get();
        waitFor(() -> intro.getSupportFragmentManager().findFragmentByTag("AttentionConfirm") instanceof ScreenAttentionConfirmFragment);
        // The prompt covers the intro behind its clear window: its words read on its own background.
        View prompt = intro.getSupportFragmentManager().findFragmentByTag("AttentionConfirm").requireView();
        assertTrue(prompt.getBackground() instanceof ColorDrawable && ColorUtils.calculateContrast(
                ((TextView) prompt.findViewById(R.id.titleText)).getCurrentTextColor(), ((ColorDrawable) prompt.getBackground()).getColor()) >= 4.5);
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
        parameters.setProductUniqueId("356789012345672");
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
