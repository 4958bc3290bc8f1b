package com.alrelio.threesixty.requestFulfilment.logcalls;

import calllog.LogCallsPresenter;
import inject.Injector;

/**
 * Field injector that assigns the presenter directly to the package-visible field.
 */
public final class LogCallsActivity_MembersInjector implements Injector<LogCallsActivity> {
  /**
   * Must run before the presenter is used in initView.
   */
  public static void injectPresenter(LogCallsActivity instance, LogCallsPresenter presenter) {
    instance.presenter = presenter;
  }
}
