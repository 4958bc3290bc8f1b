/*
 * Assigns the injected TradeInPresenter to the activity's package-private presenter field.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.appleInstructions;

import tradein.TradeInPresenter;

public final class AppleInstructionsPresenterInjector {
  public static void injectPresenter(AppleInstructionsActivity instance, TradeInPresenter presenter) {
    instance.presenter = presenter;
  }
}
