/*
 * Checks a URL string for a PDF extension.
 */
package app.webview;

import android.text.TextUtils;
import android.webkit.WebViewClient;

public class UrlUtils extends WebViewClient {
  public static boolean isPdfUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    } else {
      String trimmedUrl = url.trim();

      // After trimming, any case-insensitive ".pdf" anywhere gives true, so "doc.PDF?x=1" counts;
      // null or empty gives false.
      int start = trimmedUrl.toLowerCase().lastIndexOf(".pdf");
      return start != -1 && (trimmedUrl.substring(start)
          .equalsIgnoreCase(".pdf") || trimmedUrl.toLowerCase().contains(".pdf"));
    }
  }
}
