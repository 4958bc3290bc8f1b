/*
 * Shows the appointment types for the consumer passed in the launching intent and lets the user
 * confirm one after entering a name. onCreate binds the layout and reads the consumer. initView
 * then fills the name field, wires the adapter and asks AppointmentPresenter to fetch types for
 * the first service location. The AppointmentView callbacks below receive the results: the type
 * list, a generated token, a message or an updated consumer. The bottomSheet field is shared by
 * the selection flow and showMessage, so only one of their sheets is open at a time. Cancelling
 * the confirmation, confirming a message or confirming the back dialog each lead to
 * SplashActivity.
 */
package com.alrelio.threesixty.token.appointment;

import app.util.DialogUtils;
import app.util.ImageBottomSheetDialog;
import app.util.IntentExtras;
import app.util.UserSession;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.appointment.AppointmentPresenter;
import app.appointment.AppointmentView;
import app.binding.ActivityAppointmentTypeBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.common.bottomSheet.models.BottomSheetInfo;
import com.alrelio.threesixty.data.models.AppointmentType;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.token.TokenGeneratedActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import base.BaseView2;
public class AppointmentTypeActivity extends BaseActivity2 implements AppointmentView {
    /**
     * Filled by injectDependencies through the activity component; onDestroy still checks it for
     * null before detaching.
     */
    @Inject
    AppointmentPresenter presenter;

    private ActivityAppointmentTypeBinding binding;

    private AppointmentTypeAdapter appointmentTypeAdapter;
    private Consumer consumer;
    /**
     * Holds the open confirmation or message sheet. showBottomSheet sets it and the sheet
     * listeners clear it to null; while it is non-null, new selections and messages open nothing.
     */
    private ImageBottomSheetDialog bottomSheet;

    /**
     * The extra key "Consumer" must match the one readConsumerFromIntent reads. The intent goes
     * through IntentExtras.prepare, and the receiving side calls IntentExtras.restore.
     */
    public static Intent createIntent(Context context, Consumer consumer) {

        Intent intent = new Intent(context, AppointmentTypeActivity.class);
        intent.putExtra("Consumer", consumer);
        return IntentExtras.prepare(intent);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return SystemBarInfoBuilder.setToolbarTitle(getString(R.string.appointment_type))
                .setToolbarTitleColorRes(R.color.toolbarTitleColor)
                .setToolbarColorRes(R.color.toolbarColor)
                .setNavigationBarColorRes(R.color.navigationBarColor)
                .setNavigationIcon(R.drawable.ic_arrow_back)
                .build();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityAppointmentTypeBinding) bindContentView(R.layout.activity_appointment_type);
        appointmentTypeAdapter = new AppointmentTypeAdapter();
        bottomSheet = null;
        readConsumerFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears down, and only if injection set it.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
        bottomSheet = null;
    }


    /**
     * If the intent has no consumer, a toast is shown and initView is skipped, so no types are
     * fetched and no click listener is attached.
     */
    private void readConsumerFromIntent() {
        Intent intent = getIntent();
        // IntentExtras.restore is applied to the intent before any extra is read from it.
        IntentExtras.restore(intent, this);
        consumer = intent.getParcelableExtra("Consumer");
        if (consumer == null) {
            showToastMessage(context.getString(R.string.no_consumer), true);
            return;
        }
        initView();
    }

    @Override
    public void showProgress() {
        showLoadingDialog("Processing", false);
    }

    @Override
    public void showToastMessage(String msg, boolean longToast) {

        alrelioToast(msg, Toast.LENGTH_SHORT, true);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    private void showConsumerName() {
        // TextUtils.isEmpty treats null as empty, so a consumer without a name leaves the field
        // blank.
        binding.nameInput.setText(TextUtils.isEmpty(consumer.getName()) ? "" : consumer.getName());
    }

    /**
     * Needs consumer to be set, because showConsumerName reads it without a null check.
     */
    public void initView() {
        showConsumerName();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(appointmentTypeAdapter);
        // The same first service location is passed again when the profile update is sent on
        // confirm.
        presenter.fetchAppointments(UserSession.getFirstServiceLocation());
        // The adapter reads its listener at click time, so setting it after the fetch still
        // catches later taps.
        appointmentTypeAdapter.setListener(this::onAppointmentTypeSelected);
    }

    @Override
    public void showToken(AppointmentType appointmentType, String token, long appointmentId) {
        // A null type starts nothing. Otherwise TokenGeneratedActivity gets the current consumer,
        // the type, the token and the appointment id, and this screen is not finished.
        if (appointmentType != null) {
            startActivity(TokenGeneratedActivity.createIntent(context, consumer, appointmentType, token, appointmentId));
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        }
    }

    @Override
    public void showAppointmentTypes(ArrayList<AppointmentType> appointmentTypes) {
        appointmentTypeAdapter.setAppointmentTypes(appointmentTypes);
        // An empty list hides the list view instead of showing an empty area.
        binding.recyclerView.setVisibility(appointmentTypes.isEmpty()? View.GONE: View.VISIBLE);
    }

    public void onAppointmentTypeSelected(AppointmentType appointmentType) {
        // Trimming makes a name of only spaces count as missing, so selection stops with a prompt
        // until a real name is typed.
        if (TextUtils.isEmpty(binding.nameInput.getText().toString().trim())) {
            showToastMessage(getString(R.string.name_prompt), true);
            return;
        }
        // A non-null bottomSheet means a sheet is already open, so repeated taps do not stack
        // dialogs; a null type is ignored.
        if (bottomSheet == null && appointmentType != null) {
            hideKeyboard();
            // Message choice, for example: a waiting-time message "About 5 minutes" gives "About 5
            // minutes. " followed by the take_idle_token text. With no message but a waiting time
            // of "5", the time is first put through the wait_time format string. With neither,
            // only the take_idle_token text is shown.
            String message =  context.getString(R.string.take_idle_token);
            if (!TextUtils.isEmpty(appointmentType.getWaitingTimeMessage())) {
                String msg = "%s. %s";
                message = String.format(msg, appointmentType.getWaitingTimeMessage(),
                        context.getString(R.string.take_idle_token));
            } else if (!TextUtils.isEmpty(appointmentType.getWaitingTime())) {
                String msg = "%s. %s";
                String tempMessage = String.format(context.getString(R.string.wait_time), appointmentType.getWaitingTime());
                message = String.format(msg, tempMessage, context.getString(R.string.take_idle_token));
            }
            BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
            bottomSheetInfo.setTitle(context.getString(R.string.alert));
            bottomSheetInfo.setMessage(message);
            bottomSheetInfo.setNegativeText(context.getString(R.string.no));
            bottomSheetInfo.setPositiveText(context.getString(R.string.proceed));
            // showBottomSheet assigns the field, and the next line relies on that when it attaches
            // the listener.
            showBottomSheet(bottomSheetInfo);
            bottomSheet.setListener(new ImageBottomSheetDialog.ActionListener() {
                @Override
                public void onConfirm(Object data) {
                    // The name sent is the trimmed text now in the field, which may differ from
                    // the consumer's stored name.
                    presenter.updateConsumerProfile(consumer, binding.nameInput.getText().toString().trim(), UserSession.getFirstServiceLocation(),  appointmentType);
                    bottomSheet = null;
                }

                @Override
                public void onCancel(Object data) {
                    // Cancelling closes the sheet and abandons the flow by returning to the splash
                    // screen.
                    bottomSheet.dismiss();
                    bottomSheet = null;
                    finishToSplash();
                }
            });
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the whole task before SplashActivity starts, so
     * this screen needs no explicit finish.
     */
    private void openSplashOnExit() {
        Intent splash = new Intent(this, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(IntentExtras.prepare(splash));
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    /**
     * CLEAR_TOP closes any activities above an existing SplashActivity in the task, and finish
     * removes this screen either way.
     */
    private void finishToSplash() {
        Intent splash = new Intent(context, SplashActivity.class);
        splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(IntentExtras.prepare(splash));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the screen directly. It shows a confirmation dialog and passes
        // openSplashOnExit as the action.
        DialogUtils.showConfirmationDialog(bottomSheetDialog, this, getString(R.string.warning),
                getString(R.string.exit_title), getString(R.string.cancel), () -> openSplashOnExit());
    }

    /**
     * Not cancellable, so the sheet closes only through its own buttons and listeners.
     */
    private void showBottomSheet(BottomSheetInfo bottomSheetInfo) {
        bottomSheet = new ImageBottomSheetDialog(this, bottomSheetInfo, false);
        bottomSheet.show();
        bottomSheet.setCancelable(false);
    }

    @Override
    public void showMessage(String msg) {
        // If a sheet is already open, the message is dropped rather than queued.
        if (bottomSheet == null) {
            hideKeyboard();
            BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
            bottomSheetInfo.setMessage(msg);
            // Only a negative button label is set. Confirming returns to the splash screen, and
            // cancelling just closes the sheet.
            bottomSheetInfo.setNegativeText(context.getString(R.string.ok));
            showBottomSheet(bottomSheetInfo);
            bottomSheet.setListener(new ImageBottomSheetDialog.ActionListener() {
                @Override
                public void onConfirm(Object data) {
                    bottomSheet.dismiss();
                    finishToSplash();
                    bottomSheet = null;
                }

                @Override
                public void onCancel(Object data) {
                    bottomSheet.dismiss();
                    bottomSheet = null;
                }
            });
        }
    }

    @Override
    public void showConsumerProfile(Consumer consumer) {
        // Replaces the consumer read from the intent, so later profile updates and token screens
        // use the one passed here.
        this.consumer = consumer;
        showConsumerName();
    }
}
