/*
 * Sets the activity's package-private presenter field directly, so it needs no constructor or
 * setter.
 */
package com.alrelio.threesixty.tradein.garmevo.storeAproval;

import approval.RequoteApprovalPresenter;

public final class GarmevoApprovalActivityInjector {

    public static void injectPresenter(GarmevoApprovalActivity instance, RequoteApprovalPresenter presenter) {
        instance.presenter = presenter;
    }
}
