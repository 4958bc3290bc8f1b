package app.dmi3;

import Qb.c_2;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;

import app.rx.SchedulerProvider2;

import app.mvp.BaseView2;

/**
 * Builds a SalesMatrixPresenter, resolving every provider again on each get call.
 */
public final class DmiPresenterFactory implements c_2 {
  private final c_2<AlrelioRepository> apiProvider;

  private final c_2<SchedulerProvider2> preferencesProvider;

  private final c_2<BaseView2> dataProvider;

  private final c_2<Context> contextProvider;

  public DmiPresenterFactory(c_2<AlrelioRepository> apiProvider,
      c_2<SchedulerProvider2> preferencesProvider, c_2<BaseView2> dataProvider,
      c_2<Context> contextProvider) {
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

  public static DmiPresenterFactory create(c_2<AlrelioRepository> apiProvider,
      c_2<SchedulerProvider2> preferencesProvider, c_2<BaseView2> dataProvider,
      c_2<Context> contextProvider) {
    return new DmiPresenterFactory(apiProvider, preferencesProvider, dataProvider, contextProvider);
  }

  /**
   * Argument order must match the presenter constructor: repository, schedulers, view, context.
   */
  public static SalesMatrixPresenter newInstance(AlrelioRepository api, SchedulerProvider2 preferences, BaseView2 data, Context context) {
    return new SalesMatrixPresenter(api, preferences, data, context);
  }
}
