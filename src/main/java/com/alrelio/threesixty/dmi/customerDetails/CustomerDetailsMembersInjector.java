/*
 * Dagger members injector that gives CustomerDetailsActivity its AuthPresenter. injectMembers
 * takes a presenter from the provider on each call and hands it to the static injectPresenter,
 * which writes the activity's package-private field.
 */
package com.alrelio.threesixty.dmi.customerDetails;

import app.auth2.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerDetailsMembersInjector implements MembersInjector<CustomerDetailsActivity> {

    @Override
    public void injectMembers(CustomerDetailsActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(CustomerDetailsActivity instance, AuthPresenter presenter) {
        instance.presenter = presenter;
    }

    private final Provider<AuthPresenter> presenterProvider;

    private CustomerDetailsMembersInjector(
            Provider<AuthPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }
}
