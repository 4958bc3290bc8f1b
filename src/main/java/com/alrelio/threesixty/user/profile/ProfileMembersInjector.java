/*
 * Assigns the presenter straight into a ProfileActivity's package-visible field.
 */
package com.alrelio.threesixty.user.profile;

import app.consumer.profile.ConsumerProfilePresenter;


public final class ProfileMembersInjector {
  public static void injectPresenter(ProfileActivity instance, ConsumerProfilePresenter presenter)
  {
    instance.presenter = presenter;
  }
}
