package app.milelio;

/**
 * Sets the presenter field directly, so that field must stay package-visible.
 */
public final class MileLioDashboardFragment_MembersInjector {
  public static void injectPresenter(MileLioDashboardFragment instance, SoldPlansPresenter presenter) {
    instance.presenter = presenter;
  }
}
