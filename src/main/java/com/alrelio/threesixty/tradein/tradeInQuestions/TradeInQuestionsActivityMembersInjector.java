/*
 * Sets the presenter field on a TradeInQuestionsActivity, which must happen before that activity
 * builds its view.
 */
package com.alrelio.threesixty.tradein.tradeInQuestions;


import app.tradein6.TradeInPresenter;

public final class TradeInQuestionsActivityMembersInjector {
    public static void injectPresenter(final TradeInQuestionsActivity instance,
                                       final TradeInPresenter presenter) {
        instance.presenter = presenter;
    }
}
