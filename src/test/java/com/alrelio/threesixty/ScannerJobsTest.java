package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitForNextActivity;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_TECHNICAL_ERROR;
import static alrelio.scanner.sdk.ConstantsKt.FAILURE_CODE_USER_EXIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.home.advancedsearch.AdvancedSearchActivity;
import com.alrelio.threesixty.home.filteredrequest.FilteredRequestResultActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import alrelio.scanner.sdk.Scanner;
import alrelio.scanner.sdk.ScannerCallback;
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;
import alrelio.scanner.sdk.ui.screens.uniqueid.ScannerActivity;
import backend.BackendServer;

/** The scanner SDK from the search results' IMEI scan: its time-out, the user's exit, the camera permission. */
@RunWith(RobolectricTestRunner.class)
public class ScannerJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private FilteredRequestResultActivity results;
    /** The analytics events the scanner sent to its caller. */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> failures = new ArrayList<>();

    @Before
    public void openTheSearchResults() throws Exception {
        backend = StartTest.startBackend();
        // Frames come as the device's clock moves on, so the scanner's endless pulse doesn't run time ahead.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.logIn("store.agent", "Store@123")).setup().get();
        home.findViewById(R.id.button_search_simple).performClick();
        AdvancedSearchActivity search = Robolectric.buildActivity(AdvancedSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.search).performClick();
        results = Robolectric.buildActivity(FilteredRequestResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopTheBackend() {
        backend.stop();
        ProcessCameraProvider.lens = null;
    }

    @Test
    public void nothingFoundInTimeIsATechnicalFailureAndBackIsTheUsersExit() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ProcessCameraProvider.lens = barcode("R58N123ABC");
        ActivityController<ScannerActivity> scanner = openScanner();
        runFor(scanner, 11);
        assertTrue(scanner.get().isFinishing());
        assertEquals(List.of(FAILURE_CODE_TECHNICAL_ERROR), failures);
        assertEquals(results.getString(R.string.some_unexpected_error), ShadowToast.getTextOfLatestToast());
        scanner.pause().stop().destroy();
        assertEquals(List.of("scanner_sdk_open", "scanner_scan_start", "scanner_timeout", "scanner_sdk_close"), events);

        ActivityController<ScannerActivity> again = openScanner();
        runFor(again, 1);
        again.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.get().isFinishing());
        assertEquals(List.of(FAILURE_CODE_TECHNICAL_ERROR, FAILURE_CODE_USER_EXIT), failures);
        assertTrue(events.contains("scanner_abort"));
    }

    @Test
    public void withoutTheCameraPermissionTheScannerAsksForItAndReadsNothing() throws Exception {
        ProcessCameraProvider.lens = barcode("R58N123ABC");
        ActivityController<ScannerActivity> scanner = openScanner();
        runFor(scanner, 3);
        assertTrue(events.contains("scanner_permission_request"));
        assertFalse(scanner.get().isFinishing());
        assertTrue(failures.isEmpty());
    }

    /** Taps the results screen's scan button and opens the scanner it starts; what its callback gets is kept. */
    private ActivityController<ScannerActivity> openScanner() {
        results.findViewById(R.id.imeiScan).performClick();
        ScannerCallback caller = Scanner.getScannerCallback();
        Scanner.setScannerCallback(new ScannerCallback() {
            @Override
            public void sendAnalyticsEvent(String eventName, HashMap<String, Object> parameters) {
                events.add(eventName);
                caller.sendAnalyticsEvent(eventName, parameters);
            }

            @Override
            public void onFailed(int failureCode) {
                failures.add(failureCode);
                caller.onFailed(failureCode);
            }

            @Override
            public void onRetrievalOfUniqueIds(Set<DeviceUniqueIdentifier> uniqueIds) {
                caller.onRetrievalOfUniqueIds(uniqueIds);
            }
        });
        return Robolectric.buildActivity(ScannerActivity.class, waitForNextActivity(results)).setup();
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
