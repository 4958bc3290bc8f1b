/*
 * Writes the WalletTransactionPresenter into the package-private presenter field of
 * AdvancePayTransactionsActivity.
 */
package com.alrelio.threesixty.advancePay.transactions;

import app.wallet.transactions.WalletTransactionPresenter;

public final class AdvancePayTransactionsActivityInjector {
    public static void injectPresenter(AdvancePayTransactionsActivity instance, WalletTransactionPresenter presenter) {
        instance.presenter = presenter;
    }
}
