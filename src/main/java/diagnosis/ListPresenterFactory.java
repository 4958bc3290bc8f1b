/*
 * Builds MriDiagnosisPresenter instances for injection. It holds four providers, for the
 * repository, scheduler provider, view and context, from construction. Each get call asks every
 * provider for a value and hands the values to newInstance, which calls the presenter constructor
 * in that order. Whether those values are shared or new on each call depends on the providers
 * passed in. create is equivalent to the constructor, and newInstance also lets callers build a
 * presenter from ready values without going through providers.
 */
package diagnosis;

import base.BaseView2;
import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
public final class ListPresenterFactory implements javax.inject.Provider{
    private final javax.inject.Provider<AlrelioRepository> repository;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<BaseView2> view;
    private final javax.inject.Provider<Context> context;

    public ListPresenterFactory(
            javax.inject.Provider<AlrelioRepository> repository, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView2> view, javax.inject.Provider<Context> context) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
        this.context = context;
    }

    public static ListPresenterFactory create(
            javax.inject.Provider<AlrelioRepository> repository,
            javax.inject.Provider<SchedulerProvider> schedulerProvider,
            javax.inject.Provider<BaseView2> view,
            javax.inject.Provider<Context> context) {
        return new ListPresenterFactory(repository, schedulerProvider, view, context);
    }

    public static MriDiagnosisPresenter newInstance(
            AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new MriDiagnosisPresenter(repository, schedulerProvider, view, context);
    }
    @Override
    public MriDiagnosisPresenter get() {
        return newInstance(repository.get(), schedulerProvider.get(), view.get(), context.get());
    }
}
