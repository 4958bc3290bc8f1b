package com.alrelio.threesixty.splash;

import app.inject.MembersInjector;

import startup.presenter.StartupPresenter;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  public SplashActivityMembersInjector() {}

  /**
   * Sets the field directly; initView and onDestroy read it, so it must be set before onCreate
   * runs.
   */
  public static void injectPresenter(SplashActivity instance, StartupPresenter presenter) {
    instance.presenter = presenter;
  }
}
