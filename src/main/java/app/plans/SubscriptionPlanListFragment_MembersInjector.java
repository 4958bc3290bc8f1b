/*
 * Writes the given presenter into a SubscriptionPlanListFragment's package-private field, with no
 * checks.
 */
package app.plans;

import app.normeVio.NormeVioPresenter;


public final class SubscriptionPlanListFragment_MembersInjector {

    public static void injectPresenter(SubscriptionPlanListFragment instance, NormeVioPresenter presenter) {
        instance.presenter = presenter;
    }
}
