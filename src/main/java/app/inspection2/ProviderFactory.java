package app.inspection2;

import app.tradein.repository.DataRepository;
import mvp.BaseView2;
import scheduler.SchedulerProvider2;
import Qb.c_2;

import android.content.Context;

/**
 * Builds a new RepairChecklistPresenter on every get call, so no instance is shared between calls.
 */
public final class ProviderFactory implements c_2 {
    private final c_2<DataRepository> apiProvider;
    private final c_2<Context> contextProvider;
    private final c_2<BaseView2> moduleProvider;
    /**
     * Despite its name, this field holds the scheduler provider, as the constructor shows.
     */
    private final c_2<SchedulerProvider2> repositoryProvider;

    public ProviderFactory(c_2<DataRepository> apiProvider, c_2<SchedulerProvider2> schedulerProvider, c_2<BaseView2> moduleProvider, c_2<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.repositoryProvider = schedulerProvider;
        this.moduleProvider = moduleProvider;
        this.contextProvider = contextProvider;
    }

    public static ProviderFactory create(c_2<DataRepository> apiProvider, c_2<SchedulerProvider2> schedulerProvider, c_2<BaseView2> moduleProvider, c_2<Context> contextProvider) {
        return new ProviderFactory(apiProvider, schedulerProvider, moduleProvider, contextProvider);
    }

    @Override
    public RepairChecklistPresenter get() {
        // Providers are read in the presenter's constructor order (repository, scheduler, view,
        // context), which differs from the field declaration order.
        return newInstance(this.apiProvider.get(), this.repositoryProvider.get(), this.moduleProvider.get(), this.contextProvider.get());
    }

    /**
     * Gives a presenter without going through providers, for callers that already hold the
     * dependencies.
     */
    public static RepairChecklistPresenter newInstance(DataRepository repository, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        return new RepairChecklistPresenter(repository, schedulerProvider, view, context);
    }
}
