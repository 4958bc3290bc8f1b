/*
 * Stores a supplied RepairChecklistPresenter in the activity's package-private presenter field,
 * the only field this injector sets.
 */
package com.alrelio.threesixty.requestFulfilment.nontransferflow;

import app.inspection2.RepairChecklistPresenter;


public final class NonTransferFlowActivity_MembersInjector {
  public static void injectPresenter(NonTransferFlowActivity instance,
      RepairChecklistPresenter presenter) {
    instance.presenter = presenter;
  }
}
