/*
 * Writes a presenter into CustomerTypeActivity's package-private presenter field, which it can
 * reach because it shares that package.
 */
package com.alrelio.threesixty.raiseRequest.customertype;

import customertype.CustomerTypePresenter;

public final class CustomerTypeActivityMembersInjector {

  public static void injectPresenter(CustomerTypeActivity instance, CustomerTypePresenter presenter) {
        instance.presenter = presenter;
    }
}
