package garmevo.ui;

import Qb.c_2;

import android.content.Context;

import repository.DataRepository;

import scheduler.SchedulerProvider2;

import mvp.BaseView2;

import prefs.AppPreferences;

/**
 * Builds a GarmevoPresenter. It takes the same four dependencies as the other presenter factories
 * plus AppPreferences, and each get() call builds a new presenter.
 */
public final class PresenterFactory implements c_2<GarmevoPresenter> {
  private final c_2<DataRepository> sourceProvider;

  private final c_2<SchedulerProvider2> settingsProvider;

  private final c_2<BaseView2> repositoryProvider;

  private final c_2<Context> contextProvider;

  private final c_2<AppPreferences> reportProvider;

  /**
   * The field names do not match the types: reportProvider supplies AppPreferences,
   * settingsProvider SchedulerProvider2, repositoryProvider BaseView2.
   */
  public PresenterFactory(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider,
      c_2<AppPreferences> reportProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
  }

  public static PresenterFactory create(
      c_2<DataRepository> sourceProvider,
      c_2<SchedulerProvider2> settingsProvider,
      c_2<BaseView2> repositoryProvider,
      c_2<Context> contextProvider,
      c_2<AppPreferences> reportProvider) {
    return new PresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider, reportProvider);
  }

  /**
   * The argument order must match the GarmevoPresenter constructor, with AppPreferences last.
   */
  public static GarmevoPresenter newInstance(DataRepository source, SchedulerProvider2 settings,
      BaseView2 repository, Context context, AppPreferences report) {
    return new GarmevoPresenter(source, settings, repository, context, report);
  }

  @Override
  public GarmevoPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get(), reportProvider.get());
  }
}
