/*
 * Sets the presenter on a TradeInInfoActivity by assigning its presenter field directly, outside
 * the activity's own code.
 */
package com.alrelio.threesixty.tradein.tradeinInfo;

import app.tradein.TradeInDetailPresenter;

public final class TradeInInfoActivityMembersInjector {

  public static void injectPresenter(TradeInInfoActivity instance, TradeInDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
