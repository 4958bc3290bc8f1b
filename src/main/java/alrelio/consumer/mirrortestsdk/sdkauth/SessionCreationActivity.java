/*
 * Starts a diagnosis session and then opens the first screen of the chosen flow. onCreate checks
 * the launch intent and reads the parameters and flow; initView then either uses a session ID
 * passed in by the caller or asks the presenter for one, which answers through onSessionCreated or
 * onSessionFailed. The session ID moves between these steps through alrelioPref under the key
 * sessionID. On failure the host callback is told and the task closes; on success the next screen
 * starts and this one finishes.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import sdkstrings.AppStrings;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.models.SystemBarInfo;
import alrelio.base.sdk.data.models.UniqueIdentifier;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import alrelio.consumer.mirrortestsdk.velsaren.models.UserFlow;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;

import sdklayouts.LayoutIds;

import app.di7.BaseAlrelioActivity;

import session.SessionCreationPresenter;
import session.SessionCreationView;

public class SessionCreationActivity extends BaseAlrelioActivity implements SessionCreationView {

    /**
     * This must be set by injection before initView runs, because initView calls getSessionId on
     * it.
     */
    public SessionCreationPresenter presenter;
    public static final int DEFAULT_RESULT = 0;

    public VelsaRenParameters velsaRenParameters;
    public UserFlow userFlow;

    @Override
    public final int getLayoutId() {
        return LayoutIds.activity_session_creation;
    }

    @Override
    public final void callDependencyInjector(BaseDependencyInjectorComponent baseDependencyInjectorComponent) {

        ((DependencyInjectorComponent) baseDependencyInjectorComponent).injectDependencies(this);
    }

    @Override
    public final BaseView getBaseView() {
        return this;
    }

    @Override
    public final SystemBarInfo getSystemBarsInfo() {
        return null;
    }

    @Override
    public final void initView() {

        // A session ID supplied by the caller is used directly; otherwise one is requested.
        if (velsaRenParameters.getUniqueIdentifier() != null && !TextUtils.isEmpty(velsaRenParameters.getUniqueIdentifier().getUniqueValue())) {

            alrelioPref.putString("sessionID", velsaRenParameters.getUniqueIdentifier().getUniqueValue());

            onSessionCreated();
        } else {

            showProgress();
            presenter.getSessionId();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbar().setVisibility(View.GONE);

        // Without an intent there are no parameters to read, so the flow fails at once.
        if (getIntent() == null) {
            onSessionFailed();
            return;
        }

        velsaRenParameters = getIntent().getParcelableExtra("VelsaRenParameters");

        userFlow = GeneralUtilsKt.getSerializableCompact(getIntent(), "flow", UserFlow.class);
        // A null flow extra falls back to the screen diagnosis flow.
        if (userFlow == null) {
            userFlow = UserFlow.SCREEN_DIAGNOSIS;
        }

        // The unique key is required for every flow; the unique value may be empty, in which case
        // initView requests a session ID.
        if (velsaRenParameters == null || velsaRenParameters.getUniqueIdentifier() == null || TextUtils.isEmpty(velsaRenParameters.getUniqueIdentifier().getUniqueKey())) {
            onSessionFailed();
            return;
        }

        // This runs only after the checks above, so initView can dereference velsaRenParameters
        // without its own null check.
        initView();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    // Reports an authentication failure (401) to the host app and closes the flow.
    @Override
    public final void onSessionFailed() {
        if (Alrelio.getInstance() != null && Alrelio.getInstance().getOnCompletionCallback() != null) {
            runOnUiThread(() -> {
                // The request code falls back to DEFAULT_RESULT (0) when the host gave none.
                int requestCode = (int) Optional.orElse(Alrelio.getInstance().getRequestCode(), DEFAULT_RESULT).get();
                Alrelio.getInstance().getOnCompletionCallback().onComplete(401, null,
                        null, null, Alrelio.getInstance().getExtras(), requestCode);

            });
        }

        // This runs right after the callback is posted, and closes this activity and any below it
        // in the same task.
        finishAffinity();
    }

    @Override
    public final void showProgress() {
        showLoadingDialog(getString(AppStrings.loading_message), false);
    }

    @Override
    public final void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public final void onSessionCreated() {

        Intent intent = null;

        if (velsaRenParameters.getUniqueIdentifier() != null) {
            // Rebuilds the identifier from the original key and the stored session ID; for
            // example, key k with stored ID abc gives UniqueIdentifier(k, abc).
            velsaRenParameters.setUniqueIdentifier(new UniqueIdentifier(velsaRenParameters.getUniqueIdentifier().getUniqueKey(), alrelioPref.getString("sessionID")));
        }

        if (userFlow == UserFlow.TWO_DEVICE_DIAGNOSIS) {
            intent = Alrelio.showTDDScreen(context, velsaRenParameters);
        } else {
            // Every flow other than two-device diagnosis goes to the crack-screen intro; only
            // BACK_PANEL sets isBackPanel to true.
            Boolean isBackPanel = userFlow == UserFlow.BACK_PANEL;
            intent = new Intent(context, CrackScreenIntroActivity.class);
            intent.putExtra("crackedDetectionParameters", velsaRenParameters);
            intent.putExtra("isBackPanel", isBackPanel);

        }

        startActivity(intent);

        // Finishing removes this screen, so pressing Back on the next screen does not return here.
        finish();
    }

}
