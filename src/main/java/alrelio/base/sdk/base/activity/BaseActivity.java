/*
 * Acts as the parent of the app's screens and wires layout, injection, connectivity and
 * fold-posture checks into the activity lifecycle. onCreate enables edge-to-edge and calls
 * handleIfAlrelioIsNull, then setDataBinding inflates the subclass layout into the shared toolbar
 * frame, builds the activity component and runs the subclass injector, so injected fields such as
 * context can be used only after that step. onResume refreshes the status footer, registers a
 * connectivity receiver that reports to onNetworkChanged, and starts fold observation; onPause
 * unregisters the receiver. Fold checks show attention fragments under one tag, and the injected
 * dialogs are dismissed and cleared in onDestroy.
 */
package alrelio.base.sdk.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Debug;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.Unit;

import com.bumptech.glide.RequestManager;

import logging.Logger;

import res.AppStrings;
import res.IdRes;
import res.LayoutRes;

import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragmentContract;
import alrelio.base.sdk.base.fragment.FragmentInteractor;
import alrelio.base.sdk.base.fragment.ScreenAttentionConfirmFragment;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.SystemBarInfo;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.FoldableUtilsKt;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.PermissionUtils;
import alrelio.base.sdk.util.RxBus;
import alrelio.base.sdk.util.Speak;

import app.ui.input.ActivityLauncher;
import app.ui.input.NetworkChangeListener;
import app.ui.input.NetworkChangeReceiver;

import ui.binding.ToolbarFrameBinding;

/**
 * Base class that should be extended by the activities. This class does the following
 * <ul>
 * <li> Common data and layout binding: the child content layout is inflated into the shared toolbar frame layout.</li>
 * <li> Generate Dagger 2 dependencies required by child activity</li>
 * <li> Apply the system bar setup provided by the child activity.</li>
 * <li> Filter touches while the window is obscured.</li>
 * </ul>
 *
 * @param <B> Activity component type
 * @param <D> Subclass of {@link BaseDependencyInjectorComponent}
 * @param <C> Child activity binding
 */
public abstract class BaseActivity<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding>
        extends AppCompatActivity implements NetworkChangeListener, BaseFragmentContract<B> {
    /**
     * Activity-qualified context read by the network check, debuggable check, toasts, keyboard
     * helpers, bottom sheet and the SystemBarInfo builder, so it must be filled by the injector
     * before onCreate builds systemBarInfoBuilder.
     */
    @BaseSdkBaseActivityContext
    protected Context context;
    /**
     * Shown by showLoadingDialog and cleared in onDestroy; while null, showLoadingDialog and
     * dismissLoadingDialog do nothing.
     */
    @BaseSdkLoadingDialog
    public Dialog loadingDialog;
    /**
     * Returned by both getDialog and getBottomSheet; onDestroy dismisses it if showing and drops
     * the reference.
     */
    @BaseSdkBottomSheetDialog
    public Dialog dialog;
    public AlrelioPref alrelioPref;
    public RequestManager glide;
    @BaseSdkApplicationContext
    public Context appContext;
    /**
     * Read from AppState when the activity is constructed; onNetworkChanged later sets it to 1
     * when online or 3 when offline, the same codes runNetworkDependentTask switches on.
     */
    public int previousState = AppState.getAppState();
    public SystemBarInfo.Builder systemBarInfoBuilder;
    /**
     * Holds the sheet most recently returned by alrelioBottomSheet so back presses and onDestroy
     * can dismiss it.
     */
    private Dialog bottomSheetDialog;
    /**
     * Not set in this class; onDestroy dismisses it if showing and then clears it.
     */
    protected Dialog stickyDialog;
    protected String flow;
    private RelativeLayout baseLayout;
    private NetworkChangeReceiver networkChangeReceiver;
    protected boolean isOfflineActive = false;
    /**
     * While true, the next connectivity callback only clears this flag, so the state reported
     * right after registration does not publish "appOnline" or change previousState;
     * registerReceiver and setDataBinding set it back to true.
     */
    private boolean isFirstStart = true;
    /**
     * observeFoldState starts the foldable check only while this is false and sets it to true, so
     * later onResume calls do not start a second check.
     */
    @Nullable
    private Boolean isFoldCheckInProgress = false;
    /**
     * Created during construction; launch sends intents through it and setOnActivityResult sets
     * the callback that gets their results.
     */
    protected final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);
    private final String FRAGMENT_TAG_INSTRUCTION = "AttentionInstruction";
    /**
     * Tag under which attention fragments are shown, found and dismissed; the instruction tag
     * above is only looked up in dismissFoldDialogs.
     */
    private final String FRAGMENT_TAG_CONFIRMATION = "AttentionConfirm";

    /**
     * Layout of the subclass, inflated into the frame layout of the shared toolbar frame by
     * setDataBinding.
     */
    public abstract int getLayoutId();

    protected ToolbarFrameBinding baseBinding;
    protected B activityComponent;

    protected C binding;

    public abstract void accessTokenExpired();

    public abstract void callDependencyInjector(D dependencyInjectorComponent);

    /**
     * Gets a module wrapping this activity; the result is kept in activityComponent and returned
     * by getBaseActivityComponent.
     */
    public abstract B createBaseActivityComponent(BaseActivityModule baseActivityModule);

    /**
     * Gets a module wrapping getBaseView(); the component it returns goes straight into
     * callDependencyInjector.
     */
    public abstract D initialiseDaggerInjector(BaseViewModule baseViewModule);

    public abstract BaseView getBaseView();

    /**
     * Returning null makes refreshSystemBars skip toolbar setup.
     */
    public abstract SystemBarInfo getSystemBarsInfo();

    /**
     * Called in onCreate after super.onCreate and before the layout is bound or anything is
     * injected.
     */
    public abstract void handleIfAlrelioIsNull();

    /**
     * True locks the screen to portrait during onCreate.
     */
    public abstract boolean isPortraitOrientationOnly();

    /**
     * Passed to handleFoldStateOfDevice as the posture this screen requires; the default asks for
     * a folded device.
     */
    public boolean shouldKeepDeviceFolded() {
        return true;
    }

    /**
     * Needs baseBinding, so it runs only from setDataBinding; the up arrow it enables arrives in
     * onOptionsItemSelected as android.R.id.home.
     */
    private void initActionBar() {
        setSupportActionBar(baseBinding.toolbar.tbBaseToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initialiseBaseActivityComponent() {
        this.activityComponent = createBaseActivityComponent(new BaseActivityModule(this));
    }

    /**
     * Resolves the dagger dependencies, so that the dependency injector is called from the parent class.
     */
    public void initialiseDaggerDependencies() {
        // Builds the view module, then the injector from it, then hands that injector to the
        // subclass for field injection.
        callDependencyInjector(initialiseDaggerInjector(new BaseViewModule(getBaseView())));
    }

    /**
     * finishAffinity finishes this activity and those below it in the task with the same affinity,
     * then System.exit(0) ends the process.
     */
    public void exit() {
        finishAffinity();
        System.exit(0);
    }

    public String getCategory() {
        return null;
    }

    public String getBrand() {
        return null;
    }

    /**
     * Simple name of the runtime subclass, so a subclass named LoginActivity reports
     * "LoginActivity".
     */
    public String getScreenName() {
        return this.getClass().getSimpleName();
    }

    public boolean isNetworkOnline() {
        return ActivityUtilsKt.isNetworkOnline(context);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog == null)
            return;
        if (loadingDialog.isShowing()) {
            // Skips dismissing while finishing; onDestroy dismisses it and then drops the
            // reference.
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void dismissBottomSheetDialog() {
        if (bottomSheetDialog == null)
            return;

        if (bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    public boolean isDebuggable() {
        // True when the installed app is flagged debuggable or a debugger is attached at the time
        // of the call, so a release build with a debugger attached also returns true.
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) || Debug.isDebuggerConnected();
    }

    public boolean isDebugAlreadyChecked() {
        return false;
    }

    public void launch(Intent intent) {
        activityLauncher.launch(intent);
    }

    public void setOnActivityResult(ActivityLauncher.ResultCallback<ActivityResult> onActivityResult) {
        activityLauncher.setCallback(onActivityResult);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        // Lay the window out edge to edge before the content is set
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceBundle);
        handleIfAlrelioIsNull();
        // Binding also runs injection, which is why the context used just below is available.
        setDataBinding(getLayoutId());
        if (isPortraitOrientationOnly()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        systemBarInfoBuilder = new SystemBarInfo.Builder(context);
        // Applies getSystemBarsInfo() once the toolbar views exist.
        refreshSystemBars();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds no items; returning true keeps the options menu enabled for the activity.
        return true;
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        dismissBottomSheetDialog();
        // Cleared so the activity holds no reference to a sheet tied to its window.
        bottomSheetDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
        // Dismisses the loading dialog that dismissLoadingDialog skips while finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        stickyDialog = null;
        // Drops this activity's RxBus subscriptions.
        RxBus.unregister(this);
        PermissionUtils.destroy();
        // Removes any fold or attention fragments before super.onDestroy tears down the activity.
        dismissFoldDialogs();
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onNetworkChanged() {
        // Stores the result of a fresh connectivity check in AppState before reading it back
        // below.
        AppState.setIsOnline(isNetworkOnline());
        Logger.info("App online: " + AppState.isAppOnline());

        // The first callback after registration is taken as the starting state; a later one is a
        // real change, e.g. losing connection sets previousState to 3 and a reconnect publishes
        // "appOnline" true and sets it to 1.
        if (!isFirstStart) {
            if (AppState.isAppOnline()) {
                RxBus.publish("appOnline", true);
                previousState = 1; // online
            } else {
                previousState = 3; // offline
            }
        } else {
            isFirstStart = false;
        }
        // The footer is refreshed on every callback, including the first.
        showAppStatus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Toolbar up arrow enabled in initActionBar is handled as a back press.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; each resume creates and registers a new
        // receiver.
        unregisterReceiver(networkChangeReceiver);
        // Stops this activity receiving "appOnline" events while paused.
        RxBus.unregisterSubject("appOnline", this);

    }

    @Override
    public void onBackPressed() {
        // Closes an open sheet before the normal back handling runs.
        dismissBottomSheetDialog();
        super.onBackPressed();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // Brings the footer up to date from AppState before any connectivity callback arrives.
        showAppStatus();
        registerReceiver();
        observeFoldState();
    }

    public void refreshSystemBars() {
        SystemBarInfo initData = getSystemBarsInfo();
        if (initData != null) ActivityUtilsKt.initToolbar(this, initData);
    }

    public void registerReceiver() {
        // Fresh receiver per registration, reporting to this activity's onNetworkChanged.
        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.setListener(this);
        isFirstStart = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered as exported, so it accepts broadcasts sent from outside the app, such as the
        // connectivity broadcast.
        ContextCompat.registerReceiver(this, networkChangeReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    // Runs the online task when connected; otherwise runs the offline task or shows a message
    public void runNetworkDependentTask(Runnable onlineRunnable, Runnable offlineRunnable) {
        // Codes 1, 2 and 3 are handled; any other value runs nothing and shows nothing, and an
        // unstable connection only shows a toast without running either task.
        switch (AppState.getAppState()) {
            case 1: // online
                onlineRunnable.run();
                break;
            case 2: // unstable connection
                alrelioToast(getString(AppStrings.unstableNetworkMessage), Toast.LENGTH_SHORT, true);
                break;
            case 3: // offline
                // A null offline task falls back to the offline toast; the online task is not
                // null-checked.
                if (offlineRunnable != null) {
                    offlineRunnable.run();
                } else {
                    alrelioToast(getString(AppStrings.offlineMessage), Toast.LENGTH_SHORT, true);
                }
                break;
        }
    }

    public void alrelioBottomSheet(String title, String positiveTitle, String negativeTitle, Runnable
            function) {
        // Defaults to a sheet that cannot be cancelled.
        alrelioBottomSheet(title, positiveTitle, negativeTitle, function, false);
    }

    public void alrelioBottomSheet(String title, String positiveTitle, String negativeTitle, Runnable
            function, boolean isCancellable) {
        // Casts context to Activity, so the injected context must be an Activity; nothing is shown
        // while it is finishing.
        if (context == null || ((Activity) context).isFinishing())
            return;

        // Kept so dismissBottomSheetDialog can close it on back press or destroy.
        bottomSheetDialog = ActivityUtilsKt.showBottomsheet(context, title, positiveTitle, negativeTitle, function, isCancellable);
    }

    public void alrelioToast(CharSequence message, int length, boolean isLong) {
        ActivityUtilsKt.alrelioToast(context, message, length, isLong);
    }

    /**
     * True only when the fragment under the confirmation tag is a ScreenAttentionConfirmFragment
     * of the same type and visible; if a fold-now screen is visible and an unfold-now screen is
     * asked for, this is false and a new one is shown.
     */
    private boolean isAttentionFragmentAlreadyShown(int screenType) {
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CONFIRMATION);
        return existingFragment instanceof ScreenAttentionConfirmFragment
                && ((ScreenAttentionConfirmFragment) existingFragment).getScreenType() == screenType
                && existingFragment.isVisible();
    }

    @CallSuper
    public void setDataBinding(int layoutId) {
        // Shared frame with toolbar and footer becomes the content view; the subclass layout goes
        // inside it.
        baseBinding = DataBindingUtil.setContentView(this, LayoutRes.toolbarFrame);
        // Drops touches delivered while another window covers this one.
        baseBinding.getRoot().setFilterTouchesWhenObscured(true);
        // Inflated and attached to the frame layout, so binding holds the subclass views.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutId, baseBinding.frameLayout, true);
        // The component is built before injection, so activityComponent is set by the time
        // callDependencyInjector runs.
        initialiseBaseActivityComponent();
        initialiseDaggerDependencies();
        // Runs after content is set because it reads the toolbar from baseBinding.
        initActionBar();
        isFirstStart = true;
    }

    public void say(String textToSpeak) {
        GeneralUtilsKt.runIfResumed(this, () ->
                Speak.Companion.say(textToSpeak));
    }

    public void stopSpeaking() {
        Speak.Companion.stop();
    }

    public void hideKeyboard() {
        ActivityUtilsKt.hideKeyboard(getCurrentFocus(), this.context);
    }

    public void showKeyboard(View rootView) {
        ActivityUtilsKt.showKeyboard(rootView, this.context);
    }

    public void showAppStatus() {
        // Read before the null check, so AppState is queried even when nothing gets updated.
        String message = AppState.getAppStateMessage(getApplicationContext());

        // Nothing to update before the layout is bound
        if (baseBinding == null)
            return;

        // An empty message or active in-app offline mode hides the footer; otherwise the footer
        // shows the message.
        if (message.isEmpty() || AppState.isOfflineActiveInApp()) {
            baseBinding.footerLayout.setVisibility(View.GONE);
        } else {
            baseBinding.footerLayout.setVisibility(View.VISIBLE);
            baseBinding.titleText.setText(message);
        }

        // A resource id of 0 means no state image, so the image view is hidden and left unchanged.
        int resourceId = AppState.getStateImage();
        baseBinding.imageView.setVisibility(resourceId != 0 ? View.VISIBLE : View.GONE);

        if (resourceId != 0) {
            baseBinding.imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), resourceId));
        }
    }

    @Override
    public B getBaseActivityComponent() {return activityComponent;}

    public View getStatusBarView() {
        return this.baseBinding.shadowView;
    }

    public View getNavigationBarView() {
        return this.baseBinding.separatorView;
    }

    public C getBinding() {
        return binding;
    }

    public TextView getToolbarTitle() {
        return baseBinding.toolbar.tvToolbarTitle;
    }

    public Toolbar getToolbar() {
        return baseBinding.toolbar.tbBaseToolbar;
    }

    public View getLLToolbarTextContainer() {
        return baseBinding.toolbar.llToolbarTextContainer;
    }

    public TextView getToolbarSubTitle() {
        return baseBinding.toolbar.tvToolbarSubTitle;
    }

    /**
     * Returns the same dialog as getDialog, not the bottom sheet made by alrelioBottomSheet.
     */
    public Dialog getBottomSheet() {
        return dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getContentView() {
        return baseBinding.contentLayout;
    }

    public void showLoadingDialog(String message, boolean isCancelable) {
        // A null loadingDialog means no dialog is available, so the call does nothing.
        final Dialog localDialog = loadingDialog;

        if (localDialog == null) {
            return;
        }

        localDialog.setCancelable(isCancelable);

        // Text view inside the loading dialog's own content layout.
        TextView loadingTextView = loadingDialog.findViewById(IdRes.loadingText);

        // A null or empty message hides the text and shows the dialog with no label.
        if (!TextUtils.isEmpty(message)) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingTextView.setText(message);
        } else {
            loadingTextView.setVisibility(View.GONE);
        }

        // Showing is handed to runOnStart with this activity rather than done directly.
        GeneralUtilsKt.runOnStart(this, () -> loadingDialog.show());
    }

    public void dismissDialog(Fragment currentFragment) {
        // Null or non-dialog fragments are ignored.
        if (currentFragment instanceof DialogFragment) {
            try {
                ((DialogFragment) currentFragment).dismiss();
            } catch (IllegalStateException ex) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the logger.
                Logger.error(ex.getLocalizedMessage() + "");
            }
        }
    }

    public void showInstructionScreen(FragmentInteractor listener) {
        showAttentionFragment(ScreenAttentionConfirmFragment.INSTRUCTION_SCREEN, listener);
    }

    public void showAttentionScreen(FragmentInteractor listener) {
        showAttentionFragment(ScreenAttentionConfirmFragment.ATTENTION_SCREEN, listener);
    }

    public void showAttentionFragment(int type, FragmentInteractor listener) {
        // Attention screens are cancellable unless stated otherwise.
        showAttentionFragment(type, listener, true);
    }

    public void showAttentionFragment(int type, FragmentInteractor listener, Boolean cancelable) {
        // Everything below is handed to runIfResumed with this activity.
        GeneralUtilsKt.runIfResumed(this, () -> {
            // Skips showing when an identical screen is already visible, so repeated fold events
            // do not stack copies.
            if (!isAttentionFragmentAlreadyShown(type)) {
                // Clears both attention tags so only the new screen remains.
                dismissFoldDialogs();
                Logger.debug("Dismissing dialogs");
                ScreenAttentionConfirmFragment fragment = ScreenAttentionConfirmFragment.Companion.newInstance(type, cancelable);
                fragment.setInteractor(listener);
                // Uses the confirmation tag so the duplicate check and dismissFoldDialogs can find
                // it.
                fragment.show(getSupportFragmentManager(), FRAGMENT_TAG_CONFIRMATION);
            }
        });
    }

    public void dismissFoldDialogs() {
        dismissDialog(getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_INSTRUCTION));
        dismissDialog(getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_CONFIRMATION));
    }

    public void foldedNowCheck() {
        // Shown as not cancellable, and its interactor asks again whatever the answer, so the
        // prompt keeps returning until a valid fold state dismisses it.
        showAttentionFragment(
                ScreenAttentionConfirmFragment.FOLD_NOW_SCREEN,
                (FragmentInteractor) accepted -> {
                    foldedNowCheck();
                },
                false
        );
    }

    public void unfoldedNowCheck() {
        // Same repeating, non-cancellable prompt as foldedNowCheck, asking for the device to be
        // unfolded.
        showAttentionFragment(
                ScreenAttentionConfirmFragment.UNFOLD_NOW_SCREEN,
                accepted -> {
                    unfoldedNowCheck();
                },
                false
        );
    }

    public void observeFoldState() {
        if (!isFoldCheckInProgress) {
            isFoldCheckInProgress = true;
            // The result may arrive off the main thread, so fold handling is moved onto the UI
            // thread before fragments are touched.
            FoldableUtilsKt.checkForFoldable(this, isFold -> {
                runOnUiThread(() -> {
                    // Combines the lifecycle state, the current fold flag and the required
                    // posture; an invalid result goes to handleInvalidFoldState and a valid one to
                    // handleValidFoldState.
                    FoldableUtilsKt.handleFoldStateOfDevice(
                            getLifecycle().getCurrentState(),
                            isFold,
                            shouldKeepDeviceFolded(),
                            isConditionInvalid -> {
                                handleInvalidFoldState(isConditionInvalid);
                                // Kotlin callbacks must return Unit.INSTANCE from Java.
                                return Unit.INSTANCE;
                            },
                            () -> {
                                handleValidFoldState();
                                return Unit.INSTANCE;
                            }
                    );
                });
                // Return value required by the callback's Kotlin function type.
                return null;
            });
        }
    }

    public void handleInvalidFoldState(boolean foldCondition) {
        // True prompts the user to fold the device, false to unfold it.
        if (foldCondition) {
            foldedNowCheck();
        } else {
            unfoldedNowCheck();
        }
    }

    public void handleValidFoldState() {
        // A valid posture removes any fold or attention prompt still showing.
        dismissFoldDialogs();
    }

    public void showAppVersionInvalidDialog() {

    }


}
