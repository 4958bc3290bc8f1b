/*
 * Writes the given presenter into the activity's package-private presenter field.
 */
package com.alrelio.threesixty.mmxinfo.invoice;


public final class MMXInvoiceActivityMembersInjector {

  public static void injectPresenter(MMXInvoiceActivity instance, MMXInvoicePresenter presenter) {
    instance.presenter = presenter;
  }
}
