/*
 * Base class for fragments that joins the fragment lifecycle to a dependency-injected component
 * and adds shared UI helpers. onAttach records the hosting activity, which must implement
 * ActivityComponentProvider. onCreateView first builds the subclass view and then injects, so the
 * context, dialogs, preferences and analytics fields are still unset inside createView but set by
 * onViewCreated, onResume and later. Subclasses supply the view, the system-bar settings, the
 * BaseView2 used for the view module, and what to do with the built component. The remaining
 * methods guard dialog, keyboard and toast work against a missing or finishing activity.
 */
package ui.base;

import app.di3.ActivityComponent;
import app.di3.ViewModule;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.RxBus2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import app.di3.BaseActivity2;
import component.DaggerFragmentComponent;
import base.BaseView2;
import analytics.AnalyticsManager;
import app.prefs.AlrelioPreferences;
public abstract class BaseFragment2 extends Fragment {

    /**
     * Set through BaseFragmentInjector and passed to DialogUtils on every resume and whenever a
     * message dialog is shown.
     */
    public BottomSheetDialog networkBottomSheet;
    protected Context context;
    protected Activity activity;
    public Dialog loadingDialog;
    public AlrelioPreferences networkMonitor;
    protected RequestManager requestManager;
    public AnalyticsManager appConfig;

    private FragmentHost host;
    private ActivityComponentProvider componentProvider;
    /**
     * Created in onViewCreated from the injected context, so it stays null until the view exists.
     */
    protected SystemBarInfo.Builder systemBarBuilder;

    /**
     * Receives the built fragment component; subclasses usually inject themselves here, which is
     * what fills the fields above.
     */
    protected abstract void applyComponent(app.di6.ActivityComponent component);

    /**
     * Returning null makes applySystemBarInfo skip the system-bar update.
     */
    protected abstract SystemBarInfo getSystemBarInfo();

    protected abstract BaseView2 createModule();

    @SuppressLint("MissingPermission")
    private void showNetworkBottomSheet() {
        if (getActivity() == null) return;
        DialogUtils.showNetworkBottomSheet(networkBottomSheet, getActivity());
    }

    protected void applySystemBarInfo() {
        SystemBarInfo info = getSystemBarInfo();
        // The cast below assumes the host activity is a BaseActivity2.
        if (info == null || getActivity() == null) return;
        AppUtils.setSystemBarInfo((BaseActivity2) getActivity(), info);
    }

    protected void showMessageDialog(CharSequence message, boolean cancelable, String okBtnTitle, Runnable okAction) {
        if (getActivity() == null) return;
        // A null message fails at toString before any dialog is shown.
        DialogUtils.showMessageDialog(networkBottomSheet, getActivity(), cancelable, message.toString(), okBtnTitle, okAction);
    }

    // Builds the fragment component on top of the activity component and hands it to the subclass
    protected void injectComponent(ActivityComponent component) {
        applyComponent(DaggerFragmentComponent.builder()
            .activityComponent(component)
            .activityModule(new ViewModule(createModule()))
            .build());
    }

    protected void dismissLoadingDialog() {
        // Dismisses only a dialog that is showing on an activity that is not finishing, so calling
        // this twice or after teardown does nothing.
        if (loadingDialog != null && loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    protected void hideKeyboard() {
        if (getActivity() == null) return;
        // Without a focused view there is no window token to hide from, so the keyboard is left
        // alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Returns false by default, meaning the fragment did not consume the back press; subclasses
     * return true to consume it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentHost) {
            host = (FragmentHost) context;
        }

        // The listener is told about the attach before the provider check below, so it is notified
        // even if that check then throws.
        if (context instanceof FragmentAttachListener) {
            ((FragmentAttachListener) context).onAttachedTo(this);
        }

        // Attaching to an activity that cannot supply the activity component fails at once instead
        // of leaving injection silently skipped.
        if (!(context instanceof ActivityComponentProvider)) {
            throw new RuntimeException("Implement BaseFragmentContract to use BaseFragment");
        }

        componentProvider = (ActivityComponentProvider) context;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built before injection, so createView must not rely on injected fields.
        View view = createView(inflater, container, savedInstanceState);
        if (componentProvider != null) {
            injectComponent(componentProvider.getBaseActivityComponent());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus2.dispose(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the network sheet is shown again each time the fragment returns
        // to the foreground.
        showNetworkBottomSheet();
    }

    public void onSessionExpired(String message) {
        if (getActivity() != null && getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).onSessionExpired(message);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on context having been injected during onCreateView, which runs before this
        // method.
        systemBarBuilder = new SystemBarInfo.Builder(context);
        applySystemBarInfo();
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    protected void alrelioToast(CharSequence message, int drawableResource, boolean isSuccess) {
        // Skips the toast when the fragment is detached or hidden, for example after an async
        // result arrives late.
        if (isAdded() && isVisible()) {
            AppUtils.showToast(context, message, drawableResource, isSuccess);
        }
    }

    protected void showKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        view.requestFocus();
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        // Requires loadingDialog to be injected and its layout to contain progress_text; otherwise
        // this line or the text lookup fails.
        loadingDialog.setCancelable(cancelable);
        TextView txtMessage = loadingDialog.findViewById(R.id.progress_text);
        // A null or empty message hides the text view, so only the spinner area of the dialog
        // remains.
        if (message != null && !message.isEmpty()) {
            txtMessage.setVisibility(View.VISIBLE);
            txtMessage.setText(message);
        } else {
            txtMessage.setVisibility(View.GONE);
        }
        // Any exception thrown by show is caught and ignored, so a failed show leaves the screen
        // without a dialog and does not crash.
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public interface ActivityComponentProvider {
        ActivityComponent getBaseActivityComponent();
    }

    /**
     * Has no methods; onAttach only checks for it and keeps the reference in host.
     */
    public interface FragmentHost {

    }

    public interface FragmentAttachListener {
        void onAttachedTo(BaseFragment2 fragment);
    }
}
