package com.alrelio.threesixty.requestFulfilment.parts.addPart;

import partlist.AddPartPresenter;


/**
 * Injects the presenter into {@link AddPartActivity}.
 */
public final class AddPartActivityInjector {
  /**
   * This writes the package-private presenter field directly, so that field cannot be made
   * private.
   */
  public static void injectPresenter(AddPartActivity instance, AddPartPresenter presenter) {
    instance.presenter = presenter;
  }
}
