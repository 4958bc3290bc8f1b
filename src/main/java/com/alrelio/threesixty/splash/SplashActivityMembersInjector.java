package com.alrelio.threesixty.splash;


import startup.presenter.StartupPresenter;

public final class SplashActivityMembersInjector {
  public SplashActivityMembersInjector() {}

  /**
   * Sets the field directly; initView and onDestroy read it, so it must be set before onCreate
   * runs.
   */
  public static void injectPresenter(SplashActivity instance, StartupPresenter presenter) {
    instance.presenter = presenter;
  }
}
