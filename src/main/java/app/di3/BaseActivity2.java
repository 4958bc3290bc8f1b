package app.di3;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.freshchat.consumer.sdk.Freshchat;
import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.login.LoginActivity;

import analytics.AnalyticsManager;
import app.di.AppComponent;
import app.di6.ActivityComponent;
import app.di6.DaggerActivityComponent;
import app.prefs.AlrelioPreferences;
import app.tradein.repository.AlrelioRepository;
import app.ui.input.ActivityLauncher;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.UserSession;
import base.BaseView2;
import res.LayoutRes;
import scheduler.SchedulerProvider;
import ui.base.BaseFragment2;
import ui.binding.ToolbarFrameBinding;

/**
 * Base of the app's screens. It takes the app-wide objects from the application component, builds
 * the screen's component and hands it to the subclass, inflates the screen into the shared
 * toolbar frame, applies the subclass's system bar setup, and offers progress, toasts, the bottom
 * sheet and the return to log in when the session has expired.
 * Subclasses name the same hooks in several ways; each hook below defaults to the next one.
 */
public abstract class BaseActivity2 extends AppCompatActivity
        implements BaseFragment2.ActivityComponentProvider {

    /** Public: adapters and presenters of other packages read the screen's context through it. */
    public Context context;
    /** The screen itself as a context, under the other names the screens read it by. */
    protected Context screenContext;
    protected Context activityContext;
    protected Context resourceProvider;
    protected Application application;
    /** The app's preferences, under the names the screens read them by. */
    public AlrelioPreferences appPref;
    public AlrelioPreferences preferences;
    public AlrelioPreferences quadaRexConfig;
    public AlrelioPreferences alrelioPref;
    public AlrelioPreferences appPreferences;
    public AlrelioPreferences sessionManager;
    /** The signed-in user's session, as the screens that upload under its user id read it. */
    public UserSession userConfig = UserSession.INSTANCE;
    public RequestManager glide;
    public RequestManager requestManager;
    public RequestManager imageLoader;
    public SchedulerProvider schedulerProvider;
    public AlrelioRepository alrelioRepository;
    /** The analytics of the screen, under the names the screens read it by. */
    public AnalyticsManager analyticsManager;
    public AnalyticsManager loadingDialog;
    public AnalyticsManager tracker;
    public AnalyticsManager appConfig;
    public AnalyticsManager analytics;
    /** One bottom sheet per screen, under the names the screens hand it on by. */
    public BottomSheetDialog bottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialog dialog;
    public BottomSheetDialog velsaRenParameters;
    public BottomSheetDialog dialogHost;
    public BottomSheetDialog denyView;
    public BottomSheetDialog fragmentManager;
    public BottomSheetDialog readDeviceUtils;
    public BottomSheetDialog searchDialog;
    public BottomSheetDialog popupDialog;
    public BottomSheetDialog currentDialog;
    public SystemBarInfo.Builder systemBarInfoBuilder;
    public SystemBarInfo.Builder SystemBarInfoBuilder;
    public SystemBarInfo.Builder systemBarBuilder;

    protected ToolbarFrameBinding baseBinding;
    protected ActivityComponent activityComponent;
    private Dialog progressDialog;
    /** Registered while the field is set, before the screen starts, as result launchers must be. */
    private final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);
    private TextView progressText;
    /** Runs the failed request again once the network is back. */
    private Runnable onRetryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = screenContext = activityContext = resourceProvider = this;
        application = getApplication();
        AppComponent appComponent = ((AlrelioApp) application).getComponent();
        appPref = preferences = quadaRexConfig = alrelioPref = appPreferences = sessionManager = appComponent.getAlrelioPref();
        glide = requestManager = imageLoader = appComponent.getGlide();
        schedulerProvider = appComponent.getSchedulerProvider();
        alrelioRepository = appComponent.getRemoteDataSource();
        analyticsManager = loadingDialog = tracker = appConfig = analytics = new AnalyticsManager(this);
        bottomSheet = bottomSheetDialog = dialog = velsaRenParameters = dialogHost = denyView =
                fragmentManager = readDeviceUtils = searchDialog = popupDialog = currentDialog =
                new BottomSheetDialog(this);
        systemBarInfoBuilder = SystemBarInfoBuilder = systemBarBuilder = new SystemBarInfo.Builder(this);
        activityComponent = DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ViewModule(getMvpView(), this))
                .build();
        injectComponent(activityComponent);
    }

    // ---- hooks: injection ----

    protected void injectComponent(ActivityComponent component) {
        injectDependencies(component);
    }

    protected void injectDependencies(ActivityComponent component) {
        injectComponents(component);
    }

    protected void injectComponents(ActivityComponent component) {
        inject(component);
    }

    protected void inject(ActivityComponent component) {
        configureInjection(component);
    }

    protected void configureInjection(ActivityComponent component) {
    }

    @Override
    public ActivityComponent getBaseActivityComponent() {
        return activityComponent;
    }

    // ---- hooks: the view handed to presenters ----

    protected BaseView2 getMvpView() {
        return getBaseView();
    }

    protected BaseView2 getBaseView() {
        return getPresenter();
    }

    protected BaseView2 getPresenter() {
        return getPresenterView();
    }

    protected BaseView2 getPresenterView() {
        return createPresenter();
    }

    protected BaseView2 createPresenter() {
        return getView();
    }

    protected BaseView2 getView() {
        return getCustomView();
    }

    protected BaseView2 getCustomView() {
        return getActivityView();
    }

    protected BaseView2 getActivityView() {
        return getActivityFeatures();
    }

    protected BaseView2 getActivityFeatures() {
        return getToolbarHost();
    }

    protected BaseView2 getToolbarHost() {
        return getActionCallback();
    }

    protected BaseView2 getActionCallback() {
        return this instanceof BaseView2 ? (BaseView2) this : null;
    }

    // ---- hooks: system bars and toolbar ----

    protected SystemBarInfo getSystemBarInfo() {
        return createSystemBarInfo();
    }

    protected SystemBarInfo createSystemBarInfo() {
        return buildSystemBarInfo();
    }

    protected SystemBarInfo buildSystemBarInfo() {
        return getToolbarInfo();
    }

    protected SystemBarInfo getToolbarInfo() {
        return createToolbarInfo();
    }

    protected SystemBarInfo createToolbarInfo() {
        return null;
    }

    /** Whether getSystemBarInfo is applied to the bars. */
    protected boolean hasSystemBarInfo() {
        return true;
    }

    protected boolean isFullScreen() {
        return isSystemBarsHidden();
    }

    protected boolean isSystemBarsHidden() {
        return isToolbarHidden();
    }

    protected boolean isToolbarHidden() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return shouldShowToolbar();
    }

    protected boolean shouldShowToolbar() {
        return isToolbarVisible();
    }

    /** A screen that hides the toolbar disables it in its bar info (setDisableBaseToolbar); isToolbarShown doesn't hide it. */
    protected boolean isToolbarVisible() {
        return isBaseToolbarEnabled();
    }

    protected boolean isToolbarShown() {
        return isBaseToolbarEnabled();
    }

    protected boolean isBaseToolbarEnabled() {
        return showBaseToolbar();
    }

    protected boolean showBaseToolbar() {
        return usesBaseToolbar();
    }

    protected boolean usesBaseToolbar() {
        return !shouldUseCustomToolbar();
    }

    protected boolean shouldUseCustomToolbar() {
        return false;
    }

    /** A root screen shows no back arrow. */
    protected boolean isRootScreen() {
        return !isNavigationEnabled();
    }

    protected boolean isNavigationEnabled() {
        return showBackNavigation();
    }

    protected boolean showBackNavigation() {
        return isHomeUpEnabled();
    }

    protected boolean isHomeUpEnabled() {
        return shouldShowBackArrow();
    }

    protected boolean shouldShowBackArrow() {
        return shouldShowBackButton();
    }

    protected boolean shouldShowBackButton() {
        return hasToolbarNavigation();
    }

    protected boolean hasToolbarNavigation() {
        return true;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    protected boolean shouldShowBottomBar() {
        return false;
    }

    protected boolean isNetworkRequired() {
        return true;
    }

    // ---- hooks: what the screen asks for on start (BaseBindingActivity asks for them) ----

    protected boolean shouldRequestPermissions() {
        return shouldRequestLocation();
    }

    protected boolean shouldRequestLocation() {
        return isFeatureEnabled();
    }

    protected boolean isFeatureEnabled() {
        return shouldRestrict();
    }

    protected boolean shouldRestrict() {
        return true;
    }

    /** Applies getSystemBarInfo to the toolbar and the system bars. */
    public void refreshSystemBars() {
        if (baseBinding == null) return;
        boolean showToolbar = !isFullScreen() && isToolbarEnabled();
        baseBinding.toolbar.getRoot().setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(!isRootScreen());
        SystemBarInfo info = getSystemBarInfo();
        if (info != null && hasSystemBarInfo()) AppUtils.setSystemBarInfo(this, info);
    }

    // ---- content: the screen inflated into the shared toolbar frame ----

    /** Inflates the screen's layout into the shared toolbar frame and returns its binding. */
    public ViewDataBinding getBaseBinding(int layoutId) {
        baseBinding = DataBindingUtil.setContentView(this, LayoutRes.toolbarFrame);
        baseBinding.getRoot().setFilterTouchesWhenObscured(true);
        ViewDataBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, baseBinding.frameLayout, true);
        setSupportActionBar(baseBinding.toolbar.tbBaseToolbar);
        refreshSystemBars();
        return binding;
    }

    public ViewDataBinding bindContentView(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding inflateBinding(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding setContentBinding(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding bindLayout(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding bindView(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding inflateView(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding setBindingContentView(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding inflateContentBinding(int layoutId) {
        return getBaseBinding(layoutId);
    }

    public ViewDataBinding findBinding(int layoutId) {
        return getBaseBinding(layoutId);
    }

    /** The shared toolbar's views; null before the screen is inflated into the frame. */
    public TextView getToolbarTitle() {
        return baseBinding == null ? null : baseBinding.toolbar.tvToolbarTitle;
    }

    public TextView getToolbarSubTitle() {
        return baseBinding == null ? null : baseBinding.toolbar.tvToolbarSubTitle;
    }

    public androidx.appcompat.widget.Toolbar getToolbar() {
        return baseBinding == null ? null : baseBinding.toolbar.tbBaseToolbar;
    }

    public View getLLToolbarTextContainer() {
        return baseBinding == null ? null : baseBinding.toolbar.llToolbarTextContainer;
    }

    public BottomSheetDialog getBottomSheet() {
        return bottomSheet;
    }

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheet;
    }

    /** The screen can still show dialogs: not finishing or destroyed. */
    public boolean isStateValid() {
        return !isFinishing() && !isDestroyed();
    }

    /** Leaves the app: every screen of the task is finished. */
    public void exit() {
        finishAffinity();
    }

    public void closeScreen() {
        finish();
    }

    /** The toolbar's home button: back. */
    public void onToolbarHomeClicked() {
        onBackPressed();
    }

    public void openHelp() {
        AppUtils.openHelp(this);
    }

    /** Starts the screen of the intent; its result goes to the callback registered last. */
    public void launch(Intent intent) {
        activityLauncher.launch(intent);
    }

    public void registerResultCallback(ActivityLauncher.ResultCallback<ActivityResult> callback) {
        activityLauncher.setCallback(callback);
    }

    public void setResultCallback(ActivityLauncher.ResultCallback<ActivityResult> callback) {
        registerResultCallback(callback);
    }

    /** The request to run again when the screen hears the network is back; null clears it. */
    public void setOnRetryListener(Runnable listener) {
        onRetryListener = listener;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- progress, toasts, keyboard ----

    public void showLoadingDialog(String message, boolean cancelable) {
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = (int) (24 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            progressText = new TextView(this);
            progressText.setGravity(Gravity.CENTER);
            layout.addView(progressText);
            progressDialog.setContentView(layout);
        }
        progressText.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        progressText.setText(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressVisible() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void alrelioToast(CharSequence message, int length, boolean isError) {
        if (message == null || message.length() == 0) return;
        Toast.makeText(this, message, length).show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard(View view) {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, 0);
    }

    public boolean isNetworkOnline() {
        return AppUtils.isNetworkAvailable(this);
    }

    /** Called on every connectivity change the screen hears of. */
    public void onNetworkChanged() {
        if (onRetryListener != null && isNetworkOnline()) {
            Runnable retry = onRetryListener;
            onRetryListener = null;
            retry.run();
        }
    }

    /** A message in a sheet with one button (OK when none is named) that runs the action. */
    public void showMessageDialog(String message, boolean cancelable, String buttonText, Runnable action) {
        DialogUtils.showDialog(bottomSheetDialog, this, "", message,
                buttonText.isEmpty() ? getString(android.R.string.ok) : buttonText, "", cancelable, action, null, null);
    }

    public void showError(String message, boolean cancelable, String buttonText, Runnable action) {
        showMessageDialog(message, cancelable, buttonText, action);
    }

    /** Opens the support chat's conversations. */
    protected void openChatBot() {
        Freshchat.showConversations(this);
    }

    // ---- session ----

    /**
     * The backend answered "sys1008" or HTTP 401: the stored session is dropped and the user is
     * sent back to log in, with the given message if any.
     */
    public void onSessionExpired(String message) {
        AppUtils.clearSession(appPref);
        if (message != null && !message.isEmpty()) {
            alrelioToast(message, Toast.LENGTH_LONG, true);
        }
        Intent intent = LoginActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        progressDialog = null;
        if (bottomSheet != null && bottomSheet.isShowing()) bottomSheet.dismiss();
        super.onDestroy();
    }
}
