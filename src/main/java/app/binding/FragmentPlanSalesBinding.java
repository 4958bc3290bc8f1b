package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.threesixty.common.customviews.RequestActionView;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentPlanSalesBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageView transactionsView;
    public final ImageView welraVikDevicesView;
    public final LinearLayout statsContainer;
    public final LinearLayout availableOffersView;
    public final MileLioStatsBinding salesStats;
    public final LinearLayout paymentLinksView;
    public final RequestActionView salesInfoView;
    public final MileLioSummaryBinding summaryLayout;
    public final RelativeLayout welraVikForSalesLocationView;
    public final RelativeLayout relativeLayout;
    public final RequestActionView supportView;
    public final RequestActionView transactionsLayout;
    public final RelativeLayout relativeLayout2;
    public final TextView dateRangeText;
    public final TextView dateTypeText;
    public final TextView failedCountText;
    public final TextView pendingCountText;
    public final TextView serviceLocationText;
    public final TextView successfulCountText;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final View renewPlanView;

    protected FragmentPlanSalesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView transactionsView, ImageView welraVikDevicesView, LinearLayout statsContainer, LinearLayout availableOffersView, MileLioStatsBinding salesStats, LinearLayout paymentLinksView, RequestActionView salesInfoView, MileLioSummaryBinding summaryLayout, RelativeLayout welraVikForSalesLocationView, RelativeLayout relativeLayout, RequestActionView supportView, RequestActionView transactionsLayout, RelativeLayout relativeLayout2, TextView dateRangeText, TextView dateTypeText, TextView failedCountText, TextView pendingCountText, TextView serviceLocationText, TextView successfulCountText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View renewPlanView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.transactionsView = transactionsView;
        this.welraVikDevicesView = welraVikDevicesView;
        this.statsContainer = statsContainer;
        this.availableOffersView = availableOffersView;
        this.salesStats = salesStats;
        this.paymentLinksView = paymentLinksView;
        this.salesInfoView = salesInfoView;
        this.summaryLayout = summaryLayout;
        this.welraVikForSalesLocationView = welraVikForSalesLocationView;
        this.relativeLayout = relativeLayout;
        this.supportView = supportView;
        this.transactionsLayout = transactionsLayout;
        this.relativeLayout2 = relativeLayout2;
        this.dateRangeText = dateRangeText;
        this.dateTypeText = dateTypeText;
        this.failedCountText = failedCountText;
        this.pendingCountText = pendingCountText;
        this.serviceLocationText = serviceLocationText;
        this.successfulCountText = successfulCountText;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.renewPlanView = renewPlanView;
    }
}
