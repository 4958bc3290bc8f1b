package com.alrelio.threesixty.token.chooseCounter;

import app.counter.ChooseCounterPresenter;

import dagger.MembersInjector;

public final class ChooseCounterActivityMembersInjector implements MembersInjector<ChooseCounterActivity> {

  /**
   * Sets the presenter field directly, so that field must not be private.
   */
  public static void injectPresenter(ChooseCounterActivity instance,
      ChooseCounterPresenter presenter) {
    instance.presenter = presenter;
  }
}
