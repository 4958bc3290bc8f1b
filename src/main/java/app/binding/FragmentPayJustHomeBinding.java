package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentPayJustHomeBinding extends ViewDataBinding {
    public final EditText etMobileNumber;
    public final ImageView ivBanner;
    public final ImageButton swipeRefresh;
    public final ImageView ivLaunchDmi;
    public final ImageView ivLogo;
    public final LinearLayout linearLayout;
    public final CircularProgressIndicator circularProgressIndicator;
    public final RequestActionView requestActionView;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RequestActionView requestActionView2;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout6;
    public final RelativeLayout relativeLayout7;
    public final RequestActionView requestActionView3;
    public final ScrollView scrollView;
    public final CircularProgressIndicator circularProgressIndicator2;
    public final CircularProgressIndicator circularProgressIndicator3;
    public final TextView btnSubmit;
    public final TextView tvPlansAttached;
    public final TextView tvSalesAmount;
    public final TextView tvSalesAmountTitle;
    public final TextView tvTotalSales;
    public final TextView tvViewAll;
    public final TextView tvViewByStatus;
    public final TextView textView;
    public final TextView textView2;
    public final VerticalSwipeRefresh verticalSwipeRefresh;

    protected FragmentPayJustHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etMobileNumber, ImageView ivBanner, ImageButton swipeRefresh, ImageView ivLaunchDmi, ImageView ivLogo, LinearLayout linearLayout, CircularProgressIndicator circularProgressIndicator, RequestActionView requestActionView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RequestActionView requestActionView2, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RequestActionView requestActionView3, ScrollView scrollView, CircularProgressIndicator circularProgressIndicator2, CircularProgressIndicator circularProgressIndicator3, TextView btnSubmit, TextView tvPlansAttached, TextView tvSalesAmount, TextView tvSalesAmountTitle, TextView tvTotalSales, TextView tvViewAll, TextView tvViewByStatus, TextView textView, TextView textView2, VerticalSwipeRefresh verticalSwipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobileNumber = etMobileNumber;
        this.ivBanner = ivBanner;
        this.swipeRefresh = swipeRefresh;
        this.ivLaunchDmi = ivLaunchDmi;
        this.ivLogo = ivLogo;
        this.linearLayout = linearLayout;
        this.circularProgressIndicator = circularProgressIndicator;
        this.requestActionView = requestActionView;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.requestActionView2 = requestActionView2;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.requestActionView3 = requestActionView3;
        this.scrollView = scrollView;
        this.circularProgressIndicator2 = circularProgressIndicator2;
        this.circularProgressIndicator3 = circularProgressIndicator3;
        this.btnSubmit = btnSubmit;
        this.tvPlansAttached = tvPlansAttached;
        this.tvSalesAmount = tvSalesAmount;
        this.tvSalesAmountTitle = tvSalesAmountTitle;
        this.tvTotalSales = tvTotalSales;
        this.tvViewAll = tvViewAll;
        this.tvViewByStatus = tvViewByStatus;
        this.textView = textView;
        this.textView2 = textView2;
        this.verticalSwipeRefresh = verticalSwipeRefresh;
    }
}
