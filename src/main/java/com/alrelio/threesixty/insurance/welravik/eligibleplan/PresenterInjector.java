/*
 * Assigns the given presenter to EligiblePlansActivity's package-private presenter field,
 * replacing any earlier value.
 */
package com.alrelio.threesixty.insurance.welravik.eligibleplan;

import app.priveLix.PriveLixPresenter;


public final class PresenterInjector {

    public static void injectPresenter(EligiblePlansActivity instance,
            PriveLixPresenter presenter) {
        instance.presenter = presenter;
    }

}
