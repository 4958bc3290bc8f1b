/*
 * Assigns an already built TradeInPresenter to a CustomerDetailActivity's presenter field,
 * replacing whatever value the field held before.
 */
package com.alrelio.threesixty.tradein.consumerLogin;


import app.tradein2.TradeInPresenter;

public final class CustomerDetailActivityMembersInjector {
  public static void injectTradeInPresenter(CustomerDetailActivity instance,
                                            TradeInPresenter tradeInPresenter) {
    instance.tradeInPresenter = tradeInPresenter;
  }
}
