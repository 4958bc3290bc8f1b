/*
 * Writes the given presenter into a PayLaterPlanFragment's package-private field, with no checks.
 */
package app.plans;

import app.normeVio.NormeVioPresenter;


public final class PayLaterPlanFragment_MembersInjector {

    public static void injectPresenter(PayLaterPlanFragment instance, NormeVioPresenter presenter) {
        instance.presenter = presenter;
    }
}
