package com.alrelio.threesixty.tradein.garmevo.storeAproval;

import approval.RequoteApprovalPresenter;
import inject.MembersInjector;

public final class GarmevoApprovalActivityInjector implements MembersInjector<GarmevoApprovalActivity> {

    /**
     * Sets the package-private field directly, so the presenter field must stay non-private.
     */
    public static void injectPresenter(GarmevoApprovalActivity instance, RequoteApprovalPresenter presenter) {
        instance.presenter = presenter;
    }
}
