package com.alrelio.threesixty.requestFulfilment.parts.addPart;

import partlist.AddPartPresenter;

import inject.MembersInjector;

/**
 * Injects the presenter into {@link AddPartActivity}.
 */
public final class AddPartActivityInjector implements MembersInjector<AddPartActivity> {
  /**
   * This writes the package-private presenter field directly, so that field cannot be made
   * private.
   */
  public static void injectPresenter(AddPartActivity instance, AddPartPresenter presenter) {
    instance.presenter = presenter;
  }
}
