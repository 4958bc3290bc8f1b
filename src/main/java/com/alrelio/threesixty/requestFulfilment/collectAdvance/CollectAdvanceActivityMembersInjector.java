package com.alrelio.threesixty.requestFulfilment.collectAdvance;

import payment.PaymentPresenter;

import Pb.a_2;

public final class CollectAdvanceActivityMembersInjector implements a_2<CollectAdvanceActivity> {

  /**
   * Sets the presenter field directly; the field has package visibility so this can work.
   */
  public static void injectPresenter(CollectAdvanceActivity instance, PaymentPresenter presenter) {
    instance.presenter = presenter;
  }
}
