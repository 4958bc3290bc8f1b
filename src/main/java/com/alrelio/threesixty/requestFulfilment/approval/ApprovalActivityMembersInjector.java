/*
 * Assigns the InspectionPresenter into ApprovalActivity's package-private presenter field, which
 * the submit handlers and onDestroy use.
 */
package com.alrelio.threesixty.requestFulfilment.approval;

import app.inspection.InspectionPresenter;


public final class ApprovalActivityMembersInjector {

  public static void injectPresenter(ApprovalActivity instance, InspectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
