package com.alrelio.threesixty.requestFulfilment.initiateDiagnosis;

import diagnosis.InitiateDiagnosisPresenter;

import Pb.a_2;

/**
 * Hands the presenter to the activity's package-private field; it must share that package.
 */
public final class InitiateDiagnosisActivityMembersInjector implements a_2<InitiateDiagnosisActivity> {
  /**
   * Assigns the presenter directly with no null check.
   */
  public static void injectPresenter(InitiateDiagnosisActivity instance, InitiateDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
