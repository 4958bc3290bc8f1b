package com.alrelio.threesixty.tradein.applyoffer;

import inject.MembersInjector;

import app.tradein.offer.TradeInOfferPresenter;

/**
 * Sets the injected presenter field directly, so that field must stay non-private.
 */
public final class TradeInApplyOfferActivityInjector implements MembersInjector<TradeInApplyOfferActivity> {
    public static void injectPresenter(TradeInApplyOfferActivity instance, TradeInOfferPresenter presenter) {
        instance.presenter = presenter;
    }
}
