package com.alrelio.threesixty.insurance.welravik.renewPlan;

import app.renewal.RenewalPresenter;

import inject.MembersInjector;

public final class RenewPlanMembersInjector implements MembersInjector<RenewPlanActivity> {
    /**
     * Field injection needs the presenter field to be package-visible so this injector in the same
     * package can set it.
     */
    public static void injectPresenter(RenewPlanActivity activity, RenewalPresenter presenter) {
        activity.presenter  = presenter;
    }
}
