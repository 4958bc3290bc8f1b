/*
 * Base fragment that wires dependency injection, data-binding inflation, toolbar setup, dialogs,
 * keyboard and network helpers around the fragment lifecycle. onAttach requires the host to
 * implement BaseFragmentContract and caches the optional transaction and attach listeners.
 * onCreateView builds this fragment's component from the host's activity component, then inflates
 * the layout into binding. onViewCreated creates a SystemBarInfo builder and applies the
 * subclass's toolbar settings. onResume calls showNetworkBottomSheet when the app is offline, and
 * onDestroyView dismisses and clears every dialog the base holds.
 */
package alrelio.base.sdk.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import resources.AppIds;
import resources.AppStrings;

import logging.Logger;

import alrelio.base.sdk.android.AppState;
import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.activity.BaseActivity;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.data.models.SystemBarInfo;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.RxBus;

/**
 * @param <B> the activity component
 * @param <D> the fragment component
 * @param <C> the binding class for fragment
 */
public abstract class BaseFragment<B, D extends BaseDependencyInjectorComponent, C extends ViewDataBinding> extends Fragment {

    /**
     * Filled by BaseFragment_MembersInjector; the qualifier annotation is what separates this
     * application context from the activity context below.
     */
    @BaseSdkApplicationContext
    protected Context appContext;

    @BaseSdkBaseActivityContext
    protected Context context;

    protected AppCompatActivity activity;

    /**
     * Injected dialog that showLoadingDialog fills and shows; onDestroyView nulls it, and the next
     * onCreateView re-runs injection, which refills it.
     */
    @BaseSdkLoadingDialog
    public Dialog loadingDialog;

    public AlrelioPref alrelioPref;

    protected com.bumptech.glide.RequestManager glide;

    /**
     * The host activity itself, cast in onAttach; it supplies the activity component that
     * onCreateView injects from.
     */
    protected BaseFragmentContract<B> baseFragmentContract;

    /**
     * Assigned in onCreateView from getFragmentLayoutId.
     */
    protected C binding;
    protected String flow;
    /**
     * Rebuilt in every onViewCreated, once the injected context is available.
     */
    protected SystemBarInfo.Builder systemBarInfoBuilder;


    /**
     * These stay null when the host does not implement the matching interface; replaceFragment
     * then does nothing.
     */
    private FragmentTransacListener fragmentTransacListener;
    private FragmentAttachListener fragmentAttachListener;

    /**
     * Holds the sheet most recently shown through alrelioBottomSheet, so back presses and view
     * destruction can dismiss it.
     */
    private Dialog bottomSheetDialog;
    /**
     * Subclasses assign this; the base only dismisses and clears it in onDestroyView.
     */
    protected Dialog stickyDialog;
    /**
     * Used for overriding the network check in the view.
     */
    protected boolean isOfflineActive = false;

    //region abstract methods
    public abstract BaseView getBaseView();

    /**
     * Receives the host's activity component and a module wrapping getBaseView(); the returned
     * component goes straight to callDependencyInjector.
     */
    public abstract D initialiseDependencyInjector(B activityComponent, BaseViewModule viewModule);

    public abstract void callDependencyInjector(D fragmentComponent);

    public abstract int getFragmentLayoutId();

    public abstract SystemBarInfo getSystemBarsInfo();

    //endregion

    //region Private Methods

    private void dismissBottomSheetDialog() {
        // Skips sheets that were never shown or are already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing())
            bottomSheetDialog.dismiss();
    }

    /**
     * Unchecked cast: hideToolbar and refreshToolbar depend on the host being a BaseActivity,
     * otherwise this throws ClassCastException.
     */
    private BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    //endregion

    public void accessTokenExpired() {
        // Hosts that are not a BaseActivity ignore the expiry.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).accessTokenExpired();
        }
    }

    public void dismissLoadingDialog() {
        if (isAdded()) {
            // Dismisses only while the fragment is added, the dialog is showing and the host is
            // still alive and not finishing.
            if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public void exit() {
        if (getActivity() != null) {
            // finishAffinity closes this activity and those below it in the task, then
            // System.exit(0) ends the process; without a host nothing happens.
            getActivity().finishAffinity();
            System.exit(0);
        }

    }

    public void finish() {
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Returns null here.
     */
    public String getBrand() {
        return null;
    }

    /**
     * Returns null here.
     */
    public String getCategory() {
        return null;
    }

    public int getPreviousState() {
        // instanceof is false for a null activity, so a detached fragment also falls through to
        // the global AppState value.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).previousState;
        }
        return AppState.getAppState();
    }

    public String getScreenName() {
        // The runtime class name, so a subclass LoginFragment reports "LoginFragment".
        return getClass().getSimpleName();
    }

    public void hideKeyboard() {
        if (getActivity() != null){
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                // Uses the injected activity context to reach the input method service.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
            }
        }
    }

    /**
     * Hides the base toolbar
     */
    public void hideToolbar() {
        // Builds its own SystemBarInfo with the base toolbar disabled, ignoring getSystemBarsInfo.
        ActivityUtilsKt.initToolbar(getBaseActivity(), new SystemBarInfo.Builder(context).setDisableBaseToolbar(true).build());
    }

    public void initialiseDaggerDependencies(B activityComponent) {
        // Order matters: the component must exist before injection, and getBaseView() is called
        // here, so it must work before the view is inflated.
        D fragmentComponent = initialiseDependencyInjector(activityComponent, new BaseViewModule(getBaseView()));
        callDependencyInjector(fragmentComponent);
    }

    public boolean isNetworkOnline() {
        return ActivityUtilsKt.isNetworkOnline(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listeners are optional and are picked up only when the host implements them.
        if (context instanceof FragmentTransacListener) {
            fragmentTransacListener = (FragmentTransacListener) context;
        }
        if (context instanceof FragmentAttachListener) {
            fragmentAttachListener = (FragmentAttachListener) context;
            // Runs during attach, before onCreateView, so the host sees the fragment before its
            // fields are injected.
            fragmentAttachListener.onAttached(this);
        }
        // The contract is mandatory: any other host makes attach fail with a RuntimeException.
        if (!(context instanceof BaseFragmentContract))
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        else
            baseFragmentContract = (BaseFragmentContract) context;

    }

    /**
     * Please implement your back operation in subclass
     *
     * @return false implies default back button logic is enforced
     * true implies custom back button logic is called
     */
    public boolean onBackPressed() {
        // Closes any open sheet but returns false, so the host still runs its default back
        // handling.
        dismissBottomSheetDialog();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onAttach has either set the contract or thrown by now, so injection runs before
        // inflation on a normal lifecycle.
        if (baseFragmentContract != null)
            initialiseDaggerDependencies(baseFragmentContract.getBaseActivityComponent());
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getFragmentLayoutId(), container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Drops this fragment's registration on the "appOnline" RxBus subject before the fragment
        // is destroyed.
        RxBus.unregisterSubject("appOnline", this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed and their references cleared so none outlives the view they belong
        // to.
        super.onDestroyView();
        dismissBottomSheetDialog();
        bottomSheetDialog = null;
        dismissLoadingDialog();
        loadingDialog = null;
        if (stickyDialog != null && stickyDialog.isShowing())
            stickyDialog.dismiss();
        stickyDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show network bottom sheet if app is offline
        if (!AppState.isOfflineActive(isOfflineActive) && !AppState.isAppOnline())
            showNetworkBottomSheet();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because the injected context is in place once onCreateView has run.
        systemBarInfoBuilder = new SystemBarInfo.Builder(context);
        // The toolbar is reconfigured on every view creation, including after the fragment returns
        // from the back stack.
        refreshToolbar();
    }

    public void overridePendingTransition(int enterAnim, int exitAnim){
        if (getActivity() != null)
            getActivity().overridePendingTransition(enterAnim,exitAnim);
    }

    // region helper Methods

    public void refreshToolbar() {
        // A null result leaves the toolbar as it is.
        SystemBarInfo systemBarInfo = getSystemBarsInfo();
        if (systemBarInfo != null) {
            ActivityUtilsKt.initToolbar(getBaseActivity(), systemBarInfo);
        }
    }

    /**
     * No-op without a host listener; the request always asks for the back stack and passes
     * targetVC through unchanged.
     */
    public void replaceFragment(BaseFragment fragment, int targetVC) {
        if (fragmentTransacListener != null)
            fragmentTransacListener.requestTransaction(fragment, true, targetVC);
    }

    /**
     * Online runs onOnlineRunnable, which must be non-null then; offline runs onOfflineRunnable if
     * given, otherwise a short no-connection toast.
     */
    public void runNetworkDependentTask(Runnable onOnlineRunnable, Runnable onOfflineRunnable) {
        if (AppState.isAppOnline()) {
            onOnlineRunnable.run();
        } else if (onOfflineRunnable != null) {
            // Run on offline runnable if not null
            onOfflineRunnable.run();
        } else {
            // Goes through alrelioToast, so no toast appears unless the fragment is added and
            // visible.
            alrelioToast(getString(AppStrings.noInternetConnection), Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * Non-cancelable variant; a later call replaces the stored reference.
     */
    public void alrelioBottomSheet(String title, String text1, String btnText, Runnable clickRunnable) {
        if (isAdded())
            bottomSheetDialog = ActivityUtilsKt.showBottomsheet(context, title, text1, btnText, clickRunnable, false);
    }

    public void alrelioToast(CharSequence message, int duration, boolean showToast) {
        // Toasts are suppressed while the fragment is hidden or detached.
        if (isAdded() && isVisible()) {
            ActivityUtilsKt.alrelioToast(context, message, duration, showToast);
        }
    }

    /**
     * Does nothing here.
     */
    public void setResult() {
    }

    public void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view takes focus first so the keyboard request targets it.
            view.requestFocus();
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }

    public void showLoadingDialog(String message, boolean isCancelable) {
        if (isAdded()) {
            // Expects the injected dialog to be non-null and to contain a TextView with id
            // AppIds.loadingMessage.
            loadingDialog.setCancelable(isCancelable);
            TextView progressTxt = loadingDialog.findViewById(AppIds.loadingMessage);
            // A null or empty message hides the text line, leaving only the progress indicator.
            if (message != null && !message.isEmpty()) {
                progressTxt.setVisibility(View.VISIBLE);
                progressTxt.setText(message);
            } else {
                progressTxt.setVisibility(View.GONE);
            }

            // A failure while showing is logged instead of being thrown to the caller.
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Logger.log(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Empty here; onResume calls it when the app is offline and the override check does not apply,
     * so subclasses override it to react.
     */
    public void showNetworkBottomSheet() {
    }

    /**
     * Forwards to the host activity; does nothing without one.
     */
    public void setResult(int resultCode, Intent data) {
        if (getActivity() != null)
            getActivity().setResult(resultCode, data);
    }

    //endregion


    //region Bottomsheet Methods


    public void alrelioBottomSheet(String title, String text1, String btnText, Runnable clickRunnable, boolean isCancelable) {
        // Same as the four-argument version, with cancelability chosen by the caller.
        if (isAdded())
            bottomSheetDialog = ActivityUtilsKt.showBottomsheet(context, title, text1, btnText, clickRunnable, isCancelable);
    }

    //endregion


    //region Interfaces

    public interface FragmentAttachListener {
        /**
         * Called from onAttach with the attaching fragment.
         */
        void onAttached(BaseFragment fragment);
    }

    /**
     * Interface to request fragment transactions from the host activity.
     */
    public interface FragmentTransacListener {
        /**
         * replaceFragment always passes true for addToBackStack.
         */
        void requestTransaction(BaseFragment fragment, boolean addToBackStack, int targetVC);
    }

    //endregion


}
