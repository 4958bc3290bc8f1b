/*
 * Assigns the renewal presenter to a RenewPlanActivity's package-private presenter field.
 */
package com.alrelio.threesixty.insurance.welravik.renewPlan;

import app.renewal.RenewalPresenter;


public final class RenewPlanMembersInjector {
    public static void injectPresenter(RenewPlanActivity activity, RenewalPresenter presenter) {
        activity.presenter  = presenter;
    }
}
