/*
 * Sets the activity's package-private presenter field directly, from inside the same package.
 */
package com.alrelio.threesixty.mmxinfo.requestDetails;


public final class MMXRequestDetailsActivityMembersInjector {
  public static void injectPresenter(
      MMXRequestDetailsActivity instance, MMXRequestDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
