/*
 * Runs the startup gate and then routes the user onward. onCreate inflates the layout and calls
 * initView, which requests permissions and checks device integrity, device support, network and
 * permission state. It then drops a duplicate launcher instance, may rebuild the app component and
 * presenter after a version change, creates a storage folder, restores the session through
 * StartupPresenter and asks it to update the push token. The StartupView methods navigateToHome,
 * navigateToLocation and navigateToLogin are implemented for the presenter, which receives this
 * activity as its view; they move to the token, home or login screens or show dialogs. initView
 * runs again on every network change, so all checks repeat, and onDestroy detaches the presenter.
 */
package com.alrelio.threesixty.splash;

import app.device.checks.HandlerFactory;

import app.util.UserSession;
import app.util.DialogUtils;
import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.AppUtils;
import startup.presenter.StartupView;
import startup.presenter.StartupPresenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.LoginActivity;
import com.alrelio.threesixty.token.GenerateTokenActivity;

import java.io.File;
import java.util.HashMap;

import app.binding.DiscountDialogBinding;
import app.di3.BaseActivity2;
import app.di.AppComponent;
import app.di6.ActivityComponent;
import base.BaseView2;
import config.BuildFlags;
import app.api.Constants;
import app.permissions.PermissionRequester;

/**
 * Splash screen acts as a router.
 * After the device, network and permission checks it proceeds to
 * {@link HomeActivity}, {@link GenerateTokenActivity} or {@link LoginActivity}.
 */
public class SplashActivity extends BaseActivity2 implements StartupView {

    /**
     * Set either by SplashActivityMembersInjector or by initPresenter, and package-private so the
     * injector in this package can assign it. restoreSession and startPresenter call it without a
     * null check, so it must be set before initView gets past its guards.
     */
    StartupPresenter presenter;

    /**
     * Becomes true only in onPermissionResult and is never set back to false in this class;
     * checkAppPermissions lets startup proceed only while it is still false.
     */
    private boolean hasPermission=false;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Does not open the login screen: it shows an action dialog whose title and message are
     * formatted with the app's display label. Its action is openAppSettings, which passes this
     * package's name to AppUtils.openPlayStore.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void navigateToLogin() {
        DialogUtils.showActionDialog(
                bottomSheetDialog,
                this, 0, getString(2131954009, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()),
                "",
                getString(2131954008, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()),
                getString(2131954007),
                false, ()-> openAppSettings()
        );
    }

    @Override
    protected BaseView2 getMvpView() {
        return this;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        // Disables the base toolbar for the splash layout.
        return systemBarInfoBuilder.setDisableBaseToolbar(true).build();
    }

    /**
     * Each guard returns early, so order matters: permission, device and network checks come
     * first, then the duplicate-launcher check, which may finish this instance. Session and
     * presenter work start only after both pass.
     */
    public void initView() {

        if(!checkAppPermissions()) {
            return;
        }
        if(!finishIfDuplicateLauncher()) {
            return;
        }

        // A missing IsDeveloperBuild value counts as false. On such a build with no logged-in
        // user, a stored version that differs from Constants.LAST_VERSION is overwritten. The
        // application component is then rebuilt and a new presenter built from it replaces the
        // injected one.
        if(!Hawk.get("IsDeveloperBuild",false) && !AppUtils.isUserLoggedIn(appPref)
                && !appPref.getVersion().equals(Constants.LAST_VERSION)){
            appPref.setVersion(Constants.LAST_VERSION);
            AlrelioApp app = (AlrelioApp) application;
            app.injectComponent();
            initPresenter();
        }

        if (isReadyToProceed()) {
            createAppFolder();
            //restore session from SharedPreference
            restoreSession();

            //start presenter from here
            startPresenter();
        }
    }

    @Override
    public void navigateToHome() {
        if(HandlerFactory.createHandler(null,"GetCurrencyMappingHandler")!=null) {
            HandlerFactory.createHandler(null, "GetCurrencyMappingHandler").handle(new HashMap<>(), this, null);
            if (BuildFlags.isPartnerBuild || BuildFlags.isAlternateBuild) {
                navigateToTokenGeneration();
            } else {
                navigateToHome2();
            }
        }
    }

    @Override
    public void navigateToLocation() {
        if(BuildFlags.isPartnerBuild){
            showTermsDialog("example.consumer.android");
        }else{
            navigateToLogin2();
        }
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToastMessage(String message, boolean duration) {
        alrelioToast(message, Toast.LENGTH_SHORT,duration);
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }


    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateView(2131558533);
        overridePendingTransition(2130772000, 2130772001);

        // initView runs right after inflation, so every check starts on the first display.
        initView();

    }

    /**
     * Creates a folder under the external storage root when it is missing. The mkdirs result is
     * ignored, so a failure does not stop startup.
     */
    public void createAppFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), "Acme_App");
        //create folder if not exist
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Finishes and returns false when this activity is not the task root and was started by a MAIN
     * intent with the LAUNCHER category, as when the launcher icon is tapped while the app's task
     * already exists; initView then stops. Any other case returns true.
     */
    private boolean finishIfDuplicateLauncher(){
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a StartupPresenter by hand from the rebuilt application component and passes this
     * activity as its view; it is called only after a version change in initView.
     */
    private void initPresenter() {
        AppComponent appComponent = ((AlrelioApp) application).getComponent();
        presenter = new StartupPresenter(
                appComponent.getRemoteDataSource(),
                appComponent.getSchedulerProvider(), getMvpView(), application, appComponent.getAlrelioPref());
    }

    /**
     * Runs after restoreSession, so config and profile requests are issued before the push token
     * update.
     */
    private void startPresenter() {
        presenter.updatePushToken();
    }

    /**
     * With no network, shows a confirm dialog whose action exits the app and returns false;
     * otherwise returns true. Because onNetworkChanged calls initView, the check runs again when
     * connectivity changes.
     */
    private boolean checkInternetConnection(){
        if (!DeviceUtils.isNetworkAvailable(context)) {
            DialogUtils.showConfirmDialog(bottomSheetDialog,this
                    , getString(2131951861),
                    getString(2131954064),
                    getString(2131952971),
                    "", false, ()->exitAppOnDeny(SplashActivity.this), null, null);
            return false;
        }
        return true;
    }

    /**
     * Finishes the splash after starting the next screen, so back does not return here.
     */
    private void navigateToTokenGeneration(){
        startActivity(GenerateTokenActivity.createIntent(context));
        overridePendingTransition(2130772000, 2130772034);
        finish();
    }

    private void navigateToHome2() {
        startActivity(HomeActivity.newIntent(context));
        overridePendingTransition(2130772000, 2130772034);

        finish();
    }

    private void navigateToLogin2() {
        startActivity(LoginActivity.createIntent(context));
        finish();
        overridePendingTransition(2130772000, 2130772034);
    }

    /**
     * Builds a bottom sheet from the discount dialog layout, hides its icon and cancel button, and
     * shows a message whose link phrase opens the store page for url. The sheet is cancelable by
     * back and by an outside tap. Any dismissal, including by the action button, reaches
     * onDialogDismissed, which opens login.
     */
    private  void showTermsDialog(String url) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, 2132017459);
        DiscountDialogBinding binding = DiscountDialogBinding.inflate(LayoutInflater.from(this));
        AppUtils.setDialogView(dialog, binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        String string = getString(2131952976);
        String subString = getString(2131953882);
        SpannableString spannableString = new SpannableString(string);

        // The test is >= 0, so only a link phrase that is absent gets no clickable
        // span.
        if(string.indexOf(subString) >= 0) {
            // Example: for the string "Read the terms here" and the phrase "terms", indexOf gives
            // 9, so the span covers characters 9 to 14.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppUtils.openPlayStore(getActivity(),url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link without an underline and in a resource color instead of the
                    // default link style.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(context, 2131099717));
                }
            }, string.indexOf(subString), string.indexOf(subString) + subString.length(), 0);
        }

        binding.icon.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.titleText.setText(getString(2131951770));
        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(spannableString);
        binding.messageText.setClickable(true);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link
        // phrase does nothing.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(getString(2131952971));
        binding.actionButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.show();
    }

    /**
     * Does nothing unless checkPlayServices passes. It then always fetches app config, and either
     * fetches the profile when a stored access token is non-empty or, on builds without access
     * tokens, fetches user config. A stored user id of 0 or less skips that fetch.
     */
    private void restoreSession() {
        boolean hasPlayServices = checkPlayServices();
        if (hasPlayServices) {
            presenter.fetchAppConfig();
            if(BuildFlags.useAccessToken ){
                String accessToken = appPref.getString("AccessToken");
                if(!TextUtils.isEmpty(accessToken)){
                    presenter.fetchUserProfile();
                }
            }else{
                long tokenId = appPref.getUserId();
                if (tokenId > 0) {
                    presenter.fetchUserConfig(tokenId);
                }
            }
        }
    }

    /**
     * Play Services are checked only when a current country is set and settings require them;
     * otherwise this returns true. A resolvable error shows the library's error dialog and an
     * unresolvable one finishes the activity. Both cases return false, so restoreSession skips
     * every fetch.
     */
    private boolean checkPlayServices() {
        if (UserSession.getCurrentCountry() != null && AppSettings.isPlayServicesRequired()) {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(resultCode)) {
                    googleApiAvailability.getErrorDialog(this, resultCode, 9000)
                            .show();
                } else {
                    finish();
                }
                return false;
            }
        }
        return true;
    }

    private void requestPermissions() {
        // The result arrives through onPermissionResult, while checkAppPermissions reads
        // hasPermission immediately after this call returns.
        PermissionRequester
                .with(this)
                .ensure(true)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(boolean hasPermission) {
        // Only a granted result is recorded; a denial leaves the field unchanged.
        if (hasPermission) {
            this.hasPermission = true;
        }
    }

    /**
     * Requests permissions on each call. A compromised or unsupported device gets an alert whose
     * action finishes the activity, and no network gets the exit dialog. When isStateValid is
     * false, no dialog appears and false is returned.
     */
    private boolean checkAppPermissions(){
        requestPermissions();
        if(DeviceUtils.isDeviceCompromised(this)||
                !DeviceUtils.isDeviceSupported(context)){
            DialogUtils.showAlertDialog(bottomSheetDialog, this, getString(2131953841),
                    context.getString(2131952627), this::finish, false);
        }else if(checkInternetConnection()){
            if (isStateValid()) {
                // Startup goes on only when permissions are not denied forever and hasPermission is
                // still false. In every other case the exit dialog appears. A compromised device,
                // an unsupported device or no network also return false.
                if(DeviceUtils.getPermissionState(this) != DeviceUtils.PERMISSIONS_DENIED_FOREVER
                        && !hasPermission) {
                    return true;
                }else {
                    DialogUtils.showConfirmDialog(bottomSheetDialog,this
                           , getString(2131953841),
                                    getString(2131953373),
                            getString(2131952971),
                            "", false, ()->exitApp(SplashActivity.this), null, null);
                }
            }
        }
        return false;
    }

    /**
     * Always true, so the session block in initView runs whenever the guards before it pass.
     */
    private boolean isReadyToProceed(){
        return true;
    }

    /**
     * Only dismisses; the navigation to login comes from the dismiss listener set in
     * showTermsDialog.
     */
    private static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private  void onDialogDismissed(DialogInterface dialog) {
        // Skips navigation when the activity is already finishing or context is null, so a
        // dismissal during teardown does not start login.
        if (!isFinishing() && context != null) {
            navigateToLogin2();
        }
    }

    /**
     * Action of the no-network dialog.
     */
    private static void exitAppOnDeny(SplashActivity splashActivity) {
        splashActivity.exit();
    }

    /**
     * Action of the dialog shown when permissions are denied or already granted.
     */
    private static void exitApp(SplashActivity splashActivity) {
        splashActivity.exit();
    }

    private  void openAppSettings() {
        AppUtils.openPlayStore(this, context.getPackageName());
    }
}
