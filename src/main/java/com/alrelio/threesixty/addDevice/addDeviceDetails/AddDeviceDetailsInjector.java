package com.alrelio.threesixty.addDevice.addDeviceDetails;

import contract.AddDeviceDetailsPresenter;

import inject.MembersInjector;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddDeviceDetailsInjector implements MembersInjector<AddDeviceDetailsActivity> {
    // Sets the presenter field directly, so the field must stay at least package-visible.
    public static void injectPresenter(AddDeviceDetailsActivity instance,
                                       AddDeviceDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
