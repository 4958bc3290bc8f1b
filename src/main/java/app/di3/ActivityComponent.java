package app.di3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AnalyticsManager;
import app.prefs.AlrelioPreferences;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

/**
 * What a screen's component hands out besides injection: the app-wide objects and the screen's
 * own activity, dialogs and analytics.
 */
public interface ActivityComponent {
  Dialog loadindDialog();

  Context getContext();

  AnalyticsManager getRequestProcessor();

  BottomSheetDialog getBottomSheet();

  Activity getActivity();

  Context getActivityContext();

  RequestManager getGlide();

  AlrelioRepository getRemoteDataSource();

  SchedulerProvider getSchedulerProvider();

  AlrelioPreferences getAlrelioPref();
}
