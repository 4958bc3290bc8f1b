package com.alrelio.threesixty.requestFulfilment.viewInvoice;

import inject.Injector;
import di.factories.ViewInvoicePresenter;

public final class ViewInvoiceActivityInjector implements Injector<ViewInvoiceActivity> {
    public static void injectPresenter(final ViewInvoiceActivity activity, final ViewInvoicePresenter presenter) {
        activity.presenter = presenter;
    }
}
