package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityWebviewBinding extends WebViewBinding {
    public final ImageView backButton;
    public final LinearLayout toolbar;
    public final TextView titleText;
    public final View divider;

    protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, LinearLayout toolbar, WebView webView, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount, webView);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.divider = divider;
    }
}
