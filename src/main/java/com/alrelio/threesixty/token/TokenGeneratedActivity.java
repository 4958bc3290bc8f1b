/*
 * Displays a generated token together with the waiting time and next steps for an appointment
 * type. createIntent packs the consumer, token, token id and appointment type as extras. onCreate
 * inflates the layout and readExtras unpacks them, then initView fills in the token, builds the
 * waiting-time message, picks the visible buttons and binds click listeners. Clicks either restart
 * the splash screen with the task cleared or open the user's devices for this appointment.
 */
package com.alrelio.threesixty.token;

import app.util.IntentExtras;
import app.util.FallbackValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.threesixty.consumer.userDevices.UserDevicesActivity;
import com.alrelio.threesixty.data.models.AppointmentType;
import com.alrelio.threesixty.data.models.Consumer;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.splash.SplashActivity;

import app.binding.TokenGeneratedBinding;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
public class TokenGeneratedActivity extends BaseActivity2 implements View.OnClickListener {

    private TokenGeneratedBinding binding;

    /**
     * openUserDevices calls getConsumerID on this, so the Consumer extra must be present whenever
     * that button can be tapped.
     */
    private Consumer consumer;

    /**
     * When extras are present, readExtras turns a null token into an empty string.
     */
    private String token;

    /**
     * 0 when the TokenID extra is absent.
     */
    private long tokenId;

    /**
     * When null, initView shows only the token and leaves the waiting text, button visibility and
     * click listeners unset.
     */
    private AppointmentType appointmentType;

    @Override
    protected void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected BaseView2 getMvpView() {
        return null;
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        return systemBarInfoBuilder
                .setToolbarColorRes(2131101136)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    /**
     * These keys must match the ones readExtras reads; Consumer and AppointmentType are read back
     * with getParcelable.
     */
    public static Intent createIntent(Context context, Consumer consumer, AppointmentType appointmentType, String token, long tokenId) {
        Intent intent = new Intent(context, TokenGeneratedActivity.class);
        intent.putExtra("Consumer", consumer);
        intent.putExtra("Token", token);
        intent.putExtra("TokenID", tokenId);
        intent.putExtra("AppointmentType", appointmentType);
        return IntentExtras.attach(intent);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Three ids return to the splash screen, one opens user devices, and any other id does
        // nothing.
        switch (v.getId()) {
            case 2131362004:
            case 2131362645:
            case 2131363882:
                openSplash();
                break;
            case 2131361984:
                openUserDevices();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (TokenGeneratedBinding) inflateView(2131558536);
        readExtras();
    }

    private void readExtras() {
        // initView runs only when the intent carries extras, so without them the screen stays
        // empty and no button responds.
        Bundle arguments = getIntent().getExtras();
        IntentExtras.apply(getIntent(), this);
        if (arguments != null) {
            appointmentType = arguments.getParcelable("AppointmentType");
            consumer = arguments.getParcelable("Consumer");
            token = arguments.getString("Token");
            tokenId = arguments.getLong("TokenID", 0);
            token = FallbackValue.of(token, "").resolve();
            initView();
        }

    }

    private void openUserDevices() {
        // A null consumer id is turned into 0L before it is passed on.
        startActivity(UserDevicesActivity.createIntentForAppointment(context,
                FallbackValue.of(consumer.getConsumerID(), 0L).resolve(),
                appointmentType,
                token,
                tokenId));
        overridePendingTransition(2130771997, 2130772034);
    }

    private void openSplash() {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TOP clears activities above an existing splash instance, so the
        // startup routing runs again; this screen then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(IntentExtras.attach(intent));
        finish();
    }

    private void bindClickListeners() {
        binding.devicesButton.setOnClickListener(this);
        binding.homeButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.repairButton.setOnClickListener(this);
    }

    private void initView() {
        binding.tokenText.setText(token);

        // Returning here also skips bindClickListeners, so no button responds.
        if(null==appointmentType){
            return;
        }
        String waitingTime="";

        if (TextUtils.isEmpty(appointmentType.getWaitingTime())) {
            waitingTime="";
        } else {
            waitingTime = String.format(getString(2131954150), appointmentType.getWaitingTime());
        }

        // A null flag counts as 0, and only exactly 1 shows the repair and devices buttons.
        // Example: a waiting time of "20 min" with flag 1 gives the formatted wait, a blank line
        // and the repair message, with done hidden. No waiting time with flag 0 gives empty text,
        // and only done is shown.
        if (FallbackValue.of(appointmentType.getAllowRepairCreation(), 0).resolve() == 1) {
            if (TextUtils.isEmpty(waitingTime)) {
                waitingTime = getString(2131952512);
            } else {
                waitingTime = String.format("%s\n\n%s", waitingTime, getString(2131952512));
            }
            binding.repairButton.setVisibility(View.VISIBLE);
            binding.devicesButton.setVisibility(View.VISIBLE);
            binding.doneButton.setVisibility(View.GONE);
        } else {
            binding.repairButton.setVisibility(View.GONE);
            binding.devicesButton.setVisibility(View.GONE);
            binding.doneButton.setVisibility(View.VISIBLE);
        }

        binding.waitingTimeText.setText(waitingTime);
        bindClickListeners();
    }
}
