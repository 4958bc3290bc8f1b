package app.dmi3;

import Pb.a_2;

/**
 * Sets the fragment's presenter field directly, so that field must stay non-private.
 */
public final class DmiHomeFragmentMembersInjector implements a_2<DmiHomeFragment> {
    public static void injectPresenter(DmiHomeFragment instance,
            SalesMatrixPresenter presenter) {
        instance.presenter = presenter;
    }
}
