/*
 * Supplies an AudioAttachPresenter to a SpeakIssueActivity by writing its package-visible
 * presenter field.
 */
package com.alrelio.threesixty.raiseRequest.issues.speakIssue;

import attach.audio.AudioAttachPresenter;

public final class SpeakIssueActivity_MembersInjector {
  public static void injectPresenter(SpeakIssueActivity instance, AudioAttachPresenter presenter) {
    instance.presenter = presenter;
  }
}
