/*
 * Writes the InspectionPresenter straight into IssueActivity's package-private presenter field.
 */
package com.alrelio.threesixty.raiseRequest.issues;

import inspectionrequest.InspectionPresenter;

public final class IssueActivity_MembersInjector {
    public static void injectPresenter(IssueActivity instance, InspectionPresenter presenter) {
        instance.presenter = presenter;
    }
}
