package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.list;
import static com.alrelio.threesixty.StartTest.rowWithText;
import static com.alrelio.threesixty.StartTest.text;
import static com.alrelio.threesixty.StartTest.waitFor;
import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.alrelio.threesixty.addDevice.newSelectModel.NewSelectModelActivity;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity;
import backend.BackendServer;

/** The scanner SDK from its callers: a phone's IMEIs and a serial number read and reviewed; the search results' time-out, the user's exit, the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private FilteredRequestResultActivity results;
    /** The analytics events that reached the app's analytics client, the scanner's among them (Firebase's, as its other listeners hear them). */
    private final List<String> events = java.util.Collections.synchronizedList(new ArrayList<>());
    private final AppMeasurementSdk.OnEventListener listener = (origin, name, params, timestamp) -> events.add(name);
    /** The scanners opened; each is destroyed after its test, so none of its timers runs on in the next. */
    private final List<ActivityController<ScannerActivity>> scanners = new ArrayList<>();

    @Before
    public void startTheBackend() throws Exception {
        backend = StartTest.startBackend();
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener(listener);
    }

    private void openTheSearchResults() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        home.findViewById(R.id.button_search_simple).performClick();
        AdvancedSearchActivity search = Robolectric.buildActivity(AdvancedSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.search).performClick();
        results = Robolectric.buildActivity(FilteredRequestResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Frames come as the device's clock moves on, so the scanner's endless pulse doesn't run time ahead.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopTheBackend() {
        for (ActivityController<ScannerActivity> scanner : scanners) {
            if (!scanner.get().isDestroyed()) scanner.pause().stop().destroy();
        }
        // Compose's main-thread dispatcher posts its work once and waits for it to run: it runs here, before the
        // looper is cleared for the next test.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppMeasurementSdk.getInstance(app).unregisterOnMeasurementEventListener(listener);
        StartTest.stop(backend);
        ProcessCameraProvider.lens = null;
    }

    /** Logs in as the trade-in agent, who may scan, and opens the Trade In tab on its first sub-category, Smartphone. */
    private HomeActivity openTheTradeInTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("tradein.agent", "Trade@123")).setup().get();
        home.findViewById(R.id.ll_trade_in_tab).performClick();
        waitFor(() -> home.findViewById(R.id.subCategoryName) != null && "Smartphone".equals(text(home, R.id.subCategoryName)));
        return home;
    }

    /** Reviews what the scanner found, its field labelled as given, and confirms it, which hands it to the caller. */
    private void confirmTheReview(ActivityController<ScannerActivity> scanner, String label) throws InterruptedException {
        for (int i = 0; i < 20 && node(scanner.get(), "Confirm") == null; i++) runFor(scanner, 1);
        waitFor(() -> events.contains("scanner_scan_completed"));
        assertTrue(node(scanner.get(), label) != null);
        node(scanner.get(), "Confirm").getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue(scanner.get().isFinishing());
        waitFor(() -> events.contains("scanner_review_accept"));
    }

    @Test
    public void aPhonesImeiLabelIsReadAndTheReviewedFirstImeiFillsTheTradeInTabsField() throws Exception {
        HomeActivity home = openTheTradeInTab();
        waitFor(() -> home.findViewById(R.id.scan_layout).isShown());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProcessCameraProvider.lens = imeiLabel("352099001761481", "352099001761499");
        ActivityController<ScannerActivity> scanner = openScanner(home, home.findViewById(R.id.scan_layout));
        confirmTheReview(scanner, "IMEI 1 (required)");
        assertEquals("352099001761481", text(home, R.id.imeiEdittext));
    }

    @Test
    public void whereTheStoreTakesImeisWithTheScannerPickingTheBrandOpensItAndTheImeiReadIsSearched() throws Exception {
        // HSR Layout, hsr.agent's store, takes a phone's IMEI with the scanner alone: picking Samsung opens it.
        HomeActivity home = TradeInJobsTest.tradeInTab(StartTest.launchAndLogIn("hsr.agent", "Hsr@1234"));
        ProcessCameraProvider.lens = imeiLabel("352099001761481", "352099001761499");
        TradeInJobsTest.pick(home, "Smartphone", "Samsung");
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, waitForNextActivity(home)).setup();
        scanners.add(scanner);
        confirmTheReview(scanner, "IMEI 1 (required)");
        android.content.Intent next = waitForNextActivity(home);
        assertEquals(NewSelectModelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("352099001761481", next.<TradeInDeviceDetails>getParcelableExtra("tradeInDeviceDetails").getQuanoLio().getProductUniqueID());
    }

    @Test
    public void aSerialNumberBarcodeIsReviewedAndFillsTheTradeInTabsField() throws Exception {
        HomeActivity home = openTheTradeInTab();
        home.findViewById(R.id.select_sub_category).performClick();
        rowWithText(list(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "Laptop").performClick();
        waitFor(() -> "Laptop".equals(text(home, R.id.subCategoryName)) && home.findViewById(R.id.scan_layout).isShown());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProcessCameraProvider.lens = barcode("C02XK1ABJG5H");
        ShadowChoreographer.setPaused(true);
        ActivityController<ScannerActivity> scanner = openScanner(home, home.findViewById(R.id.scan_layout));
        // The choreographer is paused, so the window is attached on the next frame, a frame's time on.
        for (int i = 0; i < 10 && node(scanner.get(), "Scan serial number: keep the bar code inside the frame") == null; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(node(scanner.get(), "Scan serial number: keep the bar code inside the frame") != null);
        confirmTheReview(scanner, "Serial Number (optional)");
        assertEquals("C02XK1ABJG5H", text(home, R.id.imeiEdittext));
    }

    @Test
    public void aLabelWithBothImeisAndNoSerialIsReadForTheSearchThatAsksForNoneAsAMust() throws Exception {
        openTheSearchResults();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProcessCameraProvider.lens = imeiLabel("352099001761481", "352099001761499");
        ActivityController<ScannerActivity> scanner = openScanner(results, results.findViewById(R.id.imeiScan));
        runFor(scanner, 5);
        assertTrue(scanner.get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(List.of("352099001761481", "352099001761499").contains(text(results, R.id.searchInput)));
    }

    @Test
    public void nothingFoundInTimeIsATechnicalFailureAndBackIsTheUsersExit() throws Exception {
        openTheSearchResults();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProcessCameraProvider.lens = Bitmap.createBitmap(320, 120, Bitmap.Config.ARGB_8888);
        ProcessCameraProvider.lens.eraseColor(Color.WHITE);
        ActivityController<ScannerActivity> scanner = openScanner(results, results.findViewById(R.id.imeiScan));
        runFor(scanner, 11);
        assertTrue(scanner.get().isFinishing());
        // The technical failure is the one the results screen tells of.
        assertEquals(results.getString(R.string.some_unexpected_error), ShadowToast.getTextOfLatestToast());
        scanner.pause().stop().destroy();
        waitFor(() -> events.containsAll(List.of("scanner_sdk_open", "scanner_scan_start", "scanner_timeout", "scanner_sdk_close")));
        assertFalse(events.contains("scanner_scan_completed"));
        ShadowToast.reset();

        ActivityController<ScannerActivity> again = openScanner(results, results.findViewById(R.id.imeiScan));
        runFor(again, 1);
        again.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.get().isFinishing());
        // The user's exit is no failure to tell of.
        assertNull(ShadowToast.getTextOfLatestToast());
        waitFor(() -> events.contains("scanner_abort"));
    }

    @Test
    public void withoutTheCameraPermissionTheScannerAsksForItAndReadsNothing() throws Exception {
        openTheSearchResults();
        ProcessCameraProvider.lens = barcode("R58N123ABC");
        ActivityController<ScannerActivity> scanner = openScanner(results, results.findViewById(R.id.imeiScan));
        runFor(scanner, 3);
        waitFor(() -> events.contains("scanner_permission_request"));
        assertFalse(scanner.get().isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Denied once, the camera is asked for again; denied for good, the app's settings are offered.
        deny(scanner, true);
        assertTrue(node(scanner.get(), app.getString(R.string.requestButton)) != null);
        deny(scanner, false);
        node(scanner.get(), app.getString(R.string.deniedButton)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(scanner.get()).getNextStartedActivity().getAction());
    }

    /** Taps Allow camera and denies the system's request, after which Android shows a rationale or, denied for good, none. */
    private void deny(ActivityController<ScannerActivity> scanner, boolean rationale) throws InterruptedException {
        node(scanner.get(), app.getString(R.string.requestButton)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, rationale);
        Intent asked = shadowOf(scanner.get()).getNextStartedActivityForResult().intent;
        shadowOf(scanner.get()).receiveResult(asked, Activity.RESULT_OK,
                new Intent(asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        runFor(scanner, 1);
    }

    /** Taps the screen's scan button and opens the scanner it starts. */
    private ActivityController<ScannerActivity> openScanner(Activity screen, View scanButton) {
        scanButton.performClick();
        ActivityController<ScannerActivity> scanner = Robolectric.buildActivity(ScannerActivity.class, waitForNextActivity(screen)).setup();
        scanners.add(scanner);
        return scanner;
    }

    /**
     * Lets the scanner run for the given seconds, half a second at a time, on the device's clock and
     * the real one (its time-out waits on a coroutine delay, which the real clock drives).
     */
    private static void runFor(ActivityController<ScannerActivity> scanner, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 2 && !scanner.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(500);
        }
    }

    /** The scanner's Compose node (merged, as a button with its label) that shows exactly this text, or null. */
    private static SemanticsNode node(Activity screen, String text) {
        View root = screen.findViewById(android.R.id.content);
        while (root != null && !(root instanceof ViewRootForTest)) root = ((ViewGroup) root).getChildAt(0);
        // The Compose root comes once the content is attached; until then nothing shows.
        if (root == null) return null;
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) root).getSemanticsOwner(), true, true)) {
            List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
            if (texts != null && texts.size() == 1 && texts.get(0).getText().equals(text)) return node;
        }
        return null;
    }

    /** A phone's box label: "IMEI 1" beside the first IMEI's Code 128 barcode, the second IMEI printed under it. */
    private static Bitmap imeiLabel(String imei1, String imei2) throws Exception {
        BufferedImage label = new BufferedImage(560, 220, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = label.createGraphics();
        pen.setColor(java.awt.Color.WHITE);
        pen.fillRect(0, 0, 560, 220);
        pen.setColor(java.awt.Color.BLACK);
        pen.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
        pen.drawString("IMEI 1", 20, 70);
        pen.drawString("IMEI 2 " + imei2, 20, 180);
        BitMatrix bars = new MultiFormatWriter().encode(imei1, BarcodeFormat.CODE_128, 360, 80);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) label.setRGB(x + 160, y + 20, 0);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(560, 220, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(label.getRGB(0, 0, 560, 220, null, 0, 560), 0, 560, 0, 0, 560, 220);
        return bitmap;
    }

    /** A Code 128 barcode of the text, drawn black on white with a quiet margin. */
    private static Bitmap barcode(String text) throws Exception {
        BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 320, 80);
        Bitmap bitmap = Bitmap.createBitmap(bars.getWidth() + 40, bars.getHeight() + 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) bitmap.setPixel(x + 20, y + 20, Color.BLACK);
            }
        }
        return bitmap;
    }
}
