/*
 * Sets the presenter supplied by dependency injection on the activity's package-visible presenter
 * field.
 */
package com.alrelio.threesixty.requestFulfilment.initiateDiagnosis;

import diagnosis.InitiateDiagnosisPresenter;


public final class InitiateDiagnosisActivityMembersInjector {
  public static void injectPresenter(InitiateDiagnosisActivity instance, InitiateDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
