package com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.diagnosisResults;

import app.diagnosis.DiagnosisPresenter;
import inject.Injector;

/**
 * Assigns the presenter field directly, which is why that field cannot be private.
 */
public final class DiagnosticsResultGsxActivity_MembersInjector implements Injector<DiagnosticsResultGsxActivity> {
  public static void injectPresenter(DiagnosticsResultGsxActivity instance,
      DiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
