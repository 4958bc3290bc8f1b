/*
 * Supplies AudioAttachPresenter instances as a javax.inject Provider. The four dependency
 * providers passed to the constructor or to create are only stored, and each is queried inside
 * get, so dependencies resolve at each request rather than at construction. newInstance is the
 * static path that builds a presenter from dependencies the caller has already resolved.
 */
package app.attachments;

import android.content.Context;

import javax.inject.Provider;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
import base.BaseView2;
import attach.audio.AudioAttachPresenter;
/**
 * get() builds a new AudioAttachPresenter on each call; nothing is cached, so every call asks all
 * four providers again.
 */
public final class ServiceFactory implements Provider {

    /**
     * Held unresolved; get calls each of these providers once per presenter it builds.
     */
    private final Provider<AlrelioRepository> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }


    /**
     * Static factory that does exactly what the constructor does.
     */
    public static ServiceFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(repositoryProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    /**
     * Builds a presenter straight from resolved values, with no provider involved.
     */
    public static AudioAttachPresenter newInstance(AlrelioRepository
                                        repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new AudioAttachPresenter(repository, schedulerProvider, view, context);
    }

    @Override
    public AudioAttachPresenter get() {
        // Arguments must follow the AudioAttachPresenter constructor order: repository, scheduler,
        // view, context.
        return newInstance(repositoryProvider.get(), schedulerProviderProvider.get(), viewProvider.get(), contextProvider.get());
    }

}
