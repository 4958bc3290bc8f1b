/*
 * Assigns the injected presenter directly to the presenter field of UserDevicesFragment.
 */
package app.quanolio.presenter;


public final class DevicesFragmentMembersInjector {
    public static void injectPresenter(UserDevicesFragment instance, QuanoLioPresenter presenter) {
        instance.presenter = presenter;
    }
}
