package com.alrelio.threesixty.common.print;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.digitalSign.DigitalSignActivity;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest;
import com.alrelio.threesixty.requestFulfilment.utils.PrintableDocumentType;

import java.util.HashMap;

import alrelio.base.sdk.util.GeneralUtilsKt;
import app.binding.PrintWebViewBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

/**
 * Shows a document (a URL, a PDF through the docs viewer, or HTML) with its actions: print,
 * download, share, and for a signable document of a request, the customer's signature.
 */
public class PrintWebViewActivity extends BaseActivity2 {

    private PrintWebViewBinding binding;
    private String url;
    private String htmlContent;
    private String title;
    private ConsumerServiceRequest request;
    private PrintableDocumentType documentType;
    private HashMap<String, String> inputs;

    public static Intent createIntent(Context context, ConsumerServiceRequest request, String htmlContent, String url, String title,
                                      boolean printable, boolean downloadable, PrintableDocumentType documentType,
                                      HashMap<String, String> inputs) {
        Intent intent = createIntent(context, url, title, printable, downloadable, false);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("HtmlContent", htmlContent);
        intent.putExtra("PrintableDocumentType", (android.os.Parcelable) documentType);
        intent.putExtra("Extras", inputs);
        return intent;
    }

    public static Intent createIntent(Context context, String url, String title, boolean printable, boolean downloadable,
                                      boolean shareable, boolean showToolbar, boolean signable) {
        return createIntent(context, url, title, printable, downloadable, shareable);
    }

    private static Intent createIntent(Context context, String url, String title, boolean printable, boolean downloadable,
                                       boolean shareable) {
        Intent intent = new Intent(context, PrintWebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        intent.putExtra("IsPrintable", printable);
        intent.putExtra("IsDownloadable", downloadable);
        intent.putExtra("IsShareable", shareable);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(title).build();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("Url");
        htmlContent = intent.getStringExtra("HtmlContent");
        title = intent.getStringExtra("Title");
        request = intent.getParcelableExtra("ConsumerServiceRequest");
        documentType = intent.getParcelableExtra("PrintableDocumentType");
        inputs = (HashMap<String, String>) intent.getSerializableExtra("Extras");
        super.onCreate(savedInstanceState);
        binding = (PrintWebViewBinding) inflateBinding(R.layout.activity_print_web_view);
        initView(intent.getBooleanExtra("IsPrintable", false), intent.getBooleanExtra("IsDownloadable", false),
                intent.getBooleanExtra("IsShareable", false));
    }

    private void initView(boolean printable, boolean downloadable, boolean shareable) {
        boolean isPdf = GeneralUtilsKt.isPdfUrl(url);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(isPdf ? "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url) : url);
        } else if (!TextUtils.isEmpty(htmlContent)) {
            binding.webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        } else {
            alrelioToast(getString(R.string.actionPerformFail), Toast.LENGTH_SHORT, true);
            finish();
            return;
        }
        binding.imageButton3.setOnClickListener(v -> onBackPressed());
        binding.imageButton.setVisibility(printable ? View.VISIBLE : View.GONE);
        binding.imageButton.setOnClickListener(v -> print(isPdf));
        binding.imageButton2.setVisibility(downloadable && isPdf ? View.VISIBLE : View.GONE);
        binding.imageButton2.setOnClickListener(v -> startActivity(PrintPDFActivity.Companion.createIntent(this, url, true)));
        findViewById(R.id.printLabel).setVisibility(binding.imageButton.getVisibility());
        findViewById(R.id.downloadLabel).setVisibility(binding.imageButton2.getVisibility());
        binding.button2.setVisibility(shareable && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        binding.button2.setOnClickListener(v -> share());
        boolean signable = documentType != null && documentType.getSignable() && request != null;
        binding.button.setVisibility(signable ? View.VISIBLE : View.GONE);
        binding.button.setText(R.string.customer_signs);
        binding.button.setOnClickListener(v -> startActivity(DigitalSignActivity.createIntent(this,
                getString(R.string.customer_signs), request, true, documentType, inputs)));
    }

    /** A PDF is printed from its file, a page from the web view. */
    private void print(boolean isPdf) {
        if (isPdf) {
            startActivity(PrintPDFActivity.Companion.createIntent(this, url, false));
            return;
        }
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        String jobName = TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;
        printManager.print(jobName, binding.webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(send, title));
    }
}
