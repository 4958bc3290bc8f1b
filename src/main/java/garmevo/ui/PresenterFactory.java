/*
 * Stores the five Providers without reading them. get() reads each one, left to right in
 * declaration order, and passes the values to newInstance, which calls the GarmevoPresenter
 * constructor.
 */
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
  private final Provider<AlrelioRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Read last in get(), which matches its last place in the presenter constructor.
   */
  private final Provider<AlrelioPreferences> preferencesProvider;

  public PresenterFactory(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it builds a new factory
   * and checks nothing.
   */
  public static PresenterFactory create(
      Provider<AlrelioRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> preferencesProvider) {
    return new PresenterFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider, preferencesProvider);
  }

  /**
   * The argument order must match the GarmevoPresenter constructor, with AlrelioPreferences last.
   */
  public static GarmevoPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider,
      BaseView2 view, Context context, AlrelioPreferences preferences) {
    return new GarmevoPresenter(repository, schedulerProvider, view, context, preferences);
  }

  /**
   * Nothing is cached: every call reads all five Providers again and returns a new
   * GarmevoPresenter, passing on whatever each Provider returns, null included.
   */
  @Override
  public GarmevoPresenter get() {
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get(), preferencesProvider.get());
  }
}
