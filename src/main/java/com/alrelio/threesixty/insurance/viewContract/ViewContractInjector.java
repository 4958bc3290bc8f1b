/*
 * Writes the given sold-plan presenter straight into a view-contract activity's presenter field.
 */
package com.alrelio.threesixty.insurance.viewContract;

import app.plan.SoldPlanPresenter;

public final class ViewContractInjector {

  public static void injectPresenter(ViewContractActivity instance, SoldPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
