package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.threesixty.common.customviews.RequestActionView;
import com.alrelio.threesixty.common.customviews.VerticalSwipeRefresh;

/**
 * Abstract data-binding holder for a screen's views. A subclass passes every view through the
 * constructor, and the fields never change afterwards.
 */
public abstract class SettingsScreenBaseBinding extends ViewDataBinding {
    /**
     * Fields are public and final: screens reach views directly, and a binding cannot be repointed
     * at another view once built.
     */
    public final EditText searchInput;
    public final FloatingActionButton addButton;
    public final ImageView avatarImage;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final ImageButton closeButton;
    public final ImageView logoImage;
    public final ImageView iconImage;
    public final ImageView arrowImage;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout toolbarLayout;
    public final LinearLayout panelLayout;
    public final View divider;
    public final LinearLayout rowLayout;
    public final LinearLayout listLayout;
    public final LinearLayout emptyLayout;
    /**
     * loadingIndicator, refreshIndicator and progressIndicator are three separate views of the
     * same type, so keep them distinct when wiring.
     */
    public final CircularProgressIndicator loadingIndicator;
    public final RadioGroup sortGroup;
    public final RadioButton sortAscButton;
    public final RadioButton sortDescButton;
    public final CircularProgressIndicator refreshIndicator;
    /**
     * primaryAction, secondaryAction and tertiaryAction are likewise three separate
     * RequestActionView instances.
     */
    public final RequestActionView primaryAction;
    public final RelativeLayout topBar;
    public final RelativeLayout bottomBar;
    public final RelativeLayout promoLayout;
    public final RelativeLayout statsLayout;
    public final RelativeLayout chartLayout;
    public final RelativeLayout mapLayout;
    public final RelativeLayout tipLayout;
    public final RelativeLayout noticeLayout;
    public final RelativeLayout alertLayout;
    public final RelativeLayout bannerLayout;
    public final RelativeLayout filterLayout;
    public final RelativeLayout helpLayout;
    public final RelativeLayout tabLayout;
    public final RequestActionView secondaryAction;
    public final RequestActionView tertiaryAction;
    public final RecyclerView itemList;
    public final ScrollView scrollView;
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView bodyText;
    public final TextView captionText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView countText;
    public final TextView buttonText;
    public final TextView hintText;
    public final ViewPager2 pager;
    public final VerticalSwipeRefresh swipeRefresh;

    /**
     * Every view is passed by position, and many share a type: thirteen RelativeLayouts, ten
     * TextViews and eight LinearLayouts. Swapping two arguments of the same type still compiles
     * but wires the wrong view. Callers must keep this exact parameter order.
     */
    protected SettingsScreenBaseBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        EditText searchInput,
        FloatingActionButton addButton,
        ImageView avatarImage,
        ImageButton backButton,
        ImageButton menuButton,
        ImageButton closeButton,
        ImageView logoImage,
        ImageView iconImage,
        ImageView arrowImage,
        LinearLayout headerLayout,
        LinearLayout bodyLayout,
        LinearLayout footerLayout,
        LinearLayout toolbarLayout,
        LinearLayout panelLayout,
        View divider,
        LinearLayout rowLayout,
        LinearLayout listLayout,
        LinearLayout emptyLayout,
        CircularProgressIndicator loadingIndicator,
        RadioGroup sortGroup,
        RadioButton sortAscButton,
        RadioButton sortDescButton,
        CircularProgressIndicator refreshIndicator,
        RequestActionView primaryAction,
        RelativeLayout topBar,
        RelativeLayout bottomBar,
        RelativeLayout promoLayout,
        RelativeLayout statsLayout,
        RelativeLayout chartLayout,
        RelativeLayout mapLayout,
        RelativeLayout tipLayout,
        RelativeLayout noticeLayout,
        RelativeLayout alertLayout,
        RelativeLayout bannerLayout,
        RelativeLayout filterLayout,
        RelativeLayout helpLayout,
        RelativeLayout tabLayout,
        RequestActionView secondaryAction,
        RequestActionView tertiaryAction,
        RecyclerView itemList,
        ScrollView scrollView,
        CircularProgressIndicator progressIndicator,
        TextView titleText,
        TextView subtitleText,
        TextView bodyText,
        TextView captionText,
        TextView priceText,
        TextView dateText,
        TextView statusText,
        TextView countText,
        TextView buttonText,
        TextView hintText,
        ViewPager2 pager,
        VerticalSwipeRefresh swipeRefresh
    ) {
        // bindingComponent, root and localFieldCount go straight to ViewDataBinding. The remaining
        // arguments are stored as given, with no null check.
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.toolbarLayout = toolbarLayout;
        this.panelLayout = panelLayout;
        this.divider = divider;
        this.rowLayout = rowLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.loadingIndicator = loadingIndicator;
        this.sortGroup = sortGroup;
        this.sortAscButton = sortAscButton;
        this.sortDescButton = sortDescButton;
        this.refreshIndicator = refreshIndicator;
        this.primaryAction = primaryAction;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.promoLayout = promoLayout;
        this.statsLayout = statsLayout;
        this.chartLayout = chartLayout;
        this.mapLayout = mapLayout;
        this.tipLayout = tipLayout;
        this.noticeLayout = noticeLayout;
        this.alertLayout = alertLayout;
        this.bannerLayout = bannerLayout;
        this.filterLayout = filterLayout;
        this.helpLayout = helpLayout;
        this.tabLayout = tabLayout;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
        this.buttonText = buttonText;
        this.hintText = hintText;
        this.pager = pager;
        this.swipeRefresh = swipeRefresh;
    }
}
