package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityViewInvoiceBinding extends ViewDataBinding {
    public final Button collectAdvanceButton;
    public final Button refreshButton;
    public final LinearLayout billingLayout;
    public final LinearLayout invoiceLayout;
    public final LinearLayout noActionsView;
    public final RelativeLayout relativeLayout;
    public final HeaderBinding header;
    public final ScrollView scrollView;
    public final TextView amountTitleText;
    public final TextView headerText;
    public final TextView summaryLayout;
    public final TextView totalLayout;
    public final TextView viewInvoiceButton;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final VerticalSwipeRefresh swipeRefreshLayout;
    public final WebView webView;

    protected ActivityViewInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, Button collectAdvanceButton, Button refreshButton, LinearLayout billingLayout, LinearLayout invoiceLayout, LinearLayout noActionsView, RelativeLayout relativeLayout, HeaderBinding header, ScrollView scrollView, TextView amountTitleText, TextView headerText, TextView summaryLayout, TextView totalLayout, TextView viewInvoiceButton, TextView textView, TextView textView2, TextView textView3, VerticalSwipeRefresh swipeRefreshLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectAdvanceButton = collectAdvanceButton;
        this.refreshButton = refreshButton;
        this.billingLayout = billingLayout;
        this.invoiceLayout = invoiceLayout;
        this.noActionsView = noActionsView;
        this.relativeLayout = relativeLayout;
        this.header = header;
        this.scrollView = scrollView;
        this.amountTitleText = amountTitleText;
        this.headerText = headerText;
        this.summaryLayout = summaryLayout;
        this.totalLayout = totalLayout;
        this.viewInvoiceButton = viewInvoiceButton;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }
}
