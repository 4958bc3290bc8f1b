/*
 * Stores a supplied LogCallsPresenter in the activity's package-private presenter field, with no
 * checks.
 */
package com.alrelio.threesixty.requestFulfilment.logcalls;

import calllog.LogCallsPresenter;

public final class LogCallsActivity_MembersInjector {
  public static void injectPresenter(LogCallsActivity instance, LogCallsPresenter presenter) {
    instance.presenter = presenter;
  }
}
