/*
 * Holds the views of a trade-in dashboard layout as public final fields on an abstract
 * ViewDataBinding, so code holding the binding reaches each widget directly. A concrete subclass
 * builds it, passing the binding component, the root view and its count of observed fields up to
 * ViewDataBinding, then one view reference per field in the exact parameter order. The class keeps
 * no state beyond those references and does no binding work of its own.
 */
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
import android.widget.Button;
import androidx.constraintlayout.widget.Group;
import android.widget.ProgressBar;

/**
 * Abstract because executeBindings and the other ViewDataBinding hooks are left to a subclass.
 * This class only stores views.
 */
public abstract class FragmentTradeInDashboardBinding extends ViewDataBinding {
    /**
     * The field order follows the constructor parameters. When adding a view, keep the field, the
     * parameter and the assignment in step, because callers pass every argument by position.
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
    /**
     * Typed as a plain View, so without a cast only View methods such as setVisibility are
     * available on it.
     */
    public final View divider;
    public final LinearLayout rowLayout;
    public final LinearLayout listLayout;
    public final LinearLayout emptyLayout;
    /**
     * loadingIndicator, refreshIndicator and progressIndicator share a type. Swapping their
     * arguments at the call site still compiles and silently binds the wrong indicator. The same
     * holds for the many TextView and RelativeLayout parameters.
     */
    public final CircularProgressIndicator loadingIndicator;
    /**
     * A RadioGroup keeps at most one of its RadioButton children checked. Which of the radio
     * fields here sit inside sortGroup is decided by the layout, not by this class.
     */
    public final RadioGroup sortGroup;
    public final RadioButton sortAscButton;
    public final RadioButton sortDescButton;
    public final CircularProgressIndicator refreshIndicator;
    /**
     * RequestActionView and VerticalSwipeRefresh come from the app's common customviews package,
     * so their behaviour is defined there and not here.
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
    /**
     * A RecyclerView shows no items until whoever owns this binding gives it a LayoutManager and
     * an adapter.
     */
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
    /**
     * ViewPager2 shows no pages until an adapter is set on it.
     */
    public final ViewPager2 pager;
    public final VerticalSwipeRefresh swipeRefresh;
    /**
     * The fields from assistText onward come after swipeRefresh as one trailing run of parameters,
     * in the same order as declared here.
     */
    public final TextView assistText;
    public final LinearLayout assistanceLl;
    public final View backgroundBanner;
    public final TextView brandName;
    public final Button clearSearchButton;
    public final ImageView clientLogo;
    public final Button getEvalButton;
    public final ImageView headerImage;
    public final ImageView helpImg;
    public final RadioButton homePickupRadio;
    public final EditText imeiEdittext;
    public final LinearLayout imeiLayout;
    public final LinearLayout llSelectedMobile;
    public final LinearLayout llServiceType;
    public final Button scanBtn;
    public final LinearLayout scanLayout;
    /**
     * sccProducts, selectBrand, selectSubCategory, viewAllRequests and viewGarmevo are typed as
     * plain View, so a caller must cast them to use anything a subclass of View adds.
     */
    public final View sccProducts;
    public final View selectBrand;
    public final View selectSubCategory;
    public final TextView selectedDevice;
    public final ImageView selectedProductImg;
    public final TextView subCategoryName;
    public final Button submitButton;
    public final TextView totalAmount;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Changing
     * totalAmountGroup overrides the visibility set on those views one by one.
     */
    public final Group totalAmountGroup;
    public final TextView totalAmountLabel;
    /**
     * This is a ProgressBar, unlike the CircularProgressIndicator fields above, so it uses only
     * the ProgressBar API.
     */
    public final ProgressBar totalAmountLoader;
    public final TextView totalTradeInDevice;
    public final TextView totalTradeInRequests;
    public final RadioButton tradeInRadio;
    public final View viewAllRequests;
    public final View viewGarmevo;

    /**
     * bindingComponent is typed Object and passed straight to ViewDataBinding. localFieldCount
     * sizes the base class's table of observed fields, so a subclass passing 0 observes nothing.
     */
    protected FragmentTradeInDashboardBinding(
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
    , TextView assistText, LinearLayout assistanceLl, View backgroundBanner, TextView brandName, Button clearSearchButton, ImageView clientLogo, Button getEvalButton, ImageView headerImage, ImageView helpImg, RadioButton homePickupRadio, EditText imeiEdittext, LinearLayout imeiLayout, LinearLayout llSelectedMobile, LinearLayout llServiceType, Button scanBtn, LinearLayout scanLayout, View sccProducts, View selectBrand, View selectSubCategory, TextView selectedDevice, ImageView selectedProductImg, TextView subCategoryName, Button submitButton, TextView totalAmount, Group totalAmountGroup, TextView totalAmountLabel, ProgressBar totalAmountLoader, TextView totalTradeInDevice, TextView totalTradeInRequests, RadioButton tradeInRadio, View viewAllRequests, View viewGarmevo) {
        // The base constructor runs before any field below is assigned, so the view fields are
        // still null while it runs.
        super(bindingComponent, root, localFieldCount);
        // These are plain assignments with no null checks, so a null argument leaves that field
        // null for every reader.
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
        this.assistText = assistText;
        this.assistanceLl = assistanceLl;
        this.backgroundBanner = backgroundBanner;
        this.brandName = brandName;
        this.clearSearchButton = clearSearchButton;
        this.clientLogo = clientLogo;
        this.getEvalButton = getEvalButton;
        this.headerImage = headerImage;
        this.helpImg = helpImg;
        this.homePickupRadio = homePickupRadio;
        this.imeiEdittext = imeiEdittext;
        this.imeiLayout = imeiLayout;
        this.llSelectedMobile = llSelectedMobile;
        this.llServiceType = llServiceType;
        this.scanBtn = scanBtn;
        this.scanLayout = scanLayout;
        this.sccProducts = sccProducts;
        this.selectBrand = selectBrand;
        this.selectSubCategory = selectSubCategory;
        this.selectedDevice = selectedDevice;
        this.selectedProductImg = selectedProductImg;
        this.subCategoryName = subCategoryName;
        this.submitButton = submitButton;
        this.totalAmount = totalAmount;
        this.totalAmountGroup = totalAmountGroup;
        this.totalAmountLabel = totalAmountLabel;
        this.totalAmountLoader = totalAmountLoader;
        this.totalTradeInDevice = totalTradeInDevice;
        this.totalTradeInRequests = totalTradeInRequests;
        this.tradeInRadio = tradeInRadio;
        this.viewAllRequests = viewAllRequests;
        this.viewGarmevo = viewGarmevo;
    }
}
