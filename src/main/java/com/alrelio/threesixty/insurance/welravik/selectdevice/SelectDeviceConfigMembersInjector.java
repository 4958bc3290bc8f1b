/*
 * Assigns the given WelraVikPresenter to a SelectDeviceConfigActivity's presenter field, which
 * must be visible in this package.
 */
package com.alrelio.threesixty.insurance.welravik.selectdevice;

import app.welravik.WelraVikPresenter;


public final class SelectDeviceConfigMembersInjector {
  public static void injectPresenter(SelectDeviceConfigActivity activity, WelraVikPresenter presenter) {
    activity.presenter = presenter;
  }
}
