/*
 * Assigns the given ChooseCounterPresenter directly into the activity's package-private @Inject
 * field.
 */
package com.alrelio.threesixty.token.chooseCounter;

import app.counter.ChooseCounterPresenter;


public final class ChooseCounterActivityMembersInjector {

  public static void injectPresenter(ChooseCounterActivity instance,
      ChooseCounterPresenter presenter) {
    instance.presenter = presenter;
  }
}
