package com.alrelio.threesixty.requestFulfilment.approval;

import app.inspection.InspectionPresenter;

import Pb.a_2;

public final class ApprovalActivityMembersInjector implements a_2<ApprovalActivity> {

  /**
   * Sets the presenter field directly; the field has package visibility so this can work.
   */
  public static void injectPresenter(ApprovalActivity instance, InspectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
