/*
 * Assigns the presenter into the activity's package-private field during dependency injection.
 */
package com.alrelio.threesixty.login.consumerLogin;

import app.presenter.request.RequestPresenter;

public final class ConsumerLoginActivityInjector {

  public static void injectPresenter(ConsumerLoginActivity instance, RequestPresenter presenter) {
    instance.presenter = presenter;
  }

}
