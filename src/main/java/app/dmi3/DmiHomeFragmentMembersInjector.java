/*
 * Assigns the presenter straight into the fragment's package-private field.
 */
package app.dmi3;


public final class DmiHomeFragmentMembersInjector {
    public static void injectPresenter(DmiHomeFragment instance,
            SalesMatrixPresenter presenter) {
        instance.presenter = presenter;
    }
}
