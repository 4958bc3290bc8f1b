package app.attachments;

import android.content.Context;

import Qb.c_2;

import app.tradein.repository.AppRepository;

import app.di.suppliers.SchedulerProvider2;

import app.di.views.BaseView2;

/**
 * get() builds a new AttachmentService on each call; nothing is cached, so every call asks all
 * four providers again.
 */
public final class ServiceFactory implements c_2 {

    private final c_2<AppRepository> repositoryProvider;
    private final c_2<SchedulerProvider2> cacheProvider;
    private final c_2<BaseView2> settingsProvider;
    private final c_2<Context> contextProvider;

    public ServiceFactory(c_2<AppRepository> repositoryProvider, c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> settingsProvider, c_2<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }


    public static ServiceFactory create(c_2<AppRepository> repositoryProvider, c_2<SchedulerProvider2> cacheProvider, c_2<BaseView2> settingsProvider, c_2<Context> contextProvider) {
        return new ServiceFactory(repositoryProvider, cacheProvider, settingsProvider, contextProvider);
    }

    public static AttachmentService newInstance(AppRepository
                                        repository, SchedulerProvider2 schedulerProvider, BaseView2 settingsView, Context context) {
        return new AttachmentService(repository, schedulerProvider, settingsView, context);
    }

    @Override
    public AttachmentService get() {
        // Arguments must follow the AttachmentService constructor order: repository, scheduler
        // (from cacheProvider), settings view, context.
        return newInstance(repositoryProvider.get(), cacheProvider.get(), settingsProvider.get(), contextProvider.get());
    }

}
