/*
 * Forwards WebView page-start, page-finish and URL-override callbacks to a PageListener, and
 * cancels any load that hits an SSL error.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageWebViewClient extends WebViewClient {
  /**
   * May be null; then page events are dropped and shouldOverrideUrlLoading returns false, so the
   * WebView loads the URL itself.
   */
  private PageListener listener;

  public PageWebViewClient(PageListener pageListener) {
    this.listener = pageListener;
  }

  @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return listener != null && listener.shouldOverride(view, request);
  }

  @SuppressLint ("WebViewClientOnReceivedSslError")
  @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The load is cancelled when the certificate check fails.
    handler.cancel();
  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // The superclass callback runs before the listener is told.
    super.onPageStarted(view, url, favicon);
    if (listener != null) {
      listener.pageStarted(view, url, favicon);
    }
  }

  @Override public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (listener != null) {
      listener.pageFinished(view, url);
    }
  }

  /**
   * Callbacks the client forwards; shouldOverride's result is returned to the WebView as is.
   */
  public interface PageListener {
    void pageStarted(WebView view, String url, Bitmap favicon);

    void pageFinished(WebView view, String url);

    boolean shouldOverride(WebView view, WebResourceRequest request);
  }
}
