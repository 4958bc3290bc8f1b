package com.alrelio.threesixty.login.consumerLogin.consumerOTP;

import Pb.a_2;

import auth.OtpPresenter;

public final class OTPActivityMembersInjector implements a_2<OTPActivity> {
  /**
   * Field injection: it writes straight to the protected presenter field, so that field must stay
   * visible within this package.
   */
  public static void injectPresenter(OTPActivity instance, OtpPresenter presenter) {
    instance.presenter = presenter;
  }
}
