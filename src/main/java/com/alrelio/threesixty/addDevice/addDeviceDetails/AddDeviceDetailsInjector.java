/*
 * Assigns the given presenter straight to the activity's package-private presenter field, so that
 * injection code in this package can supply it.
 */
package com.alrelio.threesixty.addDevice.addDeviceDetails;

import contract.AddDeviceDetailsPresenter;


@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddDeviceDetailsInjector {
    public static void injectPresenter(AddDeviceDetailsActivity instance,
                                       AddDeviceDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
