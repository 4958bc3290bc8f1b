package com.alrelio.threesixty.raiseRequest.issues;

import inject.Injector;
import inspectionrequest.InspectionPresenter;

public final class IssueActivity_MembersInjector implements Injector<IssueActivity> {
    /**
     * Field injection that sets the presenter directly on the activity.
     */
    public static void injectPresenter(IssueActivity instance, InspectionPresenter presenter) {
        instance.presenter = presenter;
    }
}
