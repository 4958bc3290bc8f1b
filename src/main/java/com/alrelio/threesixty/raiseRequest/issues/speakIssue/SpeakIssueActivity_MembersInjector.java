package com.alrelio.threesixty.raiseRequest.issues.speakIssue;

import attach.audio.AudioAttachPresenter;
import inject.MembersInjector;

/**
 * Sets the presenter field directly, so it needs package access to SpeakIssueActivity.
 */
public final class SpeakIssueActivity_MembersInjector implements MembersInjector<SpeakIssueActivity> {
  public static void injectPresenter(SpeakIssueActivity instance, AudioAttachPresenter presenter) {
    instance.presenter = presenter;
  }
}
