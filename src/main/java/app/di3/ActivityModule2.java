package app.di3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import base.BaseView2;

/**
 * Module of a screen's component: the view its presenters report to, and the activity that view
 * belongs to.
 */
public class ActivityModule2 {
  private final BaseView2 baseView;

  public ActivityModule2(BaseView2 baseView) {
    this.baseView = baseView;
  }

  public BaseView2 provideBaseView() {
    return baseView;
  }

  /**
   * The view itself when it is an activity, a fragment's host when it is a fragment, else null.
   */
  public Activity provideActivity() {
    if (baseView instanceof Activity) return (Activity) baseView;
    if (baseView instanceof Fragment) return ((Fragment) baseView).requireActivity();
    return null;
  }
}
