/*
 * Holds the single WebView of a layout as a public final field; subclasses such as
 * ActivityDmiWebviewBindingImpl pass it in after mapping the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.webkit.WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
