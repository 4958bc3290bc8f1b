/*
 * Sets the injected ConsumerRequestPresenter straight into the activity's package-visible
 * presenter field, which both classes share through one package.
 */
package com.alrelio.threesixty.token.tokencustomerdetails;

import app.consumerrequest.ConsumerRequestPresenter;

public final class TokenCustomerDetailsActivity_MembersInjector {
    public static void injectPresenter(TokenCustomerDetailsActivity instance,
                                       ConsumerRequestPresenter presenter) {
        instance.presenter = presenter;
    }
}
