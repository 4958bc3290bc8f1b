package com.alrelio.threesixty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.webkit.WebView;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.common.webView.WebViewActivity;
import com.alrelio.threesixty.splash.SplashActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;
import app.binding.ImageCardLayout;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.viewholders.DownloadViewHolder;
import backend.BackendServer;

/** The shared utilities that the screens' jobs rest on: the list sheets, the network sheet, the version gate,
 * the web page and the QR codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityJobsTest {

    @Test
    public void aPickClosesTheListSheetOnlyWhereTheCallerAskedForIt() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (boolean dismissOnSelect : new boolean[] {true, false}) {
            BindingAdapter<String, ImageCardLayout> picker = new AdapterBuilder<String, ImageCardLayout>(screen,
                    String.class, 2131558782, binding -> new DownloadViewHolder<>(binding, false))
                    .setDismissOnSelect(dismissOnSelect)
                    .setItems(List.of("Individual", "Company"))
                    .build();
            BottomSheetDialog sheet = new BottomSheetDialog(screen);
            DialogUtils.showListDialog(sheet, screen, "Entity type", "", picker, null);
            StartTest.rowWithText(sheet.findViewById(R.id.recyclerView), "Individual").performClick();
            assertEquals(!dismissOnSelect, sheet.isShowing());
        }
    }

    @Test
    public void theNetworkSheetShowsOnAScreenResumedOfflineAndLeavesOnceOnline() throws Exception {
        BackendServer backend = StartTest.startBackend();
        try {
            StartTest.logIn("store.agent", "Store@123");
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(true, sheet.isShowing() && StartTest.holdsText(sheet.getWindow().getDecorView(), "No internet"));

            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            home.pause().resume();
            assertEquals(false, sheet.isShowing());
        } finally {
            StartTest.stop(backend);
        }
    }

    @Test
    public void aVersionBelowTheConfigsMinimumIsSentToTheStoreAtLaunch() throws Exception {
        BackendServer backend = StartTest.startBackend();
        try {
            backend.data().getAsJsonObject("appConfig").addProperty("androidMinVersion", BuildConfig.VERSION_CODE + 1);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            StartTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.buttonRowView).performClick();
            Intent store = StartTest.waitForNextActivity(splash);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), store.getDataString());
        } finally {
            StartTest.stop(backend);
        }
    }

    @Test
    public void aWebPageShowsItsHtmlAndRoutesMailDialerAndBrowserLinks() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.createIntent(
                RuntimeEnvironment.getApplication(), "", "<p>Store hours 10 to 8</p>", "Help", true, false, false, false)).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>Store hours 10 to 8</p>"));

        String[][] links = {{"mailto:help@store.test", Intent.ACTION_SENDTO}, {"tel:+911234567890", Intent.ACTION_DIAL},
                {"http://store.test/faq", Intent.ACTION_VIEW}};
        for (String[] link : links) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link[0]);
            Intent routed = shadowOf(page).getNextStartedActivity();
            assertEquals(link[1] + " " + link[0], routed.getAction() + " " + routed.getDataString());
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void aQrCodeIsDrawnThatReadsBackAsItsText() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String link = "https://pay.example.test/l/AB12cd34";
        Bitmap code = AppUtils.generateQrCode(screen, link);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
        assertTrue(AppUtils.generateQrCode(screen, "") == null);
    }
}
