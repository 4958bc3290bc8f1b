package com.alrelio.threesixty;

import static com.alrelio.threesixty.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import alrelio.base.sdk.base.activity.Alrelio;
import alrelio.base.sdk.base.fragment.BaseLocationFragment;
import alrelio.base.sdk.base.fragment.ScreenAttentionConfirmFragment;
import alrelio.base.sdk.common.customtabs.CustomTabsHelper;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.fakephonedetection.FakePhoneHelper;
import alrelio.base.sdk.util.ApiCallbacks;
import alrelio.base.sdk.util.NetworkUtils;
import alrelio.base.sdk.util.RxBus;
import alrelio.base.sdk.util.SecurityUtilsKt;
import alrelio.consumer.mirrortestsdk.velsaren.video.VideoPlayerActivity;
import app.di5.AppComponentImpl;
import ui.binding.ToolbarFrameBinding;
import com.alrelio.threesixty.webservice.model.AlrelioResponse;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import resources.AppStrings;
import rootdetection.RootChecks;
import rootdetection.RootIndicators;
import tradein.helpers.TradeInHelper;

/** The base SDK's jobs: its init, its security, signing and device rules, directions and documents. */
@RunWith(RobolectricTestRunner.class)
public class BaseSdkJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearTheSdks() {
        Alrelio.clear();
        alrelio.consumer.mirrortestsdk.alrelio.Alrelio.clear();
    }

    @Test
    public void initChecksTheKeyStoresIsSimulatedAndBuildsTheGraph() {
        assertThrows(RuntimeException.class, () -> Alrelio.init(app, "", true).build());
        assertNull(Alrelio.getInstance());
        assertThrows(RuntimeException.class, () -> Alrelio.init(app, "UnknownClient", true).build());

        Alrelio.init(app, "MservApp", true).build();
        assertTrue(Alrelio.getInstance().getComponent() instanceof AppComponentImpl);
        assertFalse(Alrelio.getInstance().getAlrelioPref().getBoolean("IsSimulated", true));
        Alrelio.clear();
        assertNull(Alrelio.getInstance());
    }

    @Test
    public void htmlInputIsRefusedAndAnUnwrappedIntentClosesTheScreen() {
        assertFalse(SecurityUtilsKt.hasHTMLTags("Screen cracked at the top", null));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SecurityUtilsKt.hasHTMLTags("<b onclick='x'>offer</b>", host));
        assertEquals(host.getString(AppStrings.HTML_TAGS_NOT_ALLOWED), ShadowToast.getTextOfLatestToast());

        TradeInHelper.initAlrelioSdk(host);
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("VideoPath", "file:///intro.mp4");
        VideoPlayerActivity wrapped = Robolectric.buildActivity(VideoPlayerActivity.class, SecurityUtilsKt.wrapIntentForSecurity(new Intent(intent))).setup().get();
        SecurityUtilsKt.unwrapSecureIntent(wrapped.getIntent(), wrapped);
        assertFalse(wrapped.isFinishing());
        VideoPlayerActivity plain = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        SecurityUtilsKt.unwrapSecureIntent(plain.getIntent(), plain);
        assertTrue(plain.isFinishing());
        VideoPlayerActivity marked = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent(intent).putExtra("internal_intent", "intent_value")).setup().get();
        SecurityUtilsKt.unwrapSecureIntent(marked.getIntent(), marked);
        assertTrue(marked.isFinishing());
    }

    @Test
    public void anSdkScreensFooterTellsWhenTheDeviceGoesOfflineAndBackOnline() {
        TradeInHelper.initAlrelioSdk(Robolectric.buildActivity(Activity.class).setup().get());
        VideoPlayerActivity screen = openVideoPlayer();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ToolbarFrameBinding frame = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, frame.footerLayout.getVisibility());
        assertEquals(screen.getString(res.AppStrings.offlineMessage), frame.titleText.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, frame.footerLayout.getVisibility());
    }

    @Test
    public void aConsumerOfTheSdksBusHearsNoMoreOnceItsScreenIsDestroyed() {
        TradeInHelper.initAlrelioSdk(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("VideoPath", "file:///intro.mp4")).setup();
        List<Object> heard = new ArrayList<>();
        RxBus.subscribe(RxBus.APP_ONLINE, screen.get(), heard::add);
        RxBus.publish(RxBus.APP_ONLINE, true);
        screen.pause().stop().destroy();
        RxBus.publish(RxBus.APP_ONLINE, true);
        assertEquals(1, heard.size());
    }

    @Test
    public void anSdkScreenSitsInTheToolbarFrameWithItsInjectedDialogsAndSpeaksAloud() {
        TradeInHelper.initAlrelioSdk(Robolectric.buildActivity(Activity.class).setup().get());
        VideoPlayerActivity screen = openVideoPlayer();
        ToolbarFrameBinding frame = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(frame.frameLayout, screen.getBinding().getRoot().getParent());
        assertSame(frame.toolbar.tbBaseToolbar, screen.getToolbar());
        assertTrue(frame.getRoot().getFilterTouchesWhenObscured());

        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        screen.say("Hold the phone steady");
        assertEquals("Hold the phone steady", speech.getLastSpokenText());

        screen.showLoadingDialog("Checking the device", false);
        assertTrue(screen.loadingDialog.isShowing());
        assertEquals("Checking the device", ((TextView) screen.loadingDialog.findViewById(R.id.loadingText)).getText().toString());
        // Its window is clear: the words read on the dialog's own background, not on the dimmed screen behind.
        TextView wait = screen.loadingDialog.findViewById(R.id.loadingText);
        assertTrue(((View) wait.getParent()).getBackground() instanceof ColorDrawable && ColorUtils.calculateContrast(wait.getCurrentTextColor(),
                ((ColorDrawable) ((View) wait.getParent()).getBackground()).getColor()) >= 4.5);
        screen.dismissLoadingDialog();
        assertFalse(screen.loadingDialog.isShowing());

        boolean[] retried = {false};
        screen.alrelioBottomSheet("Camera lost focus", "Hold the phone still and try again", "Retry", () -> retried[0] = true);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_action).performClick();
        assertTrue(retried[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aFoldableHeldOpenIsAskedToFoldUntilItIsFolded() {
        FoldingFeature open = new FoldingFeature() {
            public Rect getBounds() { return new Rect(540, 0, 540, 2000); }
            public boolean isSeparating() { return false; }
            public OcclusionType getOcclusionType() { return OcclusionType.NONE; }
            public Orientation getOrientation() { return Orientation.VERTICAL; }
            public State getState() { return State.FLAT; }
        };
        MutableStateFlow<WindowLayoutInfo> posture = StateFlowKt.MutableStateFlow(new WindowLayoutInfo(List.of(open)));
        WindowInfoTracker.Companion.overrideDecorator(tracker -> activity -> posture);
        try {
            TradeInHelper.initAlrelioSdk(Robolectric.buildActivity(Activity.class).setup().get());
            VideoPlayerActivity screen = openVideoPlayer();
            shadowOf(Looper.getMainLooper()).idle();
            ScreenAttentionConfirmFragment prompt = (ScreenAttentionConfirmFragment) screen.getSupportFragmentManager().findFragmentByTag("AttentionConfirm");
            assertEquals(ScreenAttentionConfirmFragment.FOLD_NOW_SCREEN, prompt.getScreenType());
            assertEquals(screen.getString(res.AppStrings.unfold_warning), ((TextView) prompt.requireView().findViewById(res.IdRes.titleText)).getText().toString());

            posture.setValue(new WindowLayoutInfo(List.of()));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen.getSupportFragmentManager().findFragmentByTag("AttentionConfirm"));
        } finally {
            WindowInfoTracker.Companion.reset();
        }
    }

    private VideoPlayerActivity openVideoPlayer() {
        return Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("VideoPath", "file:///intro.mp4")).setup().get();
    }

    @Test
    public void theSdksRequestsAreSignedAndAnExpiredSessionIsRecognised() throws Exception {
        String[] sent = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            sent[0] = exchange.getRequestHeaders().getFirst("authorization");
            sent[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{\"success\":false,\"statusCode\":\"SFY.AU.4000\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            alrelio.consumer.mirrortestsdk.alrelio.Alrelio.init(app, "MservApp", true).setBaseUrls(url, "", "", url).build();
            alrelio.consumer.mirrortestsdk.alrelio.Alrelio sdk = alrelio.consumer.mirrortestsdk.alrelio.Alrelio.getInstance();
            AlrelioPref pref = sdk.getAlrelioPref();
            pref.putString("sessionID", "S-1");
            HashMap<String, Object> body = new HashMap<>();
            body.put("deviceSignature", "sig");
            boolean[] expired = {false};
            NetworkUtils.makeNetworkCall("getSessionIdForDevice", sdk.getComponent().getRemoteDataSource().getSessionIdForDevice(body),
                    sdk.getComponent().getSchedulerProvider(), new ApiCallbacks() {
                        public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) { }
                        public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) { }
                        public void onError(String tag, Throwable t, HashMap<String, Object> params) { }
                        public void deleteSubscriberOnComplete(String tag, Disposable disposable) { }
                        public void onAuthExpired() {
                            expired[0] = true;
                        }
                    }, null);
            waitFor(() -> expired[0]);

            // HMAC-MD5 over the keys, sorted without case, each followed by its JSON value.
            JSONObject signed = new JSONObject(sent[1]);
            assertEquals("Android", signed.getString("deviceType"));
            String canonical = "deviceSignature\"sig\"deviceType\"Android\"sessionID\"S-1\"timestamp" + signed.getLong("timestamp");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(pref.getString("HashToken", null).getBytes(), "HmacMD5"));
            StringBuilder digest = new StringBuilder("$2$");
            for (byte b : mac.doFinal(canonical.getBytes())) digest.append(String.format("%02x", b));
            assertEquals(digest.toString(), sent[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void deviceDetailsCarryTheProductAndBuildAndARootAppMarksTheDeviceRooted() {
        RootChecks.context = app;
        assertFalse(RootChecks.isAnyPackageInstalled(Arrays.asList(RootIndicators.rootAppPackages)));
        PackageInfo rootApp = new PackageInfo();
        rootApp.packageName = RootIndicators.rootAppPackages[0];
        shadowOf(app.getPackageManager()).installPackage(rootApp);

        HashMap<String, Object> details = new FakePhoneHelper().getDeviceDetails(app, "356789012345672");
        assertEquals("356789012345672", details.get("ProductUniqueID"));
        assertEquals(Build.MODEL, details.get("Model"));
        Map<?, ?> props = (Map<?, ?>) details.get("Props");
        assertEquals(true, props.get("is_rooted"));
        assertEquals(Build.BRAND, props.get("brand_name"));
        assertEquals("android", props.get("source"));
    }

    @Test
    public void directionsOpenInMapsWhenInstalledElseAsAGeoLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLocationFragment.setMapsNavigation(activity, 12.5, 77.25, "Store");
        assertEquals("geo:0,0?q=12.5,77.25", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(maps);
        BaseLocationFragment.setMapsNavigation(activity, 12.5, 77.25, "Store");
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?daddr=12.500000,77.250000 (Store)", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());
    }

    @Test
    public void aPdfOpensInCustomTabsThroughTheDocsViewerElseInTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String pdf = "https://docs.example/terms.pdf";
        new CustomTabsHelper(activity, "terms.pdf", "Terms", true, null).launchCustomTab();
        assertEquals(activity.getString(AppStrings.invalid_url), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        new CustomTabsHelper(activity, pdf, "Terms", true, null).launchCustomTab();
        assertEquals(pdf, shadowOf(activity).getNextStartedActivity().getDataString());

        ComponentName tabs = new ComponentName("org.browser", "org.browser.Tabs");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(app.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        new CustomTabsHelper(activity, pdf, "Terms", true, null).launchCustomTab();
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fdocs.example%2Fterms.pdf", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
