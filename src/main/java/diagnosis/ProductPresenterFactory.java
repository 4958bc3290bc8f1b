/*
 * Builds DiagnosisStatusPresenter instances for injection. It keeps four providers from
 * construction: repository, scheduler provider, view and context. Every get call pulls one value
 * from each provider and passes them to newInstance, which invokes the presenter constructor in
 * that same order. The providers supplied decide whether each get sees shared or fresh values. The
 * static create method does the same as the constructor, and newInstance also builds a presenter
 * from values the caller already holds, with no providers involved.
 */
package diagnosis;

import base.BaseView2;
import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;
public final class ProductPresenterFactory implements javax.inject.Provider{
    private final javax.inject.Provider<AlrelioRepository> repository;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<BaseView2> view;
    private final javax.inject.Provider<Context> context;

    public ProductPresenterFactory(
            javax.inject.Provider<AlrelioRepository> repository, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView2> view, javax.inject.Provider<Context> context) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
        this.context = context;
    }

    public static ProductPresenterFactory create(
            javax.inject.Provider<AlrelioRepository> repository,
            javax.inject.Provider<SchedulerProvider> schedulerProvider,
            javax.inject.Provider<BaseView2> view,
            javax.inject.Provider<Context> context) {
        return new ProductPresenterFactory(repository, schedulerProvider, view, context);
    }

    public static DiagnosisStatusPresenter newInstance(
            AlrelioRepository repository, SchedulerProvider schedulerProvider, BaseView2 view, Context context) {
        return new DiagnosisStatusPresenter(repository, schedulerProvider, view, context);
    }
    @Override
    public DiagnosisStatusPresenter get() {
        return newInstance(repository.get(), schedulerProvider.get(), view.get(), context.get());
    }
}
