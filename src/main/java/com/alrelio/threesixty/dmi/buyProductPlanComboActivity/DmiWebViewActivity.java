/*
 * Loads a URL passed in the intent into a WebView and finishes with RESULT_OK once navigation
 * reaches the exit URL taken from the Extras map. onCreate binds the layout, then readIntentExtras
 * reads the URL, flags and exit URL and calls setupWebView, which loads the page, applies settings
 * and installs two clients. The WebViewClient takes over every navigation: it reroutes two status
 * URLs to pages under the loaded URL's base, sends storage-host links to a download and loads the
 * rest itself. PermissionWebChromeClient grants a page's permission requests only when the
 * request's scheme and host match the loaded URL.
 */
package com.alrelio.threesixty.dmi.buyProductPlanComboActivity;

import app.di3.BaseActivity2;

import base.BaseView2;
import app.di6.ActivityComponent;

import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import app.binding.WebViewBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.HashMap;
import java.util.Objects;

public class DmiWebViewActivity extends BaseActivity2 implements BaseView2 {

    /**
     * Also serves as the base for rerouted status pages and as the reference origin in
     * isFromLoadedOrigin.
     */
    private String url;
    private WebViewBinding binding;
    private boolean isPushed = false;
    /**
     * Defaults to true; when false, back presses do nothing.
     */
    private boolean shouldAllowBackPress = true;

    /**
     * Stays null unless the Extras map holds the key, and while it is empty no navigation inside
     * the page is carried out.
     */
    private String exitUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportMultipleWindows(false);
        settings.setLoadsImagesAutomatically(true);
        // Third-party cookies are accepted for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        IntentExtras.verify(intent, this);
        url = intent.getStringExtra("Url");
        // An empty or missing URL closes the screen before any view setup runs.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        String title = intent.getStringExtra("Title");

        boolean showToolbar = intent.getBooleanExtra("ShowToolbar", false);
        boolean showDivider = intent.getBooleanExtra("Divider", false);

        isPushed = intent.getBooleanExtra("isPushed", false);
        shouldAllowBackPress = intent.getBooleanExtra("shouldAllowBackPress", true);

        // The Extras map may be absent, so both the null check and the key check guard the exit
        // URL.
        HashMap<String, Object> extrasMap = AppUtils.getSerializableExtraCompat(
                getIntent(),
                "Extras",
                HashMap.class
        );
        if (extrasMap != null && extrasMap.containsKey("exitUrl")) {
            exitUrl = (String) FallbackValue.of(extrasMap.get("exitUrl"), "").resolve();
        }

        setupToolbar(showToolbar, showDivider, title);
        setupWebView(url);
    }

    private void setupToolbar(boolean showToolbar, boolean divider, String title) {
        // Hides the support action bar whatever the arguments; requireNonNull throws if the
        // activity has no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
    }

    /**
     * The extra keys must match those read in readIntentExtras.
     */
    public static Intent createIntent(Context context, String url, String title, boolean showToolbar, boolean showDivider, boolean isPushed, boolean shouldAllowBackPress, HashMap<String, Object> extrasMap) {
        Intent intent = new Intent(context, DmiWebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        intent.putExtra("ShowToolbar", showToolbar);
        intent.putExtra("Divider", showDivider);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("shouldAllowBackPress", shouldAllowBackPress);
        intent.putExtra("Extras", extrasMap);
        return IntentExtras.secure(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String url) {
        binding.webView.loadUrl(url);
        configureWebSettings(binding.webView.getSettings());
        binding.webView.setWebChromeClient(new PermissionWebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Navigation is only handled once an exit url is known
                if (!TextUtils.isEmpty(exitUrl)) {
                    if (url.contains(exitUrl)) {
                        finishWithResult();
                    } else if (url.contains("Get_KYC_Flag_Status-3.0")) {
                        // The query is the text after the last "?", so a status URL ending in "?q"
                        // leads to the loaded URL's base, then "kyc-verification?q".
                        String query = url.substring(url.lastIndexOf("?") + 1);
                        String targetUrl = stripQuery(DmiWebViewActivity.this.url) + "kyc-verification?" + query;
                        view.loadUrl(targetUrl);
                    } else if (url.contains("Get_EMandate_Flag_Status-3.0")) {
                        String query = url.substring(url.lastIndexOf("?") + 1);
                        String targetUrl = stripQuery(DmiWebViewActivity.this.url) + "Lds-page?" + query;
                        view.loadUrl(targetUrl);
                    } else if (url.contains("s3.ap-south-1.amazonaws")) {
                        if (!TextUtils.isEmpty(url)) {
                            // The download gets a name built from the current time, so each one is
                            // unique.
                            AppUtils.startDownload(DmiWebViewActivity.this, url, "pdf_" + System.currentTimeMillis() + ".pdf");
                        }else {
                            showToastMessage(getString(R.string.genral_error), true);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                }
                // Returning true for every request stops the WebView's own navigation; pages
                // change only through the loadUrl calls above.
                return true;
            }
        });
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK, new android.content.Intent());
        finish();
    }

    private String stripQuery(String url) {
        // A URL without "?" has no query to strip.
        return url.contains("?") ? url.substring(0, url.indexOf("?")) : url;
    }

    private boolean isFromLoadedOrigin(PermissionRequest request) {
        // A null request or origin, or an empty loaded URL, never matches.
        if (request == null || request.getOrigin() == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri origin = request.getOrigin();
        Uri base = Uri.parse(url);
        // Scheme and host are compared ignoring case; ports and paths are not compared.
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(base.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(base.getHost());
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectDmiWebViewActivity(this);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(R.color.white)
                .setNavigationBarColorRes(R.color.light_grey_ph)
                .build();
    }

    @Override
    public void onBackPressed() {
        if (shouldAllowBackPress) {
            super.onBackPressed();
            // isPushed selects the slide-down exit animation.
            overridePendingTransition(
                    R.anim.stay,
                    isPushed ? R.anim.slide_down : 2130772032
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because setupWebView and configureWebSettings
        // use it.
        binding = (WebViewBinding) bindContentView(R.layout.activity_dmi_webview);
        initView();
    }

    @Override
    protected boolean shouldRequestPermissions() {
        return false;
    }

    public void initView() {
        readIntentExtras();
        onInitComplete();
    }

    public void onInitComplete() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showToastMessage(String msg, boolean error) {
        alrelioToast(msg, Toast.LENGTH_SHORT, error);
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.please_wait), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    private class PermissionWebChromeClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // The decision runs on the UI thread; a request from another origin is denied.
            runOnUiThread(() -> {
                if (isFromLoadedOrigin(request)) {
                    grantPermission(request);
                } else if (request != null) {
                    request.deny();
                }
            });
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
            // Each cancelled request shows an error toast.
            showToastMessage("Permission Denied", true);
        }

        private static void grantPermission(PermissionRequest request) {
            if (request != null) {
                // Grants every resource the request asked for.
                request.grant(request.getResources());
            }
        }
    }
}
