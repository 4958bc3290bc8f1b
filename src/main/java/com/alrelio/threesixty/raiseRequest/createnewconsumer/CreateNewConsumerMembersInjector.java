/*
 * Assigns a ConsumerPresenter to CreateNewConsumerActivity's package-private presenter field from
 * outside the activity, for dependency injection.
 */
package com.alrelio.threesixty.raiseRequest.createnewconsumer;

import app.consumer.ConsumerPresenter;

public final class CreateNewConsumerMembersInjector {
    public static void injectPresenter(CreateNewConsumerActivity createNewConsumerActivity, ConsumerPresenter consumerPresenter) {
        createNewConsumerActivity.presenter = consumerPresenter;
    }
}
