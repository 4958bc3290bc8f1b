package com.alrelio.threesixty.insurance.welravik.eligibleplan;

import app.priveLix.PriveLixPresenter;

import app.inject.Injector;

/**
 * Sets the package-private presenter field on the activity.
 */
public final class PresenterInjector implements Injector<EligiblePlansActivity> {

    public static void injectPresenter(EligiblePlansActivity instance,
            PriveLixPresenter presenter) {
        instance.presenter = presenter;
    }

}
