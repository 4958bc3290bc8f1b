/*
 * Dagger members injector that sets the activity's package-private presenter field; injectMembers
 * takes a presenter from the provider on each call and hands it to the static injectPresenter.
 */
package com.alrelio.threesixty.dmi.buyProductPlanComboActivity;

import app.payment2.BrimeMexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyProductPlanComboActivityMembersInjector implements MembersInjector<BuyProductPlanComboActivity> {
    @Override
    public void injectMembers(BuyProductPlanComboActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    private final Provider<BrimeMexPresenter> presenterProvider;

    BuyProductPlanComboActivityMembersInjector(Provider<BrimeMexPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(
            BuyProductPlanComboActivity instance,
            BrimeMexPresenter presenter
    ) {
        instance.presenter = presenter;
    }
}
