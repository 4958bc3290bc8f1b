/*
 * Assigns a given presenter straight to the activity's package-private presenter field, as field
 * injection needs.
 */
package com.alrelio.threesixty.tradein.calculateAmount;


import tradein2.TradeInPresenter;

public final class CalculateTradeInAmountActivityInjector {
  public static void injectPresenter(CalculateTradeInAmountActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
