/*
 * Assigns the presenter to the activity's package-visible field, which initView then uses to fetch
 * diagnostics.
 */
package com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults;

import app.diagnosis.DiagnosisPresenter;

public final class DiagnosticsResultGsxActivity_MembersInjector {
  public static void injectPresenter(DiagnosticsResultGsxActivity instance,
      DiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
