/*
 * Assigns the request list presenter to a filtered request result activity's field, with no other
 * setup.
 */
package com.alrelio.threesixty.home.filteredrequest;

import app.feature.RequestListPresenter;


public final class FilteredRequestResultActivityInjector {
  public static void inject(FilteredRequestResultActivity instance, RequestListPresenter presenter) {
    instance.presenter = presenter;
  }
}
