/*
 * Assigns the given TradeInOtpPresenter to the OtpActivity's presenter field, replacing any
 * earlier value.
 */
package com.alrelio.threesixty.tradein.consumerLogin.otp;


import app.tradein3.TradeInOtpPresenter;

public final class OtpActivityMembersInjector {
  public static void injectPresenter(OtpActivity instance, TradeInOtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
