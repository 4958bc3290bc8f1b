package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class ActivityTokenCustomerDetailsBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RequestActionView requestActionView;
    public final RequestActionView requestActionView2;
    public final RequestActionView requestActionView3;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RequestActionView requestActionView4;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final View view;
    public final View actionView;
    public final View appointmentActionView;
    public final View consumerDetailsView;
    public final TextView consumerNameText;
    public final View defaultActionView;
    public final View emptyView;
    public final View loadMoreView;
    public final TextView mobileNoText;
    public final TextView tokenText;

    protected ActivityTokenCustomerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, RequestActionView requestActionView, RequestActionView requestActionView2, RequestActionView requestActionView3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RequestActionView requestActionView4, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RecyclerView recyclerView, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view, View actionView, View appointmentActionView, View consumerDetailsView, TextView consumerNameText, View defaultActionView, View emptyView, View loadMoreView, TextView mobileNoText, TextView tokenText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.circularProgressIndicator = circularProgressIndicator;
        this.requestActionView = requestActionView;
        this.requestActionView2 = requestActionView2;
        this.requestActionView3 = requestActionView3;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.requestActionView4 = requestActionView4;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.view = view;
        this.actionView = actionView;
        this.appointmentActionView = appointmentActionView;
        this.consumerDetailsView = consumerDetailsView;
        this.consumerNameText = consumerNameText;
        this.defaultActionView = defaultActionView;
        this.emptyView = emptyView;
        this.loadMoreView = loadMoreView;
        this.mobileNoText = mobileNoText;
        this.tokenText = tokenText;
    }
}
