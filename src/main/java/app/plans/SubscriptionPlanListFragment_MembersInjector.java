package app.plans;

import app.normeVio.NormeVioPresenter;

import Pb.a_2;

/**
 * Field injector; it only sets presenter, which is why presenter is package-private, not private.
 */
public final class SubscriptionPlanListFragment_MembersInjector implements a_2<SubscriptionPlanListFragment> {

    public static void injectPresenter(SubscriptionPlanListFragment instance, NormeVioPresenter presenter) {
        instance.presenter = presenter;
    }
}
