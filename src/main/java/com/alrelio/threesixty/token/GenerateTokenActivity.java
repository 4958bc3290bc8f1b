/*
 * Shows the service location saved in Hawk and offers two ways on: a confirm dialog whose action
 * runs LogoutHandler, or opening consumer login. onCreate fills in the location name and a
 * comma-joined address, or opens the confirm dialog at once when no location is saved. The
 * TOKEN_SYSTEM feature decides whether the close button shows. onClick maps view ids to those two
 * actions.
 */
package com.alrelio.threesixty.token;

import app.device.checks.LogoutHandler;

import app.util.IntentExtras;
import app.util.UserSession;
import app.util.DialogUtils;
import app.util.FallbackValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.login.consumerLogin.ConsumerLoginActivity;
import com.alrelio.threesixty.requestFulfilment.inspection.model.ServiceLocation;

import java.util.HashMap;

import app.binding.ActivityGenerateTokenBinding;
import app.features.AppFeature;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
public class GenerateTokenActivity extends BaseActivity2 implements View.OnClickListener {

    private ActivityGenerateTokenBinding binding;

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
     * Wraps the intent with IntentExtras.attach; onCreate reads it back with IntentExtras.apply.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GenerateTokenActivity.class);
        return IntentExtras.attach(intent);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * The confirm action calls generateToken, which runs a new LogoutHandler with this activity
     * and an empty parameter map.
     */
    public void showGenerateDialog() {
        DialogUtils.showConfirmDialog(
                bottomSheetDialog, this,"", getString(2131952697),
                getString(2131951956), getString(2131951828), true,()->generateToken(), null, null);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // One id opens the generate dialog and two others share the consumer login path; any other
        // id does nothing.
        switch (v.getId()) {
            case 2131362763:
                showGenerateDialog();
                break;
            case 2131361955:
            case 2131361984:
                openConsumerLogin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityGenerateTokenBinding) inflateView(2131558473);

        IntentExtras.apply(getIntent(),this);

        // Hawk returns null when nothing is stored under this key, which sends the flow to the
        // confirm dialog instead of the address display.
        ServiceLocation serviceLocation = Hawk.get("ServiceLocation");

        if(serviceLocation!=null) {
            binding.playlistItemDetailTime.setText(serviceLocation.getServiceLocationName());
            // Each non-empty part gets a trailing comma, and the zip is added only when it is
            // above 0, with a null zip treated as -1. Example: address "A", an empty landmark and
            // zip 0 give "A," trimmed to "A"; zip 12345 gives "A,12345".
            String address = "";
            address += (TextUtils.isEmpty(serviceLocation.getAddress()) ? "" : (serviceLocation.getAddress() + ","));
            address += (TextUtils.isEmpty(serviceLocation.getLandmark()) ? "" : (serviceLocation.getLandmark() + ","));
            address += (FallbackValue.of(serviceLocation.getZipCode(), -1).resolve() > 0 ? ( serviceLocation.getZipCode()) : "");
            address = address.endsWith(",") ? address.substring(0, address.length()-1) : address;

            binding.playlistItemDetailTitle.setText(address);
        }else{
            showGenerateDialog();
        }

        // Without the TOKEN_SYSTEM feature the close button is hidden and the back button gets
        // different text.
        if(UserSession.getFeatureList().contains(AppFeature.TOKEN_SYSTEM.getCode())) {
            binding.buttonClose.setVisibility(View.VISIBLE);
        }else{
            binding.buttonClose.setVisibility(View.GONE);
            binding.buttonBack.setText(2131951987);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        // container shares this listener with the two buttons, so taps on it also go through
        // onClick.
        binding.buttonClose.setOnClickListener(this);
        binding.buttonBack.setOnClickListener(this);
        binding.container.setOnClickListener(this);
    }

    /**
     * Resets the stored OTP-verified flag before consumer login starts in a new task; this screen
     * is not finished.
     */
    private void openConsumerLogin() {
        Hawk.put("isOTPVerified", false);
        Intent intent = new Intent(context, ConsumerLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(IntentExtras.attach(intent));
        overridePendingTransition(2130772033, 2130772034);
    }

    private void generateToken() {
        new LogoutHandler(null).handle(new HashMap<>(), this, null);
    }
}
