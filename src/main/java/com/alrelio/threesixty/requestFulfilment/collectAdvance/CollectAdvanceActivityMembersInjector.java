/*
 * Assigns the PaymentPresenter into CollectAdvanceActivity's package-private presenter field,
 * which fetches modes, loads each mode's fields and submits payments.
 */
package com.alrelio.threesixty.requestFulfilment.collectAdvance;

import payment.PaymentPresenter;


public final class CollectAdvanceActivityMembersInjector {

  public static void injectPresenter(CollectAdvanceActivity instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
