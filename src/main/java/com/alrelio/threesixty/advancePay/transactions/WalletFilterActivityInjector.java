/*
 * Writes the WalletTransactionPresenter into the package-private presenter field of
 * WalletFilterActivity.
 */
package com.alrelio.threesixty.advancePay.transactions;

import app.wallet.transactions.WalletTransactionPresenter;

public final class WalletFilterActivityInjector {
    public static void injectPresenter(WalletFilterActivity instance, WalletTransactionPresenter presenter) {
        instance.presenter = presenter;
    }
}
