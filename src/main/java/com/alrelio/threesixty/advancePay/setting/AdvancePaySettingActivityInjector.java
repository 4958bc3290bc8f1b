/*
 * Writes the WalletPresenter into the package-private presenter field of
 * AdvancePaySettingActivity.
 */
package com.alrelio.threesixty.advancePay.setting;

import wallet.WalletPresenter;

public final class AdvancePaySettingActivityInjector {
    public static void injectPresenter(AdvancePaySettingActivity instance, WalletPresenter presenter) {
        instance.presenter = presenter;
    }
}
