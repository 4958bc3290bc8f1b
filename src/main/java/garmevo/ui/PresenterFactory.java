package garmevo.ui;

import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

import base.BaseView2;
import app.prefs.AlrelioPreferences;
/**
 * Builds a GarmevoPresenter. It takes the same four dependencies as the other presenter factories
 * plus AlrelioPreferences, and each get() call builds a new presenter.
 */
public final class PresenterFactory implements Provider<GarmevoPresenter> {
  private final Provider<AlrelioRepository> sourceProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<BaseView2> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPreferences> reportProvider;

  /**
   * The field names do not match the types: reportProvider supplies AlrelioPreferences,
   * settingsProvider SchedulerProvider, repositoryProvider BaseView2.
   */
  public PresenterFactory(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> reportProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.reportProvider = reportProvider;
  }

  public static PresenterFactory create(
      Provider<AlrelioRepository> sourceProvider,
      Provider<SchedulerProvider> settingsProvider,
      Provider<BaseView2> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> reportProvider) {
    return new PresenterFactory(sourceProvider, settingsProvider, repositoryProvider, contextProvider, reportProvider);
  }

  /**
   * The argument order must match the GarmevoPresenter constructor, with AlrelioPreferences last.
   */
  public static GarmevoPresenter newInstance(AlrelioRepository source, SchedulerProvider settings,
      BaseView2 repository, Context context, AlrelioPreferences report) {
    return new GarmevoPresenter(source, settings, repository, context, report);
  }

  @Override
  public GarmevoPresenter get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), repositoryProvider.get(), contextProvider.get(), reportProvider.get());
  }
}
