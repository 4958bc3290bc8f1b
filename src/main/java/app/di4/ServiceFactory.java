/*
 * Builds PlanPurchaseSuccessPresenter instances on demand from four injected providers: the
 * repository, the scheduler provider, the view and the context. get() pulls a value from each
 * provider on every call and passes them, in constructor order, to newInstance, so each call
 * yields a new presenter. create is a static shortcut for the constructor, and newInstance builds
 * a presenter directly from values the caller already holds.
 */
package app.di4;

import android.content.Context;

import javax.inject.Provider;
import base.BaseView2;
import scheduler.SchedulerProvider;
import app.tradein.repository.AlrelioRepository;
public final class ServiceFactory implements Provider {
    private final Provider<AlrelioRepository> apiProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<Context> contextProvider;

    public ServiceFactory(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new ServiceFactory(apiProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    public static PlanPurchaseSuccessPresenter newInstance(AlrelioRepository api, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new PlanPurchaseSuccessPresenter(api, schedulerProvider, view, context);
    }

    @Override
    public PlanPurchaseSuccessPresenter get() {
        // Each provider's get is called once per presenter; whether those calls return shared or
        // fresh objects is up to the providers.
        return newInstance(this.apiProvider.get(), this.schedulerProviderProvider.get(), this.viewProvider.get(), this.contextProvider.get());
    }
}
