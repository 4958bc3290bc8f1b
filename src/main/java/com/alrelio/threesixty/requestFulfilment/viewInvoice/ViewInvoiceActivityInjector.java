/*
 * Assigns a ViewInvoicePresenter to ViewInvoiceActivity's package-private presenter field from a
 * class in the same package.
 */
package com.alrelio.threesixty.requestFulfilment.viewInvoice;

import di.factories.ViewInvoicePresenter;

public final class ViewInvoiceActivityInjector {
    public static void injectPresenter(final ViewInvoiceActivity activity, final ViewInvoicePresenter presenter) {
        activity.presenter = presenter;
    }
}
