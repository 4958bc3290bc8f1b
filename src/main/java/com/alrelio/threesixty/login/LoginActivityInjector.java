/*
 * Writes the given presenter straight into a login activity's presenter field.
 */
package com.alrelio.threesixty.login;

import login.LoginPresenter;

public final class LoginActivityInjector {

  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
