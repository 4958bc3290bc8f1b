/*
 * Assigns an already-built PlanPurchaseSuccessPresenter to a PlanPurchaseSuccessActivity's
 * package-private presenter field.
 */
package com.alrelio.threesixty.insurance.welravik.planpurchasesuccess;

import app.di4.PlanPurchaseSuccessPresenter;

public final class PlanPurchaseSuccessActivityMembersInjector {
  public static void injectPresenter(PlanPurchaseSuccessActivity instance,
      PlanPurchaseSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
