/*
 * Assigns a BelbeVioPresenter to the activity's package-private presenter field, reachable here
 * because both classes share one package.
 */
package com.alrelio.threesixty.requestFulfilment.provisionalEstimate;

import app.belbevio.BelbeVioPresenter;

@SuppressWarnings("ALL")
public final class ProvisionalEstimateActivity_MembersInjector {
  public static void injectPresenter(ProvisionalEstimateActivity instance, BelbeVioPresenter presenter) {
    instance.presenter = presenter;
  }
}
