/*
 * Sets the package-private presenter field of CustomerProductsFragment during member injection.
 */
package app.quanolio.presenter;


public final class CustomerProductsFragmentMembersInjector {
    public static void injectPresenter(CustomerProductsFragment instance, QuanoLioPresenter presenter) {
        instance.presenter = presenter;
    }
}
