package diagnosis;

import mvp.BaseView2;

import android.content.Context;

import app.tradein.repository.AlrelioRepository;
import schedulers.SchedulerProvider2;

/**
 * Despite its name, this factory builds DiagnosisStatusPresenter.
 */
public final class ProductPresenterFactory implements Qb.c_2{
    private final Qb.c_2<AlrelioRepository> repository;
    private final Qb.c_2<SchedulerProvider2> schedulerProvider;
    private final Qb.c_2<BaseView2> view;
    private final Qb.c_2<Context> context;

    /**
     * Providers are stored here and resolved only when get is called.
     */
    public ProductPresenterFactory(
            Qb.c_2<AlrelioRepository> repository, Qb.c_2<SchedulerProvider2> schedulerProvider, Qb.c_2<BaseView2> view, Qb.c_2<Context> context) {
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
        this.context = context;
    }

    public static ProductPresenterFactory create(
            Qb.c_2<AlrelioRepository> repository,
            Qb.c_2<SchedulerProvider2> schedulerProvider,
            Qb.c_2<BaseView2> view,
            Qb.c_2<Context> context) {
        return new ProductPresenterFactory(repository, schedulerProvider, view, context);
    }

    /**
     * Each call creates a new presenter; nothing is cached here.
     */
    public static DiagnosisStatusPresenter newInstance(
            AlrelioRepository repository, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
        return new DiagnosisStatusPresenter(repository, schedulerProvider, view, context);
    }
    @Override
    public DiagnosisStatusPresenter get() {
        // Each provider is resolved on every call, so each call returns a new presenter.
        return newInstance(repository.get(), schedulerProvider.get(), view.get(), context.get());
    }
}
