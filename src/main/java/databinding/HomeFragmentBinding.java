package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding base holding the views its screen reads; the layout binding class fills them.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    public final Button advancedSearchButton;
    public final Button appointmentsButton;
    public final Button chooseCounterButton;
    public final Button closeCounterButton;
    public final Button contactButton;
    public final Button createRequestButton;
    public final Button gsxReservationsButton;
    public final Button logoutButton;
    public final Button offlineButton;
    public final Button onBreakButton;
    public final Button onlineButton;
    public final Button qrScanButton;
    public final Button scanButton;
    public final Button searchButton;
    public final EditText searchInput;
    public final ImageView advancedSearchIcon;
    public final ImageView logoImage;
    public final LinearLayout actionsLayout;
    public final LinearLayout newRequestLayout;
    public final LinearLayout optionsLayout;
    public final LinearLayout pendingActionsContainer;
    public final LinearLayout searchLayout;
    public final LinearLayout statsLayout;
    public final LinearLayout summaryLayout;
    public final ProgressBar loadingPanel;
    public final RecyclerView requestsList;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView locationText;
    public final TextView projectNameText;
    public final TextView stateText;
    public final TextView tokenText;
    public final View emptyView;

    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button advancedSearchButton, Button appointmentsButton, Button chooseCounterButton, Button closeCounterButton, Button contactButton, Button createRequestButton, Button gsxReservationsButton, Button logoutButton, Button offlineButton, Button onBreakButton, Button onlineButton, Button qrScanButton, Button scanButton, Button searchButton, EditText searchInput, ImageView advancedSearchIcon, ImageView logoImage, LinearLayout actionsLayout, LinearLayout newRequestLayout, LinearLayout optionsLayout, LinearLayout pendingActionsContainer, LinearLayout searchLayout, LinearLayout statsLayout, LinearLayout summaryLayout, ProgressBar loadingPanel, RecyclerView requestsList, ScrollView scrollView, SwipeRefreshLayout swipeRefresh, TextView locationText, TextView projectNameText, TextView stateText, TextView tokenText, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advancedSearchButton = advancedSearchButton;
        this.appointmentsButton = appointmentsButton;
        this.chooseCounterButton = chooseCounterButton;
        this.closeCounterButton = closeCounterButton;
        this.contactButton = contactButton;
        this.createRequestButton = createRequestButton;
        this.gsxReservationsButton = gsxReservationsButton;
        this.logoutButton = logoutButton;
        this.offlineButton = offlineButton;
        this.onBreakButton = onBreakButton;
        this.onlineButton = onlineButton;
        this.qrScanButton = qrScanButton;
        this.scanButton = scanButton;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.advancedSearchIcon = advancedSearchIcon;
        this.logoImage = logoImage;
        this.actionsLayout = actionsLayout;
        this.newRequestLayout = newRequestLayout;
        this.optionsLayout = optionsLayout;
        this.pendingActionsContainer = pendingActionsContainer;
        this.searchLayout = searchLayout;
        this.statsLayout = statsLayout;
        this.summaryLayout = summaryLayout;
        this.loadingPanel = loadingPanel;
        this.requestsList = requestsList;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.locationText = locationText;
        this.projectNameText = projectNameText;
        this.stateText = stateText;
        this.tokenText = tokenText;
        this.emptyView = emptyView;
    }
}
