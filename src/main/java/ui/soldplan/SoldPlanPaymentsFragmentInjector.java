/*
 * Sets the fragment's package-private presenter field, which initView needs before it loads pages.
 */
package ui.soldplan;


import app.plan.SoldPlanPresenter;

public final class SoldPlanPaymentsFragmentInjector {

  public static void injectPresenter(SoldPlanPaymentsFragment instance, SoldPlanPresenter presenter) {
      instance.presenter = presenter;
  }
}
