/*
 * Assigns the given AddressPresenter straight into an AddressActivity's package-visible presenter
 * field.
 */
package com.alrelio.threesixty.consumer.address;

import app.presenter.address.AddressPresenter;

public final class AddressActivityInjector {
    public static void injectPresenter(AddressActivity instance, AddressPresenter presenter) {
        instance.presenter = presenter;
    }
}
