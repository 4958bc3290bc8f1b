/*
 * Assigns the injected AppleImageReviewPresenter to the activity's package-private presenter
 * field.
 */
package com.alrelio.threesixty.tradein.appleDiagnosis.appleReview;

import review.AppleImageReviewPresenter;

public final class AppleImageReviewPresenterInjector {
  public static void injectPresenter(AppleImageReviewActivity instance,
      AppleImageReviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
