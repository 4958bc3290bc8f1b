package com.alrelio.threesixty.user.profile;

import app.consumer.profile.ConsumerProfilePresenter;

import inject.MembersInjector;

/**
 * Sets the presenter field on a ProfileActivity; the field must stay visible to this package for
 * the assignment to compile.
 */
public final class ProfileMembersInjector implements MembersInjector<ProfileActivity>
{
  public static void injectPresenter(ProfileActivity instance, ConsumerProfilePresenter presenter)
  {
    instance.presenter = presenter;
  }
}
