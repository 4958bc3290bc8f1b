package com.alrelio.threesixty.token.tokencustomerdetails;

import app.consumerrequest.ConsumerRequestPresenter;
import injection.Injector;

/**
 * Sets the injected presenter directly on the activity's package-visible field.
 */
public final class TokenCustomerDetailsActivity_MembersInjector implements Injector<TokenCustomerDetailsActivity> {
    public static void injectPresenter(TokenCustomerDetailsActivity instance,
                                       ConsumerRequestPresenter presenter) {
        instance.presenter = presenter;
    }
}
