/*
 * Sets the presenter field on a ReviewTradeInDetailsActivity so the activity can use the injected
 * TradeInDetailPresenter.
 */
package com.alrelio.threesixty.tradein.reviewDetails;


import app.tradein.presenter2.TradeInDetailPresenter;

public final class ReviewTradeInDetailsActivityMembersInjector {
    public static void injectPresenter(final ReviewTradeInDetailsActivity instance, final TradeInDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
