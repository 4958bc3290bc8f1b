/*
 * Acts as the member injector for DiagnosisStatusActivity, writing the given presenter into its
 * presenter field.
 */
package com.alrelio.threesixty.tradein.diagnosis;

import diagnosis.DiagnosisStatusPresenter;

public final class DiagnosisStatusActivityInjector {
  public static void injectPresenter(DiagnosisStatusActivity instance, DiagnosisStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
