/*
 * Edits the wallet notification settings for the PAN stored under "PanDetails" in Hawk. onCreate
 * inflates the binding, binds the listeners and asks the presenter for the current settings.
 * onWalletSettingsFetched keeps them in walletSettings and copies them into four switches and a
 * currency-prefixed amount field. walletSettings is the baseline that updateSaveButtonState
 * compares every edit against, so save is enabled only while something differs. submitUpdate sends
 * the switch states and the minimum balance back through the presenter, and
 * onWalletSettingsUpdated confirms with a dialog that closes the screen.
 */
package com.alrelio.threesixty.advancePay.setting;

import app.di3.BaseActivity2;
import app.binding.ActivityAdvanceSettingBinding;
import app.di6.ActivityComponent;
import app.ui.input.EditTextPrefixKt;
import app.ui.input.PrefixTextListener;
import app.ui.input.PrefixTextWatcher;
import base.BaseView2;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.FallbackValue;
import app.util.IntentExtras;
import wallet.WalletPresenter;
import wallet.WalletView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.alrelio.threesixty.data.models.PanDetails;
import com.alrelio.threesixty.data.models.SystemBarInfo;
import com.alrelio.threesixty.data.models.WalletSettings;

import java.util.HashMap;

public class AdvancePaySettingActivity extends BaseActivity2 implements WalletView {

    /**
     * Written by AdvancePaySettingActivityInjector from the same package, so it has to be set
     * before initView calls fetchWalletSettings.
     */
    WalletPresenter presenter;
    private ActivityAdvanceSettingBinding binding;
    /**
     * Null until the presenter delivers a non-null result; updateSaveButtonState keeps save
     * disabled while it is null, and submitUpdate reads its reference ID.
     */
    private WalletSettings walletSettings;

    /**
     * The intent carries no extras of its own; IntentExtras.prepare and IntentExtras.handle in
     * initialize are used as a pair.
     */
    public static Intent createIntent(Context context) {
        return IntentExtras.prepare(new Intent(context, AdvancePaySettingActivity.class));
    }

    private void initialize(){
        IntentExtras.handle(getIntent(), this);
        initView();
    }

    @Override
    protected void injectDependencies(ActivityComponent newComponent) {
        newComponent.injectAdvancePaySetting(this);
    }

    /**
     * Listeners are bound before the fetch so that setChecked calls made when the result arrives
     * run the toggle handlers. Without stored PanDetails the screen closes and nothing is
     * requested.
     */
    public void initView() {
        bindListeners();
        PanDetails panDetails = Hawk.get("PanDetails");
        if (panDetails == null) {
            finish();
            return;
        }
        presenter.fetchWalletSettings(panDetails.getPANNumber());
    }

    public void bindListeners() {
        binding.saveButton.setOnClickListener(this::onSaveClicked);

        // The watcher keeps the default currency symbol as the field's prefix and recomputes the
        // save state after every edit of the amount.
        PrefixTextWatcher minimumWatcher = new PrefixTextWatcher(binding.nameInput, AppUtils.getDefaultCurrencySymbol(), new PrefixTextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
        binding.nameInput.addTextChangedListener(minimumWatcher);

        // vibrateSwitch controls the minimum-balance alert, soundSwitch debit, notifySwitch credit
        // and darkModeSwitch daily balance; submitUpdate uses the same mapping.
        binding.vibrateSwitch.setOnCheckedChangeListener(this::onMinimumBalanceToggled);
        binding.soundSwitch.setOnCheckedChangeListener(this::onDebitTxnToggled);
        binding.notifySwitch.setOnCheckedChangeListener(this::onCreditTxnToggled);
        binding.darkModeSwitch.setOnCheckedChangeListener(this::onDailyBalanceToggled);
    }

    private void onSaveClicked(View view) {
        submitUpdate();
    }

    /**
     * Turning the switch on refills the field from the loaded minimum, or 0 when nothing has
     * loaded yet, which replaces any typed amount. Turning it off only hides the field and keeps
     * its text.
     */
    private void onMinimumBalanceToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            binding.nameInput.setVisibility(View.VISIBLE);
            EditTextPrefixKt.setTextWithPrefix(binding.nameInput, AppUtils.getDefaultCurrencySymbol(), String.valueOf(FallbackValue.of(walletSettings == null ? null : walletSettings.getMinimumBalance(), 0).resolve()));
            updateSaveButtonState();
        }
        else {
            binding.nameInput.setVisibility(View.GONE);
            updateSaveButtonState();
        }
    }

    private void onDebitTxnToggled(CompoundButton button, boolean isChecked) {
        updateSaveButtonState();
    }

    private void onCreditTxnToggled(CompoundButton button, boolean isChecked) {
        updateSaveButtonState();
    }

    private void onDailyBalanceToggled(CompoundButton button, boolean isChecked) {
        updateSaveButtonState();
    }

    /**
     * Each switch is compared with its loaded flag, with null counting as false. Example: loaded
     * minimum 500 with every flag false, and the user types 750, so isMinimumChanged is true and
     * save is enabled. Typing 500 back disables it again.
     */
    private void updateSaveButtonState() {
        if (walletSettings == null) {
            binding.saveButton.setEnabled(false);
            return;
        }
        boolean isDebitTxnChanged = binding.soundSwitch.isChecked() != ((boolean) FallbackValue.of(walletSettings.getNotifyForDebitTxn(), false).resolve());
        boolean isCreditTxnChanged = binding.notifySwitch.isChecked() != ((boolean) FallbackValue.of(walletSettings.getNotifyForCreditTxn(), false).resolve());
        boolean isDailyBalanceChanged = binding.darkModeSwitch.isChecked() != ((boolean) FallbackValue.of(walletSettings.getNotifyForDailyBalance(), false).resolve());
        boolean isNotifyMinimumChanged = binding.vibrateSwitch.isChecked() != ((boolean) FallbackValue.of(walletSettings.getNotifyForMinimumBalance(), false).resolve());
        // The field is read even while it is hidden, because the toggle handler hides it without
        // clearing its text.
        String minimumBalanceField = EditTextPrefixKt.getTextWithoutPrefix(binding.nameInput, AppUtils.getDefaultCurrencySymbol());
        // A blank field or "0" never counts as a change; the loaded minimum is compared as the
        // string form of its resolved value.
        boolean isMinimumChanged = !TextUtils.isEmpty(minimumBalanceField) && !minimumBalanceField.equals("0") &&
                !minimumBalanceField.equals(FallbackValue.of(walletSettings.getMinimumBalance(), 0).resolve().toString());

        boolean shouldEnableSave =  isCreditTxnChanged
                || isDebitTxnChanged
                || isDailyBalanceChanged
                || isMinimumChanged
                || isNotifyMinimumChanged;

        binding.saveButton.setEnabled(shouldEnableSave);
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
    public void showToastMessage(String message, boolean isRemote) {
        alrelioToast(message, Toast.LENGTH_SHORT, isRemote);
    }

    @Override
    protected BaseView2 getBaseView() {
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected SystemBarInfo getSystemBarInfo() {
        // The toolbar colours, title and icon are set from resource IDs.
        return systemBarInfoBuilder
                .setToolbarTitleColorRes(2131101110)
                .setToolbarColorRes(2131101105)
                .setNavigationBarColorRes(2131101136)
                .setToolbarTitle(getString(2131953805))
                .setNavigationIcon(2131231181)
                .build();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(2130772034, 2130771999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initialize, because bindListeners and the fetch
        // callbacks all go through it.
        binding = (ActivityAdvanceSettingBinding) inflateBinding(2131558433);
        initialize();
    }

    @Override
    public void onWalletSettingsFetched(WalletSettings walletSettings) {
        // A null result is ignored, so walletSettings keeps its previous value and save stays
        // disabled if nothing was ever loaded.
        if (walletSettings == null) return;
        // Assigned before any setChecked call, so the toggle handlers they fire compare against
        // the new baseline.
        this.walletSettings = walletSettings;
        if (FallbackValue.of(walletSettings.getNotifyForMinimumBalance(), false).resolve()) {
            binding.vibrateSwitch.setChecked(true);
            binding.nameInput.setVisibility(View.VISIBLE);
            EditTextPrefixKt.setTextWithPrefix(binding.nameInput, AppUtils.getDefaultCurrencySymbol(), String.valueOf(FallbackValue.of(walletSettings.getMinimumBalance(), 0).resolve()));
        }
        else {
            binding.vibrateSwitch.setChecked(false);
            binding.nameInput.setVisibility(View.GONE);
        }
        // After these three calls each switch equals its loaded value, so any recompute fired here
        // finds no change.
        binding.notifySwitch.setChecked((boolean) FallbackValue.of(walletSettings.getNotifyForCreditTxn(), false).resolve());
        binding.soundSwitch.setChecked((boolean) FallbackValue.of(walletSettings.getNotifyForDebitTxn(), false).resolve());
        binding.darkModeSwitch.setChecked((boolean) FallbackValue.of(walletSettings.getNotifyForDailyBalance(), false).resolve());
    }

    @Override
    public void onWalletSettingsUpdated(WalletSettings walletSettings) {
        // The dialog's button calls finish. Save is disabled because the screen now matches what
        // was sent.
        DialogUtils.showMessageDialog(bottomSheetDialog, this, 2131231241, screenContext.getString(2131953806), "", "",
                screenContext.getString(2131952971), false, this::finish);
        binding.saveButton.setEnabled(false);
    }

    private void submitUpdate() {
        HashMap<String, Object> settings = new HashMap<>();
        // This relies on walletSettings having been loaded; save is enabled only once it has.
        settings.put("WalletReferenceID", walletSettings.getReferenceID());
        settings.put("Action", "UPDATE");
        settings.put("NotifyForMinimumBalance", binding.vibrateSwitch.isChecked());
        settings.put("NotifyForDebitTxn", binding.soundSwitch.isChecked());
        settings.put("NotifyForCreditTxn", binding.notifySwitch.isChecked());
        settings.put("NotifyForDailyBalance", binding.darkModeSwitch.isChecked());
        // When the minimum switch is off, 0 is sent. Otherwise the field text without its prefix,
        // or, when the field is blank (which updateSaveButtonState counts as no change), the loaded minimum.
        String minimumBalanceField = EditTextPrefixKt.getTextWithoutPrefix(binding.nameInput, AppUtils.getDefaultCurrencySymbol());
        // For example, the switch on and "750" in the field sends 750.0, and the switch off sends
        // 0.0 whatever the field holds.
        settings.put("MinimumBalance", Double.parseDouble(!binding.vibrateSwitch.isChecked() ? "0"
                : TextUtils.isEmpty(minimumBalanceField) ? FallbackValue.of(walletSettings.getMinimumBalance(), 0).resolve().toString() : minimumBalanceField));

        // The presenter reports the outcome through onWalletSettingsUpdated.
        presenter.updateWalletSettings(settings);
    }
}
