/*
 * Assigns the presenter's package-private interactor field directly from injected code.
 */
package app.payment3;

public final class PaymentPresenter_MembersInjector {
  public static void injectInteractor(PaymentPresenter instance,
      PaymentInteractor interactor) {
    instance.interactor = interactor;
  }
}
