/*
 * Assigns the presenter straight into an OTPActivity's package-visible presenter field.
 */
package com.alrelio.threesixty.login.consumerLogin.consumerOTP;


import auth.OtpPresenter;

public final class OTPActivityMembersInjector {
  public static void injectPresenter(OTPActivity instance, OtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
