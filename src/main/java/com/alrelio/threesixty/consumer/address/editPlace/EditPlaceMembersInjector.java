/*
 * Assigns the AddressPresenter to EditPlaceActivity's package-visible presenter field during
 * dependency injection.
 */
package com.alrelio.threesixty.consumer.address.editPlace;

import app.address.AddressPresenter;


public final class EditPlaceMembersInjector {

    public static void injectPresenter(EditPlaceActivity instance, AddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
