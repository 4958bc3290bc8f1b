package app.quadarex.ui;

import android.content.Context;

import app.velsaren.repo.VelsaRenRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import scheduler.SchedulerProvider;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.data.AlrelioPref;

/**
 * Builds a new VideoCapturePresenter on each get() from the five providers.
 */
public final class VideoCapturePresenterProvider implements Factory<VideoCapturePresenter> {
  private final Provider<VelsaRenRepository> remoteDataSourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseView> baseViewProvider;

  private final Provider<AlrelioPref> alrelioPrefProvider;

  private final Provider<Context> contextProvider;

  public VideoCapturePresenterProvider(Provider<VelsaRenRepository> remoteDataSourceProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> baseViewProvider,
      Provider<AlrelioPref> alrelioPrefProvider, Provider<Context> contextProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.baseViewProvider = baseViewProvider;
    this.alrelioPrefProvider = alrelioPrefProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoCapturePresenter get() {
    return new VideoCapturePresenter(remoteDataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(),
        alrelioPrefProvider.get(), contextProvider.get());
  }
}
