package app.quanolio.presenter;

import Pb.a_2;

/**
 * Sets the shared presenter type on the devices fragment's field.
 */
public final class DevicesFragmentMembersInjector implements a_2<UserDevicesFragment> {
    public static void injectPresenter(UserDevicesFragment instance, QuanoLioPresenter presenter) {
        instance.presenter = presenter;
    }
}
