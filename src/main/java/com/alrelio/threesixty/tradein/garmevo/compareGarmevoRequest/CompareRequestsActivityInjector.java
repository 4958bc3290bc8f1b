/*
 * Assigns the activity's package-private presenter field directly, so it needs no constructor or
 * setter.
 */
package com.alrelio.threesixty.tradein.garmevo.compareGarmevoRequest;

import compare.CompareRequestsPresenter;

public final class CompareRequestsActivityInjector {

    public static void injectPresenter(CompareRequestsActivity instance, CompareRequestsPresenter presenter) {
        instance.presenter = presenter;
    }
}
