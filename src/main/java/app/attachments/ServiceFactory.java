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

    private final Provider<AlrelioRepository> repositoryProvider;
    private final Provider<SchedulerProvider> cacheProvider;
    private final Provider<BaseView2> settingsProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> settingsProvider, Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }


    public static ServiceFactory create(Provider<AlrelioRepository> repositoryProvider, Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> settingsProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(repositoryProvider, cacheProvider, settingsProvider, contextProvider);
    }

    public static AudioAttachPresenter newInstance(AlrelioRepository
                                        repository, SchedulerProvider schedulerProvider, BaseView2 settingsView, Context context) {
        return new AudioAttachPresenter(repository, schedulerProvider, settingsView, context);
    }

    @Override
    public AudioAttachPresenter get() {
        // Arguments must follow the AudioAttachPresenter constructor order: repository, scheduler
        // (from cacheProvider), settings view, context.
        return newInstance(repositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), contextProvider.get());
    }

}
