package ui.soldplan;

import inject.MembersInjector;

import app.plan.SoldPlanPresenter;

/**
 * Sets the presenter field directly, which is why that field must stay package-visible.
 */
public final class SoldPlanDetailFragmentInjector implements MembersInjector<SoldPlanDetailFragment> {

  public static void injectPresenter(SoldPlanDetailFragment instance, SoldPlanPresenter presenter) {
      instance.presenter = presenter;
  }
}
