package com.alrelio.threesixty.advancePay.setting;

import wallet.WalletPresenter;

/**
 * Sets the presenter field, which has package access, on the settings activity.
 */
public final class AdvancePaySettingActivityInjector implements Pb.a_2<AdvancePaySettingActivity> {
    public static void injectPresenter(AdvancePaySettingActivity instance, WalletPresenter presenter) {
        instance.presenter = presenter;
    }
}
