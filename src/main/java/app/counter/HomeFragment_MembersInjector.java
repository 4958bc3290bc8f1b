package app.counter;

/**
 * Sets the presenter field directly, so that field must stay package-visible.
 */
public final class HomeFragment_MembersInjector {
  public static void injectPresenter(HomeFragment instance, CounterRequestsPresenter presenter) {
    instance.presenter = presenter;
  }
}
