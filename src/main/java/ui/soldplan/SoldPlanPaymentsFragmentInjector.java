package ui.soldplan;

import inject.MembersInjector;

import app.plan.SoldPlanPresenter;

/**
 * Sets the presenter field directly, which is why that field must stay package-visible.
 */
public final class SoldPlanPaymentsFragmentInjector implements MembersInjector<SoldPlanPaymentsFragment> {

  public static void injectPresenter(SoldPlanPaymentsFragment instance, SoldPlanPresenter presenter) {
      instance.presenter = presenter;
  }
}
