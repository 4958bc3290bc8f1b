/*
 * Assigns the presenter to the activity's package-visible field, which initView and onClick then
 * use.
 */
package com.alrelio.threesixty.requestFulfilment.gsxdiagnosis.submitDiagnosis;

import submission.SubmitGsxDiagnosisPresenter;

public final class SubmitGsxDiagnosisActivity_MembersInjector {
  public static void injectPresenter(SubmitGsxDiagnosisActivity instance,
      SubmitGsxDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
