/*
 * Assigns the given MileLioPresenter to a ReviewPlanPurchaseActivity's paymentPresenter field,
 * which must be visible in this package.
 */
package com.alrelio.threesixty.insurance.welravik.revieworder;

import app.dalmevex.MileLioPresenter;


public final class ReviewPlanPurchaseMembersInjector {
    public static void injectPresenter(ReviewPlanPurchaseActivity activity, MileLioPresenter presenter) {
        activity.paymentPresenter  = presenter;
    }
}
