/*
 * Hands the reservations presenter to GSXReservationsActivity by setting its package-visible
 * field.
 */
package com.alrelio.threesixty.home.zenrador;

public final class GSXReservationsActivityInjector {
  public static void inject(GSXReservationsActivity instance, GSXReservationsPresenter presenter) {
    instance.presenter = presenter;
  }
}
