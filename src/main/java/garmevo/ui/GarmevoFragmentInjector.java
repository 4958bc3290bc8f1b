package garmevo.ui;


public final class GarmevoFragmentInjector {
  /**
   * Writes the presenter straight into the package-private field, which is why
   * GarmevoFragment.presenter must not be private.
   */
  public static void injectPresenter(GarmevoFragment instance, GarmevoPresenter proxyPresenter) {
    instance.presenter = proxyPresenter;
  }
}
