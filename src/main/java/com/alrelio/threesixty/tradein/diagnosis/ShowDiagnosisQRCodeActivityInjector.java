/*
 * Acts as the member injector for ShowDiagnosisQRCodeActivity, writing the given presenter into
 * its presenter field.
 */
package com.alrelio.threesixty.tradein.diagnosis;

import diagnosis.MriDiagnosisPresenter;

public final class ShowDiagnosisQRCodeActivityInjector {
  public static void injectPresenter(ShowDiagnosisQRCodeActivity instance, MriDiagnosisPresenter presenter) {
    instance.presenter = presenter;
  }
}
