/*
 * Shows either a remote URL or an inline HTML string in a WebView, with every setting taken from
 * intent extras built by createIntent or createIntentWithExtras. onCreate binds the layout, then
 * initView reads the extras, styles the layout's own toolbar, sets the title and starts loading.
 * The inner PaymentWebViewClient handles navigation: it sends mailto and tel links to other apps,
 * opens matching links externally and closes this screen, and treats URLs starting with the app's
 * base URL plus "paymentCallback" as the end of a payment, acting on the gateway field. The pushed
 * flag chosen at launch drives both the toolbar colours and the exit animation.
 */
package com.alrelio.threesixty.common.webView;

import app.device.checks.NoonpayCheckoutHandler;

import app.util.AppUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.binding.ActivityWebviewBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;

import java.util.HashMap;

import base.BaseView2;
public class WebViewActivity extends BaseActivity2 implements BaseView2 {

    /**
     * Created in onCreate; every view access below goes through it, so nothing may touch views
     * before bindLayout returns.
     */
    private ActivityWebviewBinding binding;
    /**
     * Read from the "isPushed" extra; true selects the primary-coloured toolbar and makes the exit
     * animation leave to the bottom instead of the top.
     */
    private boolean pushed = false;
    /**
     * When true, links that match none of the special cases open in a new instance of this
     * activity instead of loading in the current WebView.
     */
    private boolean shouldRedirectUrl = false;
    /**
     * Stays null unless the "Extras" map carries a "Gateway" key; the callback branch in
     * shouldOverrideUrlLoading compares it in a null-safe way.
     */
    private String gateway;
    /**
     * Defaults to true; when the extra sets it false, loadContent replaces the WebView's layout
     * params with zero-margin MATCH_PARENT ones.
     */
    private boolean shouldShowMargin = true;
    /**
     * Passed straight to WebSettings.setJavaScriptEnabled; false unless "set_javascript" is
     * supplied, which only createIntentWithExtras does.
     */
    private boolean javascriptEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because readExtras and the toolbar styling write to views
        // through this binding.
        binding = (ActivityWebviewBinding) bindLayout(R.layout.activity_webview);
        initView();
    }

    @Override
    protected void injectComponent(ActivityComponent dialogActivityComponent) {
        dialogActivityComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies every setting from the launch intent into fields and locals, then applies them in a
     * fixed order: toolbar style, title, content. The fields must be set before loadContent,
     * because the web client created there reads shouldRedirectUrl and gateway on each navigation.
     */
    private void readExtras() {
        Intent intent = getIntent();
        IntentExtras.injectExtras(intent, this);
        String url = intent.getStringExtra("URL");
        String htmlContent = intent.getStringExtra("HtmlContent");
        String title = intent.getStringExtra("Title");
        boolean toolbar = intent.getBooleanExtra("Toolbar", false);
        boolean divider = intent.getBooleanExtra("Divider", false);
        shouldRedirectUrl = intent.getBooleanExtra("ShouldRedirectUrl", false);
        pushed = intent.getBooleanExtra("isPushed", false);
        shouldShowMargin = intent.getBooleanExtra("ShouldShowMargin", true);
        javascriptEnabled = intent.getBooleanExtra("set_javascript", false);

        // Only intents from createIntentWithExtras carry this map; with createIntent it is null
        // and gateway stays null.
        HashMap<String, Object> extras = AppUtils.getSerializableExtraCompat(getIntent(), "Extras", HashMap.class);

        if (extras != null && extras.containsKey("Gateway")) {
            // The cast requires the "Gateway" entry to hold a String.
            gateway = ((String) FallbackValue.of(extras.get("Gateway"), "").resolve());
        }

        applyToolbarStyle(toolbar, divider, title);
        showTitle(title);
        loadContent(url, htmlContent);
    }

    /**
     * Hides the support action bar and styles the layout's own toolbar instead; colours depend on
     * pushed, and the header-style layout changes apply only when a toolbar is requested without a
     * divider.
     */
    private void applyToolbarStyle(boolean showToolbar, boolean showDivider, String title) {
        getSupportActionBar().hide();

        if (pushed) {
            SystemBarInfoBuilder.setToolbarColorRes(R.color.primary);
            binding.backButton.setImageResource(R.drawable.ic_back_white);
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.primary));
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
            binding.backButton.setColorFilter(ContextCompat.getColor(context, R.color.icon_tint));
            binding.backButton.setPadding(0, 10, 0, 10);
        } else {
            SystemBarInfoBuilder.setToolbarColorRes(R.color.white);
            binding.backButton.setImageResource(R.drawable.ic_back_black);
            binding.backButton.setColorFilter(ContextCompat.getColor(context, R.color.color_1D1B1E));
        }

        // Applies the toolbar colour just put on SystemBarInfoBuilder, so it has to follow the
        // setToolbarColorRes call in either branch.
        refreshSystemBars();

        // The toolbar is only ever made visible here, never hidden, so with showToolbar false the
        // layout's own visibility stands.
        if (showToolbar) {
            binding.toolbar.setVisibility(View.VISIBLE);
        }
        binding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // Toolbar without divider gives a header-style title: the back button drops vertical
        // centring, the title loses gravity, gets dimension-based padding and a 15sp size, and the
        // WebView gets side margins.
        if (showToolbar && !showDivider) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.backButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            binding.backButton.setLayoutParams(layoutParams);
            binding.titleText.setGravity(Gravity.NO_GRAVITY);
            binding.titleText.setPadding(
                    0,
                    (int) getResources().getDimension(R.dimen.dp32),
                    (int) getResources().getDimension(R.dimen.dp20),
                    (int) getResources().getDimension(R.dimen.d_tag_height)
            );
            binding.titleText.setTextSize(15f);

            // Margins are only changed when the parent gives the WebView margin-capable params;
            // any other params would fail the cast.
            if (binding.webView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
                int margin = (int) getResources().getDimension(R.dimen.dp24);
                // An empty or null title puts the WebView flush at the top, e.g. title "" gives
                // margins (dp24, 0, dp24, 0), while "Terms" gives (dp24, dp24, dp24, 0).
                int topMargin = TextUtils.isEmpty(title) ? 0 : (int) getResources().getDimension(R.dimen.dp24);
                marginLayoutParams.setMargins(margin, topMargin, margin, 0);
                binding.webView.requestLayout();
            }
        }
    }

    private void showTitle(String title) {
        // Null and empty titles both show as an empty string.
        binding.titleText.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Configures the WebView and loads one source: a non-blank URL wins over HTML, and when both
     * are null or blank nothing loads. For example URL "  " with HTML "<p>Hi</p>" loads the
     * wrapped HTML.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent(String url, String htmlContent) {
        if (!shouldShowMargin) {
            // Runs after applyToolbarStyle, so these zero-margin params override any margins set
            // there.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            params.setMargins(0, 0, 0, 0);
            binding.webView.setLayoutParams(params);
        }

        // Installed before any load call so the first page start already shows progress and link
        // taps are routed.
        binding.webView.setWebViewClient(new PaymentWebViewClient(this, this));

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(javascriptEnabled);
        // DOM storage is enabled whatever the JavaScript flag says.
        webSettings.setDomStorageEnabled(true);

        if (url != null && !url.trim().isEmpty()) {
            binding.webView.loadUrl(url);
        } else if (htmlContent != null && !htmlContent.trim().isEmpty()) {
            // The HTML is wrapped by AppUtils.wrapHtml and given the asset folder as base URL, so
            // relative references resolve against app assets.
            binding.webView.loadDataWithBaseURL("file:///android_asset/", AppUtils.wrapHtml(htmlContent), "text/html", "UTF-8", null);
        }
    }

    /**
     * Sets no "ShouldShowMargin", "set_javascript" or "Extras", so readExtras falls back to
     * margins shown, JavaScript off and no gateway.
     */
    public static Intent createIntent(Context context, String url, String htmlContent, String title,
                                      boolean toolbar, boolean divider, boolean isPushed, boolean shouldRedirect) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HtmlContent", htmlContent);
        intent.putExtra("Title", title);
        intent.putExtra("Toolbar", toolbar);
        intent.putExtra("Divider", divider);
        intent.putExtra("ShouldRedirectUrl", shouldRedirect);
        intent.putExtra("isPushed", isPushed);
        return IntentExtras.wrapIntent(intent);
    }

    /**
     * Adds margin, JavaScript and the extras map on top of createIntent; the intent passes through
     * IntentExtras.wrapIntent twice, once inside createIntent and once here.
     */
    public static Intent createIntentWithExtras(Context context, String url, String htmlContent,
                                                String title, boolean toolbar, boolean divider,
                                                boolean isPushed, boolean shouldRedirect, boolean showMargin,
                                                boolean javascriptEnabled, HashMap<String, Object> extras) {
        Intent intent = createIntent(context, url, htmlContent, title, toolbar, divider, isPushed, shouldRedirect);
        intent.putExtra("ShouldShowMargin", showMargin);
        intent.putExtra("Extras", extras);
        intent.putExtra("set_javascript", javascriptEnabled);
        return IntentExtras.wrapIntent(intent);
    }

    @Override
    public void showProgress() {
        // Non-cancelable loading dialog, shown by the web client on each page start.
        showLoadingDialog(getString(R.string.loading), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
    }

    @Override
    protected BaseView2 getPresenter() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // Only the navigation bar colour is set here; the toolbar colour comes from
        // applyToolbarStyle.
        return SystemBarInfoBuilder
                .setNavigationBarColorRes(R.color.white)
                .build();
    }

    @Override
    protected boolean shouldShowToolbar() {
        // Returns false; applyToolbarStyle also hides the support action bar and uses the layout's
        // toolbar.
        return false;
    }

    public void initView() {
        // Loading may already have started inside readExtras before the back button is wired.
        readExtras();
        setupBackButton();
    }

    public void setupBackButton() {
        binding.backButton.setOnClickListener(this::onBackButtonClick);
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pushed screens leave to the bottom, others to the top.
        overridePendingTransition(R.anim.no_animation, pushed ? R.anim.out_to_bottom : R.anim.out_to_top);
    }

    /**
     * Routes navigation and progress for the WebView. It gets the activity twice, as progress view
     * and as activity, and reads the outer gateway and shouldRedirectUrl fields on every event.
     */
    private class PaymentWebViewClient extends WebViewClient {

        final BaseView2 progressView;
        final BaseActivity2 activity;

        PaymentWebViewClient(BaseView2 progressView, BaseActivity2 activity) {
            this.progressView = progressView;
            this.activity = activity;
        }

        /**
         * Catches the payment callback when it arrives as a resource load rather than a
         * navigation; only the "iyzipay" gateway finishes here, while the "noonpay" callback is
         * handled only in shouldOverrideUrlLoading.
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            // The payment gateway redirects to the backend callback once the payment is done
            if (url.startsWith(appPreferences.getBaseUrl() + "paymentCallback")) {
                if (gateway != null && gateway.equals("iyzipay")) {
                    finishWithIyzipayResult();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, including those whose start skipped showProgress
            // because the activity was finishing.
            progressView.hideProgress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // No dialog once finish has been called, e.g. after a payment callback or an external
            // open.
            if (progressView != null && !activity.isFinishing()) {
                progressView.showProgress();
            }
        }

        /**
         * String overload with the same routing as the request overload below: mailto, tel,
         * payment callback, matching external links, then the rest. Returning true every time
         * means the WebView never navigates by itself; in-place loads happen only through
         * view.loadUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            } else if (url.startsWith(appPreferences.getBaseUrl() + "paymentCallback")) {
                if ("iyzipay".equals(gateway)) {
                    finishWithIyzipayResult();
                } else if ("noonpay".equals(gateway)) {
                    handleNoonpayCallback(Uri.parse(url));
                }
            } else if (isSocialUrl(url) || URLUtil.isHttpUrl(url)) {
                AppUtils.openUrl(activity, url);
                activity.finish();
            } else {
                // Opens a new WebViewActivity with toolbar, no divider and not pushed, sliding in
                // from the bottom; createIntent does not carry shouldRedirectUrl, so links there
                // load in place.
                if (shouldRedirectUrl) {
                    startActivity(WebViewActivity.createIntent(context, url, "", "", true, false, false, false));
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.no_animation);
                } else {
                    // Loading by hand after returning true keeps the link inside this WebView.
                    view.loadUrl(url);
                }
            }
            return true;
        }

        /**
         * Request-based overload; it routes exactly like the string version, using
         * request.getUrl().
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            if (url.toString().startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, url);
                startActivity(intent);
            } else if (url.toString().startsWith("tel:")) {
                startActivity(new Intent(Intent.ACTION_DIAL, url));
            } else if (url.toString().startsWith(appPreferences.getBaseUrl() + "paymentCallback")) {
                if ("iyzipay".equals(gateway)) {
                    finishWithIyzipayResult();
                } else if ("noonpay".equals(gateway)) {
                    // The Uri is re-parsed from its string form before its query parameters are
                    // read.
                    handleNoonpayCallback(Uri.parse(url.toString()));
                }
            } else if (isSocialUrl(url.toString()) || URLUtil.isHttpUrl(url.toString())) {
                AppUtils.openUrl(activity, url.toString());
                activity.finish();
            } else {
                if (shouldRedirectUrl) {
                    startActivity(WebViewActivity.createIntent(context, url.toString(), "", "", true, false, false, false));
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.no_animation);
                } else {
                    view.loadUrl(url.toString());
                }
            }
            return true;
        }

        /**
         * Returns RESULT_OK with a "Gateway" extra naming the gateway, then closes the screen.
         */
        private void finishWithIyzipayResult() {
            Intent intent = new Intent();
            intent.putExtra("Gateway", "iyzipay");
            setResult(RESULT_OK, intent);
            finish();
        }

        private boolean isSocialUrl(String url) {
            // Substring match anywhere in the URL, so a query parameter containing "facebook" also
            // counts.
            return url.contains("facebook") || url.contains("fb://");
        }

        /**
         * Reads orderId, merchantReference and paymentType from the callback query. An empty or
         * missing orderId or merchantReference shows a failure toast and finishes. Otherwise the
         * values plus WebAppPay=true go to NoonpayCheckoutHandler with this activity, and this
         * method does not finish the screen.
         */
        private void handleNoonpayCallback(Uri uri) {
            String orderId = uri.getQueryParameter("orderId");
            String merchantReference = uri.getQueryParameter("merchantReference");
            String paymentType = uri.getQueryParameter("paymentType");

            if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(merchantReference)) {
                alrelioToast(activity.getString(R.string.payment_failed), Toast.LENGTH_SHORT, true);
                finish();
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("merchantReference", merchantReference);
            // paymentType is not checked and may go into the map as null.
            params.put("paymentType", paymentType);
            params.put("WebAppPay", true);

            NoonpayCheckoutHandler handler = new NoonpayCheckoutHandler(null);
            handler.handle(params, activity, null);
        }
    }
}
