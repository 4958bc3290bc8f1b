/*
 * Sets the activity's package-private presenter field directly, which works because this class
 * shares the activity's package.
 */
package com.alrelio.threesixty.tradein.applyoffer;


import app.tradein.offer.TradeInOfferPresenter;

public final class TradeInApplyOfferActivityInjector {
    public static void injectPresenter(TradeInApplyOfferActivity instance, TradeInOfferPresenter presenter) {
        instance.presenter = presenter;
    }
}
