package app.dmi3;

import javax.inject.Provider;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import scheduler.SchedulerProvider;
import base.BaseView2;
/**
 * Builds a SalesMatrixPresenter, resolving every provider again on each get call.
 */
public final class DmiPresenterFactory implements Provider {
  private final Provider<AlrelioRepository> apiProvider;

  private final Provider<SchedulerProvider> preferencesProvider;

  private final Provider<BaseView2> dataProvider;

  private final Provider<Context> contextProvider;

  public DmiPresenterFactory(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> preferencesProvider, Provider<BaseView2> dataProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SalesMatrixPresenter get() {
    // A fresh presenter per call; callers wanting one instance must hold it.
    return newInstance(apiProvider.get(), preferencesProvider.get(), dataProvider.get(), contextProvider.get());
  }

  public static DmiPresenterFactory create(Provider<AlrelioRepository> apiProvider,
      Provider<SchedulerProvider> preferencesProvider, Provider<BaseView2> dataProvider,
      Provider<Context> contextProvider) {
    return new DmiPresenterFactory(apiProvider, preferencesProvider, dataProvider, contextProvider);
  }

  /**
   * Argument order must match the presenter constructor: repository, schedulers, view, context.
   */
  public static SalesMatrixPresenter newInstance(AlrelioRepository api, SchedulerProvider preferences, BaseView2 data, Context context) {
    return new SalesMatrixPresenter(api, preferences, data, context);
  }
}
