package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class WebPageBase extends ViewDataBinding {
    public final ImageView backButton;
    public final LinearLayout toolbar;
    public final LinearLayout webView;
    public final TextView titleText;
    public final View divider;

    protected WebPageBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, LinearLayout toolbar, LinearLayout webView, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.webView = webView;
        this.titleText = titleText;
        this.divider = divider;
    }
}
