package garmevo.ui;

import Pb.a_2;

public final class GarmevoFragmentInjector implements a_2<GarmevoFragment> {
  /**
   * Writes the presenter straight into the package-private field, which is why
   * GarmevoFragment.presenter must not be private.
   */
  public static void injectPresenter(GarmevoFragment instance, GarmevoPresenter proxyPresenter) {
    instance.presenter = proxyPresenter;
  }
}
