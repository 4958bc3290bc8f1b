/*
 * Injects the Dagger-provided presenter into RateUsActivity: injectMembers pulls one presenter
 * from the provider and hands it to injectPresenter, which writes the activity's package-visible
 * field.
 */
package com.alrelio.threesixty.token.rateService;

import dagger.MembersInjector;

import javax.inject.Provider;

import rateus.RateUsPresenter;

public final class RateUsPresenterInjector implements MembersInjector<RateUsActivity> {
  private final Provider<RateUsPresenter> presenterProvider;

  public RateUsPresenterInjector(Provider<RateUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RateUsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that generated components can set the field directly; it assigns whatever it is
   * given, null included.
   */
  public static void injectPresenter(RateUsActivity instance, RateUsPresenter presenter) {
    instance.presenter = presenter;
  }
}
