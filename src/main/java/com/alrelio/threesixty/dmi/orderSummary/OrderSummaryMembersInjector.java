/*
 * Sets the payment presenter on an OrderSummaryActivity by writing its package-private presenter
 * field directly.
 */
package com.alrelio.threesixty.dmi.orderSummary;

import brimemex.PaymentPresenter;

public final class OrderSummaryMembersInjector {

    public static void injectPresenter(OrderSummaryActivity activity, PaymentPresenter presenter){
        activity.presenter = presenter;
    }
}
