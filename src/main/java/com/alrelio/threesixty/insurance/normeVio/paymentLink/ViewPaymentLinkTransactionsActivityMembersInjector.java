package com.alrelio.threesixty.insurance.normeVio.paymentLink;

import inject.MembersInjector;

import sales.SalesPresenter;

public final class ViewPaymentLinkTransactionsActivityMembersInjector implements MembersInjector<ViewPaymentLinkTransactionsActivity> {

    /**
     * Assigns the injected presenter straight to the package-visible field, which therefore must
     * not be private.
     */
    public static void injectPresenter(ViewPaymentLinkTransactionsActivity instance, SalesPresenter presenter) {
        instance.presenter = presenter;
    }
}
