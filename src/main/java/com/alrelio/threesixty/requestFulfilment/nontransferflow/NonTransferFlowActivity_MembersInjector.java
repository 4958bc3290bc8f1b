package com.alrelio.threesixty.requestFulfilment.nontransferflow;

import app.inspection2.RepairChecklistPresenter;

import inject.Injector;

/**
 * Assigns the presenter straight to the activity's package-visible field.
 */
public final class NonTransferFlowActivity_MembersInjector
    implements Injector<NonTransferFlowActivity> {
  /**
   * Must run before initView, which calls the presenter.
   */
  public static void injectPresenter(NonTransferFlowActivity instance,
      RepairChecklistPresenter presenter) {
    instance.presenter = presenter;
  }
}
