/*
 * Runs the login screen: the user picks a country, then signs in with a username and password or
 * asks for a one-time code by phone or email. A country with its own web-app URL switches the
 * server base URL, rebuilds the app component and replaces the presenter before its config is
 * fetched. Text watchers and clicks feed updateButtonStates, which enables the buttons from input
 * length, phone or email rules and the terms checkbox. The presenter does the requests and answers
 * through the LoginView callbacks here, which show errors, code dialogs or an account list and
 * finally open the home or splash screen. currentCountry, the shared dialog field and the Hawk
 * keys currentCountryData and currentCountryCode are read and written across these steps.
 */
package com.alrelio.threesixty.login;

import app.device.checks.HandlerFactory;

import app.di3.BaseActivity2;
import app.di.AppComponent;
import app.di6.ActivityComponent;
import app.api.Constants;
import app.binding.ImageCardLayout;
import app.binding.LoginActivityBinding;
import app.ui.input.ActivityLauncher;
import config.BuildFlags;
import app.document.AlertDialogBuilder;
import logging.Logger;
import base.BaseView2;
import app.util.AppSettings;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import app.util.TextUtils2;
import app.util.UserSession;
import app.viewholders.DownloadViewHolder;

import adapter.AdapterBuilder;
import adapter.BindingAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.android.AlrelioApp;
import com.alrelio.threesixty.data.models.CountryData;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.UserList;
import com.alrelio.threesixty.home.HomeActivity;
import com.alrelio.threesixty.login.passwordReset.PasswordResetActivity;
import com.alrelio.threesixty.payment.paytm.OtpDialogFragment;
import com.alrelio.threesixty.splash.SplashActivity;
import com.alrelio.threesixty.user.country.SelectCountryActivity;

import login.LoginPresenter;
import login.LoginView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import alrelio.base.sdk.util.GeneralUtilsKt;

/**
 * Acts as its own click listener and code-dialog listener, so resend and entry events from the
 * dialog come back to this activity.
 */
public class LoginActivity extends BaseActivity2 implements LoginView, View.OnClickListener, OtpDialogFragment.OtpActionListener {

    /**
     * Filled by injectComponent, and replaced by createLoginPresenter whenever a country with its
     * own server is applied; every request below goes through whichever instance is current.
     */
    @Inject LoginPresenter presenter;

    /**
     * Feeds suggestions to the username field; null until the first showCountries call, which the
     * username watcher checks for.
     */
    ArrayAdapter<String> countryAdapter;
    /**
     * Set in setupCountry before any click can use it and changed afterwards only by
     * showAppConfig, so the methods below use it without a null check.
     */
    private CountryData currentCountry;
    /**
     * False at start, so the first toggle switches the field to visible text.
     */
    private boolean passwordVisible;
    /**
     * Set by submitResetRequest so that a reset error can reopen the code dialog for the same
     * user.
     */
    private String resetUsername;
    private LoginActivityBinding binding;
    /**
     * Created with the activity; its result callback is attached in onCreate through
     * registerActivityResult, and it launches only the country picker.
     */
    private final ActivityLauncher<Intent, ActivityResult> activityLauncher = ActivityLauncher.create(this);

    public static Intent createIntent(Context context) {
        return IntentExtras.prepare(
                new Intent(context, LoginActivity.class));
    }

    @Override
    protected SystemBarInfo createSystemBarInfo() {
        // Toolbar and navigation bar colours come from resources, and the base class toolbar is
        // disabled for this screen.
        return SystemBarInfoBuilder.setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setDisableBaseToolbar(true)
                .build();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Routes each registered click by view id; an id without a case is ignored, and one case
        // only re-checks the button states.
        switch (view.getId()) {
            case 2131362957:
                openCountryPicker();
                break;
            case 2131362002:
                submitLogin();
                break;
            case 2131361999:
                sendPhoneOtp();
                break;
            case 2131362676:
                togglePasswordVisibility();
                break;
            case 2131364022:
                showForgotPasswordDialog();
                break;
            case 2131362071:
                updateButtonStates();
                break;
            case 2131361971:
                showLoginForm();
                break;
            case 2131361972:
                showRegisterForm();
                break;
        }
    }

    /**
     * Focus listener set in initView; swaps the toggle's background between a focused and an
     * unfocused drawable.
     */
    private void setPasswordToggleIcon(View v, boolean hasFocus) {
        binding.passwordToggle.setBackground(
                ContextCompat.getDrawable(context, hasFocus ? 2131230998 : 2131230999));
    }

    /**
     * Closing the code dialog needs no cleanup here.
     */
    @Override
    public void onOtpDialogClosed() {
        // nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before initView, since everything there goes through binding;
        // the result callback is attached afterwards, which is early enough because the picker
        // opens only on a later click.
        super.onCreate(savedInstanceState);
        binding = (LoginActivityBinding) getBaseBinding(2131558483);
        initView();
        registerActivityResult();
    }

    /**
     * Switches to the code flow: hides the password field and login button, shows the code entry,
     * its two texts, the send button and the switch-back button.
     */
    private void showLoginForm() {
        binding.passwordLayout.setVisibility(View.GONE);
        binding.switchToOtpButton.setVisibility(View.GONE);
        binding.otpLayout.setVisibility(View.VISIBLE);
        binding.switchToPasswordButton.setVisibility(View.VISIBLE);
        binding.otpTitleText.setVisibility(View.VISIBLE);
        binding.otpSubtitleText.setVisibility(View.VISIBLE);
        binding.sendOtpButton.setVisibility(View.VISIBLE);
        binding.loginButton.setVisibility(View.GONE);
    }

    /**
     * Inverse of showLoginForm: shows password entry and the login button and hides the code-flow
     * views; showCountryInfo calls it, so every shown country lands on this form.
     */
    private void showRegisterForm() {
        binding.passwordLayout.setVisibility(View.VISIBLE);
        binding.switchToOtpButton.setVisibility(View.VISIBLE);
        binding.otpLayout.setVisibility(View.GONE);
        binding.switchToPasswordButton.setVisibility(View.GONE);
        binding.otpTitleText.setVisibility(View.GONE);
        binding.otpSubtitleText.setVisibility(View.GONE);
        binding.sendOtpButton.setVisibility(View.GONE);
        binding.loginButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh presenter from the current app component, so it picks up a base URL that has
     * just been changed. The old presenter is detached before it is replaced.
     */
    private void createLoginPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
        AlrelioApp application = (AlrelioApp) this.application;
        AppComponent component = application.getComponent();
        presenter = new LoginPresenter(
                component.getRemoteDataSource(), component.getSchedulerProvider(),
                getPresenterView(), this.application, analyticsManager, appPreferences);
    }

    private void applyCountryData(CountryData info) {
        // Null does nothing. The id and code are saved before the config fetch, so
        // onAppConfigFailed can tell whether the failed country is the one already shown.
        if (info == null) {
            return;
        }
        // developer builds skip the base URL switch
        if (Hawk.get("IsDeveloperBuild", false)) {
            showAppConfig(info);
        } else {
            Hawk.put("currentCountryData", info.getCountryID());
            Hawk.put("currentCountryCode", info.getCountryCode());

            // Only a country with its own web-app URL triggers a server switch; any other is shown
            // at once without a fetch.
            if (info.getBaseUrls() != null && !TextUtils.isEmpty(info.getBaseUrls().getWebApp())) {
                // Order matters: the URL is stored first, the app component is rebuilt from it,
                // and only then is the presenter created from that component, so the config
                // request already goes to the chosen server. currentCountry still holds the
                // previously shown country until showAppConfig receives the new one.
                appPreferences.setBaseUrl(info.getBaseUrls().getWebApp());
                ((AlrelioApp) application).injectComponent();
                createLoginPresenter();
                presenter.fetchAppConfig(info);
            } else {
                showAppConfig(info);
            }
        }
    }

    @Override
    public void showAppConfig(CountryData data) {
        // Null data leaves the current country and screen unchanged.
        if (data != null) {
            currentCountry = data;
            showCountryInfo();
        }
    }

    /**
     * A failed config fetch for a newly picked country goes back to the last country that was
     * shown, which fetches its config again; a failure for the shown country itself only shows it
     * again, so repeated failures don't keep retrying.
     */
    @Override
    public void onAppConfigFailed() {
        // Example: country id 3 is shown and id 7 is picked, so 7 is stored; on failure 3 differs
        // from 7 and id 3 is applied again, storing 3. If that also fails, 3 equals 3 and it is
        // only shown.
        if (currentCountry != null && currentCountry.getCountryID() != (int) Hawk.get("currentCountryData", 0)) {
            applyCountryData(currentCountry);
        } else {
            showAppConfig(currentCountry);
        }
    }

    /**
     * Builds one text of prefix, space, terms, joiner and policy, and makes the terms and policy
     * parts clickable; each offset adds the next part's length to the one before.
     */
    private void setupTermsText() {
        int privacy, conditions;
        int text = getString(2131952690).length() + 1;
        String prefixText = getString(2131952690);

        privacy = text + getString(2131953897).length();
        String terms = getString(2131953897);

        conditions = privacy + getString(2131951733).length();
        String and = getString(2131951733);

        int conditionEndIndex = conditions + getString(2131953200).length();
        String policy = getString(2131953200);

        // Example: with lengths prefix 12, terms 5, joiner 5 and policy 14, the terms span runs 13
        // to 18 and the policy span 23 to 37, the end of the text; the +1 covers the space and the
        // joiner gets no span.
        String combinedString = prefixText + " " + terms + and + policy;

        Spannable spannable = new SpannableString(combinedString);
        // Each span opens its own dialog and draws without underline in one fixed colour resource.
        ClickableSpan cs_pp = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Logger.log("Clicked privacy policy");
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, 2131099717));
            }
        };

        ClickableSpan cs_tnc = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Logger.log("Clicked tnc");
                openTermsOfService();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(context, 2131099717));
            }
        };

        // cs_tnc covers the terms part and cs_pp the policy part; SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge outside the span.
        spannable.setSpan(cs_tnc, text, privacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(cs_pp, conditions, conditionEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.termsText.setText(spannable);
        // LinkMovementMethod lets the spans receive clicks, and the transparent highlight hides
        // the pressed background.
        binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.termsText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Order matters: setupCountry may already replace the presenter for a country with its own
     * server, so loadCountries further down goes to that new presenter. Both action buttons start
     * disabled until the watchers see valid input.
     */
    public void initView() {
        applyTextAppearance();
        setupListeners();
        setupTermsText();
        setupCountry();
        hideErrorText();
        binding.loginButton.setEnabled(false);
        binding.sendOtpButton.setEnabled(false);

        LinearLayout.LayoutParams flagDropDownParam = (LinearLayout.LayoutParams) binding.countryNameLayout.getLayoutParams();
        int ONE_PIXEL_VALUE = getResources().getDimensionPixelSize(2131165234);

        // The dropdown arrow shows only for more than one country, matching openCountryPicker, and
        // a null list counts as empty; margins follow it, right side only next to the arrow, both
        // sides without it.
        if (FallbackValue.of(AppSettings.getCountries(),
                new ArrayList<CountryData>()).resolve().size() > 1) {
            binding.countryDropdownIcon.setVisibility(View.VISIBLE);
            flagDropDownParam.setMargins(0, 0, ONE_PIXEL_VALUE, 0);
        } else {
            binding.countryDropdownIcon.setVisibility(View.GONE);
            flagDropDownParam.setMargins(ONE_PIXEL_VALUE, 0, ONE_PIXEL_VALUE, 0);
        }

        binding.countryNameLayout.setLayoutParams(flagDropDownParam);
        presenter.loadCountries();
        binding.passwordInput.setOnFocusChangeListener(
                this::setPasswordToggleIcon
        );
    }

    private void applyTextAppearance() {
        // Either build flag selects the alternate title style.
        boolean applyTheme = BuildFlags.USE_ALTERNATE_STYLE || BuildFlags.FORCE_ALTERNATE_STYLE;
        binding.titleText.setTextAppearance(applyTheme ? 2132017501 : 2132017500);
    }

    private void setupCountry() {
        boolean directLogin = BuildFlags.DIRECT_LOGIN;
        // The picker and directLoginLayout are shown or hidden together: both gone for direct
        // login, both visible otherwise.
        binding.countryPicker.setVisibility(directLogin ? View.GONE : View.VISIBLE);
        binding.directLoginLayout.setVisibility(!directLogin ? View.VISIBLE : View.GONE);

        // Falls back in order: the country matching the device locale's region, then the first
        // configured country, then the session default when the list is empty or null.
        currentCountry = AppSettings.findCountry(Locale.getDefault().getCountry(), appPreferences);
        if (currentCountry == null) {
            ArrayList<CountryData> countries = FallbackValue.of(AppSettings.getCountries(),
                    new ArrayList<CountryData>()).resolve();
            currentCountry = countries.isEmpty()
                    ? UserSession.getDefaultCountry(appPreferences)
                    : countries.get(0);
        }

        // A server switch at start-up happens only when the web-app URL is set and differs from
        // Constants.DEFAULT_BASE_URL; otherwise the country is shown without a config fetch.
        if (currentCountry.getBaseUrls() != null && !TextUtils.isEmpty(currentCountry.getBaseUrls().getWebApp())
                && !Constants.DEFAULT_BASE_URL.equals(currentCountry.getBaseUrls().getWebApp())) {
            applyCountryData(currentCountry);
        } else {
            showCountryInfo();
        }
    }

    /**
     * Registers this activity on eight clickable views, and watchers that re-check the buttons
     * after each edit of the three inputs.
     */
    public void setupListeners() {
        binding.countryPicker.setOnClickListener(this);
        binding.termsCheckBox.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.sendOtpButton.setOnClickListener(this);
        binding.forgotPasswordText.setOnClickListener(this);
        binding.passwordToggle.setOnClickListener(this);
        binding.switchToOtpButton.setOnClickListener(this);
        binding.switchToPasswordButton.setOnClickListener(this);

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshValidation(LoginActivity.this);
            }
        });

        binding.usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The username field also autocompletes over country names, so its trimmed text
                // filters that adapter; the adapter may not exist yet.
                if (countryAdapter != null) {
                    countryAdapter.getFilter().filter(s.toString().trim());
                }
                refreshValidation(LoginActivity.this);
            }
        });

        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshValidation(LoginActivity.this);
            }
        });

    }

    @Override
    public void showCountries(ArrayList<String> countryNameList) {
        // The first list builds the adapter and attaches it to the username field, suggesting
        // after one typed character; later lists replace the same adapter's contents in place.
        if (countryAdapter == null) {
            countryAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_dropdown_item_1line, countryNameList);
            binding.usernameInput.setAdapter(countryAdapter);
            binding.usernameInput.setThreshold(1);
        } else {
            countryAdapter.clear();
            countryAdapter.addAll(countryNameList);
        }
    }

    /**
     * Hands the password on unchanged; submitLogin uses it only on the direct-login path.
     */
    private String passThrough(String password) {
        return password;
    }

    /**
     * Static bridge the text watchers use to re-check the buttons.
     */
    static void refreshValidation(LoginActivity activity) {
        activity.updateButtonStates();
    }

    /**
     * Login needs a username and password of at least two characters each plus the ticked
     * checkbox, so "ab" and "cd" pass but "a" does not; sending a code needs a valid phone or
     * email plus the checkbox. Selected state mirrors enabled state, and every check hides the
     * last error text.
     */
    private void updateButtonStates() {
        boolean valid = isUsernameValid(binding.usernameInput.getText())
                && isPasswordValid(binding.passwordInput.getText())
                && binding.termsCheckBox.isChecked();

        binding.loginButton.setEnabled(valid);
        binding.loginButton.setSelected(binding.loginButton.isEnabled());

        hideErrorText();

        boolean isOtpValid = isPhoneValid(binding.phoneInput.getText()) && binding.termsCheckBox.isChecked();

        binding.sendOtpButton.setEnabled(isOtpValid);
        binding.sendOtpButton.setSelected(binding.sendOtpButton.isEnabled());
    }

    private boolean isPhoneValid(Editable text) {
        // Passes when mobile login is on and the trimmed text is all digits with a length
        // UserSession allows, or when email login is on and it is a valid email; with both modes
        // off nothing passes.
        String phNo = text.toString().trim();
        return (AppSettings.isMobileLoginEnabled() && TextUtils.isDigitsOnly(phNo)
                && UserSession.isMobileLengthAllowed(phNo.length()))
                || (AppSettings.isEmailLoginEnabled() && TextUtils2.isValidEmail(phNo));
    }

    private boolean isPasswordValid(Editable editable) {
        return editable.length() >= 2;
    }

    private boolean isUsernameValid(Editable editable) {
        return editable.length() >= 2;
    }

    private void hideErrorText() {
        binding.errorText.setVisibility(View.GONE);
    }

    private void showErrorText(String errorMessage) {
        binding.errorText.setText(errorMessage);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    public void openCountryPicker() {
        // With one or no configured country there is nothing to choose, so no picker opens.
        if (((ArrayList) FallbackValue.of(AppSettings.getCountries(),
                new ArrayList<CountryData>()).resolve()).size() <= 1) {
            return;
        }

        // The pick comes back through onCountryResult.
        activityLauncher.launch(SelectCountryActivity.createIntent(context, AppSettings.getCountries()));
        overridePendingTransition(2130772033, 2130772034);
    }

    private void registerActivityResult() {
        activityLauncher.setCallback(this::onCountryResult);
    }

    private void onCountryResult(ActivityResult result) {
        // Only an OK result with data is applied; the country is read from the CountryData extra.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            applyCountryData(result.getData().getParcelableExtra("CountryData"));
        }
    }

    public void togglePasswordVisibility() {

        // The flag still holds the old state here: true hides the text now, false shows it; it
        // flips below.
        if (passwordVisible) {
            binding.passwordToggle.setImageDrawable(
                    ContextCompat.getDrawable(context, 2131231440));

            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            binding.passwordToggle.setImageDrawable(
                    ContextCompat.getDrawable(context, 2131231441));
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        passwordVisible = !passwordVisible;

        // Changing the input type can move the cursor, so it is put back at the end of the text.
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    public void sendPhoneOtp() {
        String username = binding.phoneInput.getText().toString().trim();
        // Blank input sends nothing; otherwise the request carries the country code and the
        // displayed country name.
        if (!TextUtils.isEmpty(username)) {
            presenter.requestLoginOtp(username, currentCountry.getCountryCode(),
                    binding.countryNameText.getText().toString());
        }
    }

    public void showForgotPasswordDialog() {
        // The entered name goes to submitResetRequest; the watcher passed here does nothing.
        DialogUtils.showInputDialog(dialog, this,
                getString(2131954049), "",
                getString(2131953866), getString(2131951828), true,
                this::submitResetRequest, null,
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // nothing
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // nothing
                    }
                }, true, true);
    }

    private void submitResetRequest(String username) {
        // Same two-character minimum as the login fields. Shorter input only shows a toast whose
        // second part reuses the dialog title string.
        if (username.length() >= 2) {
            resetUsername = username;
            presenter.resetPassword(username);
        } else {
            showToastMessage(String.format("%s %s", getString(2131953148), getString(2131954049)), true);
        }
    }

    public void submitLogin() {
        String username = binding.usernameInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();

        // A true result from IntentExtras.isInvalid for either field stops the login before any
        // request.
        if (IntentExtras.isInvalid(username, this)) {
            return;
        }

        if (IntentExtras.isInvalid(password, this)) {
            return;
        }

        // Direct-login builds send only the credentials; other builds add the country code and the
        // displayed country name.
        if (BuildFlags.DIRECT_LOGIN) {
            presenter.login(username, passThrough(password));
        } else {
            presenter.loginWithCountry(username, password, currentCountry.getCountryCode(),
                    binding.countryNameText.getText().toString()
            );
        }
    }

    /**
     * Empty callback for the code-error dialog's button.
     */
    private static void doNothing() {
        // no-op
    }

    /**
     * Shows the current country and saves its id and code, then resets to password entry and sets
     * the code-flow texts for the login modes that are on.
     */
    public void showCountryInfo() {
        String countryURL = currentCountry.getFlagImageURL();
        // Without a flag URL the image is left as it was; with one, fixed drawables cover the wait
        // and a load error.
        if (!TextUtils.isEmpty(countryURL)) {
            requestManager.load(countryURL)
                    .error(2131231452)
                    .placeholder(2131231314)
                    .listener(AppUtils.createImagePaddingListener(binding.flagImage, 0))
                    .into(binding.flagImage);
        }

        // A null name shows as an empty label.
        binding.countryNameText.setText(FallbackValue.of(currentCountry.getCountryName(), "").resolve().toUpperCase());

        Hawk.put("currentCountryData", currentCountry.getCountryID());
        Hawk.put("currentCountryCode", currentCountry.getCountryCode());

        showRegisterForm();

        // Padding is reset first, so only the no-mode branch below ends with bottom padding.
        binding.formContainer.setPadding(0, 0, 0, 0);

        // Four cases: both modes, mobile only (which also switches to a phone keyboard), email
        // only, or neither, where the switch-to-code button is hidden and only password login
        // remains.
        if (AppSettings.isEmailLoginEnabled() && AppSettings.isMobileLoginEnabled()) {
            binding.otpTitleText.setText(getString(2131952177));
            binding.otpSubtitleText.setText(getString(2131953009));
            binding.loginTypeText.setText(getString(2131952156));
        } else if (AppSettings.isMobileLoginEnabled()) {
            binding.otpTitleText.setText(getString(2131952187));
            binding.otpSubtitleText.setText(getString(2131953011));
            binding.loginTypeText.setText(getString(2131952819));
            binding.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (AppSettings.isEmailLoginEnabled()) {
            binding.otpTitleText.setText(getString(2131952176));
            binding.otpSubtitleText.setText(getString(2131953010));
            binding.loginTypeText.setText(getString(2131952152));
        } else {
            binding.switchToOtpButton.setVisibility(View.GONE);
            binding.formContainer.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(2131165210));
        }
    }

    @Override
    protected BaseView2 getPresenterView() {
        // createLoginPresenter passes this as the view, so a rebuilt presenter reports to this
        // activity too.
        return this;
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        // Fills the injected presenter field.
        component.inject(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaches the current presenter, the rebuilt one after a country switch; earlier ones
        // were detached when replaced.
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onOtpResendRequested(String userId, boolean medium, int addressType) {
        // Type 20 is set by showUsernameError, so its resend asks for a new login code with
        // country data; any other type goes to resendOtp, flagged when it is 19, which
        // showVerifyOtpError sets for medium. showMfaRequired passes 0.
        if (addressType == 20) {
            presenter.requestLoginOtp(userId, currentCountry.getCountryCode(),
                    binding.countryNameText.getText().toString());
        } else {
            presenter.resendOtp(userId, addressType == 19);
        }
    }

    @Override
    public void showVerifyOtpError(String userId, boolean medium) {
        // Skips when GeneralUtilsKt.notDead is false or the state is already saved, since showing
        // a dialog fragment after state is saved throws.
        if (!GeneralUtilsKt.notDead(this) ||
                getSupportFragmentManager().isStateSaved())
            return;
        // medium picks type 19, otherwise 0; onOtpEntered and onOtpResendRequested route on that
        // type later.
        OtpDialogFragment otpDialog =
                OtpDialogFragment.newInstance(
                        getString(2131953008), userId, false, "", 0, medium
                                ? 19 : 0, false);
        otpDialog.show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
    }

    @Override
    public void showOtpRequestError(String errorMessage) {
        // Bottom-sheet dialog whose button callback does nothing.
        DialogUtils.showIconDialog(getBottomSheetDialog(), this, 2131230852, errorMessage,
                "", "", context.getString(2131952971),
                false, LoginActivity::doNothing);
    }

    @Override
    public void showUsernameError(String customTitle) {
        if (!GeneralUtilsKt.notDead(this) ||
                getSupportFragmentManager().isStateSaved())
            return;
        // Type 20 sends an entered code to verifyOtpForLogin and a resend to requestLoginOtp.
        OtpDialogFragment otpDialog =
                OtpDialogFragment.newInstance(getString(2131952162), customTitle,
                        false, "", 0, 20, false);
        otpDialog.show(getSupportFragmentManager(), OtpDialogFragment.class.getName());
    }

    /**
     * Uses the same address-type routing as onOtpResendRequested: 20 verifies a login OTP, and any
     * other type verifies a resent OTP.
     */
    @Override
    public void onOtpEntered(String userId, String verificationCode, String type, int addressType) {
        if (addressType == 20) {
            // Like requestLoginOtp, the login check also sends the country code and the displayed
            // country name.
            presenter.verifyOtpForLogin(userId, verificationCode,
                    currentCountry.getCountryCode(),
                    binding.countryNameText.getText().toString());
        } else {
            presenter.verifyOtp(userId, verificationCode, addressType == 19);
        }
    }

    @Override
    public void showResetPasswordError(String errorMessage) {
        // The toast comes first, then any open input dialog is closed so the code dialog replaces
        // it.
        showToastMessage(errorMessage, false);
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The reset code sent is asked for next; once verified it opens the new-password screen.
        showVerifyOtpError(resetUsername, true);
    }

    @Override
    public void showToastMessage(String message, boolean success) {
        alrelioToast(message, Toast.LENGTH_LONG, success);
    }

    @Override
    public void showLoginError(String errorMessage) {
        // An empty or null message falls back to a generic string.
        showErrorText(TextUtils.isEmpty(errorMessage) ? getString(2131952594) : errorMessage);
    }

    @Override
    public void showUserConfigError() {
        showErrorText(getString(2131953840));
    }

    @Override
    public void showProfile() {
        // Clears BaseURLChange before leaving. With either restart flag the stored ServiceLocation
        // is dropped and SplashActivity opens instead of HomeActivity, with the same false flag as
        // an extra.
        Hawk.put("BaseURLChange", false);
        Intent intent = HomeActivity.newIntent(context);
        if (BuildFlags.RESTART_AFTER_LOGIN || BuildFlags.RELOAD_AFTER_LOGIN) {
            Hawk.delete("ServiceLocation");
            intent = new Intent(context, SplashActivity.class);
            intent.putExtra("BaseURLChange", false);
        }
        startActivity(intent);
        // finish keeps the login screen off the back stack.
        finish();
        overridePendingTransition(2130771997, 2130772034);
    }

    @Override
    public void showMfaRequired(String userId) {
        // Type 0 routes to presenter.resendOtp(userId, false).
        onOtpResendRequested(userId, false, 0);
    }

    @Override
    public void showUserList(List<UserList> userList, String username, String password) {
        // More than ten accounts only shows a dialog whose confirm exits the activity; ten or
        // fewer are offered as a searchable list, so 11 reach the dialog and 10 get the list.
        if (userList.size() > 10) {
            DialogUtils.showConfirmDialog(dialog, this,
                    getString(2131951954),
                    getString(2131952896),
                    getString(2131952971), "", false,
                    () -> exitActivity(this), null, null);
        } else {
            final BindingAdapter<UserList, ImageCardLayout> adapter = new AdapterBuilder<UserList, ImageCardLayout>(context,
                    UserList.class, 2131558782,
                    LoginActivity::createItemViewHolder)
                    .setShowDivider(false)
                    .setFilterable(true)
                    .setOnItemClickListener((v, o) -> onUserSelected(username, password, v, o))
                    .setItems(userList)
                    .build();

            DialogUtils.showListDialog(dialog, this, getString(2131953484), "", "", adapter, null,
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // none
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // none
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Filters by the typed text, then refreshes the list.
                            adapter.getFilter().filter(editable);
                            adapter.notifyDataSetChanged();
                        }
                    }, true, false, false);
        }
    }

    private static void exitActivity(LoginActivity activity) {
        activity.exit();
    }

    private static DownloadViewHolder createItemViewHolder(ImageCardLayout v) {
        return new DownloadViewHolder<>(v, false);
    }

    private void onUserSelected(String username, String password, int i, Object userObj) {
        // Closes the list and requests a token for the chosen account with the credentials that
        // produced the list.
        UserList userList = (UserList) userObj;
        this.dialog.dismiss();
        presenter.refreshAccessToken(userList.getUserID(), username, password);
    }

    @Override
    public void showUserConfig() {
        // The chat user is updated with the trimmed username only when the chat bot is ready.
        if (UserSession.isChatBotReady()) {
            UserSession.updateFreshchatUser(binding.usernameInput.getText().toString().trim(), context);
        }

        // showProfile runs only when a currency mapping handler exists; the handler is created
        // twice, once for the check and once to run with an empty map.
        if (HandlerFactory.createHandler(null, "GetCurrencyMappingHandler") != null) {
            HandlerFactory.createHandler(null, "GetCurrencyMappingHandler").handle(new HashMap<>(), this, null);
            showProfile();
        }
    }

    public void openTermsOfService() {
        // Opens the terms URL in a dialog titled with the same string the terms link shows.
        new AlertDialogBuilder(context, AppSettings.getTermsUrl(), getString(2131953897), true,
                null, null, null, null, false, false).show();
    }

    public void openPrivacyPolicy() {
        // Opens the privacy URL in a dialog titled with the same string the policy link shows.
        new AlertDialogBuilder(context, AppSettings.getPrivacyPolicyUrl(), getString(2131953200),
                true, null, null, null, null, false, false).show();
    }

    @Override
    public void navigateAfterLogin(long userId, String userName, boolean forceReset) {
        // Any open dialog is closed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A forced reset opens the password reset screen without finishing this one; otherwise the
        // username is saved, the user config is fetched and the session's current country is
        // updated.
        if (forceReset) {
            Intent intent = IntentExtras.prepare(
                    new Intent(this, PasswordResetActivity.class));
            startActivity(intent);
            overridePendingTransition(2130771997, 2130772034);
        } else {
            appPreferences.putString(
                    "loggedInUserName", userName);
            presenter.fetchUserConfig(userId);
            UserSession.updateCurrentCountry(currentCountry.getCountryCode(), false);
        }
    }

    @Override
    protected boolean isNavigationEnabled() {
        return false;
    }
}
