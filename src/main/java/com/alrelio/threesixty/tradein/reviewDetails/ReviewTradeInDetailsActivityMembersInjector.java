package com.alrelio.threesixty.tradein.reviewDetails;

import di.MembersInjector;

import app.tradein.presenter2.TradeInDetailPresenter;

/**
 * Assigns the presenter field directly, so the activity must leave it package-visible and
 * non-final.
 */
public final class ReviewTradeInDetailsActivityMembersInjector implements MembersInjector<ReviewTradeInDetailsActivity> {
    public static void injectPresenter(final ReviewTradeInDetailsActivity instance, final TradeInDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
