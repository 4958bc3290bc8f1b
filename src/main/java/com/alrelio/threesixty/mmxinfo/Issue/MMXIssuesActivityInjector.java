package com.alrelio.threesixty.mmxinfo.Issue;

import inject.MembersInjector;

public final class MMXIssuesActivityInjector implements MembersInjector<MMXIssuesActivity> {
    /**
     * Sets the package-private presenter field; it must run before onCreate uses the presenter.
     */
    public static void injectPresenter(MMXIssuesActivity instance, MMXRepairJobPresenter presenter) {
        instance.presenter = presenter;
    }
}
