package com.alrelio.threesixty.consumer.address.editPlace;

import app.address.AddressPresenter;

import inject.MembersInjector;

/**
 * Sets the package-private presenter field on EditPlaceActivity directly.
 */
public final class EditPlaceMembersInjector implements MembersInjector<EditPlaceActivity> {

    public static void injectPresenter(EditPlaceActivity instance, AddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
