/*
 * Lets a logged-in user set a new password by typing it twice. The reset button is enabled only
 * when both trimmed entries are non-empty and equal, and a click hands the trimmed first entry to
 * the presenter. The presenter answers through the PasswordView callbacks (progress, toast,
 * success), and success logs the user out. onCreate must assign the binding before setupListeners
 * runs, because the listener wiring reads its views, and the presenter must be set through
 * PasswordResetActivityInjector before the first reset click.
 */
package com.alrelio.threesixty.login.passwordReset;

import app.util.IntentExtras;
import app.util.AppUtils;
import app.di3.BaseActivity2;
import app.di6.ActivityComponent;
import base.BaseView2;
import app.password.PasswordPresenter;
import app.password.PasswordView;
import app.binding.PasswordResetBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alrelio.threesixty.R;
import com.alrelio.threesixty.data.models.SystemBarInfo;

public class PasswordResetActivity extends BaseActivity2 implements PasswordView, TextWatcher {

    private PasswordResetBinding binding;
    /**
     * Package-private so PasswordResetActivityInjector, in the same package, can assign it; it
     * stays null until that happens.
     */
    PasswordPresenter presenter;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.inject(this);

    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        return systemBarInfoBuilder.setToolbarTitle(getString(R.string.change_password))
                .setToolbarTitleColorRes(R.color.white)
                .setToolbarColorRes(R.color.fog)
                .setNavigationBarColorRes(R.color.dark_ocean)
                .setNavigationIcon(R.drawable.back_icon)
                .build();
    }

    @Override
    protected boolean shouldShowBackArrow() {
        return false;
    }

    /**
     * Left empty because the button state is recomputed in onTextChanged on every edit.
     */
    @Override
    public void afterTextChanged(Editable editable) {


    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public void setupListeners() {
        // Both input fields share this activity as their watcher, so an edit in either one
        // recomputes the button state against the other.
        binding.resetButton.setOnClickListener(this::onResetClicked);
        binding.passwordInput.addTextChangedListener(this);
        binding.confirmPasswordInput.addTextChangedListener(this);

    }

    private void onResetClicked(View v) {
        // Only the first field is sent, trimmed; the confirmation field serves only to gate the
        // button.
        presenter.changePassword(binding.passwordInput.getText().toString().trim());
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();

    }

    public void initView() {
        setupListeners();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is assigned before initView, since setupListeners dereferences its views.
        binding = (PasswordResetBinding) inflateBinding(R.layout.activity_password_reset);
        initView();
        IntentExtras.injectExtras(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen in any way, including back, ends in a logout through
        // onPasswordChanged, once: a changed password has logged out already, and a configuration
        // change keeps the session.
        if (!isChangingConfigurations() && AppUtils.isUserLoggedIn(appPreferences)) onPasswordChanged();

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reset is only possible when the password is non-empty and both fields match
        binding.resetButton.setEnabled(!TextUtils.isEmpty(binding.passwordInput.getText().toString().trim()) && binding.passwordInput.getText().toString().trim().equals(binding.confirmPasswordInput.getText().toString().trim()));

    }

    @Override
    public void showProgress() {
        // Shows the loading dialog with an empty message, passing false as its second argument.
        showLoadingDialog("", false);

    }

    @Override
    public void showToastMessage(String message, boolean shouldShow) {
        alrelioToast(message, Toast.LENGTH_SHORT, shouldShow);

    }

    @Override
    public void onPasswordChanged() {
        // Ends the session using the shared preferences, with this activity as the context.
        AppUtils.logout(appPreferences, PasswordResetActivity.this);

    }
}
