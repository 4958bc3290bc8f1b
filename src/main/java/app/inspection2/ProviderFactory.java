/*
 * Creates RepairChecklistPresenter instances from four Provider sources: a repository, a scheduler
 * provider, a BaseView2 and a Context. The get method pulls one value from each provider on every
 * call and passes them to newInstance, which calls the presenter constructor. As a result, each
 * get call builds a new presenter rather than reusing an earlier one.
 */
package app.inspection2;

import app.tradein.repository.AlrelioRepository;
import base.BaseView2;
import scheduler.SchedulerProvider;
import javax.inject.Provider;

import android.content.Context;

public final class ProviderFactory implements Provider {
    private final Provider<AlrelioRepository> apiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<BaseView2> viewProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Takes the providers in the order repository, scheduler, view, context, and create and
     * newInstance use the same order, so adding a dependency means changing all three signatures
     * together.
     */
    public ProviderFactory(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    public static ProviderFactory create(Provider<AlrelioRepository> apiProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider) {
        return new ProviderFactory(apiProvider, schedulerProviderProvider, viewProvider, contextProvider);
    }

    @Override
    public RepairChecklistPresenter get() {
        // Each call asks every provider for a value again, so the presenter sees whatever those
        // providers hand out at that moment.
        return newInstance(this.apiProvider.get(), this.schedulerProviderProvider.get(), this.viewProvider.get(), this.contextProvider.get());
    }

    public static RepairChecklistPresenter newInstance(AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new RepairChecklistPresenter(repository, schedulerProvider, view, context);
    }
}
