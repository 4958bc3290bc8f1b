/*
 * Dependency-injection factory for InspectionPresenter: it holds one javax.inject Provider per
 * constructor argument and resolves them only when get is called.
 */
package inspection;

import base.BaseView2;

import javax.inject.Provider;

import android.content.Context;

import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
/**
 * Builds an InspectionPresenter from four providers.
 */
public final class InspectionViewModelFactory implements Provider<InspectionPresenter> {
  /**
   * Held, not resolved, at construction, so creating the dependencies waits until get.
   */
  private final Provider<AlrelioRepository> repositoryProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<BaseView2> viewProvider;
  private final Provider<Context> contextProvider;

  public InspectionViewModelFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  public static InspectionViewModelFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
    return new InspectionViewModelFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
  }

  /**
   * Builds a presenter straight from ready values, bypassing the providers; get uses it too.
   */
  public static InspectionPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 baseView, Context context) {
    return new InspectionPresenter(repository, schedulerProvider, baseView, context);
  }

  @Override
  public InspectionPresenter get() {
    // Each call asks every provider again, in constructor order, and returns a new presenter;
    // whether the arguments are shared depends on the providers.
    return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
  }
}
