package com.alrelio.threesixty.requestFulfilment.provisionalEstimate;

import app.belbevio.BelbeVioPresenter;
import Pb.a_2;

/**
 * Sets the presenter field directly, which is why presenter is package-visible and not private.
 */
@SuppressWarnings("ALL")
public final class ProvisionalEstimateActivity_MembersInjector implements a_2<ProvisionalEstimateActivity> {
  public static void injectPresenter(ProvisionalEstimateActivity instance, BelbeVioPresenter presenter) {
    instance.presenter = presenter;
  }
}
