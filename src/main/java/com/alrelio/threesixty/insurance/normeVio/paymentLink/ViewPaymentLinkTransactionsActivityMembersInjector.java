/*
 * Assigns a SalesPresenter straight into the activity's presenter field, so that field must stay
 * non-private.
 */
package com.alrelio.threesixty.insurance.normeVio.paymentLink;


import sales.SalesPresenter;

public final class ViewPaymentLinkTransactionsActivityMembersInjector {

    public static void injectPresenter(ViewPaymentLinkTransactionsActivity instance, SalesPresenter presenter) {
        instance.presenter = presenter;
    }
}
