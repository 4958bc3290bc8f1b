package app.quanolio.presenter;

import Pb.a_2;

/**
 * Sets the injected presenter directly on the package-private field.
 */
public final class CustomerProductsFragmentMembersInjector implements a_2<CustomerProductsFragment> {
    public static void injectPresenter(CustomerProductsFragment instance, QuanoLioPresenter presenter) {
        instance.presenter = presenter;
    }
}
