package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityPrintWebViewBinding extends ViewDataBinding {
    public final Button button;
    public final Button button2;
    public final ImageButton imageButton;
    public final ImageButton imageButton2;
    public final ImageButton imageButton3;
    public final RelativeLayout relativeLayout;
    public final WebView webView;

    protected ActivityPrintWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, Button button2, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, RelativeLayout relativeLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.button2 = button2;
        this.imageButton = imageButton;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.relativeLayout = relativeLayout;
        this.webView = webView;
    }
}
