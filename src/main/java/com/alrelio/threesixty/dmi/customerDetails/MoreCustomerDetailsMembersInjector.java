/*
 * Dagger members injector for MoreCustomerDetailsActivity. Each injectMembers call takes a fresh
 * AuthPresenter from the provider and passes it to the static injectPresenter, which sets the
 * activity's package-private presenter field directly.
 */
package com.alrelio.threesixty.dmi.customerDetails;

import app.auth2.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreCustomerDetailsMembersInjector implements MembersInjector<MoreCustomerDetailsActivity> {

    @Override
    public void injectMembers(MoreCustomerDetailsActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(MoreCustomerDetailsActivity instance, AuthPresenter presenter) {
        instance.presenter = presenter;
    }

    private final Provider<AuthPresenter> presenterProvider;

    private MoreCustomerDetailsMembersInjector(
            Provider<AuthPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }
}
