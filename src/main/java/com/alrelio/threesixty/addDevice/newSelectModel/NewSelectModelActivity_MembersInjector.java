package com.alrelio.threesixty.addDevice.newSelectModel;

import app.tradein.presenter3.TradeInPresenter;

/**
 * Sets the presenter field directly, so that field must stay package-visible.
 */
public final class NewSelectModelActivity_MembersInjector {
  public static void injectPresenter(NewSelectModelActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
