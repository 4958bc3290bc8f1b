package com.alrelio.threesixty.insurance.welravik.planpurchasesuccess;

import app.di4.PlanPurchaseSuccessPresenter;
import injection.Injector;

/**
 * Sets the presenter field directly; it is package-private so this injector can reach it.
 */
public final class PlanPurchaseSuccessActivityMembersInjector implements Injector<PlanPurchaseSuccessActivity> {
  public static void injectPresenter(PlanPurchaseSuccessActivity instance,
      PlanPurchaseSuccessPresenter presenter) {
    instance.presenter = presenter;
  }
}
