package tradein3;

/**
 * Sets the presenter field directly, so that field must stay package-visible.
 */
public final class TradeInFragment_MembersInjector {
  public static void injectPresenter(TradeInFragment instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
