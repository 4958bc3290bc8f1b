package app.di4;

import android.content.Context;

import javax.inject.Provider;
import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
/**
 * Provider that builds a new PlanPurchaseSuccessPresenter on each get(), resolving every
 * dependency again at that moment.
 */
public final class ServiceFactory implements Provider {
    private final Provider<AlrelioRepository> apiProvider;
    private final Provider<SchedulerProvider> cacheProvider;
    private final Provider<BaseView2> dbProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> dbProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.dbProvider = dbProvider;
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> cacheProvider, Provider<BaseView2> dbProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(apiProvider, cacheProvider, dbProvider, contextProvider);
    }

    /**
     * Builds the presenter directly from already resolved dependencies; the argument order must
     * match the constructor.
     */
    public static PlanPurchaseSuccessPresenter newInstance(AlrelioRepository apiProvider, SchedulerProvider cacheProvider, BaseView2 dbProvider, Context contextProvider) {
        return new PlanPurchaseSuccessPresenter(apiProvider, cacheProvider, dbProvider, contextProvider);
    }

    @Override
    public PlanPurchaseSuccessPresenter get() {
        return newInstance(this.apiProvider.get(), this.cacheProvider.get(), this.dbProvider.get(), this.contextProvider.get());
    }
}
