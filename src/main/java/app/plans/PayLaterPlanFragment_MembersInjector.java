package app.plans;

import app.normeVio.NormeVioPresenter;

import Pb.a_2;

/**
 * Field injector; it only sets presenter, so that field stays package-private.
 */
public final class PayLaterPlanFragment_MembersInjector implements a_2<PayLaterPlanFragment> {

    public static void injectPresenter(PayLaterPlanFragment instance, NormeVioPresenter presenter) {
        instance.presenter = presenter;
    }
}
