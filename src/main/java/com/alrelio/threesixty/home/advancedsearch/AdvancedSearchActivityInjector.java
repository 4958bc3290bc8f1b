/*
 * Sets the status presenter on an advanced search activity by writing its field directly.
 */
package com.alrelio.threesixty.home.advancedsearch;

import app.status.StatusPresenter;


public final class AdvancedSearchActivityInjector {
  public static void inject(AdvancedSearchActivity instance, StatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
