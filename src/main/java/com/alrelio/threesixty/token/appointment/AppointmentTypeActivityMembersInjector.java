/*
 * Assigns the given AppointmentPresenter directly into the activity's package-private @Inject
 * field.
 */
package com.alrelio.threesixty.token.appointment;

import app.appointment.AppointmentPresenter;


public final class AppointmentTypeActivityMembersInjector {

  public static void injectPresenter(AppointmentTypeActivity instance,
      AppointmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
