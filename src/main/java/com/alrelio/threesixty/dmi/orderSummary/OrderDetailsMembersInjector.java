/*
 * Sets the payment presenter on an OrderDetailsActivity by writing its presenter field directly.
 */
package com.alrelio.threesixty.dmi.orderSummary;

import brimemex.PaymentPresenter;

public final class OrderDetailsMembersInjector {

  public static void injectPresenter(OrderDetailsActivity instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
