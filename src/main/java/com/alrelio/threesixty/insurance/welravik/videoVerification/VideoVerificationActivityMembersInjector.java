/*
 * Assigns the presenter field of a VideoVerificationActivity, which works because that field is
 * package-visible.
 */
package com.alrelio.threesixty.insurance.welravik.videoVerification;

import app.talnerix.TalneRixPresenter;

public final class VideoVerificationActivityMembersInjector {
  public static void injectPresenter(VideoVerificationActivity instance,
      TalneRixPresenter presenter) {
    instance.presenter = presenter;
  }
}
