package app.di3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import base.BaseView2;

/**
 * Module of a screen's component: the view its presenters report to, and the activity that view
 * belongs to.
 */
public class ViewModule {
  private final BaseView2 baseView;
  private Activity activity;

  public ViewModule(BaseView2 baseView) {
    this.baseView = baseView;
  }

  /** The module of a screen, which has its activity even when it hands presenters no view. */
  public ViewModule(BaseView2 baseView, Activity activity) {
    this(baseView);
    this.activity = activity;
  }

  public BaseView2 provideBaseView() {
    return baseView;
  }

  /**
   * The view itself when it is an activity, a fragment's host when it is a fragment, else the
   * screen's activity, if given.
   */
  public Activity provideActivity() {
    if (baseView instanceof Activity) return (Activity) baseView;
    if (baseView instanceof Fragment) return ((Fragment) baseView).requireActivity();
    return activity;
  }
}
