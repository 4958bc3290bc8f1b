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

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class FragmentSoldPlanPerformanceBinding extends ViewDataBinding {
    public final EditText editText;
    public final ImageView imageView;
    public final ImageButton imageButton;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout statsLayout;
    public final MileLioStatsBinding mileLioStats;
    public final RequestActionView requestActionView;
    public final RequestActionView requestActionView2;
    public final RelativeLayout relativeLayout;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RequestActionView requestActionView3;
    public final RequestActionView requestActionView4;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout6;
    public final RequestActionView requestActionView5;
    public final RequestActionView requestActionView6;
    public final RequestActionView requestActionView7;
    public final ScrollView scrollView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final VerticalSwipeRefresh verticalSwipeRefresh;

    protected FragmentSoldPlanPerformanceBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageView imageView, ImageButton imageButton, ImageView imageView2, ImageView imageView3, LinearLayout statsLayout, MileLioStatsBinding mileLioStats, RequestActionView requestActionView, RequestActionView requestActionView2, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RequestActionView requestActionView3, RequestActionView requestActionView4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RequestActionView requestActionView5, RequestActionView requestActionView6, RequestActionView requestActionView7, ScrollView scrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4, VerticalSwipeRefresh verticalSwipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.statsLayout = statsLayout;
        this.mileLioStats = mileLioStats;
        this.requestActionView = requestActionView;
        this.requestActionView2 = requestActionView2;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.requestActionView3 = requestActionView3;
        this.requestActionView4 = requestActionView4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.requestActionView5 = requestActionView5;
        this.requestActionView6 = requestActionView6;
        this.requestActionView7 = requestActionView7;
        this.scrollView = scrollView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.verticalSwipeRefresh = verticalSwipeRefresh;
    }
}
